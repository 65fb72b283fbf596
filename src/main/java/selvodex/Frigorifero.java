/*
 * Describes one fridge: id, run time in half-hour slots and power draw. It also carries search
 * variables set from outside: a NodoTempo for the start slot and a NodoGeneratore for the allowed
 * and chosen generator, plus an optional VincoloUnario window. toI, quantiGeneratori and
 * legatoAlGeneratore read the generator node, so setNodoG must come first.
 */
package selvodex;

import net.NodoGeneratore;
import net.NodoTempo;
import net.VincoloUnario;

public class Frigorifero implements _Utilizzatore
{
    private int id;
    private int needtime;
    private int watt;
    private NodoTempo t;
    private NodoGeneratore g;
    private VincoloUnario vincolo = null;

    //Constructor
    public Frigorifero( int id, int needtime, int watt ) {
        this.id = id;
        this.needtime = needtime;
        this.watt = watt;
    }

    public void setNodoT( NodoTempo t ){
        this.t = t;
    }

    public void setNodoG( NodoGeneratore g ) {
        this.g = g;
    }
   
    public NodoTempo getNodoT(){
        return t;
    }

    public NodoGeneratore getNodoG() {
        return g;
    }

    public VincoloUnario getVincoloU(){
        return vincolo;
    }


    // id deve essere univoco
    public int id(){
        return id;
    }

    // return potenza ( active power ) in Watt
    public int utilizzoIstantaneo() {
        return this.watt;
    }

    public int energiaRichiesta() {
        // Watts times half-hour slots: 100 W for 3 slots gives 300.
        return this.watt * this.needtime;
    }

    public int tempoRichiesto() {
        return this.needtime;
    }

    @Override
    public int hashCode() {
        // equals is not overridden, so fridges with the same id stay distinct in hash sets.
        return id;
    }

    @Override
    public String toString() {
        return "[FRIGORIFERO] id=" + id + " watt=" + watt + " needtime="+needtime+ " total energy="+ energiaRichiesta() + "J";
    }

    public String toI() {
        String res = "Frigorifero numero " + id + ", consuma " + watt + " watt, deve star acceso per ";
        if(needtime == 1)
            res += " mezz'ora";
        else{
            // needtime 5 reads 2 ore e mezza, 3 reads un'ora e mezza, and 1 reads mezz'ora.
            int ore = needtime / 2;
            if(ore == 1)
                res += " un'ora";
            else
                res += ore + " ore";
            int mezzore = needtime % 2;
            if(mezzore == 1)
                res += " e mezza";
        }
        // The window appears only after addVincolo.
        if(vincolo != null){
            res+=" nell'intervallo ";
            res+="[" + vincolo.getMin()+","+vincolo.getMax()+"]";
        }
        res += ", si può collegare ai generatori ";
        res += g.elencaGeneratori();
            
        return res;
    }

    public void addVincolo( VincoloUnario vincolo ){
        this.vincolo = vincolo;
    }
    
    public int quantiGeneratori(){
        return getNodoG().quantiGeneratori();
    }

    public String getId(){
        return Integer.toString(id);
    }
    public String getNeedtime(){
        return Integer.toString(needtime);
    }
    public String getWatt(){
        return Integer.toString(watt);
    }
    
    // cerca l'id nel attributo NodoG, e ritorna true se lo trova
    public boolean legatoAlGeneratore( int id ) {
        // True when id is among the generators this fridge can reach, not only the one chosen.
        return g.esisteGeneratore( id );
    }

}
