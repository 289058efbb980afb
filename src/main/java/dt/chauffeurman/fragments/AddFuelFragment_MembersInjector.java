/*
 * Sets the fragment's presenter field from a Dagger Provider. Each injection calls get() once, and
 * whether that gives a new or a shared presenter depends on how the provider is bound.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.AddFuelPresenter;

import javax.inject.Provider;

public final class AddFuelFragment_MembersInjector implements MembersInjector<AddFuelFragment> {
  private final Provider<AddFuelPresenter> addFuelPresenterProvider;

  public AddFuelFragment_MembersInjector(Provider<AddFuelPresenter> addFuelPresenterProvider) {
    this.addFuelPresenterProvider = addFuelPresenterProvider;
  }

  public static MembersInjector<AddFuelFragment> create(
      Provider<AddFuelPresenter> addFuelPresenterProvider) {
    return new AddFuelFragment_MembersInjector(addFuelPresenterProvider);
  }

  @Override
  public void injectMembers(AddFuelFragment instance) {
    if (instance == null) {
      // Fails fast with a clear message instead of a bare NullPointerException when the field is
      // assigned.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addFuelPresenter = addFuelPresenterProvider.get();
  }

  /**
   * Static form that sets the field for a given instance and provider without building an
   * injector.
   */
  public static void injectAddFuelPresenter(AddFuelFragment instance,
      Provider<AddFuelPresenter> addFuelPresenterProvider) {
    instance.addFuelPresenter = addFuelPresenterProvider.get();
  }
}
