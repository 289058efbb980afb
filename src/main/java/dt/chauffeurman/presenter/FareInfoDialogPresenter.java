/*
 * Presenter for the fare-info dialog with no requests of its own: onResume and onPause do nothing,
 * and onError shows the generic error string from resources.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.IFareInfoDialogView;

public class FareInfoDialogPresenter extends BasePresenter<IFareInfoDialogView> {

    public FareInfoDialogPresenter(IFareInfoDialogView view, ChauffeurApiService apiService, AppComponent appComponent) {
        super(view, apiService, appComponent);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onError() {
        // Reads the app context without a null check.
        mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
    }
}
