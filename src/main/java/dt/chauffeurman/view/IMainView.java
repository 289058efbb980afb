/*
 * Main screen contract: it swaps Fragments with optional back-stack entry, toggles a busy switch,
 * refreshes Chauffeur info and Settings, starts or stops pending-booking fetches, shows or hides
 * an update dialog, and navigates to the taximeter, a new booking, pre-login or licensing.
 */
package dt.chauffeurman.view;

import androidx.fragment.app.Fragment;

import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.Settings;

public interface IMainView extends IBaseView {
    void replaceFragment(Fragment fragment, boolean addtoBackStack);

    void changeBusySwitchStatus(boolean busy);

    void startTaximeterActivity();

    void updateChauffeurInfo(Chauffeur chauffeur);

    void navigateToNewBooking();

    void stopFetchingPendingBookings();

    void startFetchingPendingBookings();

    void moveToPreLogin();
    void moveToLicensing();
    void startTaximeter();

    void setSavedSettings(Settings settings);

    void showUpdateDialog();

    void hideUpdateDialog();
}
