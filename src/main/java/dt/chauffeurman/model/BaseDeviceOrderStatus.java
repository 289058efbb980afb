/*
 * Database-backed order status record holding its key, the key of the next status, a name, a
 * display colour and whether a driver may change it.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseDeviceOrderStatus extends BaseModel {
    @Expose
    public int DeviceOrderStatusUno;
    @Expose
    public int NextDeviceOrderStatusUno;
    @Expose
    public String DeviceOrderStatusName;
    @Expose
    public String DisplayColorCode;
    @Expose
    public boolean IsDriverStatusChangeEnabled;
}
