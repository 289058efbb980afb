/*
 * Checks that on a fresh install, with no licence stored, the main activity immediately sends the
 * user to the licence and device registration screen.
 */
package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dt.chauffeurman.activity.LicenseAndDeviceRegistrationActivity;
import dt.chauffeurman.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withNoLicenceStoredTheAppOpensTheLicenceScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the activity with setup() runs its start-up, so the redirect must already be
        // pending when this line reads it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LicenseAndDeviceRegistrationActivity.class.getName(), next.getComponent().getClassName());
    }
}
