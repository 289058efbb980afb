/*
 * Produces a CompleteTripPresenter through ActivityModule.getAddAttachPresenter, using a
 * ChauffeurApiService, a Context and a LocationPoller taken from providers. The constructor only
 * stores references. get() does all the work: it resolves the three providers in argument order,
 * calls the module and rejects a null result. The static proxy reaches the same module method with
 * caller-supplied objects.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.CompleteTripPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetAddAttachPresenterFactory
    implements Factory<CompleteTripPresenter> {
  /**
   * Receives every get() call; the factory holds no presenter of its own, so it caches nothing
   * between calls.
   */
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetAddAttachPresenterFactory(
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
  public CompleteTripPresenter get() {
    // The providers are asked in order: api service, context, poller. If the module returns null,
    // checkNotNull throws NullPointerException instead of passing null on.
    return Preconditions.checkNotNull(
        module.getAddAttachPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the result typed as
   * Factory<CompleteTripPresenter>.
   */
  public static Factory<CompleteTripPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetAddAttachPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies
   * {@link ActivityModule#getAddAttachPresenter(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static CompleteTripPresenter proxyGetAddAttachPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context context,
      LocationPoller locationPoller) {
    // Does no null check, unlike get(), so a null from the module reaches the caller.
    return instance.getAddAttachPresenter(
        chauffeurApiService, context, locationPoller);
  }
}
