/*
 * Builds random energy instances in a nested loop and prints, for each pair of generator and
 * fridge counts, the connection ratio from calcolaRapporto. Each instance comes from a Cerbero
 * built with the string "random" and a Hashtable of string parameters, and its getIstanza result
 * is cast to IstanzaEnergia.
 */
package energia;

import java.util.Hashtable;

import misc.IstanzaEnergia;

import lorvevik.Cerbero;

public class Main
{
    private static final boolean debug = true;   

    public static void main( String[] argv )
    {
        String file = "/home/utente/NetBeansProjects/Energia/file_new.xml";
        if ( argv.length == 1 ) {
            file = argv[0];
        }
        System.out.println( "Utilizzo il file " + file );
        
        try{
            System.out.println("Istanzio l'input");
            // Both counts run from 1 to 20 and attempt only takes 1, so 400 instances are printed.
            for(int generatore=1; generatore < 21; generatore++){
                for(int frigorifero=1; frigorifero < 21; frigorifero++){
                    for(int attempt=1; attempt < 2; attempt++){
                        Hashtable<String,String> params = new Hashtable<String,String>();
                        params.put("numGeneratori", Integer.toString(generatore));
                        params.put("numFrigoriferi", Integer.toString(frigorifero));
                        params.put("d_num", Integer.toString(9));
                        params.put("d_den", Integer.toString(10));
                        Cerbero input = new Cerbero("random",params);
                        
                        IstanzaEnergia istanza = (IstanzaEnergia) input.getIstanza();
                        System.out.println("Con " + frigorifero +" frigoriferi e " + generatore + " generatori al giro " + attempt + " ottengo: " + istanza.calcolaRapporto()  );
                    }}}
           
        }catch(Exception e){
            // Any exception ends the whole batch after its stack trace is printed.
            e.printStackTrace();
        }
    }
    
}
