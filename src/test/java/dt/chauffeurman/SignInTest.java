package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dt.chauffeurman.activity.LoginActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.model.Chauffeur;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void aDriverSignsInAndTheDashboardOpens() {
        TestSupport.prepareLicensedDevice();
        LoginActivity login = TestSupport.signIn("D101", "1234", "V201");
        Chauffeur chauffeur = TestSupport.component().getChauffeurUtils().getChauffeur();
        assertNotNull(chauffeur);
        assertTrue(chauffeur.isLoggedIn);
        assertEquals("V201", chauffeur.AssignedVehicleID);
        TestSupport.startNext(login, MainActivity.class);
    }
}
