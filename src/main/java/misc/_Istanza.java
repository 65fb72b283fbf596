package misc;

import java.util.HashSet;

import net._Nodo;
import net._Vincolo;

// l'istanza è un insieme di Nodi & Vincoli
public interface _Istanza {
    public HashSet<_Nodo> elencoNodi();
    public HashSet<_Vincolo> elencoVincoli();
    public String toString();
    /**
     * In Istanza this also updates the status read by getStatus.
     */
    public int calcolaCosto();
    public int getStatus();
}
