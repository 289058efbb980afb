/*
 * Fetches the list of job statuses for the logged-in user's preferred region, department, section
 * and unit and hands it to the view. Unlike the booking presenters, it sends no time window, only
 * Condition 0 and FlightTypeUno 0. The call shows a progress dialog. Both callbacks hide it and
 * stop swipe refresh before passing on the list or an error message.
 */
package dt.chauffeurman.presenter;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.JobStatus;
import dt.chauffeurman.view.IBookingStatusFragmentView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingStatusFragmentPresenter extends BasePresenter<IBookingStatusFragmentView> {

    public BookingStatusFragmentPresenter(IBookingStatusFragmentView mView, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(mView, chauffeurApiService, appComponent);
    }

    /**
     * This method to get job status list
     */
    public void getJobStatus() {

        //if internet not connected then return
        if (!isDeviceOnline()) return;

        JsonObject jsonObject = new JsonObject();
        // The user's ids are read without a logged-in check, so a user must be present in the
        // session.
        jsonObject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObject.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObject.addProperty("SectionUno", getLoggedInUser().PreferredSectionUno);
        jsonObject.addProperty("UnitUno", getLoggedInUser().PreferredUnitUno);
        jsonObject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObject.addProperty("Condition", 0);
        jsonObject.addProperty("FlightTypeUno", 0);

        // Shown before the request; both callbacks hide it again.
        mView.showProgressDialog();

        chauffeurApiService.GetJobStatus(getRequestBody(jsonObject)).enqueue(new Callback<List<JobStatus>>() {
            @Override
            public void onResponse(Call<List<JobStatus>> call, Response<List<JobStatus>> response) {
                // mView is used without a null check, so the view is expected to still be attached
                // when the reply arrives.
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);

                // Success is judged on the HTTP status only, so a null body is passed to
                // setJobStatusList unchanged.
                if (response.isSuccessful()) {
                    mView.setJobStatusList(response.body());
                } else {
                    // This class does not override onError, so the base version runs, hiding the
                    // dialog again and showing its fixed text.
                    onError();
                }
            }

            @Override
            public void onFailure(Call<List<JobStatus>> call, Throwable t) {
                mView.hideProgressDialog();
                mView.showSwipeRefreshProgress(false);
                mView.showErrorMessage(appComponent.getContext().getString(R.string.message_error_occurred));
            }
        });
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
