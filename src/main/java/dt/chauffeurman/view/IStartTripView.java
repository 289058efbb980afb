/*
 * Base view plus two OnTripStartedSuccess overloads, one taking a boolean and one taking a Trips.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Trips;

public interface IStartTripView extends IBaseView {
    void OnTripStartedSuccess(boolean started);
    void OnTripStartedSuccess(Trips trip);
}
