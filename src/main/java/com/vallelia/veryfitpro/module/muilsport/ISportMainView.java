package com.vallelia.veryfitpro.module.muilsport;

import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.SportMainData;

/**
 * The totals of one sport type.
 */
public interface ISportMainView extends IBaseView {

    void getSportMainData(SportMainData data);
}
