/*
 * Base view plus one method that delivers a list of ResOrder entries.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.ResOrder;

import java.util.List;

public interface IFutureOrderListView extends IBaseView {
    void populateFutureOrderList(List<ResOrder> resOrderList);
}
