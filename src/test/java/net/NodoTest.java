/*
 * Checks that, with two generators in its domain, setAnotherRandomValidValue on a NodoGeneratore
 * moves to a different value on each of twenty consecutive calls after an initial one.
 */
package net;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class NodoTest
{
    @Test
    void unAltroValoreCasualeCambiaSempreValore() throws Exception
    {
        NodoGeneratore g = new NodoGeneratore("1");
        g.addGeneratore(1);
        g.addGeneratore(2);
        g.setAnotherRandomValidValue();
        for (int i = 0; i < 20; i++)
        {
            int precedente = g.valore();
            g.setAnotherRandomValidValue();
            assertNotEquals(precedente, g.valore());
        }
    }
}
