/*
 * Describes one generator by id and peak power and links it to the VincoloNArio that enforces that
 * peak. quantiFrigoriferi reads that constraint, so setVincolo must be called first.
 */
package selvodex;

import net.VincoloNArio;

public class Generatore implements _Fornitore
{
    private int id;
    private int maxpower;

    private VincoloNArio vincolo;

    //Constructor
    public Generatore( int id, int maxpower ) {
        this.id = id;
        this.maxpower = maxpower;
    }

    public void setVincolo( VincoloNArio vincolo ){
        this.vincolo = vincolo;
    }

    public VincoloNArio getVincolo(){
        return vincolo;
    }

    public int piccoMassimo() {
        return this.maxpower;
    }

    public int id() {
        return id;
    }

    @Override
    public int hashCode() {
        // equals is not overridden, so generators sharing an id stay distinct in hash sets.
        return id;
    }

    @Override
    public String toString() {
        return "[GENERATORE] id=" + id + " picco=" + maxpower + "W";
    }
    
    public String toI() {
        return "Generatore numero " + id + " con potenza massima di " + maxpower + " Watt";
    }

    public String getId(){
        return Integer.toString(id);
    }
    
    public String getMaxPower() {
        return Integer.toString(maxpower);
    }

    // grado del generatore
    public int quantiFrigoriferi(){
        // Counts entries added with addConsuma on the linked constraint.
        return vincolo.quantiNodi();
    }
}
