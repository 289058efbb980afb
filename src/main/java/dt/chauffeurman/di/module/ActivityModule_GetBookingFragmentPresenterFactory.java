/*
 * Produces a BookingFragmentPresenter by calling ActivityModule.getBookingFragmentPresenter with a
 * ChauffeurApiService and a Context from providers. Construction only stores references. Each
 * get() resolves both providers, calls the module and throws NullPointerException on a null
 * result. The static proxy skips the providers.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.BookingFragmentPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetBookingFragmentPresenterFactory
    implements Factory<BookingFragmentPresenter> {
  private final ActivityModule module;

  /**
   * Queried on every get(), before the context provider.
   */
  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetBookingFragmentPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public BookingFragmentPresenter get() {
    // The module is invoked again on every call; a null return becomes a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.getBookingFragmentPresenter(appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, returned as Factory<BookingFragmentPresenter>.
   */
  public static Factory<BookingFragmentPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    return new ActivityModule_GetBookingFragmentPresenterFactory(
        module, appApiServiceProvider, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getBookingFragmentPresenter(ChauffeurApiService, Context)}. */
  public static BookingFragmentPresenter proxyGetBookingFragmentPresenter(
      ActivityModule instance, ChauffeurApiService chauffeurApiService, Context context) {
    // Bypasses both the providers and the non-null check in get().
    return instance.getBookingFragmentPresenter(chauffeurApiService, context);
  }
}
