/*
 * Shows a receipt for one order in a bottom-sheet dialog, reading an OrderDetails parcelable
 * stored under "order_customer" in the fragment arguments. onCreateView inflates the layout and
 * looks up its views; onViewCreated then fills the passenger, pickup, driver and expense lists
 * plus the total, base fare and tax texts, and attaches the print and close buttons. Printing is
 * delegated to the OnPrintListener given through setPrintListener, while closing just dismisses
 * the dialog. Without the argument, the lists and amounts keep their layout defaults, but both
 * buttons still get listeners.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.AdditionalExpenseReceiptAdapter;
import dt.chauffeurman.adapter.OrderReceiptAdapter;
import dt.chauffeurman.model.AdditionalExpense;
import dt.chauffeurman.model.OrderDetails;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class OrderDetailsBottomSheetFragment extends BottomSheetDialogFragment {

    RecyclerView passengerRV;
    RecyclerView pickupDetailsRV;
    RecyclerView driverDetailsRV;
    RecyclerView expenseRV;
    TypeFacedTextView valueTV;
    TypeFacedTextView amountTV;
    TypeFacedTextView taxTV;
    AppCompatImageButton closeBtn;
    TypeFacedButton printBtn;
    View pickUpDivider;
    View passengerDivider;
    View driverDetailDivider;

    /**
     * Read when the print button is clicked, not when the click listener is attached, so
     * setPrintListener may be called any time before the user taps print.
     */
    private  OnPrintListener printListener;

    /**
     * Sets no arguments, so the caller has to add the "order_customer" parcelable before showing
     * the sheet or nothing gets filled in.
     */
    public static OrderDetailsBottomSheetFragment newInstance() {
       return new OrderDetailsBottomSheetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view to its own container.
        View view = inflater.inflate(R.layout.bottomsheet_order_details, container, false);

        passengerRV = view.findViewById(R.id.rvPassenger);
        pickupDetailsRV = view.findViewById(R.id.rvPickupDetails);
        driverDetailsRV = view.findViewById(R.id.rvDriverDetails);
        expenseRV = view.findViewById(R.id.rvExpense);
        valueTV = view.findViewById(R.id.valueTV);
        amountTV = view.findViewById(R.id.amountTV);
        taxTV = view.findViewById(R.id.taxTV);
        closeBtn = view.findViewById(R.id.closeBtn);
        pickUpDivider = view.findViewById(R.id.pickUpDivider);
        passengerDivider = view.findViewById(R.id.passengerDivider);
        driverDetailDivider = view.findViewById(R.id.driverDetailDivider);

        printBtn = view.findViewById(R.id.printBtn);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays null when there are no arguments or no parcel under the key, and that null is
        // still handed to the print listener.
        OrderDetails orderDetails = null;

        if (getArguments() != null) {
            orderDetails = getArguments().getParcelable("order_customer");
            if (orderDetails != null) {
                initAdapters(orderDetails);
            }
        }

        // Listeners are attached whether or not data was found, so the close button always works.
        initiateListeners(orderDetails);
    }

    private void initiateListeners(OrderDetails orderDetails) {

        // The lambda captures orderDetails as it was at view creation, so later changes to the
        // arguments do not reach it.
        printBtn.setOnClickListener(v -> {
           printListener.onPrintOrderDetails(orderDetails);
        });

        closeBtn.setOnClickListener(v -> {
           dismiss();
        });

    }

    private void initAdapters(OrderDetails orderDetails) {

        // A section is filled only when its list is non-null and non-empty, and its divider turns
        // visible in the same step, so an empty section shows neither rows nor a divider.
        if (orderDetails.getPassengerDetails() != null && !orderDetails.getPassengerDetails().isEmpty()) {

            // Each RecyclerView needs its own LinearLayoutManager, because one manager cannot
            // serve two lists; that is why a new one is built for every section.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            OrderReceiptAdapter passengerReceiptAdapter = new OrderReceiptAdapter(orderDetails.getPassengerDetails());

            passengerRV.setLayoutManager(linearLayoutManager);
            passengerRV.setAdapter(passengerReceiptAdapter);
            passengerDivider.setVisibility(View.VISIBLE);
            passengerReceiptAdapter.notifyDataSetChanged();

        }

        if (orderDetails.getPickUpDetails() != null && !orderDetails.getPickUpDetails().isEmpty()) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            OrderReceiptAdapter pickupReceiptAdapter = new OrderReceiptAdapter(orderDetails.getPickUpDetails());

            pickupDetailsRV.setLayoutManager(linearLayoutManager);
            pickupDetailsRV.setAdapter(pickupReceiptAdapter);
            pickUpDivider.setVisibility(View.VISIBLE);
            pickupReceiptAdapter.notifyDataSetChanged();

        }

        if (orderDetails.getDriverDetails() != null && !orderDetails.getDriverDetails().isEmpty()) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            OrderReceiptAdapter driverReceiptAdapter = new OrderReceiptAdapter(orderDetails.getDriverDetails());

            driverDetailsRV.setLayoutManager(linearLayoutManager);
            driverDetailsRV.setAdapter(driverReceiptAdapter);
            driverReceiptAdapter.notifyDataSetChanged();
            driverDetailDivider.setVisibility(View.VISIBLE);

        }

        // Unlike the other sections, the expense list is attached even when empty.
        if (orderDetails.getTripAdditionalExpense() != null) {
            // No divider is toggled for expenses, unlike the three sections above.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            AdditionalExpenseReceiptAdapter additionalExpenseReceiptAdapter = new AdditionalExpenseReceiptAdapter(orderDetails.getTripAdditionalExpense());

            expenseRV.setLayoutManager(linearLayoutManager);
            expenseRV.setAdapter(additionalExpenseReceiptAdapter);
            additionalExpenseReceiptAdapter.notifyDataSetChanged();

            if (orderDetails.getTripAdditionalExpense() != null && !orderDetails.getTripAdditionalExpense().isEmpty()) {

                for(AdditionalExpense additionalExpense : orderDetails.getTripAdditionalExpense()) {
                    if (additionalExpense.getTaxAmount() > 0) {
                        additionalExpense.getAmount();
                        additionalExpense.getTaxAmount();
                    } else {
                        additionalExpense.getAmount();
                    }
                }
            }
        }

        // The shown value is the total amount, which already holds the expenses and their tax,
        // as the printed receipt shows it. String.format uses the default locale, so the
        // decimal separator may be a comma.
        valueTV.setText(String.format("%.2f",  orderDetails.getTotalAmount()));
        // Base fare and tax are shown separately from the total, each with two decimals; for
        // example, 12.5 becomes "12.50" in a locale that uses a dot.
        amountTV.setText(String.format("%.2f",  orderDetails.getBaseFare()));
        taxTV.setText(String.format("%.2f",  orderDetails.getTaxAmount()));
    }

    /**
     * Replaces any earlier listener, so only one listener receives print clicks.
     */
    public void setPrintListener(OnPrintListener printListener) {
       this.printListener = printListener;
    }

    /**
     * Implemented by the host to handle printing. It receives the order shown, or null when none
     * was passed in.
     */
    public interface OnPrintListener {
        void onPrintOrderDetails(OrderDetails orderDetails);
    }
}
