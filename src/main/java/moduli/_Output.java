/*
 * Reports a solver's Responso, either printing it or writing it to a file.
 */
package moduli;

import java.io.FileNotFoundException;

import misc.Responso;

public interface _Output {

    public void printResult( Responso rist );

    public void toFile( Responso rist, String filename ) throws FileNotFoundException;
}
