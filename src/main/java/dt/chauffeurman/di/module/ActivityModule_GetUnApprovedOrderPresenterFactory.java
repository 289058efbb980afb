/*
 * Creates UnApprovedOrderPresenter instances on request by calling
 * ActivityModule.getUnApprovedOrderPresenter. Construction captures the module plus providers for
 * a ChauffeurApiService, a Context and a LocationPoller. A get call fetches one value from each
 * provider in that order, passes them to the module, and throws NullPointerException when the
 * result is null. The static proxy performs the same module call with explicit arguments and skips
 * the null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.UnApprovedOrderPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetUnApprovedOrderPresenterFactory
    implements Factory<UnApprovedOrderPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  /**
   * Stored as a provider rather than a value so that each get obtains the poller at call time.
   */
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetUnApprovedOrderPresenterFactory(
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
  public UnApprovedOrderPresenter get() {
    // If the provider chain delivers a null argument, get does not check it; only the module's
    // return value is checked here.
    return Preconditions.checkNotNull(
        module.getUnApprovedOrderPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnApprovedOrderPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Convenience entry that just forwards the module and the three providers to the constructor.
    return new ActivityModule_GetUnApprovedOrderPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies {@link ActivityModule#getUnApprovedOrderPresenter(ChauffeurApiService, Context,
   * LocationPoller)}.
   */
  public static UnApprovedOrderPresenter proxyGetUnApprovedOrderPresenter(
      ActivityModule instance,
      ChauffeurApiService service,
      Context ctx,
      LocationPoller poller) {
    // Whatever the module returns, including null, is returned to the caller.
    return instance.getUnApprovedOrderPresenter(service, ctx, poller);
  }
}
