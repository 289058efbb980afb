/*
 * Base view plus one method that receives a list of NRMOrder entries.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.NRMOrder;

import java.util.List;

public interface INRMView extends IBaseView {
    void populateOrders(List<NRMOrder> tabList);
}
