/*
 * Dagger members injector that fills LicenseAndDeviceRegistrationActivity.mPresenter from a
 * Provider; injectActivity reaches it through the generated activity component.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.LicenseAndDeviceRegistrationPresenter;

import javax.inject.Provider;

public final class LicenseAndDeviceRegistrationActivity_MembersInjector implements MembersInjector<LicenseAndDeviceRegistrationActivity> {
  private final Provider<LicenseAndDeviceRegistrationPresenter> mPresenterProvider;

  public LicenseAndDeviceRegistrationActivity_MembersInjector(Provider<LicenseAndDeviceRegistrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LicenseAndDeviceRegistrationActivity> create(Provider<LicenseAndDeviceRegistrationPresenter> mPresenterProvider) {
    return new LicenseAndDeviceRegistrationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LicenseAndDeviceRegistrationActivity instance) {
    // A null instance fails with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider for a value; whether that is a fresh presenter or a shared one
    // depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that sets only the presenter field from the given provider, without building an
   * injector.
   */
  public static void injectMPresenter(LicenseAndDeviceRegistrationActivity instance,
      Provider<LicenseAndDeviceRegistrationPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
