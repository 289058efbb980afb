/*
 * Gives the dashboard view the current chauffeur's details once the view exists, and counts the
 * locally stored orders whose status is Pending.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.commons.enums.OrderStatus;
import dt.chauffeurman.view.IDashBoardView;

public class DashboardPresenter extends BasePresenter<IDashBoardView> {

    public DashboardPresenter(
            IDashBoardView dashboardView,
            ChauffeurApiService chauffeurApiService,
            AppComponent appComponent) {
        super(dashboardView, chauffeurApiService,appComponent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // When no chauffeur is known, the view is not updated at all.
        if (getChauffeur()!= null) {
            mView.updateDriverInfo(getChauffeur(),true);
        }
    }

    public int getPendingOrders() {
        int pendingOrders = 0;
        try{
           // The count is the size of the local database query for Pending orders; any exception
           // is printed and the result stays 0.
           pendingOrders = getDBUtils().pullOrdersForOrderStatus(new int[] {OrderStatus.Pending.getValue()}).size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return pendingOrders;
    }
}
