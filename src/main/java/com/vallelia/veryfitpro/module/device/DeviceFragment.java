package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseFragment;

/**
 * The device tab.
 */
public class DeviceFragment extends BaseFragment {

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_device;
    }
}
