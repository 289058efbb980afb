/*
 * Builds the screen-level object graph for the app's activities, fragments and dialogs. A Builder
 * collects an ActivityModule and an AppComponent, and build() runs the constructor. The
 * constructor wires one memoized presenter provider per presenter and one members injector per
 * injectable type. Each inject overload then hands its target to the matching injector. The API
 * service, Context and LocationPoller reach the presenter factories through thin delegating
 * providers that read the AppComponent and reject null. Setup order matters: initialize must run
 * before initialize2, and no presenter is built until some provider's get is called.
 */
package dt.chauffeurman.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.activity.CameraActivity;
import dt.chauffeurman.activity.CameraActivity_MembersInjector;
import dt.chauffeurman.activity.DummyActivity;
import dt.chauffeurman.activity.DummyActivity_MembersInjector;
import dt.chauffeurman.activity.FutureBookingActivity;
import dt.chauffeurman.activity.FutureBookingActivity_MembersInjector;
import dt.chauffeurman.activity.HistoryActivity;
import dt.chauffeurman.activity.HistoryActivity_MembersInjector;
import dt.chauffeurman.activity.LicenseAndDeviceRegistrationActivity;
import dt.chauffeurman.activity.LicenseAndDeviceRegistrationActivity_MembersInjector;
import dt.chauffeurman.activity.LoginActivity;
import dt.chauffeurman.activity.LoginActivity_MembersInjector;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.MainActivity_MembersInjector;
import dt.chauffeurman.activity.MapActivity;
import dt.chauffeurman.activity.MapActivity_MembersInjector;
import dt.chauffeurman.activity.MapMonitorActivity;
import dt.chauffeurman.activity.MapMonitorActivity_MembersInjector;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.activity.OrderProcessActivity_MembersInjector;
import dt.chauffeurman.activity.PreLoginActivity;
import dt.chauffeurman.activity.PreLoginActivity_MembersInjector;
import dt.chauffeurman.activity.TaximeterActivity;
import dt.chauffeurman.activity.TaximeterActivity_MembersInjector;
import dt.chauffeurman.activity.VehicleTabsActivity;
import dt.chauffeurman.activity.VehicleTabsActivity_MembersInjector;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.di.module.ActivityModule_AssignedVehiclesPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_AvailableVehiclesPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_FreeVehiclesPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetAddAttachPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetAddAttachmentFragmentFactory;
import dt.chauffeurman.di.module.ActivityModule_GetAddExpenseOrderPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetAddExpensePresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetAddFuelPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetAllVehicleOnMapPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetBookingCompleteFragmentPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetBookingFragmentPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetBookingLocFragPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetBookingStatusFragmentPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetCameraPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetConfirmVehicleDialogPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetDashPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetDummyPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetFareInfoDialogPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetFutureBookingActivityPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetFutureBookingPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetFutureOrderConfirmPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetFutureOrderListPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetHistoryFragmentPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetHomeFragmentPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetJobHistoryListPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetLicenseAndDeviceRegistrationPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetLoginPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetMainPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetManagePrinterPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetMapPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetNRMPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetNewBookingFragmentPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetOrderDetailsPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetOrderPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetOrderProcessPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetOutsourceVehiclesPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetPreLoginPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetRouteListPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetSettingsPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetStartTripPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetStopPointListPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetSupervisorApprovalPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetTabsFragmentPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetTaximeterPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetTripSummaryPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetUnApprovedOrderPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetVehicleImagePresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetVehicleTabsPresenterFactory;
import dt.chauffeurman.di.module.ActivityModule_GetZoneFareCalculationPresenterFactory;
import dt.chauffeurman.dialog.BookingLocDialogFragment;
import dt.chauffeurman.dialog.BookingLocDialogFragment_MembersInjector;
import dt.chauffeurman.dialog.ConfirmVehicleDialogFragment;
import dt.chauffeurman.dialog.ConfirmVehicleDialogFragment_MembersInjector;
import dt.chauffeurman.dialog.FareInfoDialogFragment;
import dt.chauffeurman.dialog.FareInfoDialogFragment_MembersInjector;
import dt.chauffeurman.dialog.ZoneFareCalculationDialog;
import dt.chauffeurman.dialog.ZoneFareCalculationDialog_MembersInjector;
import dt.chauffeurman.fragments.AddAttachmentFragment;
import dt.chauffeurman.fragments.AddAttachmentFragment_MembersInjector;
import dt.chauffeurman.fragments.AddExpenseFragment;
import dt.chauffeurman.fragments.AddExpenseFragment_MembersInjector;
import dt.chauffeurman.fragments.AddExpenseOrderFragment;
import dt.chauffeurman.fragments.AddExpenseOrderFragment_MembersInjector;
import dt.chauffeurman.fragments.AddFuelFragment;
import dt.chauffeurman.fragments.AddFuelFragment_MembersInjector;
import dt.chauffeurman.fragments.AllVehiclesFragment;
import dt.chauffeurman.fragments.AllVehiclesFragment_MembersInjector;
import dt.chauffeurman.fragments.AssignedVehiclesFragment;
import dt.chauffeurman.fragments.AssignedVehiclesFragment_MembersInjector;
import dt.chauffeurman.fragments.BookingCompleteFragment;
import dt.chauffeurman.fragments.BookingCompleteFragment_MembersInjector;
import dt.chauffeurman.fragments.BookingFragment;
import dt.chauffeurman.fragments.BookingFragment_MembersInjector;
import dt.chauffeurman.fragments.BookingLocationFragment;
import dt.chauffeurman.fragments.BookingLocationFragment_MembersInjector;
import dt.chauffeurman.fragments.BookingMonitorFragment;
import dt.chauffeurman.fragments.BookingMonitorFragment_MembersInjector;
import dt.chauffeurman.fragments.CompleteTripFragment;
import dt.chauffeurman.fragments.CompleteTripFragment_MembersInjector;
import dt.chauffeurman.fragments.DashBoardFragment;
import dt.chauffeurman.fragments.DashBoardFragment_MembersInjector;
import dt.chauffeurman.fragments.FreeVehiclesFragment;
import dt.chauffeurman.fragments.FreeVehiclesFragment_MembersInjector;
import dt.chauffeurman.fragments.FutureOrderConfirmFragment;
import dt.chauffeurman.fragments.FutureOrderConfirmFragment_MembersInjector;
import dt.chauffeurman.fragments.FutureOrderListFragment;
import dt.chauffeurman.fragments.FutureOrderListFragment_MembersInjector;
import dt.chauffeurman.fragments.HistoryListFragment;
import dt.chauffeurman.fragments.HistoryListFragment_MembersInjector;
import dt.chauffeurman.fragments.HistoryMapFragment;
import dt.chauffeurman.fragments.HistoryMapFragment_MembersInjector;
import dt.chauffeurman.fragments.HomeFragment;
import dt.chauffeurman.fragments.HomeFragment_MembersInjector;
import dt.chauffeurman.fragments.JobHistoryListFragment;
import dt.chauffeurman.fragments.JobHistoryListFragment_MembersInjector;
import dt.chauffeurman.fragments.ManagePrinterFragment;
import dt.chauffeurman.fragments.ManagePrinterFragment_MembersInjector;
import dt.chauffeurman.fragments.MapFragment;
import dt.chauffeurman.fragments.MapFragment_MembersInjector;
import dt.chauffeurman.fragments.NRMFragment;
import dt.chauffeurman.fragments.NRMFragment_MembersInjector;
import dt.chauffeurman.fragments.NewBookingFragment;
import dt.chauffeurman.fragments.NewBookingFragment_MembersInjector;
import dt.chauffeurman.fragments.NewFutureBookingFragment;
import dt.chauffeurman.fragments.NewFutureBookingFragment_MembersInjector;
import dt.chauffeurman.fragments.OrderDetailsFragment;
import dt.chauffeurman.fragments.OrderDetailsFragment_MembersInjector;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.fragments.OrderFragment_MembersInjector;
import dt.chauffeurman.fragments.OutsourceVehiclesFragment;
import dt.chauffeurman.fragments.OutsourceVehiclesFragment_MembersInjector;
import dt.chauffeurman.fragments.SettingsFragment;
import dt.chauffeurman.fragments.SettingsFragment_MembersInjector;
import dt.chauffeurman.fragments.StartTripDialogFragment;
import dt.chauffeurman.fragments.StartTripDialogFragment_MembersInjector;
import dt.chauffeurman.fragments.StopPointListFragment;
import dt.chauffeurman.fragments.StopPointListFragment_MembersInjector;
import dt.chauffeurman.fragments.SupervisorApprovalFragment;
import dt.chauffeurman.fragments.SupervisorApprovalFragment_MembersInjector;
import dt.chauffeurman.fragments.TabsFragment;
import dt.chauffeurman.fragments.TabsFragment_MembersInjector;
import dt.chauffeurman.fragments.TripSummaryFragment;
import dt.chauffeurman.fragments.TripSummaryFragment_MembersInjector;
import dt.chauffeurman.fragments.TripsListFragment;
import dt.chauffeurman.fragments.TripsListFragment_MembersInjector;
import dt.chauffeurman.fragments.UnApprovedOrderFragment;
import dt.chauffeurman.fragments.UnApprovedOrderFragment_MembersInjector;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.AddAttachmentPresenter;
import dt.chauffeurman.presenter.AddExpenseOrderPresenter;
import dt.chauffeurman.presenter.AddExpensePresenter;
import dt.chauffeurman.presenter.AddFuelPresenter;
import dt.chauffeurman.presenter.AllVehiclesPresenter;
import dt.chauffeurman.presenter.AssignedVehiclesPresenter;
import dt.chauffeurman.presenter.BookingCompleteFragmentPresenter;
import dt.chauffeurman.presenter.BookingFragmentPresenter;
import dt.chauffeurman.presenter.BookingLocFragPresenter;
import dt.chauffeurman.presenter.BookingStatusFragmentPresenter;
import dt.chauffeurman.presenter.CameraPresenter;
import dt.chauffeurman.presenter.CompleteTripPresenter;
import dt.chauffeurman.presenter.ConfirmVehicleDialogPresenter;
import dt.chauffeurman.presenter.DashboardPresenter;
import dt.chauffeurman.presenter.DummyPresenter;
import dt.chauffeurman.presenter.FareInfoDialogPresenter;
import dt.chauffeurman.presenter.FreeVehiclesPresenter;
import dt.chauffeurman.presenter.FutureBookingActivityPresenter;
import dt.chauffeurman.presenter.FutureOrderConfirmPresenter;
import dt.chauffeurman.presenter.FutureOrderListPresenter;
import dt.chauffeurman.presenter.HistoryFragmentPresenter;
import dt.chauffeurman.presenter.HistoryPresenter;
import dt.chauffeurman.presenter.HomeFragmentPresenter;
import dt.chauffeurman.presenter.JobHistoryListPresenter;
import dt.chauffeurman.presenter.LicenseAndDeviceRegistrationPresenter;
import dt.chauffeurman.presenter.LoginPresenter;
import dt.chauffeurman.presenter.MainPresenter;
import dt.chauffeurman.presenter.ManagePrintPresenter;
import dt.chauffeurman.presenter.MapMonitorPresenter;
import dt.chauffeurman.presenter.MapPresenter;
import dt.chauffeurman.presenter.NRMPresenter;
import dt.chauffeurman.presenter.NewBookingFragmentPresenter;
import dt.chauffeurman.presenter.NewFutureBookingPresenter;
import dt.chauffeurman.presenter.OrderDetailsPresenter;
import dt.chauffeurman.presenter.OrderPresenter;
import dt.chauffeurman.presenter.OrderProcessPresenter;
import dt.chauffeurman.presenter.OutsourceVehiclesPresenter;
import dt.chauffeurman.presenter.PreLoginPresenter;
import dt.chauffeurman.presenter.SettingsPresenter;
import dt.chauffeurman.presenter.StartTripPresenter;
import dt.chauffeurman.presenter.StopPointListPresenter;
import dt.chauffeurman.presenter.SupervisorApprovalPresenter;
import dt.chauffeurman.presenter.TabsFragmentPresenter;
import dt.chauffeurman.presenter.TaximeterPresenter;
import dt.chauffeurman.presenter.TripSummaryPresenter;
import dt.chauffeurman.presenter.TripsListPresenter;
import dt.chauffeurman.presenter.UnApprovedOrderPresenter;
import dt.chauffeurman.presenter.VehicleTabsPresenter;
import dt.chauffeurman.presenter.ZoneFareCalculationPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

