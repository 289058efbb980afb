package dt.chauffeurman.view;

import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Zone;

import java.util.List;

public interface IOrderView extends IBaseView {
    void populateOrders(List<ResOrder> dummyOrders);

    /**
     * Latitude is passed as a float, while other views pass positions as LatLng.
     */
    void setZoneList(List<Zone> zoneList, long id, String pu, float latitude);
}
