/*
 * Dagger member injector for HistoryActivity: it keeps one Provider and, on injectMembers, writes
 * a presenter from it into the activity's mPresenter field. create and the constructor only store
 * the provider, while the static injectMPresenter sets the same field for a given provider without
 * the null check.
 */
package dt.chauffeurman.activity;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.HistoryPresenter;

import javax.inject.Provider;

/**
 * Assigns the presenter field from its Provider. A null instance is rejected with a
 * NullPointerException before assignment.
 */
public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new get() call; whether the presenter is shared or new is decided by
    // the provider's binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(HistoryActivity instance, Provider<HistoryPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