/**
 * Implements every ActivityComponent inject overload by delegating to a prebuilt MembersInjector.
 * Presenters are scoped to one instance of this class: two components built from separate Builder
 * calls never share a presenter, but injections through one component do.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Delegating provider that calls AppComponent.getChauffeurApiService on every get without
   * caching. Every presenter factory here receives it except the one for MapMonitorPresenter.
   * Whether presenters end up sharing one service object depends only on what AppComponent
   * returns.
   */
  private Provider<ChauffeurApiService> getChauffeurApiServiceProvider;
  
  /**
   * Delegating provider for the AppComponent's Context, with no caching of its own. Every
   * presenter factory in this class receives it, including the MapMonitorPresenter factory, which
   * takes nothing else.
   */
  private Provider<Context> getContextProvider;
  
  /**
   * Memoized provider for PreLoginPresenter. Its factory takes the service and context but not the
   * LocationPoller.
   */
  private Provider<PreLoginPresenter> getPreLoginPresenterProvider;
  
  /**
   * Feeds PreLoginActivity from the provider above; it is only reached through
   * inject(PreLoginActivity).
   */
  private MembersInjector<PreLoginActivity> preLoginActivityMembersInjector;
  
  /**
   * Delegating provider for AppComponent.getLocationPoller. Only part of the factories take it.
   * Pre-login, the trips/stops/settings group, the booking and vehicle dialog presenters, vehicle
   * tabs, zone fare and map-monitor presenters are all built without it.
   */
  private Provider<LocationPoller> getLocationPollerProvider;
  
  /**
   * Memoized LoginPresenter provider; the instance it returns first is reused for every
   * LoginActivity injected through this component.
   */
  private Provider<LoginPresenter> getLoginPresenterProvider;
  
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  
  /**
   * Memoized MainPresenter provider, consumed only by mainActivityMembersInjector.
   */
  private Provider<MainPresenter> getMainPresenterProvider;
  
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  
  /**
   * Memoized CameraPresenter provider for CameraActivity.
   */
  private Provider<CameraPresenter> getCameraPresenterProvider;
  
  private MembersInjector<CameraActivity> cameraActivityMembersInjector;
  
  /**
   * Holds a DashboardPresenter provider even though its factory is named for the dashboard;
   * DashBoardFragment is its only consumer.
   */
  private Provider<DashboardPresenter> getDashPresenterProvider;
  
  private MembersInjector<DashBoardFragment> dashBoardFragmentMembersInjector;
  
  /**
   * Memoized OrderPresenter provider for OrderFragment.
   */
  private Provider<OrderPresenter> getOrderPresenterProvider;
  
  private MembersInjector<OrderFragment> orderFragmentMembersInjector;
  
  /**
   * Memoized OrderProcessPresenter provider for OrderProcessActivity.
   */
  private Provider<OrderProcessPresenter> getOrderProcessPresenterProvider;
  
  private MembersInjector<OrderProcessActivity> orderProcessActivityMembersInjector;
  
  /**
   * Memoized OrderDetailsPresenter provider for OrderDetailsFragment.
   */
  private Provider<OrderDetailsPresenter> getOrderDetailsPresenterProvider;
  
  private MembersInjector<OrderDetailsFragment> orderDetailsFragmentMembersInjector;
  
  /**
   * Memoized AddExpenseOrderPresenter provider, separate from the AddExpensePresenter one further
   * down.
   */
  private Provider<AddExpenseOrderPresenter> getAddExpenseOrderPresenterProvider;
  
  private MembersInjector<AddExpenseOrderFragment> addExpenseOrderFragmentMembersInjector;
  
  /**
   * Memoized TripSummaryPresenter provider for TripSummaryFragment.
   */
  private Provider<TripSummaryPresenter> getTripSummaryPresenterProvider;
  
  private MembersInjector<TripSummaryFragment> tripSummaryFragmentMembersInjector;
  
  /**
   * Despite its name, this field holds CompleteTripPresenter and feeds CompleteTripFragment.
   * AddAttachmentFragment uses getAddAttachmentFragmentProvider instead.
   */
  private Provider<CompleteTripPresenter> getAddAttachPresenterProvider;
  
  private MembersInjector<CompleteTripFragment> completeTripFragmentMembersInjector;
  
  /**
   * Memoized DummyPresenter provider for DummyActivity.
   */
  private Provider<DummyPresenter> getDummyPresenterProvider;
  
  private MembersInjector<DummyActivity> dummyActivityMembersInjector;
  
  /**
   * Memoized NRMPresenter provider for NRMFragment.
   */
  private Provider<NRMPresenter> getNRMPresenterProvider;
  
  private MembersInjector<NRMFragment> nRMFragmentMembersInjector;
  
  /**
   * Memoized AddExpensePresenter provider for AddExpenseFragment.
   */
  private Provider<AddExpensePresenter> getAddExpensePresenterProvider;
  
  private MembersInjector<AddExpenseFragment> addExpenseFragmentMembersInjector;
  
  /**
   * Memoized AddFuelPresenter provider for AddFuelFragment.
   */
  private Provider<AddFuelPresenter> getAddFuelPresenterProvider;
  
  private MembersInjector<AddFuelFragment> addFuelFragmentMembersInjector;
  
  /**
   * Holds the AddAttachmentPresenter provider. The field name ends in Fragment but the value is a
   * presenter provider.
   */
  private Provider<AddAttachmentPresenter> getAddAttachmentFragmentProvider;
  
  private MembersInjector<AddAttachmentFragment> addAttachmentFragmentMembersInjector;
  
  /**
   * Memoized FutureBookingActivityPresenter provider; FutureBookingActivity is its only consumer.
   */
  private Provider<FutureBookingActivityPresenter> getFutureBookingActivityPresenterProvider;
  
  private MembersInjector<FutureBookingActivity> futureBookingActivityMembersInjector;
  
  /**
   * Memoized FutureOrderListPresenter provider for FutureOrderListFragment.
   */
  private Provider<FutureOrderListPresenter> getFutureOrderListPresenterProvider;
  
  private MembersInjector<FutureOrderListFragment> futureOrderListFragmentMembersInjector;
  
  /**
   * Holds NewFutureBookingPresenter, which is injected into NewFutureBookingFragment. It is
   * distinct from the activity-level presenter two fields above.
   */
  private Provider<NewFutureBookingPresenter> getFutureBookingPresenterProvider;
  
  private MembersInjector<NewFutureBookingFragment> newFutureBookingFragmentMembersInjector;
  
  /**
   * Memoized FutureOrderConfirmPresenter provider for FutureOrderConfirmFragment.
   */
  private Provider<FutureOrderConfirmPresenter> getFutureOrderConfirmPresenterProvider;
  
  private MembersInjector<FutureOrderConfirmFragment> futureOrderConfirmFragmentMembersInjector;
  
  /**
   * Memoized LicenseAndDeviceRegistrationPresenter provider for the registration activity.
   */
  private Provider<LicenseAndDeviceRegistrationPresenter> getLicenseAndDeviceRegistrationPresenterProvider;
  
  private MembersInjector<LicenseAndDeviceRegistrationActivity> licenseAndDeviceRegistrationActivityMembersInjector;
  
  /**
   * Memoized TaximeterPresenter provider for TaximeterActivity.
   */
  private Provider<TaximeterPresenter> getTaximeterPresenterProvider;
  
  private MembersInjector<TaximeterActivity> taximeterActivityMembersInjector;
  
  /**
   * Memoized UnApprovedOrderPresenter provider for UnApprovedOrderFragment.
   */
  private Provider<UnApprovedOrderPresenter> getUnApprovedOrderPresenterProvider;
  
  private MembersInjector<UnApprovedOrderFragment> unApprovedOrderFragmentMembersInjector;
  
  /**
   * Memoized SupervisorApprovalPresenter provider for SupervisorApprovalFragment.
   */
  private Provider<SupervisorApprovalPresenter> getSupervisorApprovalPresenterProvider;
  
  private MembersInjector<SupervisorApprovalFragment> supervisorApprovalFragmentMembersInjector;
  
  /**
   * Holds TripsListPresenter under a route-list name. Its factory receives context before service,
   * unlike the four-argument factories.
   */
  private Provider<TripsListPresenter> getRouteListPresenterProvider;
  
  private MembersInjector<TripsListFragment> tripsListFragmentMembersInjector;
  
  /**
   * Memoized StopPointListPresenter provider; built from context and service only.
   */
  private Provider<StopPointListPresenter> getStopPointListPresenterProvider;
  
  private MembersInjector<StopPointListFragment> stopPointListFragmentMembersInjector;
  
  /**
   * Memoized StartTripPresenter provider used by StartTripDialogFragment.
   */
  private Provider<StartTripPresenter> getStartTripPresenterProvider;
  
  private MembersInjector<StartTripDialogFragment> startTripDialogFragmentMembersInjector;
  
  /**
   * Memoized JobHistoryListPresenter provider; built from context and service only.
   */
  private Provider<JobHistoryListPresenter> getJobHistoryListPresenterProvider;
  
  private MembersInjector<JobHistoryListFragment> jobHistoryListFragmentMembersInjector;
  
  /**
   * Holds ManagePrintPresenter for ManagePrinterFragment.
   */
  private Provider<ManagePrintPresenter> getManagePrinterPresenterProvider;
  
  private MembersInjector<ManagePrinterFragment> managePrinterFragmentMembersInjector;
  
  /**
   * Memoized TabsFragmentPresenter provider for TabsFragment.
   */
  private Provider<TabsFragmentPresenter> getTabsFragmentPresenterProvider;
  
  private MembersInjector<TabsFragment> tabsFragmentMembersInjector;
  
  /**
   * Memoized SettingsPresenter provider for SettingsFragment.
   */
  private Provider<SettingsPresenter> getSettingsPresenterProvider;
  
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  
  /**
   * Memoized OutsourceVehiclesPresenter provider for OutsourceVehiclesFragment.
   */
  private Provider<OutsourceVehiclesPresenter> getOutsourceVehiclesPresenterProvider;
  
  private MembersInjector<OutsourceVehiclesFragment> outsourceVehiclesFragmentMembersInjector;
  
  /**
   * One HomeFragmentPresenter provider shared by two injectors, mapFragmentMembersInjector and
   * homeFragmentMembersInjector. A MapFragment and a HomeFragment injected through one component
   * therefore receive the same presenter object and see each other's state.
   */
  private Provider<HomeFragmentPresenter> getHomeFragmentPresenterProvider;
  
  private MembersInjector<MapFragment> mapFragmentMembersInjector;
  
  /**
   * One HistoryFragmentPresenter provider shared by historyMapFragmentMembersInjector and
   * historyListFragmentMembersInjector, so both history fragments get the same instance.
   */
  private Provider<HistoryFragmentPresenter> getHistoryFragmentPresenterProvider;
  
  private MembersInjector<HistoryMapFragment> historyMapFragmentMembersInjector;
  
  /**
   * Has no provider field of its own; it reuses getHistoryFragmentPresenterProvider.
   */
  private MembersInjector<HistoryListFragment> historyListFragmentMembersInjector;
  
  /**
   * Memoized FreeVehiclesPresenter provider for FreeVehiclesFragment.
   */
  private Provider<FreeVehiclesPresenter> freeVehiclesPresenterProvider;
  
  private MembersInjector<FreeVehiclesFragment> freeVehiclesFragmentMembersInjector;
  
  /**
   * Memoized BookingFragmentPresenter provider; built from service and context only.
   */
  private Provider<BookingFragmentPresenter> getBookingFragmentPresenterProvider;
  
  private MembersInjector<BookingFragment> bookingFragmentMembersInjector;
  
  /**
   * Capitalized field holding the AssignedVehiclesPresenter provider for AssignedVehiclesFragment.
   */
  private Provider<AssignedVehiclesPresenter> AssignedVehiclesPresenterProvider;
  
  private MembersInjector<AssignedVehiclesFragment> assignedVehiclesFragmentMembersInjector;
  
  /**
   * Memoized BookingCompleteFragmentPresenter provider for BookingCompleteFragment.
   */
  private Provider<BookingCompleteFragmentPresenter> getBookingCompleteFragmentPresenterProvider;
  
  private MembersInjector<BookingCompleteFragment> bookingCompleteFragmentMembersInjector;
  
  /**
   * Memoized NewBookingFragmentPresenter provider; unlike the other booking presenters, its
   * factory also takes the LocationPoller.
   */
  private Provider<NewBookingFragmentPresenter> getNewBookingFragmentPresenterProvider;
  
  private MembersInjector<NewBookingFragment> newBookingFragmentMembersInjector;
  
  /**
   * Reuses getHomeFragmentPresenterProvider rather than a provider of its own.
   */
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  
  /**
   * One BookingLocFragPresenter provider shared by the BookingLocDialogFragment and
   * BookingLocationFragment injectors.
   */
  private Provider<BookingLocFragPresenter> getBookingLocFragPresenterProvider;
  
  private MembersInjector<BookingLocDialogFragment> bookingLocDialogFragmentMembersInjector;
  
  /**
   * Memoized ConfirmVehicleDialogPresenter provider for ConfirmVehicleDialogFragment.
   */
  private Provider<ConfirmVehicleDialogPresenter> getConfirmVehicleDialogPresenterProvider;
  
  private MembersInjector<ConfirmVehicleDialogFragment> confirmVehicleDialogFragmentMembersInjector;
  
  /**
   * Reuses getBookingLocFragPresenterProvider and has no provider field of its own.
   */
  private MembersInjector<BookingLocationFragment> bookingLocationFragmentMembersInjector;
  
  /**
   * Holds BookingStatusFragmentPresenter, which is injected into BookingMonitorFragment.
   */
  private Provider<BookingStatusFragmentPresenter> getBookingStatusFragmentPresenterProvider;
  
  private MembersInjector<BookingMonitorFragment> bookingMonitorFragmentMembersInjector;
  
  /**
   * Holds HistoryPresenter under a vehicle-image name. HistoryActivity is its only consumer, and
   * it is separate from the presenter the history fragments share.
   */
  private Provider<HistoryPresenter> getVehicleImagePresenterProvider;
  
  private MembersInjector<HistoryActivity> historyActivityMembersInjector;
  
  /**
   * Holds AllVehiclesPresenter under an available-vehicles name, for AllVehiclesFragment.
   */
  private Provider<AllVehiclesPresenter> availableVehiclesPresenterProvider;
  
  private MembersInjector<AllVehiclesFragment> allVehiclesFragmentMembersInjector;
  
  /**
   * One FareInfoDialogPresenter provider shared by two unrelated classes both named
   * FareInfoDialogFragment.
   */
  private Provider<FareInfoDialogPresenter> getFareInfoDialogPresenterProvider;
  
  /**
   * Injector for the FareInfoDialogFragment imported from the dialog package.
   */
  private MembersInjector<FareInfoDialogFragment> fareInfoDialogFragmentMembersInjector;
  
  /**
   * Injector for the FareInfoDialogFragment in the fragments package; it uses the same provider as
   * the field above.
   */
  private MembersInjector<dt.chauffeurman.fragments.FareInfoDialogFragment> fareInfoDialogFragmentMembersInjector2;
  
  /**
   * Memoized MapPresenter provider for MapActivity.
   */
  private Provider<MapPresenter> getMapPresenterProvider;
  
  private MembersInjector<MapActivity> mapActivityMembersInjector;
  
  /**
   * Holds MapMonitorPresenter. Its factory takes only the context, so this presenter never sees
   * the API service or the LocationPoller.
   */
  private Provider<MapMonitorPresenter> getAllVehicleOnMapPresenterProvider;
  
  /**
   * Assigned in initialize2, while its provider is assigned last in initialize.
   */
  private MembersInjector<MapMonitorActivity> mapMonitorActivityMembersInjector;
  
  /**
   * Memoized VehicleTabsPresenter provider; built from service and context only.
   */
  private Provider<VehicleTabsPresenter> getVehicleTabsPresenterProvider;
  
  private MembersInjector<VehicleTabsActivity> vehicleTabsActivityMembersInjector;
  
  /**
   * Memoized ZoneFareCalculationPresenter provider for ZoneFareCalculationDialog.
   */
  private Provider<ZoneFareCalculationPresenter> getZoneFareCalculationPresenterProvider;
  
  private MembersInjector<ZoneFareCalculationDialog> zoneFareCalculationDialogMembersInjector;
  
  /**
   * Reached only through Builder.build, after both builder fields are checked non-null.
   * initialize2 reads getAllVehicleOnMapPresenterProvider and the two delegate providers assigned
   * in initialize. Reversing these calls would hand still-null fields to the factories and
   * injectors created there.
   */
  private DaggerActivityComponent(Builder builder) {  
    initialize(builder);
    initialize2(builder);
  }
  
  /**
   * Returns a fresh Builder each call. Callers must set both activityModule and appComponent
   * before build, or build throws IllegalStateException.
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Assigns fields in dependency order. Each delegate provider is created before any factory that
   * takes it, and each presenter provider is created before the injector that captures it.
   * DoubleCheck wrappers are lazy, so this method only allocates provider and injector objects;
   * the ActivityModule methods run later, on the first get.
   */
  private void initialize(final Builder builder) {  
    // The anonymous factory copies builder.appComponent into a final field when it is created, so
    // reusing or changing the Builder later does not affect this component. Each get asks
    // AppComponent again.
    this.getChauffeurApiServiceProvider = new Factory<ChauffeurApiService>() {
      private final AppComponent appComponent = builder.appComponent;
      
      @Override
      public ChauffeurApiService get() {  
        ChauffeurApiService provided = appComponent.getChauffeurApiService();
        // A null from AppComponent fails here, when the first presenter needing the service is
        // built, not when build() returns. The NullPointerException keeps null from reaching a
        // presenter.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Same delegation for Context: no caching, and a null result becomes a NullPointerException on
    // get.
    this.getContextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;
      
      @Override
      public Context get() {  
        Context provided = appComponent.getContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Wraps the module factory so that the first PreLoginPresenter created is returned to every
    // later caller of this provider. Concurrent first calls still yield one instance.
    this.getPreLoginPresenterProvider = DoubleCheck.provider(ActivityModule_GetPreLoginPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.preLoginActivityMembersInjector = PreLoginActivity_MembersInjector.create(getPreLoginPresenterProvider);
    // Must be assigned before the login factory below and every other factory that takes a poller.
    // Moving any of those lines above this one would capture a null provider.
    this.getLocationPollerProvider = new Factory<LocationPoller>() {
      private final AppComponent appComponent = builder.appComponent;
      
      @Override
      public LocationPoller get() {  
        LocationPoller provided = appComponent.getLocationPoller();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Argument order here is module, service, context, poller, and most four-argument factories
    // below use the same order.
    this.getLoginPresenterProvider = DoubleCheck.provider(ActivityModule_GetLoginPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(getLoginPresenterProvider);
    // Main, camera, dashboard and the order-related presenters that follow all take the same three
    // shared dependencies.
    this.getMainPresenterProvider = DoubleCheck.provider(ActivityModule_GetMainPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(getMainPresenterProvider);
    this.getCameraPresenterProvider = DoubleCheck.provider(ActivityModule_GetCameraPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.cameraActivityMembersInjector = CameraActivity_MembersInjector.create(getCameraPresenterProvider);
    this.getDashPresenterProvider = DoubleCheck.provider(ActivityModule_GetDashPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.dashBoardFragmentMembersInjector = DashBoardFragment_MembersInjector.create(getDashPresenterProvider);
    this.getOrderPresenterProvider = DoubleCheck.provider(ActivityModule_GetOrderPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.orderFragmentMembersInjector = OrderFragment_MembersInjector.create(getOrderPresenterProvider);
    this.getOrderProcessPresenterProvider = DoubleCheck.provider(ActivityModule_GetOrderProcessPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.orderProcessActivityMembersInjector = OrderProcessActivity_MembersInjector.create(getOrderProcessPresenterProvider);
    this.getOrderDetailsPresenterProvider = DoubleCheck.provider(ActivityModule_GetOrderDetailsPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.orderDetailsFragmentMembersInjector = OrderDetailsFragment_MembersInjector.create(getOrderDetailsPresenterProvider);
    this.getAddExpenseOrderPresenterProvider = DoubleCheck.provider(ActivityModule_GetAddExpenseOrderPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.addExpenseOrderFragmentMembersInjector = AddExpenseOrderFragment_MembersInjector.create(getAddExpenseOrderPresenterProvider);
    this.getTripSummaryPresenterProvider = DoubleCheck.provider(ActivityModule_GetTripSummaryPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.tripSummaryFragmentMembersInjector = TripSummaryFragment_MembersInjector.create(getTripSummaryPresenterProvider);
    // The factory named for AddAttach produces CompleteTripPresenter. Its injector is the
    // CompleteTripFragment one on the next line.
    this.getAddAttachPresenterProvider = DoubleCheck.provider(ActivityModule_GetAddAttachPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.completeTripFragmentMembersInjector = CompleteTripFragment_MembersInjector.create(getAddAttachPresenterProvider);
    this.getDummyPresenterProvider = DoubleCheck.provider(ActivityModule_GetDummyPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.dummyActivityMembersInjector = DummyActivity_MembersInjector.create(getDummyPresenterProvider);
    this.getNRMPresenterProvider = DoubleCheck.provider(ActivityModule_GetNRMPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.nRMFragmentMembersInjector = NRMFragment_MembersInjector.create(getNRMPresenterProvider);
    this.getAddExpensePresenterProvider = DoubleCheck.provider(ActivityModule_GetAddExpensePresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.addExpenseFragmentMembersInjector = AddExpenseFragment_MembersInjector.create(getAddExpensePresenterProvider);
    this.getAddFuelPresenterProvider = DoubleCheck.provider(ActivityModule_GetAddFuelPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.addFuelFragmentMembersInjector = AddFuelFragment_MembersInjector.create(getAddFuelPresenterProvider);
    // Produces AddAttachmentPresenter; the injector on the next line is the only consumer.
    this.getAddAttachmentFragmentProvider = DoubleCheck.provider(ActivityModule_GetAddAttachmentFragmentFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.addAttachmentFragmentMembersInjector = AddAttachmentFragment_MembersInjector.create(getAddAttachmentFragmentProvider);
    this.getFutureBookingActivityPresenterProvider = DoubleCheck.provider(ActivityModule_GetFutureBookingActivityPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.futureBookingActivityMembersInjector = FutureBookingActivity_MembersInjector.create(getFutureBookingActivityPresenterProvider);
    this.getFutureOrderListPresenterProvider = DoubleCheck.provider(ActivityModule_GetFutureOrderListPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.futureOrderListFragmentMembersInjector = FutureOrderListFragment_MembersInjector.create(getFutureOrderListPresenterProvider);
    // Produces NewFutureBookingPresenter for NewFutureBookingFragment, not for
    // FutureBookingActivity.
    this.getFutureBookingPresenterProvider = DoubleCheck.provider(ActivityModule_GetFutureBookingPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.newFutureBookingFragmentMembersInjector = NewFutureBookingFragment_MembersInjector.create(getFutureBookingPresenterProvider);
    this.getFutureOrderConfirmPresenterProvider = DoubleCheck.provider(ActivityModule_GetFutureOrderConfirmPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.futureOrderConfirmFragmentMembersInjector = FutureOrderConfirmFragment_MembersInjector.create(getFutureOrderConfirmPresenterProvider);
    this.getLicenseAndDeviceRegistrationPresenterProvider = DoubleCheck.provider(ActivityModule_GetLicenseAndDeviceRegistrationPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.licenseAndDeviceRegistrationActivityMembersInjector = LicenseAndDeviceRegistrationActivity_MembersInjector.create(getLicenseAndDeviceRegistrationPresenterProvider);
    this.getTaximeterPresenterProvider = DoubleCheck.provider(ActivityModule_GetTaximeterPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.taximeterActivityMembersInjector = TaximeterActivity_MembersInjector.create(getTaximeterPresenterProvider);
    this.getUnApprovedOrderPresenterProvider = DoubleCheck.provider(ActivityModule_GetUnApprovedOrderPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.unApprovedOrderFragmentMembersInjector = UnApprovedOrderFragment_MembersInjector.create(getUnApprovedOrderPresenterProvider);
    this.getSupervisorApprovalPresenterProvider = DoubleCheck.provider(ActivityModule_GetSupervisorApprovalPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.supervisorApprovalFragmentMembersInjector = SupervisorApprovalFragment_MembersInjector.create(getSupervisorApprovalPresenterProvider);
    // From here through OutsourceVehicles, the factories take context before service and no
    // poller. Swapping these arguments would not type-check, because the provider types differ.
    this.getRouteListPresenterProvider = DoubleCheck.provider(ActivityModule_GetRouteListPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.tripsListFragmentMembersInjector = TripsListFragment_MembersInjector.create(getRouteListPresenterProvider);
    this.getStopPointListPresenterProvider = DoubleCheck.provider(ActivityModule_GetStopPointListPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.stopPointListFragmentMembersInjector = StopPointListFragment_MembersInjector.create(getStopPointListPresenterProvider);
    this.getStartTripPresenterProvider = DoubleCheck.provider(ActivityModule_GetStartTripPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.startTripDialogFragmentMembersInjector = StartTripDialogFragment_MembersInjector.create(getStartTripPresenterProvider);
    this.getJobHistoryListPresenterProvider = DoubleCheck.provider(ActivityModule_GetJobHistoryListPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.jobHistoryListFragmentMembersInjector = JobHistoryListFragment_MembersInjector.create(getJobHistoryListPresenterProvider);
    this.getManagePrinterPresenterProvider = DoubleCheck.provider(ActivityModule_GetManagePrinterPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.managePrinterFragmentMembersInjector = ManagePrinterFragment_MembersInjector.create(getManagePrinterPresenterProvider);
    this.getTabsFragmentPresenterProvider = DoubleCheck.provider(ActivityModule_GetTabsFragmentPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.tabsFragmentMembersInjector = TabsFragment_MembersInjector.create(getTabsFragmentPresenterProvider);
    this.getSettingsPresenterProvider = DoubleCheck.provider(ActivityModule_GetSettingsPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(getSettingsPresenterProvider);
    this.getOutsourceVehiclesPresenterProvider = DoubleCheck.provider(ActivityModule_GetOutsourceVehiclesPresenterFactory.create(builder.activityModule, getContextProvider, getChauffeurApiServiceProvider));
    this.outsourceVehiclesFragmentMembersInjector = OutsourceVehiclesFragment_MembersInjector.create(getOutsourceVehiclesPresenterProvider);
    // Created once and captured by two injectors, here for MapFragment and at
    // homeFragmentMembersInjector below.
    this.getHomeFragmentPresenterProvider = DoubleCheck.provider(ActivityModule_GetHomeFragmentPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.mapFragmentMembersInjector = MapFragment_MembersInjector.create(getHomeFragmentPresenterProvider);
    this.getHistoryFragmentPresenterProvider = DoubleCheck.provider(ActivityModule_GetHistoryFragmentPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    // Both history fragment injectors capture the same memoized provider, so whichever fragment is
    // injected first creates the presenter the other one receives.
    this.historyMapFragmentMembersInjector = HistoryMapFragment_MembersInjector.create(getHistoryFragmentPresenterProvider);
    this.historyListFragmentMembersInjector = HistoryListFragment_MembersInjector.create(getHistoryFragmentPresenterProvider);
    this.freeVehiclesPresenterProvider = DoubleCheck.provider(ActivityModule_FreeVehiclesPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.freeVehiclesFragmentMembersInjector = FreeVehiclesFragment_MembersInjector.create(freeVehiclesPresenterProvider);
    // The booking-related factories from here on take only service and context, except the
    // new-booking factory, which also takes the poller.
    this.getBookingFragmentPresenterProvider = DoubleCheck.provider(ActivityModule_GetBookingFragmentPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.bookingFragmentMembersInjector = BookingFragment_MembersInjector.create(getBookingFragmentPresenterProvider);
    this.AssignedVehiclesPresenterProvider = DoubleCheck.provider(ActivityModule_AssignedVehiclesPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.assignedVehiclesFragmentMembersInjector = AssignedVehiclesFragment_MembersInjector.create(AssignedVehiclesPresenterProvider);
    this.getBookingCompleteFragmentPresenterProvider = DoubleCheck.provider(ActivityModule_GetBookingCompleteFragmentPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.bookingCompleteFragmentMembersInjector = BookingCompleteFragment_MembersInjector.create(getBookingCompleteFragmentPresenterProvider);
    this.getNewBookingFragmentPresenterProvider = DoubleCheck.provider(ActivityModule_GetNewBookingFragmentPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.newBookingFragmentMembersInjector = NewBookingFragment_MembersInjector.create(getNewBookingFragmentPresenterProvider);
    // Assigned after the map fragment injector but bound to the same provider, so MapFragment and
    // HomeFragment still share one HomeFragmentPresenter.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(getHomeFragmentPresenterProvider);
    this.getBookingLocFragPresenterProvider = DoubleCheck.provider(ActivityModule_GetBookingLocFragPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.bookingLocDialogFragmentMembersInjector = BookingLocDialogFragment_MembersInjector.create(getBookingLocFragPresenterProvider);
    this.getConfirmVehicleDialogPresenterProvider = DoubleCheck.provider(ActivityModule_GetConfirmVehicleDialogPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.confirmVehicleDialogFragmentMembersInjector = ConfirmVehicleDialogFragment_MembersInjector.create(getConfirmVehicleDialogPresenterProvider);
    // Second injector on getBookingLocFragPresenterProvider; the booking-location fragment and the
    // booking-location dialog share one presenter.
    this.bookingLocationFragmentMembersInjector = BookingLocationFragment_MembersInjector.create(getBookingLocFragPresenterProvider);
    this.getBookingStatusFragmentPresenterProvider = DoubleCheck.provider(ActivityModule_GetBookingStatusFragmentPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.bookingMonitorFragmentMembersInjector = BookingMonitorFragment_MembersInjector.create(getBookingStatusFragmentPresenterProvider);
    // Produces HistoryPresenter for HistoryActivity, separate from
    // getHistoryFragmentPresenterProvider.
    this.getVehicleImagePresenterProvider = DoubleCheck.provider(ActivityModule_GetVehicleImagePresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.historyActivityMembersInjector = HistoryActivity_MembersInjector.create(getVehicleImagePresenterProvider);
    this.availableVehiclesPresenterProvider = DoubleCheck.provider(ActivityModule_AvailableVehiclesPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.allVehiclesFragmentMembersInjector = AllVehiclesFragment_MembersInjector.create(availableVehiclesPresenterProvider);
    this.getFareInfoDialogPresenterProvider = DoubleCheck.provider(ActivityModule_GetFareInfoDialogPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    // Both FareInfoDialogFragment classes are bound to one provider, so both receive the same
    // FareInfoDialogPresenter instance within this component.
    this.fareInfoDialogFragmentMembersInjector = FareInfoDialogFragment_MembersInjector.create(getFareInfoDialogPresenterProvider);
    this.fareInfoDialogFragmentMembersInjector2 = dt.chauffeurman.fragments.FareInfoDialogFragment_MembersInjector.create(getFareInfoDialogPresenterProvider);
    this.getMapPresenterProvider = DoubleCheck.provider(ActivityModule_GetMapPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider, getLocationPollerProvider));
    this.mapActivityMembersInjector = MapActivity_MembersInjector.create(getMapPresenterProvider);
    // Last assignment in initialize, and initialize2 reads it immediately. The factory is given
    // only context.
    this.getAllVehicleOnMapPresenterProvider = DoubleCheck.provider(ActivityModule_GetAllVehicleOnMapPresenterFactory.create(builder.activityModule, getContextProvider));
  }
  
  /**
   * Finishes the wiring, starting with the injector that needs the map-monitor provider assigned
   * at the end of initialize. It must run after initialize for that reason.
   */
  private void initialize2(final Builder builder) {  
    this.mapMonitorActivityMembersInjector = MapMonitorActivity_MembersInjector.create(getAllVehicleOnMapPresenterProvider);
    // VehicleTabs and ZoneFareCalculation factories take service and context but no poller.
    this.getVehicleTabsPresenterProvider = DoubleCheck.provider(ActivityModule_GetVehicleTabsPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.vehicleTabsActivityMembersInjector = VehicleTabsActivity_MembersInjector.create(getVehicleTabsPresenterProvider);
    this.getZoneFareCalculationPresenterProvider = DoubleCheck.provider(ActivityModule_GetZoneFareCalculationPresenterFactory.create(builder.activityModule, getChauffeurApiServiceProvider, getContextProvider));
    this.zoneFareCalculationDialogMembersInjector = ZoneFareCalculationDialog_MembersInjector.create(getZoneFareCalculationPresenterProvider);
  }
  
  /**
   * Sets PreLoginActivity's injected members from the shared PreLoginPresenter provider.
   */
  @Override
  public void inject(PreLoginActivity activity) {  
    preLoginActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects LoginActivity. Every login activity injected through this component receives the same
   * LoginPresenter.
   */
  @Override
  public void inject(LoginActivity activity) {  
    loginActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects MainActivity from getMainPresenterProvider.
   */
  @Override
  public void inject(MainActivity activity) {  
    mainActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects CameraActivity from getCameraPresenterProvider.
   */
  @Override
  public void inject(CameraActivity activity) {  
    cameraActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects DashBoardFragment with the memoized DashboardPresenter.
   */
  @Override
  public void inject(DashBoardFragment fragment) {  
    dashBoardFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects OrderFragment from getOrderPresenterProvider.
   */
  @Override
  public void inject(OrderFragment fragment) {  
    orderFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects OrderProcessActivity from its own memoized provider, separate from the one
   * OrderFragment uses.
   */
  @Override
  public void inject(OrderProcessActivity activity) {  
    orderProcessActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects OrderDetailsFragment from getOrderDetailsPresenterProvider.
   */
  @Override
  public void inject(OrderDetailsFragment fragment) {  
    orderDetailsFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects AddExpenseOrderFragment with AddExpenseOrderPresenter, not with the plain
   * AddExpensePresenter.
   */
  @Override
  public void inject(AddExpenseOrderFragment fragment) {  
    addExpenseOrderFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects TripSummaryFragment from getTripSummaryPresenterProvider.
   */
  @Override
  public void inject(TripSummaryFragment fragment) {  
    tripSummaryFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * CompleteTripFragment receives the CompleteTripPresenter held by getAddAttachPresenterProvider.
   */
  @Override
  public void inject(CompleteTripFragment fragment) {  
    completeTripFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects DummyActivity from getDummyPresenterProvider.
   */
  @Override
  public void inject(DummyActivity activity) {  
    dummyActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects NRMFragment from getNRMPresenterProvider.
   */
  @Override
  public void inject(NRMFragment fragment) {  
    nRMFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects AddExpenseFragment from getAddExpensePresenterProvider.
   */
  @Override
  public void inject(AddExpenseFragment fragment) {  
    addExpenseFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects AddFuelFragment from getAddFuelPresenterProvider.
   */
  @Override
  public void inject(AddFuelFragment fragment) {  
    addFuelFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * AddAttachmentFragment receives the AddAttachmentPresenter held by
   * getAddAttachmentFragmentProvider.
   */
  @Override
  public void inject(AddAttachmentFragment fragment) {  
    addAttachmentFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects FutureBookingActivity with FutureBookingActivityPresenter.
   */
  @Override
  public void inject(FutureBookingActivity activity) {  
    futureBookingActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects FutureOrderListFragment from its memoized provider.
   */
  @Override
  public void inject(FutureOrderListFragment fragment) {  
    futureOrderListFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * NewFutureBookingFragment receives NewFutureBookingPresenter via
   * getFutureBookingPresenterProvider.
   */
  @Override
  public void inject(NewFutureBookingFragment fragment) {  
    newFutureBookingFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects FutureOrderConfirmFragment from its memoized provider.
   */
  @Override
  public void inject(FutureOrderConfirmFragment fragment) {  
    futureOrderConfirmFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects the license and device registration activity from its own presenter provider.
   */
  @Override
  public void inject(LicenseAndDeviceRegistrationActivity activity) {  
    licenseAndDeviceRegistrationActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects TaximeterActivity from getTaximeterPresenterProvider.
   */
  @Override
  public void inject(TaximeterActivity activity) {  
    taximeterActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects UnApprovedOrderFragment from its memoized provider.
   */
  @Override
  public void inject(UnApprovedOrderFragment fragment) {  
    unApprovedOrderFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects SupervisorApprovalFragment from its memoized provider.
   */
  @Override
  public void inject(SupervisorApprovalFragment fragment) {  
    supervisorApprovalFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * TripsListFragment receives TripsListPresenter held by getRouteListPresenterProvider.
   */
  @Override
  public void inject(TripsListFragment fragment) {  
    tripsListFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects StopPointListFragment; its presenter was built without a LocationPoller.
   */
  @Override
  public void inject(StopPointListFragment fragment) {  
    stopPointListFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects StartTripDialogFragment with StartTripPresenter.
   */
  @Override
  public void inject(StartTripDialogFragment fragment) {  
    startTripDialogFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects JobHistoryListFragment from its memoized provider.
   */
  @Override
  public void inject(JobHistoryListFragment fragment) {  
    jobHistoryListFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * ManagePrinterFragment receives ManagePrintPresenter.
   */
  @Override
  public void inject(ManagePrinterFragment fragment) {  
    managePrinterFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects TabsFragment from getTabsFragmentPresenterProvider.
   */
  @Override
  public void inject(TabsFragment fragment) {  
    tabsFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects SettingsFragment from getSettingsPresenterProvider.
   */
  @Override
  public void inject(SettingsFragment fragment) {  
    settingsFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects OutsourceVehiclesFragment from its memoized provider.
   */
  @Override
  public void inject(OutsourceVehiclesFragment fragment) {  
    outsourceVehiclesFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * MapFragment receives HomeFragmentPresenter, the same instance later handed to any HomeFragment
   * injected through this component.
   */
  @Override
  public void inject(MapFragment fragment) {  
    mapFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * HistoryMapFragment receives HistoryFragmentPresenter, shared with HistoryListFragment.
   */
  @Override
  public void inject(HistoryMapFragment fragment) {  
    historyMapFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * HistoryListFragment receives the same HistoryFragmentPresenter as HistoryMapFragment.
   */
  @Override
  public void inject(HistoryListFragment fragment) {  
    historyListFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects FreeVehiclesFragment from freeVehiclesPresenterProvider.
   */
  @Override
  public void inject(FreeVehiclesFragment fragment) {  
    freeVehiclesFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects BookingFragment from getBookingFragmentPresenterProvider.
   */
  @Override
  public void inject(BookingFragment fragment) {  
    bookingFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects AssignedVehiclesFragment from the capitalized AssignedVehiclesPresenterProvider field.
   */
  @Override
  public void inject(AssignedVehiclesFragment fragment) {  
    assignedVehiclesFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects BookingCompleteFragment from its memoized provider.
   */
  @Override
  public void inject(BookingCompleteFragment fragment) {  
    bookingCompleteFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects NewBookingFragment; its presenter is the only booking presenter here built with the
   * LocationPoller.
   */
  @Override
  public void inject(NewBookingFragment fragment) {  
    newBookingFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * HomeFragment shares its HomeFragmentPresenter with MapFragment.
   */
  @Override
  public void inject(HomeFragment fragment) {  
    homeFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * BookingLocDialogFragment shares BookingLocFragPresenter with BookingLocationFragment.
   */
  @Override
  public void inject(BookingLocDialogFragment fragment) {  
    bookingLocDialogFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Injects ConfirmVehicleDialogFragment from its memoized provider.
   */
  @Override
  public void inject(ConfirmVehicleDialogFragment fragment) {  
    confirmVehicleDialogFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * BookingLocationFragment receives the same BookingLocFragPresenter as the booking-location
   * dialog.
   */
  @Override
  public void inject(BookingLocationFragment fragment) {  
    bookingLocationFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * BookingMonitorFragment receives BookingStatusFragmentPresenter.
   */
  @Override
  public void inject(BookingMonitorFragment fragment) {  
    bookingMonitorFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * HistoryActivity receives HistoryPresenter from getVehicleImagePresenterProvider, not the
   * presenter the history fragments share.
   */
  @Override
  public void inject(HistoryActivity activity) {  
    historyActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * AllVehiclesFragment receives AllVehiclesPresenter from availableVehiclesPresenterProvider.
   */
  @Override
  public void inject(AllVehiclesFragment fragment) {  
    allVehiclesFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Overload for the dialog-package FareInfoDialogFragment. Java picks this overload or the next
   * one by the argument's static type.
   */
  @Override
  public void inject(FareInfoDialogFragment fragment) {  
    fareInfoDialogFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Overload for the fragments-package FareInfoDialogFragment. It receives the same
   * FareInfoDialogPresenter instance as the dialog-package class.
   */
  @Override
  public void inject(dt.chauffeurman.fragments.FareInfoDialogFragment fragment) {  
    fareInfoDialogFragmentMembersInjector2.injectMembers(fragment);
  }
  
  /**
   * Injects MapActivity from getMapPresenterProvider.
   */
  @Override
  public void inject(MapActivity activity) {  
    mapActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects MapMonitorActivity through the injector set up in initialize2.
   */
  @Override
  public void inject(MapMonitorActivity activity) {  
    mapMonitorActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects VehicleTabsActivity from getVehicleTabsPresenterProvider.
   */
  @Override
  public void inject(VehicleTabsActivity activity) {  
    vehicleTabsActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Injects ZoneFareCalculationDialog from its memoized provider.
   */
  @Override
  public void inject(ZoneFareCalculationDialog dialog) {  
    zoneFareCalculationDialogMembersInjector.injectMembers(dialog);
  }
  
  /**
   * Collects the two required inputs. It can only be obtained through
   * DaggerActivityComponent.builder because its constructor is private.
   */
  public static final class Builder {
    /**
     * Passed into every presenter factory, so all presenters in one component come from this one
     * module instance.
     */
    private ActivityModule activityModule;
    
    /**
     * Read only by the three delegating providers, which copy it when they are created.
     */
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    /**
     * Validates both inputs before constructing, so a missing module or AppComponent fails here
     * rather than during a later inject. Calling build twice yields two components with separate
     * presenter instances.
     */
    public ActivityComponent build() {  
      // The message names the missing type by its canonical class name.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
    
    /**
     * Rejects null immediately through Preconditions.checkNotNull and returns this for chaining. A
     * second call replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    /**
     * Same null check and chaining as activityModule; the last non-null value set before build is
     * the one used.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
