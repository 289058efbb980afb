/*
 * Sends a request that assigns a chosen vehicle to an order and routes the server's answer to the
 * confirm-vehicle dialog view. setDispatchOrderToVehicle builds a JSON body from the order, the
 * vehicle and the logged-in user, shows progress and enqueues the call. The callback hides
 * progress and then shows the dispatch result, the server's error text or a localized
 * failed-booking message. Transport failures go to onError, which shows a generic error string.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DispatchResult;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.view.IConfirmVehicleDialogView;
import dt.commons.utils.Validate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmVehicleDialogPresenter extends BasePresenter<IConfirmVehicleDialogView> {

    /**
     * The same service instance that is handed to the base constructor; the dispatch call goes
     * through this field.
     */
    private final ChauffeurApiService appApiService;

    public ConfirmVehicleDialogPresenter(
            IConfirmVehicleDialogView view,
            ChauffeurApiService apiService,
            AppComponent component) {
        super(view, apiService,component);
        this.appApiService = apiService;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void setDispatchOrderToVehicle(DispatchVehicle dispatchVehicle, Order order) {
        // When offline, nothing is sent and no progress dialog is shown.
        if (!isDeviceOnline())
            return;

        JsonObject param = new JsonObject();
        param.addProperty("OrderUno", order.OrderUno);
        param.addProperty("VehicleUno", dispatchVehicle.VehicleUno);
        param.addProperty("UserUno", getLoggedInUser().UserUno);
        param.addProperty("LanguageUno", getLanguageUno());
        param.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        // Condition comes from the Operation enum's Ignore value, not from a literal.
        param.addProperty("Condition", Operation.Ignore.getValue());

        mView.showProgressDialog();

        appApiService.CDispatchResToVehicle(getRequestBody(param))
                .enqueue(new Callback<DispatchResult>() {

                    @Override
                    public void onResponse(@NonNull Call<DispatchResult> call, @NonNull Response<DispatchResult> response) {
                        // If the app context is gone, the callback returns before touching the
                        // view, because the message branches need the context to load their
                        // strings; the progress dialog is then left as it is.
                        if (appComponent.getContext() == null)
                            return;

                        mView.hideProgressDialog();
                        DispatchResult result = response.body();

                        // If this check fails or the body is null, nothing is shown beyond hiding
                        // progress.
                        if (isValidResponse(response) && result != null) {
                            // The order of choice is: Status true shows the result; otherwise a
                            // non-empty server ErrorMessage is shown; otherwise the localized
                            // failed-booking string is used.
                            if (result.Status)
                                mView.showDispatchResult(result);
                            else if (!Validate.isEmpty(result.ErrorMessage))
                                mView.showErrorMessage(result.ErrorMessage);
                            else
                                mView.onBookingFailed(appComponent.getContext().getString(R.string.message_failed_booking));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DispatchResult> call, @NonNull Throwable t) {
                        // Same context guard as in onResponse, since onError reads the context
                        // without checking it.
                        if (appComponent.getContext() == null)
                            return;
                        mView.hideProgressDialog();
                        onError();
                    }
                });
    }

    @Override
    public void onError() {
        // Loads the string through the app context with no null check, so callers must make sure
        // the context exists, as both callbacks do.
        mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
    }
}
