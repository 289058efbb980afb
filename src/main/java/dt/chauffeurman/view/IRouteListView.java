/*
 * Base view plus filling a Trips list and a start callback for each trip.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Trips;

import java.util.List;

public interface IRouteListView extends IBaseView {
    void fillRouteList(List<Trips> tripsList);

    void onTripStart(Trips trip);
}
