/*
 * Fetches the outsourced vehicles offered for an order and dispatches an order to one of them,
 * reporting each outcome to the attached view. Both requests first check connectivity, build a
 * JSON body and show a progress dialog. They then enqueue an asynchronous Retrofit call whose
 * callback hides the dialog and passes the result either to the view or to error handlers
 * inherited from BasePresenter. Dispatch takes an OutsourceVehicle, such as one from the fetched
 * list, for its company number.
 */
package dt.chauffeurman.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DispatchResult;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.model.OutsourceVehicle;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.view.IOutsourceVehiclesView;
import dt.commons.utils.Validate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutsourceVehiclesPresenter extends BasePresenter<IOutsourceVehiclesView> {

    public OutsourceVehiclesPresenter(IOutsourceVehiclesView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
        this.chauffeurApiService = chauffeurApiService;
    }

    /**
     * No work is done on resume or pause; requests start only from the explicit calls below.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * The filter comes from the logged-in user's preferred region, department, section and unit,
     * plus the order and company, with Condition fixed at 0. When offline it returns without
     * sending anything.
     */
    public void getOutsourceCompanyVehicles(int orderUno) {
        if (!isDeviceOnline())
            return;

        JsonObject parameter = new JsonObject();
        parameter.addProperty("UserUno", getLoggedInUser().UserUno);
        parameter.addProperty("LanguageUno", getLanguageUno());
        parameter.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        parameter.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        parameter.addProperty("SectionUno", getLoggedInUser().PreferredSectionUno);
        parameter.addProperty("UnitUno", getLoggedInUser().PreferredUnitUno);
        parameter.addProperty("OrderUno", orderUno);
        parameter.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        parameter.addProperty("Condition", 0);

        // Hidden again in onResponse only when a view is still attached.
        mView.showProgressDialog();
        chauffeurApiService.GetResBookingOutsourcedVehicles(getRequestBody(parameter))
                .enqueue(new Callback<List<OutsourceVehicle>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<OutsourceVehicle>> call,
                                           @NonNull Response<List<OutsourceVehicle>> response) {
                        // When the view has been detached, the error handler runs instead of the
                        // view being touched.
                        if (mView == null)
                            onError();
                        else {
                            mView.hideProgressDialog();
                            // Also stops the swipe-refresh indicator, so a refresh ends here on
                            // both HTTP success and HTTP error.
                            mView.showSwipeRefreshProgress(false);
                            // A successful response may still carry a null body, and that body is
                            // passed to the view unchanged.
                            if (response.isSuccessful())
                                mView.setAllVehicleList(response.body());
                            else {
                                onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<OutsourceVehicle>> call, @NonNull Throwable t) {
                        // Error reporting is skipped once the application context is gone.
                        if (appComponent.getContext() == null) return;
                        onError();
                    }
                });
    }

    /**
     * The vehicle is sent as free text from outSourceVehicle, while the company number comes from
     * the outsourceVehicle object. Cost and LPO go as empty strings, and Condition uses
     * Operation.Ignore.
     */
    public void DispatchResToOutsourcedVehicle(String outSourceVehicle,
                                               String driverName, String driverMobileNumber, OutsourceVehicle outsourceVehicle,
                                               Order order) {

        if (!isDeviceOnline())
            return;

        JsonObject parameter = getDefaultParameter();
        parameter.addProperty("OrderUno", order.OrderUno);
        parameter.addProperty("DeviceOrderStatusUno", order.DeviceOrderStatusUno);
        parameter.addProperty("OutSourceCompanyUno", outsourceVehicle.OutSourceCompanyUno);
        parameter.addProperty("OutSourceVehicle", outSourceVehicle);
        parameter.addProperty("OutSourceCost", "");
        parameter.addProperty("OutSourceLPO", "");
        parameter.addProperty("OutSourceDriverName", driverName);
        parameter.addProperty("OutSourceDriverMobileNumber", driverMobileNumber);
        parameter.addProperty("Condition", Operation.Ignore.getValue());

        mView.showProgressDialog();
        chauffeurApiService.DispatchResToOutsourcedVehicle(getRequestBody(parameter)).enqueue(new Callback<DispatchResult>() {
            @Override
            public void onResponse(@NonNull Call<DispatchResult> call, @NonNull Response<DispatchResult> response) {
                if (appComponent.getContext() == null) return;
                mView.hideProgressDialog();
                DispatchResult result = response.body();
                // Invalid responses and empty bodies stop here, after the dialog has been hidden.
                if (!isValidResponse(response) || result == null) return;
                // A false Status shows the server's ErrorMessage when present, and otherwise falls
                // back to the generic unsuccessful handler.
                if (result.Status) {
                    mView.onDispatchedSuccess();
                } else {
                    if (!Validate.isEmpty(result.ErrorMessage))
                        mView.showErrorMessage(result.ErrorMessage);
                    else onUnsuccessful();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DispatchResult> call, @NonNull Throwable t) {
                if (appComponent.getContext() == null) return;
                onError();
            }
        });
    }
}
