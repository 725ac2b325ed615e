package com.vallelia.veryfitpro.module.device.more;

import android.content.res.Resources;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.module.home.TimeLineDataHelper;
import com.vallelia.veryfitpro.util.LanguageUtil;

import java.util.ArrayList;

/**
 * The watch's language and the sport modes it shows.
 */
public class DeviceMorePresenter {

    /**
     * The watch's units with the language of list position `position`; with followSystemFirst
     * position 0 is the phone's language and position p is code p.
     */
    public Units setLanguageUnit(boolean followSystemFirst, int position, String langName) {
        Units units = BleSdkWrapper.getUnits();
        int code = followSystemFirst ? position : position + 1;
        units.language = code == 0 ? LanguageUtil.getLanguageCode() : code;
        return units;
    }

    /**
     * Every sport mode, those the watch shows first in its order; without a stored choice the
     * first ones the watch can show.
     */
    public ArrayList<SportModelData> getSportDataLists(Resources res) {
        int[] codes = res.getIntArray(R.array.sport_type_codes);
        String[] names = res.getStringArray(R.array.sport_type_names);
        ArrayList<SportModelData> shown = new ArrayList<>();
        ArrayList<SportModelData> others = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            others.add(new SportModelData(codes[i], names[i], TimeLineDataHelper.getTimeLineImageBySportType(codes[i], true),
                    TimeLineDataHelper.getTimeLineImageBySportType(codes[i], false), false));
        }
        SportModeSort sort = LocalDataManager.getSportModeSort();
        boolean[] quick = LocalDataManager.getQuickSportMode();
        if (sort != null && sort.items != null) {
            for (SportModeSort.SportModeSortItem item : sort.items) {
                for (SportModelData data : others) {
                    if (data.getId() == item.type) {
                        shown.add(data);
                    }
                }
            }
        } else {
            SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
            int count = info == null || info.sport_show_num == 0 ? 8 : info.sport_show_num;
            for (int i = 0; i < others.size(); i++) {
                if (quick != null ? i < quick.length && quick[i] : i < count) {
                    shown.add(others.get(i));
                }
            }
        }
        others.removeAll(shown);
        for (SportModelData data : shown) {
            data.setIsChecked(true);
        }
        shown.addAll(others);
        return shown;
    }

    /**
     * Whether each sport mode, in the order of the sport type list, is shown.
     */
    public boolean[] getSportModeSelectBool(ArrayList<SportModelData> list, Resources res) {
        int[] codes = res.getIntArray(R.array.sport_type_codes);
        boolean[] selected = new boolean[codes.length];
        for (SportModelData data : list) {
            for (int i = 0; i < codes.length; i++) {
                selected[i] |= data.isChecked() && codes[i] == data.getId();
            }
        }
        return selected;
    }
}
