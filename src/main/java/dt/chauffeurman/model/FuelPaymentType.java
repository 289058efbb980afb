/*
 * Plain pair of a fuel payment type's numeric key and display name, both set once through the
 * constructor.
 */
package dt.chauffeurman.model;

public class FuelPaymentType {
    public int FuelPaymentTypeUno;
    public String FuelPaymentTypeName;
    public FuelPaymentType(int FuelPaymentTypeUno,String FuelPaymentTypeName){
        this.FuelPaymentTypeUno=FuelPaymentTypeUno;
        this.FuelPaymentTypeName=FuelPaymentTypeName;

    }
}
