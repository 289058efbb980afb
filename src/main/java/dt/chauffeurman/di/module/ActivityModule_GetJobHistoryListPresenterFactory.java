/*
 * Supplies JobHistoryListPresenter by calling ActivityModule.getJobHistoryListPresenter with a
 * Context and a ChauffeurApiService; it needs no LocationPoller. Parameter order is context first
 * and service second throughout, mirroring the module method.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.presenter.JobHistoryListPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetJobHistoryListPresenterFactory
    implements Factory<JobHistoryListPresenter> {
  private final ActivityModule module;

  /**
   * Resolved first in get(), because the module method takes the Context before the service.
   */
  private final Provider<Context> ctxProvider;

  private final Provider<ChauffeurApiService> chauffeurApiServiceProvider;

  public ActivityModule_GetJobHistoryListPresenterFactory(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.chauffeurApiServiceProvider = chauffeurApiServiceProvider;
  }

  @Override
  public JobHistoryListPresenter get() {
    // A new provider lookup and module call happen on each invocation. A null presenter is turned
    // into NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getJobHistoryListPresenter(ctxProvider.get(), chauffeurApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobHistoryListPresenter> create(
      ActivityModule module,
      Provider<Context> ctxProvider,
      Provider<ChauffeurApiService> chauffeurApiServiceProvider) {
    // Static form of the constructor, keeping the same context-then-service order.
    return new ActivityModule_GetJobHistoryListPresenterFactory(
        module, ctxProvider, chauffeurApiServiceProvider);
  }

  /** Proxies {@link ActivityModule#getJobHistoryListPresenter(Context, ChauffeurApiService)}. */
  public static JobHistoryListPresenter proxyGetJobHistoryListPresenter(
      ActivityModule instance, Context ctx, ChauffeurApiService chauffeurApiService) {
    // No providers and no null check on this path.
    return instance.getJobHistoryListPresenter(ctx, chauffeurApiService);
  }
}
