/*
 * Power consumer contract: momentary draw, total energy needed and run time.
 */
package selvodex;

public interface _Utilizzatore {
    public int utilizzoIstantaneo();
    public int energiaRichiesta();
    public int tempoRichiesto();
}
