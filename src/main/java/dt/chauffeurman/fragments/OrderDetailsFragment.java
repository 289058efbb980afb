/*
 * Shows the currently selected order as a list of text rows and lets the driver advance its status
 * through a confirmation dialog. It also offers a bottom-sheet menu for calling the passenger,
 * navigating and adding an expense. injectFragment builds a component that supplies
 * orderDetailsPresenter, and the presenter calls back through the IOrderDetailsView methods such
 * as populateSelectedOrderDetails and the progress-dialog hooks. The selected order is not held
 * here; it is fetched from the component's ChauffeurUtils each time it is needed. The host must be
 * an OrderProcessActivity, as several methods cast getActivity() to it.
 */
package dt.chauffeurman.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.OrderDetailsPresenter;
import dt.chauffeurman.view.IOrderDetailsView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.NavigationUtils;
import dt.commons.utils.Parsing;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

import javax.inject.Inject;

public class OrderDetailsFragment extends BaseFragment implements IOrderDetailsView{

    @BindView(R.id.bottomsheet)
    BottomSheetLayout mBottomSheetLayout;

    @Inject
    OrderDetailsPresenter orderDetailsPresenter;
    @BindView(R.id.parentContainer)
    LinearLayout mParentView;
    @BindView(R.id.nextOrderChangeBtn)
    TypeFacedButton mNextOrderChangeBtn;
    @BindView(R.id.orderOptions)
    TypeFacedButton mOrderOptions;


