/*
 * Declares the activity-scoped injector that fills the injectable members of the app's activities,
 * dialogs and fragments. It is marked @PerActivity and built from ActivityModule plus an
 * AppComponent dependency, so the only bindings it can use are those ActivityModule provides and
 * those AppComponent exposes through its provision methods. Each inject overload takes one
 * concrete type. The overload is picked by the argument's static type, and only members declared
 * on that type and its supertypes are filled, not those a subclass adds. A screen whose class is
 * missing from this list cannot be injected through this component.
 */
package dt.chauffeurman.di.component;

import dagger.Component;

import dt.chauffeurman.activity.CameraActivity;
import dt.chauffeurman.activity.DummyActivity;
import dt.chauffeurman.activity.FutureBookingActivity;
import dt.chauffeurman.activity.HistoryActivity;
import dt.chauffeurman.activity.LicenseAndDeviceRegistrationActivity;
import dt.chauffeurman.activity.LoginActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.MapActivity;
import dt.chauffeurman.activity.MapMonitorActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.activity.PreLoginActivity;
import dt.chauffeurman.activity.TaximeterActivity;
import dt.chauffeurman.activity.VehicleTabsActivity;
import dt.chauffeurman.di.common.PerActivity;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.dialog.BookingLocDialogFragment;
import dt.chauffeurman.dialog.ConfirmVehicleDialogFragment;
import dt.chauffeurman.dialog.FareInfoDialogFragment;
import dt.chauffeurman.dialog.ZoneFareCalculationDialog;
import dt.chauffeurman.fragments.AddAttachmentFragment;
import dt.chauffeurman.fragments.AddExpenseFragment;
import dt.chauffeurman.fragments.AddExpenseOrderFragment;
import dt.chauffeurman.fragments.AddFuelFragment;
import dt.chauffeurman.fragments.AllVehiclesFragment;
import dt.chauffeurman.fragments.AssignedVehiclesFragment;
import dt.chauffeurman.fragments.BookingCompleteFragment;
import dt.chauffeurman.fragments.BookingFragment;
import dt.chauffeurman.fragments.BookingLocationFragment;
import dt.chauffeurman.fragments.BookingMonitorFragment;
import dt.chauffeurman.fragments.CompleteTripFragment;
import dt.chauffeurman.fragments.DashBoardFragment;
import dt.chauffeurman.fragments.FreeVehiclesFragment;
import dt.chauffeurman.fragments.FutureOrderConfirmFragment;
import dt.chauffeurman.fragments.FutureOrderListFragment;
import dt.chauffeurman.fragments.HistoryListFragment;
import dt.chauffeurman.fragments.HistoryMapFragment;
import dt.chauffeurman.fragments.HomeFragment;
import dt.chauffeurman.fragments.JobHistoryListFragment;
import dt.chauffeurman.fragments.ManagePrinterFragment;
import dt.chauffeurman.fragments.MapFragment;
import dt.chauffeurman.fragments.NRMFragment;
import dt.chauffeurman.fragments.NewBookingFragment;
import dt.chauffeurman.fragments.NewFutureBookingFragment;
import dt.chauffeurman.fragments.OrderDetailsFragment;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.fragments.OutsourceVehiclesFragment;
import dt.chauffeurman.fragments.SettingsFragment;
import dt.chauffeurman.fragments.StartTripDialogFragment;
import dt.chauffeurman.fragments.StopPointListFragment;
import dt.chauffeurman.fragments.SupervisorApprovalFragment;
import dt.chauffeurman.fragments.TabsFragment;
import dt.chauffeurman.fragments.TripSummaryFragment;
import dt.chauffeurman.fragments.TripsListFragment;
import dt.chauffeurman.fragments.UnApprovedOrderFragment;

/**
 * Interface for {@link dagger.Component} of Component based on {@link PerActivity} scope
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /* Activity Injections */
    void inject(CameraActivity activity);

    /**
     * Fields the activity marks for injection stay null until this method has been called on that
     * activity.
     */
    void inject(DummyActivity activity);

    void inject(FutureBookingActivity activity);

    void inject(HistoryActivity activity);

    void inject(LicenseAndDeviceRegistrationActivity activity);

    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(MapActivity activity);

    void inject(MapMonitorActivity activity);

    void inject(OrderProcessActivity activity);

    void inject(PreLoginActivity activity);

    void inject(TaximeterActivity activity);

    void inject(VehicleTabsActivity activity);

    /* Dialog Injections */
    void inject(BookingLocDialogFragment dialogFragment);

    void inject(ConfirmVehicleDialogFragment dialogFragment);

    /**
     * This overload takes the FareInfoDialogFragment from the dialog package. The class with the
     * same simple name in the fragments package has its own overload further down.
     */
    void inject(FareInfoDialogFragment dialogFragment);

    void inject(ZoneFareCalculationDialog dialog);

    /*Fragment Injection*/

    void inject(AddAttachmentFragment fragment);

    /**
     * Fragment overloads follow the same rule: the declared parameter type, not the runtime class,
     * decides which members get injected.
     */
    void inject(AddExpenseFragment fragment);

    void inject(AddExpenseOrderFragment fragment);

    void inject(AddFuelFragment fragment);

    void inject(AllVehiclesFragment fragment);

    void inject(AssignedVehiclesFragment fragment);

    void inject(BookingCompleteFragment fragment);

    void inject(BookingFragment fragment);

    void inject(BookingLocationFragment fragment);

    void inject(BookingMonitorFragment fragment);

    void inject(CompleteTripFragment fragment);

    void inject(DashBoardFragment fragment);

    /**
     * The full name is needed because FareInfoDialogFragment is already imported from the dialog
     * package. Without the qualifier this would duplicate the dialog overload above and not
     * compile.
     */
    void inject(dt.chauffeurman.fragments.FareInfoDialogFragment fragment);

    void inject(FreeVehiclesFragment fragment);

    void inject(FutureOrderConfirmFragment fragment);

    void inject(FutureOrderListFragment fragment);

    void inject(HistoryListFragment fragment);

    void inject(HistoryMapFragment fragment);

    void inject(HomeFragment fragment);

    void inject(JobHistoryListFragment fragment);

    void inject(ManagePrinterFragment fragment);

    void inject(MapFragment fragment);

    void inject(NRMFragment fragment);

    void inject(NewBookingFragment fragment);

    void inject(NewFutureBookingFragment fragment);

    void inject(OrderDetailsFragment fragment);

    void inject(OrderFragment fragment);

    void inject(OutsourceVehiclesFragment fragment);

    void inject(SettingsFragment fragment);

    /**
     * StartTripDialogFragment is in the fragments package, so it is listed with the fragments
     * rather than with the dialog overloads.
     */
    void inject(StartTripDialogFragment fragment);

    void inject(StopPointListFragment fragment);

    void inject(SupervisorApprovalFragment fragment);

    void inject(TabsFragment fragment);

    void inject(TripSummaryFragment fragment);

    void inject(TripsListFragment fragment);

    /**
     * A new screen needs its own overload here. Injecting it through a supertype's overload would
     * skip the fields the screen declares itself.
     */
    void inject(UnApprovedOrderFragment fragment);
}
