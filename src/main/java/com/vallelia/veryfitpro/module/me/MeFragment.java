/*
 * Runs the "me" tab: the user's name and avatar, a backup and restore item, and links to the
 * settings, weight, FAQ and third-party screens. On each visible pass, onVisiable picks which
 * items show from the device binding and login state, then asks the presenter for the user bean.
 * getUserInfo, backUpSuccess, recoverProgress and recoverEnd are the view callbacks that write
 * results into the name, the avatar and the backup item's text. onClick and handleMessage route
 * taps and bus messages to the presenter or to other screens. Several choices read SPUtils keys
 * such as uploadTime, QN_BLE_DEVICE and BALANCE_DEVICE, and the popupWindow field records whether
 * the enlarged avatar popup currently exists.
 */
package com.vallelia.veryfitpro.module.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.location.LocationHelper;
import com.vallelia.veryfitpro.common.location.LocationMessage;
import com.vallelia.veryfitpro.customview.CircleImageView;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.bind.WebViewActivity;
import com.vallelia.veryfitpro.module.me.login.LoginOrRegisterActivity;
import com.vallelia.veryfitpro.module.weight.BalanceSearchActivity;
import com.vallelia.veryfitpro.module.weight.BalanceUnbindActivity;
import com.vallelia.veryfitpro.util.CommonQuestionGuideUtil;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.EventBusHelper;

public class MeFragment extends BaseFragment<MineInfoMainPresenter> implements IUserInfoMainView {

    /**
     * The view fields below are filled in by the generated binder and set back to null when it
     * unbinds.
     */
    TextView tvUserName;

    Button btnRegister;

    ItemLableValue ilRankingList;

    ItemLableValue ilWeight;

    ItemLableValue sysSettingItem;

    ItemLableValue faqItem;

    CircleImageView headerImg;

    ItemLableValue mItemThirdParty;

    ItemLableValue rlBackUp;

    /**
     * Non-null while the avatar popup exists; it goes back to null when a touch-up or the back key
     * closes the popup.
     */
    PopupWindow popupWindow;
    /**
     * Looked up on the host activity rather than on this fragment's root, and used only as the
     * anchor for the FAQ guide popup.
     */
    private View mMainLayout;


    @Override
    public void initData() {
        // Removes all compound drawables from the backup item's value text, so that item shows
        // text only.
        rlBackUp.getValueView().setCompoundDrawables(null, null, null, null);
        mMainLayout = mActivity.findViewById(R.id.layout_home);
        // An empty value means no backup time is stored, and the value text is then left as the
        // layout set it.
        String backDate = (String) SPUtils.get("uploadTime", "");

        if (!TextUtils.isEmpty(backDate)) {
            rlBackUp.setValue(String.format(getResources().getString(R.string.last_backup_date), backDate));
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_me;
    }

    /**
     * 备份完成
     */
    @Override
    public void backUpSuccess(String uploadTime) {
        // A null time counts as a failed backup: the fresh_failed toast shows and the old date
        // text stays.
        if (uploadTime == null){
            showToast(R.string.fresh_failed);
        }else {
            showToast(R.string.upload_data_success);
            rlBackUp.setValue(String.format(getResources().getString(R.string.last_backup_date), uploadTime));
        }


    }


    /**
     * Created lazily in onResume and reused on later resumes.
     */
    Drawable drawableLeft = null;
    Drawable drawableRight = null;

    /* 首次登陆没有备份 首次跨版本没有备份显示提示*/
    private void isShowDataBackUpDialog() {
        // Runs only when the cache asks for the backup prompt and the login was not automatic.
        // Each branch that shows the dialog clears that flag, so the prompt appears once until the
        // flag is set again.
        if (CacheHelper.getInstance().isLoginShowBackUp() && !CacheHelper.getInstance().isAutoLogin()) {
            String LAST_UPLOAD_URL = (String) SPUtils.get("LAST_UPLOAD_URL", "");
            String dataUrl = ProSpDataManager.getCurrentUserBean().dataUrl;

            //首次跨版本  历史用户已登陆过
            String ABCLOUD_DB_URL = (String) SPUtils.get("ABCLOUD_DB_URL", "");
            UserBean userBean = MineInfoHelper.getCurrentUserBean();
            String userId = (String) SPUtils.get("userId", "");

            // First case: the current user has no dataUrl, a user bean exists, its accountStatus
            // is not 2, and the preference stored under the user's id is non-empty.
            if (TextUtils.isEmpty(dataUrl) && userBean != null && userBean.accountStatus != 2  && !TextUtils.isEmpty((String) SPUtils.get(userId, ""))) {

                //首次登陆没有备份的数据 弹出提示
                DialogUtil.showBackUp(getActivity(), backUpClick);
                CacheHelper.getInstance().setLoginShowBackUp(false);

            } else {

                // equals is called on the stored value, so a null dataUrl counts as different and
                // the dialog is shown.
                if (!LAST_UPLOAD_URL.equals(dataUrl)) {
                    //首次登陆  跨版本 没有备份的数据 弹出提示
                    DialogUtil.showBackUp(getActivity(), backUpClick);
                    CacheHelper.getInstance().setLoginShowBackUp(false);
                }

            }
        }
    }

    @Override
    protected void onVisiable() {
        DebugLog.d("MeFragment onVisible = " + isVisible());
        boolean isBind = BleSdkWrapper.isBind();
        // A bound device that lacks login support hides the ranking, backup and register views.
        // Otherwise the ranking shows, and the login state chooses between the register button and
        // the name with the backup item.
        if (isBind && !BleSdkWrapper.getSupportFunctionInfo().logIn) {
            ilRankingList.setVisibility(View.GONE);
            rlBackUp.setVisibility(View.GONE);
            btnRegister.setVisibility(View.GONE);
            tvUserName.setVisibility(View.VISIBLE);
        } else {
            ilRankingList.setVisibility(View.VISIBLE);
            if (!CacheHelper.getInstance().isLogin()) {
                btnRegister.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.GONE);
                rlBackUp.setVisibility(View.GONE);
            } else {
                btnRegister.setVisibility(View.GONE);
                tvUserName.setVisibility(View.VISIBLE);
                rlBackUp.setVisibility(View.VISIBLE);
            }
        }
        // Weight visibility depends only on the support flag, whatever branch ran above.
        ilWeight.setVisibility(CacheHelper.isSupportWeight() ? View.VISIBLE : View.GONE);
        // getUserInfo is the view callback that fills in the name and the avatar.
        mPersenter.getUserBean();
        RankListPresenter.updateRankInfo();
        // The label reads QN_BLE_DEVICE, while the weight item's click reads BALANCE_DEVICE.
        String QN_BLE_DEVICE = (String) SPUtils.get("QN_BLE_DEVICE", "");
        if (TextUtils.isEmpty(QN_BLE_DEVICE)) {
            ilWeight.setValue(getResources().getString(R.string.none_bind_balance));
        } else {
            ilWeight.setValue(getResources().getString(R.string.yunkangbao_balance));
        }

        isShowDataBackUpDialog();
    }

