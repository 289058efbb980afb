/*
 * A Dagger members injector that fills a StartTripDialogFragment's mPresenter field. create and
 * the constructor keep the presenter provider. injectMembers rejects a null fragment, then assigns
 * whatever the provider returns.
 */
package dt.chauffeurman.fragments;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.StartTripPresenter;

import javax.inject.Provider;

public final class StartTripDialogFragment_MembersInjector implements MembersInjector<StartTripDialogFragment> {

	private final Provider<StartTripPresenter> mPresenterProvider;

	public StartTripDialogFragment_MembersInjector(
			Provider<StartTripPresenter> mPresenterProvider) {

		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<StartTripDialogFragment> create(
			Provider<StartTripPresenter> mPresenterProvider) {
		return new StartTripDialogFragment_MembersInjector(
				mPresenterProvider);
	}

	@Override
	public void injectMembers(StartTripDialogFragment instance) {

		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// get() is called on every injection; whether it returns a new or shared presenter depends
		// on how the presenter binding is scoped.
		instance.mPresenter = this.mPresenterProvider.get();
	}
}
