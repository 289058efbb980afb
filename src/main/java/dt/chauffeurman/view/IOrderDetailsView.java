/*
 * Base view plus showing one selected ResOrder and closing.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.ResOrder;

public interface IOrderDetailsView extends IBaseView {
    void populateSelectedOrderDetails(ResOrder resOrder);

    void closeActivity();
}
