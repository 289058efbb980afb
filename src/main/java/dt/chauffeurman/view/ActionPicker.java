/*
 * Single-method callback that receives the picked value as an untyped Object.
 */
package dt.chauffeurman.view;

public interface ActionPicker {
    void onPicked(Object value);
}
