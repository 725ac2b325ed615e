/*
 * Holds a presenter's view through a weak reference, set by attachView and cleared by detachView,
 * so the presenter does not by itself keep a finished screen alive.
 */
package com.vallelia.veryfitpro.base;

import java.lang.ref.WeakReference;

/**
 * A presenter holds its view weakly, between attachView and detachView.
 */
public class BasePresenter<V> {

    protected WeakReference<V> mWeak;

    public void attachView(V view) {
        mWeak = new WeakReference<>(view);
    }

    public void detachView() {
        if (mWeak != null) {
            mWeak.clear();
            mWeak = null;
        }
    }

    public boolean isAttachView() {
        // Returns false after detachView and also after the view has been garbage collected
        // without a detach.
        return mWeak != null && mWeak.get() != null;
    }

    public V getView() {
        return mWeak == null ? null : mWeak.get();
    }
}
