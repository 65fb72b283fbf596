/*
 * Supplies a problem instance, built and returned by getIstanza.
 */
package moduli;

import misc._Istanza;

public interface _Input {

    // Creazione dell'istanza
    public _Istanza getIstanza();

}
