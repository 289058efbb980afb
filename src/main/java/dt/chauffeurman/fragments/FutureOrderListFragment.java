/*
 * Shows the user's future orders in a vertical RecyclerView with dividers. initViewsAndListeners
 * prepares the list and its layout manager. The presenter later pushes data through
 * populateFutureOrderList, which builds the adapter on first use and afterwards only reattaches it
 * and signals a refresh. onStop drops the adapter, so the first populate after the fragment
 * becomes visible again builds a new one. Progress and error callbacks go to the hosting
 * FutureBookingActivity, which the casts require as the host.
 */
package dt.chauffeurman.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.FutureBookingActivity;
import dt.chauffeurman.adapter.DividerDecoration;
import dt.chauffeurman.adapter.FutureOrderAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.FutureOrderListPresenter;
import dt.chauffeurman.view.IFutureOrderListView;
import dt.commons.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FutureOrderListFragment extends BaseFragment implements
        IFutureOrderListView {

    @BindView(R.id.futureorder_recyclerview) RecyclerView mFutureOrderListRecyclerview;
    /**
     * The layout manager is kept so populateFutureOrderList can assign it again on each call.
     */
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * The adapter is null before the first populate and after onStop, and the populate branch
     * depends on that.
     */
    FutureOrderAdapter futureResOrderAdapter;

    @Inject
    FutureOrderListPresenter futureOrderListPresenter;

    @Override
    public void onResume() {
        super.onResume();
        ((FutureBookingActivity) getActivity()).setTitle("Future Orders");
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

    @Override
    protected void initViewsAndListeners() {
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change.
        mFutureOrderListRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mFutureOrderListRecyclerview.setLayoutManager(mLayoutManager);
        mFutureOrderListRecyclerview.addItemDecoration(new DividerDecoration(getActivity()));
    }

    @Override
    protected BasePresenter getPresenter() {
        return futureOrderListPresenter;
    }

    @Override
    public void showProgressDialog(String msg) {
        ((FutureBookingActivity) getActivity()).showWaitDialog(msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(msg, getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the adapter forces the next populate to build a new adapter over the list
        // passed then.
        futureResOrderAdapter = null;
    }

    @Override
    public void showProgressDialog() {
        ((FutureBookingActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((FutureBookingActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_futureorderlist;
    }

    @Override
    public void populateFutureOrderList(List<ResOrder> futureOrderList) {
        if (futureResOrderAdapter == null) {
            mFutureOrderListRecyclerview.setLayoutManager(mLayoutManager);
            // The cast requires the presenter to pass an ArrayList, and any other List type throws
            // ClassCastException. Activity and app component are passed for the adapter's own use.
            futureResOrderAdapter = new FutureOrderAdapter((ArrayList<ResOrder>) futureOrderList,
                    getActivity(),
                    getAppComponent());
            mFutureOrderListRecyclerview.setAdapter(futureResOrderAdapter);
        } else {
            mFutureOrderListRecyclerview.setLayoutManager(mLayoutManager);
            // The adapter is set again only when the RecyclerView no longer holds it, which avoids
            // resetting an attached adapter needlessly.
            if (mFutureOrderListRecyclerview.getAdapter() != futureResOrderAdapter) {
                mFutureOrderListRecyclerview.setAdapter(futureResOrderAdapter);
            }
            // Later calls only signal a refresh of the data already held by the existing adapter.
            futureResOrderAdapter.notifyDataSetChanged();
        }
    }
}
