/*
 * A variable whose value can be read, set directly, or moved within its domain; moves may throw
 * BrokenBarrierException.
 */
package net;

import java.util.concurrent.BrokenBarrierException;

public interface _Nodo {

    public int valore();
    public int getAnotherRandomValidValue() throws BrokenBarrierException;
    public String toString();
    public void set( int valore );
    public void setAnotherRandomValidValue() throws BrokenBarrierException;
    public void setNextValue() throws BrokenBarrierException;
    
}
