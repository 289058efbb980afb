package dt.chauffeurman.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.utils.UserSession;
import dt.chauffeurman.view.IDialogInteraction;

/**
 * Base for the dialogs of this package that are backed by a presenter, in the pattern of
 * BaseFragment: it injects with Dagger in onCreate, binds views with ButterKnife in onCreateView
 * and forwards lifecycle calls to the presenter.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    AppComponent component;

    /**
     * Told when the dialog closes through its own buttons; taken from the target fragment, the
     * parent fragment or the host activity, whichever implements IDialogInteraction. May be null.
     */
    protected IDialogInteraction dialogInteraction;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getTargetFragment() instanceof IDialogInteraction) {
            dialogInteraction = (IDialogInteraction) getTargetFragment();
        } else if (getParentFragment() instanceof IDialogInteraction) {
            dialogInteraction = (IDialogInteraction) getParentFragment();
        } else if (context instanceof IDialogInteraction) {
            dialogInteraction = (IDialogInteraction) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = App.from(getActivity()).getComponent();
        injectFragment(component);
        if (getPresenter() != null) getPresenter().onCreate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(getFragmentLayout(), container, false);
        // Bound before initViewsAndListeners so subclasses can use their @BindView fields there.
        ButterKnife.bind(this, layout);
        initViewsAndListeners();
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getPresenter() != null) getPresenter().onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getPresenter() != null) getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) getPresenter().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getPresenter() != null) getPresenter().onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dialogInteraction = null;
    }

    public UserSession getUserSession() {
        return component.getUserSession();
    }

    public abstract int getFragmentLayout();

    protected abstract void initViewsAndListeners();

    protected abstract void injectFragment(AppComponent appComponent);

    protected abstract BasePresenter getPresenter();
}
