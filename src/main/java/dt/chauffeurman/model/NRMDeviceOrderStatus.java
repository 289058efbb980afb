/*
 * Storable model with no members of its own; its columns come from BaseDeviceOrderStatus.
 */
package dt.chauffeurman.model;

import com.raizlabs.android.dbflow.structure.Model;

public class NRMDeviceOrderStatus extends BaseDeviceOrderStatus implements Model {}
