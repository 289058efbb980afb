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
     * Booking shown by the next dialog. It is static, so every instance shares it, and getInstance
     * must set it before the view is built.
     */
    private static Order selBooking;

    @BindView(R.id.txtTitle)
    TypeFacedTextView txtTitle;
    @BindView(R.id.txtFullDescription)
    TypeFacedTextView txtFullDescription;
    @BindView(R.id.imgVehicleStatus)
    ImageView imgVehicleStatus;

    public BookingInfoDialogFragment() {
    }

    /**
     * Each call replaces the shared booking, so any instance whose view is built later shows the
     * newest booking, not the one it was created for.
     */
    public static BookingInfoDialogFragment getInstance(Order selectedBooking) {
        selBooking = selectedBooking;
        return new BookingInfoDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title bar. txtTitle in the layout carries the booking number instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bookinginfo, container, false);
        // Binding must run before bindViewWithValues, which writes into the bound text views.
        ButterKnife.bind(this, view);
        bindViewWithValues();
        return view;
    }

    void bindViewWithValues() {
        txtTitle.setText("BookingID: " + selBooking.OrderNumber);
        // Argument order must match the placeholders in txt_Bookings_full_info. TimeToPickup is
        // passed as a String, so its placeholder must accept a string.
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
