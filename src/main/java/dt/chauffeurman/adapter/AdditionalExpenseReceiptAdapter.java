/*
 * Shows a list of additional expenses as receipt rows, each with a label, a tax amount and a total
 * amount. The adapter keeps a reference to the list it is given, not a copy, so later changes to
 * that list appear only after the adapter is notified. A row's views are looked up once, when its
 * holder is built, and reused on every rebind.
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
import dt.chauffeurman.model.AdditionalExpense;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;

public class AdditionalExpenseReceiptAdapter extends RecyclerView.Adapter<AdditionalExpenseReceiptAdapter.AdditionalExpenseViewHolder> {
    private ArrayList<AdditionalExpense> additionalExpenses;

    public AdditionalExpenseReceiptAdapter(ArrayList<AdditionalExpense> additionalExpenses) {
        this.additionalExpenses = additionalExpenses;
    }

    @NonNull
    @Override
    public AdditionalExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_expense_receipt, parent, false);
        return new AdditionalExpenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalExpenseViewHolder holder, int position) {
        holder.labelTV.setText(additionalExpenses.get(position).getExpenseTag());
        double taxAmount = additionalExpenses.get(position).getTaxAmount();
        // Non-positive (and NaN) tax amounts are shown as zero
        if (!(taxAmount > 0)) {
            taxAmount = 0;
        }
        // %.2f uses the default locale, so the separator may be a comma. For example, 12.5 is
        // shown as 12.50.
        holder.taxTV.setText(String.format("%.2f", taxAmount));
        holder.amountTV.setText(String.format("%.2f", additionalExpenses.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of a NullPointerException. Any
        // other list returns its size unchanged.
        return ((additionalExpenses != null) && (additionalExpenses.size() > 0)) ? additionalExpenses.size() : 0;
    }

    class AdditionalExpenseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amountTV)
        TypeFacedTextView amountTV;
        @BindView(R.id.taxTV)
        TypeFacedTextView taxTV;
        @BindView(R.id.labelTV)
        TypeFacedTextView labelTV;

        public AdditionalExpenseViewHolder(@NonNull View itemView) {
            super(itemView);
            // After this call, amountTV, taxTV and labelTV point at views inside itemView.
            // onBindViewHolder relies on them being non-null.
            ButterKnife.bind(this, itemView);
        }
    }
}
