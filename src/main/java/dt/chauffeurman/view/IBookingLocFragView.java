/*
 * Base view plus a swipe-refresh toggle and an Order list setter, like the booking fragment views.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Order;

import java.util.List;

public interface IBookingLocFragView extends IBaseView {
    void showSwipeRefreshProgress(Boolean value);

    void setBookingsList(List<Order> bookingsList);
}
