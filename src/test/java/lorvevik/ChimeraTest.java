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

    /**
     * Costo 1000 fisso (il frigorifero 1 supera da solo il generatore 1) piu` l'ora di partenza
     * dei frigoriferi da 2 a 11, che vorrebbero partire alla mezz'ora 0: il minimo e` 1000.
     */
    private _Istanza istanzaSenzaSoluzione() throws Exception
    {
        String xml = "<generatore id=\"1\" maxpower=\"1000\"/><generatore id=\"2\" maxpower=\"100000\"/>"
                + "<frigorifero id=\"1\" needtime=\"1\" watt=\"2000\" min=\"0\" max=\"47\"><legame generatore=\"1\"/></frigorifero>";
        for (int id = 2; id <= 11; id++)
        {
            xml += "<frigorifero id=\"" + id + "\" needtime=\"1\" watt=\"1\" min=\"0\" max=\"0\"><legame generatore=\"2\"/></frigorifero>";
        }
        return leggi(dir, xml);
    }

    @Test
    void sottoTLowNonAccettaMossePeggiori() throws Exception
    {
        Chimera chimera = new Chimera();
        chimera.setNextStep("random");
        chimera.setCaduta("lineare");
        chimera.setTLow(0);
        chimera.setkmax(20000);
        chimera.solve(istanzaSenzaSoluzione());
        // a temperatura 0 si accettano solo miglioramenti: ogni frigorifero finisce alla mezz'ora 0
        assertEquals(1000, chimera.getStato());
    }

    @Test
    void ilCostoMinimoNonSuperaQuelloIniziale() throws Exception
    {
        _Istanza istanza = istanzaSenzaSoluzione();
        for (int giro = 0; giro < 10; giro++)
        {
            Chimera chimera = new Chimera();
            chimera.setNextStep("random");
            chimera.setCaduta("lineare");
            chimera.setDiscesa(0);    // temperatura costante: si accettano anche mosse peggiori
            chimera.setkmax(300);
            Responso responso = chimera.solve(istanza);
            assertTrue(responso.minCosto <= responso.start, responso.minCosto + " > " + responso.start);
        }
    }

    @Test
    void stimaTMediaIDeltaPositivi() throws Exception
    {
        Chimera chimera = new Chimera();
        chimera.setNextStep("random");
        chimera.setUp(istanzaSenzaSoluzione());
        chimera.randomInit();
        // una mossa cambia il costo di 47 al piu`, mentre il costo resta sopra 1000
        assertTrue(chimera.stimaT(1000, 0.8) <= 47 / -Math.log(0.8));
    }
}
