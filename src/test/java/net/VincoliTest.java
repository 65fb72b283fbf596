package net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VincoliTest
{
    @Test
    void costoDelVincoloUnario()
    {
        NodoTempo t = new NodoTempo("1");
        VincoloUnario vincolo = new VincoloUnario("u1", t, 10, 20, 4);
        assertEquals(4, vincolo.costo());    // nodo non assegnato: costa le mezz'ore richieste
        t.set(12);
        assertEquals(0, vincolo.costo());
        t.set(18);
        assertEquals(1, vincolo.costo());    // finisce alla 21
        t.set(8);
        assertEquals(2, vincolo.costo());
        VincoloUnario soloNome = new VincoloUnario("u2");
        soloNome.add(t);    // il nodo si aggiunge dopo, come dice il costruttore
        assertEquals(7, soloNome.costo());    // finestra [0,0]: parte alla 8 e finisce alla 7
    }

    @Test
    void costoDelVincoloNArio()
    {
        VincoloNArio vincolo = new VincoloNArio("n1", 1, 1000);
        assertEquals(0, vincolo.costo());    // senza nodi
        NodoGeneratore g1 = new NodoGeneratore("1"), g2 = new NodoGeneratore("2");
        NodoTempo t1 = new NodoTempo("1"), t2 = new NodoTempo("2");
        lega(vincolo, g1, t1, 600, 4);
        lega(vincolo, g2, t2, 600, 2);
        g1.set(1);
        g2.set(1);
        assertEquals(-5000, vincolo.costo());    // un nodo tempo non assegnato
        t1.set(10);
        t2.set(12);
        assertEquals(400, vincolo.costo());    // 1200 W nelle mezz'ore 12 e 13
        g2.set(2);
        assertEquals(0, vincolo.costo());    // il secondo frigorifero passa a un altro generatore
        t1.set(46);
        assertEquals(2, vincolo.costo());    // due mezz'ore oltre la 47
    }

    private static void lega(VincoloNArio vincolo, NodoGeneratore g, NodoTempo t, int watt, int durata)
    {
        vincolo.addCoupleGT(g, t);
        vincolo.addConsuma(t, watt);
        vincolo.addDura(t, durata);
        vincolo.add(g);
        vincolo.add(t);
    }
}
