/*
 * Base view plus an attachment spinner fed from strings and a close call.
 */
package dt.chauffeurman.view;

import java.util.List;

public interface IFutureOrderConfirmView extends IBaseView {
    void closeActivity();

    void populateAttachSpinner(List<String> attachmentList);
}
