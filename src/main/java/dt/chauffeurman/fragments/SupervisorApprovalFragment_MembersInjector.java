/*
 * Fills the presenter field of a SupervisorApprovalFragment from a Dagger Provider. injectMembers
 * rejects a null fragment with NullPointerException and calls get on the provider once per
 * injection. Whether fragments share one presenter therefore depends on how the provider is
 * scoped. The static injectSupervisorApprovalPresenter sets the same field without the null check.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.SupervisorApprovalPresenter;

import javax.inject.Provider;

public final class SupervisorApprovalFragment_MembersInjector
    implements MembersInjector<SupervisorApprovalFragment> {
  private final Provider<SupervisorApprovalPresenter> supervisorApprovalPresenterProvider;

  public SupervisorApprovalFragment_MembersInjector(
      Provider<SupervisorApprovalPresenter> supervisorApprovalPresenterProvider) {
    this.supervisorApprovalPresenterProvider = supervisorApprovalPresenterProvider;
  }

  public static MembersInjector<SupervisorApprovalFragment> create(
      Provider<SupervisorApprovalPresenter> supervisorApprovalPresenterProvider) {
    return new SupervisorApprovalFragment_MembersInjector(supervisorApprovalPresenterProvider);
  }

  @Override
  public void injectMembers(SupervisorApprovalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.supervisorApprovalPresenter = supervisorApprovalPresenterProvider.get();
  }

  public static void injectSupervisorApprovalPresenter(
      SupervisorApprovalFragment instance,
      Provider<SupervisorApprovalPresenter> supervisorApprovalPresenterProvider) {
    instance.supervisorApprovalPresenter = supervisorApprovalPresenterProvider.get();
  }
}
