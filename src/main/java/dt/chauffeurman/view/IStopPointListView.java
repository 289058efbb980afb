/*
 * Base view plus filling a StopPoints list, callbacks for stop-point status and trip-stop success,
 * and closing the fragment.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.StopPoints;

import java.util.List;

public interface IStopPointListView extends IBaseView {
    void fillStopPointList(List<StopPoints> stopPointsList);
    void OnStopPointStatusChangeSuccess();

    void OnTripStopSuccess();

    void closeFragment();
}
