/*
 * Shows a list of Receipt label/value pairs in a RecyclerView, one row per entry. The adapter
 * inflates the receipt row layout, and the holder binds its two text views through ButterKnife.
 * onBindViewHolder then copies the entry's label and value into them by position. The constructor
 * keeps the caller's list itself, not a copy, so later changes to it appear only after the caller
 * notifies the adapter.
 */
package dt.chauffeurman.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.model.Receipt;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;

public class OrderReceiptAdapter extends RecyclerView.Adapter<OrderReceiptAdapter.OrderReceiptViewHolder> {

    private ArrayList<Receipt> detailsList;

    public OrderReceiptAdapter(ArrayList<Receipt> detailsList) {
        this.detailsList = detailsList;
    }

    @NonNull
    @Override
    public OrderReceiptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_receipt, parent, false);
        return new OrderReceiptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderReceiptViewHolder holder, int position) {

        // The position indexes detailsList directly, so row 0 shows the first Receipt's label and
        // value.
        holder.labelTV.setText(detailsList.get(position).getLabel());
        holder.valueTV.setText(detailsList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never asked to read a null
        // list.
        if (detailsList != null && detailsList.size() > 0) {
            return detailsList.size();
        } else {
            return 0;
        }
    }

    public class OrderReceiptViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.labelTV)
        TypeFacedTextView labelTV;
        @BindView(R.id.valueTV)
        TypeFacedTextView valueTV;

        public OrderReceiptViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs once per inflated row, so labelTV and valueTV are set before any
            // onBindViewHolder call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
