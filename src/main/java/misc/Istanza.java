/*
 * Holds a problem's node and constraint sets, as given by the caller, and scores them.
 * calcolaCosto sums every constraint's costo, stores the total and sets status to 0 for a zero
 * total or 1 otherwise. toString then reports that status, the nodes and the constraints. Status
 * stays -1 until calcolaCosto or setStatus runs.
 */
package misc;

import java.util.HashSet;
import java.util.Iterator;

import net._Nodo;
import net._Vincolo;

// implementa _Istanza
public class Istanza implements _Istanza {
    protected HashSet<_Nodo> nodi;
    protected HashSet<_Vincolo> vincoli;
    /**
     * Stays -1 until calcolaCosto runs; toString shows it only with status 1.
     */
    protected int costo = -1;
    protected int status;

    public Istanza( HashSet<_Nodo> nodi, HashSet<_Vincolo> vincoli ) {
        this.nodi = nodi;
        this.vincoli = vincoli;
        this.status = -1;
    }

    public HashSet<_Nodo> elencoNodi(){
        return nodi;
    }

    public HashSet<_Vincolo> elencoVincoli(){
        return vincoli;
    }

    /*
     * 0 andato tutto bene
     * 1 non risolta
     * -1 non inizializzato
     */
    public void setStatus( int status ) {
        // Out-of-range codes fall to 1, so setStatus(7) records an unsolved instance.
        if( status >= -1 && status <= 1 ) {
            this.status = status;
        } else {
            this.status = 1;
        }
    }

    @Override
    public String toString() {
        String toString = "";
        switch( this.status ) {
            case -1:
                toString += "Non inizializzata";
                break;
            case 0:
                toString += "Risolta correttamente";
                break;
            case 1:
                toString += "Non risolta ( costo = " + this.costo + " )";
                break;
        }
        toString += "\nNODI:\n";
        Iterator<_Nodo> it = nodi.iterator();
        while( it.hasNext() ) {
            toString += it.next() + "\n";
        }
        toString += "VINCOLI:\n";
        Iterator<_Vincolo> iv = vincoli.iterator();
        while( iv.hasNext() ){
            toString += iv.next() + "\n";
        }
        return toString;
    }

    @Override
    public int calcolaCosto(){
        int costo = 0;
        Iterator<_Vincolo> it = this.vincoli.iterator();
        while( it.hasNext() )
            costo += it.next().costo();
        // Constraint costs can be negative, so a zero total may come from terms that cancel.
        if( costo == 0 )
            this.setStatus( 0 );
        else
            this.setStatus( 1 );
        this.costo = costo;
        return costo;
    }

    public int getStatus(){
        return this.status;
    }

}
