/*
 * Asks for body weight during binding, in kg or lbs depending on the weight unit from
 * BleSdkWrapper. The ruler is set up from the matching saved preference when the page initialises
 * and again each time it becomes visible. Either button saves the chosen value to preferences and
 * into a UserInfo. Only the next button sends that info to the band as pending and goes to page 4,
 * while previous goes to page 2.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.customview.RulerView;
import com.vallelia.veryfitpro.util.UnitFormat;

public class PersonWeightFragment extends PersonBaseFragment implements View.OnClickListener {

    @Bind(R.id.weight_rl_back)
    RelativeLayout weightRlBack;
    @Bind(R.id.person_info_weight)
    RulerView personInfoWeight;
    @Bind(R.id.person_weight_previous)
    RelativeLayout personWeightPrevious;
    @Bind(R.id.person_weight_next)
    RelativeLayout personWeightNext;

    private static final int MAX_KG = 205;
    private static final int MAX_LB = 455;
    private static final int MIN_KG = 25;
    private static final int MIN_LB = 55;
    private boolean isPrepared = false;
    private int unitType = -1;
    /**
     * Weight in the current unit; -1 until a preference or the ruler supplies one.
     */
    private int weight = -1;


    public PersonWeightFragment() {
    }

    public PersonWeightFragment(OnPagerChangedListener onPagerChangedListener) {
        super(onPagerChangedListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_person_info_weight;
    }

    @Override
    public void initData() {
        personWeightPrevious.setOnClickListener(this);
        personWeightNext.setOnClickListener(this);
        switchUnitType();
    }

    @Override
    protected void onVisiable() {
        super.onVisiable();
        switchUnitType();
    }

    /**
     * Unit 1 is kg and 2 is lbs. For any other value, neither the ruler nor weight is changed.
     */
    private void switchUnitType() {
        unitType = BleSdkWrapper.getWeightUnit();
        if (unitType == 1) {
            weight = AppSharedPreferencesUtils.getInstance().getUserWeight();
        } else if (unitType == 2) {
            weight = AppSharedPreferencesUtils.getInstance().getUserWeightBritish();
        }

        if (unitType == 1) {//公制
            personInfoWeight.initData("kg", "", MAX_KG, MIN_KG, 10, 5);
            personInfoWeight.setData(weight);
        } else if (unitType == 2) {//英制
            personInfoWeight.initData("lbs", "", MAX_LB, MIN_LB, 10, 5);
            personInfoWeight.setData(weight);
        }

    }


    @Override
    public void onClick(View v) {
        int weightData = personInfoWeight.getCenterData();
        UserInfo userInfo = LocalDataManager.getUserInfo();
        // Starting from the stored UserInfo keeps its other fields in the pending update; a new
        // one is created only when nothing is stored.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (unitType == 1) {
            weight = weightData;
            AppSharedPreferencesUtils.getInstance().setUserWeight(weight);
            userInfo.weight = weight;
        } else if (unitType == 2) {
            weight = weightData;
            AppSharedPreferencesUtils.getInstance().setUserWeightBritish(weight);
            // UserInfo.weight holds kg here, as in the metric branch. The int cast drops the
            // fraction, so a converted 68.9 becomes 68.
            userInfo.weight = (int) UnitFormat.lb2kg(weight);
        }
        switch (v.getId()) {
            case R.id.person_weight_next:
                setPagerIndex(4);
                BleSdkWrapper.setUserInfoPending(userInfo);
                break;
            case R.id.person_weight_previous:
                setPagerIndex(2);
                break;
        }
    }
}
