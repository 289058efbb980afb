/*
 * Collects a supervisor's approval for the selected unapproved order: a name, a reference and a
 * drawn signature. Views are bound in onCreateView and released in onDestroyView, and the
 * presenter field is filled by the Dagger component built in injectFragment. initViewsAndListeners
 * shows the order text and keeps isSigned in step with the pad. Submitting checks the three inputs
 * in order and stops at the first one missing; only when all pass does it hand the activity, the
 * pad and both texts to the presenter. The progress, error and close callbacks go to the hosting
 * OrderProcessActivity, and the other view callbacks do nothing on this screen.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.FareAfterRouteDeviation;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.SupervisorApprovalPresenter;
import dt.chauffeurman.view.ICompleteTripView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

import javax.inject.Inject;

public class SupervisorApprovalFragment extends BaseFragment implements ICompleteTripView{

    /**
     * Filled by the component built in injectFragment. getPresenter also returns it.
     */
    @Inject
    SupervisorApprovalPresenter supervisorApprovalPresenter;

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;

    @BindView(R.id.supervisorNameEt)
    TypeFacedEditText supervisorNameEt;

    @BindView(R.id.supervisorRefEt)
    TypeFacedEditText supervisorRefEt;

    @BindView(R.id.orderDetailsTv)
    TypeFacedTextView mOrderDetails;

    @BindView(R.id.submitBtn)
    TypeFacedButton submitBtn;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    /**
     * True only while the pad holds a signature. onSigned sets it, and both onClear and
     * clearSignature reset it. onSubmit will not continue while it is false.
     */
    boolean isSigned = false;

    public SupervisorApprovalFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Casts the host to OrderProcessActivity, so this fragment works only inside that activity.
     * getUnApprovedSelectedResOrder must return an order here, because its text is read without a
     * null check.
     */
    @Override
    protected void initViewsAndListeners() {
        /* Set title for toolbar  */
        ((OrderProcessActivity) getActivity()).setTitle("SUPERVISOR APPROVAL");
        mOrderDetails.setText(getChauffeurUtils().getUnApprovedSelectedResOrder().getOrderTextToBeDisplayed());
        // The pad's callbacks are the only place a signature sets isSigned. Touching the pad alone
        // (onStartSigning) leaves the flag unchanged.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                //Event triggered when the pad is touched
            }

            @Override
            public void onSigned() {
                //Event triggered when the pad is signed
                isSigned = true;
            }

            @Override
            public void onClear() {
                //Event triggered when the pad is cleared
                isSigned = false;
            }
        });
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }
    @OnClick(R.id.submitBtn)
    public void onSubmit() {

        // Checks run in the order name, reference, signature, and each failure returns after one
        // toast. For example, with a name entered but the reference and pad empty, only "Enter
        // Supervisor Reference!" appears.
        if(Validate.isEmpty(supervisorNameEt.getText().toString())){
            showErrorMessage("Enter Supervisor Name!");
            return;
        }else if(Validate.isEmpty(supervisorRefEt.getText().toString())){
            showErrorMessage("Enter Supervisor Reference!");
            return;
        }else if(!isSigned){
            showErrorMessage("Please take signature from Supervisor!");
            return;
        }
        // Reached only when all three checks pass. The pad view itself is passed along with the
        // field texts as typed, so it must still be bound at this point.
        supervisorApprovalPresenter.onSupervisorApproved(getActivity() , mSignaturePad ,supervisorNameEt.getText().toString() ,
                supervisorRefEt.getText().toString());
    }

    /**
     * The null check is needed because unbind sets mSignaturePad to null after onDestroyView.
     */
    @OnClick(R.id.clearSignature)
    public void clearSignature() {
        if(mSignaturePad!=null) {
            mSignaturePad.clear();
            isSigned = false;
        }
    }
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_supervisorapproval;
    }

    @Override
    protected BasePresenter getPresenter() {
        return supervisorApprovalPresenter;
    }

    /**
     * Skips the toast when the fragment is detached, because getActivity then returns null.
     */
    @Override
    public void showErrorMessage(String message) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    /**
     * Unlike showErrorMessage, these casts have no null check. They must be called only while the
     * fragment is attached to an OrderProcessActivity.
     */
    @Override
    public void showProgressDialog() {
        ((OrderProcessActivity)getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((OrderProcessActivity)getActivity()).hideWaitDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        ((OrderProcessActivity)getActivity()).showWaitDialog(message);
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    @Override
    public void closeActivity() {
        ((OrderProcessActivity)getActivity()).finish();
    }

    /**
     * The receipt, payment, printing, OTP and booking callbacks of ICompleteTripView have empty
     * bodies on this screen.
     */
    @Override
    public void setOrderDetails(String orderDetails) {

    }

    @Override
    public void displayReceipt(FareAfterRouteDeviation fareAfterRouteDeviation) {

    }

    @Override
    public void displayReceiptWithoutRouteDeviation() {

    }

    @Override
    public void setPaymentType(List<PaymentType> paymentType) {

    }

    @Override
    public void printAfterClosed(OrderDetails orderDetails, boolean isSupervised) {

    }

    @Override
    public void showPaxOTPEt() {

    }

    @Override
    public void openFutureBookingActivity() {

    }
    /**
     * Binds the annotated fields to the view returned by the base class and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * unbinder is set only if onCreateView ran, and calling unbind a second time throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
