/*
 * Produces LicenseAndDeviceRegistrationPresenter objects by delegating to
 * ActivityModule.getLicenseAndDeviceRegistrationPresenter with a ChauffeurApiService, a Context
 * and a LocationPoller. The module and the three providers are captured at construction, and get()
 * resolves the providers and calls the module each time it is invoked; the static proxy performs
 * the same module call directly.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.LicenseAndDeviceRegistrationPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetLicenseAndDeviceRegistrationPresenterFactory
    implements Factory<LicenseAndDeviceRegistrationPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  /**
   * Supplies the LocationPoller passed as the module method's third argument.
   */
  private final Provider<LocationPoller> locationPollerProvider;

  /**
   * Stores references only; no provider is queried, so building this factory has no effect on the
   * dependencies it points to.
   */
  public ActivityModule_GetLicenseAndDeviceRegistrationPresenterFactory(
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
  public LicenseAndDeviceRegistrationPresenter get() {
    // Providers are queried left to right and the presenter is not kept, so repeated calls reach
    // the module repeatedly. checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.getLicenseAndDeviceRegistrationPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LicenseAndDeviceRegistrationPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetLicenseAndDeviceRegistrationPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getLicenseAndDeviceRegistrationPresenter(ChauffeurApiService,
   * Context, LocationPoller)}.
   */
  public static LicenseAndDeviceRegistrationPresenter proxyGetLicenseAndDeviceRegistrationPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // Returns the module's result unchecked, null included.
    return instance.getLicenseAndDeviceRegistrationPresenter(
        chauffeurApiService, ctx, locationPoller);
  }
}
