package com.vallelia.veryfitpro.module.bind.personinfo;

import androidx.fragment.app.Fragment;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;

/**
 * The set-up after binding a watch, a page at a time: sex, birth year, height, weight, goals. The
 * goals page ends it into the home screen (jumpNext).
 */
public class PersonInfoActivity extends BaseActivity implements OnPagerChangedListener {

    private Fragment[] pages;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initData() {
        pages = new Fragment[]{new PersonSexFragment(this), new PersonAgeFragment(this), new PersonHeightFragment(this),
                new PersonWeightNewFragment(this), new PersonTargetFragment(this)};
        onPagerChanged(0);
    }

    @Override
    public void onPagerChanged(int index) {
        if (index >= 0 && index < pages.length) {
            getSupportFragmentManager().beginTransaction().replace(R.id.person_info_content, pages[index]).commitAllowingStateLoss();
        }
    }

    /**
     * The set-up is done: the home screen, refreshed for the new watch.
     */
    public void jumpNext() {
        MainActivity.startActivityAndRefresh(this);
        finish();
    }
}
