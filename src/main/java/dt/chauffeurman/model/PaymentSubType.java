/*
 * Pairs a payment sub-type number with its name for Gson mapping.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class PaymentSubType {

    @Expose
    public int PaymentSubTypeUno;

    @Expose
    public String PaymentSubTypeName;
}
