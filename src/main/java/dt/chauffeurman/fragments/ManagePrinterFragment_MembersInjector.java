/*
 * Puts a ManagePrintPresenter into ManagePrinterFragment.mPresenter. injectMembers checks the
 * instance first, while the static injectMPresenter writes the field directly.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.ManagePrintPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class ManagePrinterFragment_MembersInjector implements MembersInjector<ManagePrinterFragment> {
  /**
   * Kept for the life of the injector and asked anew on each injection.
   */
  private final Provider<ManagePrintPresenter> mPresenterProvider;

  public ManagePrinterFragment_MembersInjector(Provider<ManagePrintPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagePrinterFragment> create(Provider<ManagePrintPresenter> mPresenterProvider) {
    return new ManagePrinterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagePrinterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection overwrites the field with the Provider's next result.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Without the null check, a null instance fails on the field write instead.
   */
  public static void injectMPresenter(ManagePrinterFragment instance, Provider<ManagePrintPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
