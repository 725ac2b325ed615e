/*
 * Wraps the AC account manager for log-in, verification codes, profile sync and service calls, all
 * through one eagerly built instance that shares a single ACUserBean. login stores the account and
 * password in that bean, then calls getUserProfile. getUserProfile fills in the body fields and
 * saves the bean as JSON; when asked, it also hands a converted UserBean to
 * LoginOrRegisterPresenter.registerAli before the caller's callback runs. setUserProfile writes
 * the same keys that getUserProfile reads, shifting gender between the local and stored numbering.
 * init sets the timeouts and calls AC.init with the domain constants.
 */
package com.vallelia.veryfitpro.common.ac;

import android.app.Application;
import android.text.TextUtils;

import com.accloud.cloudservice.AC;
import com.accloud.cloudservice.PayloadCallback;
import com.accloud.cloudservice.VoidCallback;
import com.accloud.common.ACConfiguration;
import com.accloud.service.ACAccountMgr;
import com.accloud.service.ACException;
import com.accloud.service.ACMsg;
import com.accloud.service.ACObject;
import com.accloud.service.ACThirdPlatform;
import com.accloud.service.ACUserInfo;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.NumUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.common.bean.ACUserBean;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.module.me.MineInfoHelper;
import com.vallelia.veryfitpro.module.me.login.LoginOrRegisterPresenter;

import java.util.Locale;

public class ACHelper {
    /**
     * Created when the class loads and returned by getInstance; the private constructor stops
     * other instances, so every caller shares the same acUserBean.
     */
    static ACHelper acHelper = new ACHelper();
    /**
     * Cached at construction and used only by logout; the other methods fetch AC.accountMgr() on
     * each call.
     */
    private ACAccountMgr acAccountMgr;

    public static final String SERVICE_NAME = "interfaceApi";
    public static final int serviceVersion = 1;
    public static final String subDomain = "idoo";
    public final static String ISACTIVITE = "isActivite";
    public final static String ISBIND = "isBind";
    public static final long MajorDomainId = 930;
    public static final String MajorDomain = "i-doo";
    public static final int MODLE = 6;
    /**
     * Mutable profile state filled in two steps: login sets account, password, name and id, then
     * getUserProfile adds the body and database fields. Nothing here resets it, so values from an
     * earlier log-in stay until they are overwritten.
     */
    private ACUserBean acUserBean = new ACUserBean();



    public static ACHelper getInstance(){
        return acHelper;
    }

    @Deprecated
    public static boolean isLogin(){
        return AC.accountMgr().isLogin();
    }

    @Deprecated
    public void logout(){
        acAccountMgr.logout();
    }


    private ACHelper(){
        acAccountMgr = AC.accountMgr();
    }

    public void sendCode(String phone, VoidCallback voidCallback){
        log("phone:" + phone);
        // MODLE is passed unchanged as the verify-code mode; the callback reports whether sending
        // worked.
        AC.accountMgr().sendVerifyCode(phone, MODLE, voidCallback);
    }

    private void log(String message){
        LogUtil.d("..........." + message);
    }


    public void init (Application application){
        // Both timeouts are set before AC.init, so the library starts with these values.
        ACConfiguration.READ_TIMEOUT = 20;
        ACConfiguration.CONNECT_TIMEOUT = 20;
        AC.init(application,MajorDomain,MajorDomainId);
        com.accloud.utils.LogUtil.setDebug(true);
    }

    @Deprecated
    public void sendToServiceWithoutSign(ACMsg acMsg, PayloadCallback<ACMsg> callback){
        AC.sendToServiceWithoutSign(subDomain,SERVICE_NAME, serviceVersion, acMsg, callback);
    }

