/*
 * Abstract holder that keeps a given view reference for subclasses to use.
 */
package dt.chauffeurman.di.common;

import dt.chauffeurman.view.IBaseView;

public abstract class BaseModule {

    protected IBaseView mIView;

    public BaseModule(IBaseView mIView) {
        this.mIView = mIView;
    }
}
