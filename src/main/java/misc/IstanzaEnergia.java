/*
 * Adds generator and fridge tables, keyed by integer, to an Istanza. calcolaRapporto measures how
 * densely fridges can reach generators. toString writes a readable plan: each generator, then each
 * fridge with its chosen generator and the start time held by the fridge's time node.
 */
package misc;

import selvodex.Frigorifero;
import selvodex.Generatore;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import net._Nodo;
import net._Vincolo;

public class IstanzaEnergia extends Istanza
{
    private Hashtable<Integer,Generatore> ht_generatori = null;
    private Hashtable<Integer,Frigorifero> ht_frigoriferi = null;
    
    private static final boolean debug = false;
    
    public IstanzaEnergia( HashSet<_Nodo> nodi, HashSet<_Vincolo> vincoli, Hashtable<Integer,Generatore> ht_generatori, Hashtable<Integer,Frigorifero> ht_frigoriferi ) {
        super(nodi,vincoli);
        this.ht_frigoriferi = ht_frigoriferi;
        this.ht_generatori = ht_generatori;
    }

    // Calcola 
    // R = (somma dei generatori collegabili a ogni frigorifero) / (numero frigoriferi * numero generatori)
    public double calcolaRapporto(){
        int legami = 0;
        Enumeration<Integer> indice = ht_frigoriferi.keys();
        while( indice.hasMoreElements() )
            legami += ht_frigoriferi.get(indice.nextElement()).quantiGeneratori();
        // For 2 generators and 3 fridges reaching 1, 2 and 2 generators this gives 5/6, about
        // 0.83; with no fridges it is 0.0/0, which yields NaN rather than an exception.
        return (double)legami / ( ht_generatori.size() * ht_frigoriferi.size() );
    }

    @Override
    public String toString() {
        String res = "";
        Enumeration<Integer> indice = ht_generatori.keys();
        while( indice.hasMoreElements() )
            res += ht_generatori.get(indice.nextElement()).toI() + "\n";

        Frigorifero fr = null;
        indice = ht_frigoriferi.keys();
        int time = 0;
        while( indice.hasMoreElements() ){
            fr = ht_frigoriferi.get( indice.nextElement() );
            res += fr.toI() + "\n";
            res += "\t";
            res += "collegato al generatore " + fr.getNodoG().valore() + "\n";
            res += "\t";
            time = fr.getNodoT().valore();
            // The time node holds a half-hour index, so 17 prints 8:30 and 16 prints 8:00.
            res += "acceso alle ore: " + time / 2 + ":";
            if(time % 2 == 1)
                res += "30";
            else
                res += "00";
            res += "\n";
        }
        return res;
    }
}
