/*
 * Plain holder pairing a salesman identifier, kept as text, with a name.
 */
package dt.chauffeurman.model;

public class SalesMan
{
    public String SalemanUno;
    public String SalesmanName;
}
