/*
 * Gson-mapped reply to an order insert: a success flag and error text, the new order's key and
 * document number, its dispatch state and a merchant reference.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class InsOrder {
    @Expose
    public String StringResult;
    @Expose
    public boolean Status;
    @Expose
    public String ErrorMessage;
    @Expose
    public int OrderUno;
    @Expose
    public boolean IsDispatched;
    @Expose
    public String DocumentNumber;
    @Expose
    public String Merchant_reference;
}
