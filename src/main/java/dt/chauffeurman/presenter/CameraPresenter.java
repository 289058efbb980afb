package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.ICameraView;

/**
 * The camera screen's presenter, as the DI module builds it; nothing starts the screen.
 */
public class CameraPresenter extends BasePresenter<ICameraView> {

    public CameraPresenter(ICameraView view, ChauffeurApiService apiService,
                           AppComponent component) {
        super(view, apiService, component);
    }
}
