/*
 * Dagger members injector for FutureBookingActivity. injectMembers throws on a null instance and
 * otherwise sets mPresenter to the Provider's get() result. The static injectMPresenter does the
 * same assignment with no check on the instance.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.FutureBookingActivityPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class FutureBookingActivity_MembersInjector implements MembersInjector<FutureBookingActivity> {
  /**
   * Provides the presenter. It is read once each time an activity is injected.
   */
  private final Provider<FutureBookingActivityPresenter> mPresenterProvider;

  public FutureBookingActivity_MembersInjector(Provider<FutureBookingActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FutureBookingActivity> create(Provider<FutureBookingActivityPresenter> mPresenterProvider) {
    return new FutureBookingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FutureBookingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so passing null fails on the field write.
   */
  public static void injectMPresenter(FutureBookingActivity instance, Provider<FutureBookingActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
