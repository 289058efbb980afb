/*
 * Dagger members injector for MapMonitorActivity that fills the activity's presenter field from a
 * Provider, asking it for an instance on each injection. injectMembers rejects a null activity,
 * while the static injectMPresenter sets the field without that check.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.MapMonitorPresenter;

import javax.inject.Provider;

public final class MapMonitorActivity_MembersInjector
    implements MembersInjector<MapMonitorActivity> {
  private final Provider<MapMonitorPresenter> mPresenterProvider;

  public MapMonitorActivity_MembersInjector(Provider<MapMonitorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapMonitorActivity> create(
      Provider<MapMonitorPresenter> mPresenterProvider) {
    return new MapMonitorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapMonitorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      MapMonitorActivity instance, Provider<MapMonitorPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
