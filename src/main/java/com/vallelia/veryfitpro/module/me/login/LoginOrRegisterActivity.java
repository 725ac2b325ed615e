/*
 * Reads the account, password and code fields and forwards them to the presenter's code, log-in,
 * register and reset actions. The presenter answers through ILoginView: codeSent and loginFailed
 * show toasts, and loginSuccess marks the backup prompt, posts LOGGED_IN and closes.
 */
package com.vallelia.veryfitpro.module.me.login;

import android.widget.EditText;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.util.EventBusHelper;

/**
 * Log in, register a new account with the code sent to it, or give the account a new password with
 * that code; afterwards the Me page shows the user (message 501), offers the backup and restores it.
 */
public class LoginOrRegisterActivity extends BaseActivity<LoginOrRegisterPresenter> implements LoginOrRegisterPresenter.ILoginView {

    /**
     * Event code posted on EventBusHelper after a successful log-in.
     */
    public static final int LOGGED_IN = 501;

    private EditText account;
    private EditText password;
    private EditText code;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login_or_register;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.login_register);
        account = findViewById(R.id.et_account);
        password = findViewById(R.id.et_password);
        code = findViewById(R.id.et_code);
        // Sending a code needs only the account.
        findViewById(R.id.btn_send_code).setOnClickListener(v -> mPersenter.sendCode(text(account)));
        findViewById(R.id.btn_login).setOnClickListener(v -> mPersenter.login(text(account), text(password)));
        // Registering and resetting both need all three fields; the presenter logs in after either
        // succeeds.
        findViewById(R.id.btn_register).setOnClickListener(v -> mPersenter.register(text(account), text(password), text(code)));
        findViewById(R.id.btn_reset_password).setOnClickListener(v -> mPersenter.resetPassword(text(account), text(password), text(code)));
    }

    /**
     * Trims, so surrounding spaces never reach the account service.
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    @Override
    public void loginSuccess() {
        // Set before the event is posted, so the Me page can read the flag when it reloads.
        CacheHelper.getInstance().setLoginShowBackUp(true);
        EventBusHelper.post(LOGGED_IN);
        showToast(R.string.login_success);
        finish();
    }

    @Override
    public void loginFailed(String message) {
        // The message comes from the failed call's exception.
        showToast(message);
    }

    @Override
    public void codeSent() {
        showToast(R.string.code_sent);
    }
}
