/*
 * Binds TaximeterActivity's @BindView fields for Butter Knife. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches the given view and assigns
 * each field from the view with the matching id. unbind nulls every bound field and the stored
 * target, so the binding no longer holds the activity and the activity no longer holds the views.
 */
package dt.chauffeurman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class TaximeterActivity_ViewBinding implements Unbinder {
  private TaximeterActivity target;

  @UiThread
  public TaximeterActivity_ViewBinding(TaximeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaximeterActivity_ViewBinding(TaximeterActivity target, View source) {
    this.target = target;

    // Every id is required: findRequiredViewAsType throws when a view is missing or has another
    // type, naming the quoted field, and the fields after it are left unset.
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", ImageView.class);
    target.hiredStatusImage = Utils.findRequiredViewAsType(source, R.id.hiredStatusImage, "field 'hiredStatusImage'", ImageView.class);
    target.mFare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'mFare'", TypeFacedTextView.class);
    target.km = Utils.findRequiredViewAsType(source, R.id.km, "field 'km'", TypeFacedTextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TypeFacedTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TypeFacedTextView.class);
    target.extras = Utils.findRequiredViewAsType(source, R.id.extras, "field 'extras'", TypeFacedTextView.class);
    target.tariffId = Utils.findRequiredViewAsType(source, R.id.tariffId, "field 'tariffId'", TypeFacedTextView.class);
    target.hiredStatus = Utils.findRequiredViewAsType(source, R.id.hiredStatus, "field 'hiredStatus'", TypeFacedTextView.class);
    target.startStopButton = Utils.findRequiredViewAsType(source, R.id.startStopButton, "field 'startStopButton'", Button.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.dtlogo = Utils.findRequiredViewAsType(source, R.id.dtlogo, "field 'dtlogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaximeterActivity target = this.target;
    // The target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.hiredStatusImage = null;
    target.mFare = null;
    target.km = null;
    target.startTime = null;
    target.time = null;
    target.extras = null;
    target.tariffId = null;
    target.hiredStatus = null;
    target.startStopButton = null;
    target.companyLogo = null;
    target.dtlogo = null;
  }
}
