/*
 * Dialog contract that reports a DispatchResult or a booking-failure message, navigates to
 * bookings and dismisses itself; it also redeclares showErrorMessage from the base view.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.DispatchResult;

public interface IConfirmVehicleDialogView extends IBaseView {
    void showDispatchResult(DispatchResult result);

    @Override
    void showErrorMessage(String caption);

    void onBookingFailed(String message);

    void goToBookings();

    void dismissDilog();
}
