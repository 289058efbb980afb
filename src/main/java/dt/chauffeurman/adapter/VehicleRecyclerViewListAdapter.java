/*
 * Shows a searchable list of monitored vehicles, one card per vehicle, each with a pop-out menu
 * for map, info and history, plus calling the driver when a driver number exists. The adapter
 * keeps the caller's list as its source and a separate filtered list, which every position, count
 * and menu action reads. ListFilter builds a new filtered list from the source for a search
 * string, and RefreshDataSetChanged copies the whole source back in, dropping any search.
 * onBindViewHolder fills a recycled row and rebuilds its menu; menu clicks go through
 * performMenuActions to start activities, show a dialog or ask for the call permission.
 */
package dt.chauffeurman.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.OnBoomListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.squareup.picasso.Picasso;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.HistoryActivity;
import dt.chauffeurman.activity.MapActivity;
import dt.chauffeurman.dialog.VehicleInfoDialogFragment;
import dt.chauffeurman.model.ListMenuItem;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.utils.Utils;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements Filterable so a search view can drive filtering through getFilter.
 */
public class VehicleRecyclerViewListAdapter extends RecyclerView.Adapter<VehicleRecyclerViewListAdapter.ViewHolder> implements Filterable {

    /**
     * Four hex colours; GetRandomColor picks among them by index.
     */
    private static String[] Colors = {"#F44336", "#704dff", "#007bb0", "#696969"};
    private final Context context;
    private final FragmentManager supportFragmentManager;
    private final String attachmentPath;
    /**
     * Source list. The reference passed in is kept as is, so changes the caller makes to it show
     * only after RefreshDataSetChanged or a new filter run.
     */
    private List<VehicleMonitor> vehicleArrayList = new ArrayList<>();
    /**
     * Rows actually displayed; every position the adapter hands out indexes this list, not the
     * source. It always holds its own copy or filtered subset of the source, so clearing it never
     * empties the source.
     */
    private List<VehicleMonitor> filteredList = new ArrayList<>();
    /**
     * Single filter instance, returned by getFilter for every request.
     */
    private ListFilter mFilter = new ListFilter();

    /**
     * Copies the given items into filteredList, so the full list shows until a filter runs.
     * attachmentPath is the prefix placed before each status image name when loading it.
     */
    public VehicleRecyclerViewListAdapter(List<VehicleMonitor> vehicleArrayList, String AttachmentPath, Context context, FragmentManager supportFragmentManager) {
        this.context = context;
        this.vehicleArrayList = vehicleArrayList;
        filteredList.clear();
        filteredList.addAll(vehicleArrayList);
        this.attachmentPath = AttachmentPath;
        this.supportFragmentManager = supportFragmentManager;
    }

