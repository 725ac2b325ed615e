/*
 * Shows one swim session and lets the user share a screenshot of it. initViews takes the
 * ProHealthSwimming from the intent extra "runData", adds a share button to the title bar, and
 * attaches a row adapter backed by swimSwolfItemBeans. initData then fills the summary text views,
 * copies each per-lap detail into that list, and creates the ShareHelper. initData reads swimming
 * and adapter, so initViews must run first. Sharing checks connectivity, shows a wait dialog and
 * captures a long screenshot; a listener then shares the saved image.
 */
package com.vallelia.veryfitpro.module.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.SwimSwolfItemBean;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.recycleview.CommonRecyclerViewAdapter;
import com.vallelia.veryfitpro.common.recycleview.CommonRecyclerViewHolder;
import com.vallelia.veryfitpro.common.share.LocalShareUtil;
import com.vallelia.veryfitpro.common.share.ShareHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimming;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimmingDetail;
import com.vallelia.veryfitpro.util.ObjectUtil;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public class SportSwimDetailActivity extends BaseActivity implements View.OnClickListener{

	private Activity activity;
	ViewGroup scrollView;

	TextView tvDistance;
	TextView tvDuration;
	TextView tvType;
	TextView tvSwimGesture;
	TextView tvSwimCount;
	TextView tvSwimPool;
	TextView tvCal;
	TextView tvAvgSwolf;
	TextView tv_distance_unit;
	RecyclerView recyclewView;
	CommonRecyclerViewAdapter<SwimSwolfItemBean> adapter;
	/**
	 * The adapter is built over this same list object, so initData only needs to append to it and
	 * call notifyDataSetChanged.
	 */
	List<SwimSwolfItemBean> swimSwolfItemBeans = new ArrayList<>();

	ShareHelper shareHelper;
	private ProHealthSwimming swimming;
	
	
	@Override
	public void initViews() {
		super.initViews();
		// Only the "runData" extra is read, and it must deserialize to a ProHealthSwimming;
		// initData reads everything it shows from this object.
		swimming = (ProHealthSwimming) getIntent().getExtras().getSerializable("runData");
		commonTitleBarHelper.initLayout(1)
				.setTitle("")
				.setRightImg(R.drawable.share)
				.setRightOnClick(view -> {
					// Without a connection the user only sees a toast, and no screenshot is taken.
					if (!NetUtils.isConnected(SportSwimDetailActivity.this)) {
						showToast(R.string.network_error);
						return;
					}
					shot();
				});
		commonTitleBarHelper.getTitleLayoutAll(this).setBackground(null);

		adapter = new CommonRecyclerViewAdapter<SwimSwolfItemBean>(this, R.layout.item_swim_count, swimSwolfItemBeans) {
			@Override
			protected void convert(CommonRecyclerViewHolder holder, SwimSwolfItemBean swimSwolfItemBean, int position) {
				// Lap numbers are 1-based from the row position, so position 0 shows "1".
				holder.setText(R.id.tv_swim_count, String.valueOf(position + 1));
				holder.setText(R.id.tv_arm_pull_count, String.valueOf(swimSwolfItemBean.count));
				holder.setText(R.id.tv_swim_duration, DateUtil.computeTimeHMS(swimSwolfItemBean.duration));
				holder.setText(R.id.tv_every_swolf, String.valueOf(swimSwolfItemBean.swolf));
			}
		};
		recyclewView.setLayoutManager(new LinearLayoutManager(this));
		recyclewView.setAdapter(adapter);
		// Nested scrolling is turned off so the list moves with the outer scroll view rather than
		// scrolling on its own.
		recyclewView.setNestedScrollingEnabled(false);
		recyclewView.setHasFixedSize(true);
		recyclewView.setFocusable(false);
	}

	@Override
	public void initData() {
		ScreenUtil.initScreen(this);
		activity = this;
		tvAvgSwolf.setText(TimeLineDataHelper.getDataStr(swimming.averageSWOLF));
		tvSwimPool.setText(TimeLineDataHelper.getDataStr(swimming.poolDistance));
		tvType.setText((TimeLineDataHelper.getNameBySportType(swimming.getType(), getResources())));
		int duration = swimming.duration;
		List<ProHealthSwimmingDetail> proHealthSwimmingDetails = swimming.getItems();
		// When the detail list is empty, no rows are added and the adapter is not notified.
		if (!ObjectUtil.isCollectionEmpty(proHealthSwimmingDetails)) {
			for (ProHealthSwimmingDetail proHealthSwimmingDetail : proHealthSwimmingDetails) {
				// Each detail's stroke count, duration and swolf become one row; the row number
				// comes only from the position in the list.
				SwimSwolfItemBean swolfItemBean = new SwimSwolfItemBean(proHealthSwimmingDetail.strokesNumber, proHealthSwimmingDetail.duration, proHealthSwimmingDetail.swolf);
				swimSwolfItemBeans.add(swolfItemBean);
			}
			adapter.notifyDataSetChanged();
		}
		tvDuration.setText(DateUtil.computeTimeHMS(duration));
		tvDistance.setText(SportDataHelper.getDistance(swimming.getDistance()));
		tv_distance_unit.setText(UnitUtil.getUnitByType());
		tvSwimCount.setText(String.valueOf(swimming.trips));
		tvCal.setText(TimeLineDataHelper.getDataStr(swimming.getCalories()));
		tvSwimGesture.setText(SportDataHelper.getSwimGesture(swimming.swimmingPosture));
		// shot() calls this helper, so the share button depends on initData having run.
		shareHelper = new ShareHelper();
		TextView tvCalUnit = findViewById(R.id.tv_cal_unit);
		// Appending keeps whatever text the layout already gives this view and adds the calorie
		// unit after it.
		tvCalUnit.append(" Kcal");
	}

	public void initEvent() {

	}
	
	@Override
	public int getLayoutResID() {
		return R.layout.activity_sport_swim_detail;
	}

	@Override
	protected void setNavigationBar() {
		ScreenUtil.setNavigationBar(this,R.id.layout_parent);
	}

	/**
	 * Passes every direct child of the scroll view's content root as hideViews, together with the
	 * root, to shotLongScreen. For example, a root with 4 children gives an array of length 4.
	 */
	private void shot() {
		ViewGroup root = (ViewGroup) scrollView.getChildAt(0);

		View[] hideViews = new View[root.getChildCount()];
		for (int i = 0; i < root.getChildCount(); i++) {
			hideViews[i] = root.getChildAt(i);
		}
		// When the capture finishes, this listener closes the wait dialog, shares the image at
		// ShareHelper.tempPath and unregisters itself. Each later share then sets a fresh
		// listener.
		shareHelper.setOnShareListener(() -> {
			dismissWaitDialog();
			LocalShareUtil.shareImg(mActivity, ShareHelper.tempPath,null );
			shareHelper.unRegisterShareListener();
		});
		// The dialog cannot be cancelled, so it stays up until the share listener dismisses it.
		showWaitDialog("", false);
		shareHelper.shotLongScreen(root, getResColor(R.color.more_sport_color), hideViews);

	}

	@Override
	public void onClick(View v) {
	}

}
