/*
 * Shows orders that are still waiting for approval, one row per ResOrder, with the order's display
 * text. Gson, OrderUtils and DBUtils come from the AppComponent once, at construction. A row tap
 * stores the order as the unapproved selection and opens OrderProcessActivity in
 * supervisor-approval mode. The row button either opens that activity for an order whose next
 * status is Completed, or asks for confirmation in a dialog. That dialog then advances or rejects
 * the order.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.utils.DBUtils;
import dt.commons.enums.OrderStatus;
import dt.chauffeurman.utils.OrderUtils;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;

public class UnApprovedOrderAdapter extends RecyclerView.Adapter<UnApprovedOrderAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference; add writes into it, so the caller sees inserted
     * orders too.
     */
    private ArrayList<ResOrder> resOrders;
    Context context;
    AppComponent appComponent;
    Gson gson;
    OrderUtils orderUtils;
    DBUtils dbUtils;

    public UnApprovedOrderAdapter(final ArrayList<ResOrder> resOrders, final Context context,
                                  final AppComponent appComponent) {
        this.resOrders = resOrders;
        this.context = context;
        this.appComponent = appComponent;
        this.gson = appComponent.getGson();
        this.orderUtils = appComponent.getOrderUtils();
        this.dbUtils = appComponent.getDBUtils();
    }

    /**
     * position must lie between 0 and the current size; adding at 2 to a list of 2 appends.
     * notifyItemInserted then animates the new row and shifts later rows.
     */
    public void add(int position, ResOrder resOrder) {
        resOrders.add(position, resOrder);
        notifyItemInserted(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unapproved_order_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the details text is set; the status image, status text and button keep what the
        // layout gives them.
        holder.mOrderDetailsTv.setText(resOrders.get(position).getOrderTextToBeDisplayed());
    }

    @Override
    public int getItemCount() {
        return resOrders.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderStatusIV)
        ImageView mOrderStatusIV;
        @BindView(R.id.orderDetailsTv)
        TypeFacedTextView mOrderDetailsTv;
        @BindView(R.id.currentOrderStatusTv)
        TypeFacedTextView mCurrentOrderStatusTv;
        @BindView(R.id.nextOrderChangeBtn)
        TypeFacedButton mNextOrderChangeBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // Ignores a click when there is no position (negative) or the position is past the
                // end of a list that has shrunk.
                if (getAdapterPosition() < 0 || getAdapterPosition() >= resOrders.size())
                    return;
                ResOrder order = resOrders.get(getAdapterPosition());

                Intent i = new Intent(context, OrderProcessActivity.class);
                // The order is stored before the activity starts, so the activity can read it as
                // the selection. Its extra flag marks supervisor approval.
                appComponent.getChauffeurUtils().setUnApprovedSelectedResOrder(order);
                i.putExtra("IsSupervisorApproval", true);
                context.startActivity(i);
            });

            mNextOrderChangeBtn.setOnClickListener(v -> {
                if (getAdapterPosition() < 0 || getAdapterPosition() >= resOrders.size())
                    return;
                ResOrder order = resOrders.get(getAdapterPosition());
                // Compares the order's next status number with Completed's value. If they match,
                // it skips the GPS check and the dialog and opens the processing screen with the
                // order as the normal selection.
                if (order.getNextDeviceOrderStatusUno() == OrderStatus.Completed.getValue()) {
                    Intent i = new Intent(context, OrderProcessActivity.class);
                    appComponent.getChauffeurUtils().setSelectedResOrder(order);
                    context.startActivity(i);
                } else {
                    // Any other status change needs GPS on; otherwise only a short toast is shown
                    // and nothing changes.
                    if (!GenUtils.isGPSEnabled(context)) {
                        ToastUtils.showShortMessage("Kindly Enable GPS", context);
                        return;
                    }

                    ((MainActivity) context).getMaterialDialogBuilder().title(order.getAlertTitleForStatusChange())
                            .content(order.getAlertContentForStatusChange())
                            .positiveText(order.getPositiveAlertText())
                            .onPositive((dialog, which) -> order.moveToNextOrder(context, appComponent))
                            .negativeText(order.getNegativeAlertText())
                            .onNegative((dialog, which) -> order.rejectOrder(context, appComponent))
                            .show();
                }
            });
        }
    }

    /**
     * Shows a generic error toast in the given context.
     */
    public void onError(Context context) {
        ToastUtils.showError("An Error Occurred", context);
    }
}
