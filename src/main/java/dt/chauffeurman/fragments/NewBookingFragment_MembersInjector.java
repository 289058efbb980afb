/*
 * Sets NewBookingFragment's mPresenter field from a Provider of NewBookingFragmentPresenter,
 * calling get() once for each injection, so whether instances are shared depends on the provider's
 * scope.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.NewBookingFragmentPresenter;

import javax.inject.Provider;

public final class NewBookingFragment_MembersInjector implements MembersInjector<NewBookingFragment> {
  private final Provider<NewBookingFragmentPresenter> mPresenterProvider;

  public NewBookingFragment_MembersInjector(Provider<NewBookingFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewBookingFragment> create(Provider<NewBookingFragmentPresenter> mPresenterProvider) {
    return new NewBookingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewBookingFragment instance) {
    // A null target is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment with no null check, so a null instance fails on the field
   * write itself.
   */
  public static void injectMPresenter(NewBookingFragment instance, Provider<NewBookingFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
