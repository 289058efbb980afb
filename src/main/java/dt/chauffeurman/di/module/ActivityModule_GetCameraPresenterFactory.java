/*
 * Produces a CameraPresenter by calling ActivityModule.getCameraPresenter with a
 * ChauffeurApiService, a Context and a LocationPoller drawn from providers. The constructor only
 * records the module and the three providers. Every get() resolves them left to right, invokes the
 * module and throws if the result is null. The static proxy reaches the same module method with
 * objects the caller already has.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.CameraPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetCameraPresenterFactory
    implements Factory<CameraPresenter> {
  private final ActivityModule module;

  /**
   * Stored unresolved; the service is fetched only when get() runs, and again on every call.
   */
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetCameraPresenterFactory(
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
  public CameraPresenter get() {
    // Order of lookup is service, context, poller. A null presenter from the module is converted
    // into a NullPointerException rather than returned.
    return Preconditions.checkNotNull(
        module.getCameraPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the result is typed as Factory<CameraPresenter>.
   */
  public static Factory<CameraPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetCameraPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies
   * {@link ActivityModule#getCameraPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static CameraPresenter proxyGetCameraPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context context,
      LocationPoller locationPoller) {
    // Skips providers and the null check, so a null from getCameraPresenter reaches the caller.
    return instance.getCameraPresenter(chauffeurApiService, context, locationPoller);
  }
}
