/*
 * Produces TabsFragmentPresenter objects through ActivityModule.getTabsFragmentPresenter. It
 * stores the module with a Context provider and a ChauffeurApiService provider. get reads the
 * Context first, then the service, calls the module, and throws NullPointerException if the module
 * returns null. The static proxy takes ready-made arguments instead of providers.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.TabsFragmentPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetTabsFragmentPresenterFactory
    implements Factory<TabsFragmentPresenter> {
  private final ActivityModule module;
  private final Provider<Context> ctxProvider;
  /**
   * Read on each get; this factory never stores the service it obtains.
   */
  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetTabsFragmentPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public TabsFragmentPresenter get() {
    // The message names the rule being enforced: a module method not marked nullable must never
    // return null.
    return Preconditions.checkNotNull(
        module.getTabsFragmentPresenter(ctxProvider.get(), chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabsFragmentPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    return new ActivityModule_GetTabsFragmentPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /** Proxies {@link ActivityModule#getTabsFragmentPresenter(Context, ChauffeurApiService)}. */
  public static TabsFragmentPresenter proxyGetTabsFragmentPresenter(
      ActivityModule instance, Context ctx, ChauffeurApiService chauffeurApiService) {
    // Same module call as get but without the provider lookups or the null check.
    return instance.getTabsFragmentPresenter(ctx, chauffeurApiService);
  }
}
