/*
 * Same two methods as IFutureOrderConfirmView: an attachment spinner filler and a close call.
 */
package dt.chauffeurman.view;

import java.util.List;

public interface INewFutureBookingView extends IBaseView {
    void populateAttachSpinner(List<String> attachmentList);

    void closeActivity();
}
