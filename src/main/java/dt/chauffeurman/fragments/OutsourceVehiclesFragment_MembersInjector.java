/*
 * Fills OutsourceVehiclesFragment.mPresenter from a Provider, which works because that field is
 * package-private and this class shares its package. injectMembers rejects a null fragment with
 * NullPointerException, while the static injectMPresenter has no such check. Each injection calls
 * provider.get() once, so the binding decides whether presenters are new or shared.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.OutsourceVehiclesPresenter;

import javax.inject.Provider;

public final class OutsourceVehiclesFragment_MembersInjector implements MembersInjector<OutsourceVehiclesFragment> {
  private final Provider<OutsourceVehiclesPresenter> mPresenterProvider;

  public OutsourceVehiclesFragment_MembersInjector(
      Provider<OutsourceVehiclesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutsourceVehiclesFragment> create(
      Provider<OutsourceVehiclesPresenter> mPresenterProvider) {
    return new OutsourceVehiclesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutsourceVehiclesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(OutsourceVehiclesFragment instance,
      Provider<OutsourceVehiclesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
