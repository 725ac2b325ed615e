/*
 * Shows the sport list from DeviceMorePresenter in a grid, each cell with its name and
 * selected-state image. A tap starts SportRunningActivity with that sport's id and closes the
 * picker, so backing out of the session does not return here.
 */
package com.vallelia.veryfitpro.module.muilsport;

import android.widget.GridView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.adapter.LuAdapter;
import com.vallelia.veryfitpro.common.adapter.ViewHolder;
import com.vallelia.veryfitpro.module.device.more.DeviceMorePresenter;
import com.vallelia.veryfitpro.module.device.more.SportModelData;

import java.util.List;

/**
 * The sports to choose from; the chosen one starts a session.
 */
public class SportTypeActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sport_type;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.menu_sports);
        // The same list feeds both the adapter and the click handler, so a grid position indexes
        // the tapped sport directly.
        List<SportModelData> sports = new DeviceMorePresenter().getSportDataLists(getResources());
        GridView grid = findViewById(R.id.gv_sport_type);
        grid.setAdapter(new LuAdapter<SportModelData>(this, sports, R.layout.sport_model_add_item) {
            @Override
            public void convert(ViewHolder holder, SportModelData sport) {
                holder.setString(R.id.add_tv, sport.getName());
                // The cell shows the sport's selected image (getSelImageId) as its background.
                holder.setBackgroundResource(R.id.add_iv, sport.getSelImageId());
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            SportRunningActivity.startActivity(this, sports.get(position).getId());
            // Finishing here removes the picker from the back stack once a session starts.
            finish();
        });
    }
}
