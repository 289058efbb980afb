/*
 * Shows NRM orders in a swipe-to-refresh list and lets the user start a new NRM by choosing a type
 * and confirming it. Dagger injects NRMPresenter, and the presenter reports back through the
 * INRMView methods populateOrders, showErrorMessage and the progress-dialog calls. The fragment is
 * subscribed to the default EventBus from onCreate to onDestroy, and while subscribed a
 * RefreshLocalOrders event makes the presenter fetch orders again. Starting an NRM runs through
 * onNewNRM, then the type chooser, then confirmStartNRM, then presenter.startNRM.
 */
package dt.chauffeurman.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.NRMAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.NRMPresenter;
import dt.chauffeurman.view.INRMView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NRMFragment extends BaseFragment implements INRMView{

    @BindView(R.id.nrm_recyclerview)
    RecyclerView nrmRecyclerView;

    @Inject
    NRMPresenter nrmPresenter;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    NRMAdapter nrmAdapter;

    @BindView(R.id.newNrmBtn)
    TypeFacedButton newNrmBtn;

    @BindView(R.id.noNRMTv)
    TypeFacedTextView noNRMTv;


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_nrm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is subscribed for its whole lifetime, not only while its view exists, so
        // events can arrive while views are unbound. populateOrders checks noNRMTv and
        // swipeRefreshLayout for null, which covers that case.
        EventBus.getDefault().register(this);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.nrm_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home does nothing, and every other item opens the new-NRM flow. The method returns true
        // for all items, including home.
        switch (id){
            case android.R.id.home:break;
            default: onNewNRM();break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds a component bound to this fragment through ActivityModule(this) and fills
        // nrmPresenter; the menu, click and event handlers all dereference that field.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViewsAndListeners() {
        nrmRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        nrmRecyclerView.setLayoutManager(llm);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe does not fetch anything here. It posts RefreshPendingCommand for other
                // subscribers and hides the spinner at once, so the indicator does not track any
                // load. This fragment's own onEvent reacts only to RefreshLocalOrders.
                EventBus.getDefault().post(new MessageEvent(MessageType.RefreshPendingCommand,true));
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        ((MainActivity)getActivity()).setTitle("NRM");
    }

    @Override
    public void populateOrders(List<NRMOrder> orderList) {

        // The adapter is built on the first call only. Later calls just notify (and set it on a
        // recreated list), so it keeps showing the list object passed the first time.
        if(nrmAdapter == null){
            // The cast requires the presenter to pass an ArrayList; any other List type throws
            // ClassCastException, while null passes the cast.
            nrmAdapter = new NRMAdapter((ArrayList<NRMOrder>)orderList,getActivity(),getAppComponent());
            nrmRecyclerView.setAdapter(nrmAdapter);
        }else{
            if (nrmRecyclerView.getAdapter() != nrmAdapter)
                nrmRecyclerView.setAdapter(nrmAdapter);
            nrmAdapter.notifyDataSetChanged();
        }
        // An empty list shows the "no NRM" text. A null list leaves the text's visibility as it
        // was.
        if(orderList != null && noNRMTv != null) {
            if (orderList.size() == 0){
                noNRMTv.setVisibility(View.VISIBLE);
            }else{
                noNRMTv.setVisibility(View.GONE);
            }
        }
        if(swipeRefreshLayout!=null)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return nrmPresenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // A detached fragment has no activity, so the message is dropped instead of throwing.
        if(getActivity()!=null)
            ToastUtils.showShortMessage(errorMessage,getActivity());
    }

    @Override
    public void showProgressDialog() {
        ((MainActivity)getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((MainActivity)getActivity()).hideWaitDialog();
    }

    @OnClick(R.id.newNrmBtn)
    public void onNewNRM(){
        // While the presenter has no NRM type labels, a tap does nothing and shows no message.
        if(nrmPresenter.getNRMDeviceMessages() == null)
            return;
        // GPS must be on before any type is offered; otherwise the user sees a toast and the flow
        // stops.
        if(!GenUtils.isGPSEnabled(getActivity())){
            showErrorMessage("Kindly Enable GPS");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose NRM Type")
                .setSingleChoiceItems(nrmPresenter.getNRMDeviceMessages(),-1,(dialog, which) -> {
                    confirmStartNRM(which);
                    dialog.dismiss();
                });
        builder.show();
    }

    public void confirmStartNRM(int nrmTypeIndex){

        new MaterialDialog.Builder(getActivity())
                .title("Start NRM")
                .content("Do you want to start the NRM?")
                .positiveText("Start")
                .onPositive((dialog, which) -> {
                    // Any exception from startNRM is printed and shown as a generic toast, so it
                    // does not propagate out of the dialog callback.
                    try {
                        nrmPresenter.startNRM(nrmTypeIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorMessage("An Error Occurred!");
                    }
                })
                .negativeText("Cancel")
                .show();
    }

    /**
     * Runs on the main thread, so fetchOrders starts there. All other MessageType values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        switch (messageEvent.type){
            case RefreshLocalOrders:
                nrmPresenter.fetchOrders();
                break;
        }

    }

    @Override
    public void showProgressDialog(String message) {
        ((MainActivity)getActivity()).showWaitDialog(message);
    }
}
