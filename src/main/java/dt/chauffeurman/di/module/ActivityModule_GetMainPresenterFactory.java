/*
 * Supplies MainPresenter instances by calling ActivityModule.getMainPresenter with an API service,
 * a Context and a LocationPoller taken from three providers. The providers are stored at
 * construction and read only inside get(), so every get() call pulls fresh values from them and
 * runs the module method again.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.MainPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetMainPresenterFactory implements Factory<MainPresenter> {
  private final ActivityModule module;
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetMainPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Values are stored unchecked, and a null provider fails only when get() first dereferences
    // it.
    this.module = module;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
    this.ctxProvider = ctxProvider;
    this.locationPollerProvider = locationPollerProvider;
  }

  @Override
  public MainPresenter get() {
    // A null result from the module method makes checkNotNull throw a NullPointerException with
    // this message rather than return null.
    return Preconditions.checkNotNull(
        module.getMainPresenter(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    return new ActivityModule_GetMainPresenterFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /** Proxies {@link ActivityModule#getMainPresenter(ChauffeurApiService, Context, LocationPoller)}. */
  public static MainPresenter proxyGetMainPresenter(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context ctx,
      LocationPoller locationPoller) {
    // This direct call skips that check, so a null from the module method comes back as is.
    return instance.getMainPresenter(chauffeurApiService, ctx, locationPoller);
  }
}
