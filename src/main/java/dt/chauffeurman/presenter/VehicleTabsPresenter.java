package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.IVehicleTabsView;

/**
 * Presenter of the dispatch tabs screen. Each tab fragment loads its own vehicles through its own
 * presenter, so this one only follows the activity's lifecycle.
 */
public class VehicleTabsPresenter extends BasePresenter<IVehicleTabsView> {

    public VehicleTabsPresenter(IVehicleTabsView view, ChauffeurApiService apiService,
                                AppComponent component) {
        super(view, apiService, component);
    }
}
