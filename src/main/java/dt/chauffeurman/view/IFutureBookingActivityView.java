/*
 * Adds nothing to IBaseView; only the base progress and error methods apply.
 */
package dt.chauffeurman.view;

public interface IFutureBookingActivityView extends IBaseView {
}
