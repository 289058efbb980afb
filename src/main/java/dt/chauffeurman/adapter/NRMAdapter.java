/*
 * Lists NRM orders. Each row shows the order's details text, current status name and a
 * status-tinted icon, plus a button labelled with the next status. Pressing the button opens a
 * confirm dialog whose title, content and button texts all come from the order. Confirming calls
 * moveToNextNRMOrderStatus, and declining calls rejectOrder. Both receive the adapter's context
 * and app component. Gson, OrderUtils and DBUtils are fetched from the component once, at
 * construction.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.utils.DBUtils;
import dt.chauffeurman.utils.OrderUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;

public class NRMAdapter extends RecyclerView.Adapter<NRMAdapter.ViewHolder> {

    private ArrayList<NRMOrder> resOrders;
    Context context;
    AppComponent appComponent;
    OrderUtils orderUtils;
    DBUtils dbUtils;
    Gson gson;

    /**
     * appComponent is dereferenced immediately, so it must be non-null.
     */
    public NRMAdapter(ArrayList<NRMOrder> resOrders, Context context, AppComponent appComponent) {
        this.resOrders = resOrders;
        this.context = context;
        this.appComponent = appComponent;
        this.gson = this.appComponent.getGson();
        this.orderUtils = this.appComponent.getOrderUtils();
        this.dbUtils = this.appComponent.getDBUtils();
    }

    /**
     * Inserts into the shared list and animates only that row. position must be between 0 and
     * size, or ArrayList throws IndexOutOfBoundsException.
     */
    public void add(int position, NRMOrder nrmOrder) {
        resOrders.add(position, nrmOrder);
        notifyItemInserted(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nrm_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mOrderDetailsTv.setText(resOrders.get(position).getOrderTextToBeDisplayed());
        holder.mNextOrderChangeBtn.setText(resOrders.get(position).getNextDeviceOrderStatusText());
        // getDeviceOrderStatus must return a non-null status, since its name is read directly.
        holder.mCurrentOrderStatusTv.setText(resOrders.get(position).getDeviceOrderStatus().DeviceOrderStatusName);
        // Tints the status icon with the colour int the order supplies.
        holder.mOrderStatusIV.setColorFilter(resOrders.get(position).getColorFilterForOrder());
    }

    @Override
    public int getItemCount() {
        return resOrders.size();
    }

    /**
     * Shows a fixed error toast in the given context.
     */
    public void onError(final Context context) {
        ToastUtils.showError("An Error Occurred", context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderStatusIV) ImageView mOrderStatusIV;
        @BindView(R.id.orderDetailsTv) TypeFacedTextView mOrderDetailsTv;
        @BindView(R.id.currentOrderStatusTv) TypeFacedTextView mCurrentOrderStatusTv;
        @BindView(R.id.nextOrderChangeBtn) TypeFacedButton mNextOrderChangeBtn;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mNextOrderChangeBtn.setOnClickListener(view -> {
                // The position is read at click time, so it follows rows shifted by add after
                // binding. NO_POSITION means the holder is not currently tied to an item.
                final int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                final NRMOrder order = resOrders.get(adapterPosition);
                // The order is captured in the lambdas, so the dialog callbacks act on the order
                // clicked even if the list changes before the user answers.
                new MaterialDialog.Builder(context)
                        .title(order.getAlertTitleForStatusChange())
                        .content(order.getAlertContentForStatusChange())
                        .positiveText(order.getPositiveAlertText())
                        .onPositive((dialog, which) ->
                                order.moveToNextNRMOrderStatus(context, appComponent))
                        .negativeText(order.getNegativeAlertText())
                        .onNegative((dialog, which) ->
                                order.rejectOrder(context, appComponent))
                        .show();

            });
        }
    }
}
