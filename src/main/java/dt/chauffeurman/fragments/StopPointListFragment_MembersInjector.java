/*
 * Fills the fragment's presenter field from a provider, either through the MembersInjector
 * interface or through the static helper. Each injection calls get() on the provider once.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.StopPointListPresenter;

import javax.inject.Provider;

public final class StopPointListFragment_MembersInjector implements MembersInjector<StopPointListFragment> {
  private final Provider<StopPointListPresenter> mPresenterProvider;

  public StopPointListFragment_MembersInjector(Provider<StopPointListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StopPointListFragment> create(
      Provider<StopPointListPresenter> mPresenterProvider) {
    return new StopPointListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StopPointListFragment instance) {
    // A null target is rejected here, before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      StopPointListFragment instance, Provider<StopPointListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
