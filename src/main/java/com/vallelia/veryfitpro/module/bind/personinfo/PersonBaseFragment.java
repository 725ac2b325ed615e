/*
 * Base for set-up pages, holding the listener that switches pages. A page calls setPagerIndex
 * after saving its value.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;

import com.vallelia.veryfitpro.base.BaseFragment;

/**
 * A page of the set-up after binding.
 */
public abstract class PersonBaseFragment extends BaseFragment {

    private OnPagerChangedListener onPagerChangedListener;

    public PersonBaseFragment() {
    }

    public PersonBaseFragment(OnPagerChangedListener onPagerChangedListener) {
        this.onPagerChangedListener = onPagerChangedListener;
    }

    /**
     * Fragments built with the no-arg constructor have no listener, so the hosting activity is
     * adopted when it implements the interface; otherwise the request is dropped.
     */
    protected void setPagerIndex(int index) {
        if (onPagerChangedListener == null && getActivity() instanceof OnPagerChangedListener) {
            onPagerChangedListener = (OnPagerChangedListener) getActivity();
        }
        if (onPagerChangedListener != null) {
            onPagerChangedListener.onPagerChanged(index);
        }
    }
}
