/*
 * Produces an AddFuelPresenter by calling ActivityModule.getAddFuelPresenter with a
 * ChauffeurApiService, a Context and a LocationPoller drawn from providers. The constructor keeps
 * the references only. get() resolves the three providers left to right on each call, invokes the
 * module and throws if it returns null. The static proxy calls the module directly with supplied
 * objects.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.AddFuelPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetAddFuelPresenterFactory
    implements Factory<AddFuelPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  /**
   * The poller is resolved last on each get(), after the service and the context.
   */
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetAddFuelPresenterFactory(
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
  public AddFuelPresenter get() {
    // Each call runs the module method again with freshly resolved arguments. A null return is
    // rejected with NullPointerException rather than handed to the caller.
    return Preconditions.checkNotNull(
        module.getAddFuelPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as Factory<AddFuelPresenter>.
   */
  public static Factory<AddFuelPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetAddFuelPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies
   * {@link ActivityModule#getAddFuelPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static AddFuelPresenter proxyGetAddFuelPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context context,
      LocationPoller locationPoller) {
    // No null check here, so callers of the proxy must handle a null from the module themselves.
    return instance.getAddFuelPresenter(
        chauffeurApiService, context, locationPoller);
  }
}
