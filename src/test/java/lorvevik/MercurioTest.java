/*
 * Runs Mercurio.main in-process with System.out captured, to check the report files and the round
 * trip of an instance through XML. A separate JVM is started to check the exit codes of usage
 * errors. descrizione keeps only the generator and fridge description lines and sorts them, so
 * output order does not matter.
 */
package lorvevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MercurioTest
{
    @TempDir
    Path dir;

    // esegue Mercurio e restituisce quel che stampa
    private static String esegui(String... args)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try
        {
            Mercurio.main(args);
        } finally
        {
            System.setOut(out);
        }
        return buffer.toString();
    }

    // le righe che descrivono generatori e frigoriferi (id, potenze, finestre, legami), in ordine
    private static List<String> descrizione(String stampa)
    {
        return stampa.lines().filter(r -> r.startsWith("Generatore numero") || r.startsWith("Frigorifero numero")).sorted().toList();
    }

    @Test
    void caosScriveIlReport() throws Exception
    {
        // The two fall-off names in -C produce one report file each, with the name inside the file
        // name.
        esegui("-c", "-g", "2", "-f", "3", "-k", "2000", "-C", "exp,lineare", "-R", dir + "/prova");
        assertTrue(Files.exists(dir.resolve("prova_lineare_attempt-0.report")));
        List<String> report = Files.readAllLines(dir.resolve("prova_exp_attempt-0.report"));
        assertTrue(report.get(0).startsWith("Istanza "));
        assertTrue(report.get(2).startsWith("TotPassi:"));
        // Two generators plus three fridges give these five lines.
        assertEquals(5, descrizione(String.join("\n", report)).size());
    }

    @Test
    void istanzaSalvataSiRileggeUguale()
    {
        List<String> creata = descrizione(esegui("-c", "-g", "3", "-f", "6", "-k", "100", "-i", dir + "/ist"));
        // The saved file carries the _exp_attempt-0 suffix, so it is read back under that name.
        List<String> riletta = descrizione(esegui("-x", dir + "/ist_exp_attempt-0.xml", "-k", "100"));
        // Three generators plus six fridges give nine lines.
        assertEquals(9, creata.size());
        assertEquals(creata, riletta);
    }

    @Test
    void erroriDUsoEsconoConCodice2() throws Exception
    {
        String mancante = dir + "/mancante.xml";
        String[][] casi = { {}, { "-c", "-x", mancante }, { "-z" }, { "-x", mancante } };
        for (String[] caso : casi)
        {
            // A child JVM with the same java.home and classpath lets waitFor read the exit status
            // without ending the test JVM.
            ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "lorvevik.Mercurio");
            pb.command().addAll(List.of(caso));
            // stderr is merged into stdout and both are discarded, so the child cannot block on a
            // full pipe.
            Process p = pb.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            assertEquals(2, p.waitFor(), String.join(" ", caso));
        }
    }
}
