package com.vallelia.veryfitpro.module.me.login;

import com.accloud.cloudservice.AC;
import com.accloud.cloudservice.PayloadCallback;
import com.accloud.cloudservice.VoidCallback;
import com.accloud.service.ACException;
import com.accloud.service.ACUserInfo;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.ac.ACHelper;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.module.me.MineInfoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The account: a new one is made with the sign-in service (with the code sent to it), then the
 * user logs in through ACHelper, and the app server gives the user an id.
 */
public class LoginOrRegisterPresenter extends BasePresenter<LoginOrRegisterPresenter.ILoginView> {

    public interface ILoginView {
        void loginSuccess();

        void loginFailed(String message);

        void codeSent();
    }

    public void sendCode(String account) {
        ACHelper.getInstance().sendCode(account, new VoidCallback() {
            @Override
            public void success() {
                if (isAttachView()) {
                    getView().codeSent();
                }
            }

            @Override
            public void error(ACException e) {
                failed(e.getMessage());
            }
        });
    }

    public void register(final String account, final String pwd, String code) {
        AC.accountMgr().register(account, pwd, account, code, new PayloadCallback<ACUserInfo>() {
            @Override
            public void success(ACUserInfo info) {
                login(account, pwd);
            }

            @Override
            public void error(ACException e) {
                failed(e.getMessage());
            }
        });
    }

    /**
     * Logs in; ACHelper then registers the user with the app server (registerAli) on its own.
     */
    public void login(String account, String pwd) {
        ACHelper.getInstance().login(account, pwd, new PayloadCallback<ACUserInfo>() {
            @Override
            public void success(ACUserInfo info) {
                if (isAttachView()) {
                    getView().loginSuccess();
                }
            }

            @Override
            public void error(ACException e) {
                failed(e.getMessage());
            }
        });
    }

    /**
     * Registers the user with the app server (or finds the existing one) and keeps it as the
     * current user, with the server's id.
     */
    public void registerAli(final UserBean userBean) {
        Map<String, String> query = new HashMap<>();
        query.put("account", userBean.account);
        HttpClient.getInstance().call("POST", "user/register", query, new byte[0], new IHttpCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean server) {
                userBean.id = server.id;
                MineInfoHelper.saveUserInfo(userBean);
                SPUtils.put("userId", server.id);
            }

            @Override
            public void onFaild(HttpException e) {
                failed(e.getMessage());
            }
        });
    }

    private void failed(String message) {
        if (isAttachView()) {
            getView().loginFailed(message);
        }
    }
}
