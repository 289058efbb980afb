/*
 * A persistable DBFlow model whose fields come from BaseDeviceOrderStatus; DeviceOrderStatus_Table
 * maps it to SQLite.
 */
package dt.chauffeurman.model;

import com.raizlabs.android.dbflow.structure.Model;

public class DeviceOrderStatus extends BaseDeviceOrderStatus implements Model {
}
