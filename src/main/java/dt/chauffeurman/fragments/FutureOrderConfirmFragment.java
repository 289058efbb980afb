/*
 * Lets the user move a selected future order to a new pickup date and time, then confirm it.
 * initViewsAndListeners reads the order from the app component's chauffeur utils and shows its
 * details, landmark and current pickup time. Tapping the spinner or the pickup label opens a date
 * picker, then a time picker. onDateSet and onTimeSet share the picked year, month and day through
 * fields and build selPickDateTime, and onTimeSet asks the presenter to check vehicle and driver
 * availability. The submit button asks for confirmation, then passes the order, selPickDateTime
 * and the edited landmark to the presenter's updateFutureBooking.
 */
package dt.chauffeurman.fragments;

import android.text.format.DateUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.FutureBookingActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.FutureOrderConfirmPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.IFutureOrderConfirmView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class FutureOrderConfirmFragment extends BaseFragment implements
        IFutureOrderConfirmView, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    @Inject
    FutureOrderConfirmPresenter futureOrderConfirmPresenter;
    /**
     * The new pickup moment. onDateSet sets it to midnight of the chosen date, and onTimeSet
     * replaces it with the chosen hour and minute. It is assigned only by those two callbacks, and
     * the submit dialog sends whatever it holds at that moment.
     */
    DateTime selPickDateTime;
    /**
     * The date from the last onDateSet, kept so onTimeSet can rebuild the full date-time.
     * monthOfYear keeps the picker's zero-based month.
     */
    int dayOfMonth;
    int monthOfYear;
    int year;
    /**
     * The order's existing pickup time. It is used only for the "Current Pickup Time" label and is
     * never sent to the presenter.
     */
    DateTime jobPickDateTime;
    @BindView(R.id.futureBookingSpinner)
    MaterialSpinner mFutureBookingSpinner;
    @BindView(R.id.futureBookingSubmitBtn)
    TypeFacedButton mFutureBookingSubmitBtn;
    @BindView(R.id.futureBookingPickupTime)
    TypeFacedTextView mFutureBookingPickupTime;
    @BindView(R.id.pickupLandmarkEt)
    TypeFacedEditText mPickupLandmarkEt;
    @BindView(R.id.futureBookingDetails)
    TypeFacedTextView mFutureBookingDetails;
    /**
     * The order being edited, taken once from chauffeur utils in initViewsAndListeners. Every
     * presenter call in this fragment receives it.
     */
    ResOrder selResOrder;

    @Override
    public void onResume() {
        super.onResume();
        ((FutureBookingActivity) getActivity()).setTitle("CONFIRM FUTURE BOOKING");
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViewsAndListeners() {
        // The order must already have been selected in chauffeur utils, because its fields are
        // read straight away below.
        selResOrder = getAppComponent().getChauffeurUtils().getSelectedFutureResOrder();
        // Appending an empty string turns the landmark into text whatever its declared type is.
        mPickupLandmarkEt.setText(selResOrder.PickUpLandMark + "");
        mFutureBookingDetails.setText(selResOrder.getOrderTextToBeDisplayed());
        // PickUpTime is in seconds and Joda expects milliseconds. The long literal keeps the
        // product in long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int
        // overflow.
        jobPickDateTime = new DateTime(selResOrder.PickUpTime * 1000L);
        // Tapping the spinner starts the same date-then-time flow as tapping the pickup label.
        mFutureBookingSpinner.setOnClickListener(v -> showDatePicker());
        updatePickupTime("Current Pickup Time: " + Constants.dateFmt.print(jobPickDateTime));
    }

    @OnClick(R.id.futureBookingSubmitBtn)
    public void onFutureBookingSubmit() {
        // Pressing "Confirm" sends the update, and "No" only closes the dialog.
        MaterialDialog md = new MaterialDialog.Builder(getActivity())
                .title("Future Booking")
                .content("Confirm Booking for the selected date?")
                .positiveText("Confirm")
                .onPositive((materialDialog, dialogAction) -> {
                    // The landmark text is read when Confirm is pressed, so edits made up to that
                    // point are included.
                    futureOrderConfirmPresenter.updateFutureBooking(selResOrder, selPickDateTime, mPickupLandmarkEt.getText().toString());
                })
                .negativeText("No")
                .build();
        md.show();
    }

    @OnClick(R.id.futureBookingPickupTime)
    public void onPickTimeClick() {
        showDatePicker();
    }

    public void showDatePicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.autoDismiss(true);
        datePickerDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
        // A minimum of now blocks every earlier day, so past dates cannot be chosen.
        datePickerDialog.setMinDate(Calendar.getInstance());
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    public void showTimePicker() {
        // The picker opens at the current hour and minute in 24-hour mode.
        Calendar mcurrentTime = Calendar.getInstance();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                mcurrentTime.get(Calendar.HOUR_OF_DAY),
                mcurrentTime.get(Calendar.MINUTE),
                true);
        // When the chosen date is today, times before the current minute are blocked, so at 14:35
        // the earliest pick is 14:35.
        if (DateUtils.isToday(selPickDateTime.getMillis())) {
            // The seconds argument is 0, so only the hour and minute set the limit.
            timePickerDialog.setMinTime(mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), 0);
        }
        timePickerDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
        timePickerDialog.show(getFragmentManager(), "TimePickerDialog");
    }

    @Override
    protected BasePresenter getPresenter() {
        return futureOrderConfirmPresenter;
    }

    @Override
    public void showProgressDialog(String msg) {
        ((FutureBookingActivity) getActivity()).showWaitDialog(msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(msg, getActivity());
    }

    @Override
    public void showProgressDialog() {
        ((FutureBookingActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((FutureBookingActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_orderconfirm;
    }

    /**
     * Fills the spinner with names supplied by the presenter.
     */
    @Override
    public void populateAttachSpinner(List<String> attachNames) {
        mFutureBookingSpinner.setItems(attachNames);
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        // The picker's months run from 0 to 11 and Joda's run from 1 to 12, so March arrives as 2
        // and is stored as 3. The midnight value gives showTimePicker a date for its today check.
        selPickDateTime = new DateTime(this.year, this.monthOfYear + 1, this.dayOfMonth, 0, 0);
        // The time picker must come after this assignment, because showTimePicker reads
        // selPickDateTime.
        showTimePicker();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        selPickDateTime = null;
        // This rebuilds from the stored day fields instead of from the previous value. For
        // example, 2 (March) 10 with 14:30 becomes 10 March 14:30.
        selPickDateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, hourOfDay, minute);
        updatePickupTime("Updated Pickup Time: " + Constants.dateFmt.print(selPickDateTime));
        // Every new time choice triggers an availability check, called with an empty third
        // argument.
        futureOrderConfirmPresenter.checkVehicleDriverAvailability(selResOrder, selPickDateTime, "");
    }

    void updatePickupTime(String tempDate) {
        mFutureBookingPickupTime.setText(tempDate);
    }
}
