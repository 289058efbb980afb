/*
 * Sets the mPresenter field of a FreeVehiclesFragment from a Provider, calling get() again on
 * every injection. injectMembers throws a NullPointerException for a null fragment before
 * assigning. The static injectMPresenter does the same assignment without the null check, so a
 * null fragment fails there on the field access instead.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.FreeVehiclesPresenter;

import javax.inject.Provider;

public final class FreeVehiclesFragment_MembersInjector implements MembersInjector<FreeVehiclesFragment> {
  private final Provider<FreeVehiclesPresenter> mPresenterProvider;

  public FreeVehiclesFragment_MembersInjector(Provider<FreeVehiclesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeVehiclesFragment> create(
      Provider<FreeVehiclesPresenter> mPresenterProvider) {
    return new FreeVehiclesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeVehiclesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FreeVehiclesFragment instance,
      Provider<FreeVehiclesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
