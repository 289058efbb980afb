/*
 * Connects a CompleteTripFragment to its inflated layout. The constructor looks up each required
 * view by id in the source view, casts it to the fragment's field type, and for seven of them
 * attaches a debounced click listener that forwards to a fragment method. Four clickable views are
 * also stored in fragment fields, while the clear-signature, add-fare and add-attachment views are
 * held only by this binding. unbind undoes all of it and may run only once: it nulls all nineteen
 * fragment fields assigned here and detaches every listener; a second call throws.
 */
package dt.chauffeurman.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class CompleteTripFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private CompleteTripFragment target;

  /**
   * This View field and the six below it exist only so unbind can later remove each click
   * listener; the fragment does not need them.
   */
  private View completeTripBtnView;

  private View printAndCompleteBtnView;

  private View sendpaxOTPBtnView;

  private View futureBookingBtnView;

  /**
   * The fragment has no field for this view, so this reference is unbind's only handle on it.
   */
  private View clearSignatureView;

  private View addExpenseView;

  private View addExpenseAttachmentView;

  /**
   * Must run on the UI thread. Butterknife's Utils throws if an id is missing from source or the
   * view is not of the requested type, and the quoted description names the field or method in
   * that error.
   */
  @UiThread
  public CompleteTripFragment_ViewBinding(final CompleteTripFragment target, View source) {
    this.target = target;

    View view;
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    // One lookup serves both the typed fragment field and the click binding, which is why the
    // description names a field and a method; the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.completeTripBtn, "field 'mAttachmentSubmitBtn' and method 'completeTrip'");
    target.mAttachmentSubmitBtn = Utils.castView(view, R.id.completeTripBtn, "field 'mAttachmentSubmitBtn'", TypeFacedButton.class);
    completeTripBtnView = view;
    // Butterknife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap does not run completeTrip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so the call still works
        // after unbind clears the field; unbind removes the listener itself to stop it.
        target.completeTrip();
      }
    });
    // Same pattern as the complete button: find, cast into the fragment field, remember the view,
    // and forward clicks to printAndComplete.
    view = Utils.findRequiredView(source, R.id.printAndCompleteBtn, "field 'printAndCompleteBtn' and method 'printAndComplete'");
    target.printAndCompleteBtn = Utils.castView(view, R.id.printAndCompleteBtn, "field 'printAndCompleteBtn'", TypeFacedButton.class);
    printAndCompleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printAndComplete();
      }
    });
    // Clicks here go to sendPaxOTP; the button is also exposed to the fragment as sendpaxOTPBtn.
    view = Utils.findRequiredView(source, R.id.sendpaxOTPBtn, "field 'sendpaxOTPBtn' and method 'sendPaxOTP'");
    target.sendpaxOTPBtn = Utils.castView(view, R.id.sendpaxOTPBtn, "field 'sendpaxOTPBtn'", TypeFacedButton.class);
    sendpaxOTPBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPaxOTP();
      }
    });
    // The field and handler names differ from the id (futureBookingBtn becomes mFutureBookingBtn
    // and onFutureBooking).
    view = Utils.findRequiredView(source, R.id.futureBookingBtn, "field 'mFutureBookingBtn' and method 'onFutureBooking'");
    target.mFutureBookingBtn = Utils.castView(view, R.id.futureBookingBtn, "field 'mFutureBookingBtn'", TypeFacedButton.class);
    futureBookingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFutureBooking();
      }
    });
    // From here to fixedFareEt the views are only assigned to fragment fields; none has a
    // listener.
    target.paxOTPet = Utils.findRequiredViewAsType(source, R.id.paxOTPet, "field 'paxOTPet'", TypeFacedEditText.class);
    target.mPaxOTPInputLayout = Utils.findRequiredViewAsType(source, R.id.paxOTPInputLayout, "field 'mPaxOTPInputLayout'", TextInputLayout.class);
    target.docketNoEt = Utils.findRequiredViewAsType(source, R.id.docketNoEt, "field 'docketNoEt'", TypeFacedEditText.class);
    target.docketNoLayout = Utils.findRequiredViewAsType(source, R.id.docketNoLayout, "field 'docketNoLayout'", TextInputLayout.class);
    target.paymentTypeLL = Utils.findRequiredViewAsType(source, R.id.paymentTypeLL, "field 'paymentTypeLL'", LinearLayout.class);
    target.driverRefernceOneLayout = Utils.findRequiredViewAsType(source, R.id.driverRefernceOneLayout, "field 'driverRefernceOneLayout'", TextInputLayout.class);
    target.driverReferenceOneEt = Utils.findRequiredViewAsType(source, R.id.driverReferenceOneEt, "field 'driverReferenceOneEt'", TypeFacedEditText.class);
    target.driverRefernceTwoLayout = Utils.findRequiredViewAsType(source, R.id.driverRefernceTwoLayout, "field 'driverRefernceTwoLayout'", TextInputLayout.class);
    target.driverReferenceTwoEt = Utils.findRequiredViewAsType(source, R.id.driverReferenceTwoEt, "field 'driverReferenceTwoEt'", TypeFacedEditText.class);
    target.paymentSubTypeSpinner = Utils.findRequiredViewAsType(source, R.id.paymentSubTypeSpinner, "field 'paymentSubTypeSpinner'", MaterialSpinner.class);
    target.mOrderDetails = Utils.findRequiredViewAsType(source, R.id.orderDetailsTv, "field 'mOrderDetails'", TypeFacedTextView.class);
    target.fixedFareInputLayout = Utils.findRequiredViewAsType(source, R.id.fixedFareInputLayout, "field 'fixedFareInputLayout'", TextInputLayout.class);
    target.fixedFareEt = Utils.findRequiredViewAsType(source, R.id.fixedFareEt, "field 'fixedFareEt'", TypeFacedEditText.class);
    // Only a click binding, with no fragment field, so the fragment cannot reach this button
    // except through its handler.
    view = Utils.findRequiredView(source, R.id.clearSignatureBtn, "method 'clearSignature'");
    clearSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSignature();
      }
    });
    // The id addFareBtn is routed to the AddExpense method.
    view = Utils.findRequiredView(source, R.id.addFareBtn, "method 'AddExpense'");
    addExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddExpense();
      }
    });
    // Clicks on addAttachmentBtn call addExpenseAttachment.
    view = Utils.findRequiredView(source, R.id.addAttachmentBtn, "method 'addExpenseAttachment'");
    addExpenseAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addExpenseAttachment();
      }
    });
  }

  /**
   * Callers overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompleteTripFragment target = this.target;
    // Reading the field into a local first lets the null check and the clear happen before any
    // fragment field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views and makes later access to them fail visibly
    // instead of touching a stale layout.
    target.mSignaturePad = null;
    target.mRatingBar = null;
    target.mAttachmentSubmitBtn = null;
    target.printAndCompleteBtn = null;
    target.sendpaxOTPBtn = null;
    target.mFutureBookingBtn = null;
    target.paxOTPet = null;
    target.mPaxOTPInputLayout = null;
    target.docketNoEt = null;
    target.docketNoLayout = null;
    target.paymentTypeLL = null;
    target.driverRefernceOneLayout = null;
    target.driverReferenceOneEt = null;
    target.driverRefernceTwoLayout = null;
    target.driverReferenceTwoEt = null;
    target.paymentSubTypeSpinner = null;
    target.mOrderDetails = null;
    target.fixedFareInputLayout = null;
    target.fixedFareEt = null;

    // Each listener is detached before its reference is dropped, so a click arriving after unbind
    // cannot reach the fragment.
    completeTripBtnView.setOnClickListener(null);
    completeTripBtnView = null;
    printAndCompleteBtnView.setOnClickListener(null);
    printAndCompleteBtnView = null;
    sendpaxOTPBtnView.setOnClickListener(null);
    sendpaxOTPBtnView = null;
    futureBookingBtnView.setOnClickListener(null);
    futureBookingBtnView = null;
    clearSignatureView.setOnClickListener(null);
    clearSignatureView = null;
    addExpenseView.setOnClickListener(null);
    addExpenseView = null;
    addExpenseAttachmentView.setOnClickListener(null);
    addExpenseAttachmentView = null;
  }
}
