/*
 * Shows a fare breakdown dialog (tax, base fare and total, in AED) and lets the user enter a new
 * base fare that is re-taxed and written back to the booking session. getInstance stores the fare
 * and the three amounts in static fields, so it must be called before the fragment is shown, and
 * every instance reads and overwrites the same values. initViewsAndListeners fills the views from
 * those fields and wires the two buttons. Update parses the edit text and hands it to
 * calculateFareAmount, which updates the static amounts, the views, the Fare object and the
 * presenter's booking session.
 */
package dt.chauffeurman.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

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
     * Static, so it is shared by every instance and by the next getInstance call; opening the
     * dialog without getInstance shows the previous values.
     */
    private static Fare selFare;
    /**
     * The pattern keeps at most two fraction digits and forces no zeros, so 105.0 formats as "105"
     * and 11.254 as "11.25". US symbols keep the decimal separator a '.', which lets
     * Double.valueOf parse the formatted strings back below.
     */
    private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Hold the amounts the dialog shows; calculateFareAmount replaces them, so they keep the last
     * computed values across instances.
     */
    private static double selTotalFareAmount, selBaseFare, seltaxAmount;
    @Inject
    FareInfoDialogPresenter mPresenter;

    /**
     * Assigns the static state before constructing the fragment. Nothing is put into the fragment
     * arguments, so the values live only in these static fields.
     */
    public static FareInfoDialogFragment getInstance(Fare selectedFare, double selectedTotalFareAmount, double selectedBaseFare, double selectedtaxAmount) {
        selFare = selectedFare;
        selTotalFareAmount = selectedTotalFareAmount;
        selBaseFare = selectedBaseFare;
        seltaxAmount = selectedtaxAmount;
        return new FareInfoDialogFragment();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fare_info_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with FEATURE_NO_TITLE in onCreateDialog, this removes the title bar from the
        // dialog window.
        setStyle(STYLE_NO_TITLE, 0);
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

    /**
     * Before any update, amounts are shown with String.valueOf, so 100.0 appears as "100.0 AED";
     * calculateFareAmount later uses df2 and shows "100 AED". The edit text starts with the
     * current base fare. If selFare is null, the views keep their layout text but both buttons are
     * still wired.
     */
    void bindViewWithValues() {
        if (selFare != null) {
            tvTaxVal.setText(String.valueOf(seltaxAmount) + " " + "AED");
            tvBaseFareVal.setText(String.valueOf(selBaseFare) + " " + "AED");
            tvTotalFareVal.setText(String.valueOf(selTotalFareAmount) + " " + "AED");
            tvLargeFareVal.setText("AED  " + String.valueOf(selTotalFareAmount));
            etModBaseFare.setText(String.valueOf(selBaseFare));
        }

        // OK notifies the dialog listener before dismissing, the same steps dismissDilog takes.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInteraction != null) {
                    dialogInteraction.dismissed();
                }
                dismiss();
            }
        });


        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the text is empty, the base fare stays 0 and reaches calculateFareAmount,
                // which zeroes the fare. On a parse failure the field is cleared and nothing
                // is updated.
                double selectedBaseFare = 0;
                if (!Validate.isEmpty(etModBaseFare.getText().toString())) {
                    try {
                        selectedBaseFare = Double.parseDouble(etModBaseFare.getText().toString());
                    } catch (Exception ex) {
                        etModBaseFare.setText("");
                        ToastUtils.showShortMessage("Invalid Amount", getContext());
                        return;
                    }
                }
                // With no fare or a negative tax percentage the update is skipped entirely,
                // leaving the views and the session unchanged.
                if (selFare != null && selFare.BaseRentalTaxPercentage >= 0) {
                    calculateFareAmount(selFare, selectedBaseFare);
                }

            }
        });

    }

    // Recomputes tax and total from the given base fare, shows them and stores the fare in the booking session.
    public void calculateFareAmount(Fare fare, double currentBaseFare) {
        // The rounded results are written into selFare, the object the Update button passes in as
        // fare.
        if (fare != null) {
            if (currentBaseFare > 0) {
                if (fare.BaseRentalTaxPercentage > 0) {
                    // Example: base 100 at 5% gives tax 5.0 and total 105.0, shown as "5 AED" and
                    // "105 AED"; base 10 at 12.5% gives tax 1.25 and total 11.25.
                    seltaxAmount = (fare.BaseRentalTaxPercentage * currentBaseFare / 100);
                    selTotalFareAmount = currentBaseFare + seltaxAmount;
                    selBaseFare = currentBaseFare;

                    tvTotalFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvLargeFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvBaseFareVal.setText(df2.format(selBaseFare) + " " + "AED");
                    tvTaxVal.setText(df2.format(seltaxAmount) + " AED");
                    // Parsing back the df2 strings keeps the Fare fields at two decimals, matching
                    // the text shown.
                    selFare.BaseFare = Double.valueOf(df2.format(selBaseFare));
                    selFare.TotalFareWithTax = Double.valueOf(df2.format(selTotalFareAmount));
                    selFare.TotalTaxAmount = Double.valueOf(df2.format(seltaxAmount));
                    mPresenter.getBookingSession().setFare(selFare);

                } else {
                    // With a zero tax percentage the total equals the base fare.
                    selTotalFareAmount = 0 + currentBaseFare;
                    selBaseFare = currentBaseFare;

                    tvTotalFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvLargeFareVal.setText(df2.format(selTotalFareAmount) + " AED");
                    tvBaseFareVal.setText(df2.format(selBaseFare) + " " + "AED");
                    tvTaxVal.setText(df2.format(seltaxAmount) + " AED");
                    selFare.BaseFare = Double.valueOf(df2.format(selBaseFare));
                    selFare.TotalFareWithTax = Double.valueOf(df2.format(selTotalFareAmount));
                    selFare.TotalTaxAmount = Double.valueOf(df2.format(seltaxAmount));
                    mPresenter.getBookingSession().setFare(selFare);
                }
            } else {
                // A zero or negative base fare sets every amount to 0 and stores that in the
                // session.
                tvTotalFareVal.setText("0.0");
                tvLargeFareVal.setText("0.0");
                tvTaxVal.setText("0.0");
                tvBaseFareVal.setText("0.0");
                selTotalFareAmount = 0.0;
                seltaxAmount = 0.0;
                selBaseFare = 0.0;
                selFare.BaseFare = selBaseFare;
                selFare.TotalFareWithTax = selTotalFareAmount;
                selFare.TotalTaxAmount = seltaxAmount;
                mPresenter.getBookingSession().setFare(selFare);
            }
        } else {
            // With no fare, an empty Fare is created, becomes the shared fare and is put into the
            // session; no view is changed.
            selFare = new Fare();
            mPresenter.getBookingSession().setFare(selFare);
        }
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the activity component with this fragment as the module argument and injects into
        // it, which fills mPresenter. calculateFareAmount and getPresenter depend on this having
        // run.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);

    }

    @Override
    protected FareInfoDialogPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The dialog has no progress or error UI, so these view callbacks do nothing.
     */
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
    public void showErrorMessage(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Same dismissal path as the OK button, for callers that go through the view interface.
     */
    @Override
    public void dismissDilog() {
        if (dialogInteraction != null) {
            dialogInteraction.dismissed();
        }
        dismiss();
    }
}