    @Override
    public void oninVisiable() {
        super.oninVisiable();
        DebugLog.d("MeFragment onVisible = " + isVisible());
        // Closes the FAQ guide popup that onActivityCreated may have opened, so it does not stay
        // on screen after this tab is hidden.
        CommonQuestionGuideUtil.getInstance().dismissPopWindow();
    }

    @Override
    public void getUserInfo(UserVO vo) {
        tvUserName.setText(vo.userBean.username);
        // Kept so initPopuptWindow can show the same image enlarged.
        headerBitmap = vo.headerBitmap;
        headerImg.setImageBitmap(vo.headerBitmap);
    }

    /**
     * Does nothing once the fragment is detached, and refuses to navigate while a device sync is
     * running. Only the target, profile and system-settings items go through this check.
     */
    private void jumpAcitvity(Class activity) {
        if (getActivity() == null) {
            return;
        }
        if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
            showToast(R.string.in_syncing);
            return;
        }
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register: {
                startActivity(LoginOrRegisterActivity.class);
                EventBusHelper.post(LocationHelper.START);
                break;
            }
            case R.id.il_target_setting: {
                jumpAcitvity(MeTargetSettingActivity.class);
                break;
            }
            case R.id.il_person_info: {
                jumpAcitvity(MineInfoActivity.class);
                break;
            }
            case R.id.il_background_protection: {
                WebViewActivity.startActivity(getActivity(), 6);
                break;
            }
            case R.id.il_sys_systems:
                jumpAcitvity(SysSettingsActivity.class);
                break;
            // Whether popupWindow already existed or was just created, it is non-null after
            // showPopupWindow, so showAtLocation can follow. Gravity.FILL with zero offsets places
            // the full-screen window over the whole display.
            case R.id.mine_header: {
                showPopupWindow();
                View contentView = mRootView.findViewById(R.id.headerCenter);
                popupWindow.showAtLocation(contentView, Gravity.FILL, 0, 0);
                break;
            }

            case R.id.il_faq: {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            }

            case R.id.rlBackUp:
                // A backup starts only with a network connection; without one, only a toast
                // appears.
                if (NetUtils.isConnected()){
                    mPersenter.backUp();
                }else {
                    showToast(R.string.no_network_tips);
                }

                break;
            case R.id.il_weight:
                // With no stored scale, the search screen opens and is told which screen it came
                // from; otherwise the unbind screen opens. Both paths return, and since nothing
                // follows the switch, that acts the same as break.
                if (TextUtils.isEmpty((String) SPUtils.get("BALANCE_DEVICE", ""))) {
                    Intent intent = new Intent(getActivity(), BalanceSearchActivity.class);
                    intent.putExtra("enterActivity", "MyselfFragment");
                    startActivity(intent);
                    return;
                } else {
                    startActivity(new Intent(getActivity(), BalanceUnbindActivity.class));
                }


