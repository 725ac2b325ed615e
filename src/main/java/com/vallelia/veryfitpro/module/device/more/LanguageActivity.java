/*
 * Lets the user pick a language from a list built from the device's supported functions, then
 * sends it to the device as part of a units setting. On open, the adapter highlights the saved
 * choice. Tapping a row only moves the highlight and updates the index held in language. The
 * title-bar confirm action stores that index, turns it into Units through the more presenter, and
 * hands the result to the set presenter, which reports back through success or error.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.module.device.adapter.LanguageAdapter;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity {


  ListView mListView;
  private Activity activity;
  private List<String> langList;
  private LanguageAdapter adapter;
  /**
   * Index into langList; initData replaces this start value with the saved preference before the
   * user can confirm.
   */
  private int language = 2;
  private SupportFunctionInfo functionInfo;
  private Resources res;
  private DeviceMorePresenter morePresenter;
  private DeviceSetPresenter devicePresenter;

  @Override
  public int getLayoutResID() {
    return R.layout.activity_language;
  }

  @Override
  public void initData() {
    activity = this;
    res = activity.getResources();
    morePresenter = new DeviceMorePresenter();
    devicePresenter = new DeviceSetPresenter();
    commonTitleBarHelper.initLayout(1);
    commonTitleBarHelper.setTitle(getResources().getString(R.string.setting_language))
            .setRightAnimation(view -> {
              // The preference is written before the device call, so it holds the new index
              // whether or not the send succeeds; langList.get below needs the index to lie inside
              // the list.
              AppSharedPreferencesUtils.setLangeuage(language);
              String lang = langList.get(language);
              Units units = morePresenter.setLanguageUnit(true, language, lang);
              DebugLog.d("发送单位:" + units.language);
              devicePresenter.setUnit(units, new IDeviceSetView() {
                @Override
                public void success(Object o) {
                  showToast(R.string.set_success);
                  finish();
                }

                @Override
                public void error(Exception e) {
                  showToast(R.string.set_fail);
                }

              });
            }, true, true);

    langList = new ArrayList<>();
    functionInfo = LocalDataManager.getSupportFunctionInfo();
    langList = LanguageUtil.getLanguageList(activity,functionInfo);
    adapter = new LanguageAdapter(activity, langList);
    mListView.setAdapter(adapter);
    // Read after the adapter is built so the saved index can highlight its row at once.
    language = AppSharedPreferencesUtils.getInstance().getLanguage();
    adapter.setSelectedPosition(language);
    initEvent();
  }

  private void initEvent() {
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LanguageActivity.this.language = position;
        adapter.setSelectedPosition(position);
      }
    });
  }


}
