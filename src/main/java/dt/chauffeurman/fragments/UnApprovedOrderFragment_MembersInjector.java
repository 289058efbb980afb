package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.UnApprovedOrderPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class UnApprovedOrderFragment_MembersInjector implements MembersInjector<UnApprovedOrderFragment> {
  private final Provider<UnApprovedOrderPresenter> mPresenterProvider;

  public UnApprovedOrderFragment_MembersInjector(Provider<UnApprovedOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnApprovedOrderFragment> create(Provider<UnApprovedOrderPresenter> mPresenterProvider) {
    return new UnApprovedOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnApprovedOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(UnApprovedOrderFragment instance, Provider<UnApprovedOrderPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
