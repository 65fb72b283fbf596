/*
 * Public-field record of one solve: elapsed time, whether solved, lowest cost, step counts, start
 * value and the instance.
 */
package misc;

// Il responso è l'oggetto risultato dell'algoritmo
public class Responso {
    public long time = -1;
    public boolean risolta = false;
    public int minCosto = -1;
    public int passi = -1;
    public _Istanza istanza;
    public int minpassi = -1;
    public int start = -1;

    /**
     * Takes minpassi before passi, unlike the field order.
     */
    public Responso( long time, boolean risolta, int minCosto, int minpassi, int passi, int start, _Istanza istanza) {
        this.time = time;
        this.risolta = risolta;
        this.minCosto = minCosto;
        this.passi = passi;
        this.start = start;
        this.minpassi = minpassi;
        this.istanza = istanza;
    }
}
