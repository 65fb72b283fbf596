/*
 * Power limit for one generator, numeroGeneratore. Generator nodes are paired with fridge time
 * nodes, and each time node has a consumption and a duration. costo gathers the time nodes whose
 * generator node currently selects this generator and spreads each fridge's draw over its
 * half-hour slots in a 48-slot day. It then charges the excess over maxPower in every slot plus
 * the slots that spill past the day's end.
 */
package net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public class VincoloNArio extends Vincolo
{    
    private static final boolean debug = false;
    // Hash Table che collegano i nodi generatore ai nodi tempo e ai dati dei frigoriferi
    private Hashtable<NodoGeneratore,NodoTempo> gt;
    /**
     * Keyed by time node: costo looks these up with the NodoTempo from gt, so entries must use
     * that object.
     */
    private Hashtable<_Nodo,Integer> utilConsuma;
    private Hashtable<_Nodo,Integer> utilDurata;
    // Parametri vincolo N
    private int numeroGeneratore;
    private int maxPower;
    
    public VincoloNArio( String nome, int numeroGeneratore, int maxPower ){
        super( nome );
        this.numeroGeneratore = numeroGeneratore;
        this.maxPower = maxPower;
        this.gt = new Hashtable<NodoGeneratore,NodoTempo>();
        this.utilConsuma = new Hashtable<_Nodo,Integer>();
        this.utilDurata = new Hashtable<_Nodo,Integer>();
    }
    
    public void addCoupleGT( NodoGeneratore g, NodoTempo t ){
        gt.put( g, t );
    }
    
    public void addConsuma( _Nodo nodo, int consumo ){
        utilConsuma.put( nodo, consumo );
    }
    
    public void addDura( _Nodo nodo, int durata ){
        utilDurata.put( nodo, durata );
    }
    
    public int costo(){
        // Only add sets valid, so with pairs added through addCoupleGT alone costo stays 0.
        if( !this.isValid() ){
            return 0;
        }
        int costo = 0, delta = 0;
        NodoTempo nodoTempo;
        // raccoglie i nodi tempo dei frigoriferi collegati a questo generatore
        LinkedList<NodoTempo> nodi = new LinkedList<NodoTempo>();
        
        Enumeration<NodoGeneratore> generatori = gt.keys();
        while( generatori.hasMoreElements() ){
            NodoGeneratore nodoGeneratore = generatori.nextElement();
            //Seleziono i generatori
            if( nodoGeneratore.valore() == numeroGeneratore ){
                nodoTempo =  gt.get(nodoGeneratore);
                nodi.add( nodoTempo );
            }
        }
        int[] energia = new int[48];
        Iterator<NodoTempo> it = nodi.iterator();
        while( it.hasNext() ){
            NodoTempo tempo = it.next();
            if( tempo.valore() == Nodo.unset ) // nodo tempo non ancora assegnato
            {
                // An unset start aborts with -5000, which can pull the instance total below zero.
                return -5000;
            }
            // Covers slots start to start+duration-1: starts 10 and 11 with durations 2 and 3 at
            // 60 W fill slot 10 with 60, 11 with 120, 12 and 13 with 60.
            for( int time = tempo.valore(); time <= utilDurata.get(tempo).intValue() + tempo.valore() - 1; time++ )
            {
                if(time >= 48 ) //L'ultima mezz'ora è uscita fuori il valore di periodo della giornata
                {
                    // A start of 46 lasting 4 fills slots 46 and 47, then adds 2 for the spilled
                    // slots.
                    delta += utilDurata.get(tempo).intValue() + tempo.valore() - 48;
                    break;
                }
                energia[ time ] = energia[ time ] + utilConsuma.get(tempo).intValue();
            }
        }
        for( int i = 0; i < energia.length; i++ )
            if( energia[i] > maxPower ){
                // A slot holding 120 against maxPower 100 adds 20.
                costo = costo + energia[i] - maxPower;
            }
        return (costo + delta);
    }
    
    public String toString() {
        String testo = "[Vincolo N] nome=" + this.nome;
        testo += "\nnumGeneratore=" + this.numeroGeneratore + " maxPower=" + this.maxPower;
        testo += "\ncosto="+costo() +  " e i nodi:\n";
        Iterator<_Nodo> it = this.nodi.iterator();
        if(it.hasNext())
            testo += it.next();
        while( it.hasNext() )
            testo += "\n" + it.next();
        return testo;
    }
    
    // grado che differenzia un unario da un binario
    public int quantiNodi() {
        return this.utilConsuma.size();
    }
    
}
