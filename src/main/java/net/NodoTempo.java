package net;

import java.util.concurrent.BrokenBarrierException;

public class NodoTempo extends Nodo {
    /**
     * False until activate, and every constructor leaves it false.
     */
    boolean valido = false;

    public NodoTempo( int valore ){
        super( valore, generaTempi() ); // generaTempi restituisce tutti i tempi possibili ( 0 - 47, le mezze ore della giornata )
    }

    /*
     * Si noti che un NodoTempo non è ancora pronto all'uso, infatti
     * cercare di estrarre un nuovo valore prima di activate() sarà vano.
     */
    public NodoTempo(){
        super( generaTempi() );
    }

    public NodoTempo( String nome ) {
        super( generaTempi() );
        super.setNome("t"+nome);
    }

    /**
     * Slots 0..47 are the half-hours of a day, e.g. 15 is 7:30.
     */
    public static int[] generaTempi(){
        int max = 48;
        int[] valori = new int[max];
        for( int i = 0; i < max; i++ ){
            valori[i] = i;
        }
        return valori;
    }
    /*
     * Dopo l'attivazione questo nodo è pronto all'uso
     */
    public void activate(){
        this.valido = true;
    }

    public int getNextValue() throws BrokenBarrierException{
        // Fails with BrokenBarrierException until activate has run.
        if( valido == false ) throw new BrokenBarrierException();
        return super.getNextValue();
    }

    public int getAnotherRandomValidValue() throws BrokenBarrierException {
        if( valido == false ) throw new BrokenBarrierException();
        return super.getAnotherRandomValidValue();
    }

}
