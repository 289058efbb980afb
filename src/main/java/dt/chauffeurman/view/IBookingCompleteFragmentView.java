/*
 * Base view plus a swipe-refresh toggle and a setter for a list of Order bookings.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Order;

import java.util.List;

public interface IBookingCompleteFragmentView extends IBaseView {
    void showSwipeRefreshProgress(Boolean value);

    void setBookingsList(List<Order> bookingsList);
}
