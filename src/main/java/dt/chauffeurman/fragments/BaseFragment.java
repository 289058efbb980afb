/*
 * Base for the app's fragments, fixing the order of setup and forwarding lifecycle calls to a
 * presenter. onCreate takes the app component, lets the subclass inject itself, and fails fast if
 * no presenter resulted; onCreateView inflates the subclass layout, binds views with ButterKnife,
 * and only then calls initViewsAndListeners. Start, stop, resume, pause and view creation are each
 * passed on to the presenter. Helpers reach app-wide services through the stored component, and
 * the default progress and error methods go through the host activity.
 */
package dt.chauffeurman.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.BaseActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.BookingSession;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.utils.ChauffeurUtils;
import dt.chauffeurman.utils.RxBluetoothService;
import dt.commons.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {

   AppComponent component;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The component must be set before injectFragment and before any helper such as
      // getSharedPreferences; those helpers dereference it and fail if called earlier.
      component = App.from(getActivity()).getComponent();
      injectFragment(component);
      // Throws IllegalStateException when injectFragment left the presenter null, so
      // presenter.onCreate runs only on a fully injected fragment.
      checkPresenterIsNull();
      if (getPresenter() != null) getPresenter().onCreate();
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (getPresenter() != null) getPresenter().onViewCreated();
   }

   public RxBluetoothService getRxBluetoothService() {
      return getAppComponent().getRxBluetoothService();
   }

   @Override
   public void onStart() {
      super.onStart();
      if (getPresenter() != null) getPresenter().onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
      if (getPresenter() != null) getPresenter().onStop();
   }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) getPresenter().onResume();
    }

   @Override
   public void onPause() {
      super.onPause();
      if (getPresenter() != null) getPresenter().onPause();

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without attaching to the container, because the fragment framework adds the
      // returned view itself.
      View layout = inflater.inflate(getFragmentLayout(), container, false);
      injectViews(layout);
      // Called after binding so subclasses can use their bound view fields here.
      initViewsAndListeners();
      return layout;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   private void injectViews(View layout) {
      ButterKnife.bind(this, layout);
   }

    protected AppComponent getComponent() {
        return component;
    }

    public Chauffeur getChauffeur() {
        // Only works when the host is a MainActivity; any other host makes the cast throw
        // ClassCastException.
        return ((MainActivity) getActivity()).getChauffeur();
    }

   protected abstract void injectFragment(AppComponent appComponent);

   protected abstract void initViewsAndListeners();

   public abstract int getFragmentLayout();

   protected abstract BasePresenter getPresenter();

   private void checkPresenterIsNull() {
      if (getPresenter() == null) {
         throw new IllegalStateException("please init mPresenter in initPresenter() method ");
      }
   }

   protected AppComponent getAppComponent() {
      return component;
   }

   protected SharedPreferences getSharedPreferences() {
      return getAppComponent().getSharedPreferences();
   }

   public String getClassTag() { return this.getClass().getSimpleName(); }

   public boolean isSharjahTaxi() { return false; }

   public boolean isEuropcarBuild() {  return false; }

   public boolean isOrixBuild() {  return false; }

   public ChauffeurUtils getChauffeurUtils() { return getAppComponent().getChauffeurUtils(); }


   public BookingSession getBookingSession() { return getAppComponent().getBookingSession(); }

   /** The host's wait dialog and a toast, for the views (IBaseView) whose screens show no other. */
   public void showErrorMessage(String message) {
      // The getActivity guard skips these calls after detach; when attached, the progress methods
      // cast the host to BaseActivity, so a host of another type throws ClassCastException.
      if (getActivity() != null)
         ToastUtils.showShortMessage(message, getActivity());
   }

   public void showProgressDialog() {
      if (getActivity() != null)
         ((BaseActivity) getActivity()).showWaitDialog();
   }

   public void showProgressDialog(String message) {
      if (getActivity() != null)
         ((BaseActivity) getActivity()).showWaitDialog(message);
   }

   public void hideProgressDialog() {
      if (getActivity() != null)
         ((BaseActivity) getActivity()).hideWaitDialog();
   }
}
