package lorvevik;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;

import misc.Responso;
import misc.ResultOkException;
import misc._Istanza;

import moduli._Solver;

import net._Nodo;
import net._Vincolo;

/**
 * La ChiMeRa (Chimeric Meta-Risolutore)
 *
 * Questa classe e` l'implementazione della tecnica nota per la risoluzione di istanze di  Problemi di Soddisfacimento
 * di Vincoli (csp) come Simulated Annealing
 * The Simulated Annealing algorithm loosely models the physical process of heating a material and then slowly lowering the temperature to decrease defects,
 * thus minimizing the system energy.
 *
 * L'iterazione e` composta da diversi passi.
 * Ad ogni step:
 *
 *  - si seleziona casualmente un nodo
 *  - si modifica il valore assegnato al nodo, tenendo traccia del valore precedente
 *  - si esegue un test:
 * pm=exp(-delta * T^(-1)), che restituisce un valore compreso tra 0 e 1, dove delta e`
 * l'incremento del costo causato dalla variazione di valore del nodo. Poiche` all'inizio del
 * processo T e` grande, pm sara` vicino a 1 e quindi e` probabile che la configurazione cambi. Al
 * termine della procedura T assume un valore piccolo, e quindi anche pm tende a 0; non si verificano
 * mutamenti di configurazione.
 *
 * Se il test non e` superato viene ripristinato il valore precedente del nodo.
 *
 * Il parametro di controllo (il cui omologo nel processo di ricottura e` la temperatura) viene quindi
 * aggiornato secondo il tipo di caduta selezionato.
 * Questi cicli vengono ripetuti fino a kMax passi o finche` non si trova una soluzione a costo nullo.
 */
public class Chimera implements _Solver
{
    /**
     * Fixed debug level; nothing in this class reads it.
     */
    private final static int debug = 2;
    protected HashSet <_Nodo> nodi;
    protected HashSet <_Vincolo> vincoli;
    _Istanza istanza;        // istanza del problema
    int costo;        // costo della soluzione attuale
    /**
     * Stays -1 until solve finishes, then holds the number of steps taken.
     */
    int passi = -1;
    int start = -1;
    long inizio;         // inizio esecuzione
    long fine;           // fine esecuzione
    /**
     * Il minimo costo raggiunto: randomInit lo pone al costo iniziale, e scende solo quando una
     * mossa porta il costo sotto di esso.
     */
    int minValue = 100000;
    /**
     * solve overwrites this with the stimaT estimate. update then reads T as the fixed starting
     * temperature for the exp-inv and broken schedules.
     */
    public double T = 1000;
    public double TLow = 0;
    public int nextStep = 0;
    public int deltaZero = 0;
    public int caduta = 0; //posso scegliere tra cinque tipi di discesa

    /**
     * Maps schedule names to the case numbers in update. Unknown names fall back to 0, which is
     * the default branch.
     */
    public static final Hashtable<String,Integer> tipicaduta;
    static
    {
        tipicaduta = new Hashtable<String,Integer>();
        tipicaduta.put("expinv",0);
        tipicaduta.put("spezzata",1);
        tipicaduta.put("lineare",2);
        tipicaduta.put("log",3);
        tipicaduta.put("exp",4);
    }

    /**
     * Used only by the logarithmic schedule. For example, at k=0 it gives 1/(0.0048*ln 2), about
     * 300.6.
     */
    private double alpha = 0.0048;
    public double discesa = 1; //variabile implementata al fine di sviluppare la caduta lineare. E` il decremento di temperatura del ciclo
    private int kMax = 32000;

    public Chimera()
    {

    }

    public Chimera(double temperatura, double discesa, double low)
    {
        T = temperatura;
        this.discesa = discesa;
        TLow = low;
    }

    public void setUp(_Istanza i)
    {
        istanza = i;
        nodi = i.elencoNodi();
        vincoli = i.elencoVincoli();
    }

    /**
     * Inizializzazione casuale della griglia
     * Genera una soluzione random, in mancanza di di una soluzione iniziale superficialmente ammissibile.
     */
    public void randomInit()
    {
        System.out.println("Inizializzazione casuale.");
        Iterator<_Nodo> it = nodi.iterator();
        _Nodo nodo = null;
        while(it.hasNext())
        {
            try
            {
                nodo = it.next();
                // A node whose change throws is skipped and keeps the value it already had.
                nodo.setAnotherRandomValidValue();
            } catch(java.util.concurrent.BrokenBarrierException ex) {}
        }
        // calcola il costo per la soluzione iniziale
        costo = istanza.calcolaCosto();
        passi = -1;
        minValue = costo;
        // start records the cost of the random initial configuration for the Responso.
        start = costo;
    }

//-------- metodi principali di soluzione

