package moduli;

import misc.Responso;
import misc._Istanza;

// solver diverso per ogni tipo di problema
public interface _Solver {
    
    // Risolutore dell'istanza

    public Responso solve( _Istanza ist );

}
