/*
 * Base view plus one method that receives a list of Vehicle models.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Vehicle;

import java.util.List;

public interface IMapMonitorView extends IBaseView {
    void showVehicleList(List<Vehicle> vehicleList);
}
