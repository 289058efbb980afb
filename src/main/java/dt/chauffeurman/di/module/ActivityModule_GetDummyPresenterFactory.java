/*
 * Produces DummyPresenter instances for injection by forwarding an API service, a Context and a
 * LocationPoller to ActivityModule.getDummyPresenter. An instance is built through create() or the
 * constructor, and get() is then called whenever a DummyPresenter is needed; the static proxy
 * reaches the same module method without going through providers.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.DummyPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetDummyPresenterFactory implements Factory<DummyPresenter> {
  private final ActivityModule module;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  /**
   * Stores the providers without calling them, so constructing the factory creates none of the
   * dependencies.
   */
  public ActivityModule_GetDummyPresenterFactory(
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
  public DummyPresenter get() {
    // Each call asks every provider for a value and invokes the module again.
    // Preconditions.checkNotNull turns a null result into a NullPointerException carrying the
    // message below instead of letting null reach the injection site.
    return Preconditions.checkNotNull(
        module.getDummyPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DummyPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetDummyPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getDummyPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static DummyPresenter proxyGetDummyPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    return instance.getDummyPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
