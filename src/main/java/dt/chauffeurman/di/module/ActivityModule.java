/*
 * Supplies the presenter for each screen to Dagger's activity-level graph. Each @Provides method
 * casts the inherited mIView to the view interface its presenter expects, then builds the
 * presenter with the ChauffeurApiService and the component returned by App.from(ctx). Dagger
 * chooses a provider by its return type, so the method names play no part in injection, and the
 * parameter lists only decide which bindings Dagger must resolve before the call. The @PerActivity
 * scope makes Dagger keep the first presenter it builds for a component, so repeated injections in
 * one activity share that instance and its view.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.Provides;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.common.BaseModule;
import dt.chauffeurman.di.common.PerActivity;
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
import dt.chauffeurman.presenter.ManagePresenterView;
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
import dt.chauffeurman.view.IAddAttachmentView;
import dt.chauffeurman.view.IAddExpenseOrderView;
import dt.chauffeurman.view.IAddExpenseView;
import dt.chauffeurman.view.IAddFuelView;
import dt.chauffeurman.view.IAllVehiclesFragmentView;
import dt.chauffeurman.view.IAssignedVehiclesFragmentView;
import dt.chauffeurman.view.IBaseView;
import dt.chauffeurman.view.IBookingCompleteFragmentView;
import dt.chauffeurman.view.IBookingFragmentView;
import dt.chauffeurman.view.IBookingLocFragView;
import dt.chauffeurman.view.IBookingStatusFragmentView;
import dt.chauffeurman.view.ICameraView;
import dt.chauffeurman.view.ICompleteTripView;
import dt.chauffeurman.view.IConfirmVehicleDialogView;
import dt.chauffeurman.view.IDashBoardView;
import dt.chauffeurman.view.IDummyView;
import dt.chauffeurman.view.IFareInfoDialogView;
import dt.chauffeurman.view.IFreeVehiclesFragmentView;
import dt.chauffeurman.view.IFutureBookingActivityView;
import dt.chauffeurman.view.IFutureOrderConfirmView;
import dt.chauffeurman.view.IFutureOrderListView;
import dt.chauffeurman.view.IHistoryFragmentView;
import dt.chauffeurman.view.IHistoryView;
import dt.chauffeurman.view.IHomeFragmentView;
import dt.chauffeurman.view.IJobHistoryView;
import dt.chauffeurman.view.ILicenseAndDeviceRegistrationView;
import dt.chauffeurman.view.ILoginView;
import dt.chauffeurman.view.IMainView;
import dt.chauffeurman.view.IMapMonitorView;
import dt.chauffeurman.view.IMapView;
import dt.chauffeurman.view.INRMView;
import dt.chauffeurman.view.INewBookingFragmentView;
import dt.chauffeurman.view.INewFutureBookingView;
import dt.chauffeurman.view.IOrderDetailsView;
import dt.chauffeurman.view.IOrderProcessView;
import dt.chauffeurman.view.IOrderView;
import dt.chauffeurman.view.IOutsourceVehiclesView;
import dt.chauffeurman.view.IPreLoginView;
import dt.chauffeurman.view.IRouteListView;
import dt.chauffeurman.view.ISettingsFragmentView;
import dt.chauffeurman.view.IStartTripView;
import dt.chauffeurman.view.IStopPointListView;
import dt.chauffeurman.view.ITabsFragmentView;
import dt.chauffeurman.view.ITaximeterView;
import dt.chauffeurman.view.ITripSummaryView;
import dt.chauffeurman.view.IVehicleTabsView;
import dt.chauffeurman.view.ZoneFareCalculationView;
import dt.commons.utils.LocationPoller;

/**
 * Dagger module. The factory classes ActivityModule_AssignedVehiclesPresenterFactory and
 * ActivityModule_AvailableVehiclesPresenterFactory call some of these provider methods by name, so
 * renaming a provider method also means renaming it in those callers.
 */
@dagger.Module
public class ActivityModule extends BaseModule {
  // The lifecycle of the object instance will be tied to the Activity
  public ActivityModule(IBaseView activity) {
    // Passes the view to BaseModule. Every provider below casts the inherited mIView rather than a
    // field of its own, so each screen should build its module with itself as the view.
    super(activity);
  }

