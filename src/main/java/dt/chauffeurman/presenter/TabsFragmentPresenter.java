package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.ITabsFragmentView;

/**
 * Presenter of the monitor tabs. The pages load their own data, so this one only follows the
 * fragment's lifecycle.
 */
public class TabsFragmentPresenter extends BasePresenter<ITabsFragmentView> {

    public TabsFragmentPresenter(ITabsFragmentView view, ChauffeurApiService apiService,
                                 AppComponent component) {
        super(view, apiService, component);
    }
}
