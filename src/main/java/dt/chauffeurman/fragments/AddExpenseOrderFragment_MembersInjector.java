/*
 * Supplies AddExpenseOrderFragment's @Inject presenter field from a Provider. injectMembers throws
 * on a null fragment before asking the provider, whereas the static injectAddExpenseOrderPresenter
 * assigns without that check. Each call stores whatever the provider returns at that moment, so
 * injecting twice may replace the presenter the fragment already holds.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.AddExpenseOrderPresenter;

import javax.inject.Provider;

public final class AddExpenseOrderFragment_MembersInjector implements MembersInjector<AddExpenseOrderFragment> {
  private final Provider<AddExpenseOrderPresenter> addExpenseOrderPresenterProvider;

  public AddExpenseOrderFragment_MembersInjector(
      Provider<AddExpenseOrderPresenter> addExpenseOrderPresenterProvider) {
    this.addExpenseOrderPresenterProvider = addExpenseOrderPresenterProvider;
  }

  public static MembersInjector<AddExpenseOrderFragment> create(
      Provider<AddExpenseOrderPresenter> addExpenseOrderPresenterProvider) {
    return new AddExpenseOrderFragment_MembersInjector(addExpenseOrderPresenterProvider);
  }

  @Override
  public void injectMembers(AddExpenseOrderFragment instance) {
    // Failing here with a clear message beats a later NullPointerException from the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addExpenseOrderPresenter = addExpenseOrderPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, reachable without an injector instance; a null fragment
   * fails only when the field is written.
   */
  public static void injectAddExpenseOrderPresenter(AddExpenseOrderFragment instance,
      Provider<AddExpenseOrderPresenter> addExpenseOrderPresenterProvider) {
    instance.addExpenseOrderPresenter = addExpenseOrderPresenterProvider.get();
  }
}
