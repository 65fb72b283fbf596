package net;

import java.util.Random;
import java.util.concurrent.BrokenBarrierException;

// implementa _Nodo
public class Nodo implements _Nodo {    
    public static int unset = -1;    
    private static final boolean debug = false;
    // valore è -1 quando il nodo non è configurato
    protected int valore;
    protected int[] valori = null;
    protected String nome;
    /**
     * Starts at -1, before any value is picked; it holds an index into valori.
     */
    protected int posizioneValore = Nodo.unset;
    protected static Random random = new Random();
    
    //Constructors
    public Nodo( int value, int[] values ) {        
        // copy the array
        this.valore = value;
        this.valori = new int[values.length];
        System.arraycopy(values,0,this.valori,0,values.length);
    }
    public Nodo( int[] values ) {
        this( Nodo.unset , values );
    }
    //this nodo viene inizializzato a -1
    public Nodo( String nome ) {
        this.nome = nome;
        this.valore = Nodo.unset;
    }
    
    public int valore(){
        return this.valore;
    }

    public void setNome( String nome ){
        this.nome = nome;
    }

    @Override
    public String toString() {
        return "[Nodo] " + nome +" valore=" + valore();
    }

    // <METODI_DI_ACQUISIZIONE_DEI_VALORI>


    /*
     * lancia un'eccezione BrokenBarrier se l'insieme contiene un solo valore
     * setta posizioneValore al valore corretto
     */
    public int getNextValue() throws BrokenBarrierException{
        if( valori.length == 1 ){
            throw new BrokenBarrierException();
        }
        
        int diff = 0;
        if( random.nextInt(2) == 0 )
            diff = 1;
        else
            diff = -1;
        
        // Java's % keeps the sign, so from -1 a step of -1 gives -2, which wraps to 46 of 48. From
        // 47 a step of +1 gives 0.
        posizioneValore = (posizioneValore+diff)%valori.length;
        if( posizioneValore < 0){
            posizioneValore = valori.length - posizioneValore * -1;
        }
        // Only returns the value; setNextValue is what stores it.
        return valori[posizioneValore];
    }

    // setter
    public void setNextValue() throws BrokenBarrierException {
        set( getNextValue() );
    }

    /*
     * lancia un'eccezione BrokenBarrier se l'insieme contiene un solo valore
     * setta posizioneValore al valore corretto
     */
    public int getAnotherRandomValidValue() throws BrokenBarrierException{
        if( valori.length == 1 ){
            // A single-value node can be filled once while unset; after that it throws like
            // getNextValue.
            if ( valore == Nodo.unset ) { // se c'è da pescare per il popolamento iniziale un nodo con un solo valore pesco tale valore ed esco
                posizioneValore = 0;
                return valori[0];
            }
            throw new BrokenBarrierException();
        }
        
        Random rnd = new Random();
        int pos = rnd.nextInt(valori.length);
        while ( posizioneValore == pos ){
            pos = rnd.nextInt(valori.length);
        }
        
        posizioneValore = pos;
        return valori[pos];
    }

    // setter
    public void setAnotherRandomValidValue() throws BrokenBarrierException {
        this.valore = getAnotherRandomValidValue();
    }

    public void set( int valore ){
        this.valore = valore;
    }
    
    // </METODI_DI_ACQUISIZIONE_DEI_VALORI>


    // x hashset
    @Override
    public int hashCode() {
            // Nodes are hashed by name, so nome must be set before a node enters a set or table.
            return nome.hashCode();
    }
    
}
