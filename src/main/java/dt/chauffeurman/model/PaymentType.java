/*
 * A Gson-mapped payment type holding its sub-type, customer and corporate-assignment links and the
 * card-validation settings ValidateCardNo and CardStartNo; it has no methods.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class PaymentType {

    @Expose
    public int PaymentTypeUno;

    @Expose
    public String PaymentTypeName;

    @Expose
    public int PaymentSubTypeUno;

    @Expose
    public int CustomerUno;

    @Expose
    public int CorporateAssignmentForUno;

    @Expose
    public String CorporateAssignmentForName;

    @Expose
    public boolean ValidateCardNo;

    @Expose
    public int CardStartNo;
}
