/*
 * Shows a list of orders as rows and turns taps on each row into order actions. onBindViewHolder
 * fills the text, status colour, fare and button visibility from the ResOrder at that position.
 * The holder's listeners then open OrderProcessActivity, confirm a status move, pause or resume
 * the order, or start a zone-fare change. The zone change is a round trip: the button click
 * records the position and asks the OnOrderActionListener for zones, and setZoneList later opens
 * the fare dialog, whose result is written to the order at that recorded position. Dialogs come
 * from the MainActivity that must be the adapter's context.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.dialog.ZoneFareCalculationDialog;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.utils.DBUtils;
import dt.commons.enums.OrderStatus;
import dt.chauffeurman.utils.OrderUtils;
import dt.chauffeurman.utils.ProductFlavor;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    /**
     * Holds only the most recently created holder; each onCreateViewHolder call replaces it.
     */
    ViewHolder vh;
    Context context;
    Gson gson;
    OrderUtils orderUtils;
    DBUtils dbUtils;
    AppComponent appComponent;
    private FragmentManager fragmentManager;

    /**
     * The caller's list itself, not a copy; add and the fare callback in setZoneList change it in
     * place, and rows read it by position.
     */
    private ArrayList<ResOrder> resOrders;
    private MaterialSpinner zoneSpinner;

    /**
     * Stored as the pause button's tag by onBindViewHolder and by the dialog callbacks; the pause
     * click reads the tag to choose between the pause and resume dialogs.
     */
    private static final String TAG_PAUSE = "Pause";
    private static final String TAG_RESUME = "Resume";
    /**
     * Set only by the zone-change click; the pause listener declares a local of the same name that
     * hides this field.
     */
    private ResOrder selectedResOrder;
    private OnOrderActionListener orderActionListener;
    /**
     * Row position of the last zone-change click, or -1 when none is pending; the fare callback in
     * setZoneList uses it and then resets it to -1.
     */
    private int lastSelectedOrderPosition = -1;


    /**
     * Asked for the zone list when a row's zone-change button is tapped.
     */
    public interface OnOrderActionListener {
        void getZoneList(long orderUno, String dropOffLandMark, float taxPercentage);
    }

    /**
     * position must lie from 0 to the current size; notifyItemInserted marks only this row as new,
     * so the rows after it shift by one.
     */
    public void add(int position, ResOrder resOrder) {
        resOrders.add(position, resOrder);
        notifyItemInserted(position);
    }

    /**
     * Gson, OrderUtils and DBUtils are fetched from appComponent once here; context is later cast
     * to MainActivity for dialogs, so it must be that activity.
     */
    public OrderAdapter(ArrayList<ResOrder> resOrders, Context context, AppComponent appComponent, FragmentManager fragmentManager) {
        this.resOrders = resOrders;
        this.context = context;
        this.appComponent = appComponent;
        this.gson = appComponent.getGson();
        this.orderUtils = appComponent.getOrderUtils();
        this.dbUtils = appComponent.getDBUtils();
        this.fragmentManager = fragmentManager;
    }

    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_row, parent, false);
        vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mOrderDetailsTv.setText(resOrders.get(position).getOrderTextToBeDisplayed());
        holder.mNextOrderChangeBtn.setText(resOrders.get(position).getNextDeviceOrderStatusText());
        holder.mCurrentOrderStatusTv.setText(resOrders.get(position).getDeviceOrderStatus().DeviceOrderStatusName);
        // A deviated order shows its fare with two decimals (ZoneDeviatedFare 150.5 gives "Updated
        // Fare : 150.50  AED") and hides the zone-change button.
        if (resOrders.get(position).isZoneDeviated) {
            holder.updatedZoneFareTV.setText("Updated Fare : " + String.format("%.2f", resOrders.get(position).ZoneDeviatedFare) + "  AED");
            holder.updatedZoneFareTV.setVisibility(View.VISIBLE);
            holder.btnZoneChangeCharge.setVisibility(View.GONE);
        } else {
            holder.updatedZoneFareTV.setVisibility(View.GONE);
        }
        // Runs after the deviation check, so with this flag on, the zone-change button is shown
        // again for the five listed next statuses, even on a deviated order; with the flag off,
        // the button keeps whatever visibility the holder already had.
        if (appComponent.getChauffeurUtils().getChauffeur().isIncludeDeviatedZoneCharge()) {
            if (resOrders.get(position).iSNextOrderStatusCommenced() || resOrders.get(position).iSNextOrderStatusMoving() || resOrders.get(position).iSNextOrderStatusOrderReceived() || resOrders.get(position).iSNextOrderStatusInformedGuest() || resOrders.get(position).iSNextOrderStatusStopped()) {
                holder.btnZoneChangeCharge.setVisibility(View.VISIBLE);
            } else {
                holder.btnZoneChangeCharge.setVisibility(View.GONE);
            }
        }
        // The status icon is tinted with the order's colour, and the next button is enabled before
        // the pause logic may disable it again.
        holder.mOrderStatusIV.setColorFilter(resOrders.get(position).getColorFilterForOrder());
        holder.mNextOrderChangeBtn.setEnabled(true);
        // The pause button is offered only when the literal string contains the EuropeCar flavour
        // value, and then only when the next status is Stopped.
        if (!"aspcabman".contains(ProductFlavor.EuropeCar.getValue())) {
            holder.mPauseOrderChangeBtn.setVisibility(View.GONE);
        } else {
            if (holder.shouldEnablePauseButton()) {
                holder.mPauseOrderChangeBtn.setVisibility(View.VISIBLE);

                // A paused order blocks the next-status button, and the resume tag makes a tap on
                // the pause button open the resume dialog.
                if (resOrders.get(position).isOrderPaused) {
                    holder.mNextOrderChangeBtn.setEnabled(false);
                    holder.mPauseOrderChangeBtn.setTag(TAG_RESUME);
                    holder.mPauseOrderChangeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_resume, 0, 0, 0);
                    holder.mPauseOrderChangeBtn.setText(context.getString(R.string.label_resume_order));
                } else {
                    holder.mNextOrderChangeBtn.setEnabled(true);
                    holder.mPauseOrderChangeBtn.setTag(TAG_PAUSE);
                    holder.mPauseOrderChangeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause, 0, 0, 0);
                    holder.mPauseOrderChangeBtn.setText(context.getString(R.string.label_pause_order));
                }
            } else {
                holder.mPauseOrderChangeBtn.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return resOrders.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields, and the constructor
     * attaches each click listener once per holder, so every listener reads its order by adapter
     * position at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderStatusIV)
        ImageView mOrderStatusIV;
        @BindView(R.id.orderDetailsTv)
        TypeFacedTextView mOrderDetailsTv;
        @BindView(R.id.updatedZoneFareTV)
        TypeFacedTextView updatedZoneFareTV;
        @BindView(R.id.currentOrderStatusTv)
        TypeFacedTextView mCurrentOrderStatusTv;
        @BindView(R.id.nextOrderChangeBtn)
        TypeFacedButton mNextOrderChangeBtn;
        @BindView(R.id.pauseOrderChangeBtn)
        TypeFacedButton mPauseOrderChangeBtn;
        @BindView(R.id.btnZoneChangeCharge)
        TypeFacedButton btnZoneChangeCharge;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(view -> {

                // Clicks whose position lies past the end of the list are ignored. This can happen
                // after rows have been removed, or while the position is not yet resolved.
                if (getAdapterPosition() < 0 || getAdapterPosition() >= resOrders.size()) return;

                // Read from the list at click time rather than captured at bind, so a reused
                // holder acts on the row it currently shows.
                ResOrder order = resOrders.get(getAdapterPosition());

                if (order == null) return;

                Intent intent = new Intent(context, OrderProcessActivity.class);
                // The order is handed over through the chauffeur utilities, not as an intent
                // extra, and is set before startActivity.
                appComponent.getChauffeurUtils().setSelectedResOrder(order);
                context.startActivity(intent);
            });

            mNextOrderChangeBtn.setOnClickListener(view -> {

                // Same range guard as the row click.
                if (getAdapterPosition() < 0 || getAdapterPosition() >= resOrders.size()) return;

                ResOrder order = resOrders.get(getAdapterPosition());

                if (order == null) return;

                // validateOrderStatus decides whether any change is allowed; on false the tap does
                // nothing more.
                if (!order.validateOrderStatus(context, appComponent))
                    return;

                // When the next status is Completed, the tap opens the order screen instead of a
                // confirmation dialog, and no GPS check is made.
                if (order.getNextDeviceOrderStatusUno() == OrderStatus.Completed.getValue()) {
                    Intent intent = new Intent(context, OrderProcessActivity.class);
                    appComponent.getChauffeurUtils().setSelectedResOrder(order);
                    context.startActivity(intent);

                } else {

                    // Every other status change needs GPS switched on; the dialog then calls
                    // moveToNextOrder on confirm and rejectOrder on the negative button.
                    if (!GenUtils.isGPSEnabled(context)) {
                        ToastUtils.showShortMessage("Kindly Enable GPS", context);
                        return;
                    }

                    ((MainActivity) context).getMaterialDialogBuilder()
                            .title(order.getAlertTitleForStatusChange())
                            .content(order.getAlertContentForStatusChange())
                            .positiveText(order.getPositiveAlertText())
                            .onPositive((dialog, which) -> order.moveToNextOrder(context, appComponent))
                            .negativeText(order.getNegativeAlertText())
                            .onNegative((dialog, which) -> order.rejectOrder(context, appComponent))
                            .show();
                }
            });

            mPauseOrderChangeBtn.setOnClickListener(view -> {
                if (getAdapterPosition() < 0 || getAdapterPosition() >= resOrders.size()) return;

                ResOrder selectedResOrder = resOrders.get(getAdapterPosition());

                if (selectedResOrder == null) return;

                // Positive text, negative text and cancelable are shared; title, content and the
                // positive action are added below according to the tag, and a tag matching neither
                // value shows no dialog.
                MaterialDialog.Builder alertDialogBuilder = ((MainActivity) context).getMaterialDialogBuilder()
                        .positiveText("Ok")
                        .cancelable(true)
                        .negativeText(selectedResOrder.getNegativeAlertText());

                // Confirming a pause disables the next button and switches the tag, icon and text
                // to resume around the call to markOrderStatePaused.
                if (mPauseOrderChangeBtn.getTag().equals(TAG_PAUSE)) {
                    alertDialogBuilder.title("Pause Order");
                    alertDialogBuilder.content("Do you really want to pause this order?");
                    alertDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mNextOrderChangeBtn.setEnabled(false);
                            mPauseOrderChangeBtn.setTag(TAG_RESUME);
                            mPauseOrderChangeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_resume, 0, 0, 0);

                            selectedResOrder.markOrderStatePaused(context, appComponent);
                            mPauseOrderChangeBtn.setText(context.getString(R.string.label_resume_order));
                        }
                    });

                    alertDialogBuilder.show();

                } else if (mPauseOrderChangeBtn.getTag().equals(TAG_RESUME)) {

                    // Resuming is refused with an error when checkForRunningOrders reports a
                    // running order, unless the literal string contains the DOT flavour value; the
                    // order is read from the list again here.
                    if (resOrders.get(getAdapterPosition()).checkForRunningOrders(appComponent) && !"aspcabman".contains(ProductFlavor.DOT.getValue())) {
                        ToastUtils.showError("Sorry, you have an active trip!", context);
                        return;
                    }

                    alertDialogBuilder.title("Resume Order");
                    alertDialogBuilder.content("Do you really want to resume this order?");
                    // isOrderPaused is cleared in this callback itself, before the button state
                    // flips back to pause and markOrderStateResumed is called.
                    alertDialogBuilder.onPositive((dialog, which) -> {
                        selectedResOrder.isOrderPaused = false;

                        mNextOrderChangeBtn.setEnabled(true);
                        mPauseOrderChangeBtn.setTag(TAG_PAUSE);
                        mPauseOrderChangeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause, 0, 0, 0);

                        selectedResOrder.markOrderStateResumed(context, appComponent);
                        mPauseOrderChangeBtn.setText(context.getString(R.string.label_pause_order));
                    });

                    alertDialogBuilder.show();
                }
            });

            btnZoneChangeCharge.setOnClickListener(view -> {
                // Only NO_POSITION is rejected; the saved position lets the fare callback in
                // setZoneList find this order after the dialog closes.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                lastSelectedOrderPosition = getAdapterPosition();
                selectedResOrder = resOrders.get(getAdapterPosition());
                // The tax percentage comes from the order for the current chauffeur and is passed
                // on with the order number and drop-off landmark.
                float taxPercentage = selectedResOrder.getTaxPercentage(appComponent.getChauffeurUtils().getChauffeur());
                // orderActionListener must already be set through setOrderActionListener; it is
                // called here without a null check.
                orderActionListener.getZoneList(selectedResOrder.OrderUno, selectedResOrder.DropOffLandMark, taxPercentage);
            });
        }

        /**
         * True when this holder's order moves to Stopped next; called from onBindViewHolder, it
         * reads the order by getAdapterPosition, not by the bound position argument.
         */
        public boolean shouldEnablePauseButton() {
            return resOrders.get(getAdapterPosition()).getNextDeviceOrderStatusUno() == OrderStatus.Stopped.getValue();
        }
    }

    /**
     * Shows a fixed error toast through the given context, not the adapter's own.
     */
    public void onError(Context context) {
        ToastUtils.showError("An Error Occurred", context);
    }

    public void setZoneList(List<Zone> zones, long orderUno, String dropOffLandMark, float taxPercentage) {
        // The dialog receives its data in a Bundle under the keys zone, order_uno, order_dropoff
        // and tax_percentage; zones must be an ArrayList because of the cast.
        ZoneFareCalculationDialog zoneFareCalculationDialog = ZoneFareCalculationDialog.getInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("zone", (ArrayList<Zone>) zones);
        bundle.putLong("order_uno", orderUno);
        bundle.putString("order_dropoff", dropOffLandMark);
        bundle.putFloat("tax_percentage", taxPercentage);
        zoneFareCalculationDialog.setArguments(bundle);
        // The fare callback has an effect only while a zone-change click is pending.
        zoneFareCalculationDialog.setZoneFareUpdateListener(zoneFare -> {
            if (lastSelectedOrderPosition != -1) {
                // The deviated fare never drops below the order's total fare
                double fare = zoneFare;
                // With TotalFare 120, a zone fare of 95 is stored as 120, and a zone fare of 150
                // is stored as 150.
                if (resOrders.get(lastSelectedOrderPosition).TotalFare > zoneFare) {
                    fare = resOrders.get(lastSelectedOrderPosition).TotalFare;
                }
                resOrders.get(lastSelectedOrderPosition).ZoneDeviatedFare = fare;
                resOrders.get(lastSelectedOrderPosition).isZoneDeviated = true;
                // The new fare is saved through updateZoneDeviatedFare, then every row is rebound
                // so this one shows the updated fare.
                resOrders.get(lastSelectedOrderPosition).updateZoneDeviatedFare(context, appComponent);
                notifyDataSetChanged();
                // Resetting the position makes any later callback from the same dialog do nothing.
                lastSelectedOrderPosition = -1;
            }
        });
        // Shown with an empty tag through the fragment manager given to the constructor.
        zoneFareCalculationDialog.show(fragmentManager, "");
    }

    public void setOrderActionListener(OnOrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
    }
}
