/*
 * Supplies FareInfoDialogFragment with its presenter by holding a provider and assigning the
 * provider's result to the fragment's mPresenter field.
 */
package dt.chauffeurman.dialog;

import dagger.MembersInjector;

import dt.chauffeurman.presenter.FareInfoDialogPresenter;

import javax.inject.Provider;

public final class FareInfoDialogFragment_MembersInjector implements MembersInjector<FareInfoDialogFragment> {
    private final Provider<FareInfoDialogPresenter> mPresenterProvider;

    public FareInfoDialogFragment_MembersInjector(Provider<FareInfoDialogPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FareInfoDialogFragment> create(Provider<FareInfoDialogPresenter> mPresenterProvider) {
        return new FareInfoDialogFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FareInfoDialogFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    /**
     * Static variant for this single field. Unlike injectMembers it does not check the instance
     * for null, so a null instance fails on the assignment itself.
     */
    public static void injectMPresenter(FareInfoDialogFragment instance, Provider<FareInfoDialogPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
