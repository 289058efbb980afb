/*
 * Shows a vehicle's history entries in a RecyclerView, or an empty-list label when there are none.
 * initViewsAndListeners sets up swipe-to-refresh and hands the hosting HistoryActivity's
 * vehicleHistories to the presenter. The presenter answers through showHistoryList. That method
 * copies the entries into listAdapterDataSet, which the adapter shares, and either creates the
 * adapter or asks it to refresh. A swipe does not reload here. It posts an UpdateView event on the
 * default EventBus for whatever subscribes to it. The fragment also adds its own options menu.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.BaseActivity;
import dt.chauffeurman.activity.HistoryActivity;
import dt.chauffeurman.adapter.HistoryRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.enums.MessageEvent;
import dt.chauffeurman.enums.MessageType;
import dt.chauffeurman.model.VehicleHistory;
import dt.chauffeurman.presenter.HistoryFragmentPresenter;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IHistoryFragmentView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HistoryListFragment extends BaseFragment implements IHistoryFragmentView {

    @Inject
    HistoryFragmentPresenter historyFragmentPresenter;

    private HistoryRecyclerViewListAdapter mAdapter;

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtEmptyList) TypeFacedTextView txtEmptyList;

    /**
     * The list object is shared with the adapter. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current entries.
     */
    public List<VehicleHistory> listAdapterDataSet = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this flag onCreateOptionsMenu is not called, and the history menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        this.swipeRefresh.setOnRefreshListener(() -> {
            // The refresh spinner is stopped at once because the reload is driven by the posted
            // event, not by this fragment.
            swipeRefresh.setRefreshing(false);
            EventBus.getDefault().post(new MessageEvent(MessageType.UpdateView));
        });
        bindViewWithValues();
    }

    private void bindViewWithValues() {
        // The host must be a HistoryActivity, because its vehicleHistories field is read directly.
        getPresenter().getHistoryList(((HistoryActivity) getActivity()).vehicleHistories);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    private void setHistoryAdapter(List<VehicleHistory> list) {
        // Refilling in place means a previous list of 3 followed by a new list of 5 leaves exactly
        // the 5 new entries.
        this.listAdapterDataSet.clear();
        this.listAdapterDataSet.addAll(list);
        if (this.mAdapter == null) {
            // The adapter is built once per fragment, with the logged-in user's attachment path
            // and the fragment manager.
            mAdapter = new HistoryRecyclerViewListAdapter(
                    this.listAdapterDataSet,
                    getAppComponent().getUserSession().getLoggedInUser().AttachmentPath,
                    getActivity(),
                    getFragmentManager());
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.listView.setAdapter(this.mAdapter);
        } else {
            // Later calls only ask the existing adapter to refresh, since it already holds
            // listAdapterDataSet.
            this.mAdapter.RefreshDataSetChanged();
        }
    }

    @Override
    protected HistoryFragmentPresenter getPresenter() {
        return this.historyFragmentPresenter;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_location_history;
    }

    @Override
    public void showProgressDialog(String s) {

    }

    @Override
    public void showErrorMessage(String msg) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(msg, getActivity());
    }

    @Override
    public void showProgressDialog() {
        // A detached fragment has no activity to cast, so the call returns early.
        if (getActivity() == null)
            return;
        // The swipe spinner and the activity's wait dialog are shown together, and
        // hideProgressDialog clears both.
        swipeRefresh.setRefreshing(true);
        ((BaseActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(false);
        ((BaseActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.fragment_history_list, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showHistoryList(List<VehicleHistory> currentVehicleHistoryList, String title) {
        // Results that arrive after the fragment has detached are ignored.
        if (getActivity() == null)
            return;
        // With a non-empty list the label is hidden and the entries are shown.
        if (!Utils.isEmpty(currentVehicleHistoryList)) {
            txtEmptyList.setVisibility(View.GONE);
            setHistoryAdapter(currentVehicleHistoryList);
            return;
        }
        // When the list is empty, only the label is shown, and the adapter's previous rows are
        // left as they are.
        txtEmptyList.setVisibility(View.VISIBLE);
    }
}
