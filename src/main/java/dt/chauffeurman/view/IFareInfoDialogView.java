/*
 * Base view plus a single dismissDilog method, also declared on IConfirmVehicleDialogView.
 */
package dt.chauffeurman.view;

public interface IFareInfoDialogView extends IBaseView {
    void dismissDilog();
}