    /**
     * Picks a random index from 0 to 3: with Low 0 and High 4, nextInt(4) returns 0, 1, 2 or 3,
     * each a valid index into Colors.
     */
    private static int GetRandomColor() {
        Random r = new Random();
        int Low = 0;
        int High = Colors.length;
        int Result = r.nextInt(High - Low);
        return Color.parseColor(Colors[Result]);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false so the RecyclerView attaches the row itself, while
        // parent still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // Loads the status image from attachmentPath followed by the item's image name. The status
        // drawable shows while loading and stays in place if the load fails.
        Picasso.get().load(attachmentPath + filteredList.get(position).VehicleStatusImageName)
                .placeholder(filteredList.get(position).getImageByStatus())
                .error(filteredList.get(position).getImageByStatus())
                .into(viewHolder.imgStatus);

        viewHolder.txtLastUpdatedDate.setText(TimeUtils.ToDateTimeString(filteredList.get(position).LocationDateTime));
        // Speed is cast to int before display, so 42.9 shows as 42.
        viewHolder.txtVehicleSpeed.setText(String.valueOf((int) filteredList.get(position).Speed));
        // Holders are reused across rows, so each optional block sets either VISIBLE or GONE.
        // Without the else, a previous vehicle's driver line would stay visible.
        if (!Utils.isEmpty(filteredList.get(position).DriverFullName)) {
            viewHolder.diverNameView.setVisibility(View.VISIBLE);
            viewHolder.txtDriverName.setText(filteredList.get(position).DriverFullName);
        } else
            viewHolder.diverNameView.setVisibility(View.GONE);
        if (!Utils.isEmpty(filteredList.get(position).DriverMobileNumber)) {
            viewHolder.driverMobileView.setVisibility(View.VISIBLE);
            viewHolder.txtDriverMobile.setText(filteredList.get(position).DriverMobileNumber);
        } else
            viewHolder.driverMobileView.setVisibility(View.GONE);
        viewHolder.txtVehicleType.setText(filteredList.get(position).VehicleTypeName);
        viewHolder.txtDepartment.setText(filteredList.get(position).DepartmentName);
        viewHolder.txtRegisterNo.setText(filteredList.get(position).getRegistrationNo());

        viewHolder.txtSpecialStatus.setText(filteredList.get(position).DynamicVehicleStatusName);


        // getStatusNameRes returns a string resource id, which getString resolves here.
        if (getItem(position).shouldAnimate()) {
            viewHolder.txtSpecialStatus.setText(getContext().getString(getItem(position).getStatusNameRes()));
            viewHolder.txtSpecialStatus.setVisibility(View.VISIBLE);
            // Each bind attaches a fresh, endless blink animation, which replaces any animation
            // already running on the view.
            viewHolder.txtSpecialStatus.startAnimation(blinkText());
        } else {
            viewHolder.txtSpecialStatus.setVisibility(View.GONE);
        }

        viewHolder.txtStatus.setText(filteredList.get(position).LastStatusDuration);
        if (!Utils.isEmpty(filteredList.get(position).CurrentLocation)) {
            viewHolder.vehicleLocationView.setVisibility(View.VISIBLE);
            viewHolder.txtVehicleLocation.setText(filteredList.get(position).CurrentLocation);
        } else
            viewHolder.vehicleLocationView.setVisibility(View.GONE);

        viewHolder.txtVehicleId.setText(filteredList.get(position).VehicleID);
        // Each harsh-driving flag shows its icon and makes it blink. The icon is hidden when the
        // flag is false, so recycled rows do not carry over alerts.
        if (filteredList.get(position).AlertHarshCornering) {
            viewHolder.corneringIcon.startAnimation(blinkText());
            viewHolder.corneringIcon.setVisibility(View.VISIBLE);
        } else
            viewHolder.corneringIcon.setVisibility(View.GONE);

        if (filteredList.get(position).AlertHarshBreak) {
            viewHolder.breakingIcon.startAnimation(blinkText());
            viewHolder.breakingIcon.setVisibility(View.VISIBLE);
        } else
            viewHolder.breakingIcon.setVisibility(View.GONE);

        if (filteredList.get(position).AlertHarshAcceleration) {
            viewHolder.accelerationIcon.startAnimation(blinkText());
            viewHolder.accelerationIcon.setVisibility(View.VISIBLE);
        } else
            viewHolder.accelerationIcon.setVisibility(View.GONE);

        // Tapping an alert icon only shows a toast naming the alert.
        viewHolder.corneringIcon.setOnClickListener(v -> ToastUtils.showError("Harsh Cornering", getContext()));

        viewHolder.breakingIcon.setOnClickListener(v -> ToastUtils.showError("HarshBreak", getContext()));

        viewHolder.accelerationIcon.setOnClickListener(v -> ToastUtils.showError("HarshAcceleration", getContext()));

        // Tapping anywhere on the card opens the menu; the isBoomed check skips boom while the
        // menu is already out.
        viewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewHolder.menuIcon.isBoomed()) {
                    viewHolder.menuIcon.boom();
                }
            }
        });

        // The menu is rebuilt on every bind because its item set depends on whether this vehicle
        // has a driver number.
        createMenuForVehicle(getMenuItemBasedOnListItem(position), viewHolder, position);

    }

    /**
     * Builds one circle button per menu item, and the list's size chooses the dot and button
     * layout. clearBuilders runs first so that buttons from a previous bind of this holder are not
     * kept. A clicked index maps back to the list item at that index to get the action id.
     */
    private void createMenuForVehicle(final List<ListMenuItem> menuItemBasedOnListItem, final ViewHolder holder, final int position) {

        holder.menuIcon.setButtonEnum(ButtonEnum.TextInsideCircle);
        holder.menuIcon.setPiecePlaceEnum(PiecePlaceEnum.getEnum(getEnumBasedOnMenuSize(menuItemBasedOnListItem.size())));
        holder.menuIcon.setButtonPlaceEnum(ButtonPlaceEnum.getEnum(getEnumBasedOnMenuSize(menuItemBasedOnListItem.size())));
        holder.menuIcon.clearBuilders();

        for (final ListMenuItem item : menuItemBasedOnListItem) {
            holder.menuIcon.addBuilder(new TextInsideCircleButton.Builder()
                    .normalImageRes(item.getIcon())
                    .normalText(item.getTitle()));

            holder.menuIcon.setOnBoomListener(new OnBoomListener() {
                @Override
                public void onClicked(int index, BoomButton boomButton) {

                    // index follows the list order, so index 3 on a four-item menu gives id 4 and
                    // calls the driver.
                    performMenuActions(menuItemBasedOnListItem.get(index).getId(), position);
                }

                @Override
                public void onBackgroundClick() {

                }

                @Override
                public void onBoomWillHide() {

                }

                @Override
                public void onBoomDidHide() {

                }

                @Override
                public void onBoomWillShow() {

                }

                @Override
                public void onBoomDidShow() {

                }
            });
        }
    }

    /**
     * Menus built here have three or four items, giving DOT_3_1 or DOT_4_1. Sizes outside 1 to 6
     * fall back to Unknown.
     */
    private int getEnumBasedOnMenuSize(int size) {
        switch (size) {
            case 1:
                return PiecePlaceEnum.DOT_1.getValue();
            case 2:
                return PiecePlaceEnum.DOT_2_1.getValue();
            case 3:
                return PiecePlaceEnum.DOT_3_1.getValue();
            case 4:
                return PiecePlaceEnum.DOT_4_1.getValue();
            case 5:
                return PiecePlaceEnum.DOT_5_1.getValue();
            case 6:
                return PiecePlaceEnum.DOT_6_1.getValue();
            default:
                return PiecePlaceEnum.Unknown.getValue();
        }
    }

    /**
     * Ids match those assigned in getMenuItemBasedOnListItem: 1 map, 2 info, 3 history, 4 call.
     * Map and history first check connectivity and stop with a toast when offline. Both pass the
     * selected vehicle under the same extra key.
     */
    private void performMenuActions(int id, int position) {
        if (id == 1) {//Map


            if (!GenUtils.isOnline(getContext())) {
                ToastUtils.showError(getContext().getString(R.string.message_check_internet), getContext());
                return;
            }
            getContext().startActivity(new Intent(getContext(), MapActivity.class).putExtra("SELECTED VEHICLE", getItem(position)));

        } else if (id == 2) {//Info
            VehicleInfoDialogFragment.getInstance(getItem(position), attachmentPath).show(supportFragmentManager, "");

        } else if (id == 3) {//History

            if (!GenUtils.isOnline(getContext())) {
                ToastUtils.showError(getContext().getString(R.string.message_check_internet), getContext());
                return;
            }
            getContext().startActivity(new Intent(getContext(), HistoryActivity.class).putExtra("SELECTED VEHICLE", getItem(position)));

        } else if (id == 4) {//Call Driver

            // Second guard for the call action, which the menu offers only when the number is not
            // empty.
            if (getItem(position).DriverMobileNumber.isEmpty())
                return;

            Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_phone_call);
            TypeFacedTextView tvTitle = dialog.findViewById(R.id.txtTitle);
            // Title is the confirmation text, then the driver's name and a question mark, joined
            // by spaces.
            tvTitle.setText(String.format("%s %s ?", getContext().getString(R.string.message_call_driver_confirmation), getItem(position).DriverFullName));
            TypeFacedButton btnCall = dialog.findViewById(R.id.btnCall);
            // PERMISSIONS_REQUEST_CALL_DRIVER is the request code for the permission request, which is reported back to the
            // hosting activity.
            btnCall.setOnClickListener(v -> callDriver(getItem(position).DriverMobileNumber, Constants.PERMISSIONS_REQUEST_CALL_DRIVER));
            TypeFacedButton btnCancel = dialog.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();

        }
    }

    /**
     * Alpha goes from 0 to 1 in 75 ms, then reverses, without end, so the view flashes about every
     * 150 ms. Each call returns a new object, so each view runs its own animation.
     */
    private Animation blinkText() {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(75);
        anim.setStartOffset(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        return anim;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Restores the full source into the display and redraws, which also discards any active search
     * result.
     */
    public void RefreshDataSetChanged() {
        filteredList.clear();
        filteredList.addAll(vehicleArrayList);
        notifyDataSetChanged();
    }

    /**
     * Matches when the search text appears in the lowercased vehicle id, registration number or
     * location. The caller lowercases the query, so a search for AB finds id XAB1.
     */
    private boolean containIn(VehicleMonitor item, String searchString) {
        return item.VehicleID.toLowerCase().contains(searchString) || item.RegistrationNumber.toLowerCase().contains(searchString)
                || item.CurrentLocation.toLowerCase().contains(searchString);
    }

    private VehicleMonitor getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * Holds the bound views of one row; row keeps the root view so the whole card can take clicks.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtVehicleId)
        TypeFacedTextView txtVehicleId;
        @BindView(R.id.txtVehicleType)
        TypeFacedTextView txtVehicleType;
        @BindView(R.id.txtDepartment)
        TypeFacedTextView txtDepartment;
        @BindView(R.id.txtRegisterNo)
        TypeFacedTextView txtRegisterNo;
        @BindView(R.id.txtVehicleLocation)
        TypeFacedTextView txtVehicleLocation;
        @BindView(R.id.vehicleLocationView)
        LinearLayout vehicleLocationView;
        @BindView(R.id.txtLastUpdatedDate)
        TypeFacedTextView txtLastUpdatedDate;
        @BindView(R.id.txtDriverName)
        TypeFacedTextView txtDriverName;
        @BindView(R.id.diverNameView)
        LinearLayout diverNameView;
        @BindView(R.id.txtDriverMobile)
        TypeFacedTextView txtDriverMobile;
        @BindView(R.id.driverMobileView)
        LinearLayout driverMobileView;
        @BindView(R.id.txtStatus)
        TypeFacedTextView txtStatus;
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.txtVehicleSpeed)
        TypeFacedTextView txtVehicleSpeed;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.accelerationIcon)
        LinearLayout accelerationIcon;
        @BindView(R.id.breakingIcon)
        LinearLayout breakingIcon;
        @BindView(R.id.corneringIcon)
        LinearLayout corneringIcon;
        @BindView(R.id.txtSpecialStatus)
        TypeFacedTextView txtSpecialStatus;
        @BindView(R.id.menuIcon)
        BoomMenuButton menuIcon;
        View row;

        ViewHolder(View view) {
            super(view);
            row = view;
            // Fills the annotated fields through the generated binding class; every bound id must
            // exist in list_row_vehicle.
            ButterKnife.bind(this, view);
        }
    }

    private class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final List<VehicleMonitor> resultList = new ArrayList<>();
            final FilterResults filterResults = new FilterResults();
            // An empty query returns the whole source. Otherwise the query is lowercased and
            // trimmed, so a query of only spaces becomes empty and matches every item.
            if (charSequence.length() == 0) {
                resultList.addAll(vehicleArrayList);
            } else {
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final VehicleMonitor item : vehicleArrayList) {
                    if (containIn(item, filterPattern)) {
                        resultList.add(item);
                    }
                }
            }
            System.out.println("Count Number " + resultList.size());
            // values is a new list, which publishResults assigns to filteredList on the UI thread.
            filterResults.values = resultList;
            filterResults.count = resultList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the displayed list with the filtered list and redraws all rows.
            if (filterResults.values != null) {
                filteredList = (ArrayList<VehicleMonitor>) filterResults.values;
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Without CALL_PHONE it only asks for the permission, which reports back to the activity under
     * REQUEST_CALL, and it places no call, so the user taps call again after granting. The context
     * is cast to Activity, so any other context type throws a ClassCastException.
     */
    private void callDriver(String MobileNumber, int REQUEST_CALL) {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String[] per = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions((Activity) getContext(), per, REQUEST_CALL);
        } else {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Dials through a tel: URI, so the number 0123 becomes tel:0123.
                callIntent.setData(Uri.parse("tel:" + MobileNumber));
                getContext().startActivity(callIntent);
            }
        }
    }

    /**
     * Map, info and history are always offered. Call is added only when the driver number is not
     * empty, so the menu has three or four items.
     */
    private List<ListMenuItem> getMenuItemBasedOnListItem(int position) {

        List<ListMenuItem> listMenuItems = new ArrayList<>();

        listMenuItems.add(new ListMenuItem(1, getContext().getString(R.string.label_map), R.drawable.ic_action_map));
        listMenuItems.add(new ListMenuItem(2, getContext().getString(R.string.label_info), R.drawable.ic_action_info));
        listMenuItems.add(new ListMenuItem(3, getContext().getString(R.string.label_history), R.drawable.ic_action_history));

        if (!Utils.isEmpty(getItem(position).DriverMobileNumber))
            listMenuItems.add(new ListMenuItem(4, getContext().getString(R.string.label_call), R.drawable.ic_action_call));

        return listMenuItems;
    }
}
