/*
 * Produces a MapMonitorPresenter by passing a Context from its provider to
 * ActivityModule.getAllVehicleOnMapPresenter. The Context is the only dependency, and each get()
 * call resolves it and calls the module again.
 */
package dt.chauffeurman.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dt.chauffeurman.presenter.MapMonitorPresenter;

import javax.inject.Provider;

public final class ActivityModule_GetAllVehicleOnMapPresenterFactory
    implements Factory<MapMonitorPresenter> {
  private final ActivityModule module;

  private final Provider<Context> ctxProvider;

  public ActivityModule_GetAllVehicleOnMapPresenterFactory(
      ActivityModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public MapMonitorPresenter get() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getAllVehicleOnMapPresenter(ctxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapMonitorPresenter> create(
      ActivityModule module, Provider<Context> ctxProvider) {
    return new ActivityModule_GetAllVehicleOnMapPresenterFactory(module, ctxProvider);
  }

  /** Proxies {@link ActivityModule#getAllVehicleOnMapPresenter(Context)}. */
  public static MapMonitorPresenter proxyGetAllVehicleOnMapPresenter(
      ActivityModule instance, Context context) {
    // Calls the module directly; this path has no null guard.
    return instance.getAllVehicleOnMapPresenter(context);
  }
}
