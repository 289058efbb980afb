/*
 * Lists outsource vehicles' company details in a RecyclerView and narrows them with a company-code
 * search. The constructor copies the caller's list into filteredList. Row binding, item count and
 * clicks all read filteredList, never the full list. ListFilter builds a new match list from
 * vehicleArrayList in performFiltering, which Filter runs off the main thread, and swaps it in
 * through publishResults. RefreshDataSetChanged restores the full list, and row clicks hand the
 * picked vehicle to the ActionPicker set through setOnItemClickListener.
 */
package dt.chauffeurman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.model.OutsourceVehicle;
import dt.chauffeurman.view.ActionPicker;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class OutsourceCompanyRecyclerViewListAdapter extends RecyclerView.Adapter<OutsourceCompanyRecyclerViewListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private ActionPicker listener;
    private Order selOrder;
    /**
     * vehicleArrayList becomes the caller's own list in the constructor, and both filtering and
     * refresh read from it. filteredList holds what is currently displayed.
     */
    private List<OutsourceVehicle> vehicleArrayList = new ArrayList<>();
    private List<OutsourceVehicle> filteredList = new ArrayList<>();
    /**
     * A single filter instance is created with the adapter, so every getFilter call returns the
     * same object.
     */
    private ListFilter mFilter = new ListFilter();

    public OutsourceCompanyRecyclerViewListAdapter(List<OutsourceVehicle> aItemList, Context ctx, Order order) {
        this.context = ctx;
        this.vehicleArrayList = aItemList;
        filteredList.clear();
        // filteredList is copied rather than shared, so filtering never reorders or shrinks the
        // caller's list.
        filteredList.addAll(aItemList);
        selOrder = order;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_outsource_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // This if/else pattern repeats for five fields. An empty value hides the whole layout, and
        // a non-empty one shows it and sets the text. Both branches set visibility because holders
        // are recycled: a section hidden for one vehicle must be shown again for the next.
        if (!Validate.isEmpty(getItem(position).OutSourceCompanyName)) {
            holder.layoutCompanyName.setVisibility(View.VISIBLE);
            holder.txtOutSourceCompanyName.setText(getItem(position).OutSourceCompanyName);
        } else {
            holder.layoutCompanyName.setVisibility(View.GONE);
        }

        if (!Validate.isEmpty(getItem(position).OutSourceCompanyCode)) {
            holder.layoutCompanyCode.setVisibility(View.VISIBLE);
            holder.txtOutSourceCompanyCode.setText(getItem(position).OutSourceCompanyCode);
        } else {
            holder.layoutCompanyCode.setVisibility(View.GONE);
        }


        if (!Validate.isEmpty(getItem(position).ContactPersonName)) {
            holder.layoutContactPersonName.setVisibility(View.VISIBLE);
            holder.txtContactPersonName.setText(getItem(position).ContactPersonName);
        } else {
            holder.layoutContactPersonName.setVisibility(View.GONE);
        }

        if (!Validate.isEmpty(getItem(position).OutSourceCompanyEmailID)) {
            holder.layoutCompanyEmailID.setVisibility(View.VISIBLE);
            holder.txtOutSourceCompanyEmailID.setText(getItem(position).OutSourceCompanyEmailID);
        } else {
            holder.layoutCompanyEmailID.setVisibility(View.GONE);
        }

        if (!Validate.isEmpty(getItem(position).OutSourceCompanyMobileNumber)) {
            holder.layoutCompanyMobileNumber.setVisibility(View.VISIBLE);
            holder.txtOutSourceCompanyMobileNumber.setText(getItem(position).OutSourceCompanyMobileNumber);
        } else {
            holder.layoutCompanyMobileNumber.setVisibility(View.GONE);
        }

        // The listener is checked when the row is clicked, not at bind time, so a listener set
        // after rows are bound still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onPicked(getItem(position));
        });
    }
    public void setOnItemClickListener(ActionPicker onItemClickListener) {
        listener = onItemClickListener;
    }
    /**
     * Positions index filteredList, so with the query "ab" position 0 is the first vehicle whose
     * code contains "ab", not the first vehicle overall.
     */
    private OutsourceVehicle getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Resets the display to every vehicle, for example after the search is cleared. It reads
     * vehicleArrayList, so vehicles the caller has since added to its own list also appear.
     */
    public void RefreshDataSetChanged() {
        filteredList.clear();
        filteredList.addAll(vehicleArrayList);
        notifyDataSetChanged();
    }

    /**
     * Matches on company code only, so a vehicle without one never matches; queryText must already
     * be lower-cased for the match to ignore case.
     */
    private boolean containIn(OutsourceVehicle aItem, String queryText) {
        return aItem.OutSourceCompanyCode != null && aItem.OutSourceCompanyCode.toLowerCase().contains(queryText);
    }

    @Override
    public int getItemCount() {
        // The count follows filteredList, so RecyclerView asks only for positions that exist in
        // the current filtered view.
        return filteredList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtOutSourceCompanyName)
        TypeFacedTextView txtOutSourceCompanyName;
        @BindView(R.id.layoutCompanyName)
        LinearLayout layoutCompanyName;
        @BindView(R.id.txtOutSourceCompanyCode)
        TypeFacedTextView txtOutSourceCompanyCode;
        @BindView(R.id.layoutCompanyCode)
        LinearLayout layoutCompanyCode;
        @BindView(R.id.txtContactPersonName)
        TypeFacedTextView txtContactPersonName;
        @BindView(R.id.layoutContactPersonName)
        LinearLayout layoutContactPersonName;
        @BindView(R.id.txtOutSourceCompanyEmailID)
        TypeFacedTextView txtOutSourceCompanyEmailID;
        @BindView(R.id.layoutCompanyEmailID)
        LinearLayout layoutCompanyEmailID;
        @BindView(R.id.txtOutSourceCompanyMobileNumber)
        TypeFacedTextView txtOutSourceCompanyMobileNumber;
        @BindView(R.id.layoutCompanyMobileNumber)
        LinearLayout layoutCompanyMobileNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh list is built on each run, so the list currently displayed is not modified
            // while filtering runs off the main thread.
            List<OutsourceVehicle> matches = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty query returns every vehicle rather than none.
            if (constraint.length() == 0) {
                matches.addAll(vehicleArrayList);
            } else {
                // Lower-casing here pairs with the lower-casing in containIn. For example, the
                // query "AB1 " becomes "ab1", and the code "xAB1y" becomes "xab1y", which contains
                // it. trim removes surrounding spaces from the query only.
                String queryText = constraint.toString().toLowerCase().trim();

                for (final OutsourceVehicle item : vehicleArrayList) {
                    if (containIn(item, queryText)) {
                        matches.add(item);
                    }
                }
            }

            // Prints the match count to standard output on every filter run.
            System.out.println("Count Number " + matches.size());
            results.values = matches;
            results.count = matches.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults filterResults) {
            // Results whose values are null leave the current list and display unchanged.
            if (filterResults.values != null) {
                // The new match list replaces filteredList entirely, and notifyDataSetChanged then
                // redraws every row against it.
                filteredList = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        }
    }
}
