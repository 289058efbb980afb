/*
 * Puts a BookingStatusFragmentPresenter from its Provider into BookingMonitorFragment.mPresenter.
 * Callers use either create with injectMembers or the static injectMPresenter, which skips the
 * null check.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.BookingStatusFragmentPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class BookingMonitorFragment_MembersInjector implements MembersInjector<BookingMonitorFragment> {
  /**
   * Asked once per injection; whether each injection gets a new or a shared presenter depends on
   * the Provider's binding.
   */
  private final Provider<BookingStatusFragmentPresenter> mPresenterProvider;

  public BookingMonitorFragment_MembersInjector(Provider<BookingStatusFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookingMonitorFragment> create(Provider<BookingStatusFragmentPresenter> mPresenterProvider) {
    return new BookingMonitorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookingMonitorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already in the field.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * A null instance fails here with a plain NullPointerException on the field write, not the
   * message above.
   */
  public static void injectMPresenter(BookingMonitorFragment instance, Provider<BookingStatusFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
