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
 * The account: a new one is made with the sign-in service (with the code sent to it) and given the
 * profile, then the user logs in through ACHelper, and the app server gives the user an id and the
 * address of the last backup.
 */
public class LoginOrRegisterPresenter extends BasePresenter<LoginOrRegisterPresenter.ILoginView> {

    /** The presenter whose log-in waits for the app server's answer. */
    private static LoginOrRegisterPresenter loggingIn;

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
                // the profile typed in before is kept in the new account, which log-in reads
                ACHelper.getInstance().setUserProfile(MineInfoHelper.getCurrentUserBean(), new VoidCallback() {
                    @Override
                    public void success() {
                        login(account, pwd);
                    }

                    @Override
                    public void error(ACException e) {
                        failed(e.getMessage());
                    }
                });
            }

            @Override
            public void error(ACException e) {
                failed(e.getMessage());
            }
        });
    }

    /**
     * A new password for the account, given the code sent to it; then logs in with it.
     */
    public void resetPassword(final String account, final String pwd, String code) {
        ACHelper.getInstance().resetPassword(account, code, pwd, new PayloadCallback<ACUserInfo>() {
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
     * Logs in; ACHelper then registers the user with the app server (registerAli) through a
     * presenter of its own, whose answer reports the log-in here once the user has an id.
     */
    public void login(String account, String pwd) {
        loggingIn = this;
        ACHelper.getInstance().login(account, pwd, new PayloadCallback<ACUserInfo>() {
            @Override
            public void success(ACUserInfo info) {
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
                userBean.dataUrl = server.dataUrl;
                MineInfoHelper.saveUserInfo(userBean);
                SPUtils.put("userId", server.id);
                loggedIn(null);
            }

            @Override
            public void onFaild(HttpException e) {
                loggedIn(e.getMessage());
            }
        });
    }

    private static void loggedIn(String failure) {
        LoginOrRegisterPresenter presenter = loggingIn;
        loggingIn = null;
        if (presenter != null && presenter.isAttachView()) {
            if (failure == null) {
                presenter.getView().loginSuccess();
            } else {
                presenter.getView().loginFailed(failure);
            }
        }
    }

    private void failed(String message) {
        if (isAttachView()) {
            getView().loginFailed(message);
        }
    }
}
