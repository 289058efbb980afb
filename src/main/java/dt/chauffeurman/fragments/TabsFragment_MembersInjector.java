/*
 * Sets the mPresenter field of a TabsFragment from a Dagger Provider, calling get once per
 * injection. injectMembers throws NullPointerException for a null fragment, while the static
 * injectMPresenter skips that check.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.TabsFragmentPresenter;

import javax.inject.Provider;

public final class TabsFragment_MembersInjector implements MembersInjector<TabsFragment> {
  /**
   * Supplied by the component. Its scope decides whether separate fragments receive the same
   * presenter.
   */
  private final Provider<TabsFragmentPresenter> mPresenterProvider;

  public TabsFragment_MembersInjector(Provider<TabsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabsFragment> create(
      Provider<TabsFragmentPresenter> mPresenterProvider) {
    return new TabsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      TabsFragment instance, Provider<TabsFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
