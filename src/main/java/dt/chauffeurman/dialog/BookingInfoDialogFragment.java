/*
 * Shows the full details of one booking in a title-less dialog. getInstance stores the booking in
 * the fragment arguments, and onCreate reads it back. onCreateView inflates the layout and binds
 * the view fields through ButterKnife. Only then does bindViewWithValues fill the title and a
 * single formatted description from the booking's fields, because the fields are null before
 * binding.
 */
package dt.chauffeurman.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.Order;
import dt.commons.utils.TimeUtils;
import dt.commons.views.TypeFacedTextView;

/**
 * Dialog to display full booking details
 */
public class BookingInfoDialogFragment extends DialogFragment {
    /**
     * Booking shown by this dialog, read in onCreate from the arguments that getInstance sets.
     */
    private Order selBooking;

    /**
     * Filled by the generated binding when ButterKnife.bind runs in onCreateView, so these are
     * null before that call.
     */
    @BindView(R.id.txtTitle)
    TypeFacedTextView txtTitle;
    @BindView(R.id.txtFullDescription)
    TypeFacedTextView txtFullDescription;
    @BindView(R.id.imgVehicleStatus)
    ImageView imgVehicleStatus;

    /**
     * The framework re-creates fragments through this no-argument constructor, so data must come
     * through getInstance and its arguments, not constructor parameters.
     */
    public BookingInfoDialogFragment() {
    }

    /**
     * The booking goes into the fragment's arguments, so each instance, and one the system
     * restores, shows the booking it was created for.
     */
    public static BookingInfoDialogFragment getInstance(Order selectedBooking) {
        BookingInfoDialogFragment dialogBooking = new BookingInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedBooking", selectedBooking);
        dialogBooking.setArguments(bundle);
        return dialogBooking;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the instance was built by getInstance, since otherwise getArguments
        // returns null and this line throws a NullPointerException.
        selBooking = getArguments().getParcelable("selectedBooking");
        // Theme 0 keeps the default dialog theme. This runs in onCreate, which comes before
        // onCreateDialog builds the dialog, so the style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which is why this
        // happens right after the dialog is created and before onCreateView's view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bookinginfo, container, false);
        ButterKnife.bind(this, view);
        // Must follow bind, because bindViewWithValues writes straight into the bound text views.
        bindViewWithValues();
        return view;
    }

    void bindViewWithValues() {
        // For an OrderNumber of 1024, the title reads "BookingID: 1024".
        txtTitle.setText("BookingID: " + selBooking.OrderNumber);
        // The string resource's format specifiers are filled positionally by these 19 arguments,
        // so their order must match the resource. PickUpTime is converted through TimeUtils, and
        // TimeToPickup is turned into text with String.valueOf, so 15 is passed as "15".
        String strInfo = String.format(getString(R.string.txt_Bookings_full_info),
                selBooking.CustomerName,
                selBooking.PassengerName,
                selBooking.PhoneNumber,
                TimeUtils.ToDateTimeString(selBooking.PickUpTime),
                selBooking.PickUpLandMark,
                selBooking.DropOffLandMark,
                selBooking.OrderTypeName,
                selBooking.VehicleGroupName,
                selBooking.VehicleTypeName,
                selBooking.PaymentType,
                selBooking.DriverId,
                selBooking.VehicleID,
                selBooking.CustomerReferenceNumber1,
                selBooking.CustomerReferenceNumber2,
                selBooking.CustomerReferenceNumber3,
                selBooking.CustomerReferenceNumber4,
                selBooking.Remarks,
                selBooking.StandingInstruction,
                String.valueOf(selBooking.TimeToPickup));
        txtFullDescription.setText(strInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
