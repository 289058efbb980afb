/*
 * Lets a user add expenses to the current order inside OrderProcessActivity: pick a type, type an
 * amount and pass both straight to AddExpenseOrderPresenter, which fills the spinner and the
 * expense list through the IAddExpenseOrderView methods. The IsFromOrderDetails argument decides
 * whether the attachment button shows and whether submit goes back or moves on to
 * TripSummaryFragment. An EventBus subscription registered when the views are set up, and removed
 * in onDestroy, makes the presenter reload the expense list when an OrderAdditionalFareUpdate
 * event arrives. onStop drops the adapter so the next list refresh builds and attaches a new one.
 */
package dt.chauffeurman.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.adapter.DividerDecoration;
import dt.chauffeurman.adapter.OrderExpenseAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.presenter.AddExpenseOrderPresenter;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.view.IAddExpenseOrderView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddExpenseOrderFragment extends BaseFragment implements IAddExpenseOrderView {

    @BindView(R.id.expenseSpinner)
    MaterialSpinner mExpenseSpinner;

    @BindView(R.id.expenseAmtEt)
    TypeFacedEditText mExpenseAmtEt;

    @BindView(R.id.attachmentAddBtn)
    TypeFacedButton mAttachmentAddBtn;

    @BindView(R.id.expenseAddBtn)
    TypeFacedButton mExpenseAddBtn;

    @BindView(R.id.expenseSubmitBtn)
    TypeFacedButton mExpenseSubmitBtn;

    @BindView(R.id.expense_recyclerview)
    RecyclerView mExpenseRecyclerView;

    /**
     * Kept so populateOrderExpense can set the same layout manager on the recycler again.
     */
    RecyclerView.LayoutManager mLayoutManager;

    OrderExpenseAdapter orderExpenseAdapter;

    @Inject
    AddExpenseOrderPresenter addExpenseOrderPresenter;

    /**
     * Read from the IsFromOrderDetails argument; stays false when there are no arguments or no
     * such key.
     */
    boolean IsFromOrderDetails = false;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_addorderexpense;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OrderProcessActivity) getActivity()).setTitle("ADD ORDER EXPENSE");
    }

    @Override
    protected void initViewsAndListeners() {

        if(getArguments() != null) {
            if(getArguments().containsKey("IsFromOrderDetails")) {
                IsFromOrderDetails = getArguments().getBoolean("IsFromOrderDetails");
            }
        }

        mExpenseRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mExpenseRecyclerView.setLayoutManager(mLayoutManager);
        mExpenseRecyclerView.addItemDecoration(new DividerDecoration(getActivity()));

        mExpenseAmtEt.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                    (actionId == EditorInfo.IME_ACTION_DONE)) {
                expenseAdd(mExpenseAmtEt);
            }
            return false;
        });

        // The check prevents a second registration when the views are set up again on the same
        // instance; the registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    public void populateOrderExpense(List<OrderExpense> orderExpenses) {
        // After onStop has nulled the adapter, a new one is built and attached, so the list is
        // shown again when the fragment comes back; otherwise the list is assumed to have changed
        // in place and is only notified.
        if(orderExpenseAdapter == null) {
            mExpenseRecyclerView.setLayoutManager(mLayoutManager);
            orderExpenseAdapter = new OrderExpenseAdapter((ArrayList<OrderExpense>) orderExpenses, getActivity(), getAppComponent());
            mExpenseRecyclerView.setAdapter(orderExpenseAdapter);
        }
        else {
            mExpenseRecyclerView.setLayoutManager(mLayoutManager);
            orderExpenseAdapter.notifyDataSetChanged();
        }

        // Each refresh leaves the amount field empty and the keyboard closed, and reapplies the
        // attachment button visibility from IsFromOrderDetails.
        mExpenseAmtEt.setText("");
        GenUtils.hideSoftKeyboard(getActivity(), mExpenseAmtEt.getWindowToken());
        mAttachmentAddBtn.setVisibility(IsFromOrderDetails? View.GONE : View.VISIBLE);
    }

    @Override
    public void populateSpinner(List<String> expenseTypes) {
        // An empty list leaves whatever items the spinner already shows.
        if(!expenseTypes.isEmpty()) {
            mExpenseSpinner.setItems(expenseTypes);
        }
    }

    @OnClick(R.id.expenseAddBtn)
    public void expenseAdd(View view) {
        // Unlike AddExpenseFragment there is no confirmation dialog and no attachment list: the
        // spinner index and the raw amount text go straight to the presenter.
        addExpenseOrderPresenter.AddExpense(
                mExpenseSpinner.getSelectedIndex(),
                mExpenseAmtEt.getText().toString());
    }

    @OnClick(R.id.attachmentAddBtn)
    public void attachmentAdd(View view) {
        ((OrderProcessActivity) getActivity()).replaceFragment(new AddAttachmentFragment(), true);
    }

    @OnClick(R.id.expenseSubmitBtn)
    public void onExpenseSubmit(View view) {

        // Opened from order details, submit just returns to the previous screen; otherwise the
        // flow moves on to TripSummaryFragment.
        if(IsFromOrderDetails) {
            ((OrderProcessActivity) getActivity()).onBackPressed();
        }
        else {
            ((OrderProcessActivity) getActivity()).replaceFragment(new TripSummaryFragment(), true);
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        return addExpenseOrderPresenter;
    }

    @Override
    public void showErrorMessage(String message) {
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ((OrderProcessActivity) getActivity()).showWaitDialog(message);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forces populateOrderExpense to create and attach a new adapter on its next call.
        orderExpenseAdapter = null;
    }

    @Override
    public void showProgressDialog() {
        ((OrderProcessActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((OrderProcessActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndListeners so the bus stops delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // Only OrderAdditionalFareUpdate events trigger a reload; ThreadMode.MAIN delivers them on
        // the UI thread, so the resulting list refresh can touch views directly.
        if(event.type == MessageType.OrderAdditionalFareUpdate) {
            addExpenseOrderPresenter.populateOrderExpense();
        }

    }

}
