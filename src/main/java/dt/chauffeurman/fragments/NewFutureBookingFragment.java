/*
 * Rebooks the currently selected ResOrder for a later pickup time. initViewsAndListeners loads
 * that order from the app component's ChauffeurUtils, fills the landmark and keeps the original
 * pickup time. Spinner position 1 picks the same time of day tomorrow. Position 2 and the
 * pickup-time label open a date picker, whose onDateSet stores the date and then opens a time
 * picker; onTimeSet combines both into selPickDateTime and asks the presenter to check
 * availability. The submit button confirms, then sends the order, selPickDateTime and the landmark
 * text to NewFutureBookingPresenter.
 */
package dt.chauffeurman.fragments;

import android.app.Activity;
import android.content.Intent;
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
import dt.chauffeurman.presenter.NewFutureBookingPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.INewFutureBookingView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class NewFutureBookingFragment extends BaseFragment implements INewFutureBookingView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.pickupLandmarkEt)
    TypeFacedEditText mPickupLandmarkEt;

    @BindView(R.id.pickTime)
    TypeFacedTextView mFutureBookingPickupTime;

    @BindView(R.id.futureBookingSubmitBtn)
    TypeFacedButton mFutureBookingSubmitBtn;

    @BindView(R.id.futureBookingSpinner)
    MaterialSpinner mFutureBookingSpinner;

    /**
     * Order being rebooked; read once in initViewsAndListeners and passed unchanged to
     * makeAFutureBooking.
     */
    ResOrder selResOrder;

    /**
     * Original pickup moment; only its hour and minute are used, for the "tomorrow" option.
     */
    DateTime jobPickDateTime;

    @Inject
    NewFutureBookingPresenter futureBookingPresenter;

    /**
     * Date chosen in the date picker, with monthOfYear zero-based as the picker reports it.
     * onTimeSet reuses these values.
     */
    int year, monthOfYear, dayOfMonth;

    /**
     * Pickup time that will be booked. It stays null until the spinner or the pickers set it, and
     * submit passes whatever value it holds, null included.
     */
    DateTime selPickDateTime;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_newfuturebooking;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((FutureBookingActivity)getActivity()).setTitle("NEW FUTURE BOOKING");
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return futureBookingPresenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if(getActivity()!=null)
            ToastUtils.showShortMessage(errorMessage,getActivity());
    }

    @Override
    public void showProgressDialog() {
        ((FutureBookingActivity)getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((FutureBookingActivity)getActivity()).hideWaitDialog();
    }

    @Override
    protected void initViewsAndListeners() {
        // A null selected order throws NullPointerException on the next line.
        selResOrder = getAppComponent().getChauffeurUtils().getSelectedResOrder();
        // Concatenating with an empty string turns a null landmark into the text "null".
        mPickupLandmarkEt.setText(selResOrder.PickUpLandMark + "");
        // PickUpTime is in seconds
        jobPickDateTime = new DateTime(selResOrder.PickUpTime * 1000L);

        // Position 0 and any position above 2 do nothing and leave selPickDateTime unchanged.
        mFutureBookingSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            switch (position) {
                case 1:
                    // same time of day as the original job, tomorrow
                    selPickDateTime = new DateTime().withTime(jobPickDateTime.getHourOfDay(), jobPickDateTime.getMinuteOfHour(), 0, 0);
                    selPickDateTime = selPickDateTime.plusDays(1);
                    updatePickupTime(Constants.dateFmt.print(selPickDateTime));
                    break;
                case 2:
                    showDatePicker();
                    break;
            }
        });
    }

    @OnClick(R.id.pickTime)
    public void onPickTimeClick() {
        showDatePicker();
    }

    @OnClick(R.id.futureBookingSubmitBtn)
    public void onFutureBookingSubmit() {
        // Confirmation runs the booking with the current selPickDateTime and the landmark as
        // edited by the user.
        new MaterialDialog.Builder(getActivity())
                .title("Future Booking")
                .content("Confirm Booking for the selected date?")
                .positiveText("Confirm")
                .onPositive((dialog, which) -> futureBookingPresenter.makeAFutureBooking(selResOrder, selPickDateTime, mPickupLandmarkEt.getText().toString()))
                .negativeText("No")
                .show();
    }

    @Override
    public void populateAttachSpinner(List<String> attachOptions) {
        mFutureBookingSpinner.setItems(attachOptions);
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    public void showDatePicker() {
        Calendar now = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Dates before today cannot be chosen.
        datePickerDialog.setMinDate(Calendar.getInstance());
        // The dialog closes as soon as a date is tapped, so onDateSet runs without an OK press.
        datePickerDialog.autoDismiss(true);
        datePickerDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    @Override
    public void showProgressDialog(String message) {
        ((FutureBookingActivity)getActivity()).showWaitDialog(message);
    }

    public void showTimePicker() {
        Calendar now = Calendar.getInstance();
        // true gives a 24-hour clock. selPickDateTime must already be set by onDateSet, because
        // the today check below reads it.
        TimePickerDialog dialog = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        // no past hours when the chosen date is today
        if (DateUtils.isToday(selPickDateTime.getMillis())) {
            // The minimum is the current minute. At 10:40, 10:05 is not selectable.
            dialog.setMinTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0);
        }
        dialog.setAccentColor(getResources().getColor(R.color.colorAccent));
        dialog.show(getFragmentManager(), "TimePickerDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Only request code 5555 with RESULT_OK is handled. The returned Intent goes to the
        // presenter along with the spinner's current index.
        if (requestCode == 5555
                && resultcode == Activity.RESULT_OK) {
            futureBookingPresenter.addOrderAttachment(data,mFutureBookingSpinner.getSelectedIndex());
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        // Joda months are 1-based and the picker's are 0-based, so January arrives as 0 and
        // becomes 1. The midnight value exists for the isToday check in showTimePicker, and
        // onTimeSet replaces it.
        selPickDateTime = new DateTime(this.year, this.monthOfYear + 1, this.dayOfMonth, 0, 0);
        showTimePicker();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        selPickDateTime = null;
        // Rebuilds the time from the stored date fields plus the chosen hour and minute; the
        // picker's seconds value is discarded.
        selPickDateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, hourOfDay, minute);
        updatePickupTime(Constants.dateFmt.print(selPickDateTime));
        // The availability check runs only on the picker path, after the label has been updated.
        futureBookingPresenter.checkVehicleDriverAvailability(selPickDateTime);

    }

    void updatePickupTime(String s) {
        // The label shows a fixed prefix followed by the text formatted with Constants.dateFmt.
        mFutureBookingPickupTime.setText("Pickup TIme: " + s);
    }

}
