/*
 * Shows a merged, newest-first list of recorded sessions and swims; the user can open a record or
 * pull down to sync the watch. The list reloads when the page becomes visible with the cache's
 * refresh flag set, and again when a sync ends. A sync runs the bind, Bluetooth, permission,
 * location and connection checks in that order. A check that ends the attempt resets the pull-down
 * header, except where it hands off to the Bluetooth prompt or a permission request.
 */
package com.vallelia.veryfitpro.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.id.app.comm.lib.utils.AppUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.TimeLineRunData;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.customview.RefreshRelativeLayout;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimming;
import com.vallelia.veryfitpro.module.muilsport.SportDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the time line of the exercise sessions and swims, newest first. Pulling it down
 * syncs the watch (after Bluetooth, and the permission it needs, request 30).
 */
public class MainFragment extends BaseFragment {

    /**
     * Passed with the permission request; the success and fail callbacks receive it back but do
     * not read it.
     */
    public static final int REQUEST_LOCATION = 30;

    public RefreshRelativeLayout refreshRelativeLayout;
    private ListView listView;
    private TextView emptyView;
    /**
     * Shared by reference with the adapter, so loadTimeLine refills this same list and then
     * notifies the adapter; replacing the list object would leave the adapter showing the old one.
     */
    private final List<Object> items = new ArrayList<>();
    private final TimeLineAdapter adapter = new TimeLineAdapter(items);

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {
        refreshRelativeLayout = mRootView.findViewById(R.id.refresh_layout);
        listView = mRootView.findViewById(R.id.lv_timeline);
        emptyView = mRootView.findViewById(R.id.tv_timeline_empty);
        listView.setAdapter(adapter);
        // No header view is added here, so position matches an index in items.
        listView.setOnItemClickListener((parent, view, position, id) -> openRecord(getActivity(), items.get(position)));
        refreshRelativeLayout.setOnRefreshListener(new RefreshRelativeLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synch();
            }
        });
    }

    @Override
    protected void onVisiable() {
        // loadTimeLine clears this flag, so later visits do not reload until something sets it
        // again.
        if (CacheHelper.getInstance().isNeedRefreshTimeLineData()) {
            loadTimeLine();
        }
    }

    @Override
    protected void handleMessage(BaseMessage message) {
        // A finished sync both closes the pull-down header and reloads the list, so newly synced
        // records show.
        if (message.getType() == DeviceSynchPresenter.SYNC_END) {
            refreshRelativeLayout.resetTopView();
            loadTimeLine();
        }
    }

    /**
     * Back to the time line's newest entry.
     */
    public void choiceSport() {
        loadTimeLine();
        listView.setSelection(0);
    }

    /**
     * Syncs the bound watch: Bluetooth must be on (else the user is asked, request 101), then the
     * permission and location checks.
     */
    public void synch() {
        // With no bound watch there is nothing to sync, so the header is reset at once.
        if (!BleSdkWrapper.isBind()) {
            refreshRelativeLayout.resetTopView();
            return;
        }
        if (!BleHelper.isBluetoothOpen()) {
            // Returns without resetting the header; what follows is left to the Bluetooth prompt's
            // result.
            BleHelper.openBLE(getActivity());
            return;
        }
        checkPermissionLocationGps();
    }

    /**
     * Scanning needs the Bluetooth permissions from Android 12, location before; then the sync.
     */
    public void checkPermissionLocationGps() {
        BaseActivity<?> activity = (BaseActivity<?>) getActivity();
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (!activity.checkSelfPermission(permissions)) {
            // The answer comes back through requestPermissionsSuccess, which runs this check
            // again, or through requestPermissionsFail, which resets the header.
            activity.requestPermissions(REQUEST_LOCATION, permissions);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !AppUtil.isFineGpsOpen(activity)) {
            showToast(R.string.open_gps_tips);
            refreshRelativeLayout.resetTopView();
        } else {
            startSynch();
        }
    }

    private void startSynch() {
        // Bound but not connected gives a toast and a reset header, not a reconnect attempt.
        if (!BleSdkWrapper.isConnected()) {
            showToast(R.string.disConnected);
            refreshRelativeLayout.resetTopView();
            return;
        }
        // The header stays pulled until handleMessage sees SYNC_END.
        DeviceSynchPresenter.getInstance().startSynch();
    }

    public void requestPermissionsSuccess(int requestCode) {
        // Running the whole check again, rather than syncing directly, also applies the
        // location-services test after a grant.
        checkPermissionLocationGps();
    }

    public void requestPermissionsFail(int requestCode) {
        refreshRelativeLayout.resetTopView();
    }

    private void loadTimeLine() {
        // The list is rebuilt from scratch, and the empty text shows only when there are neither
        // sessions nor swims.
        CacheHelper.getInstance().setNeedRefreshTimeLineData(false);
        items.clear();
        items.addAll(timeLineItems());
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * The recorded sessions and swims, newest first.
     */
    public static List<Object> timeLineItems() {
        // Merges two lists by walking one index into each, which keeps newest-first order only if
        // both lists already come newest first. Example: sessions at 10:00 and 8:00 and one swim
        // at 9:00 give the 10:00 session (the swim is not after it), then the swim (after 8:00),
        // then the 8:00 session.
        List<Object> items = new ArrayList<>();
        List<ProHealthActivity> activities = CacheHelper.getInstance().getAllActivity();
        List<ProHealthSwimming> swims = ProHealthDataManager.getAllSwimming();
        int a = 0;
        int s = 0;
        while (a < activities.size() || s < swims.size()) {
            // With equal dates after is false, so the session goes first; once the sessions run
            // out, all remaining swims follow.
            boolean takeSwim = a >= activities.size()
                    || (s < swims.size() && swims.get(s).getDate().after(activities.get(a).getDate()));
            // activities.get(a) is read for the session and again in the heart-rate argument
            // before a++ takes effect, so both refer to the same record; only then does a advance.
            items.add(takeSwim ? swims.get(s++) : new TimeLineRunData(activities.get(a),
                    SportDataHelper.resovleHeartRate(activities.get(a++).getHr_data_vlaue_json())));
        }
        return items;
    }

    /**
     * A record's detail screen: a swim's laps; a session with a track the phone recorded, with
     * its splits; one the watch recorded, on its time axis; other sessions without a map.
     */
    public static void openRecord(Activity activity, Object item) {
        // The item must be a ProHealthSwimming or a TimeLineRunData, as timeLineItems builds them;
        // anything else fails the cast below.
        if (item instanceof ProHealthSwimming) {
            activity.startActivity(new Intent(activity, SportSwimDetailActivity.class).putExtra("runData", (ProHealthSwimming) item));
            return;
        }
        ProHealthActivity data = ((TimeLineRunData) item).getSportData();
        // Sessions without a track go to the indoor screen, which takes the whole TimeLineRunData
        // with its heart rate; the two track screens get only the ProHealthActivity.
        if (!SportDataHelper.isTrackSport(data)) {
            activity.startActivity(new Intent(activity, RunInDoorActivity.class).putExtra("runData", (TimeLineRunData) item));
        } else if (data.getDataFrom() == 1) {
            SportDetailActivity.startActivity(activity, data);
        } else {
            TimeAxisSportActivity.startActivity(activity, data);
        }
    }

    /**
     * The time line's rows: type, start and a summary of each record.
     */
    public static class TimeLineAdapter extends BaseAdapter {

        private final List<Object> items;

        public TimeLineAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so after a reload the same id can point to another record.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row; both branches set all four views, so no icon or text from
            // an earlier record stays.
            View view = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.item_timeline, null);
            Object item = items.get(position);
            String[] amPm = VeryFitProApp.getApp().getResStrArray(R.array.amOrpm);
            ImageView icon = view.findViewById(R.id.iv_type);
            TextView name = view.findViewById(R.id.tv_name);
            TextView time = view.findViewById(R.id.tv_time);
            TextView desc = view.findViewById(R.id.tv_desc);
            if (item instanceof TimeLineRunData) {
                ProHealthActivity activity = ((TimeLineRunData) item).getSportData();
                // des[0] is the start text shown after the date, and des[1] is the summary line.
                String[] des = TimeLineDataHelper.getRunDes((TimeLineRunData) item);
                icon.setImageResource(TimeLineDataHelper.getTimeLineImageBySportType(activity.getType(), true));
                name.setText(TimeLineDataHelper.getNameBySportType(activity.getType(), view.getResources()));
                time.setText(activity.getMonth() + "/" + activity.getDay() + " " + des[0]);
                desc.setText(des[1]);
            } else {
                ProHealthSwimming swim = (ProHealthSwimming) item;
                icon.setImageResource(TimeLineDataHelper.getTimeLineImageBySportType(swim.getType(), true));
                name.setText(TimeLineDataHelper.getNameBySportType(swim.getType(), view.getResources()));
                time.setText(swim.getMonth() + "/" + swim.getDay() + " "
                        + TimeLineDataHelper.getSportStartTime(swim.getHour(), swim.getMinute(), amPm));
                desc.setText(TimeLineDataHelper.getSportTyeDes(swim.getDuration(), 0, 0, swim.getType()));
            }
            return view;
        }
    }
}
