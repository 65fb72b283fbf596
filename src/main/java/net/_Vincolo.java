/*
 * A constraint over a node set; costo scores its violation, zero meaning satisfied.
 */
package net;

import java.util.HashSet;

public interface _Vincolo{
    public HashSet<_Nodo> elencoNodi();
    public int costo();
    public String toString();
}
