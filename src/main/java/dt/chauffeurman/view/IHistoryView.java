/*
 * Base view plus a VehicleHistory list, without the date string that IHistoryFragmentView adds.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.VehicleHistory;

import java.util.List;

public interface IHistoryView extends IBaseView {
    void showHistory(List<VehicleHistory> history);
}
