/*
 * Sets the presenter of the all-vehicles fragment from a Dagger Provider. injectMembers rejects a
 * null fragment with a NullPointerException before assigning, while the static injectMPresenter
 * assigns without that check. Each call takes its own get() from the provider, so whether
 * fragments share a presenter depends on how the provider is bound.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.AllVehiclesPresenter;

import javax.inject.Provider;

public final class AllVehiclesFragment_MembersInjector implements MembersInjector<AllVehiclesFragment> {
  private final Provider<AllVehiclesPresenter> mPresenterProvider;

  public AllVehiclesFragment_MembersInjector(Provider<AllVehiclesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllVehiclesFragment> create(
      Provider<AllVehiclesPresenter> mPresenterProvider) {
    return new AllVehiclesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllVehiclesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because this class shares the
    // fragment's package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      AllVehiclesFragment instance, Provider<AllVehiclesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
