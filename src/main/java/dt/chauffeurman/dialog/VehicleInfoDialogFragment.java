/*
 * Shows a dialog without a title bar, with one monitored vehicle's status image, its ID and a
 * formatted block of details. getInstance packs the vehicle and an image base path into the
 * fragment arguments, and onCreate reads them back into fields. onCreateView then inflates the
 * layout, binds the three view fields through ButterKnife and fills them in bindViewWithValues.
 * The fields therefore have to be set before the views are bound and filled.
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

import com.squareup.picasso.Picasso;

import dt.chauffeurman.R;
import dt.chauffeurman.model.VehicleMonitor;
import dt.commons.utils.TimeUtils;
import dt.commons.views.TypeFacedTextView;

public class VehicleInfoDialogFragment extends DialogFragment {

    @BindView(R.id.imgVehicleStatus)
    ImageView imgVehicleStatus;
    @BindView(R.id.txtTitle)
    TypeFacedTextView txtTitle;
    @BindView(R.id.txtFullDescription)
    TypeFacedTextView txtFullDescription;

    // Read in onCreate from the arguments that getInstance sets
    private String attachmentPath;
    private VehicleMonitor selVehicle;

    /**
     * The values go into the fragment's arguments, so each instance, and one the system restores,
     * shows the vehicle it was created for.
     */
    public static VehicleInfoDialogFragment getInstance(VehicleMonitor vehicleMonitor, String attachmentBasePath) {
        VehicleInfoDialogFragment dialogVehicle = new VehicleInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("attachmentPath", attachmentBasePath);
        bundle.putParcelable("selectedVehicle", vehicleMonitor);
        dialogVehicle.setArguments(bundle);
        return dialogVehicle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so both fields are set by the time bindViewWithValues
        // reads them; the arguments must hold what getInstance stored.
        attachmentPath = getArguments().getString("attachmentPath");
        selVehicle = getArguments().getParcelable("selectedVehicle");
        // A theme of 0 lets DialogFragment pick its default theme for the no-title style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to run before any content is added to the window, which is why
        // it is called here, before the dialog is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vehicleinfo, container, false);
        // Binding fills the three @BindView fields; bindViewWithValues must come after it or those
        // fields are still null.
        ButterKnife.bind(this, view);
        bindViewWithValues();
        return view;
    }

    void bindViewWithValues() {
        // The URL is the base path and the image name joined with no separator, so the base path
        // must already end with one. The status drawable shows while loading and also if the load
        // fails.
        Picasso.get()
                .load(attachmentPath + selVehicle.VehicleStatusImageName)
                .placeholder(selVehicle.getImageByStatus())
                .error(selVehicle.getImageByStatus())
                .into(imgVehicleStatus);
        txtTitle.setText(selVehicle.VehicleID);
        // The twelve values fill the placeholders of txt_vehicle_full_info in this order, so the
        // string resource must expect them in the same order. Numbers go in as text through
        // String.valueOf, and getIgnition gives a string resource id that getString resolves.
        String msg = String.format(getString(R.string.txt_vehicle_full_info),
                selVehicle.CurrentLocation,
                selVehicle.DriverMobileNumber,
                selVehicle.DriverID,
                selVehicle.DepartmentName,
                selVehicle.LastStatusDuration,
                TimeUtils.ToDateTimeString(selVehicle.LocationDateTime),
                String.valueOf(selVehicle.Latitude),
                String.valueOf(selVehicle.Longitude),
                String.valueOf(selVehicle.Speed),
                getString(selVehicle.getIgnition()),
                selVehicle.VehicleTypeName,
                selVehicle.DynamicVehicleStatusName
        );
        txtFullDescription.setText(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
