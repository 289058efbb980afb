/*
 * Shows a fare breakdown of tax, base fare and total in a title-less dialog, and lets the user
 * enter a new base fare that recomputes tax and total and saves the updated Fare to the
 * presenter's booking session. getInstance puts the fare and its amounts into static fields before
 * the fragment is built. initViewsAndListeners then calls bindViewWithValues, which fills the
 * views from those fields and wires the two buttons. The update button parses the entered amount
 * and passes it to calculateFareAmount, which rewrites the static amounts, the views and the Fare
 * fields together.
 */
package dt.chauffeurman.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.Fare;
import dt.chauffeurman.presenter.FareInfoDialogPresenter;
import dt.chauffeurman.view.IFareInfoDialogView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

public class FareInfoDialogFragment extends BaseDialogFragment implements IFareInfoDialogView {

    @Inject
    FareInfoDialogPresenter mPresenter;
    /**
     * These fields are static, so every instance shares them, and each getInstance call overwrites
     * what any open dialog shows and recalculates from.
     */
    private static Fare selFare;
    private static double selTotalFareAmount;
    private static double selBaseFare;
    private static double seltaxAmount;
    /**
     * Formats with at most two decimals and a dot separator whatever the device locale, so
     * Double.valueOf can parse the text back; for example 100.456 becomes "100.46" and 0.25
     * becomes ".25".
     */
    private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

    @BindView(R.id.tvTaxVal)
    TypeFacedTextView tvTaxVal;

    @BindView(R.id.tvBaseFareVal)
    TypeFacedTextView tvBaseFareVal;

    @BindView(R.id.tvTotalFareVal)
    TypeFacedTextView tvTotalFareVal;

    @BindView(R.id.tvLargeFareVal)
    TypeFacedTextView tvLargeFareVal;

    @BindView(R.id.btnOk)
    TypeFacedButton btnOk;


    @BindView(R.id.etModBaseFare)
    TypeFacedEditText etModBaseFare;

    @BindView(R.id.btnUpdate)
    TypeFacedButton btnUpdate;

    /**
     * The values go into the static fields rather than a fragment arguments Bundle, so they must
     * be set through this method before the dialog's views are bound.
     */
    public static FareInfoDialogFragment getInstance(Fare objFare, double dobTotalFareAmount, double dblbaseFare, double dblTaxAmount) {
        selFare = objFare;
        selTotalFareAmount = dobTotalFareAmount;
        selBaseFare = dblbaseFare;
        seltaxAmount = dblTaxAmount;
        FareInfoDialogFragment fragment = new FareInfoDialogFragment();
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is removed twice, through the dialog style here and through the window feature
        // in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    protected void initViewsAndListeners() {

        bindViewWithValues();
    }


