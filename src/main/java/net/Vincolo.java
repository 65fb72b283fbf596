/*
 * Abstract constraint holding a named set of nodes, with costo left to subclasses. The first add
 * marks it valid, which VincoloNArio checks before scoring.
 */
package net;

import java.util.HashSet;
import java.util.Iterator;

// implementa _Vincolo
public abstract class Vincolo implements _Vincolo
{
    protected HashSet<_Nodo> nodi;
    protected String nome;
    protected boolean valid = false;
    
    public Vincolo( String nome ){
        this.nodi = new HashSet<_Nodo>();
        this.nome = nome;
    }

    public boolean add( _Nodo n ){
        this.valid = true;
        return nodi.add( n );
    }

    public boolean isValid(){
        return this.valid;
    }

    public String toString() {
        String testo = "[Vincolo] nome=" + this.nome + " costo="+costo()+" e i nodi:\n";
        Iterator<_Nodo> it = this.nodi.iterator();
        if(it.hasNext())
            testo += it.next();
        while( it.hasNext() )
            testo += "\n" + it.next();
        return testo;
    }

    public HashSet<_Nodo> elencoNodi(){
        return this.nodi;
    }

    // x hashset
    @Override
    public int hashCode() {
        // equals is not overridden, so two constraints with the same name still count as distinct
        // HashSet members.
        return nome.hashCode();
    }

    public String getNome(){
        return nome;
    }

    // grado che differenzia un unario da un binario
    public int quantiNodi() {
        // VincoloNArio overrides this to count consumption entries instead.
        return this.nodi.size();
    }
}
