/*
 * Lists future orders in a RecyclerView, each row showing the order's display text. A tap stores
 * the chosen order through the component's chauffeur utils and swaps a FutureOrderConfirmFragment
 * into the hosting FutureBookingActivity. The adapter shows the caller's list directly, so add
 * inserts into that list and notifies just the one position. Gson, OrderUtils and DBUtils are
 * fetched from the component when the adapter is built.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.FutureBookingActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.fragments.FutureOrderConfirmFragment;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.utils.DBUtils;
import dt.chauffeurman.utils.OrderUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;

public class FutureOrderAdapter extends RecyclerView.Adapter<FutureOrderAdapter.ViewHolder> {

    Context context;
    private ArrayList<ResOrder> resOrders;
    AppComponent appComponent;
    Gson gson;
    OrderUtils orderUtils;
    DBUtils dbUtils;

    public FutureOrderAdapter(ArrayList<ResOrder> resOrders, Context context, AppComponent appComponent) {
        this.resOrders = resOrders;
        this.context = context;
        this.appComponent = appComponent;
        this.gson = appComponent.getGson();
        this.orderUtils = appComponent.getOrderUtils();
        this.dbUtils = appComponent.getDBUtils();
    }

    /**
     * position must lie from 0 to the current size inclusive, or ArrayList throws
     * IndexOutOfBoundsException; notifyItemInserted updates only that row instead of rebinding
     * all.
     */
    public void add(int position, ResOrder resOrder) {
        resOrders.add(position, resOrder);
        notifyItemInserted(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.futureorder_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        holder.mOrderDetailsTv.setText(resOrders.get(position).getOrderTextToBeDisplayed());

    }

    @Override
    public int getItemCount() {
        return resOrders.size();
    }

    public void onError(Context context){
        ToastUtils.showError("An Error Occurred",context);
    }

    /**
     * Not static, so the click listener can reach the adapter's resOrders, appComponent and
     * context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderDetailsTv)
        TypeFacedTextView mOrderDetailsTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view->{
                    // NO_POSITION is reported when the holder's item was removed or the adapter is
                    // mid-update; the tap is ignored then instead of indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The order is stored before the fragment is shown; context must be a
                    // FutureBookingActivity for both casts, or the tap throws ClassCastException.
                    appComponent.getChauffeurUtils().setSelectedFutureResOrder(resOrders.get(getAdapterPosition()));
                    ((FutureBookingActivity)context).replaceFragment(((FutureBookingActivity)context).getSupportFragmentManager(),new FutureOrderConfirmFragment(),true);

            });
        }
    }
}
