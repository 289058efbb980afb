/*
 * Order kinds, each paired with a fixed integer from getValue. The numbers do not follow
 * declaration order: FixedOrder has ordinal 3 but value 6, so ordinal() can't stand in for
 * getValue().
 */
package dt.chauffeurman.model;

public enum DeviceOrderType {
    Order(1),
    NRMFromApplication(2),
    NRMFromDevice(3),
    FixedOrder(6),
    TaxiMeter(4),
    TaxiMeterFromApplication(8),
    Chauffeur(5),
    ChauffeurFromApplication(7);
    private final int value;
    DeviceOrderType(int _value){
        this.value = _value;
    }
    public int getValue(){
        return value;
    }
}
