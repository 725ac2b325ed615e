/*
 * Lets the user pick a year of birth on a ruler and saves it as the set-up moves to another page.
 * initData finds the ruler, so it has to run before onVisiable. onVisiable loads the stored year
 * onto the ruler. Either button then saves the picked year into the pending user info and asks for
 * page 0 (back) or page 2 (forward).
 */
package com.vallelia.veryfitpro.module.bind.personinfo;


import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.customview.RulerView;

/**
 * Set-up page 1: the year of birth.
 */
public class PersonAgeFragment extends PersonBaseFragment {

    private RulerView ruler;

    public PersonAgeFragment() {
    }

    public PersonAgeFragment(OnPagerChangedListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_person_info_age;
    }

    @Override
    public void initData() {
        ruler = mRootView.findViewById(R.id.person_info_year);
        ruler.initData("", "", TimeUtil.getYear() - 5, 1920, 10, 10);
        mRootView.findViewById(R.id.person_age_previous).setOnClickListener(v -> save(0));
        mRootView.findViewById(R.id.person_age_next).setOnClickListener(v -> save(2));
    }

    @Override
    protected void onVisiable() {
        UserInfo info = LocalDataManager.getUserInfo();
        // With no stored info, or a year of 0 or less, the ruler starts at 1990.
        ruler.setData(info != null && info.year > 0 ? info.year : 1990);
    }

    private void save(int page) {
        UserInfo info = LocalDataManager.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        // Only the year is picked here, so month and day are pinned to the first of January.
        info.year = ruler.getCenterData();
        info.month = 1;
        info.day = 1;
        BleSdkWrapper.setUserInfoPending(info);
        setPagerIndex(page);
    }
}
