package lorvevik;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import misc.Responso;
import misc._Istanza;

import moduli._Output;

/**
 * L'implementazione di questa classe prevede la stampa a schermo del
 * risultato ottenuto o il suo salvataggio su un file.
 */
public class Medusa implements _Output
{

    protected _Istanza istanza; //del problema

    /**
     * Prints the step of the best cost and the total steps on one line, as minpassi/passi.
     */
    public void printResult(Responso r)
    {
        String riga = (r.risolta? " risolta": " non risolta");
        System.out.println("Istanza "+ riga);
        System.out.println("Passi:"+r.minpassi+"/"+r.passi);
        System.out.println("Tempo:"+r.time);
        System.out.println("Start:"+r.start);
        System.out.println("Costo minimo raggiunto:"+r.minCosto);
        System.out.println("=============================================\n"+r.istanza);
    }

    /**
     * Scrive il responso su file.
     *
     * @param r Il responso del solver
     * @param filepath Percorso del file da scrivere
     * @throws FileNotFoundException
     */
    public void toFile(Responso r,String filepath) throws FileNotFoundException
    {
        // FileOutputStream truncates an existing file and throws FileNotFoundException if the path
        // cannot be opened.
        File f = new File(filepath);
        FileOutputStream fos = new FileOutputStream(f);
        PrintStream ps = new PrintStream(fos);
        String riga = (r.risolta? " risolta": " non risolta");
        ps.println("Istanza "+riga);
        // Unlike printResult, the file puts the best-cost step and the total steps on separate
        // lines.
        ps.println("Passi:"+r.minpassi);
        ps.println("TotPassi:"+r.passi);
        ps.println("Tempo:"+r.time);
        ps.println("Start:"+r.start);
        ps.println("Costo minimo raggiunto:"+r.minCosto);
        ps.println("=============================================\n"+r.istanza+"=============================================");
        ps.close();
    }
}
