/*
 * Turns a raw JSON response string into a ResultBean and routes it to a typed callback. Success
 * delivers only the bean's data, cast to T, and every other outcome reaches onFaild. The
 * isResultCode flag, fixed at construction, chooses which status field of the bean marks success.
 * The one-argument constructor leaves it false, so code is checked.
 */
package com.vallelia.veryfitpro.common.http;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.GsonUtil;
import com.vallelia.veryfitpro.common.bean.ResultBean;
import com.vallelia.veryfitpro.util.ObjectUtil;

public class IHttpCallbackWrapper<T> implements IHttpCallback<String> {
    public IHttpCallback<T> callback;
    public boolean isResultCode;

    public IHttpCallbackWrapper(IHttpCallback<T> callback) {
        this.callback = callback;
    }

    public IHttpCallbackWrapper(IHttpCallback<T> callback, boolean isResultCode) {
        this.callback = callback;
        this.isResultCode = isResultCode;
    }

    @Override
    public void onSuccess(String s) {
        // Parse the response using the callback's generic type argument, if any
        Class type = ObjectUtil.getParameterizedType(callback.getClass(), true);
        ResultBean result = null;
        if (type != null) {
            // When ObjectUtil reports a list type, the parse is given the result of
            // getParameterizedTypeList rather than the bare class.
            if (ObjectUtil.isList(type)) {
                result = GsonUtil.fromJsonType(s, ResultBean.class,
                        ObjectUtil.getParameterizedTypeList(callback.getClass(), true));
            } else {
                result = GsonUtil.fromJson(s, ResultBean.class, type);
            }
        } else {
            result = GsonUtil.fromJson(s, ResultBean.class);
        }
        if (result == null) {
            if (callback != null) {
                callback.onFaild(new HttpException(s));
            }
            return;
        }
        // Status 1 is the only success value. For example, with isResultCode false, a body whose
        // code is 1 succeeds even when resultCode is 0, while code 0 fails with an exception built
        // from the raw string.
        if (isResultCode && result.resultCode == 1) {
            if (callback != null) {
                callback.onSuccess((T) result.data);
            }
            return;
        }
        if (!isResultCode && result.code == 1) {
            if (callback != null) {
                callback.onSuccess((T) result.data);
            }
            return;
        }
        if (callback != null) {
            callback.onFaild(new HttpException(s));
        }
    }

    @Override
    public void onFaild(HttpException e) {
        if (callback != null) {
            callback.onFaild(e);
        }
    }
}
