package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.ITaximeterView;
import dt.commons.utils.LocationPoller;

/**
 * Presenter of the taximeter screen. The meter itself is the app-wide Taximeter that the activity
 * drives, so this one only follows the activity's lifecycle.
 */
public class TaximeterPresenter extends BasePresenter<ITaximeterView> {

    /**
     * The poller is part of the provider's signature; the meter gets its fixes from the engine,
     * so it is not used here.
     */
    public TaximeterPresenter(ITaximeterView view, ChauffeurApiService apiService,
                              AppComponent component, LocationPoller locationPoller) {
        super(view, apiService, component);
    }
}
