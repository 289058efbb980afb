/*
 * Dagger members injector for CameraActivity. injectMembers checks the instance and then sets its
 * package-private mPresenter from the Provider's get(). The static injectMPresenter sets the same
 * field without that check.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.CameraPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  /**
   * Supplies the presenter, read once for each injection.
   */
  private final Provider<CameraPresenter> mPresenterProvider;

  public CameraActivity_MembersInjector(Provider<CameraPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CameraActivity> create(Provider<CameraPresenter> mPresenterProvider) {
    return new CameraActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * This has no null check, so a null instance fails on the field write itself.
   */
  public static void injectMPresenter(CameraActivity instance, Provider<CameraPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
