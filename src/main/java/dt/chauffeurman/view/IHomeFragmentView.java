/*
 * Swipe-refresh toggle and list setter like the vehicle fragment views, but typed to
 * VehicleMonitor instead of DispatchVehicle.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.VehicleMonitor;

import java.util.List;

public interface IHomeFragmentView extends IBaseView {

    void showSwipeRefreshProgress(Boolean value);

    void setAllVehicleList(List<VehicleMonitor> vehicles);
}
