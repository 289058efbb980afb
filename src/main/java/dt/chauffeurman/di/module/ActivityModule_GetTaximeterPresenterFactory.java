/*
 * Creates TaximeterPresenter objects by calling ActivityModule.getTaximeterPresenter with
 * dependencies pulled from three providers. The constructor, or create, fixes the module and the
 * providers for the ChauffeurApiService, the Context and the LocationPoller. Each get call
 * resolves the three providers in that order, invokes the module method, and turns a null return
 * into a NullPointerException. The static proxy is for callers that already hold the dependencies,
 * and it does no null check.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.TaximeterPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetTaximeterPresenterFactory
    implements Factory<TaximeterPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  /**
   * The poller is fetched anew per get, so if its provider is unscoped each presenter may receive
   * its own poller.
   */
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetTaximeterPresenterFactory(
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
  public TaximeterPresenter get() {
    // For example, calling get twice performs two provider rounds and two module calls, yielding
    // two presenters unless the module itself reuses one.
    return Preconditions.checkNotNull(
        module.getTaximeterPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaximeterPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // A thin wrapper over the constructor that returns the interface type.
    return new ActivityModule_GetTaximeterPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getTaximeterPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static TaximeterPresenter proxyGetTaximeterPresenter(
      ActivityModule instance,
      ChauffeurApiService service,
      Context ctx,
      LocationPoller poller) {
    // A null from the module passes straight through here, unlike in get.
    return instance.getTaximeterPresenter(service, ctx, poller);
  }
}
