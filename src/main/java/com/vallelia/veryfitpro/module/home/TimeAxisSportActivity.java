/*
 * Shows one recorded workout with summary figures, a heart-rate chart and three heart-zone bars.
 * When the workout has enough GPS points, it also shows a route map with toggles. startActivity
 * puts a ProHealthActivity into the intent, and onCreate reads it back before calling
 * super.onCreate. initViews looks up the views, initData fills them from sportData and sizes the
 * map and heart-rate areas, and initEvent wires the four map buttons to onClick. The map state,
 * including route points, marker, layer and hide flags, lives in the inherited mapModel. Sharing
 * uses a map-aware capture when the route has more than five points and a plain capture otherwise.
 */
package com.vallelia.veryfitpro.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.NumUtil;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.StringUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseMapActivity;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.share.LocalShareUtil;
import com.vallelia.veryfitpro.common.share.ShareHelper;
import com.vallelia.veryfitpro.customview.BurningRectView;
import com.vallelia.veryfitpro.customview.HistroyRecordHrChartView;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.util.List;

public class TimeAxisSportActivity extends BaseMapActivity implements View.OnClickListener {

	/**
	 * The same key is used to write the extra in startActivity and to read it back in onCreate.
	 */
	private static final String SPORT_DATA_KEY = "SPORT_DATA_KEY";
	private ProHealthActivity sportData;
	private TextView history_record_time_tv;
	private TextView history_record_distance_tv;
	private TextView history_record_distance_unit;
	private TextView history_record_carloy_tv;
	private TextView history_record_hr_tv;
	private TextView history_record_pace_tv;
	private TextView history_record_pace_unit;
	private ImageView km_hr_path_iv;
	private ImageView map_hr_path_iv;
	private ImageView positon_hr_path_iv;
	private ImageView see_hr_path_iv;
	private TextView sport_type_tv;
	private TextView sport_time_tv;
	private TextView tvAvghr;
	private BurningRectView limit_brv;
	private BurningRectView hr_brv;

	/**
	 * setMapType passes the negation of this flag to mapModel, so the starting value false sends
	 * true.
	 */
	private boolean SATELLITE = false;// 卫星地图图层
	/**
	 * Flipped by the km button and mirrored into mapModel.setIsMarker.
	 */
	private boolean MARKER = true;//是否展示每公里标签
	private float zoomLevel = 10;

	private Activity activity;
	private List<LatLngBean> myLatLngs;
	private String startTime;
	private String endTime;

	private int unitType;
	private String unit;

	private Handler handler = new Handler();
	private int mapSource = 0;

	private View mapView_view;
	private List<TimeLineHeartRateItem> items;
	private ProHealthHeartRate interval;
	private HistroyRecordHrChartView histroyRecordHrChartView;
	private BurningRectView fat_brv;
	private int limitMins;
	private int aerobicMins;
	private int fatMins;
	/**
	 * The common scale for the three zone bars: the largest of limitMins, aerobicMins and fatMins.
	 */
	private int MAX_VALUE;
	private String[] amOrPm;
	private ViewGroup scrollView;
	private View ll_logo;
	private View ll_info;
	private View rl_state;
	private View have_hr_layout;
	private View tvHideMapTips;

	ShareHelper shareHelper;

    /**
     * The workout is read back with getSerializable, so it must survive Serializable
     * round-tripping through the intent.
     */
    public static void startActivity(Activity activity, ProHealthActivity sportData) {
        Intent intent = new Intent(activity, TimeAxisSportActivity.class);
        intent.putExtra(SPORT_DATA_KEY, sportData);
        activity.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// sportData is assigned before super.onCreate runs.
		sportData = (ProHealthActivity) getIntent().getExtras().getSerializable(SPORT_DATA_KEY);
		super.onCreate(savedInstanceState);
		// initEvent sets listeners on image views that initViews assigns, so those views must
		// already be found by this point.
		initEvent();
	}