    void bindViewWithValues(){



        // Views are filled only when a fare was supplied; these first values use String.valueOf
        // and are not rounded to two decimals as later updates are.
        if(selFare!=null){

            tvTaxVal.setText(String.valueOf(seltaxAmount)+" AED");
            tvBaseFareVal.setText(String.valueOf(selBaseFare)+" AED");
            tvTotalFareVal.setText(String.valueOf(selTotalFareAmount)+" AED");
            tvLargeFareVal.setText("AED  "+String.valueOf(selTotalFareAmount));
            etModBaseFare.setText(String.valueOf(selBaseFare));

        }


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any registered listener is told before dismissal; dismissDilog repeats this same
                // sequence.
                if (dialogInteraction != null) {
                    dialogInteraction.dismissed();
                }
                dismiss();

            }
        });


        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field leaves the amount at 0, which calculateFareAmount treats as
                // resetting every amount to zero.
                double dblBaseFare=0;
                if(!Validate.isEmpty(etModBaseFare.getText().toString())){
                    try {
                        dblBaseFare = Double.parseDouble(etModBaseFare.getText().toString());
                    }catch (Exception e){
                        // an unparsable amount leaves the fare as it is
                        etModBaseFare.setText("");
                        ToastUtils.showShortMessage("Invalid Amount", getContext());
                        return;
                    }
                }

                if(selFare!=null){
                    // A negative tax percentage skips the recalculation; zero and positive
                    // percentages both go through.
                    if( selFare.BaseRentalTaxPercentage>=0){
                        calculateFareAmount(selFare,dblBaseFare);
                    }
                }
            }
        });

    }


    /**
     * A positive base gives tax = base × percentage / 100 and total = base + tax; for example base
     * 100 at 5 gives tax 5 and total 105. The static fields are updated, the views show the
     * df2-formatted values with an " AED" suffix, and the Fare receives those rounded values
     * parsed back before it is stored in the booking session.
     */
    public void calculateFareAmount(Fare objFare, double dblbaseFare) {
        if (objFare != null) {
            if (dblbaseFare > 0) {
                if (objFare.BaseRentalTaxPercentage > 0) {
                    double taxAmount = (dblbaseFare * objFare.BaseRentalTaxPercentage) / 100;
                    seltaxAmount = taxAmount;
                    double totalFareAmount = dblbaseFare + taxAmount;
                    selTotalFareAmount = totalFareAmount;
                    selBaseFare = dblbaseFare;
                    tvTotalFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvLargeFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvBaseFareVal.setText(df2.format(selBaseFare) + " AED");
                    tvTaxVal.setText(df2.format(taxAmount) + " AED");
                    // The Fare holds the two-decimal rounded values, not the unrounded ones kept
                    // in the static fields.
                    selFare.BaseFare = Double.valueOf(df2.format(selBaseFare));
                    selFare.TotalFareWithTax = Double.valueOf(df2.format(selTotalFareAmount));
                    selFare.TotalTaxAmount = Double.valueOf(df2.format(taxAmount));
                    getPresenter().getBookingSession().setFare(selFare);
                } else {
                    // With no tax percentage the total equals the base, and the tax amount already
                    // in seltaxAmount is kept and shown unchanged.
                    double totalFareAmount = 0 + dblbaseFare;
                    selTotalFareAmount = totalFareAmount;
                    selBaseFare = dblbaseFare;
                    tvTotalFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvLargeFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvBaseFareVal.setText(df2.format(selBaseFare) + " AED");
                    tvTaxVal.setText(df2.format(seltaxAmount) + " AED");
                    selFare.BaseFare = Double.valueOf(df2.format(selBaseFare));
                    selFare.TotalFareWithTax = Double.valueOf(df2.format(selTotalFareAmount));
                    selFare.TotalTaxAmount = Double.valueOf(df2.format(seltaxAmount));
                    getPresenter().getBookingSession().setFare(selFare);
                }

            } else {
                // A zero or negative base sets every amount to zero; these labels show "0.0"
                // without the currency suffix.
                tvTotalFareVal.setText("0.0");
                tvLargeFareVal.setText("0.0");
                tvTaxVal.setText("0.0");
                tvBaseFareVal.setText("0.0");
                selTotalFareAmount = 0;
                seltaxAmount=0;
                selBaseFare=0;
                selFare.BaseFare = selBaseFare;
                selFare.TotalFareWithTax = selTotalFareAmount;
                selFare.TotalTaxAmount = seltaxAmount;
                getPresenter().getBookingSession().setFare(selFare);
            }
        } else {
            // With no fare, an empty Fare is stored in the session and no view changes.
            selFare = new Fare();
            getPresenter().getBookingSession().setFare(selFare);
        }

    }


    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the component with this fragment in an ActivityModule and injects mPresenter,
        // which getPresenter returns and calculateFareAmount relies on.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected FareInfoDialogPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showErrorMessage(String message) {
        if (getActivity() != null) {
            ToastUtils.showError(message, getActivity());
        }
    }

    @Override
    public void dismissDilog() {
        if (dialogInteraction != null) {
            dialogInteraction.dismissed();
        }
        dismiss();

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public int getLayout() {
        return R.layout.fare_info_dialog;
    }
}
