/*
 * Robolectric tests of body weight with a simulated scale: finding and binding the scale and
 * storing a weighing, adding a weight by hand, and binding and unbinding the scale from the Me
 * page. Before each test the watch is reset, the sync presenter's resources are closed, the scale
 * is switched on under a name and address, a watch is bound, and the home screen is opened.
 * Binding stores the scale's address and name in the preferences, which the asserts read back.
 */
package com.vallelia.veryfitpro.module.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.data.database.presenter.app.ProWeightDataPresenter;
import com.yolanda.health.qnblesdk.out.SimulatedScale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeightTest {

    /**
     * The address the simulated scale advertises; binding must store exactly this.
     */
    private static final String MAC = "C8:B2:1E:00:00:01";
    private AppDriver driver;

    @Before
    public void setUp() {
        SimulatedWatch.reset();
        DeviceSynchPresenter.getInstance().closeResouce();
        // The scale is switched on before home opens, so a scan started during a test finds it.
        SimulatedScale.switchOn("QN-Scale", MAC);
        AppDriver.bindWatch();
        driver = AppDriver.home();
    }

    private Activity weightFromMenu() {
        driver.tap("rb_tab_run");
        return driver.tap("iv_weight_blood");
    }

    @Test
    public void theScaleIsFoundAndBoundAndAWeighingIsStoredAndShown() {
        assertTrue(weightFromMenu() instanceof WeightControlActivity);
        driver.tap("btn_bind_scale");
        driver.run(Duration.ofSeconds(1));
        ListView scales = driver.current().findViewById(R.id.lv_scale);
        // A row in the scale list is the name, three spaces, then the address.
        assertEquals("QN-Scale   " + MAC, scales.getAdapter().getItem(0));
        scales.performItemClick(null, 0, 0);
        assertTrue(driver.run(Duration.ofSeconds(1)) instanceof BalanceDataActivity);
        // Binding stores the address under QN_BLE_DEVICE and the name under BALANCE_DEVICE.
        assertEquals(MAC, SPUtils.get("QN_BLE_DEVICE", ""));
        assertEquals("QN-Scale", SPUtils.get("BALANCE_DEVICE", ""));

        driver.run(Duration.ofSeconds(1));
        assertTrue(driver.text().contains(driver.current().getString(R.string.scale_step_on)));
        // A weighing from the scale is stored and shown with its unit.
        SimulatedScale.weigh(68.4);
        driver.run(Duration.ofMillis(500));
        assertEquals(68.4f, ProWeightDataPresenter.getAll().get(0).getWeight(), 0.01f);
        assertTrue(driver.text().contains("68.4 kg"));
    }

    @Test
    public void aWeightIsAddedByHand() {
        weightFromMenu();
        Activity add = driver.tap("btn_add_weight");
        ((EditText) add.findViewById(R.id.et_weight)).setText("abc");
        // Text that is not a number is refused with the weight_invalid toast, and the screen stays
        // open.
        driver.tap("layout_right");
        assertEquals(add.getString(R.string.weight_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_weight)).setText("70.5");
        driver.tap("layout_right");
        assertTrue(driver.current() instanceof WeightControlActivity);
        assertTrue(driver.text().contains("70.5 kg"));
    }

    @Test
    public void theScaleIsBoundAndUnboundFromTheMePage() {
        Activity main = driver.current();
        driver.tap("rb_tab_user");
        driver.tap("il_weight");
        driver.run(Duration.ofSeconds(1));
        ((ListView) driver.current().findViewById(R.id.lv_scale)).performItemClick(null, 0, 0);
        driver.run(Duration.ofSeconds(1));
        assertEquals(main, driver.current());
        assertTrue(driver.text().contains(main.getString(R.string.yunkangbao_balance)));

        // With a scale bound, the same entry opens the unbind screen instead of the search.
        assertTrue(driver.tap("il_weight") instanceof BalanceUnbindActivity);
        driver.tap("btn_unbind_scale");
        assertEquals(main, driver.current());
        // Unbinding leaves the stored address empty and the page shows that no scale is bound.
        assertEquals("", SPUtils.get("QN_BLE_DEVICE", ""));
        assertTrue(driver.text().contains(main.getString(R.string.none_bind_balance)));
    }
}
