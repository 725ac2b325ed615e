/*
 * Lists every recorded session from the home screen's time line and opens a session's detail
 * screen when its row is tapped. The list and the adapter share one list. onVisiable refills that
 * list from MainFragment.timeLineItems and then notifies the adapter.
 */
package com.vallelia.veryfitpro.module.detail;

import android.widget.ListView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.module.home.MainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail tab: the SpO2 chart and every recorded session, each opening its detail screen.
 */
public class DetailFragment extends BaseFragment {

    private final List<Object> records = new ArrayList<>();
    /**
     * The adapter is given the same list instance that onVisiable refills, so clearing and
     * re-adding in place, followed by a notify, updates the rows.
     */
    private final MainFragment.TimeLineAdapter adapter = new MainFragment.TimeLineAdapter(records);

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initData() {
        ListView list = mRootView.findViewById(R.id.lv_records);
        list.setAdapter(adapter);
        // The tapped position indexes records directly, which holds because the adapter shows that
        // same list.
        list.setOnItemClickListener((parent, view, position, id) -> MainFragment.openRecord(getActivity(), records.get(position)));
    }

    @Override
    protected void onVisiable() {
        records.clear();
        records.addAll(MainFragment.timeLineItems());
        adapter.notifyDataSetChanged();
    }
}
