/*
 * Base view plus delivery of a ResOrder list, and of zones together with an order number, drop-off
 * landmark and tax percentage.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Zone;

import java.util.List;

public interface IOrderView extends IBaseView {
    void populateOrders(List<ResOrder> orders);

    void setZoneList(List<Zone> zones, long orderUno, String dropOffLandMark, float taxPercentage);
}
