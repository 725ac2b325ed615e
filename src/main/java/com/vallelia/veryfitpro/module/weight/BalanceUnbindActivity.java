/*
 * Shows the bound scale's name and MAC from SP, and on unbind overwrites both keys with empty
 * strings and closes.
 */
package com.vallelia.veryfitpro.module.weight;

import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * The bound scale, and unbinding it.
 */
public class BalanceUnbindActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_balance_unbind;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.yunkangbao_balance);
        ((TextView) findViewById(R.id.tv_scale_name)).setText(SPUtils.get("BALANCE_DEVICE", "") + "   " + SPUtils.get("QN_BLE_DEVICE", ""));
        findViewById(R.id.btn_unbind_scale).setOnClickListener(v -> {
            // Both keys are cleared together, so this screen and BalanceDataActivity's MAC match
            // never see half a binding.
            SPUtils.put("QN_BLE_DEVICE", "");
            SPUtils.put("BALANCE_DEVICE", "");
            finish();
        });
    }
}
