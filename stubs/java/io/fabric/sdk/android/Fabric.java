// Stand-in for Fabric (io.fabric.sdk.android, not served here): Fabric is never set up in this
// build, so isInitialized() is false and presenter/LoginPresenter skips its Answers event.
package io.fabric.sdk.android;

public class Fabric {

    private Fabric() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
