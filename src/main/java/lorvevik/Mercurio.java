/*
 * Parses the command-line options and checks that exactly one of xml file mode or caos mode is
 * chosen. Then, for each comma-separated schedule name in the caduta option and for each repeat,
 * it builds an instance through Cerbero and configures a fresh Chimera with the parsed settings.
 * It solves the instance and hands the Responso to Medusa, which either prints it or writes a
 * report file. Optionally the instance is exported as xml. A new Cerbero and Chimera are created
 * for every attempt, so no solver state or instance carries over between runs.
 */
package lorvevik;

import jargs.gnu.CmdLineParser;

import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import misc.Responso;
import misc._Istanza;

/**
 * USAGE:
 * Genera un'istanza (aleatoria o in base ad un file xml) e ne tenta la risoluzione.
 * Opzionalmente porta l'istanza in formato xml su un file.
 * Stampa a video (o su file di report) tempi e modi impiegati.
 */
public class Mercurio
{
  private static final int debug = 1;

  /*
   * Mostra a video la corretta sintassi di lancio
   */
  private static void printUsage()
  {
      System.err.println("Usage: lorvevik.Mercurio [{-x, --xml} file_path] | [{-c, --caos}]");
  }

  /**
   * The string "none" marks an absent xml option. For example, "-x f.xml -c" throws because both
   * modes are set, and an empty command line throws because neither is.
   */
  private static void validateInput(String xmlV, Boolean caosV) throws Exception
  {
      if (!xmlV.equals("none") && caosV)
      {
          throw new Exception("Impossibile gestire file xml e modo random contemporaneamente");
      }
      if (xmlV.equals("none") && !caosV)
      {
          throw new Exception("Inserire file xml o scegliere modo random");
      }
  }

