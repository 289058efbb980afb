/*
 * Most view interfaces here extend this: show a progress dialog with or without a message, hide
 * it, and show an error.
 */
package dt.chauffeurman.view;

public interface IBaseView {
    void showProgressDialog();

    void showProgressDialog(String message);

    void hideProgressDialog();

    void showErrorMessage(String title);
}
