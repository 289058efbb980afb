/*
 * A message for the device, with its key and a type number, mapped by Gson.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class DeviceMessage{
    @Expose
    public int DeviceMessageUno;
    @Expose
    public int MessageTypeUno;
    @Expose
    public String DeviceMessage;
}
