/*
 * Supplies JobHistoryListFragment with its presenter by calling a Provider and assigning the
 * result to the package-visible mPresenter field. Both injectMembers and the static
 * injectMPresenter perform this same assignment.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.JobHistoryListPresenter;

import javax.inject.Provider;

public final class JobHistoryListFragment_MembersInjector implements MembersInjector<JobHistoryListFragment> {
  private final Provider<JobHistoryListPresenter> mPresenterProvider;

  public JobHistoryListFragment_MembersInjector(Provider<JobHistoryListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JobHistoryListFragment> create(Provider<JobHistoryListPresenter> mPresenterProvider) {
    return new JobHistoryListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JobHistoryListFragment instance) {
    if (instance == null) {
      // Rejects a null fragment with an explicit message.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether fragments share one presenter depends on how the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(JobHistoryListFragment instance,
      Provider<JobHistoryListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
