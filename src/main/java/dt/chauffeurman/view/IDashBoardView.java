/*
 * Base view plus one update taking a Chauffeur and an isFleetLogin flag.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Chauffeur;

public interface IDashBoardView extends IBaseView {

    void updateDriverInfo(Chauffeur chauffeur, boolean isFleetLogin);
}
