/*
 * Dagger injector that sets TaximeterActivity's presenter field from the provider given at
 * construction. injectMembers calls get() on each injection and throws NullPointerException for a
 * null activity, while the static injectTaximeterPresenter assigns the field the same way without
 * that check.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.TaximeterPresenter;

import javax.inject.Provider;

public final class TaximeterActivity_MembersInjector implements MembersInjector<TaximeterActivity> {
  private final Provider<TaximeterPresenter> taximeterPresenterProvider;

  public TaximeterActivity_MembersInjector(Provider<TaximeterPresenter> taximeterPresenterProvider) {
    this.taximeterPresenterProvider = taximeterPresenterProvider;
  }

  public static MembersInjector<TaximeterActivity> create(
      Provider<TaximeterPresenter> taximeterPresenterProvider) {
    return new TaximeterActivity_MembersInjector(taximeterPresenterProvider);
  }

  @Override
  public void injectMembers(TaximeterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taximeterPresenter = taximeterPresenterProvider.get();
  }

  public static void injectTaximeterPresenter(TaximeterActivity instance,
      Provider<TaximeterPresenter> taximeterPresenterProvider) {
    instance.taximeterPresenter = taximeterPresenterProvider.get();
  }
}