    /**
     * Risolve l'istanza con il Simulated Annealing, fermandosi a costo nullo o dopo kMax passi.
     */
    public Responso solve(_Istanza I)
    {
        System.out.println("Avvio della procedura di risoluzione");
        setUp(I);
        // setUp must come first, because randomInit reads nodi and istanza.
        randomInit ();
        inizio = System.currentTimeMillis();
        int costoPrecedente = this.costo;

        // effettua la ricerca (plain SA)
        int k=0;
        int mink = 0;
        _Nodo n = null;
        boolean ripeti = false;
        int valorePrecedente = -1;
        int delta = 0;
        double probab = -1;
        Random rnd = new Random();
        // The trial moves in stimaT are each undone, so the configuration and costo from
        // randomInit are unchanged afterwards.
        double temperatura = stimaT(1000,0.8);
        T = temperatura;
        System.out.println("Temperatura è stata stimata in "+temperatura+" con alpha: "+ alpha);
        try
        {
            // The bound is inclusive, so up to kMax+1 moves are tried.
            while (k <= kMax)
            {
                // choose a random node from the current solution
                do
                {
                    try
                    {
                        ripeti = false;
                        n = randomNodo();
                        valorePrecedente = n.valore();
                        switch(nextStep)
                        {
                            case 1:
                                n.setAnotherRandomValidValue();
                                break;
                            default:
                                n.setNextValue();
                                break;
                        }
                    } catch(java.util.concurrent.BrokenBarrierException ex)
                    {
                        ripeti=true;
                    }
                } while (ripeti);
                // The cost is recomputed over the whole instance after every move.
                costo = this.istanza.calcolaCosto();
                if (costo == 0)
                {
                    minValue = 0;
                    // Leaves the loop through the catch below, which builds the successful
                    // Responso.
                    throw (new ResultOkException());
                }
                // controlla se la nuova soluzione e` migliore di quella precedente
                delta = costo - costoPrecedente;
                // An improving move is always accepted; minValue and mink change only when it goes
                // below the lowest cost reached so far.
                if (delta < 0)
                {
                    costoPrecedente = costo;
                    if (costo < minValue)
                    {
                        minValue = costo;
                        mink = k;
                    }
                } else
                {
                    // In aside mode, moves of equal cost are accepted without a draw. In random
                    // mode they reach the draw, where exp(0)=1 exceeds every nextDouble, so they
                    // are accepted too.
                    if (delta == 0 && deltaZero == 0)
                    {
                        costoPrecedente = costo;
                    }
                    else
                    {
                        // Example: delta 2 at temperatura 4 gives exp(-0.5), about 0.61. At
                        // temperatura 0 the exponent is minus infinity, probab is 0, and no worse
                        // move is accepted.
                        probab = Math.exp(-delta/(temperatura));
                        if (rnd.nextDouble()<probab)
                        {
                            costoPrecedente = costo;
                        }
                        else
                        {
                            // ripristina lo stato precedente
                            n.set(valorePrecedente);
                            // costo is restored together with the node value, so getStato matches
                            // the current configuration.
                            costo = costoPrecedente;
                        }
                    }
                }
                k++;
                // k is already incremented here, so the schedules see k starting from 1. The
                // temperature never goes below TLow.
                temperatura = Math.max(update(temperatura,k), TLow);
                fine = System.currentTimeMillis();
            }
        } catch (ResultOkException ex)
        {
            System.out.println("Soluzione trovata dopo " +k+" passi");
            passi = k;
            fine = System.currentTimeMillis();
            minValue = 0;
            // On success both step counts are the step at which zero cost was reached.
            return new Responso(getTempo(),true,minValue, passi,passi,start,istanza);
        }
        passi = k;
        System.out.println("Finita l'esecuzione");
        // mink is the step at which the lowest cost was reached.
        return new Responso(getTempo(),false, minValue,mink,passi,start,istanza);
    }
    /**
     * Seleziona casualmente un nodo dall'elenco di quelli presenti nella soluzione
     *
     * @return il nodo selezionato
     */
    private _Nodo randomNodo()
    {
        Random rnd = new Random();
        // nextInt throws IllegalArgumentException when nodi is empty.
        int posizione = rnd.nextInt(nodi.size());
        Iterator <_Nodo>  i = nodi.iterator();
        _Nodo n = null;
        // This makes posizione+1 calls to next, so it returns the element at 0-based position
        // posizione in iteration order.
        for (int j=0; j<=posizione; j++)
        {
            n=i.next(); //avanza nel cursore fino alla posizione estratta
        }
        return n;
    }

