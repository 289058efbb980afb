package dt.chauffeurman.fragments;

/**
 * Base for the dialogs in the fragments package that are backed by a presenter: the dialog
 * package's base, with the layout hook named getLayout() as these dialogs name it.
 */
public abstract class BaseDialogFragment extends dt.chauffeurman.dialog.BaseDialogFragment {

    @Override
    public int getFragmentLayout() {
        return getLayout();
    }

    public abstract int getLayout();
}
