/*
 * Builds an IstanzaEnergia either at random from integer parameters or from an XML file, and can
 * write it back in the XML format the file mode reads. Both paths go through aggiungiGeneratore,
 * aggiungiFrigorifero and lega, which fill the shared node and constraint sets and the two
 * id-keyed tables; the constructor then wraps those four collections into the instance. Generators
 * are registered before any fridge is linked, because lega looks up the generator's n-ary
 * constraint by id. Each fridge gets a generator node, a start-time node and a unary constraint
 * for its time window, and it joins the n-ary constraint of every generator it is linked to.
 */
package lorvevik;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import misc.IstanzaEnergia;
import misc.NoStringsAttachedException;
import misc.ParametersException;
import misc._Istanza;

import moduli._Input;

import net.NodoGeneratore;
import net.NodoTempo;
import net.VincoloNArio;
import net.VincoloUnario;
import net._Nodo;
import net._Vincolo;

import selvodex.Frigorifero;
import selvodex.Generatore;

/**
 * Cerbero, il modulo di input.
 *
 * Crea l'istanza in modo casuale ("random": numGeneratori, numFrigoriferi, d_num, d_den e,
 * facoltativi, powGen e powFrig) o leggendola da un file xml ("file": file_path), e la sa
 * riscrivere su file nello stesso formato:
 *
 * <istanza>
 *   <generatore id="1" maxpower="1000"/>
 *   <frigorifero id="1" needtime="4" watt="250" min="10" max="30">
 *     <legame generatore="1"/>
 *   </frigorifero>
 * </istanza>
 */
public class Cerbero implements _Input
{
    /**
     * The add and link helpers fill these during construction, and they are then handed to
     * IstanzaEnergia; istanza2xml reads the two tables afterwards.
     */
    private HashSet <_Nodo> nodi = new HashSet <_Nodo> ();
    private HashSet <_Vincolo> vincoli = new HashSet <_Vincolo> ();
    private Hashtable <Integer,Generatore> ht_generatori = new Hashtable <Integer,Generatore> ();
    private Hashtable <Integer,Frigorifero> ht_frigoriferi = new Hashtable <Integer,Frigorifero> ();
    private IstanzaEnergia istanza;

    /**
     * Any mode other than random or file is rejected before anything is built. Parameter and XML
     * errors propagate, so no instance is created.
     */
    public Cerbero(String modo, Hashtable <String,String> params) throws Exception
    {
        if (modo.equals("random"))
        {
            caos(params);
        } else if (modo.equals("file"))
        {
            leggiXml(params.get("file_path"));
        } else
        {
            throw new ParametersException();
        }
        istanza = new IstanzaEnergia(nodi, vincoli, ht_generatori, ht_frigoriferi);
    }

    public _Istanza getIstanza()
    {
        return istanza;
    }

    /**
     * Generatori da 1 a numGeneratori e frigoriferi da 1 a numFrigoriferi; ogni coppia e` legata
     * con probabilita` d_num/d_den.
     */
    private void caos(Hashtable <String,String> params) throws ParametersException
    {
        int numGeneratori = intero(params, "numGeneratori", null);
        int numFrigoriferi = intero(params, "numFrigoriferi", null);
        int d_num = intero(params, "d_num", null);
        int d_den = intero(params, "d_den", null);
        int powGen = intero(params, "powGen", "1000");
        int powFrig = intero(params, "powFrig", "400");
        Random rnd = new Random();
        for (int g = 1; g <= numGeneratori; g++)
        {
            aggiungiGeneratore(g, powGen);
        }
        for (int f = 1; f <= numFrigoriferi; f++)
        {
            int needtime = 1 + rnd.nextInt(8);
            // la finestra [min,max] sta in 0..47 e contiene almeno needtime mezz'ore
            int min = rnd.nextInt(49 - needtime);
            // min is at most 48-needtime and the added offset is at most 48-min-needtime, so max
            // never passes 47; e.g. needtime 8 and min 40 force max = 47.
            int max = min + needtime - 1 + rnd.nextInt(49 - min - needtime);
            // The consumption is drawn from 1..powFrig.
            Frigorifero fr = aggiungiFrigorifero(f, needtime, 1 + rnd.nextInt(powFrig), min, max);
            // un frigorifero rimasto senza generatori ripesca i suoi legami
            while (fr.quantiGeneratori() == 0)
            {
                for (int g = 1; g <= numGeneratori; g++)
                {
                    // Each pass links each generator with probability d_num/d_den. If d_num >=
                    // d_den, every generator is linked; a small ratio may need several passes.
                    if (rnd.nextInt(d_den) < d_num)
                    {
                        lega(fr, g);
                    }
                }
            }
        }
    }

    /**
     * Legge un parametro intero, che deve valere almeno 1; predefinito null lo rende obbligatorio.
     */
    private static int intero(Hashtable <String,String> params, String nome, String predefinito) throws ParametersException
    {
        try
        {
            // With predefinito null, a missing key hands null to parseInt. That throws
            // NumberFormatException, so a missing value ends in ParametersException just like a
            // non-numeric or below-1 value.
            int valore = Integer.parseInt(params.getOrDefault(nome, predefinito));
            if (valore >= 1)
            {
                return valore;
            }
        } catch (NumberFormatException e) {}
        throw new ParametersException();
    }

