/*
 * Drives account sign-up and sign-in through the login presenter against a local cloud server,
 * recording each callback of the presenter's view as text in events. Each test starts the server
 * in a temporary folder and points the HTTP base URL preference at it before attaching the view.
 * Registration sends a code, reads that code back from the account manager and registers with it.
 * The tests then check the stored preferences, a fresh login, and the refusal of a wrong password
 * or code.
 */
package com.vallelia.veryfitpro.common.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.accloud.cloudservice.AC;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.cloud.CloudServer;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.me.login.LoginOrRegisterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CloudServer server;
    /**
     * Callback log: "code;" for a sent code, "ok;" for success and "failed <message>;" for
     * failure; tests clear it with setLength(0) between steps so each assertion sees only the
     * latest steps.
     */
    private final StringBuilder events = new StringBuilder();
    private final LoginOrRegisterPresenter presenter = new LoginOrRegisterPresenter();

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(folder.getRoot());
        SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
        presenter.attachView(view);
    }

    // held here: the presenter keeps its view weakly
    private final LoginOrRegisterPresenter.ILoginView view = new LoginOrRegisterPresenter.ILoginView() {
        @Override
        public void loginSuccess() {
            events.append("ok;");
        }

        @Override
        public void loginFailed(String message) {
            events.append("failed ").append(message).append(';');
        }

        @Override
        public void codeSent() {
            events.append("code;");
        }
    };

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits for the code before registering, because the code to pass is only known once the send
     * has gone through; the second wait ends on either outcome, so a failed registration shows up
     * in the assertions rather than as a timeout.
     */
    private void register(String account, String pwd) {
        presenter.sendCode(account);
        Wait.until(() -> events.toString().contains("code;"));
        presenter.register(account, pwd, AC.accountMgr().lastVerifyCode(account));
        Wait.until(() -> events.toString().contains("ok;") || events.toString().contains("failed"));
    }

    @Test
    public void newUserRegistersAndLogsIn() {
        register("amy@example.com", "secret1");
        assertEquals("code;ok;", events.toString());
        assertEquals("amy@example.com", SPUtils.get("emailKey", ""));
        // the password is kept in no preference
        assertEquals("", SPUtils.get("pwdKey", ""));
        assertFalse(((String) SPUtils.get("AC_USER_BEAN_KEY", "")).contains("secret1"));
        assertTrue((Boolean) SPUtils.get("IS_AUTO_LOGIN", false));
        assertTrue(((String) SPUtils.get("AC_USER_BEAN_KEY", "")).contains("\"accout\":\"amy@example.com\""));
        // the app server gives the user an id
        Wait.until(() -> ProSpDataManager.getCurrentUserBean().id != null);
        assertEquals("amy@example.com", ProSpDataManager.getCurrentUserBean().account);
        assertNotNull(SPUtils.get("userId", ""));

        // Logging out and then logging in again shows that the stored account and password work
        // without the registration session.
        events.setLength(0);
        AC.accountMgr().logout();
        presenter.login("amy@example.com", "secret1");
        Wait.until(() -> events.length() > 0);
        assertEquals("ok;", events.toString());
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefused() {
        register("bob@example.com", "secret2");
        events.setLength(0);
        AC.accountMgr().logout();
        presenter.login("bob@example.com", "wrong-password");
        Wait.until(() -> events.length() > 0);
        assertEquals("failed wrong password;", events.toString());
        assertFalse(AC.accountMgr().isLogin());

        events.setLength(0);
        // No code was ever sent for this account; only the start of the text is checked, so the
        // failure message itself may change without breaking the test.
        presenter.register("carl@example.com", "secret3", "000000");
        Wait.until(() -> events.length() > 0);
        assertTrue(events.toString().startsWith("failed"));
    }
}
