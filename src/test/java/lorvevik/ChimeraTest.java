package lorvevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import misc.Responso;
import misc._Istanza;

class ChimeraTest
{
    @TempDir
    Path dir;

    // scrive l'xml su file e lo legge con Cerbero, come fa Mercurio con -x
    static _Istanza leggi(Path dir, String xml) throws Exception
    {
        Path file = dir.resolve("istanza.xml");
        Files.writeString(file, "<istanza>" + xml + "</istanza>");
        Hashtable<String,String> params = new Hashtable<String,String>();
        params.put("file_path", file.toString());
        return new Cerbero("file", params).getIstanza();
    }

    @Test
    void risolveUnIstanzaFacileACostoZero() throws Exception
    {
        _Istanza istanza = leggi(dir, "<generatore id=\"1\" maxpower=\"1000\"/>"
                + "<frigorifero id=\"1\" needtime=\"4\" watt=\"600\" min=\"10\" max=\"30\"><legame generatore=\"1\"/></frigorifero>"
                + "<frigorifero id=\"2\" needtime=\"2\" watt=\"600\" min=\"20\" max=\"40\"><legame generatore=\"1\"/></frigorifero>");
        Chimera chimera = new Chimera();
        chimera.setNextStep("random");
        chimera.setCaduta("exp");
        Responso responso = chimera.solve(istanza);
        assertTrue(responso.risolta);
        assertEquals(0, responso.minCosto);
        assertEquals(0, istanza.calcolaCosto());
    }
}
