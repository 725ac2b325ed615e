/*
 * Grid screen for choosing which sport modes are shown, opened with the full mode list and the
 * ordered list of ticked modes as intent extras. Tapping a cell flips its tick within limits taken
 * from the device's supported functions. Newly ticked modes are appended to mSortList and unticked
 * ones removed from it, so that list keeps tick order. The confirm action returns both lists with
 * RESULT_CODE and closes; onResume recounts the ticks that the limits are checked against.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.id.app.comm.lib.log.LogUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.adapter.LuAdapter;
import com.vallelia.veryfitpro.common.adapter.ViewHolder;
import com.vallelia.veryfitpro.customview.CustomMyGridView;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.ArrayList;

public class SportModeAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {


  CustomMyGridView gridView;
  TextView countTv;

  private ArrayList<SportModelData> list = new ArrayList<>();
  private ArrayList<SportModelData> mSortList = new ArrayList<>();
  private LuAdapter adapter;
  private int count;
  /**
   * Start colours only; initData replaces both with resource colours before any cell is drawn.
   */
  private int selColor = 0xfffc8a1b;
  private int unSelColor = 0x4b000000;
  public static final int RESULT_CODE = 0x02;
  private SupportFunctionInfo mFunctionInfo;

  @Override
  public int getLayoutResID() {
    return R.layout.activity_sport_model_add;
  }

  @Override
  public void initData() {
    selColor = getResources().getColor(R.color.data_color);
    unSelColor = getResources().getColor(R.color.dialog_sport_end_line_color);
    mFunctionInfo = LocalDataManager.getSupportFunctionInfo();
    commonTitleBarHelper.initLayout(1);
    commonTitleBarHelper.setTitle(getResources().getString(R.string.add_sport_model))
            .setRightAnimation(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", list);
                bundle.putSerializable("sortList", mSortList);
                intent.putExtras(bundle);
                setResult(RESULT_CODE, intent);
                finish();
              }
            }, true, true);
    // Both extras are read as given; the adapter draws from list, so its order is the grid order.
    list = (ArrayList<SportModelData>) getIntent().getSerializableExtra("list");
    LogUtil.dAndSave(this.toString() + "list长度为=" + (list == null ? "0" : list.size() + ""), Constants.SPORT_MODE_ADD_PATH);
    mSortList = (ArrayList<SportModelData>) getIntent().getSerializableExtra("sortList");
    LogUtil.dAndSave(this.toString() + "mSortList长度为=" + (mSortList != null ? mSortList.size() + "" : "0"), Constants.SPORT_MODE_ADD_PATH);

    adapter = new LuAdapter<SportModelData>(mActivity, list, R.layout.sport_model_add_item) {
      @Override
      public void convert(ViewHolder holder, SportModelData data) {
        holder.setString(R.id.add_tv, data.getName());
        if (data.isChecked()) {
          holder.setBackgroundResource(R.id.add_iv, data.getSelImageId());
          ((TextView) holder.getView(R.id.add_tv)).setTextColor(selColor);
        } else {
          holder.setBackgroundResource(R.id.add_iv, data.getUnselImageId());
          ((TextView) holder.getView(R.id.add_tv)).setTextColor(unSelColor);
        }
      }
    };
    gridView.setAdapter(adapter);
    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
    if (supportFunctionInfo != null) {
      // Limit on ticked modes: 4 for a 215G device with ex_gps, otherwise sport_show_num, with 0
      // read as 8. Without support info the field keeps its start value of 8.
      if(FunctionHelper.is215G()&&supportFunctionInfo.ex_gps){
        MAX_COUNT =4;
      }else{
        MAX_COUNT = supportFunctionInfo.sport_show_num == 0 ? 8 : supportFunctionInfo.sport_show_num;
      }
    }
    initEvent();
  }

  private void initEvent() {
    gridView.setOnItemClickListener(this);
  }

  private int MAX_COUNT = 8;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SportModelData item = (SportModelData) parent.getItemAtPosition(position);
    if (item.isChecked()) {
      // Unticking is refused for devices other than 205S while four or fewer are ticked, and for
      // every device when only one is left; for example, with count 4 a tap on a non-205S device
      // changes nothing.
      if (!FunctionHelper.is205SId() && count <= 4) {
        return;
      }
      if (count > 1) {
        count--;
        item.setIsChecked(false);
        // mSortList entries are matched by name, not by object, and only the first match is
        // removed.
        for (int i = 0; i < mSortList.size(); i++) {
          SportModelData data = mSortList.get(i);
          if (item.getName().equals(data.getName())) {
            mSortList.remove(i);
            break;
          }
        }
      }

    } else {
      // Ticking stops at MAX_COUNT; with the default 8 and eight already ticked, a ninth tap is
      // ignored.
      if (count < MAX_COUNT) {
        item.setIsChecked(true);
        count++;
        mSortList.add(item);
      }
    }
    list.set(position, item);
    DebugLog.d("count==" + count);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // count is rebuilt from list on each resume, so the limits above start from the ticks passed
    // in.
    count = 0;
    for (int i = 0; i < list.size(); i++) {
      SportModelData model = list.get(i);
      if (model.isChecked()) {
        count++;
      }
    }
    countTv.setText(getResources().getString(R.string.add_sport_top_tip, MAX_COUNT));
  }
}
