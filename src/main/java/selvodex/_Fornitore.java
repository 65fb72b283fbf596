/*
 * Power supplier contract: peak power and an identifier, as Generatore implements.
 */
package selvodex;

public interface _Fornitore {
    public int piccoMassimo();
    public int id();
}