    private void leggiXml(String file_path) throws Exception
    {
        // A missing file or malformed XML throws out of the constructor.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file_path));
        // All generators are registered first, wherever they appear in the file, so lega can find
        // every linked generator's constraint.
        NodeList generatori = doc.getElementsByTagName("generatore");
        for (int i = 0; i < generatori.getLength(); i++)
        {
            Element g = (Element) generatori.item(i);
            aggiungiGeneratore(attributo(g, "id"), attributo(g, "maxpower"));
        }
        NodeList frigoriferi = doc.getElementsByTagName("frigorifero");
        for (int i = 0; i < frigoriferi.getLength(); i++)
        {
            Element f = (Element) frigoriferi.item(i);
            Frigorifero fr = aggiungiFrigorifero(attributo(f, "id"), attributo(f, "needtime"), attributo(f, "watt"), attributo(f, "min"), attributo(f, "max"));
            // The search covers only the descendants of this frigorifero element.
            NodeList legami = f.getElementsByTagName("legame");
            if (legami.getLength() == 0)
            {
                throw new NoStringsAttachedException();
            }
            for (int j = 0; j < legami.getLength(); j++)
            {
                lega(fr, attributo((Element) legami.item(j), "generatore"));
            }
        }
    }

    private static int attributo(Element e, String nome)
    {
        // A missing or non-numeric attribute makes parseInt throw NumberFormatException.
        return Integer.parseInt(e.getAttribute(nome));
    }

    private void aggiungiGeneratore(int id, int maxpower)
    {
        Generatore g = new Generatore(id, maxpower);
        // lega later extends this constraint with every fridge linked to the generator.
        g.setVincolo(new VincoloNArio("n" + id, id, maxpower));
        vincoli.add(g.getVincolo());
        ht_generatori.put(id, g);
    }

    private Frigorifero aggiungiFrigorifero(int id, int needtime, int watt, int min, int max)
    {
        Frigorifero fr = new Frigorifero(id, needtime, watt);
        // Both nodes are named by the fridge id. The unary constraint ties the time node to the
        // window [min,max] and to the needed duration.
        fr.setNodoG(new NodoGeneratore(Integer.toString(id)));
        fr.setNodoT(new NodoTempo(Integer.toString(id)));
        // senza activate() il nodo tempo non prende mai un valore
        fr.getNodoT().activate();
        fr.addVincolo(new VincoloUnario("u" + id, fr.getNodoT(), min, max, needtime));
        nodi.add(fr.getNodoG());
        nodi.add(fr.getNodoT());
        vincoli.add(fr.getVincoloU());
        ht_frigoriferi.put(id, fr);
        return fr;
    }

    /**
     * Collega il frigorifero al generatore idGen, se non lo e` gia`.
     */
    private void lega(Frigorifero fr, int idGen)
    {
        // Skipping here stops a repeated legame element from registering the same pair twice.
        if (fr.legatoAlGeneratore(idGen))
        {
            return;
        }
        // The id enters the fridge's generator-node domain. The generator's constraint then gets
        // the node pair, the fridge's watt and duration keyed by its time node, and both nodes in
        // its scope.
        fr.getNodoG().addGeneratore(idGen);
        VincoloNArio vincolo = ht_generatori.get(idGen).getVincolo();
        vincolo.addCoupleGT(fr.getNodoG(), fr.getNodoT());
        vincolo.addConsuma(fr.getNodoT(), fr.utilizzoIstantaneo());
        vincolo.addDura(fr.getNodoT(), fr.tempoRichiesto());
        vincolo.add(fr.getNodoG());
        vincolo.add(fr.getNodoT());
    }

    /**
     * Scrive l'istanza sul file nome.xml, nel formato letto dal modo "file".
     */
    public void istanza2xml(String nome)
    {
        try
        {
            PrintStream ps = new PrintStream(new File(nome + ".xml"));
            ps.println("<istanza>");
            // Hashtable iteration order is unspecified, so the elements may come out in any id
            // order. leggiXml handles this because it reads all generators before any fridge.
            for (Generatore g : ht_generatori.values())
            {
                ps.println("  <generatore id=\"" + g.getId() + "\" maxpower=\"" + g.getMaxPower() + "\"/>");
            }
            for (Frigorifero fr : ht_frigoriferi.values())
            {
                ps.println("  <frigorifero id=\"" + fr.getId() + "\" needtime=\"" + fr.getNeedtime() + "\" watt=\"" + fr.getWatt()
                        + "\" min=\"" + fr.getVincoloU().getMinS() + "\" max=\"" + fr.getVincoloU().getMaxS() + "\">");
                for (String g : fr.getNodoG().getGeneratoriIdS())
                {
                    ps.println("    <legame generatore=\"" + g + "\"/>");
                }
                ps.println("  </frigorifero>");
            }
            ps.println("</istanza>");
            ps.close();
        } catch (FileNotFoundException ex)
        {
            // A file that cannot be opened is reported on standard output, and the method returns
            // without throwing.
            System.out.println("Impossibile scrivere l'istanza su file: " + ex);
        }
    }
}
