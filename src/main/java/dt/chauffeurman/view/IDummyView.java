/*
 * Adds nothing to IBaseView, so implementers provide only its progress and error methods.
 */
package dt.chauffeurman.view;

public interface IDummyView extends IBaseView {
}