    /**
     * Returns the next temperature. The broken, linear and geometric schedules work from the
     * current value, while log and exp-inv recompute it from k alone.
     */
    private double update(double temperatura, int k)
    {
        double diminuisci = 0;
        switch(caduta)
        {
            case 1:
                // caduta spezzata
                if (k < T/2)
                {
                    diminuisci = discesa;
                } else if (k >= T/2 && k < (T*0.0))
                {
                    diminuisci = discesa/2;
                } else
                {
                    diminuisci = discesa/10;
                }
                return temperatura-diminuisci;
            case 2:
                //caduta lineare
                return temperatura-discesa;
            case 3:
                //caduta logaritmica
                return (1/(alpha*(Math.log(k+2))));
            case 4:
                //caduta esponenziale
                return temperatura * 0.95;
            default:
                //caduta exp-inv
                return (T*(Math.exp(-k/(8*T))));
        }
    }

    public int getStato()
    {
        return costo;
    }

    public int getPassi()
    {
        return passi;
    }

    public long getTempo()
    {
        // Whole seconds, truncated. fine is updated on every step, so the value is meaningful only
        // once solve has run.
        return ((fine - inizio)/1000);
    }

    public String response()
    {
        String response = "Istanza ";
        response += (costo == 0 ? "risolta" : "non risolta");
        response += " con minimo costo raggiunto di "+minValue;
        response += " in "+getTempo()+" secondi";
        response += " con " + getPassi()+" iterazioni";
        return response;
    }

    //stampa piccola della soluzione
    public String miniResponse()
    {
        String response = "minCosto:"+costo +"\n"+"sec:"+getTempo() +"\n"+"passi:"+getPassi();
        return response;
    }

    public _Istanza getIstanza()
    {
        return istanza;
    }

    public void setCaduta(String caduta)
    {
        // A null name throws here, because Hashtable does not accept null keys.
        if (tipicaduta.containsKey(caduta))
        {
            this.caduta = tipicaduta.get(caduta);
        }
        else
        {
            System.out.println("Ooops, non riconosco: \""+caduta+"\", prendo quella di default");
            this.caduta = 0;
        }
        System.out.println("Caduta selezionata: "+ caduta + " (" + this.caduta + ")");
    }

    public void setNextStep(String nextStep)
    {
        // Any value other than "aside" selects random mode, and a null value throws.
        if (nextStep.equals("aside"))
        {
            this.nextStep = 0;
            deltaZero = 0;
            System.out.println("NextStep: aside");
        } else
        {
            this.nextStep = 1;
            deltaZero=1;
            System.out.println("NextStep: random");
        }

    }

    public void setTLow(double TLow)
    {
        this.TLow = TLow;
    }

    public void setT(double T)
    {
        this.T = T;
    }

    public void setDiscesa(double discesa)
    {
        this.discesa = discesa;
    }

    public void setkmax(int kmaxV)
    {
        kMax = kmaxV;
    }

    /**
     * Stima la temperatura iniziale come media dei delta positivi divisa per -ln(prob)
     */
    public double stimaT(int numCicli, double prob)
    {
        int count = 0;
        int deltaSum = 0;
        for(int i=0; i<numCicli; i++)
        {
            _Nodo n = null;
            boolean ripeti=false;
            int valorePrecedente = -1;
            int delta = 0;
            int costoIniziale = costo; // il costo lasciato da randomInit, ripristinato dopo ogni mossa
            do
            {
                try
                {
                    ripeti = false;
                    n = randomNodo();
                    valorePrecedente = n.valore();
                    switch(nextStep)
                    {
                        case 1:
                            n.setAnotherRandomValidValue();
                            break;
                        default:
                            n.setNextValue();
                            break;
                    }
                } catch(java.util.concurrent.BrokenBarrierException ex)
                {
                    ripeti = true;
                }
            } while (ripeti);
            delta = istanza.calcolaCosto()-costoIniziale;
            // Each trial move is undone, so the estimate leaves the configuration as it found it.
            n.set(valorePrecedente);
            if (delta>0)
            {
                count=count+1;
                deltaSum += delta;
            }
        }
        return (-((double)deltaSum/count) / Math.log(prob));
    }
}
