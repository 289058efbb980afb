/*
 * Same shape as the other booking list views: a swipe-refresh toggle and an Order list setter.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Order;

import java.util.List;

public interface IBookingFragmentView extends IBaseView {

    void showSwipeRefreshProgress(Boolean value);

    void setBookingsList(List<Order> bookingsList);
}
