/*
 * Lists the weighings and links to manual entry and to scale binding. The list is rebuilt in
 * onResume, so entries added on those screens appear on return.
 */
package com.vallelia.veryfitpro.module.weight;

import android.content.Intent;
import android.widget.ListView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Weight without a scale: the weighings, adding one by hand, and binding a scale.
 */
public class WeightControlActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_weight_control;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.menu_weight);
        findViewById(R.id.btn_add_weight).setOnClickListener(v -> startActivity(WeightAddActivity.class));
        // The extra is not "MyselfFragment", so after a successful bind BalanceSearchActivity goes
        // on to the weighing screen.
        findViewById(R.id.btn_bind_scale).setOnClickListener(v ->
                startActivity(new Intent(this, BalanceSearchActivity.class).putExtra("enterActivity", "WeightControlActivity")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume rather than once in initData.
        WeightListHelper.show(this, (ListView) findViewById(R.id.lv_weight));
    }
}
