/*
 * Sets the mPresenter field of a FareInfoDialogFragment from a Provider, taking a new get() result
 * on each injection. injectMembers rejects a null fragment with a NullPointerException before
 * assigning. The static injectMPresenter assigns the same field directly, without that check.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.FareInfoDialogPresenter;

import javax.inject.Provider;

public final class FareInfoDialogFragment_MembersInjector implements MembersInjector<FareInfoDialogFragment> {
  private final Provider<FareInfoDialogPresenter> mPresenterProvider;

  public FareInfoDialogFragment_MembersInjector(Provider<FareInfoDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FareInfoDialogFragment> create(
      Provider<FareInfoDialogPresenter> mPresenterProvider) {
    return new FareInfoDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FareInfoDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-visible in the fragment, which is what allows this direct assignment
    // from the same package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FareInfoDialogFragment instance,
      Provider<FareInfoDialogPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
