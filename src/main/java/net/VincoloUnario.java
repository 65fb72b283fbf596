package net;

import java.util.Iterator;

public class VincoloUnario extends Vincolo
{
    private static final boolean debug = false;

    private _Nodo nodo;
    private int min;
    private int max;
    private int onTime;

    // when called you should add the nodes via the add method
    public VincoloUnario( String nome ){
        super( nome );
    }

    //constructor for unary vincolo
    public VincoloUnario( String nome, _Nodo nodo, int min, int max, int onTime ){
        super( nome );
        add( nodo );
        this.min = min;
        this.max = max;
        this.onTime = onTime;
    }

    // il nodo aggiunto e` quello di cui costo() misura la finestra
    public boolean add( _Nodo n ){
        this.nodo = n;
        return super.add( n );
    }

    /* costo
     * ritorna 0 se e solo se la condizione min <= x <= max è valida
     * ritorna il valore assoluto della  differenza tra x e il valore di max(min) ( se il nodo è minore di min oppure maggiore di max )
     * se il nodo è unset allora ritorna il numero di mezz'ore necessario al refrigeratore per essere in funzione
     */
    public int costo() {
        int delta = 0;
        
        if( nodo.valore() == Nodo.unset )
        {
            // An unset node costs its full run length in half-hours.
            return onTime;
        }
        // Slots inicio..fine are inclusive, so 4 slots from 18 end at 21.
        int inizio = nodo.valore();
        int fine = nodo.valore() + onTime - 1;
        // Example with min 10 and max 20: a start at 18 with 4 slots ends at 21, costing 1. A
        // start at 8 costs 2.
        if( inizio >= min && fine <= max )
            return 0;
        else
        {
            if( inizio < min )
                delta += min - inizio;
            if( fine > max )
                delta += fine - max;
            return delta;
        }
    }

    public String toString() {
        String testo = "[Vincolo U] nome=" + this.nome;
        testo += "\nmin=" + this.min + " max=" + this.max + " onTime=" + this.onTime;
        testo += "\ncosto="+costo() +  " e i nodi:\n";
        Iterator<_Nodo> it = this.nodi.iterator();
        if(it.hasNext())
            testo += it.next();
        while( it.hasNext() )
            testo += "\n" + it.next();
        return testo;
    }

    public int getMin(){
        return min;
    }

    public int getMax(){
        return max;
    }

    public String getMinS(){
        return Integer.toString(min);
    }
    public String getMaxS(){
        return Integer.toString(max);
    }

}
