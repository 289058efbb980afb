/*
 * Base view plus a Fragment swap with an optional back-stack flag.
 */
package dt.chauffeurman.view;

import androidx.fragment.app.Fragment;

public interface IOrderProcessView extends IBaseView {
    void replaceFragment(Fragment view, boolean addToBackStack);


}
