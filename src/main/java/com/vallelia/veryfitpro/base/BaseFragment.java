/*
 * Base for the app's fragments: onCreateView inflates and binds the layout, creates and attaches a
 * presenter from the subclass's type argument, registers on EventBus and calls initData.
 * onDestroyView releases these again. onVisiable and oninVisiable follow resume and show/hide, so
 * subclasses can refresh only when the fragment is actually visible.
 */
package com.vallelia.veryfitpro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * The app's fragments: the layout of getLayoutResID() bound by ButterKnife, the presenter named by
 * the type argument, app events handed to handleMessage, and onVisiable/oninVisiable as the
 * fragment is shown and hidden.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected Activity mActivity;
    protected View mRootView;
    protected P mPersenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // Passing false for attach leaves adding the view to the container to the fragment
        // manager.
        mRootView = inflater.inflate(getLayoutResID(), container, false);
        ButterKnife.bind(this, mRootView);
        mPersenter = createPresenter();
        if (mPersenter != null) {
            mPersenter.attachView(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return mRootView;
    }

    protected abstract int getLayoutResID();

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while hidden is not reported as visible; it is reported once
        // onHiddenChanged(false) arrives.
        if (!isHidden()) {
            onVisiable();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            oninVisiable();
        } else {
            onVisiable();
        }
    }

    protected void onVisiable() {
    }

    public void oninVisiable() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessage(BaseMessage message) {
        handleMessage(message);
    }

    protected void handleMessage(BaseMessage message) {
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = getClass().getGenericSuperclass();
        // Climbs past plain classes only. It stops at the first parameterized supertype and takes
        // its first argument, if that is a class, without checking that it extends BasePresenter;
        // at the raw BaseFragment no presenter is made.
        while (type instanceof Class && type != BaseFragment.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                try {
                    return (P) ((Class<?>) arg).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + arg, e);
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is in onCreateView, so it is paired with view teardown; a fragment whose
        // view is recreated registers again.
        EventBus.getDefault().unregister(this);
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
