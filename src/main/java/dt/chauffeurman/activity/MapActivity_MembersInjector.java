/*
 * Sets MapActivity's mapPresenter from a provider, either through injectMembers, which rejects a
 * null activity, or through the static injectMapPresenter, which does no null check. Each call
 * takes a new get() from the provider.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.MapPresenter;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<MapPresenter> mapPresenterProvider;

  public MapActivity_MembersInjector(Provider<MapPresenter> mapPresenterProvider) {
    this.mapPresenterProvider = mapPresenterProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<MapPresenter> mapPresenterProvider) {
    return new MapActivity_MembersInjector(mapPresenterProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one presenter depends on the provider's scope.
    instance.mapPresenter = mapPresenterProvider.get();
  }

  public static void injectMapPresenter(MapActivity instance, Provider<MapPresenter> mapPresenterProvider) {
    instance.mapPresenter = mapPresenterProvider.get();
  }
}
