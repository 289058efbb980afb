/*
 * Callback with a bare success, a success carrying an Object, and a failure carrying a message.
 */
package dt.chauffeurman.view;

public interface ActionCallBack {
    void onSuccess();
    void onSuccess(Object object);
    void onFailed(String message);
}
