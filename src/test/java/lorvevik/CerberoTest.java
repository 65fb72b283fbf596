/*
 * Checks that Cerbero rejects bad input: random-mode parameters that are missing, non-numeric or
 * below 1, an unknown mode, and an XML fridge with no legame. The XML case reuses
 * ChimeraTest.leggi with a temporary directory.
 */
package lorvevik;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import misc.NoStringsAttachedException;
import misc.ParametersException;

class CerberoTest
{
    @TempDir
    Path dir;

    private static Hashtable<String,String> parametri(String... coppie)
    {
        Hashtable<String,String> params = new Hashtable<String,String>();
        // Turns alternating key and value strings into the table; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < coppie.length; i += 2)
        {
            params.put(coppie[i], coppie[i + 1]);
        }
        return params;
    }

    @Test
    void parametriSbagliatiVengonoRifiutati()
    {
        // d_den is missing and has no default, so intero fails.
        assertThrows(ParametersException.class, () -> new Cerbero("random", parametri("numGeneratori", "2", "numFrigoriferi", "2", "d_num", "1")));
        assertThrows(ParametersException.class, () -> new Cerbero("random", parametri("numGeneratori", "due", "numFrigoriferi", "2", "d_num", "1", "d_den", "3")));
        assertThrows(ParametersException.class, () -> new Cerbero("random", parametri("numGeneratori", "2", "numFrigoriferi", "0", "d_num", "1", "d_den", "3")));
        // powFrig has a default, but an explicit 0 still fails the at-least-1 check.
        assertThrows(ParametersException.class, () -> new Cerbero("random", parametri("numGeneratori", "2", "numFrigoriferi", "2", "d_num", "1", "d_den", "3", "powFrig", "0")));
        assertThrows(ParametersException.class, () -> new Cerbero("caso", parametri("numGeneratori", "2", "numFrigoriferi", "2", "d_num", "1", "d_den", "3")));
    }

    @Test
    void frigoriferoSenzaLegamiVieneRifiutato()
    {
        assertThrows(NoStringsAttachedException.class, () -> ChimeraTest.leggi(dir, "<generatore id=\"1\" maxpower=\"1000\"/>"
                + "<frigorifero id=\"1\" needtime=\"1\" watt=\"100\" min=\"0\" max=\"47\"/>"));
    }
}
