/*
 * Lets the user type feedback and posts it, as the UTF-8 bytes of the text field, to the server's
 * feedback endpoint. Success closes the screen; failure keeps it open with the typed text.
 */
package com.vallelia.veryfitpro.module.me;

import android.widget.EditText;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.http.HttpClient;

import java.nio.charset.StandardCharsets;

/**
 * Feedback to the app's makers, sent to the app's server.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.feedback);
        EditText text = findViewById(R.id.et_feedback);
        // The third argument is null and the body is the raw text. The text is read when the
        // button is tapped, so every edit made before the tap is sent.
        findViewById(R.id.btn_feedback_send).setOnClickListener(v -> HttpClient.getInstance().call("POST", "feedback", null,
                text.getText().toString().getBytes(StandardCharsets.UTF_8), new IHttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        showToast(R.string.feedback_sent);
                        finish();
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        // There is no retry; the user can tap send again.
                        showToast(R.string.network_error);
                    }
                }));
    }
}
