/*
 * Base view plus one method that takes a VehicleHistory list along with a pickedDate string.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.VehicleHistory;

import java.util.List;

public interface IHistoryFragmentView extends IBaseView {
    void showHistoryList(List<VehicleHistory> vehicleHistryList, String pickedDate);
}
