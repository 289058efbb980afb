/*
 * Shows a trip's fare summary as rows built in code inside the parentContainer layout, and lets
 * the driver move on to completing the trip. populateTripSummary receives the summary as one
 * '~'-separated string and rebuilds the container from it: one or two text cells per non-empty
 * entry, each row followed by a 1dp divider. While the fragment is registered on the EventBus, an
 * OrderDetailsUpdate event makes the presenter recalculate the fare. The host must be an
 * OrderProcessActivity, because the title, wait dialogs, navigation and closing all cast
 * getActivity() to it.
 */
package dt.chauffeurman.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.TripSummaryPresenter;
import dt.chauffeurman.view.ITripSummaryView;
import dt.commons.utils.Parsing;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripSummaryFragment extends BaseFragment implements ITripSummaryView{

    /**
     * Container that populateTripSummary empties and refills; it is assigned by the generated view
     * binding.
     */
    @BindView(R.id.parentContainer) LinearLayout mParentView;
    @BindView(R.id.nextBtn) TypeFacedButton mNextBtn;

    @Inject TripSummaryPresenter tripSummaryPresenter;

    boolean isSummaryPresented = false;

    @Override
    public void onResume() {
        super.onResume();
        ((OrderProcessActivity)getActivity()).setTitle("TRIP SUMMARY");
    }

    @Override
    protected void initViewsAndListeners() {
        // Paired with unregister in onDestroy, as AddExpenseOrderFragment does.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in initViewsAndListeners behind an isRegistered check, so setting
        // up the view again never registers twice, and this single unregister balances it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the injected presenter, which stays null until injectFragment has run.
        return tripSummaryPresenter;
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // The component is built around this fragment through ActivityModule; inject() fills
        // tripSummaryPresenter through the generated members injector.
        DaggerActivityComponent.builder().appComponent(appComponent)
                .activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_tripsummary;
    }

    @Override
    public void showErrorMessage(String message) {
        // getActivity() is null once the fragment is detached, and the toast is then skipped.
        if(getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    /**
     * Reached through the debouncing click listener set up by the view binding; it swaps this
     * screen for a new CompleteTripFragment.
     */
    @OnClick(R.id.nextBtn)
    public void onCompleteTrip(View view){
        ((OrderProcessActivity)getActivity()).replaceFragment(new CompleteTripFragment(), true);
    }

    @Override
    public void showProgressDialog() {
        ((OrderProcessActivity)getActivity()).showWaitDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        ((OrderProcessActivity)getActivity()).showWaitDialog(message);
    }

    @Override
    public void hideProgressDialog() {
        ((OrderProcessActivity)getActivity()).hideWaitDialog();
    }

    public LinearLayout getWidgetLayout() {
        // Each summary row is full width, has 15dp margins on every side, and is horizontal so
        // that its cells sit side by side.
        LinearLayout widgetLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UIUtils.getInDp(getActivity(),15), UIUtils.getInDp(getActivity(),15), UIUtils.getInDp(getActivity(),15), UIUtils.getInDp(getActivity(),15));
        widgetLayout.setLayoutParams(layoutParams);
        widgetLayout.setOrientation(LinearLayout.HORIZONTAL);

        return widgetLayout;
    }

    public LinearLayout getLine() {
        // Divider 1dp tall filled with colorPrimary.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getInDp(getActivity(), 1));
        LinearLayout line = new LinearLayout(getActivity());
        line.setLayoutParams(p);
        line.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return line;
    }

    public LinearLayout.LayoutParams getLayoutParams(int weight) {
        // With a base width of 60 and the same weight on each cell, the leftover space is split
        // evenly. In a 600px row holding two cells, each gets 60 + (600 - 120) / 2 = 300.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(60, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = weight;

        return layoutParams;
    }

    public TypeFacedTextView getTv(String value) {
        // Text cell using the app_font typeface, textColorPrimary and text size 15.
        TypeFacedTextView tv = new TypeFacedTextView(getActivity(), getString(R.string.app_font));
        tv.setText(value);
        tv.setTextColor(getActivity().getResources().getColor(R.color.textColorPrimary));
        tv.setTextSize(15);
        return tv;
    }

    // Entries are separated by '~'; an entry of the form "label:value" becomes a two-column row.
    @Override
    public void populateTripSummary(String tripSummary) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        mParentView.removeAllViews();
        String[] tripSummaryFare = Parsing.split(tripSummary, '~');
        for(String temp : tripSummaryFare){
            // Any empty entry returned by the split is skipped, so it produces neither a row nor a
            // divider.
            if (!temp.isEmpty()){

                LinearLayout widgetLayout = getWidgetLayout();

                if(temp.contains(":")){
                    // Label goes in the left cell and value in the right. Only the first two
                    // pieces of the ':' split are shown, so "a:b:c" displays a and b.
                    widgetLayout.addView(getTv(Parsing.split(temp, ':')[0]), getLayoutParams(1));
                    widgetLayout.addView(getTv(Parsing.split(temp, ':')[1]), getLayoutParams(1));
                }else {
                    // An entry without ':' becomes one cell that takes the whole row width through
                    // its weight.
                    widgetLayout.addView(getTv(temp), getLayoutParams(1));
                }
                // Rows from an earlier call are removed first.
                mParentView.addView(widgetLayout);
                // A divider follows every row, including the last one.
                mParentView.addView(getLine());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only OrderDetailsUpdate triggers a recalculation; other event types are ignored.
        // Delivery happens on the main thread because of ThreadMode.MAIN.
        if (event.type == MessageType.OrderDetailsUpdate) {
            tripSummaryPresenter.calculateTripFare();
        }
    }

    @Override
    public void closeActivity() {
        ((OrderProcessActivity)getActivity()).finish();
    }
}
