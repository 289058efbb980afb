/*
 * Builds the main tabbed screen inside MainActivity. It sets the toolbar title, fills a ViewPager
 * with a TabsAdapter on the child fragment manager, links the TabLayout to it and unlocks the
 * navigation drawer. A page index left in MainActivity.currentItem is opened once and then reset
 * to zero. The options menu gets one item that opens MapMonitorActivity. Progress calls go to the
 * host BaseActivity and are skipped when the fragment is detached.
 */
package dt.chauffeurman.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.BaseActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.MapMonitorActivity;
import dt.chauffeurman.adapter.TabsAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.TabsFragmentPresenter;
import dt.chauffeurman.view.ITabsFragmentView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypefaceCache;

import javax.inject.Inject;

public class TabsFragment extends BaseFragment implements ITabsFragmentView {

    @BindView( R.id.tabs )
    TabLayout tabLayout;

    @BindView( R.id.viewpager )
    ViewPager viewPager;

    @Inject
    TabsFragmentPresenter mPresenter;

    public static TabsFragment newInstance() {
        TabsFragment fragment = new TabsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, so the map monitor item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item's own listener returns true, so the click is handled here and is not passed on
        // to onOptionsItemSelected.
        menu.add(R.string.menu_map_monitor).setOnMenuItemClickListener(item -> {
            startActivity(new Intent(getActivity(), MapMonitorActivity.class));
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void initViewsAndListeners() {
        /* Set title for toolbar  */
        ( (MainActivity) getActivity() ).setTitle( getString( R.string.app_name ) );
        // Keeps up to three pages on each side of the current one alive, so swiping among them
        // does not recreate those fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter( new TabsAdapter( getChildFragmentManager() ) );
        // Example: if currentItem is 2, page 2 opens and currentItem becomes 0, so the next time
        // this runs it starts on the first page. A value of 0 or below leaves the pager on the
        // first page.
        if ( ( (MainActivity) getActivity() ).currentItem > 0 ) {
            viewPager.setCurrentItem(((MainActivity) getActivity()).currentItem);
            ( (MainActivity) getActivity() ).currentItem = 0;
        }

        // Posted so that it runs after the current layout pass. The pager already has its adapter
        // by then, so the tabs are built from its pages.
        tabLayout.post( new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager( viewPager );
            }
        } );

        bindViewWithValues();

        /* Reset the drawer lock mode to the one defined for the drawer. */
        ((DrawerLayout)getActivity().findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent( appComponent )
                .activityModule( new ActivityModule( this ) )
                .build()
                .inject( this );

    }

    private void bindViewWithValues() {}
    /**
     * Loads the font named by R.string.app_font through TypefaceCache. It needs an attached
     * activity to reach the assets.
     */
    private Typeface getTypeFace() {
        return TypefaceCache.get( getActivity().getAssets(), getString( R.string.app_font ) );
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_tabs;
    }

    @Override
    protected TabsFragmentPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showErrorMessage( String message ) {
        if ( getActivity() != null )
            ToastUtils.showShortMessage( message, getActivity() );
    }

    @Override
    public void showProgressDialog( String message ) {

    }

    /**
     * Returns without doing anything when the fragment is detached. Only a BaseActivity is
     * required here, while initViewsAndListeners requires a MainActivity.
     */
    @Override
    public void showProgressDialog() {
        if(getActivity()==null)return;
        ( (BaseActivity) getActivity() ).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if(getActivity()==null)return;
        ( (BaseActivity) getActivity() ).hideWaitDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
