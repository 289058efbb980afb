/*
 * Shows order history entries, one text view per row filled from the order's toString. The adapter
 * holds the caller's list by reference and reads it directly for both size and binding. If that
 * list changes, the caller must use RecyclerView's notify methods to redraw. Each row's click
 * handler looks up the order at the clicked position.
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
import dt.chauffeurman.model.OrderHistory;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class JobHistoryListAdapter extends RecyclerView.Adapter<JobHistoryListAdapter.ViewHolder> {
    private List<OrderHistory> objectArrayList = new ArrayList<>();
    private final Context context;
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderDetailsTv) TypeFacedTextView mOrderDetailsTv;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Returns when the holder has no adapter position (NO_POSITION) or the
                    // position is past the list's end. This avoids an IndexOutOfBoundsException if
                    // the list shrank without a notify.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION
                            || getAdapterPosition() >= objectArrayList.size()) {
                        return;
                    }
                    OrderHistory myObject = objectArrayList.get(getAdapterPosition());
                }

            });
        }
    }


    /**
     * Stores the list itself, so both getItemCount and onBindViewHolder follow later changes to
     * it.
     */
    public JobHistoryListAdapter(List<OrderHistory> objectArrayList, Context context) {
        this.context = context;
        this.objectArrayList = objectArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_history_list,
                parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderHistory myObject = getItem(position);
        // Whatever OrderHistory.toString returns is the row text.
        holder.mOrderDetailsTv.setText(myObject.toString());
    }

    private Context getContext() {return this.context;}
    private OrderHistory getItem(int position) {
        return objectArrayList.get(position);
    }
    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }


}
