/*
 * Base view plus a spinner filled from string entries and a reset of its inputs.
 */
package dt.chauffeurman.view;

import java.util.List;

public interface IAddExpenseView extends IBaseView {

    void populateSpinner(List<String> status);
    void resetViews();
}
