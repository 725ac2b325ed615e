/*
 * Lets the user pick a sex during device binding. A radio group keeps the choice in the gender
 * field. Tapping the bottom bar sends that value to the band as a pending user-info update, saves
 * it locally and moves the pager to page 1. Each time the page is shown, the radio group is preset
 * from the stored user bean.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.module.me.MineInfoHelper;

public class PersonSexFragment extends PersonBaseFragment implements View.OnClickListener {

    @Bind(R.id.sex_bottom_ll)
    RelativeLayout sexBottomLl;
    @Bind(R.id.person_sex_boy)
    RadioButton personSexBoy;
    @Bind(R.id.person_sex_girl)
    RadioButton personSexGirl;
    @Bind(R.id.person_sex_rg)
    RadioGroup personSexRg;

    /**
     * Gender on the device side, as set by the radio listener: 0 for boy, 1 for girl. It starts at
     * 0, so if the checked button never changes while the listener is set, onClick sends 0.
     */
    private int gender;
    @Bind(R.id.root_personinfo_sex)
    RelativeLayout rootPersoninfoSex;

    public PersonSexFragment() {
    }


    public PersonSexFragment(OnPagerChangedListener onPagerChangedListener) {
        super(onPagerChangedListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_person_info_sex;
    }

    @Override
    public void initData() {
        initEvent();

    }


    /**
     * Dereferences the bound bar and radio group, so it must run after the views are bound;
     * initData calls it.
     */
    protected void initEvent() {
        sexBottomLl.setOnClickListener(this);
        personSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two buttons leaves gender as it was.
                switch (checkedId) {
                    case R.id.person_sex_boy:
                        gender = 0;
                        break;
                    case R.id.person_sex_girl:
                        gender = 1;
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_bottom_ll:
                // A fresh UserInfo carries only the gender, and its other fields keep their
                // defaults in the pending update.
                UserInfo userInfo = new UserInfo();
                userInfo.gender = gender;
                BleSdkWrapper.setUserInfoPending(userInfo);
                MineInfoHelper.saveSex(gender);
                setPagerIndex(1);

                break;
        }
    }


    @Override
    protected void onVisiable() {
        super.onVisiable();
        // The stored gender is 1 for male and 2 for female: any value but 2 checks boy.
        if (MineInfoHelper.getCurrentUserBean().gender != 2) {
            personSexBoy.setChecked(true);
        } else {
            personSexGirl.setChecked(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
