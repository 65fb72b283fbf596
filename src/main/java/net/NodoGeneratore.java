/*
 * Node whose domain valori lists the generator ids a fridge may connect to, with valore the chosen
 * one; named nodes get a "g" prefix. addGeneratore grows the domain, and every query method treats
 * a null domain as empty.
 */
package net;

public class NodoGeneratore extends Nodo {

    public NodoGeneratore( int value , int[] values ){
        super( value, values );
    }


    public NodoGeneratore( String nome ){
        super( "g" + nome );
    }

    /**
     * Each call copies into an array one longer, so duplicates are kept and n additions copy O(n²)
     * entries.
     */
    public void addGeneratore( int i ){
        if( valori != null ){
            int[] nuovo = new int[valori.length + 1];
            System.arraycopy( valori, 0, nuovo, 0, valori.length );
            nuovo[valori.length]=i;
            valori = nuovo;
        } else {
            valori = new int[1];
            valori[0] = i;
        }
    }

    public String elencaGeneratori() {
        if( valori == null ){
            return "nessuno";
        }
        String gen = "";
        for( int i = 0; i < valori.length; i++ ){
            // Leaves a trailing separator: ids 1 and 3 give "1, 3, ".
            gen += valori[i] + ", ";
        }
        return gen;
    }

    public int quantiGeneratori() {
        if( valori == null ){
            return 0;
        }
        return valori.length;
    }

    public String [] getGeneratoriIdS(){
        if( valori == null )
            return new String[0];
        String[] id = new String[valori.length];
        for( int i = 0; i < valori.length; i++)
            id[i] = Integer.toString( valori[i] );
        return id;
    }

    public boolean esisteGeneratore( int idGen ){
        if( valori == null )
            return false;
        for( int i = 0; i < valori.length; i++ )
            if( valori[i] == idGen )
                return true;
        return false;
    }

}
