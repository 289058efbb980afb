/*
 * Wires the views of a stop point list screen into a StopPointListFragment and sends button clicks
 * back to it. The constructor finds each required view in the source view and assigns it to the
 * fragment's fields. It also attaches debouncing click listeners to seven buttons, and all of them
 * call the same onViewClicked method with the clicked view, so the fragment has to tell them apart
 * by id. Each clicked view is kept in its own field so that unbind can detach its listener later.
 * unbind clears the fragment's fields and listeners and may run only once.
 */
package dt.chauffeurman.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class StopPointListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a second call to unbind is
   * detected.
   */
  private StopPointListFragment target;

  /**
   * These views carry click listeners and are kept only so unbind can remove them. The four count
   * buttons have no field on the fragment, so these are the only references to them.
   */
  private View view2131230850;

  private View view2131230851;

  private View view2131230857;

  private View view2131230859;

  private View view2131230854;

  private View view2131230860;

  private View view2131230856;

  /**
   * Must run on the UI thread, after the fragment's view has been inflated, because every lookup
   * below searches source.
   */
  @UiThread
  public StopPointListFragment_ViewBinding(final StopPointListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the layout lacks the
    // id or the view has a different class. The layout must therefore contain every id bound here.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txtRouteName, "field 'txtRouteName'", TypeFacedTextView.class);
    target.txtStopPointName = Utils.findRequiredViewAsType(source, R.id.txtStopPointName, "field 'txtStopPointName'", TypeFacedTextView.class);
    target.txtScheduledArrivalForCurrentStop = Utils.findRequiredViewAsType(source, R.id.txtScheduledArrivalForCurrentStop, "field 'txtScheduledArrivalForCurrentStop'", TypeFacedTextView.class);
    target.txtActualArrival = Utils.findRequiredViewAsType(source, R.id.txtActualArrival, "field 'txtActualArrival'", TypeFacedTextView.class);
    target.txtDifferenceInTime = Utils.findRequiredViewAsType(source, R.id.txtDifferenceInTime, "field 'txtDifferenceInTime'", TypeFacedTextView.class);
    target.edtPeopleInCount = Utils.findRequiredViewAsType(source, R.id.edtPeopleInCount, "field 'edtPeopleInCount'", TypeFacedEditText.class);
    target.edtPeopleOutCount = Utils.findRequiredViewAsType(source, R.id.edtPeopleOutCount, "field 'edtPeopleOutCount'", TypeFacedEditText.class);
    target.layoutCurrentStop = Utils.findRequiredViewAsType(source, R.id.layoutCurrentStop, "field 'layoutCurrentStop'", RelativeLayout.class);
    target.txtPreviousStopPointName = Utils.findRequiredViewAsType(source, R.id.txtPreviousStopPointName, "field 'txtPreviousStopPointName'", TypeFacedTextView.class);
    target.layoutPreviousStop = Utils.findRequiredViewAsType(source, R.id.layoutPreviousStop, "field 'layoutPreviousStop'", RelativeLayout.class);
    target.layoutPeopleCount = Utils.findRequiredViewAsType(source, R.id.layoutPeopleCount, "field 'layoutPeopleCount'", LinearLayout.class);
    target.layoutPeopleLabel = Utils.findRequiredViewAsType(source, R.id.layoutPeopleLabel, "field 'layoutPeopleLabel'", LinearLayout.class);
    target.layoutCurrentStopStatus = Utils.findRequiredViewAsType(source, R.id.layoutCurrentStopStatus, "field 'layoutCurrentStopStatus'", LinearLayout.class);
    // Buttons that are both fields and click targets are looked up untyped first and then cast.
    // One view object then serves as the field, the stored reference and the listener's source.
    view = Utils.findRequiredView(source, R.id.btnArrived, "field 'btnArrive' and method 'onViewClicked'");
    target.btnArrive = Utils.castView(view, R.id.btnArrived, "field 'btnArrive'", TypeFacedButton.class);
    view2131230857 = view;
    // DebouncingOnClickListener drops further clicks until the main thread handles the re-enable
    // posted by the first one. A quick double tap on Arrived therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on unchanged. onViewClicked receives it for all seven
        // buttons and must branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDepart, "field 'btnDepart' and method 'onViewClicked'");
    target.btnDepart = Utils.castView(view, R.id.btnDepart, "field 'btnDepart'", TypeFacedButton.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", TypeFacedButton.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The in and out count buttons are bound only for clicks, and the fragment holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnDeductInPeople, "method 'onViewClicked'");
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddInPeople, "method 'onViewClicked'");
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeductOutPeople, "method 'onViewClicked'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddOutPeople, "method 'onViewClicked'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor and should be called once, when the fragment's view is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    StopPointListFragment target = this.target;
    // A second unbind finds target null and throws, so callers must guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the destroyed view hierarchy. Any
    // fragment code that reads these fields after unbind gets null.
    target.swipeRefresh = null;
    target.listView = null;
    target.txtEmptyList = null;
    target.txtRouteName = null;
    target.txtStopPointName = null;
    target.txtScheduledArrivalForCurrentStop = null;
    target.txtActualArrival = null;
    target.txtDifferenceInTime = null;
    target.edtPeopleInCount = null;
    target.edtPeopleOutCount = null;
    target.layoutCurrentStop = null;
    target.txtPreviousStopPointName = null;
    target.layoutPreviousStop = null;
    target.layoutPeopleCount = null;
    target.layoutPeopleLabel = null;
    target.layoutCurrentStopStatus = null;
    target.btnArrive = null;
    target.btnDepart = null;
    target.btnSkip = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the fragment through the anonymous listeners.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
