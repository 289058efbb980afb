/*
 * Same vehicle-list shape as the other vehicle views, typed to OutsourceVehicle, plus a
 * dispatch-success callback.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.OutsourceVehicle;

import java.util.List;

public interface IOutsourceVehiclesView extends IBaseView {
    void showSwipeRefreshProgress(Boolean value);

    void setAllVehicleList(List<OutsourceVehicle> vehicles);

    void onDispatchedSuccess();
}
