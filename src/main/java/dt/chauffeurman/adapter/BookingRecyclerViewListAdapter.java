/*
 * Lists bookings in a RecyclerView, with search by order number and a pop-up boom menu on each
 * row. The adapter keeps the full list it was given and a separate filtered list, and every
 * position, count and menu action reads the filtered list. ListFilter builds a new filtered list
 * in performFiltering, which Filter runs off the UI thread, and publishResults swaps it in.
 * RefreshDataSetChanged resets the shown rows to the full list after the caller changes it. Each
 * bind rebuilds the row's menu with an info item, which opens a dialog, and a dispatched vehicles
 * item, which starts an activity for the order.
 */
package dt.chauffeurman.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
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

import dt.chauffeurman.R;
import dt.chauffeurman.activity.VehicleTabsActivity;
import dt.chauffeurman.dialog.BookingInfoDialogFragment;
import dt.chauffeurman.model.ListMenuItem;
import dt.chauffeurman.model.Order;
import dt.commons.utils.TimeUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BookingRecyclerViewListAdapter extends RecyclerView.Adapter<BookingRecyclerViewListAdapter.ViewHolder> implements Filterable {

    /**
     * Palette for GetRandomColor, which parses one entry chosen at random on each call.
     */
    private static String[] Colors = {
            "#F44336",
            "#704dff",
            "#007bb0",
            "#696969",
    };

    /**
     * Full, unfiltered orders. The field holds the caller's list itself, so filtering and
     * RefreshDataSetChanged see any changes the caller makes to it.
     */
    private List<Order> orderArrayList = new ArrayList<>();
    private final Context context;

    /**
     * Rows actually shown. It starts as a copy of the full list and is replaced by each filter
     * result.
     */
    private List<Order> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();
    private final FragmentManager supportFragmentManager;

    public BookingRecyclerViewListAdapter(List<Order> posts, Context context, FragmentManager childFragmentManager) {
        this.context = context;
        this.orderArrayList = posts;
        // Copies posts instead of sharing it, so the shown list can change without touching the
        // caller's list. posts must be non-null, or addAll throws.
        filteredList.clear();
        filteredList.addAll(posts);
        this.supportFragmentManager = childFragmentManager;
    }

    /**
     * nextInt returns an index in 0..length-1, so any of the four palette entries can come back as
     * a packed color int.
     */
    private static int GetRandomColor() {
        Random rnd = new Random();
        int i = rnd.nextInt(Colors.length);
        return Color.parseColor(Colors[i]);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_my_booking, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Every value comes from filteredList at this position, which is the list getItemCount
        // counts. OrderNumber and VehicleUno go through String.valueOf, so they are shown as their
        // text form.
        viewHolder.orderId.setText(String.valueOf(filteredList.get(position).OrderNumber));
        viewHolder.pickupLmk.setText(filteredList.get(position).PickUpLandMark);
        viewHolder.pickupTime.setText(TimeUtils.ToDateTimeString(filteredList.get(position).PickUpTime));
        viewHolder.dropOffLmk.setText(filteredList.get(position).DropOffLandMark);
        viewHolder.tvVehicleType.setText(filteredList.get(position).VehicleTypeName);
        viewHolder.vehicleId.setText(String.valueOf(filteredList.get(position).VehicleUno));
        viewHolder.tvOrderTypr.setText(filteredList.get(position).OrderTypeName);
        viewHolder.driverMob.setText(filteredList.get(position).PhoneNumber);
        viewHolder.tvPassengerName.setText(filteredList.get(position).PassengerName);
        viewHolder.tvCustomerName.setText(filteredList.get(position).CustomerName);
        // Tapping anywhere on the row calls boom() to open that row's menu.
        viewHolder.row.setOnClickListener(v -> {
            viewHolder.menuIcon.boom();
        });
        // The menu is rebuilt on every bind because holders are recycled and may still carry the
        // previous row's buttons and position.
        createMenuForVehicle(getMenuItemBasedOnListItem(position), viewHolder, position);
    }

    /**
     * Sets the button style, then sets the piece and button layouts from the item count, then adds
     * one text-in-circle button per item. For example, two items map to DOT_2_1's value, and that
     * value is passed to both getEnum calls.
     */
    private void createMenuForVehicle(List<ListMenuItem> getEffectCardInfos, ViewHolder viewHolder, int position) {
        viewHolder.menuIcon.setButtonEnum(ButtonEnum.TextInsideCircle);
        viewHolder.menuIcon.setPiecePlaceEnum(PiecePlaceEnum.getEnum(getEnumBasedOnMenuSize(getEffectCardInfos.size())));
        viewHolder.menuIcon.setButtonPlaceEnum(ButtonPlaceEnum.getEnum(getEnumBasedOnMenuSize(getEffectCardInfos.size())));
        // Removing the old builders first keeps a recycled holder from piling up buttons across
        // binds.
        viewHolder.menuIcon.clearBuilders();
        for (final ListMenuItem item : getEffectCardInfos) {
            viewHolder.menuIcon.addBuilder(
                    new TextInsideCircleButton.Builder()
                            .normalImageRes(item.getIcon())
                            .normalText(item.getTitle())
            );

            // The listener is set once for each item, and each call replaces the last. Every
            // instance captures the same list and position, so the one left in place behaves like
            // the others.
            viewHolder.menuIcon.setOnBoomListener(new OnBoomListener() {
                @Override
                public void onClicked(int index, BoomButton boomButton) {
                    // index is the tapped button's place in builder order, which matches the list
                    // order. For example, the second button gives index 1, which maps to id 2,
                    // dispatched vehicles.
                    performMenuActions(getEffectCardInfos.get(index).getId(), position);
                }

                @Override
                public void onBackgroundClick() {

                }

                @Override
                public void onBoomWillShow() {

                }

                @Override
                public void onBoomWillHide() {

                }

                @Override
                public void onBoomDidShow() {

                }

                @Override
                public void onBoomDidHide() {

                }
            });
        }
    }

    /**
     * Maps a menu size from 1 to 6 to the value of the matching DOT_n_1 layout. The caller feeds
     * the same int to both PiecePlaceEnum.getEnum and ButtonPlaceEnum.getEnum.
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
            // Sizes of 0, negative sizes and sizes above 6 fall back to Unknown's value.
            default:
                return PiecePlaceEnum.Unknown.getValue();
        }
    }

    /**
     * id 1 shows the booking info dialog for the order. id 2 opens VehicleTabsActivity with the
     * order's OrderUno and the order itself. Any other id does nothing. position indexes
     * filteredList, so it must still be valid when the menu is tapped.
     */
    private void performMenuActions(int id, int position) {
        if (id == 1) {
            BookingInfoDialogFragment.getInstance(getItem(position)).show(supportFragmentManager, "");
        } else if (id == 2) {
            Intent addVehicle = new Intent(context, VehicleTabsActivity.class);
            addVehicle.putExtra("intOrderId", getItem(position).OrderUno);
            // This putExtra overload only compiles if Order is Serializable or Parcelable.
            addVehicle.putExtra("selectedOrder", getItem(position));
            context.startActivity(addVehicle);
        }
    }

    private Context getContext() {
        return context;
    }

    @Override
    public Filter getFilter() {
        return this.mFilter;
    }

    /**
     * Call this after changing the list passed to the constructor. It copies that list into
     * filteredList again, which drops any active filter, and redraws all rows.
     */
    public void RefreshDataSetChanged() {
        filteredList.clear();
        filteredList.addAll(orderArrayList);
        notifyDataSetChanged();
    }


    private class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // This local list shadows the field, so the shown rows stay unchanged until
            // publishResults.
            List<Order> filteredList = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty query returns every order. constraint must be non-null, since length() is
            // called on it.
            if (constraint.length() == 0) {
                filteredList.addAll(orderArrayList);
            } else {
                // The query is lower-cased and trimmed. For example, " 12 " becomes "12", which
                // matches order numbers 120 and 512. A query of only spaces passes the length
                // check but trims to empty, and the empty string matches every order.
                String lowerLimit = constraint.toString().toLowerCase().trim();
                for (Order subject : orderArrayList) {
                    if (containIn(subject, lowerLimit)) {
                        filteredList.add(subject);
                    }
                }
            }
            System.out.println("Count Number " + filteredList.size());
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // Replaces the field with the list built in performFiltering instead of refilling
                // it.
                filteredList = (ArrayList<Order>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Matches when the order number's text contains the query as a substring. Only OrderNumber is
     * searched.
     */
    private boolean containIn(Order masterDetail, String lowerLimit) {
        return (String.valueOf(masterDetail.OrderNumber).toLowerCase().contains(lowerLimit));
    }

    /**
     * Positions refer to the filtered rows, not to the full list.
     */
    private Order getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderId)
        TypeFacedTextView orderId;
        @BindView(R.id.pickupLmk)
        TypeFacedTextView pickupLmk;
        @BindView(R.id.dropOffLmk)
        TypeFacedTextView dropOffLmk;
        @BindView(R.id.pickupTime)
        TypeFacedTextView pickupTime;
        @BindView(R.id.driverMob)
        TypeFacedTextView driverMob;
        @BindView(R.id.tvVehicleType)
        TypeFacedTextView tvVehicleType;
        @BindView(R.id.vehicle)
        TypeFacedTextView vehicleId;
        @BindView(R.id.tvOrderTypr)
        TypeFacedTextView tvOrderTypr;
        @BindView(R.id.tvCustomerName)
        TypeFacedTextView tvCustomerName;
        @BindView(R.id.tvPassengerName)
        TypeFacedTextView tvPassengerName;
        @BindView(R.id.menuIcon)
        BoomMenuButton menuIcon;
        /**
         * The whole row view, kept so onBindViewHolder can attach the click that opens the menu.
         */
        View row;

        ViewHolder(View v) {
            super(v);
            row = v;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Without CALL_PHONE, it requests the permission, which needs the context to be an Activity,
     * and no call is placed until this method runs again after the grant. With the permission, it
     * dials phoneNumber at once via ACTION_CALL.
     */
    private void callDriver(String phoneNumber, int requestCode) {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions((Activity) getContext(), perms, requestCode);
        } else if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            getContext().startActivity(callIntent);
        }
    }

    /**
     * Returns the same two items for every position, id 1 for info and id 2 for dispatched
     * vehicles. These are the two ids performMenuActions handles.
     */
    private List<ListMenuItem> getMenuItemBasedOnListItem(int position) {
        List<ListMenuItem> listMenuItems = new ArrayList<>();
        listMenuItems.add(new ListMenuItem(1, getContext().getString(R.string.label_info), R.drawable.ic_action_info));
        listMenuItems.add(new ListMenuItem(2, getContext().getString(R.string.label_Dispatched_Vehicles), R.drawable.dispatch));
        return listMenuItems;
    }
}
