/*
 * Sets the presenter field of PreLoginActivity from a Provider. The steps match the other
 * activity's injector: build it through create, then call injectMembers, or use the static helper.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.PreLoginPresenter;

import javax.inject.Provider;

public final class PreLoginActivity_MembersInjector implements MembersInjector<PreLoginActivity> {
  private final Provider<PreLoginPresenter> preLoginPresenterProvider;

  public PreLoginActivity_MembersInjector(Provider<PreLoginPresenter> preLoginPresenterProvider) {
    this.preLoginPresenterProvider = preLoginPresenterProvider;
  }

  public static MembersInjector<PreLoginActivity> create(
      Provider<PreLoginPresenter> preLoginPresenterProvider) {
    return new PreLoginActivity_MembersInjector(preLoginPresenterProvider);
  }

  @Override
  public void injectMembers(PreLoginActivity instance) {
    // A null instance throws NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preLoginPresenter = preLoginPresenterProvider.get();
  }

  public static void injectPreLoginPresenter(PreLoginActivity instance,
      Provider<PreLoginPresenter> preLoginPresenterProvider) {
    // Skips the null check, so a null instance fails on the field write instead.
    instance.preLoginPresenter = preLoginPresenterProvider.get();
  }
}