	@Override
	public void initViews() {
		super.initViews();
		String title = TimeLineDataHelper.getNameBySportType(sportData.getType(), getResources());
		commonTitleBarHelper.initLayout(1)
				.setTitle(title)
				.setRightImg(R.drawable.share)
				.setRightOnClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a connection the user only sees a toast, and no capture is
						// taken.
						if (!NetUtils.isConnected(TimeAxisSportActivity.this)) {
							showToast(R.string.network_error);
							return;
						}
						shot();
					}
				});
		mapView_view = findViewById(R.id.mapView_view);
		sport_type_tv = ((TextView) findViewById(R.id.sport_type_tv));
		sport_time_tv = ((TextView) findViewById(R.id.sport_time_tv));

		history_record_time_tv = ((TextView) findViewById(R.id.history_record_time_tv));
		history_record_distance_tv = ((TextView) findViewById(R.id.history_record_distance_tv));
		history_record_distance_unit = ((TextView) findViewById(R.id.history_record_distance_unit));
		history_record_pace_tv = ((TextView) findViewById(R.id.history_record_pace_tv));
		history_record_pace_unit = ((TextView) findViewById(R.id.history_record_pace_unit));
		history_record_carloy_tv = ((TextView) findViewById(R.id.history_record_carloy_tv));
		history_record_hr_tv = ((TextView) findViewById(R.id.history_record_hr_tv));
		km_hr_path_iv = (ImageView) findViewById(R.id.km_hr_path_iv);
		map_hr_path_iv = (ImageView) findViewById(R.id.map_hr_path_iv);
		positon_hr_path_iv = (ImageView) findViewById(R.id.positon_hr_path_iv);
		see_hr_path_iv = (ImageView) findViewById(R.id.see_hr_path_iv);
		tvAvghr = findViewById(R.id.avg_hr_tv);
		histroyRecordHrChartView = findViewById(R.id.histroyRecordHrChartView);
		limit_brv = findViewById(R.id.limit_brv);
		fat_brv = findViewById(R.id.fat_brv);
		hr_brv = findViewById(R.id.hr_brv);
		scrollView = findViewById(R.id.scrollView);
		ll_logo = findViewById(R.id.ll_logo);
		ll_info = findViewById(R.id.ll_info);
		rl_state = findViewById(R.id.rl_state);
		have_hr_layout = findViewById(R.id.have_hr_layout);
		tvHideMapTips = findViewById(R.id.tvHideMapTips);
	}

	@Override
	public void initData() {
		ScreenUtil.initScreen(this);
		activity = this;
		// Unit type 2 is treated as the non-km case here and below: distance is converted, the km
		// icon is swapped, and the km labels are rewritten with unit.
		unitType = BleSdkWrapper.getDistanceUnit();
		unit = UnitUtil.getUnitByType(activity, unitType);

		// The same point list feeds the map model and the more-than-five-points test in initData
		// and shot.
		myLatLngs = SportDataHelper.getLatLngBeans(sportData);
		mapModel.setLatLngBeanList(myLatLngs);

		sport_type_tv.setText(TimeLineDataHelper.getNameBySportType(sportData.getType(), getResources()));
		history_record_time_tv.setText(DateUtil.computeTimeHMS(sportData.getDurations()));

		// Distance is stored in meters and shown with two decimals. For example, 5234 m gives
		// 5.234 km and shows "5.23". For unit type 2, the km figure goes through a string, is
		// parsed back, and is converted with getKm2mile before formatting.
		if (unitType == 2) {
			km_hr_path_iv.setImageResource(R.drawable.map_mi);
			history_record_distance_tv.setText(StringUtil.format("%.2f", UnitUtil.getKm2mile(NumUtil.parseFloat(sportData.getDistance() / 1000f + ""))));
		} else {
			history_record_distance_tv.setText(StringUtil.format("%.2f", sportData.getDistance() / 1000f));
		}
		history_record_pace_tv.setText(TimeLineDataHelper.getPaceStr(sportData));
		history_record_carloy_tv.setText(TimeLineDataHelper.getCarloyStr(sportData));
		items = SportDataHelper.resovleHeartRate(sportData.getHr_data_vlaue_json());
		history_record_hr_tv.setText(TimeLineDataHelper.getAvHeartRateStr(sportData, items));
		interval = CacheHelper.getInstance().getHeartRateIntervalByDate(DateUtil.getDate(sportData.getYear(), sportData.getMonth() - 1, sportData.getDay()));
		amOrPm = getResources().getStringArray(R.array.amOrpm);
		if(sportData != null) {
			// Times are minutes since midnight. For example, 07:30 gives 450. The end adds
			// durations / 60 with integer division, so a value of 1830 adds 30 and gives 480.
			startTime = TimeUtil.timeFormatterForTimeAxis(sportData.getHour() * 60 + sportData.getMinute(), TimeUtil.is24Hour(activity), amOrPm, true);
			endTime = TimeUtil.timeFormatterForTimeAxis(sportData.getHour() * 60 + sportData.getMinute() + sportData.getDurations() / 60, TimeUtil.is24Hour(activity), amOrPm, true);
			limitMins = sportData.getLimit_mins();
			aerobicMins = sportData.getAerobic_mins();
			fatMins = sportData.getBurn_fat_mins();
			tvAvghr.setText(TimeLineDataHelper.getAvHeartRateStr(sportData, items));
		} else {
			limitMins = 0;
			aerobicMins = 0;
			fatMins = 0;
			tvAvghr.setText("--");
		}
		HistroyRecordHrChartView.DataMode dataMode = new HistroyRecordHrChartView.DataMode();
		dataMode.setStartTime(startTime);
		dataMode.setEndTime(endTime);
		dataMode.setInterval(interval);
		dataMode.setItems(items);
		histroyRecordHrChartView.initDatas(dataMode, false);
		// the bars share the largest of the three zone durations as their scale
		int tempMax = limitMins > aerobicMins ? limitMins : aerobicMins;
		tempMax = tempMax > fatMins ? tempMax : fatMins;
		MAX_VALUE = tempMax;
		// With limit 5, aerobic 12 and fat 8, MAX_VALUE is 12, so the bars get 5/12, 12/12 and
		// 8/12.
		limit_brv.setData(limitMins, MAX_VALUE);
		hr_brv.setData(aerobicMins, MAX_VALUE);
		fat_brv.setData(fatMins, MAX_VALUE);

		ViewGroup.LayoutParams layoutParams = mapView_view.getLayoutParams();
		// The map area fills the screen height minus the title bar, a 10dp margin and the status
		// bar. The heart-rate block below uses a 20dp margin instead.
		layoutParams.height = (int) (ScreenUtil.getScreenHeight(this) - getResources().getDimension(R.dimen.run_title_height) - getResources().getDimension(R.dimen.size10dp) - ScreenUtil.getStatusBarHeight(getResources()));
		mapView_view.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams hr_layoutParams = have_hr_layout.getLayoutParams();
		hr_layoutParams.height = (int) (ScreenUtil.getScreenHeight(this) - getResources().getDimension(R.dimen.run_title_height) - getResources().getDimension(R.dimen.size20dp) - ScreenUtil.getStatusBarHeight(getResources()));
		have_hr_layout.setLayoutParams(hr_layoutParams);

		// The map is drawn only with six or more points; with five or fewer it is removed from the
		// layout entirely.
		if (myLatLngs != null && myLatLngs.size() > 5) {
			mapView_view.setVisibility(View.VISIBLE);
			mapModel.drawAllAndShot(sportData.getDate().getTime(), sportData.getType());
		} else {
			mapView_view.setVisibility(View.GONE);
		}
		if (unitType == 2) {
			// Rewrites the layout's existing label text by replacing the km string with the
			// selected unit, instead of setting a new label.
			history_record_pace_unit.setText(history_record_pace_unit.getText().toString().replace(getString(R.string.unit_km), unit));
			history_record_distance_unit.setText(history_record_distance_unit.getText().toString().replace(getString(R.string.unit_km), unit));
		}
		if(sportData != null) {
			// In 24-hour mode the full date-time is shown. Otherwise HH:mm:ss is split into
			// minutes of the day and seconds, for example 14:05:09 gives 845 and 9, which are
			// formatted with the am/pm strings and appended to the date.
			if(TimeUtil.is24Hour(activity)){
				String time = TimeUtil.timeStamp2Date(sportData.getDate().getTime(),"yyyy-MM-dd HH:mm:ss");
				sport_time_tv.setText(time);
			}else{
				String[] times =  TimeUtil.timeStamp2Date(sportData.getDate().getTime(),"HH:mm:ss").split(":");
				int mins = Integer.parseInt(times[0])*60+Integer.parseInt(times[1]);
				String[] amOrPm =  getResources().getStringArray(R.array.amOrpm);
				String time = TimeUtil.timeStamp2Date(sportData.getDate().getTime(),"yyyy-MM-dd ")+TimeUtil.timeFormatter(mins,Integer.parseInt(times[2]), TimeUtil.is24Hour(activity),amOrPm,true);
				sport_time_tv.setText(time);
			}
		}
		shareHelper = new ShareHelper();
	}

	private void setMapType() {
		// The icon below is only swapped when mapView exists, but the map type is always sent to
		// mapModel.
		mapModel.setMapType(!SATELLITE);
		if (mapView != null) {
			if (SATELLITE) {
				map_hr_path_iv.setImageResource(R.drawable.map_hr_path);
			} else {
				map_hr_path_iv.setImageResource(R.drawable.normal_map_hr_path);
			}
		}
	}

	public void initEvent() {
		km_hr_path_iv.setOnClickListener(this);
		map_hr_path_iv.setOnClickListener(this);
		positon_hr_path_iv.setOnClickListener(this);
		see_hr_path_iv.setOnClickListener(this);
	}


	@Override
	public int getLayoutResID() {
		return R.layout.activity_time_axis_sport;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Passes the saved-state bundle on to mapModel so the map can store its own state.
		mapModel.onSaveInstanceState(outState);
	}


	private void shot() {
		// When the capture finishes, this listener closes the wait dialog, shares the image at
		// ShareHelper.tempPath and unregisters itself.
		shareHelper.setOnShareListener(() -> {
			dismissWaitDialog();
			LocalShareUtil.shareImg(mActivity, ShareHelper.tempPath,null );
			shareHelper.unRegisterShareListener();
		});
		showWaitDialog("", false);
		// Uses the same more-than-five-points test as initData, so the map-aware capture runs only
		// when the map is visible.
		if (myLatLngs != null && myLatLngs.size() > 5) {
			shareHelper.shotWithMapView(mapModel, scrollView, true, ll_logo, ll_info, rl_state,have_hr_layout, tvHideMapTips);
		} else {
			shareHelper.shot(this);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.km_hr_path_iv:
				// The marker and map-layer toggles do nothing while the map is hidden, which keeps
				// their icons in step with the hidden map.
				if (mapModel.isHideMapView) {
					return;
				}
				MARKER = !MARKER;
				mapModel.setIsMarker(MARKER);
				if (MARKER) {
					km_hr_path_iv.setImageResource(R.drawable.km_hr_path);
				} else {
					km_hr_path_iv.setImageResource(R.drawable.no_km_hr_path);
				}
				break;
			case R.id.map_hr_path_iv:
				if (mapModel.isHideMapView) {
					return;
				}
				SATELLITE = !SATELLITE;
				setMapType();
				break;
			case R.id.positon_hr_path_iv:
				// Recentering works whether or not the map is hidden.
				mapModel.ajustMapView();
				break;
			case R.id.see_hr_path_iv:
				// Hiding the map flips the shared flag, pushes it to mapModel, shows the tip text,
				// swaps the eye icon and dims ll_info to half opacity; toggling again restores
				// each of these.
				mapModel.isHideMapView = !mapModel.isHideMapView;
				mapModel.setIsHideMapView(mapModel.isHideMapView);
				tvHideMapTips.setVisibility(mapModel.isHideMapView ? View.VISIBLE : View.GONE);
				see_hr_path_iv.setImageResource(mapModel.isHideMapView ? R.drawable.see_no_hr_path : R.drawable.see_yes_hr_path);
				ll_info.setAlpha(mapModel.isHideMapView ? 0.5f : 1f);
				break;
			default:
				break;
		}
	}

}
