/*
 * The title bar's right action parses the field, saves a weight in the open range 0 to 500, and
 * closes. Any other input resets the action's animation and shows an error toast.
 */
package com.vallelia.veryfitpro.module.weight;

import android.widget.EditText;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.data.database.presenter.app.ProWeightDataPresenter;

/**
 * A weight (kg) entered by hand.
 */
public class WeightAddActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_weight_add;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(1).setTitle(R.string.weight_add).setRightAnimation(v -> {
            try {
                float weight = Float.parseFloat(((EditText) findViewById(R.id.et_weight)).getText().toString());
                // Example: "72.5" is saved; "0", "500", "abc" and an empty field are rejected, the
                // last two through NumberFormatException. "NaN" fails both comparisons and is
                // rejected too.
                if (weight > 0 && weight < 500) {
                    // An empty device string marks a hand entry, unlike scale readings, which
                    // carry the scale's MAC.
                    ProWeightDataPresenter.add(weight, "");
                    showToast(R.string.set_success);
                    finish();
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
            // Stops the animation started by the tap, since the screen stays open after a
            // rejection.
            commonTitleBarHelper.closeAnimation();
            showToast(R.string.weight_invalid);
        }, true, true);
    }
}