                return;

            case R.id.item_third_party:
                startActivity(new Intent(getActivity(), ThirdPartyActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void handleMessage(BaseMessage message) {
        // USER_CHANGED reloads the user bean. LOGGED_IN and 502 switch to the logged-in layout,
        // reload the user and start a restore.
        switch (message.getType()) {
            case MineInfoActivity.USER_CHANGED:
                mPersenter.getUserBean();
                break;
            case LoginOrRegisterActivity.LOGGED_IN:
            case 502:
                btnRegister.setVisibility(View.GONE);
                tvUserName.setVisibility(View.VISIBLE);
                rlBackUp.setVisibility(View.VISIBLE);
                mPersenter.getUserBean();
                // the account's backup comes back after a log-in
                mPersenter.recover();
                break;
            // The location result is only logged here.
            case LocationMessage.TYPE://获取经纬度
                LocationMessage locationMessage = (LocationMessage) message;
                LogUtil.d(locationMessage);
                break;
        }
    }

    private Bitmap headerBitmap;

    @Override
    public void clearDataSuccess() {

    }

    @Override
    public void recoverProgress(int progress) {
        // The progress is passed as a format argument, so 40 puts 40 into the recovering text.
        rlBackUp.setValue(getString(R.string.recovering, progress));
    }

    @Override
    public void recoverEnd(int message) {
        // message is a string resource id, used both for the toast and as the backup item's new
        // value.
        showToast(message);
        rlBackUp.setValue(getString(message));
    }

    /**
     * With a popup already present, it is dismissed and kept; otherwise a new one is built.
     */
    private void showPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        }
        initPopuptWindow();
    }

    /**
     * Touch state for dragging the avatar: the last pointer position, the per-move delta and the
     * image position at the latest event.
     */
    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;
    private float baseValue;
    private int dx;
    private int dy;
    private float headerX;
    private float headerY;

    //初始化弹窗位置
    private void initPopuptWindow() {
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_mine_header,
                null, false);
        // The content view takes focus so that its key listener receives the back key.
        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);


        final ImageView iv_mine_header = popupWindow_view.findViewById(R.id.mine_header_iv);
        iv_mine_header.setImageBitmap(headerBitmap);

        // The popup is sized to the full screen width and height.
        popupWindow = new PopupWindow(popupWindow_view, ScreenUtil.getScreenWidth(getContext()),
                ScreenUtil.getScreenHeight(getContext()));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Events are acted on only while the popup is showing, but every event is consumed
                // by returning true.
                if (popupWindow != null && popupWindow.isShowing()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            headerX = iv_mine_header.getX();
                            headerY = iv_mine_header.getY();
                            downX = event.getX();
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            headerX = iv_mine_header.getX();
                            headerY = iv_mine_header.getY();
                            moveX = event.getX();
                            moveY = event.getY();
                            // The delta runs from the previous point to the current one: pointer x
                            // going from 100 to 130 gives dx = -30, and scrollBy(-30, …) moves the
                            // content 30 px right with the finger. Moving the down point forward
                            // keeps each step incremental.
                            dx = (int) (downX - moveX);
                            dy = (int) (downY - moveY);
                            downX = moveX;
                            downY = moveY;
                            iv_mine_header.scrollBy(dx, dy);
                            break;
                        case MotionEvent.ACTION_UP:
                            //修改初始坐标
                            iv_mine_header.scrollTo((int) headerX, (int) headerY);
                            popupWindow.dismiss();
                            popupWindow = null;
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });

        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key closes and clears the popup; any other key is left unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the new-version flag is set, a red dot and an arrow are put on the system-settings
        // value text. Without it, nothing is changed here.
        if (GlobalParas.has_new_version_app) {
            if (drawableLeft == null) {
                drawableLeft = getActivity().getResources().
                        getDrawable(R.drawable.dot_red);
                // setCompoundDrawables draws a drawable only within its set bounds, so each one
                // gets bounds of its minimum size first.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            }
            if (drawableRight == null) {
                drawableRight = getActivity().getResources().
                        getDrawable(R.drawable.v_right_s);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
            TextView tableStringView = (TextView) sysSettingItem.findViewById(R.id.value);
            tableStringView.setCompoundDrawables(drawableLeft, null,
                    drawableRight, null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!GlobalParas.isCustomization) {
            // The listener removes itself after its first layout pass, so the guide check runs
            // once per onActivityCreated. The guide shows only if the fragment is visible then and
            // the first-visit preference, which defaults to true, is still set.
            faqItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisible() && (Boolean) SPUtils.get("isFirstInMyselfFragment", true)) {
                        CommonQuestionGuideUtil.getInstance().showPopWindow(mActivity, mMainLayout, faqItem);
                    }
                    faqItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Passed to the backup prompt dialog; it starts the backup with no network check, unlike a tap
     * on the backup item.
     */
    View.OnClickListener backUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPersenter.backUp();

        }
    };
}
