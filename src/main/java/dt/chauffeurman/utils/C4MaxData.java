/*
 * Plain mutable holder of five public fields, with no behaviour or checks.
 */
package dt.chauffeurman.utils;

public class C4MaxData {
    public int seat;
    public double speed;
    public long tick;
    public int ign;
    public double km;
}
