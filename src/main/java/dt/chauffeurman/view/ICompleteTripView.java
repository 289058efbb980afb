/*
 * Trip-completion contract: it receives payment types and the order as a JSON string, shows a
 * receipt with or without a route-deviation fare, and can close, open future bookings or print.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.FareAfterRouteDeviation;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.PaymentType;

import java.util.List;

public interface ICompleteTripView extends IBaseView {
    void setPaymentType(List<PaymentType> paymentTypeList);

    void setOrderDetails(String orderJson);

    /**
     * The two receipt paths differ only in whether a FareAfterRouteDeviation is passed.
     */
    void displayReceipt( FareAfterRouteDeviation fare);
    void displayReceiptWithoutRouteDeviation();

    void showPaxOTPEt();

    void closeActivity();

    void openFutureBookingActivity();

    /**
     * Takes parsed OrderDetails plus an isEditable flag, unlike setOrderDetails, which takes raw
     * JSON.
     */
    void printAfterClosed(OrderDetails details, boolean isEditable);
}
