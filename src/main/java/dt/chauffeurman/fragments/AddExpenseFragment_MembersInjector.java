/*
 * Supplies AddExpenseFragment's @Inject presenter field from a Provider. injectMembers rejects a
 * null fragment before asking the provider, while the static injectAddExpensePresenter sets the
 * field with no null check. Each call stores whatever the provider returns at that moment.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.AddExpensePresenter;

import javax.inject.Provider;

public final class AddExpenseFragment_MembersInjector implements MembersInjector<AddExpenseFragment> {
  private final Provider<AddExpensePresenter> addExpensePresenterProvider;

  public AddExpenseFragment_MembersInjector(Provider<AddExpensePresenter> addExpensePresenterProvider) {
    this.addExpensePresenterProvider = addExpensePresenterProvider;
  }

  public static MembersInjector<AddExpenseFragment> create(
      Provider<AddExpensePresenter> addExpensePresenterProvider) {
    return new AddExpenseFragment_MembersInjector(addExpensePresenterProvider);
  }

  @Override
  public void injectMembers(AddExpenseFragment instance) {
    // Failing here with a clear message beats a later NullPointerException from the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addExpensePresenter = addExpensePresenterProvider.get();
  }

  public static void injectAddExpensePresenter(AddExpenseFragment instance,
      Provider<AddExpensePresenter> addExpensePresenterProvider) {
    instance.addExpensePresenter = addExpensePresenterProvider.get();
  }
}
