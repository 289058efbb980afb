/*
 * Passes a vehicle-history list to the fragment view together with the logged-in user's attachment
 * path, and polls location while the fragment is resumed. onResume and onPause start and stop the
 * injected poller without calling the base versions, and each fix is only stored in mLocation.
 * onError shows the generic error string.
 */
package dt.chauffeurman.presenter;

import android.location.Location;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.VehicleHistory;
import dt.chauffeurman.view.IHistoryFragmentView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.LocationPoller;

import java.util.List;

public class HistoryFragmentPresenter extends BasePresenter<IHistoryFragmentView> implements LocationInterface {

    Location mLocation;
    LocationPoller locationPoller;

    public HistoryFragmentPresenter(
            IHistoryFragmentView view,
            ChauffeurApiService apiService,
            AppComponent component,
            LocationPoller locationPoller) {
        super(view, apiService,component);

        this.locationPoller = locationPoller;

    }

    @Override
    public void onResume() {

        // The base onResume is not called here; only polling starts.
        locationPoller.startPolling(this);

    }

    @Override
    public void onPause() {

        // The base onPause is not called either; polling stops so no fixes arrive while paused.
        locationPoller.stopPolling();

    }

    @Override
    public void onLocationChanged(Location location) {

        mLocation = location;

    }

    @Override
    public void onError() {
        mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
    }

    /**
     * Fetches nothing: it forwards the given list with the user's AttachmentPath to the view.
     */
    public void getHistoryList(List<VehicleHistory> vehicleHistories) {
        ((IHistoryFragmentView) mView)
                .showHistoryList(vehicleHistories, getLoggedInUser().AttachmentPath);
    }
}
