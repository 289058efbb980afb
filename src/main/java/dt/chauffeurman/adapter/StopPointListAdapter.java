/*
 * Shows stop points in a RecyclerView, one row per StopPoints entry, with its geofence name and
 * scheduled arrival time. The adapter keeps the caller's list by reference, so later changes to
 * that list appear only after the caller notifies the adapter.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.StopPoints;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class StopPointListAdapter extends RecyclerView.Adapter<StopPointListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The constructor always replaces this empty list; if it is given null, getItemCount throws.
     */
    private List<StopPoints> objectArrayList = new ArrayList<>();

    public StopPointListAdapter(List<StopPoints> objectArrayList, Context context) {
        this.context = context;
        this.objectArrayList = objectArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_stop_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final StopPoints item = getItem(position);

        holder.txtStopPointName.setText(item.GeofenceName);
        holder.txtScheduledTime.setText(item.getScheduledArrivalTime());
    }

    private Context getContext() {
        return context;
    }

    /**
     * There is no bounds check here; the position comes from RecyclerView and stays below
     * getItemCount.
     */
    private StopPoints getItem(int position) {
        return objectArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtStopPointName)
        TypeFacedTextView txtStopPointName;
        @BindView(R.id.txtScheduledTime)
        TypeFacedTextView txtScheduledTime;

        ViewHolder(View view) {
            super(view);
            // Fills both @BindView fields from the row before onBindViewHolder writes text into
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
