/*
 * Runs Main.main with System.out captured and then restored in finally. It checks that exactly 400
 * lines contain " ottengo: " and that the number after that marker on each one lies in (0, 1].
 */
package energia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class MainTest
{
    @Test
    void laScansioneStampaIlRapportoDi400Istanze()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try
        {
            Main.main(new String[0]);
        } finally
        {
            System.setOut(out);
        }
        List<String> righe = buffer.toString().lines().filter(r -> r.contains(" ottengo: ")).toList();
        assertEquals(400, righe.size());
        for (String riga : righe)
        {
            // The offset 10 is the length of " ottengo: ".
            double rapporto = Double.parseDouble(riga.substring(riga.indexOf(" ottengo: ") + 10));
            assertTrue(rapporto > 0 && rapporto <= 1, riga);
        }
    }
}
