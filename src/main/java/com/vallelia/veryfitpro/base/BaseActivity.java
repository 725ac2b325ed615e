/*
 * Base for the app's screens: onCreate injects @IntentData fields from the Intent extras, sets and
 * binds the layout, creates a presenter by reflection from the subclass's type argument and
 * attaches itself to it, registers on EventBus, then calls initViews and initData. onDestroy
 * undoes these steps. Helpers cover toasts, a single reusable wait dialog, starting screens with
 * data, and permission checks whose outcome is routed to requestPermissionsSuccess or
 * requestPermissionsFail.
 */
package com.vallelia.veryfitpro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * The app's screens: the layout of getLayoutResID() bound by ButterKnife, @IntentData fields filled
 * from the Intent, the presenter named by the type argument created and attached, app events
 * (BaseMessage) handed to handleMessage, then initViews() and initData().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /** Extra under which startActivity(Class, int, Serializable) hands its data on. */
    public static final String INTENT_DATA = "intent_data";

    protected Activity mActivity;
    protected P mPersenter;
    protected CommonTitleBarHelper commonTitleBarHelper;
    private ProgressDialog waitDialog;

    /**
     * The order matters: fields are injected before any subclass hook runs, ButterKnife can bind
     * only after setContentView, and the presenter is attached before initViews and initData so
     * both can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        injectIntentData();
        setContentView(getLayoutResID());
        ButterKnife.bind(this);
        commonTitleBarHelper = new CommonTitleBarHelper(this);
        mPersenter = createPresenter();
        if (mPersenter != null) {
            mPersenter.attachView(this);
        }
        // The isRegistered check keeps a second register call from throwing if a subclass has
        // already registered this object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setNavigationBar();
        initViews();
        initData();
    }

    public abstract int getLayoutResID();

    public void initViews() {
    }

    public abstract void initData();

    protected void setNavigationBar() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessage(BaseMessage message) {
        handleMessage(message);
    }

    public void handleMessage(BaseMessage message) {
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Walks up the generic superclass chain to the first parameterized supertype whose first
        // argument is a BasePresenter class, and creates it through its no-argument constructor.
        // For Foo extends BaseActivity<FooPresenter>, the first step already sees
        // BaseActivity<FooPresenter> and returns a new FooPresenter; for Bar extends Foo, it first
        // steps from the plain class Foo to that same supertype.
        for (Type type = getClass().getGenericSuperclass(); type != null; ) {
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (P) ((Class<?>) arg).newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + arg, e);
                    }
                }
                // When the first argument is a type variable rather than a class, the search
                // continues above the raw type of this parameterized supertype.
                type = ((Class<?>) ((ParameterizedType) type).getRawType()).getGenericSuperclass();
            } else if (type instanceof Class && type != BaseActivity.class) {
                type = ((Class<?>) type).getGenericSuperclass();
            } else {
                // Reached at the raw BaseActivity or any other kind of Type, so the screen runs
                // without a presenter.
                return null;
            }
        }
        return null;
    }

    private void injectIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(IntentData.class)) {
                    continue;
                }
                Object value = extras.containsKey(field.getName()) ? extras.get(field.getName()) : extras.get(INTENT_DATA);
                if (value == null || !wrap(field.getType()).isInstance(value)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Boxes boolean, int and long so isInstance can match the boxed extras; a field of any other
     * primitive type keeps its primitive class, which isInstance never matches, so it is skipped.
     */
    private static Class<?> wrap(Class<?> type) {
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        return type;
    }

    /**
     * Unregisters from EventBus, closes the wait dialog and detaches the presenter, so later
     * events and presenter callbacks no longer reach this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dismissWaitDialog();
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    public void initLayout(int style) {
        commonTitleBarHelper.initLayout(style);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        commonTitleBarHelper.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The helper is null until onCreate creates it, so a title set before then goes only to
        // the framework.
        if (commonTitleBarHelper != null) {
            commonTitleBarHelper.setTitle(String.valueOf(title));
        }
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public String getResStr(int resId) {
        return getResources().getString(resId);
    }

    public int getResColor(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    protected boolean isDeviceConnected() {
        return BleSdkWrapper.isConnected();
    }

    public void showWaitDialog(String message, boolean cancelable) {
        // One dialog per screen is reused; each call sets its message and cancelable flag again.
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
        }
        waitDialog.setMessage(message);
        waitDialog.setCancelable(cancelable);
        waitDialog.show();
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * An analytics event; this build sends none.
     */
    public void setBaiduStat(String id, String label) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Starts cls for a result, handing data to its @IntentData field.
     */
    public void startActivity(Class<?> cls, int requestCode, Serializable data) {
        // The data travels under INTENT_DATA, so the target fills any @IntentData field whose name
        // is not itself an extra key, provided the type matches.
        startActivityForResult(new Intent(this, cls).putExtra(INTENT_DATA, data), requestCode);
    }

    public void startActivityAndSelfFinish(Class<?> cls) {
        startActivity(cls);
        finish();
    }

    /**
     * True when every permission is granted.
     */
    public boolean checkSelfPermission(String... permissions) {
        // With no permissions passed the loop does not run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a failure. For
        // example, [GRANTED, DENIED] ends with granted false, so requestPermissionsFail is called.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            requestPermissionsSuccess(requestCode);
        } else {
            requestPermissionsFail(requestCode);
        }
    }

    public void requestPermissionsSuccess(int requestCode) {
    }

    public void requestPermissionsFail(int requestCode) {
    }
}
