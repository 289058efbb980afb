/*
 * Lists trips in a RecyclerView, one row per Trips entry. Each row shows the route, its origin and
 * destination, the scheduled start, and the delay. The start button's label, visibility and
 * background all come from the trip. Tapping the button hands the trip to the owning
 * TripsListFragment to show its start/stop dialog. Tapping the row opens the trip's stop points in
 * MainActivity, but only when the trip has not ended.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.fragments.StopPointListFragment;
import dt.chauffeurman.fragments.TripsListFragment;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.view.ActionPicker;
import dt.commons.utils.TimeUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

public class TripsListAdapter extends RecyclerView.Adapter<TripsListAdapter.ViewHolder> {

    private ActionPicker listener;
    private final Context context;
    private List<Trips> objectArrayList = new ArrayList<>();
    /**
     * Receives start-button taps from every row. It is set only in the constructor.
     */
    TripsListFragment mFragment;

    public TripsListAdapter(List<Trips> objectArrayList, Context context, TripsListFragment fragment) {
        this.context = context;
        this.objectArrayList = objectArrayList;
        mFragment = fragment;
    }

    public void setOnItemClickListener(ActionPicker listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_trip_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Trips item = getItem(position);

        holder.txtRouteName.setText(item.RouteName);
        holder.txtRouteCode.setText(item.RouteCode);
        holder.txtDelayed.setText(item.getDelayText());
        // ScheduleStartTime is turned into display text by TimeUtils; the "%s" format passes that
        // text through unchanged.
        holder.txtScheduledTime.setText(String.format("%s",
                TimeUtils.ToDateTimeString(item.ScheduleStartTime)));
        // getDelayVisibility() goes straight to setVisibility, so it must return a View visibility constant
        // such as View.GONE, not a boolean flag.
        holder.mDelayedView.setVisibility(item.getDelayVisibility());
        holder.btnStart.setText(item.getbtnText());
        holder.btnStart.setVisibility(item.getbtnVisibility());
        // getBtnBackGround must return a drawable resource id, because it is resolved through the
        // context's resources.
        holder.btnStart.setBackground(context.getResources().getDrawable(item.getBtnBackGround()));
        holder.txtRouteOrigin.setText(item.StartingPointName);
        holder.txtRouteDestination.setText(item.EndingPointName);
        // Each bind replaces the button's listener, so a recycled row always opens the dialog for
        // the trip it now shows.
        holder.btnStart.setOnClickListener(view ->
                mFragment.showStartStopDialogFragment(item));

    }

    private Context getContext() {
        return context;
    }

    private Trips getItem(int position) {
        return objectArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    /**
     * The holder is an inner class, so its click handler reads the adapter's current list and
     * context at click time, not at creation time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtRouteName)
        TypeFacedTextView txtRouteName;
        @BindView(R.id.txtRouteCode)
        TypeFacedTextView txtRouteCode;
        @BindView(R.id.txtRouteOrigin)
        TypeFacedTextView txtRouteOrigin;
        @BindView(R.id.txtRouteDestination)
        TypeFacedTextView txtRouteDestination;
        @BindView(R.id.txtDelayed)
        TypeFacedTextView txtDelayed;
        @BindView(R.id.txtScheduledTime)
        TypeFacedTextView txtScheduledTime;
        @BindView(R.id.btnStart)
        TypeFacedButton btnStart;
        @BindView(R.id.delayedView)
        LinearLayout mDelayedView;
        @BindView(R.id.parentView)
        LinearLayout mParentView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a click with no position or a position past the end, for example
                    // after the list shrank.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION
                            || getAdapterPosition() >= objectArrayList.size()) {
                        return;
                    }
                    // Reads the trip at click time, so the row opens whatever item sits at that
                    // position now.
                    Trips trips = objectArrayList.get(getAdapterPosition());
                    if (trips == null) {
                        return;
                    }

                    // Ended trips ignore row taps. Open ones push a StopPointListFragment with the
                    // last argument set to true, which requires the context to be a MainActivity;
                    // any other context makes the cast throw.
                    if (!trips.IsTripEnded) {
                        ((MainActivity) context).replaceFragment(
                                StopPointListFragment.newInstance(trips),
                                true);
                    }
                }
            });
        }
    }
}
