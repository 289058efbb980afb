/*
 * Dagger member injector for ConfirmVehicleDialogFragment: it keeps a Provider of the dialog
 * presenter and, on injectMembers, writes one presenter into the fragment's mPresenter field. The
 * static injectMPresenter does the same for a given provider, and create only builds this
 * injector.
 */
package dt.chauffeurman.dialog;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.ConfirmVehicleDialogPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class ConfirmVehicleDialogFragment_MembersInjector implements MembersInjector<ConfirmVehicleDialogFragment> {
  private final Provider<ConfirmVehicleDialogPresenter> mPresenterProvider;

  public ConfirmVehicleDialogFragment_MembersInjector(Provider<ConfirmVehicleDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConfirmVehicleDialogFragment> create(Provider<ConfirmVehicleDialogPresenter> mPresenterProvider) {
    return new ConfirmVehicleDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmVehicleDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writing the field directly requires mPresenter to stay non-private and in this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ConfirmVehicleDialogFragment instance, Provider<ConfirmVehicleDialogPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
