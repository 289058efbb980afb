/*
 * Extends the shared base view with one method that fills a spinner from a list of strings.
 */
package dt.chauffeurman.view;

import java.util.List;

public interface IAddAttachmentView extends IBaseView {
    void populateAttachSpinner(List<String> attachmentList);
}
