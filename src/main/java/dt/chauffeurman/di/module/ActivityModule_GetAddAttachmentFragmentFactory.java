/*
 * Produces an AddAttachmentPresenter by calling ActivityModule.getAddAttachmentFragment with a
 * ChauffeurApiService, a Context and a LocationPoller pulled from providers. Construction stores
 * the module and the three providers without touching them. Each get() then resolves them left to
 * right, invokes the module and fails fast on a null result. The static proxy gives direct access
 * to the module method without providers.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.AddAttachmentPresenter;
import dt.commons.utils.LocationPoller;

import javax.inject.Provider;

public final class ActivityModule_GetAddAttachmentFragmentFactory
    implements Factory<AddAttachmentPresenter> {
  private final ActivityModule module;

  /**
   * Held as a Provider rather than a service so that resolution is deferred until each get().
   */
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<LocationPoller> locationPollerProvider;

  public ActivityModule_GetAddAttachmentFragmentFactory(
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
  public AddAttachmentPresenter get() {
    // The result is a non-null AddAttachmentPresenter: a null from the module becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.getAddAttachmentFragment(
            chauffeurApiServiceProvider.get(), ctxProvider.get(), locationPollerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAttachmentPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider,
      Provider<Context> ctxProvider,
      Provider<LocationPoller> locationPollerProvider) {
    // Returns the same object the public constructor would build, typed only as a Factory.
    return new ActivityModule_GetAddAttachmentFragmentFactory(
        module, chauffeurApiServiceProvider, ctxProvider, locationPollerProvider);
  }

  /**
   * Proxies
   * {@link ActivityModule#getAddAttachmentFragment(ChauffeurApiService, Context, LocationPoller)}.
   */
  public static AddAttachmentPresenter proxyGetAddAttachmentFragment(
      ActivityModule instance,
      ChauffeurApiService chauffeurApiService,
      Context context,
      LocationPoller locationPoller) {
    // The caller supplies the instances directly, so no provider is consulted and no null check
    // applies.
    return instance.getAddAttachmentFragment(
        chauffeurApiService, context, locationPoller);
  }
}
