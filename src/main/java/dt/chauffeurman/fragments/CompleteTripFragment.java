/*
 * Runs the trip-completion screen. It gathers the passenger OTP, signature, rating, docket number,
 * fixed fare, two driver references and a payment sub-type, and passes them all to the injected
 * presenter's closeTrip. initViewsAndListeners shows or hides fields based on build checks and the
 * selected order. It also wires listeners that push signature, rating and fixed-fare edits to the
 * presenter or the stored order, and restores a saved signature after a short delay. The presenter
 * calls back through the view interface: displayReceipt shows a receipt sheet whose print action
 * closes the trip, and printAfterClosed then prints or finishes the host. Every wait-dialog, title
 * and close step casts the host to OrderProcessActivity, so the fragment only works inside that
 * activity.
 */
package dt.chauffeurman.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.FutureBookingActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.FareAfterRouteDeviation;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.PaymentSubType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.CompleteTripPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.ICompleteTripView;
import dt.commons.utils.GConvert;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CompleteTripFragment extends BaseFragment implements ICompleteTripView {


    @BindView(R.id.paxOTPInputLayout)
    TextInputLayout mPaxOTPInputLayout;


    @BindView(R.id.paxOTPet)
    TypeFacedEditText paxOTPet;

    @Inject
    CompleteTripPresenter completeTripPresenter;

    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;

    @BindView(R.id.completeTripBtn)
    TypeFacedButton mAttachmentSubmitBtn;

    @BindView(R.id.sendpaxOTPBtn)
    TypeFacedButton sendpaxOTPBtn;

    @BindView(R.id.orderDetailsTv)
    TypeFacedTextView mOrderDetails;

    @BindView(R.id.printAndCompleteBtn)
    TypeFacedButton printAndCompleteBtn;

    @BindView(R.id.futureBookingBtn)
    TypeFacedButton mFutureBookingBtn;

    @BindView(R.id.docketNoLayout)
    TextInputLayout docketNoLayout;
    @BindView(R.id.docketNoEt)
    TypeFacedEditText docketNoEt;

    @BindView(R.id.driverRefernceOneLayout)
    TextInputLayout driverRefernceOneLayout;
    @BindView(R.id.driverReferenceOneEt)
    TypeFacedEditText driverReferenceOneEt;

    @BindView(R.id.driverRefernceTwoLayout)
    TextInputLayout driverRefernceTwoLayout;
    @BindView(R.id.driverReferenceTwoEt)
    TypeFacedEditText driverReferenceTwoEt;

    @BindView(R.id.paymentTypeLL)
    LinearLayout paymentTypeLL;
    @BindView(R.id.paymentSubTypeSpinner)
    MaterialSpinner paymentSubTypeSpinner;
    /**
     * Payment sub-type id passed to every closeTrip call. It starts as the first chauffeur
     * sub-type and is replaced on each spinner pick by position. This only works because the
     * spinner items are built from PaymentSubTypes in the same order.
     */
    private int mPaymentSubTypeUno;

    /**
     * Stays null until displayReceipt stores a value. Until then the complete and print buttons
     * build the receipt with a null fare, the same input displayReceiptWithoutRouteDeviation uses.
     */
    private FareAfterRouteDeviation mFareAfterRouteDeviation;

    @BindView(R.id.fixedFareEt)
    TypeFacedEditText fixedFareEt;

    @BindView(R.id.fixedFareInputLayout)
    TextInputLayout fixedFareInputLayout;

    public CompleteTripFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, so the expense and attachment
        // menu items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_completetrip;
    }

    /**
     * Shows the print button before asking the presenter for a fresh fare; the result is expected
     * back through displayReceipt.
     */
    private void getUpdatedFare() {
        printAndCompleteBtn.setVisibility(View.VISIBLE);
        completeTripPresenter.getUpdatedFare();
    }

    @Override
    protected void initViewsAndListeners() {

        // When printing is enabled, the receipt sheet opens right away using a receipt built with
        // no route-deviation fare.
        if (completeTripPresenter.isPrintEnabledForChauffer()) {
            printAndCompleteBtn.setVisibility(View.VISIBLE);
            displayReceiptWithoutRouteDeviation();
        } else
            printAndCompleteBtn.setVisibility(View.GONE);

        ((OrderProcessActivity) getActivity()).setTitle("COMPLETE TRIP");


        // The OTP field appears only when an OTP is already stored for the chauffeur.
        if (!Validate.isEmpty(getAppComponent().getChauffeurUtils().getOtp())) {
            showPaxOTPEt();
        }

        // The visibility blocks run in order, so later ones win. For example, the
        // reference-mandatory resource re-shows the first reference layout even after the taxi
        // check has hidden it.
        if (!isOrixBuild()) {
            docketNoLayout.setVisibility(View.VISIBLE);
            mFutureBookingBtn.setVisibility(View.GONE);
        }
        if (isEuropcarBuild()) {
            driverRefernceOneLayout.setVisibility(View.VISIBLE);
            driverRefernceTwoLayout.setVisibility(View.VISIBLE);
        }
        if (isSharjahTaxi()) {
            driverRefernceOneLayout.setVisibility(View.GONE);
            // Prefills the docket field so closeTrip receives "0" rather than an empty string.
            docketNoEt.setText("0");
        }
        if (getResources().getBoolean(R.bool.is_reference_mandatory)){
            driverRefernceOneLayout.setVisibility(View.VISIBLE);
            driverRefernceTwoLayout.setVisibility(View.VISIBLE);
        }

        if (isSharjahTaxi()) {
            paymentTypeLL.setVisibility(View.VISIBLE);

            List<String> paymentSubTypeStrings = new ArrayList<>();
            // Spinner labels follow the list order of the chauffeur's PaymentSubTypes; the
            // selection listener maps a position back to the same index.
            for (PaymentSubType item : getPresenter().getChauffeur().PaymentSubTypes) {
                paymentSubTypeStrings.add(item.PaymentSubTypeName);
            }
            paymentSubTypeSpinner.setItems(paymentSubTypeStrings);

        }

        ResOrder order = getAppComponent().getChauffeurUtils().getSelectedResOrder();
        // For fixed orders the fare field is shown and filled with BaseAmount through string
        // concatenation, so its text is whatever Java prints for that value.
        if (order.DeviceOrderTypeUno == DeviceOrderType.FixedOrder.getValue()) {
            fixedFareInputLayout.setVisibility(View.VISIBLE);
            fixedFareEt.setText("" + order.BaseAmount);
        }

        // The rating is restored before the rating listener is attached further down, so this
        // setRating does not save the order again; an already rated order also hides the bar.
        if (order.FeedbackRating != 0) {
            mRatingBar.setRating(order.FeedbackRating);
            if (mRatingBar != null)
                mRatingBar.setVisibility(View.INVISIBLE);
        }

        fixedFareEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (completeTripPresenter.isFixedFareCreditOrder())
                    completeTripPresenter.setFareForOrder(GConvert.ToDouble(fixedFareEt.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Selecting all on focus lets typing replace the prefilled amount instead of appending to
        // it.
        fixedFareEt.setOnFocusChangeListener((v, isFocused) -> {
            if (isFocused) fixedFareEt.selectAll();
        });

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                // Both signing and clearing save the pad's current state, so the presenter's copy
                // always matches the pad, including when it is empty.
                if (completeTripPresenter != null)
                    completeTripPresenter.saveSignature(mSignaturePad);
            }

            @Override
            public void onClear() {
                completeTripPresenter.saveSignature(mSignaturePad);
            }
        });
        // Each rating change is written into the selected order, saved, and put back as the
        // selected order. The bar is then hidden after 5 * 1000 = 5000 ms. The delayed hide checks
        // the view for null because the fragment may be gone by then.
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            ResOrder selectedOrder = getAppComponent().getChauffeurUtils().getSelectedResOrder();
            if (selectedOrder == null)
                return;
            selectedOrder.FeedbackRating = mRatingBar.getRating();
            selectedOrder.save();
            getAppComponent().getChauffeurUtils().setSelectedResOrder(selectedOrder);
            new Handler().postDelayed(() -> {
                if (mRatingBar != null)
                    mRatingBar.setVisibility(View.INVISIBLE);
            }, 5 * 1000);
        });
        // Requires at least one payment sub-type, because the default is read from index 0 before
        // the user touches the spinner.
        mPaymentSubTypeUno = getPresenter().getChauffeur().PaymentSubTypes.get(0).PaymentSubTypeUno;
        paymentSubTypeSpinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            mPaymentSubTypeUno = getPresenter().getChauffeur().PaymentSubTypes.get(position).PaymentSubTypeUno;
        });
        // Restore a previously saved passenger signature onto the pad
        new Handler().postDelayed(() -> {
            // The stored Base64 text is decoded to bytes and then to a Bitmap for the pad. Any
            // failure is caught and printed, and because hideProgressDialog sits after the catch,
            // the wait dialog is closed either way.
            try {
                showProgressDialog();
                ResOrder resorder = getAppComponent().getChauffeurUtils().getSelectedResOrder();
                if (resorder != null && !Validate.isEmpty(resorder.PaxSignature)) {
                    byte[] decodeData = Base64.decode(resorder.PaxSignature, Base64.DEFAULT);
                    Bitmap b = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.length);
                    mSignaturePad.setSignatureBitmap(b);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideProgressDialog();
        }, 500);

    }


    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the Dagger component from the app component and an ActivityModule for this
        // fragment, and fills the @Inject presenter field.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.complete_trip, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed without any action; every item returns true, so none of them
        // propagate further.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        if (item.getItemId() == R.id.expense) {
            AddExpense();
        } else if (item.getItemId() == R.id.attachment) {
            addExpenseAttachment();
        }
        return true;
    }

    @OnClick(R.id.sendpaxOTPBtn)
    public void sendPaxOTP() {
        completeTripPresenter.sendPassengerOTP();
    }


    @OnClick(R.id.completeTripBtn)
    public void completeTrip() {
        // Completes without printing. A receipt is attached only when printing is enabled for the
        // chauffeur, otherwise null is sent; the fourth argument is always an empty string.
        completeTripPresenter.closeTrip(getActivity(), mSignaturePad, paxOTPet.getText().toString(), "", mRatingBar.getRating(), docketNoEt.getText().toString(),
                fixedFareEt.getText().toString(), driverReferenceOneEt.getText().toString(), driverReferenceTwoEt.getText().toString(), completeTripPresenter.isPrintEnabledForChauffer() ? completeTripPresenter.getReceiptContent(mFareAfterRouteDeviation) : null, false, mPaymentSubTypeUno);
    }

    @OnClick(R.id.printAndCompleteBtn)
    public void printAndComplete() {
        // Same inputs as completeTrip, but a receipt is always built and the print flag is true,
        // so printAfterClosed will print instead of finishing.
        completeTripPresenter.closeTrip(getActivity(), mSignaturePad, paxOTPet.getText().toString(), "", mRatingBar.getRating(), docketNoEt.getText().toString(),
                fixedFareEt.getText().toString(), driverReferenceOneEt.getText().toString(), driverReferenceTwoEt.getText().toString(),
                completeTripPresenter.getReceiptContent(mFareAfterRouteDeviation), true, mPaymentSubTypeUno);
    }

    @Override
    public void displayReceipt(FareAfterRouteDeviation fareAfterRouteDeviation) {
        // Keeps the route-deviation fare so later button presses build their receipt from the same
        // fare.
        mFareAfterRouteDeviation = fareAfterRouteDeviation;
        OrderDetails orderDetailsReceipt = completeTripPresenter.getReceiptContent(fareAfterRouteDeviation);

        OrderDetailsBottomSheetFragment fragment = OrderDetailsBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order_customer", orderDetailsReceipt);
        // The sheet's print action closes the trip with the receipt built here, passes the print
        // flag as false, and then dismisses the sheet.
        fragment.setPrintListener((orderDetails) -> {
            completeTripPresenter.closeTrip(getActivity(), mSignaturePad, paxOTPet.getText().toString(), "", mRatingBar.getRating(), docketNoEt.getText().toString(),
                    fixedFareEt.getText().toString(), driverReferenceOneEt.getText().toString(), driverReferenceTwoEt.getText().toString(), orderDetailsReceipt, false, mPaymentSubTypeUno);
            fragment.dismiss();
        });

        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "orderDetailsBottomSheetFragment");
    }

    @Override
    public void displayReceiptWithoutRouteDeviation() {
        // Same as displayReceipt but with a null fare; mFareAfterRouteDeviation is left unchanged.
        OrderDetails orderDetailsReceipt = completeTripPresenter.getReceiptContent(null);

        OrderDetailsBottomSheetFragment fragment = OrderDetailsBottomSheetFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("order_customer", orderDetailsReceipt);
        fragment.setPrintListener((orderDetails -> {
            completeTripPresenter.closeTrip(getActivity(), mSignaturePad, paxOTPet.getText().toString(), "", mRatingBar.getRating(), docketNoEt.getText().toString(),
                    fixedFareEt.getText().toString(), driverReferenceOneEt.getText().toString(), driverReferenceTwoEt.getText().toString(), orderDetailsReceipt, false, mPaymentSubTypeUno);
            fragment.dismiss();
        }));
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "orderDetailsBottomSheetFragment");
    }

    @Override
    public void printAfterClosed(OrderDetails orderDetails, boolean isPrintReceipt) {
        // The receipt is saved before branching, so it is kept whether the host prints it or the
        // activity finishes.
        completeTripPresenter.saveReceiptInPreference(orderDetails);
        if (isPrintReceipt)
            ((OrderProcessActivity) getActivity()).printReceipt(orderDetails);
        else
            closeActivity();
    }

    @OnClick(R.id.clearSignatureBtn)
    public void clearSignature() {
        // Clearing is followed by a save so the presenter does not keep the previous signature.
        if (mSignaturePad != null) {
            mSignaturePad.clear();
            completeTripPresenter.saveSignature(mSignaturePad);
        }
    }

    @OnClick(R.id.futureBookingBtn)
    public void onFutureBooking() {
        // The presenter loads future orders and answers through openFutureBookingActivity.
        completeTripPresenter.GetFutureOrders();
    }

    @Override
    public void openFutureBookingActivity() {
        Intent intent = new Intent(getActivity(), FutureBookingActivity.class);
        startActivity(intent);
    }

    @Override
    protected BasePresenter getPresenter() {
        return completeTripPresenter;
    }

    @Override
    public void showErrorMessage(String mErrorMessage) {
        // The toast needs a context, so nothing is shown once the fragment is detached.
        if (getActivity() != null)
            ToastUtils.showShortMessage(mErrorMessage, getActivity());
    }

    @Override
    public void showProgressDialog() {
        ((OrderProcessActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void showProgressDialog(String text) {
        ((OrderProcessActivity) getActivity()).showWaitDialog(text);
    }

    @Override
    public void showPaxOTPEt() {
        mPaxOTPInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK.
     */
    @Override
    public void closeActivity() {
        ((OrderProcessActivity) getActivity()).setResult(Activity.RESULT_OK);
        ((OrderProcessActivity) getActivity()).finish();
    }


    @Override
    public void setPaymentType(List<PaymentType> paymentTypes) {

    }

    @Override
    public void setOrderDetails(String customerCode) {
        mOrderDetails.setVisibility(View.VISIBLE);
        mOrderDetails.setText(customerCode);
    }

    @Override
    public void hideProgressDialog() {
        ((OrderProcessActivity) getActivity()).hideWaitDialog();
    }

    @OnClick(R.id.addFareBtn)
    public void AddExpense() {
        // The IsFromOrderDetails flag is passed to the expense fragment, which then replaces this
        // one through the host's fragment manager.
        AddExpenseOrderFragment fragment = new AddExpenseOrderFragment();

        Bundle args = new Bundle();
        args.putBoolean("IsFromOrderDetails", true);
        fragment.setArguments(args);

        ((OrderProcessActivity) getActivity()).replaceFragment(getActivity().getSupportFragmentManager(), fragment, true);
    }

    @OnClick(R.id.addAttachmentBtn)
    public void addExpenseAttachment() {
        // With permissions missing, the request is made and the method returns; the user has to
        // tap again after granting them.
        if (!RuntimePermissionUtils.checkPermissionsGranted(getActivity(), Constants.APP_PERMISSIONS)) {
            RuntimePermissionUtils.requestPermissions(getActivity(), Constants.APP_PERMISSIONS, Constants.RUNTIME_PERMISSION_REQKEY);
            return;
        }
        // A value of -1 leaves no source preselected in the single-choice list.
        int selectedGroup = -1;

        ((OrderProcessActivity) getActivity()).getMaterialDialogBuilder()
                .title("Choose a source")
                .items(R.array.items)
                .itemsCallbackSingleChoice(selectedGroup, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Index 0 opens the gallery and index 1 opens the camera; any other index
                        // does nothing. Returning true accepts the choice.
                        switch (which) {
                            case 0:
                                EasyImage.openGallery(CompleteTripFragment.this, 0);
                                break;
                            case 1:
                                EasyImage.openCamera(CompleteTripFragment.this, 0);
                                break;

                            default:
                                break;
                        }
                        return true;
                    }
                })
                .positiveText("OK")
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage decodes the picker result. An error shows a generic toast, and a picked image
        // file goes to the presenter as an order attachment.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                showErrorMessage("An Error Occurred!");
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                completeTripPresenter.addOrderAttachment(imageFile);
            }
        });
    }

    /**
     * An alternative picker path: the chosen Uri is copied into a new file from createTempFile,
     * and that file is handed to the presenter, with exceptions printed.
     */
    private void takeAttachment(Sources imageSource) {
        RxImagePicker.with(getActivity())
                .requestImage(imageSource)
                .flatMap(new Func1<Uri, Observable<File>>() {
                    @Override
                    public Observable<File> call(Uri uri) {
                        return RxImageConverters.uriToFile(getActivity(), uri, createTempFile());
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        try {
                            completeTripPresenter.addOrderAttachment(file);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private File createTempFile() {
        // The file name is the current time in milliseconds plus a suffix, for example
        // 123_image.jpg, placed in the public Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "_image.jpg");
    }
}
