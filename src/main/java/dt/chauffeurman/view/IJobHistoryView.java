/*
 * Base view plus one method that receives a list of OrderHistory entries.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.OrderHistory;

import java.util.List;

public interface IJobHistoryView extends IBaseView {
    void populateOrders(List<OrderHistory> resultList);
}
