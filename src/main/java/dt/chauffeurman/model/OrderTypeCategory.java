/*
 * Gives each of ten order categories a fixed number, 1 to 10; getValue returns it, so Package
 * gives 2 while its ordinal is 1.
 */
package dt.chauffeurman.model;

public enum OrderTypeCategory {
    PointtoPoint(1), Package(2), Outstation(3),
    GaragetoGarage(4), SpecialPackage(5), LongTerm(6),
    HotelFixed(7), HotelVariable(8), OtherServices(9),
    Fixedrip(10);
    private final int value;
    OrderTypeCategory(int i) {
        value=i;
    }
    public int getValue(){return value;}
}
