/*
 * Sets the presenter of the assigned-vehicles fragment from a Dagger Provider. injectMembers
 * throws a NullPointerException for a null fragment before assigning, while the static
 * injectMPresenter assigns without checking. Each call takes its own get() from the provider, so
 * sharing of presenters between fragments depends on the provider's binding.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.AssignedVehiclesPresenter;

import javax.inject.Provider;

public final class AssignedVehiclesFragment_MembersInjector implements MembersInjector<AssignedVehiclesFragment> {
  private final Provider<AssignedVehiclesPresenter> mPresenterProvider;

  public AssignedVehiclesFragment_MembersInjector(
      Provider<AssignedVehiclesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssignedVehiclesFragment> create(
      Provider<AssignedVehiclesPresenter> mPresenterProvider) {
    return new AssignedVehiclesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssignedVehiclesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because this class shares the
    // fragment's package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      AssignedVehiclesFragment instance, Provider<AssignedVehiclesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
