package com.vallelia.veryfitpro.module.muilsport;

import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.SportRunHistoryBean;

/**
 * A recorded session's detail screen.
 */
public interface ISportRunHistoryView extends IBaseView {

    void getRunHistoryDetail(SportRunHistoryBean bean);

    /**
     * Minutes in each heart-rate zone: warm-up, aerobic, anaerobic, fat burn, limit.
     */
    void getSportTypeTime(int[] sportModeTimes);
}
