package com.vallelia.veryfitpro.module.detail;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseFragment;

/**
 * The detail tab.
 */
public class DetailFragment extends BaseFragment {

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_detail;
    }
}
