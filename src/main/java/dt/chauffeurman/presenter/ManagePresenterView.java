/*
 * View contract adding a text-message callback to IBaseView.
 */
package dt.chauffeurman.presenter;

import dt.chauffeurman.view.IBaseView;

public interface ManagePresenterView extends IBaseView {
    void showMessage(String message);
}