    private PackageManager packageManager;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_orderdetails;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast throws ClassCastException if any other activity hosts this fragment.
        OrderProcessActivity activity = (OrderProcessActivity) getActivity();
        activity.setTitle("ORDER DETAILS");
    }

    @Override
    protected void initViewsAndListeners() {

        mBottomSheetLayout.setPeekOnDismiss(true);
        // Three checks run in order before any dialog appears: GPS must be on (otherwise a toast
        // is shown), an order must be selected, and validateOrderStatus must accept it. The last
        // two return without a message from this method.
        mNextOrderChangeBtn.setOnClickListener(view -> {

            if (!GenUtils.isGPSEnabled(getActivity())) {
                showErrorMessage("Kindly Enable GPS!");
                return;
            }

            ResOrder selectedResOrder = getComponent().getChauffeurUtils().getSelectedResOrder();
            if (selectedResOrder == null) {
                return;
            }

            if (!selectedResOrder.validateOrderStatus(getActivity(),getAppComponent())) {
                return;
            }

            ((OrderProcessActivity)getActivity()).getMaterialDialogBuilder()
                    .title(selectedResOrder.getAlertTitleForStatusChange())
                    .content(selectedResOrder.getAlertContentForStatusChange())
                    .positiveText(selectedResOrder.getPositiveAlertText())
                    .onPositive((dialog, which) -> {
                        orderDetailsPresenter.OrderStatusUpdate(selectedResOrder,getActivity());
                    })
                    .negativeText(selectedResOrder.getNegativeAlertText())
                    .onNegative((dialog, which) -> {
                        // The negative button does not just close the dialog; it calls
                        // onRejectOrder for the same order.
                        orderDetailsPresenter.onRejectOrder(selectedResOrder,getActivity());
                    })
                    .show();
        });


    }

    @Override
    protected BasePresenter getPresenter() {
        return orderDetailsPresenter;
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds a fresh component on each call, with this fragment in the ActivityModule, and
        // injects orderDetailsPresenter; until this has run, getPresenter returns null.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showErrorMessage(String message) {
        // Guards against a detached fragment, where getActivity() is null; the dialog and close
        // callbacks below do the same.
        if (getActivity() != null)
        ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        ((OrderProcessActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        ((OrderProcessActivity) getActivity()).hideWaitDialog();

    }


    /**
     * Builds one horizontal row with a 15 dp margin on every side, converted to pixels by
     * UIUtils.getInDp for the current screen.
     */
    public LinearLayout getWidgetLayout(){
        LinearLayout layout=new LinearLayout(getActivity());
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(UIUtils.getInDp(getActivity(),15),UIUtils.getInDp(getActivity(),15),
                UIUtils.getInDp(getActivity(),15),UIUtils.getInDp(getActivity(),15));
        layout.setLayoutParams(params);

        layout.setOrientation(LinearLayout.HORIZONTAL);

        return layout;

    }

    /**
     * A full-width divider 1 dp tall, filled with the primary colour, placed after each row.
     */
    public LinearLayout getLine(){
        LinearLayout linearLayout=new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getInDp(getActivity(),1)));
        linearLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return linearLayout;
    }

    public LinearLayout.LayoutParams getLayoutParams(int weight){
        // The 60 px width is only a base: in a horizontal LinearLayout the weight shares out the
        // leftover space, so a single child with weight 1 spans the rest of the row.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(60, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER_VERTICAL;
        params.weight=weight;
        return params;
    }

    public TypeFacedTextView getTv(String text){
        TypeFacedTextView tv=new TypeFacedTextView(getActivity(),getString(R.string.app_font));
        tv.setText(text);
        tv.setTextColor(getActivity().getResources().getColor(R.color.textColorPrimary));
        // setTextSize with a bare number uses sp, so 15 here means 15 sp.
        tv.setTextSize(15);
        return tv;
    }

    @OnClick(R.id.orderOptions)
    public void orderOptions() {
        showMenuSheet(MenuSheetView.MenuType.GRID);
    }

    public void onCallPassenger(){
        ResOrder selectedResOrder = getAppComponent().getChauffeurUtils().getSelectedResOrder();
        if(selectedResOrder==null) {
            showErrorMessage("An Error Occurred!");
            return;
        }
        // An empty or missing number stops here with a toast before any intent is built.
        if(Validate.isEmpty(selectedResOrder.PhoneNumber)){
            showErrorMessage("No Phone Number Specified");
            return;
        }
        // ACTION_CALL places the call straight away instead of opening the dialer with the number
        // filled in.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + selectedResOrder.PhoneNumber));
        startActivity(callIntent);
    }

    @Override
    public void populateSelectedOrderDetails(ResOrder selectedOrder) {
        // Returns quietly when detached or given no order, leaving whatever rows were already
        // shown.
        if(getActivity()==null){
            return;
        }
        if(selectedOrder==null){
            return;
        }
        String[] lines;
        // DispOrderDetails is split at '~', and each piece becomes one row plus a divider, so
        // "A~B" yields two rows and two dividers.
        lines = Parsing.split(selectedOrder.DispOrderDetails,'~');
        for (String line : lines) {
            LinearLayout linearLayout=getWidgetLayout();
            linearLayout.addView(getTv(line),getLayoutParams(1));
            // Rows are appended to mParentView, and nothing here removes rows left by an earlier
            // call.
            mParentView.addView(linearLayout);
            mParentView.addView(getLine());
        }

        mNextOrderChangeBtn.setText(selectedOrder.getNextDeviceOrderStatusText());
        // A paused order keeps its button label but cannot be advanced until a later call sees
        // isOrderPaused as false.
        if(selectedOrder.isOrderPaused){
            mNextOrderChangeBtn.setEnabled(false);
        }
        else{
            mNextOrderChangeBtn.setEnabled(true);
        }
    }

    private void showMenuSheet(final MenuSheetView.MenuType menuType) {
        MenuSheetView menuSheetView =
                new MenuSheetView(getActivity(), menuType, "", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The sheet is dismissed before the order check, so even an ignored tap
                        // closes the menu.
                        if (mBottomSheetLayout.isSheetShowing()) {
                            mBottomSheetLayout.dismissSheet();
                        }

                        //IF ORDER EXIST.
                        ResOrder selectedResOrder = getAppComponent().getChauffeurUtils().getSelectedResOrder();
                        // Items act only if the selected order still exists in the database under
                        // its OrderUno; otherwise the click is consumed and nothing happens.
                        if(selectedResOrder == null || !getAppComponent()
                            .getDBUtils()
                            .checkOrderExist(selectedResOrder.OrderUno))
                            return true;

                        switch (item.getItemId()) {
                            case R.id.callPassenger:
                                onCallPassenger();
                                break;
                            case R.id.gisnavigate:
                                // The boolean picks the navigation mode: false for the gisnavigate
                                // item and true for the plain navigate item.
                                orderDetailsPresenter.navigate(getActivity(),false);
                                break;
                            case R.id.navigate:
                                orderDetailsPresenter.navigate(getActivity(),true);
                                break;
                            case R.id.addExpense:
                                AddExpenseOrderFragment AddExpenseOrderFragment = new AddExpenseOrderFragment();
                                Bundle extras = new Bundle();

                                // IsFromOrderDetails tells the expense fragment that it was opened
                                // from this screen.
                                extras.putBoolean("IsFromOrderDetails", true);
                                AddExpenseOrderFragment.setArguments(extras);
                                ((OrderProcessActivity) getActivity())
                                        .replaceFragment(getActivity().getSupportFragmentManager(), AddExpenseOrderFragment,
                                                true);
                                break;

                        }

                        return true;
                    }
                });
        menuSheetView.inflateMenu(R.menu.order_menu);


        // The 2gis item is removed from the inflated menu when NavigationUtils reports the app
        // missing, and updateMenu must follow so the sheet redraws without it.
        if(!NavigationUtils.is2gisAvailable(getContext())){
            menuSheetView.getMenu().removeItem(R.id.gisnavigate);
            menuSheetView.updateMenu();
        }
        mBottomSheetLayout.showWithSheetView(menuSheetView);
    }

    private boolean is2gisNavigationIsAvailable() {
        String uri = "dgis://";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        PackageManager manager = getContext().getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        if (infos.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showProgressDialog(String statusMsg) {
        if (getActivity() == null) {
            return;
        }
        ((OrderProcessActivity) getActivity()).showWaitDialog(statusMsg);
    }

    @Override
    public void closeActivity() {
        if (getActivity() == null) {
            return;
        }
        ((OrderProcessActivity) getActivity()).finish();
    }
}
