/*
 * Supplies MapFragment.mPresenter from a Provider of HomeFragmentPresenter, either through an
 * injector instance made by create or through the static injectMPresenter.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.HomeFragmentPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  /**
   * Whether successive gets return the same presenter depends on the Provider.
   */
  private final Provider<HomeFragmentPresenter> mPresenterProvider;

  public MapFragment_MembersInjector(Provider<HomeFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<HomeFragmentPresenter> mPresenterProvider) {
    return new MapFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs only after the null check, so the Provider is not asked for a null instance.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Performs the same write with no null check on the instance.
   */
  public static void injectMPresenter(MapFragment instance, Provider<HomeFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
