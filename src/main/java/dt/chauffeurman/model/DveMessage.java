/*
 * Gson-exposed message record: subject and description text, four reply strings, two int settings
 * and a long key, with no behaviour beyond public fields.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class DveMessage {

   @Expose public String MessageSubject;

   @Expose public String MessageDescription;

   @Expose public String Reply1;

   @Expose public String Reply2;

   @Expose public String Reply3;

   @Expose public String Reply4;

   @Expose public int DeviceCommandUno;

   @Expose public int DeviceMessageDisplayDurationInSeconds;

   @Expose public long MessageToVehicleUno;
}
