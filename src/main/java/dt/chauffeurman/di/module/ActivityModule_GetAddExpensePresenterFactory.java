/*
 * Produces an AddExpensePresenter by passing a ChauffeurApiService, a Context and a
 * LocationPoller, each taken from its provider, to ActivityModule.getAddExpensePresenter. No
 * dependency is touched until get() runs. Every call then queries the providers, invokes the
 * module again and guards against null. The static proxy offers the same construction with
 * explicit arguments.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.AddExpensePresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetAddExpensePresenterFactory
    implements Factory<AddExpensePresenter> {
  /**
   * Its getAddExpensePresenter method runs once per get() call.
   */
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetAddExpensePresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    this.module = module;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public AddExpensePresenter get() {
    // Providers are queried left to right, so the service comes first and the poller last. A null
    // presenter from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getAddExpensePresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it returns the new factory typed as the Factory
   * interface.
   */
  public static Factory<AddExpensePresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetAddExpensePresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies
   * {@link ActivityModule#getAddExpensePresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static AddExpensePresenter proxyGetAddExpensePresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context context,
      LocationPoller locationPoller) {
    // The arguments go straight through without provider lookups or a null guard.
    return instance.getAddExpensePresenter(
        chauffeurApiService, context, locationPoller);
  }
}
