/*
 * Minimal presenter over the raw BasePresenter type that adds no behaviour; onStart only delegates
 * to the base class.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.view.IDummyView;

public class DummyPresenter extends BasePresenter {


    public DummyPresenter(IDummyView view, ChauffeurApiService apiService, AppComponent appComponent) {
        super(view,apiService,appComponent);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

}