    @Deprecated
    public void sendToService(ACMsg acMsg, PayloadCallback<ACMsg> callback){
        AC.sendToService(subDomain,SERVICE_NAME, serviceVersion, acMsg, callback);
    }
    /**
     * The caller's success fires only after the profile fetch also succeeds; a profile failure
     * reaches the caller as error even though the account log-in worked.
     */
    public void login(String accout, final String pwd, final PayloadCallback<ACUserInfo> callback){
        AC.accountMgr().login(accout, pwd, new PayloadCallback<ACUserInfo>() {
            @Override
            public void error(ACException e) {
                LogUtil.dAndSave("从abcloud登录失败了" + e.toString(), Constants.SERVER_PATH);
                if (callback != null) {
                    callback.error(e);
                }
            }

            @Override
            public void success(ACUserInfo acUserInfo) {
                acUserBean.accout = accout;
                acUserBean.pwd = pwd;
                LogUtil.dAndSave("从abcloud登录成功了" + acUserInfo.toString(), Constants.SERVER_PATH);
                // Saved before the profile fetch, so the stored email and auto-login flag remain
                // even if getUserProfile then fails.
                SPUtils.put("emailKey", accout);
                acUserBean.userName = acUserInfo.getName();
                acUserBean.userId = acUserInfo.getUserId();
                SPUtils.put("IS_AUTO_LOGIN", true);
                // Passing true makes getUserProfile hand the converted profile to registerAli.
                getUserProfile(true, new PayloadCallback<ACObject>() {
                    @Override
                    public void error(ACException e) {
                        if (callback != null){
                            callback.error(e);
                        }
                    }

                    @Override
                    public void success(ACObject object) {
                        if (callback != null){
                            callback.success(acUserInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a UserBean from the shared bean's current state; call it after getUserProfile has
     * filled the bean, or the body fields hold whatever the bean held before.
     */
    private UserBean fromACUserBean(){
        UserBean userBean = new UserBean();
        userBean.username = acUserBean.userName ;
        userBean.account = acUserBean.accout;
        userBean.weight = NumUtil.parseInt(acUserBean.weight);
        userBean.pwd = acUserBean.pwd;
        // Stored gender is one less than the local value: "1" from the server becomes 2 here,
        // which matches setUserProfile writing gender - 1.
        userBean.gender = NumUtil.parseInt(acUserBean.gender)+1;
        // The same URL goes into both headerPath and headerUrl.
        userBean.headerPath = acUserBean.headerUrl;
        userBean.height = NumUtil.parseInt(acUserBean.height);
        userBean.birthday = acUserBean.birthday;
        userBean.headerUrl = acUserBean.headerUrl;
        MineInfoHelper.resolverBirthday(acUserBean.birthday, userBean);
        return userBean;
    }

    public void getUserProfile(final boolean isRegister, final PayloadCallback<ACObject> callback){
        AC.accountMgr().getUserProfile(new PayloadCallback<ACObject>() {
            @Override
            public void error(ACException e) {
                e.printStackTrace();
                LogUtil.dAndSave("从abcloud getUserProfile  error了" + e.toString(), Constants.SERVER_PATH);
                if (callback != null){
                    callback.error(e);
                }
            }

            @Override
            public void success(ACObject object) {
                // Each successful fetch overwrites the body fields from the returned object.
                acUserBean.birthday = (String) object.get("birthday");
                acUserBean.gender = (String) object.get("gender");
                acUserBean.height = (String) object.get("height");
                acUserBean.weight = (String) object.get("weight");
                acUserBean.headerUrl = object.getString("headPhoto");
                acUserBean.dbUrl = object.getString("dbUrl");
                // A non-empty dbUrl is saved and marked migrated=true on the object passed to the
                // callback. A null or empty one clears the saved URL to "" and sets
                // migrated=false, so callers can read the flag instead of checking dbUrl again.
                if(!TextUtils.isEmpty(acUserBean.dbUrl)) {
                    SPUtils.put("ABCLOUD_DB_URL", acUserBean.dbUrl);
                    object.put("migrated", true);
                }else{
                    object.put("migrated", false);
                    SPUtils.put("ABCLOUD_DB_URL", "");
                }
                acUserBean.dbName = object.getString("dbName");
                LogUtil.dAndSave("从abcloud getUserProfile成功了" + acUserBean.toString(), Constants.SERVER_PATH);
                // Saved after dbName is set, so the stored JSON holds the whole bean, including
                // the account and password set by login.
                SPUtils.put("AC_USER_BEAN_KEY", GsonUtil.toJson(acUserBean));
                UserBean userBean = fromACUserBean();
                // Only the log-in path passes true, so a plain profile refresh does not
                // re-register.
                if (isRegister) {
                    new LoginOrRegisterPresenter().registerAli(userBean);
                }

                if (callback != null){
                    callback.success(object);
                }
            }
        });
    }

    /**
     * Keeps the user's profile in the account's, where getUserProfile reads it back at log-in.
     */
    public void setUserProfile(UserBean userBean, final VoidCallback callback) {
        ACObject profile = new ACObject();
        // Builds a zero-padded date from separate fields: year 1990, month 5, day 3 gives
        // "1990-05-03". This is the string that getUserProfile later reads back and passes to
        // MineInfoHelper.resolverBirthday.
        profile.put("birthday", String.format(Locale.US, "%04d-%02d-%02d", userBean.year, userBean.month, userBean.day));
        // Local gender 2 is stored as "1"; fromACUserBean adds the 1 back.
        profile.put("gender", String.valueOf(userBean.gender - 1));
        profile.put("height", String.valueOf(userBean.height));
        profile.put("weight", String.valueOf(userBean.weight));
        // Only these five keys are sent; the name and database fields are not written here.
        profile.put("headPhoto", userBean.headerUrl);
        AC.accountMgr().setUserProfile(profile, new VoidCallback() {
            @Override
            public void success() {
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void error(ACException e) {
                // The failure is logged to the server-path log before the caller is told.
                LogUtil.dAndSave("abcloud setUserProfile error " + e, Constants.SERVER_PATH);
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * Pass-through call; it does not touch acUserBean or saved preferences.
     */
    public void checkExist(String accout,PayloadCallback<Boolean> callback){
        AC.accountMgr().checkExist(accout,callback);
    }


    /**
     * Unlike login, these two calls leave acUserBean and saved preferences untouched, and the
     * caller gets the ACUserInfo result directly.
     */
    public void loginWithFacebookOpenId(String fbId,String accessToken,PayloadCallback<ACUserInfo> callback){
        AC.accountMgr().loginWithOpenId(ACThirdPlatform.FACEBOOK,fbId,accessToken,callback);
    }

    public void resetPassword(String account, String verifyCode, String newPassword, PayloadCallback<ACUserInfo> callback){
        AC.accountMgr().resetPassword(account, verifyCode, newPassword, callback);
    }

}