    /**
     * Esempi di lancio:
     *
     * java lorvevik.Mercurio -c -g 1 -f 3 -r 5
     * java lorvevik.Mercurio -x ../sorgenti/java/lorvevik/caos/f3-g1.xml -r 2
     *
     * @param args
     */
  public static void main(String[] args)
  {
    //Define expected command line arguments
    CmdLineParser parser = new CmdLineParser();
    CmdLineParser.Option xml = parser.addStringOption('x', "xml");
    CmdLineParser.Option caos = parser.addBooleanOption('c', "caos");
    CmdLineParser.Option numGen = parser.addIntegerOption('g', "generatori");
    CmdLineParser.Option numFrig = parser.addIntegerOption('f', "frigoriferi");
    CmdLineParser.Option repeat = parser.addIntegerOption('r', "repeat");
    CmdLineParser.Option caduta = parser.addStringOption('C', "caduta");
    CmdLineParser.Option tLow = parser.addIntegerOption('t', "tLow");
    CmdLineParser.Option discesa = parser.addDoubleOption('d', "discesa");
    CmdLineParser.Option nextStep = parser.addStringOption('n', "nextStep");
    CmdLineParser.Option report = parser.addStringOption('R',"report");
    CmdLineParser.Option istanzaf = parser.addStringOption('i',"istanza");
    CmdLineParser.Option kMax = parser.addIntegerOption('k',"kMax");
    CmdLineParser.Option d_num = parser.addIntegerOption("d-num");
    CmdLineParser.Option d_den = parser.addIntegerOption("d-den");
    CmdLineParser.Option powGen = parser.addIntegerOption("max-power-gen");
    CmdLineParser.Option powFrig = parser.addIntegerOption("max-power-frig");

    //Parse the arguments
    try
    {
      parser.parse(args);
    } catch (CmdLineParser.OptionException e)
    {
      System.err.println(e.getMessage());
      printUsage();
      System.exit(2);
    }
    // Absent string options default to "none", and that value is later tested for xml, report and
    // istanza to decide whether they were given.
    String xmlV = (String) parser.getOptionValue(xml, "none");
    Boolean caosV = (Boolean) parser.getOptionValue(caos, Boolean.FALSE);
    Integer numGenV = (Integer) parser.getOptionValue(numGen, new Integer(5));
    Integer numFrigV = (Integer) parser.getOptionValue(numFrig, new Integer(5));
    Integer repeatV = (Integer) parser.getOptionValue(repeat,new Integer(1));
    // The default "exp" maps to schedule 4 in Chimera.tipicaduta, which multiplies the temperature
    // by 0.95 each step. Unknown names fall back to schedule 0 inside setCaduta.
    String cadutaV = (String) parser.getOptionValue(caduta,"exp");
    Integer tLowV = (Integer) parser.getOptionValue(tLow,new Integer(0));
    Double discesaV = (Double) parser.getOptionValue(discesa,new Double(1));
    // Any value other than exactly "aside" makes setNextStep choose random moves and set deltaZero
    // to 1, so zero-delta moves go through the probability test.
    String nextStepV = (String) parser.getOptionValue(nextStep,"random");
    String reportV = (String) parser.getOptionValue(report,"none");
    String istanzaV = (String) parser.getOptionValue(istanzaf,"none");
    Integer kmaxV = (Integer) parser.getOptionValue(kMax,new Integer(32000));
    Integer d_numV = (Integer) parser.getOptionValue(d_num,new Integer(1));
    Integer d_denV = (Integer) parser.getOptionValue(d_den,new Integer(3));
    Integer powGenV = (Integer) parser.getOptionValue(powGen,new Integer(1000));
    Integer powFrigV = (Integer) parser.getOptionValue(powFrig,new Integer(400));
  
    try
    {
        // Every failure path in main ends the process with exit status 2.
        validateInput(xmlV, caosV);
    }
    catch (Exception ex)
    {
        System.err.println(ex.getMessage());
        printUsage();
        System.exit(2);
    }
    String tipoCaduta = "";
    // For example, "-C lineare,log -r 2" runs four solves in this order: lineare attempts 0 and 1,
    // then log attempts 0 and 1.
    StringTokenizer cadute = new StringTokenizer(cadutaV,",");
    while(cadute.hasMoreTokens())
    {
        tipoCaduta = cadute.nextToken();
        for (int i=0;i<repeatV.intValue();i++)
        {
            System.out.println("Giro "+i);
            Cerbero cerbero = null;
            try
            {
                // Both modes pass d_num, d_den, powGen and powFrig as strings. Only random mode
                // adds the generator and fridge counts, and only file mode adds the file path.
                if (caosV)
                {
                    Hashtable <String,String> params = new Hashtable <String, String> ();
                    params.put("numGeneratori", Integer.toString(numGenV));
                    params.put("numFrigoriferi", Integer.toString(numFrigV));
                    params.put("d_num", Integer.toString(d_numV));
                    params.put("d_den", Integer.toString(d_denV));
                    params.put("powGen", Integer.toString(powGenV));
                    params.put("powFrig", Integer.toString(powFrigV));
                    cerbero = new Cerbero("random",params);
                }
                else
                {
                    if (xmlV.equals("none"))
                    {
                        throw new Exception("Non so come partire, resto basito.");
                    } else
                    {
                        Hashtable <String,String> params = new Hashtable <String, String> ();
                        params.put("file_path", xmlV);
                        params.put("d_num", Integer.toString(d_numV));
                        params.put("d_den", Integer.toString(d_denV));
                        params.put("powGen", Integer.toString(powGenV));
                        params.put("powFrig", Integer.toString(powFrigV));
                        cerbero = new Cerbero("file",params);
                    }
                }
            } catch(Exception e)
            {
                // Any exception while building Cerbero exits here, so cerbero is never null when
                // getIstanza is called below.
                System.out.println("Errore nell'avvio di cerbero: "+ e);
                System.exit(2);
            }
            _Istanza istanza = cerbero.getIstanza();
            Chimera chimera = new Chimera();
            // All setters must run before solve, because solve and its stimaT call read nextStep,
            // caduta, discesa, TLow and kMax from the solver's fields.
            chimera.setNextStep(nextStepV);
            chimera.setCaduta(tipoCaduta);
            chimera.setDiscesa(discesaV);
            // The Integer is unboxed and widened to double. Chimera uses it as the floor below
            // which the temperature is never lowered.
            chimera.setTLow(tLowV);
            chimera.setkmax(kmaxV);
            Medusa medusa = new Medusa();
            Responso responso = chimera.solve(istanza);
            // Report and instance files share this suffix, one per schedule and attempt.
            String giro = "_"+tipoCaduta+"_"+"attempt-"+i;
            // With "-R out" and schedule log, attempt 1 writes out_log_attempt-1.report.
            // FileOutputStream overwrites any existing file with that name.
            if (!reportV.equals("none"))
            {
                try
                {
                    medusa.toFile(responso, reportV+giro+".report");
                } catch(FileNotFoundException ex)
                {
                    System.out.println("Tragedia, impossibile scrivere su file: "+ex);
                    System.exit(2);
                }
            } else
            {
                medusa.printResult(responso);
            }
            if (!istanzaV.equals("none"))
            {
                // Only the suffix is appended here, so "-i inst" with schedule exp on attempt 0
                // passes inst_exp_attempt-0 to istanza2xml.
                cerbero.istanza2xml(istanzaV+giro);
            }
        }
    }
  }
}
