/*
 * Requests bookings for the logged-in user's preferred organisational units within an hour-offset
 * time window and passes the list to the view. The body matches the one built by the other booking
 * presenters and adds FlightTypeUno set to 0. getBookings shows a progress dialog before sending
 * the request. Both the success and the failure callback hide that dialog and stop the
 * swipe-refresh spinner before reporting the outcome.
 */
package dt.chauffeurman.presenter;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.view.IBookingFragmentView;
import dt.commons.utils.TimeUtils;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingFragmentPresenter extends BasePresenter<IBookingFragmentView> {

    public BookingFragmentPresenter(IBookingFragmentView mView, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(mView, chauffeurApiService, appComponent);
    }

    /**
     * This method to get a list of current orders
     */
    public void getBookings(int Start, int End) {

        //if internet not connected then return
        if (!isDeviceOnline()) return;

        // Offsets are hours relative to now. Start -12 and End 12, for example, span the twelve
        // hours either side of the present.
        DateTime StartDate = calculateTime(Start);
        DateTime EndDate = calculateTime(End);

        JsonObject jsonObject = new JsonObject();
        // The user's ids are read without a logged-in check, so a logged-in user is a precondition
        // of this call.
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("SectionUno", getLoggedInUser().PreferredSectionUno);
        jsonObject.addProperty("UnitUno", getLoggedInUser().PreferredUnitUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("StartTime", TimeUtils.ToEpochTime(StartDate));
        jsonObject.addProperty("EndTime", TimeUtils.ToEpochTime(EndDate));
        jsonObject.addProperty("Condition", 0);
        // Sent as 0 alongside Condition 0, in addition to the fields in the plain booking request.
        jsonObject.addProperty("FlightTypeUno", 0);

        mView.showProgressDialog();

        chauffeurApiService.GetBookings(getRequestBody(jsonObject)).enqueue(new Callback<List<Order>>() {
            @Override
            public void onResponse(Call<List<Order>> call, Response<List<Order>> response) {
                // The callbacks use mView directly, so they expect the view to still be attached
                // when the reply comes back.
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);

                // Success is judged on the HTTP status alone, so a successful reply with a null
                // body is passed on as null.
                if (response.isSuccessful()) {
                    mView.setBookingsList(response.body());
                } else {
                    // The overridden onError only shows the message, because the dialog and
                    // spinner were already stopped above.
                    onError();
                }
            }

            @Override
            public void onFailure(Call<List<Order>> call, Throwable t) {
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
            }
        });
    }

    /**
     * Returns now plus the given hours, whatever the sign; for example, -3 gives three hours ago.
     */
    public DateTime calculateTime(int hours) {
        DateTime date = new DateTime();
        date.withYear(2000);
        if (hours > 0) {
            return date.plusHours(hours);
        } else {
            return date.plusHours(hours);
        }
    }

    @Override
    public void onError() {
        mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
