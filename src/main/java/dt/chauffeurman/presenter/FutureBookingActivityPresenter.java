/*
 * Clears the future-booking state held in ChauffeurUtils when this presenter is destroyed, so the
 * future-order list and the selected reservation order do not outlive the screen.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.IFutureBookingActivityView;

public class FutureBookingActivityPresenter extends BasePresenter<IFutureBookingActivityView> {

    public FutureBookingActivityPresenter(IFutureBookingActivityView view,
                                          ChauffeurApiService apiService,
                                          AppComponent component) {
        super(view, apiService,component);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; both values are set to null.
        getChauffeurUtils().setFutureOrders(null);
        getChauffeurUtils().setSelectedFutureResOrder(null);
    }
}
