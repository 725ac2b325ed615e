/*
 * Lets the user pick a height in centimetres on a ruler and saves it as the set-up moves to
 * another page. initData finds the ruler, so it must run before onVisiable fills it from the
 * stored user info. Each button writes the centre value into the pending user info and then asks
 * for page 1 (back) or page 3 (forward).
 */
package com.vallelia.veryfitpro.module.bind.personinfo;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.customview.RulerView;

/**
 * Set-up page 2: the height in cm.
 */
public class PersonHeightFragment extends PersonBaseFragment {

    private RulerView ruler;

    public PersonHeightFragment() {
    }

    public PersonHeightFragment(OnPagerChangedListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_person_info_height;
    }

    @Override
    public void initData() {
        ruler = mRootView.findViewById(R.id.person_info_height);
        ruler.initData(getString(R.string.unit_cm), "", 250, 80, 10, 10);
        mRootView.findViewById(R.id.person_height_previous).setOnClickListener(v -> save(1));
        mRootView.findViewById(R.id.person_height_next).setOnClickListener(v -> save(3));
    }

    @Override
    protected void onVisiable() {
        UserInfo info = LocalDataManager.getUserInfo();
        // When there is no stored info, or the stored height is 0 or less, the ruler starts at
        // 170.
        ruler.setData(info != null && info.height > 0 ? info.height : 170);
    }

    private void save(int page) {
        UserInfo info = LocalDataManager.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        // Only height is overwritten; the other fields of the stored info are carried into the
        // pending copy as they were.
        info.height = ruler.getCenterData();
        BleSdkWrapper.setUserInfoPending(info);
        setPagerIndex(page);
    }
}
