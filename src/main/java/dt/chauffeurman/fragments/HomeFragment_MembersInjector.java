/*
 * Puts a presenter into a HomeFragment's homeFragmentPresenter field from a Provider.
 * injectMembers rejects a null fragment with NullPointerException, while the static
 * injectHomeFragmentPresenter assigns without that check. Each injection calls get() once.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.HomeFragmentPresenter;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Supplies the presenter on each injection.
   */
  private final Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentPresenter> homeFragmentPresenterProvider) {
    this.homeFragmentPresenterProvider = homeFragmentPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentPresenter> homeFragmentPresenterProvider) {
    return new HomeFragment_MembersInjector(homeFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeFragmentPresenter = homeFragmentPresenterProvider.get();
  }

  public static void injectHomeFragmentPresenter(HomeFragment instance,
      Provider<HomeFragmentPresenter> homeFragmentPresenterProvider) {
    instance.homeFragmentPresenter = homeFragmentPresenterProvider.get();
  }
}
