/*
 * Lists an order's expenses, one row each with a name and a detail text, and lets the user delete
 * one. A long press on a row opens a confirmation dialog. On confirm, the expense's own delete
 * runs first, and only then is the row removed from the list and the adapter notified.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.utils.DBUtils;
import dt.chauffeurman.utils.OrderUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;

public class OrderExpenseAdapter extends RecyclerView.Adapter<OrderExpenseAdapter.ViewHolder> {

    Context context;
    Gson gson;
    OrderUtils orderUtils;
    DBUtils dbUtils;

    /**
     * The caller's list as given; add and remove change it and notify the matching row.
     */
    private ArrayList<OrderExpense> expenses;

    public OrderExpenseAdapter(ArrayList<OrderExpense> expenses, Context context, AppComponent appComponent) {
        this.expenses = expenses;
        this.context = context;
        this.gson = appComponent.getGson();
        this.orderUtils = appComponent.getOrderUtils();
        this.dbUtils = appComponent.getDBUtils();
    }

    public void add(int position, OrderExpense orderExpense) {
        expenses.add(position, orderExpense);
        notifyItemInserted(position);
    }

    /**
     * position must be a valid index; the item leaves the list before notifyItemRemoved, so
     * getItemCount already matches.
     */
    public void remove(int position) {
        expenses.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public OrderExpenseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name comes from the expense's nested order expense, and the amount cell from
        // getDetailText.
        holder.mExpenseNameTv.setText(expenses.get(position).getOrderExpense().ExpenseName);
        holder.mExpenseAmtTv.setText(expenses.get(position).getDetailText());
    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.expenseNameTv)
        TypeFacedTextView mExpenseNameTv;
        @BindView(R.id.expenseAmtTv)
        TypeFacedTextView mExpenseAmtTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Returning true consumes the long press, so no ordinary click follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    deleteDialog();

                    return true;
                }
            });
        }

        private void deleteDialog() {

            // Built with the adapter's context; the row to delete is found by adapter position
            // only when Delete is pressed.
            new MaterialDialog.Builder(context)
                    .title("Delete")
                    .content("Do you want to delete the expense?")
                    .positiveText("Delete")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // delete runs before remove, so a throwing delete leaves the row in
                            // the list; a row no longer in the adapter has position -1, get
                            // throws, and the toast is shown instead.
                            try {
                                expenses.get(getAdapterPosition()).delete();
                                remove(getAdapterPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showError("An Error Occurred", context);
                            }
                        }
                    })
                    .negativeText("No")
                    .show();

        }
    }
}
