/*
 * Plain holder for tariff id, distance, total amount and elapsed time, all kept as strings.
 */
package dt.chauffeurman.activity;

public class TaximeterData {
    public String tariffId;
    public String km;
    public String totalAmount;
    public String elapsedTime;
}
