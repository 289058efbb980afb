/*
 * Dagger injector that fills VehicleTabsActivity's mPresenter field from the provider given to its
 * constructor. injectMembers calls get() on each injection and throws NullPointerException for a
 * null activity, and the static injectMPresenter helper assigns the field the same way but skips
 * the null check.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.VehicleTabsPresenter;

import javax.inject.Provider;

public final class VehicleTabsActivity_MembersInjector implements MembersInjector<VehicleTabsActivity> {
  private final Provider<VehicleTabsPresenter> mPresenterProvider;

  public VehicleTabsActivity_MembersInjector(
      Provider<VehicleTabsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VehicleTabsActivity> create(
      Provider<VehicleTabsPresenter> mPresenterProvider) {
    return new VehicleTabsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VehicleTabsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(VehicleTabsActivity instance,
      Provider<VehicleTabsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