  /**
   * Needs no LocationPoller. If the module was built for a view that does not implement
   * IPreLoginView, the cast throws ClassCastException the first time Dagger resolves this binding.
   */
  @Provides @PerActivity PreLoginPresenter getPreLoginPresenter(
      ChauffeurApiService appApiService, Context ctx) {
    return new PreLoginPresenter((IPreLoginView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * LoginPresenter takes the LocationPoller as a fourth argument. So do Main, OrderProcess,
   * Taximeter, Map, History, HistoryFragment, FreeVehicles, HomeFragment and NewBookingFragment;
   * the remaining presenters get only the view, the service and the component.
   */
  @Provides @PerActivity LoginPresenter getLoginPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new LoginPresenter((ILoginView) mIView, appApiService, App.from(ctx).getComponent(), poller);
  }

  /**
   * Hands the poller through as a fourth argument, like the login provider, so the main screen's
   * presenter can use location updates from the same LocationPoller binding.
   */
  @Provides @PerActivity MainPresenter getMainPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new MainPresenter((IMainView) mIView, appApiService, App.from(ctx).getComponent(), poller);
  }

    /**
     * The presenter is built from just the IDashBoardView cast, the API service and the component.
     */
    @Provides @PerActivity DashboardPresenter getDashPresenter(ChauffeurApiService appApiService,
                                                    Context ctx, LocationPoller poller) {
        return new DashboardPresenter((IDashBoardView) mIView, appApiService,
                App.from(ctx).getComponent());
    }

  /**
   * OrderPresenter and UnApprovedOrderPresenter both cast to IOrderView, so one view implementing
   * that interface can back either presenter.
   */
  @Provides @PerActivity OrderPresenter getOrderPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new OrderPresenter((IOrderView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Same cast as the order provider above. Only the presenter class decides how the shared
   * IOrderView is driven.
   */
  @Provides @PerActivity UnApprovedOrderPresenter getUnApprovedOrderPresenter(ChauffeurApiService appApiService,
                                                                      Context ctx, LocationPoller poller) {
    return new UnApprovedOrderPresenter((IOrderView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Casts to ICompleteTripView, the same interface CompleteTripPresenter uses below, so a
   * complete-trip screen's view fits both presenters.
   */
  @Provides @PerActivity SupervisorApprovalPresenter getSupervisorApprovalPresenter(ChauffeurApiService appApiService,
                                                                                Context ctx, LocationPoller poller) {
    return new SupervisorApprovalPresenter((ICompleteTripView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Gets the poller as well, unlike the order and order-details providers around it.
   */
  @Provides @PerActivity OrderProcessPresenter getOrderProcessPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new OrderProcessPresenter((IOrderProcessView) mIView, appApiService,
        App.from(ctx).getComponent(), poller);
  }

  /**
   * Builds OrderDetailsPresenter from the IOrderDetailsView cast, the API service and the
   * component.
   */
  @Provides @PerActivity OrderDetailsPresenter getOrderDetailsPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new OrderDetailsPresenter((IOrderDetailsView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Casts to IAddExpenseOrderView. This type is distinct from the IAddExpenseView used by
   * AddExpensePresenter further down.
   */
  @Provides @PerActivity AddExpenseOrderPresenter getAddExpenseOrderPresenter(
          ChauffeurApiService appApiService, Context ctx, LocationPoller poller) {
    return new AddExpenseOrderPresenter((IAddExpenseOrderView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * The camera screen's view must implement ICameraView for this cast to succeed.
   */
  @Provides @PerActivity CameraPresenter getCameraPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new CameraPresenter((ICameraView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Returns CompleteTripPresenter. Because Dagger binds by return type, this method is what
   * injection uses wherever a CompleteTripPresenter is requested.
   */
  @Provides @PerActivity CompleteTripPresenter getAddAttachPresenter(ChauffeurApiService appApiService,
                                                               Context ctx, LocationPoller poller) {
    return new CompleteTripPresenter((ICompleteTripView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

    /**
     * Builds TripSummaryPresenter from the ITripSummaryView cast, the API service and the
     * component.
     */
    @Provides @PerActivity TripSummaryPresenter getTripSummaryPresenter(ChauffeurApiService appApiService,
                                                                             Context ctx, LocationPoller poller) {
        return new TripSummaryPresenter((ITripSummaryView) mIView, appApiService,
                App.from(ctx).getComponent());
    }

  /**
   * Builds DummyPresenter from the IDummyView cast, the API service and the component.
   */
  @Provides @PerActivity DummyPresenter getDummyPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new DummyPresenter((IDummyView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds NRMPresenter from the INRMView cast, the API service and the component.
   */
  @Provides @PerActivity NRMPresenter getNRMPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new NRMPresenter((INRMView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds AddExpensePresenter from the IAddExpenseView cast, the API service and the component.
   */
  @Provides @PerActivity AddExpensePresenter getAddExpensePresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new AddExpensePresenter((IAddExpenseView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds AddFuelPresenter from the IAddFuelView cast, the API service and the component.
   */
  @Provides @PerActivity AddFuelPresenter getAddFuelPresenter(ChauffeurApiService appApiService,
                                                              Context ctx, LocationPoller poller) {
    return new AddFuelPresenter((IAddFuelView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Returns AddAttachmentPresenter, which is bound by type for any screen whose view implements
   * IAddAttachmentView.
   */
  @Provides @PerActivity AddAttachmentPresenter getAddAttachmentFragment(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new AddAttachmentPresenter((IAddAttachmentView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * The four future-booking providers that start here each cast to their own view interface. A
   * single view must implement the matching interface for every one of these presenters it
   * injects.
   */
  @Provides @PerActivity FutureBookingActivityPresenter getFutureBookingActivityPresenter(
          ChauffeurApiService appApiService, Context ctx, LocationPoller poller) {
    return new FutureBookingActivityPresenter((IFutureBookingActivityView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Returns NewFutureBookingPresenter, cast to INewFutureBookingView.
   */
  @Provides @PerActivity NewFutureBookingPresenter getFutureBookingPresenter(
          ChauffeurApiService appApiService, Context ctx, LocationPoller poller) {
    return new NewFutureBookingPresenter((INewFutureBookingView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Builds FutureOrderListPresenter from the IFutureOrderListView cast, the API service and the
   * component.
   */
  @Provides @PerActivity FutureOrderListPresenter getFutureOrderListPresenter(
          ChauffeurApiService appApiService, Context ctx, LocationPoller poller) {
    return new FutureOrderListPresenter((IFutureOrderListView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Builds FutureOrderConfirmPresenter from the IFutureOrderConfirmView cast, the API service and
   * the component.
   */
  @Provides @PerActivity FutureOrderConfirmPresenter getFutureOrderConfirmPresenter(
          ChauffeurApiService appApiService, Context ctx, LocationPoller poller) {
    return new FutureOrderConfirmPresenter((IFutureOrderConfirmView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Builds LicenseAndDeviceRegistrationPresenter from the ILicenseAndDeviceRegistrationView cast,
   * the API service and the component.
   */
  @Provides @PerActivity LicenseAndDeviceRegistrationPresenter getLicenseAndDeviceRegistrationPresenter(
          ChauffeurApiService appApiService, Context ctx, LocationPoller poller) {
    return new LicenseAndDeviceRegistrationPresenter((ILicenseAndDeviceRegistrationView) mIView,
            appApiService, App.from(ctx).getComponent());
  }

  /**
   * The taximeter presenter is one of those that receive the poller.
   */
  @Provides @PerActivity TaximeterPresenter getTaximeterPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new TaximeterPresenter((ITaximeterView) mIView, appApiService,
        App.from(ctx).getComponent(), poller);
  }

  /**
   * Here Context comes before the service. Dagger matches parameters by type, so this order has no
   * effect. The method returns TripsListPresenter, cast to IRouteListView.
   */
  @Provides @PerActivity TripsListPresenter getRouteListPresenter(Context ctx,
                                                                    ChauffeurApiService
                                                                            appApiService) {
    return new TripsListPresenter((IRouteListView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds StopPointListPresenter from the IStopPointListView cast, the API service and the
   * component.
   */
  @Provides @PerActivity StopPointListPresenter getStopPointListPresenter(Context ctx,
      ChauffeurApiService appApiService) {
    return new StopPointListPresenter((IStopPointListView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds StartTripPresenter from the IStartTripView cast, the API service and the component.
   */
  @Provides @PerActivity StartTripPresenter getStartTripPresenter(Context ctx,
      ChauffeurApiService appApiService) {
    return new StartTripPresenter((IStartTripView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds JobHistoryListPresenter from the IJobHistoryView cast, the API service and the
   * component.
   */
  @Provides @PerActivity JobHistoryListPresenter getJobHistoryListPresenter(Context ctx,
      ChauffeurApiService appApiService) {
    return new JobHistoryListPresenter((IJobHistoryView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Casts to ManagePresenterView, which is imported from the presenter package rather than the
   * view package used by the other casts.
   */
  @Provides @PerActivity ManagePrintPresenter getManagePrinterPresenter(Context ctx,
      ChauffeurApiService appApiService) {
    return new ManagePrintPresenter((ManagePresenterView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds TabsFragmentPresenter from the ITabsFragmentView cast, the API service and the
   * component.
   */
  @Provides @PerActivity TabsFragmentPresenter getTabsFragmentPresenter(Context ctx,
      ChauffeurApiService appApiService) {
    return new TabsFragmentPresenter((ITabsFragmentView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * Builds SettingsPresenter from the ISettingsFragmentView cast, the API service and the
   * component.
   */
  @Provides @PerActivity SettingsPresenter getSettingsPresenter(Context ctx,
      ChauffeurApiService appApiService) {
    return new SettingsPresenter((ISettingsFragmentView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

   /**
    * Builds OutsourceVehiclesPresenter from the IOutsourceVehiclesView cast, the API service and
    * the component.
    */
   @Provides @PerActivity OutsourceVehiclesPresenter getOutsourceVehiclesPresenter(Context
                                                                                           ctx, ChauffeurApiService appApiService) {
    return new OutsourceVehiclesPresenter((IOutsourceVehiclesView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * MapPresenter receives the poller together with the IMapView cast.
   */
  @Provides @PerActivity MapPresenter getMapPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new MapPresenter((IMapView) mIView, appApiService, App.from(ctx).getComponent(), poller);
  }

  /**
   * Returns HistoryPresenter with the poller. The method name has no bearing on which binding
   * Dagger uses.
   */
  @Provides @PerActivity HistoryPresenter getVehicleImagePresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new HistoryPresenter((IHistoryView) mIView, appApiService, App.from(ctx).getComponent(),
        poller);
  }

  /**
   * The fragment-level history presenter also gets the poller, cast to IHistoryFragmentView.
   */
  @Provides @PerActivity HistoryFragmentPresenter getHistoryFragmentPresenter(ChauffeurApiService
                                                                                      appApiService, Context ctx, LocationPoller poller) {
    return new HistoryFragmentPresenter((IHistoryFragmentView) mIView, appApiService,
            App.from(ctx).getComponent(), poller);
  }

  /**
   * Builds FreeVehiclesPresenter with the poller, cast to IFreeVehiclesFragmentView.
   */
  @Provides @PerActivity FreeVehiclesPresenter freeVehiclesPresenter(ChauffeurApiService appApiService,
      Context ctx, LocationPoller poller) {
    return new FreeVehiclesPresenter((IFreeVehiclesFragmentView) mIView, appApiService,
        App.from(ctx).getComponent(), poller);
  }

  /**
   * Builds BookingFragmentPresenter from the IBookingFragmentView cast, the API service and the
   * component.
   */
  @Provides @PerActivity BookingFragmentPresenter getBookingFragmentPresenter(
          ChauffeurApiService appApiService, Context ctx) {
    return new BookingFragmentPresenter((IBookingFragmentView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Builds BookingCompleteFragmentPresenter from the IBookingCompleteFragmentView cast, the API
   * service and the component.
   */
  @Provides @PerActivity BookingCompleteFragmentPresenter getBookingCompleteFragmentPresenter(
          ChauffeurApiService appApiService, Context ctx) {
    return new BookingCompleteFragmentPresenter((IBookingCompleteFragmentView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Builds FareInfoDialogPresenter from the IFareInfoDialogView cast, the API service and the
   * component.
   */
  @Provides @PerActivity FareInfoDialogPresenter getFareInfoDialogPresenter(ChauffeurApiService appApiService, Context ctx) {
    return new FareInfoDialogPresenter((IFareInfoDialogView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * ActivityModule_AssignedVehiclesPresenterFactory calls this method by this exact name, so its
   * signature and name must stay in step with that class.
   */
  @Provides @PerActivity AssignedVehiclesPresenter AssignedVehiclesPresenter(ChauffeurApiService
                                                                                      appApiService, Context ctx) {
    return new AssignedVehiclesPresenter((IAssignedVehiclesFragmentView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * HomeFragmentPresenter gets the poller along with the IHomeFragmentView cast.
   */
  @Provides @PerActivity HomeFragmentPresenter getHomeFragmentPresenter(ChauffeurApiService appApiService,
                                                                        Context ctx, LocationPoller poller) {
    return new HomeFragmentPresenter((IHomeFragmentView) mIView, appApiService, App.from(ctx).getComponent(), poller);
  }

  /**
   * NewBookingFragmentPresenter gets the poller along with the INewBookingFragmentView cast.
   */
  @Provides @PerActivity NewBookingFragmentPresenter getNewBookingFragmentPresenter(
          ChauffeurApiService appApiService, Context ctx, LocationPoller poller) {
    return new NewBookingFragmentPresenter((INewBookingFragmentView) mIView, appApiService,
            App.from(ctx).getComponent(), poller);
  }

  /**
   * Builds ConfirmVehicleDialogPresenter from the IConfirmVehicleDialogView cast, the API service
   * and the component.
   */
  @Provides @PerActivity ConfirmVehicleDialogPresenter getConfirmVehicleDialogPresenter(ChauffeurApiService appApiService, Context ctx) {
    return new ConfirmVehicleDialogPresenter((IConfirmVehicleDialogView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  /**
   * Builds BookingStatusFragmentPresenter from the IBookingStatusFragmentView cast, the API
   * service and the component.
   */
  @Provides @PerActivity BookingStatusFragmentPresenter getBookingStatusFragmentPresenter(ChauffeurApiService appApiService, Context ctx) {
    return new BookingStatusFragmentPresenter((IBookingStatusFragmentView) mIView,
            appApiService, App.from(ctx).getComponent());
  }


    /**
     * Builds BookingLocFragPresenter from the IBookingLocFragView cast, the API service and the
     * component.
     */
    @Provides @PerActivity BookingLocFragPresenter getBookingLocFragPresenter(ChauffeurApiService
                                                                             appApiService, Context ctx) {
        return new BookingLocFragPresenter((IBookingLocFragView) mIView, appApiService,
                App.from(ctx).getComponent());
    }

  /**
   * Returns AllVehiclesPresenter under the name availableVehiclesPresenter.
   * ActivityModule_AvailableVehiclesPresenterFactory calls it by that name.
   */
  @Provides @PerActivity AllVehiclesPresenter availableVehiclesPresenter(ChauffeurApiService appApiService,
      Context ctx) {
    return new AllVehiclesPresenter((IAllVehiclesFragmentView) mIView, appApiService,
        App.from(ctx).getComponent());
  }

  /**
   * This is the only provider here built without ChauffeurApiService. It needs just the
   * IMapMonitorView cast and the component.
   */
  @Provides @PerActivity MapMonitorPresenter getAllVehicleOnMapPresenter(Context ctx) {
    return new MapMonitorPresenter((IMapMonitorView) mIView, App.from(ctx).getComponent());
  }

  /**
   * Builds VehicleTabsPresenter from the IVehicleTabsView cast, the API service and the component.
   */
  @Provides @PerActivity VehicleTabsPresenter getVehicleTabsPresenter(ChauffeurApiService appApiService, Context ctx) {
    return new VehicleTabsPresenter((IVehicleTabsView) mIView, appApiService,
            App.from(ctx).getComponent());
  }

  @Provides @PerActivity ZoneFareCalculationPresenter getZoneFareCalculationPresenter(ChauffeurApiService appApiService,
                                                                                      Context ctx) {
    return new ZoneFareCalculationPresenter((ZoneFareCalculationView) mIView, appApiService,
            App.from(ctx).getComponent());
  }
}
