/*
 * Standalone no-argument dismissed notification that does not extend IBaseView.
 */
package dt.chauffeurman.view;

public interface IDialogInteraction {

    void dismissed();
}
