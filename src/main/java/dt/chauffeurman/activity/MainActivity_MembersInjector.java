/*
 * Dagger member injector for MainActivity that fills its one injected field, mainPresenter, from
 * the stored Provider. injectMembers first rejects a null activity, and create is only a factory
 * for this injector.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.MainPresenter;

import javax.inject.Provider;

/**
 * Sets mainPresenter of MainActivity from a provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writing the field directly from this package only works while mainPresenter stays
    // non-private in MainActivity.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  /**
   * Static form that sets only this field. Unlike injectMembers, it has no null check.
   */
  public static void injectMainPresenter(MainActivity instance,
      Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
