/*
 * Produces a BookingCompleteFragmentPresenter by giving
 * ActivityModule.getBookingCompleteFragmentPresenter a ChauffeurApiService and a Context from
 * providers. The constructor only stores the module and both providers. Each get() resolves the
 * service first and the context second, calls the module and rejects a null result. The static
 * proxy does the same call with caller-held objects.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.BookingCompleteFragmentPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetBookingCompleteFragmentPresenterFactory
    implements Factory<BookingCompleteFragmentPresenter> {
  private final ActivityModule module;

  /**
   * Unlike the location-aware factories, this one takes no LocationPoller; only the service and
   * the context reach the module.
   */
  private final Provider<ChauffeurApiService> appApiServiceProvider;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetBookingCompleteFragmentPresenterFactory(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.appApiServiceProvider = appApiServiceProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public BookingCompleteFragmentPresenter get() {
    // The service is fetched before the context because arguments are evaluated left to right. A
    // null presenter raises NullPointerException.
    return Preconditions.checkNotNull(
        module.getBookingCompleteFragmentPresenter(
            appApiServiceProvider.get(), ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does, typed as Factory.
   */
  public static Factory<BookingCompleteFragmentPresenter> create(
      ActivityModule module,
      Provider<ChauffeurApiService> appApiServiceProvider,
      Provider<Context> ctxProvider) {
    return new ActivityModule_GetBookingCompleteFragmentPresenterFactory(
        module, appApiServiceProvider, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getBookingCompleteFragmentPresenter(ChauffeurApiService, Context)}. */
  public static BookingCompleteFragmentPresenter proxyGetBookingCompleteFragmentPresenter(
      ActivityModule instance, ChauffeurApiService chauffeurApiService, Context context) {
    // Returns the module's result unchecked, so null can get through on this path.
    return instance.getBookingCompleteFragmentPresenter(
        chauffeurApiService, context);
  }
}
