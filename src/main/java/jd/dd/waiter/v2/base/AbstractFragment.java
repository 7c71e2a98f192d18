package jd.dd.waiter.v2.base;

/**
 * Base of the v2 screens with a presenter: on attach, after the arguments are read, the presenter
 * is bound and then follows this fragment's lifecycle.
 */
public abstract class AbstractFragment<P extends IPresenter> extends AbstractViewFragment {
    protected P mPresenter;

    /**
     * Binds the presenter and lets it observe this fragment. Subclasses that prepare what
     * bindPresenter needs do so before calling super.
     */
    @Override
    protected void attach() {
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
    }

    protected abstract P bindPresenter();
}
