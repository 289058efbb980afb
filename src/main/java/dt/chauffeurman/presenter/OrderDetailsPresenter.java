/*
 * Drives the detail screen for the order currently selected in ChauffeurUtils, filling the view
 * once it is created. Rejecting and advancing the order hand off to ResOrder, then close the
 * screen. navigate chooses pickup or drop-off coordinates depending on whether the order has
 * started and passes them to NavigationUtils.
 */
package dt.chauffeurman.presenter;

import android.content.Context;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.view.IOrderDetailsView;
import dt.commons.utils.NavigationUtils;

public class OrderDetailsPresenter extends BasePresenter<IOrderDetailsView> {

    public OrderDetailsPresenter(IOrderDetailsView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        populateOrderDetails();
    }

    public void populateOrderDetails() {
        mView.populateSelectedOrderDetails(getChauffeurUtils().getSelectedResOrder());
    }

    public void onRejectOrder(ResOrder resOrder, Context context) {
        mView.showProgressDialog();
        // The dialog is hidden and the screen closed as soon as rejectOrder returns.
        resOrder.rejectOrder(context, appComponent);
        mView.hideProgressDialog();
        mView.closeActivity();
    }

    public void OrderStatusUpdate(ResOrder resOrder, Context context) {
        mView.showProgressDialog();
        // Advancing the order follows the same show, call, hide and close sequence as rejecting
        // it.
        resOrder.moveToNextOrder(context, appComponent);
        mView.hideProgressDialog();
        mView.closeActivity();
    }

    public void navigate(Context context, boolean launchDefaultNavigation) {
        ResOrder resOrder = getChauffeurUtils().getSelectedResOrder();
        if (resOrder == null) {
            onError();
            return;
        }

        // Before the order starts the target is the pickup point, and after that the drop-off
        // point. A zero in either coordinate counts as unset, so pickup (0, 37.6) is refused.
        if (!resOrder.isOrderStarted) {
            if (resOrder.PickupLatitude == 0 || resOrder.PickupLongitude == 0) {
                mView.showErrorMessage("No Pickup Location Specified!");
                return;
            }
        } else {
            if (resOrder.DropOffLatitude == 0 || resOrder.DropOffLongitude == 0) {
                mView.showErrorMessage("No DropOff Location Specified!");
                return;
            }
        }

        float latitude = resOrder.isOrderStarted ? resOrder.DropOffLatitude : resOrder.PickupLatitude;
        float longitude = resOrder.isOrderStarted ? resOrder.DropOffLongitude : resOrder.PickupLongitude;

        // True opens the default navigation, and false calls navigateTo2gis with the same
        // coordinates.
        if (launchDefaultNavigation) {
            NavigationUtils.navigate(context, latitude, longitude);
        } else {
            NavigationUtils.navigateTo2gis(context, latitude, longitude);
        }
    }
}
