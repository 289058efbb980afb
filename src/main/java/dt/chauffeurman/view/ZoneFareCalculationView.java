/*
 * Base view plus one update carrying a deviated flag and a FareAfterRouteDeviation.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.FareAfterRouteDeviation;

public interface ZoneFareCalculationView extends IBaseView {
    void updateZoneDeviatedCharge(boolean deviated, FareAfterRouteDeviation fare);
}
