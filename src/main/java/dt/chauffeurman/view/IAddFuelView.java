/*
 * Adds only a reset of its views to the shared base view contract.
 */
package dt.chauffeurman.view;

public interface IAddFuelView extends IBaseView {

    void resetViews();
}
