/*
 * Lists vehicle history records in a RecyclerView and narrows them with a case-insensitive match
 * on vehicle id. Two lists are kept: the caller's full list and filteredList. All binding,
 * counting and getItem read only filteredList. ListFilter builds a fresh match list from the full
 * list on a worker thread, then swaps it in and redraws on the UI thread. RefreshDataSetChanged
 * copies the full list back, which clears any active filter.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.VehicleHistory;
import dt.commons.utils.TimeUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecyclerViewListAdapter extends RecyclerView.Adapter<HistoryRecyclerViewListAdapter.ViewHolder> implements Filterable {

    /**
     * Holds the caller's own list, not a copy, so later changes to it appear after the next filter
     * run or RefreshDataSetChanged.
     */
    private List<VehicleHistory> VehicleHistoryArrayList = new ArrayList<>();
    private final Context context;
    /**
     * A separate list from the full one, so clearing it never empties the source data.
     */
    private List<VehicleHistory> filteredList = new ArrayList<>();
    private ListFilter mFilter = new ListFilter();
    private final String attachmentPath;
    private final FragmentManager supportFragmentManager;

    public HistoryRecyclerViewListAdapter(List<VehicleHistory> histories, String typeOfAttachment, Context ctx, FragmentManager fragmentManager) {
        this.context = ctx;
        VehicleHistoryArrayList = histories;
        this.filteredList.clear();
        this.filteredList.addAll(histories);
        this.attachmentPath = typeOfAttachment;
        this.supportFragmentManager = fragmentManager;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_vehicle_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index filteredList. After filtering, position 0 is the first match, not the
        // first record.
        holder.txtVehicleID.setText(this.filteredList.get(position).VehicleID);
        holder.txtIgnition.setText(this.filteredList.get(position).getIgnitionStatusText());
        holder.txtLocationInfo.setText(this.filteredList.get(position).Location);
        holder.txtVehicleSpeed.setText(String.valueOf(this.filteredList.get(position).Speed));
        holder.txtOdoMeter.setText(String.valueOf(this.filteredList.get(position).Odometer));
        holder.txtLastUpdatedDate.setText(TimeUtils.ToDateTimeString(this.filteredList.get(position).LocationDateTime));
        // getIgnitionStatus is used directly as a drawable resource id for the icon background.
        holder.imgIgnitionIcon.setBackgroundResource(this.filteredList.get(position).getIgnitionStatus());
    }

    @Override
    public int getItemCount() {
        return this.filteredList.size();
    }

    private Context getContext() {
        return this.context;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Restores every record and redraws all rows. Call it after changing the shared list.
     */
    public void RefreshDataSetChanged() {
        filteredList.clear();
        filteredList.addAll(VehicleHistoryArrayList);
        notifyDataSetChanged();
    }

    /**
     * filterStr arrives lowercased and trimmed, and the id is lowercased here, so the match
     * ignores case. For example, "ab" matches "XAB12".
     */
    private boolean containIn(VehicleHistory history, String filterStr) {
        return history.VehicleID.toLowerCase().contains(filterStr) ||
                history.VehicleID.toLowerCase().contains(filterStr);
    }

    /**
     * Returns the item from the filtered view, matching what the row at that position shows.
     */
    public VehicleHistory getItem(int position) {
        return this.filteredList.get(position);
    }

    public class ListFilter extends Filter {
        private ListFilter() {}

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Builds a new list of matches and returns it as results.values; filteredList is left untouched here.
            List<VehicleHistory> matches = new ArrayList<>();
            FilterResults results = new FilterResults();
            // Only a zero-length constraint takes this branch. A whitespace-only one like "  "
            // trims to "", and every id contains "", so all records still match.
            if (constraint.length() == 0) {
                matches.addAll(VehicleHistoryArrayList);
            } else {
                String filterStr = constraint.toString().toLowerCase().trim();
                for (VehicleHistory history : VehicleHistoryArrayList) {
                    if (containIn(history, filterStr))
                        matches.add(history);
                }
            }
            results.values = matches;
            results.count = matches.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread, so swapping the list here keeps it consistent
            // with what RecyclerView reads. The cast holds because performFiltering always stores
            // an ArrayList.
            if (results.values != null) {
                filteredList = (ArrayList<VehicleHistory>) results.values;

                notifyDataSetChanged();
            }
        }
    }



    /**
     * The annotated fields are filled by ButterKnife.bind through the generated
     * ViewHolder_ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txtVehicleID) TypeFacedTextView txtVehicleID;
        @BindView(R.id.txtIgnition) TypeFacedTextView txtIgnition;
        @BindView(R.id.imgIgnitionIcon) ImageView imgIgnitionIcon;
        @BindView(R.id.txtLocationInfo) TypeFacedTextView txtLocationInfo;
        @BindView(R.id.txtVehicleSpeed) TypeFacedTextView txtVehicleSpeed;
        @BindView(R.id.txtOdoMeter) TypeFacedTextView txtOdoMeter;
        @BindView(R.id.txtLastUpdatedDate) TypeFacedTextView txtLastUpdatedDate;

        ViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
