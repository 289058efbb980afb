/*
 * Dagger members injector that sets BookingLocDialogFragment.mPresenter from a presenter provider,
 * either on an instance or through the static helper.
 */
package dt.chauffeurman.dialog;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.BookingLocFragPresenter;

import javax.inject.Provider;

public final class BookingLocDialogFragment_MembersInjector implements MembersInjector<BookingLocDialogFragment> {
  private final Provider<BookingLocFragPresenter> mPresenterProvider;

  public BookingLocDialogFragment_MembersInjector(Provider<BookingLocFragPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equal to the constructor, so callers need not reference the class's constructor
   * directly.
   */
  public static MembersInjector<BookingLocDialogFragment> create(Provider<BookingLocFragPresenter> mPresenterProvider) {
      return new BookingLocDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookingLocDialogFragment instance) {
    // A null instance fails with a message rather than a bare field-access exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Takes a fresh value from the provider on each call, just like injectMembers, but without the
   * null check.
   */
  public static void injectMPresenter(BookingLocDialogFragment instance, Provider<BookingLocFragPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
