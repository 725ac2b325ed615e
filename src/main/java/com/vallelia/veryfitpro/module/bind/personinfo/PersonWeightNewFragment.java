/*
 * Lets the user set a body weight and its unit during setup, using a wheel for kg, lb or st and a
 * ruler for the value. The wheel listener and onResume both set up the ruler for the chosen unit.
 * The unit code is kept in SPUtils under WEIGHT_UNIT: 1 for kg, 2 for lb, 3 for st. onClick reads
 * that code back. When either navigation button is pressed, the ruler value is converted to all
 * three units and saved to shared preferences. It is also queued to the device as pending units
 * and user info, and then the pager moves back or forward.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;

import android.view.View;
import android.widget.RelativeLayout;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.customview.BaseRulerNewView;
import com.vallelia.veryfitpro.customview.RulerView;
import com.vallelia.veryfitpro.customview.WheelView;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.UnitFormat;

import java.util.Arrays;
import java.util.List;

public class PersonWeightNewFragment extends PersonBaseFragment implements View.OnClickListener {
    RulerView personInfoWeight;
    WheelView wvUnit;
    BaseRulerNewView brWeight;
    /**
     * Unit code read from WEIGHT_UNIT: 1 kg, 2 lb, 3 st. It stays -1 until onResume or a click
     * reads it.
     */
    private int unitType = -1;
    /**
     * Last known weight in each unit. All three are loaded per gender in setWeightDate and
     * rewritten together in onClick, so they describe the same weight.
     */
    private int weightKg;
    private int weightLb;
    private int weightSt;
    /**
     * Ruler reading from the last click, in whichever unit was active then; -1 before any click.
     */
    private int weight = -1;
    RelativeLayout personWeightPrevious;
    RelativeLayout personWeightNext;
    RelativeLayout weightRlBack;
    private List<String> datas;
    private String[] formats;
    private int index;

    private AppSharedPreferencesUtils share = AppSharedPreferencesUtils.getInstance();

    public PersonWeightNewFragment(OnPagerChangedListener listener) {
        super(listener);
    }

    public PersonWeightNewFragment() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_person_info_weight_new;
    }

    @Override
    public void initData() {

        // formats and the wheel items come from the same array, and only formats[0] is ever passed
        // to the ruler, whose label follows its isLb / isWeightSt flags.
        String[] units = getResources().getStringArray(R.array.units2);
        formats = getResources().getStringArray(R.array.units2);
        datas = Arrays.asList(units);
        wvUnit.setItems(datas);
        personWeightPrevious.setOnClickListener(this);
        personWeightNext.setOnClickListener(this);

        wvUnit.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                DebugLog.d("item:" + item + ",selectedIndex:" + selectedIndex);

                // Wheel index 1 is lb, 2 is kg and 3 is st, and index 0 changes nothing. Each
                // branch stores the matching WEIGHT_UNIT code, so onClick converts using the unit
                // the user last picked.
                if (selectedIndex == 1) {
                    // lb
                    brWeight.initData(new String[]{formats[0]}, 452, 35, 5, 10, 1);
                    // The ruler is given the offset from the base passed as the second initData
                    // argument, not the weight itself. For example, a stored 150 lb is passed as
                    // 150 - 35 = 115. The base in setData must match the one in initData, or the
                    // ruler shows a shifted value.
                    brWeight.setData(weightLb - 35);
                    SPUtils.put("WEIGHT_UNIT", 2);
                    brWeight.isWeightSt = false;
                    // Both flags are set in every branch, so a flag left over from the previous
                    // unit never stays on.
                    brWeight.isLb = true;
                } else if (selectedIndex == 2) {
                    // kg
                    SPUtils.put("WEIGHT_UNIT", 1);
                    brWeight.initData(new String[]{formats[0]}, 205, 15, 5, 10, 1);
                    brWeight.setData(weightKg - 15);
                    brWeight.isLb = false;
                    brWeight.isWeightSt = false;
                } else if (selectedIndex == 3) {
                    // st
                    brWeight.initData(new String[]{formats[0]}, 32, 3, 5, 10, 1);
                    brWeight.setData(weightSt - 3);
                    SPUtils.put("WEIGHT_UNIT", 3);
                    brWeight.isWeightSt = true;
                    brWeight.isLb = false;
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this page shows the values saved by the last
        // click.
        setWeightDate();
    }

    private void setWeightDate() {
        // The gender in the stored user info selects which per-gender weight values are read back.
        UserInfo userInfo = LocalDataManager.getUserInfo();
        // Defaults to kg (1) when no unit has been saved yet.
        unitType = (int) SPUtils.get("WEIGHT_UNIT", 1);
        DebugLog.d("unitType: ===> " + unitType);
        weightKg = share.getUserWeight(userInfo.gender);
        weightLb = share.getUserWeightBritish(userInfo.gender);
        weightSt = share.getUserWeightST(userInfo.gender);


        // Each branch sets up the ruler with the same base and range as the matching wheel branch
        // in initData and then sets the wheel selection. A unit code outside 1..3 leaves both
        // untouched.
        if (unitType == 1) {
            // kg
            brWeight.initData(new String[]{formats[0]}, 205, 15, 5, 10, 1);
            brWeight.setData(weightKg - 15);
            brWeight.isLb = false;
            brWeight.isWeightSt = false;
            wvUnit.setSeletion(1);
        } else if (unitType == 2) {
            // lb
            brWeight.initData(new String[]{formats[0]}, 452, 35, 5, 10, 1);
            brWeight.setData(weightLb - 35);
            brWeight.isLb = true;
            brWeight.isWeightSt = false;
            wvUnit.setSeletion(0);

        } else if (unitType == 3) {
            // st
            brWeight.initData(new String[]{formats[0]}, 32, 3, 5, 10, 1);
            brWeight.setData(weightSt - 3);
            brWeight.isLb = false;
            brWeight.isWeightSt = true;
            wvUnit.setSeletion(2);
        }
    }


    @Override
    public void onClick(View view) {
        // The reading is the sum of the two values the ruler returns, in the unit currently shown.
        int[] data = brWeight.getData();
        // This is re-read rather than taken from the field, because the wheel listener writes the
        // new unit to SPUtils without updating unitType.
        unitType = (int) SPUtils.get("WEIGHT_UNIT", 1);
        weight = data[0] + data[1];
        DebugLog.d("weight=" + weight + ",unitType:" + unitType);

        Units units = LocalDataManager.getUnits();
        UserInfo userInfo = LocalDataManager.getUserInfo();
        // In every branch userInfo.weight is set in kilograms, while units.weight records the
        // chosen unit code.
        if (unitType == 1) {
            userInfo.weight = weight;
            units.weight = 1;

            weightKg = weight;
            share.setUserWeight(weightKg);
            // The other two units are derived from the entered one and saved. The (int) casts drop
            // any fraction, so 70.9 becomes 70.
            weightLb = (int) UnitFormat.kg2lb(weight);
            share.setUserWeightBritish(weightLb);
            weightSt = UnitFormat.kg2st(weight);
            share.setUserWeightST(weightSt);
        } else if (unitType == 2) {
            userInfo.weight = (int) UnitFormat.lb2kg(weight);
            units.weight = 2;

            weightLb = weight;
            share.setUserWeightBritish(weightLb);
            weightKg = (int) UnitFormat.lb2kg(weight);
            share.setUserWeight(weightKg);
            weightSt = UnitFormat.lb2st(weight);
            share.setUserWeightST(weightSt);

        } else if (unitType == 3) {
            userInfo.weight = UnitFormat.st2kg(weight);
            units.weight = 3;

            weightSt = weight;
            share.setUserWeightST(weightSt);
            weightKg = UnitFormat.st2kg(weight);
            share.setUserWeight(weightKg);
            weightLb = UnitFormat.st2lb(weight);
            share.setUserWeightBritish(weightLb);
        }

        // Both updates are only queued as pending here. This runs for the previous button as well
        // as the next one, so going back also keeps the entry.
        BLEManager.setUnitPending(units);
        BleSdkWrapper.setUserInfoPending(userInfo);

        // Navigation happens only after the values are saved and queued: the next button goes to
        // page 4, the previous button to page 2.
        switch (view.getId()) {
            case R.id.person_weight_next:
                setPagerIndex(4);
                DebugLog.d("weight=" + weight + ",unitType:" + unitType);
                break;
            case R.id.person_weight_previous:
                setPagerIndex(2);
                break;
        }
    }

}
