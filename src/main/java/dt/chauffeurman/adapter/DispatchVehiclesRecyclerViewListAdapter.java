/*
 * Shows dispatch vehicles as rows in a RecyclerView, filterable by vehicle ID, and on a row tap
 * opens a confirmation dialog for that vehicle and the order passed in. Two lists are kept:
 * vehicleArrayList is the full set and filteredList is what rows are bound from, and getItemCount,
 * onBindViewHolder and getItem all read filteredList. ListFilter rebuilds filteredList from the
 * full list, while RefreshDataSetChanged copies the full list back in. When the dialog is
 * dismissed the adapter starts MainActivity and finishes the hosting activity.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.VehicleTabsActivity;
import dt.chauffeurman.dialog.ConfirmVehicleDialogFragment;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.Order;
import dt.commons.utils.TimeUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class DispatchVehiclesRecyclerViewListAdapter extends RecyclerView.Adapter<DispatchVehiclesRecyclerViewListAdapter.ViewHolder>
        implements Filterable {

    /**
     * The default instance is replaced in the constructor by its order argument.
     */
    Order objOrders = new Order();
    private final Context context;
    private List<DispatchVehicle> vehicleArrayList = new ArrayList<>();
    private List<DispatchVehicle> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();
    private final String attachmentPath;
    private final FragmentManager supportFragmentManager;

    public DispatchVehiclesRecyclerViewListAdapter(List<DispatchVehicle> vehicleArrayList, String attachmentPath,
                                                   Context context, FragmentManager supportFragmentManager, Order order) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it are seen by filtering and
        // RefreshDataSetChanged, while filteredList is this adapter's own copy.
        this.vehicleArrayList = vehicleArrayList;
        filteredList.clear();
        filteredList.addAll(this.vehicleArrayList);
        this.attachmentPath = attachmentPath;
        this.supportFragmentManager = supportFragmentManager;
        this.objOrders = order;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_available_vehicle, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // position indexes filteredList, not the full list, so after filtering row 0 shows the
        // first match.
        holder.txtVehicleType.setText(filteredList.get(position).VehicleTypeName);
        holder.txtVehicleStatus.setText(filteredList.get(position).VehicleStatusName);
        holder.txtVehicleLocation.setText(filteredList.get(position).LocationName);
        holder.txtDriverName.setText(filteredList.get(position).DriverDetails);
        holder.txtLastUpdatedDate.setText(TimeUtils.ToDateTimeString(filteredList.get(position).LocationTime));
        holder.txtVehicleId.setText(filteredList.get(position).VehicleID);

        // The listener captures the bind-time position, which getItem resolves against
        // filteredList only when the tap happens.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConfirmVehicleDialogFragment obj = ConfirmVehicleDialogFragment.getInstance();
                Bundle bundle = new Bundle();

                bundle.putParcelable("vehiclesObject", getItem(position));
                bundle.putParcelable("selectedOrder", objOrders);

                obj.setArguments(bundle);
                // On dismiss MainActivity is opened with PageNumber 3, then the host is finished;
                // the cast requires context to be a VehicleTabsActivity or it throws
                // ClassCastException.
                obj.setOnDismissCallBack(() -> {

                    Intent mIntent = new Intent(getContext(), MainActivity.class);
                    mIntent.putExtra("PageNumber", 3);
                    getContext().startActivity(mIntent);

                    ((VehicleTabsActivity) context).finish();
                });
                obj.show(supportFragmentManager, "");

            }
        });

    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so only
     * publishResults swaps filteredList and notifies the view.
     */
    private class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<DispatchVehicle> matches = new ArrayList<>();
            FilterResults results = new FilterResults();
            // constraint must be non-null since length() is called on it; an empty query keeps
            // every vehicle.
            if (constraint.length() == 0) {
                matches.addAll(vehicleArrayList);
            } else if (constraint.length() >= 1) {
                // The query is lower-cased and trimmed, so " AB " becomes "ab" and keeps an ID
                // like "VAB12"; a query of only spaces trims to "" and, since every string
                // contains "", matches all.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (DispatchVehicle item : vehicleArrayList) {
                    if (containIn(item, filterPattern))
                        matches.add(item);

                }
            }
            System.out.println("Count Number " + matches.size());
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // The cast holds because performFiltering always stores an ArrayList; the result
                // list replaces filteredList instead of being copied into it.
                filteredList = (ArrayList<DispatchVehicle>) results.values;
                notifyDataSetChanged();
            }

        }
    }

    private Context getContext() {
        return context;
    }

    private DispatchVehicle getItem(int positon) {
        return filteredList.get(positon);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Shows every vehicle again; any filter text in effect is not reapplied.
     */
    public void RefreshDataSetChanged() {
        filteredList.clear();
        filteredList.addAll(vehicleArrayList);
        notifyDataSetChanged();

    }

    /**
     * Matching is case-insensitive only because performFiltering already lower-cased the pattern;
     * VehicleID must be non-null.
     */
    private boolean containIn(DispatchVehicle item, String filterString) {
        if (item.VehicleID.toLowerCase().contains(filterString))
            return true;
        return false;
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * row keeps the inflated item view for the click listener, and the annotated fields are filled
     * by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        View row;

        @BindView(R.id.txtRegisterNo)
        TypeFacedTextView txtRegisterNo;
        @BindView(R.id.txtVehicleId)
        TypeFacedTextView txtVehicleId;

        @BindView(R.id.txtVehicleType)
        TypeFacedTextView txtVehicleType;

        @BindView(R.id.txtVehicleStatus)
        TypeFacedTextView txtVehicleStatus;

        @BindView(R.id.txtVehicleLocation)
        TypeFacedTextView txtVehicleLocation;

        @BindView(R.id.vehicleLocationView)
        LinearLayout vehicleLocationView;

        @BindView(R.id.txtDriverName)
        TypeFacedTextView txtDriverName;

        @BindView(R.id.txtLastUpdatedDate)
        TypeFacedTextView txtLastUpdatedDate;

        @BindView(R.id.diverNameView)
        LinearLayout diverNameView;

        @BindView(R.id.card_view)
        CardView cardView;


        ViewHolder(View row) {
            super(row);
            this.row = row;
            ButterKnife.bind(this, row);

        }


    }

}
