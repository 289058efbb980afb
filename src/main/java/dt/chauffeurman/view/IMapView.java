/*
 * Base view plus one method that receives a single VehicleMonitor, where IHomeFragmentView takes a
 * list.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.VehicleMonitor;

public interface IMapView extends IBaseView {
    void showVehicleLocation(VehicleMonitor vehicle);
}
