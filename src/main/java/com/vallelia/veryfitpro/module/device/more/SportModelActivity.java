/*
 * Shows the sport modes in a list where ticks, plus drag order when the device allows it, choose
 * which modes the device shows. The list comes from the more presenter, and the tick limits come
 * from the device's supported functions and are passed to the drag adapter. The add button opens
 * SportModeAddActivity with the full list and the adapter's selected list, and its result rebuilds
 * the data. Leaving through the back button or the title bar's left button sends the final choice
 * to the device before closing.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.id.app.comm.lib.log.LogUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.adapter.SportSortDragAdapter;
import com.vallelia.veryfitpro.customview.MediumTextView;
import com.vallelia.veryfitpro.customview.recycle.DefaultItemTouchHelper;
import com.vallelia.veryfitpro.customview.recycle.DefaultItemTouchHelperCallback;
import com.vallelia.veryfitpro.customview.recycle.OnStartDragListener;
import com.vallelia.veryfitpro.customview.recycle.SwipeItemLayout;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.ArrayList;

public class SportModelActivity extends BaseActivity implements OnStartDragListener {


  RecyclerView mRecyclerView;

  private ArrayList<SportModelData> mSportModelData = new ArrayList<>();
  private DeviceMorePresenter morePresenter;
  private DefaultItemTouchHelper mItemTouchHelper;
  /**
   * Defaults used when no support info is stored; initSportNum sets both before the adapter is
   * created.
   */
  private int MAX_SUPPORT = 8;
  private int MIN_SUPPORT = 1;
  private SportSortDragAdapter mSortDragAdapter;
  MediumTextView mMediumTextView;
  private SupportFunctionInfo mFunctionInfo;

  @Override
  public int getLayoutResID() {
    return R.layout.activity_sport_model;
  }

  @Override
  public void initData() {
    commonTitleBarHelper.setRightImg(R.drawable.add_sport_model);
    // getSelectedList is read when the button is tapped, after initEvent has built the adapter.
    commonTitleBarHelper.setRightOnClick(view -> startActivityForResult(new Intent(this, SportModeAddActivity.class)
        .putExtra("list", mSportModelData).putExtra("sortList", mSortDragAdapter.getSelectedList()), 0));
    commonTitleBarHelper.setLeftOnClick(view -> back2PreviousPage());
    morePresenter = new DeviceMorePresenter();
    mSportModelData = morePresenter.getSportDataLists(getResources());
    LogUtil.dAndSave(this.toString() + "list长度为=" + (mSportModelData == null ? "0" : mSportModelData.size() + ""),
        Constants.SPORT_MODE_ADD_PATH);
    // Must run before initEvent, which passes the limits to the adapter, and before
    // back2PreviousPage, which reads mFunctionInfo.
    initSportNum();
    mMediumTextView.setText(String.format(getResStr(R.string.sport_adjust_prompt), MIN_SUPPORT));
    initEvent();
  }

  private void back2PreviousPage() {
    // Devices with sport_mode_sort get the selected modes in list order, numbered from 1, with
    // each mode's id as its type; other devices get one flag per mode from the presenter.
    if (mFunctionInfo != null && mFunctionInfo.sport_mode_sort) {
      SportModeSort mSportModeSort = new SportModeSort();
      ArrayList<SportModelData> dbList = mSortDragAdapter.getSelectedList();
      mSportModeSort.items = new SportModeSort.SportModeSortItem[dbList.size()];
      for (int i = 0; i < dbList.size(); i++) {
        mSportModeSort.items[i] = new SportModeSort.SportModeSortItem();
        mSportModeSort.items[i].index = i + 1;
        mSportModeSort.items[i].type = dbList.get(i).getId();
      }
      BLEManager.setSportModeSortInfo(mSportModeSort);
    } else {
      boolean[] sportModeSelectBool = morePresenter.getSportModeSelectBool(mSportModelData, getResources());
      BLEManager.setQuickSportMode(sportModeSelectBool);
    }
    finish();
  }

  private void initSportNum() {
    mFunctionInfo = LocalDataManager.getSupportFunctionInfo();
    if (mFunctionInfo != null) {
      DebugLog.d("sport_show_num====> " + mFunctionInfo.sport_show_num);
      if(FunctionHelper.is215G()&&mFunctionInfo.ex_gps){
        MAX_SUPPORT = 4;
      }else{
        MAX_SUPPORT = (mFunctionInfo.sport_show_num == 0 ? 8 : mFunctionInfo.sport_show_num);
      }
    }
    // Minimum ticks: 4 when up to eight may be shown, otherwise 1; for example, sport_show_num 0
    // gives 8 and 4, and sport_show_num 6 gives 6 and 1.
    MIN_SUPPORT = (MAX_SUPPORT == 8 ? 4 : 1);
  }

  private void initEvent() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    boolean isSupportDrag = FunctionHelper.getIsSupportDrag();
    mSortDragAdapter = new SportSortDragAdapter(mSportModelData, MAX_SUPPORT, MIN_SUPPORT, isSupportDrag, this);
    mRecyclerView.setAdapter(mSortDragAdapter);
    DefaultItemTouchHelperCallback callback = new DefaultItemTouchHelperCallback(mSortDragAdapter);
    mItemTouchHelper = new DefaultItemTouchHelper(callback);
    // Drag follows FunctionHelper's support flag and swipe is always off, so rows move only by
    // drag.
    mItemTouchHelper.setDragEnable(isSupportDrag);
    mItemTouchHelper.setSwipeEnable(false);
    mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
    mSortDragAdapter.setOnCheckedCountListener(new SportSortDragAdapter.OnCheckedLimitedListener() {
      @Override
      public void onCheckedCountMax() {
        LogUtil.d("onCheckedCountMax: ");
      }

      @Override
      public void onCheckedCountMin() {
        LogUtil.d("onCheckedCountMin: ");
      }
    });
  }


  /**
   * The add screen returns every mode with its tick and the ticked ones in their order; these
   * come first.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == SportModeAddActivity.RESULT_CODE) {
      // The returned sortList becomes the backing list, so back2PreviousPage later reads the
      // rebuilt data.
      mSportModelData = (ArrayList<SportModelData>) data.getSerializableExtra("sortList");
      for (SportModelData item : (ArrayList<SportModelData>) data.getSerializableExtra("list")) {
        if (!item.isChecked()) {
          mSportModelData.add(item);
        }
      }
      mSortDragAdapter.setData(mSportModelData);
    }
  }

  @Override
  public void onBackPressed() {
    back2PreviousPage();
  }

  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    // The adapter is given this activity as its drag listener; this passes the row on to the touch
    // helper.
    mItemTouchHelper.onStartDrag(viewHolder);
  }
}
