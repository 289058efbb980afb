/*
 * Shows the future orders cached in ChauffeurUtils in the list view, once when the view is created
 * and again on each call to populateFutureOrders. No request is made; the list is whatever was
 * last stored through ChauffeurUtils.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.IFutureOrderListView;

public class FutureOrderListPresenter extends BasePresenter<IFutureOrderListView> {

    public FutureOrderListPresenter(
            IFutureOrderListView view,
            ChauffeurApiService apiService,
            AppComponent component) {
        super(view, apiService,component);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Runs after the base onViewCreated, so the base setup finishes before the list is filled.
        populateFutureOrders();
    }

    public void populateFutureOrders() {
        ((IFutureOrderListView) mView).populateFutureOrderList(getChauffeurUtils().getFutureOrders());
    }
}
