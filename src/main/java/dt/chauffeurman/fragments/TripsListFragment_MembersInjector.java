/*
 * Dagger members injector for TripsListFragment. It sets the @Inject field mPresenter from a
 * Provider.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.TripsListPresenter;

import javax.inject.Provider;

public final class TripsListFragment_MembersInjector implements MembersInjector<TripsListFragment> {
  private final Provider<TripsListPresenter> mPresenterProvider;

  public TripsListFragment_MembersInjector(Provider<TripsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripsListFragment> create(
      Provider<TripsListPresenter> mPresenterProvider) {
    return new TripsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TripsListFragment instance) {
    // Injecting into null fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether the presenter is shared depends on its
    // scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that injects only mPresenter.
   */
  public static void injectMPresenter(TripsListFragment instance,
      Provider<TripsListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
