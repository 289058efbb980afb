/*
 * Shows booking records (JobStatus) as RecyclerView rows and lets them be narrowed by typed text.
 * Two lists are kept. orderArrayList is the caller's full list, stored by reference. filteredList
 * is what positions and the item count refer to. The filter reads orderArrayList on its worker
 * step and swaps in a new filteredList on the UI thread. RefreshDataSetChanged copies the full
 * list back and redraws, so after the caller edits its list, calling it makes those changes
 * visible and drops any active filter.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.JobStatus;
import dt.commons.utils.TimeUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class BookingStatusRecyclerViewListAdapter
        extends RecyclerView.Adapter<BookingStatusRecyclerViewListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    /**
     * Source for every filter pass and refresh; it is the same list object the constructor
     * received, not a copy.
     */
    private List<JobStatus> orderArrayList = new ArrayList<>();
    /**
     * Backs positions and getItemCount; it is replaced wholesale by publishResults.
     */
    private List<JobStatus> filteredList = new ArrayList<>();
    /**
     * One filter instance is created per adapter and handed out by getFilter.
     */
    private ListFilter mFilter = new ListFilter();

    public BookingStatusRecyclerViewListAdapter(List<JobStatus> orderArrayList, Context contextF) {
        this.context = contextF;
        this.orderArrayList = orderArrayList;
        // Copying into the adapter's own list keeps filtering from changing the caller's list.
        this.filteredList.clear();
        this.filteredList.addAll(orderArrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.my_booking_status_row, parent, false);
        return new ViewHolder(listItem);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // All eleven views read from filteredList at the same position. String.valueOf turns
        // OrderNumber into text whatever its type.
        holder.orderId.setText(String.valueOf(filteredList.get(position).OrderNumber));
        holder.pickupLmk.setText(filteredList.get(position).PickUpLandMark);
        // The raw PickUpTime value is formatted by TimeUtils.ToDateTimeString before display.
        holder.pickupTime.setText(TimeUtils.ToDateTimeString(filteredList.get(position).PickUpTime));
        holder.dropOffLmk.setText(filteredList.get(position).DropOffLandMark);
        holder.tvVehicleType.setText(filteredList.get(position).VehicleTypeName);
        holder.vehicleId.setText(filteredList.get(position).VehicleID);
        holder.tvOrderTypr.setText(filteredList.get(position).OrderTypeName);
        holder.driverMob.setText(filteredList.get(position).PhoneNumber);
        holder.tvPassengerName.setText(filteredList.get(position).PassengerName);
        holder.tvCustomerName.setText(filteredList.get(position).CustomerName);
        holder.tvOrderStatusName.setText(filteredList.get(position).DeviceOrderStatusName);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Discards the current filter result and shows every item of orderArrayList again, then
     * redraws all rows.
     */
    public void RefreshDataSetChanged() {
        this.filteredList.clear();
        this.filteredList.addAll(this.orderArrayList);
        this.notifyDataSetChanged();
    }

    private class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<JobStatus> matches = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (constraint.length() == 0) {
                matches.addAll(orderArrayList);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final JobStatus commonDataResponse : orderArrayList) {
                    if (containIn(commonDataResponse, filterPattern)) {
                        matches.add(commonDataResponse);
                    }
                }
            }
            // Writes the match count to standard output on each filter pass.
            System.out.println("Count Number " + matches.size());
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        /**
         * results.values is the list built in performFiltering; it replaces filteredList here,
         * on the UI thread. When values is null the display is left unchanged.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                filteredList = (ArrayList<JobStatus>) results.values;
                BookingStatusRecyclerViewListAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * True when the lowercased text of OrderNumber or of DeviceOrderStatusUno contains the
     * already-lowercased pattern. The status match is on DeviceOrderStatusUno, not on the status
     * name shown in the row.
     */
    private boolean containIn(JobStatus jobStatus, String pattern) {
        return String.valueOf(jobStatus.OrderNumber).toLowerCase().contains(pattern) ||
                String.valueOf(jobStatus.DeviceOrderStatusUno).toLowerCase().contains(pattern);
    }

    /**
     * Positions index filteredList, the same list the rows are drawn from.
     */
    private JobStatus getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public int getItemCount() {
        // The count follows filteredList, so a filter result changes how many rows the
        // RecyclerView asks for.
        return filteredList.size();
    }

    /**
     * Caches the row's views once, so onBindViewHolder only sets text and does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View row;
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
        /**
         * Bound to the layout id vehicle, not vehicleId.
         */
        @BindView(R.id.vehicle)
        TypeFacedTextView vehicleId;
        @BindView(R.id.tvOrderTypr)
        TypeFacedTextView tvOrderTypr;
        @BindView(R.id.tvCustomerName)
        TypeFacedTextView tvCustomerName;
        @BindView(R.id.tvPassengerName)
        TypeFacedTextView tvPassengerName;
        @BindView(R.id.tvOrderStatusName)
        TypeFacedTextView tvOrderStatusName;


        ViewHolder(View row) {
            super(row);
            this.row = row;
            // Fills the annotated fields from the row through the matching ViewBinding class. It
            // runs in the constructor, before any bind call reads them.
            ButterKnife.bind(this, row);
        }
    }
}
