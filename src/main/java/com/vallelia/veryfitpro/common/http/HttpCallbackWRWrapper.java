/*
 * Forwards HTTP success and failure results to a wrapped IHttpCallback, keeping beside it a weak
 * reference that the class only stores and returns through its getter. Both setters return the
 * wrapper, so calls can be chained after either constructor.
 */
package com.vallelia.veryfitpro.common.http;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.log.LogUtil;

import java.lang.ref.WeakReference;

public class HttpCallbackWRWrapper<T> implements IHttpCallback<T> {
    public WeakReference weakReference;
    public IHttpCallback<T> source;

    public WeakReference getWeakReference() {
        return weakReference;
    }

    public HttpCallbackWRWrapper setWeakReference(WeakReference weakReference) {
        this.weakReference = weakReference;
        return this;
    }

    public IHttpCallback<T> getSource() {
        return source;
    }

    public HttpCallbackWRWrapper setSource(IHttpCallback<T> source) {
        this.source = source;
        return this;
    }

    public HttpCallbackWRWrapper(WeakReference weakReference) {
        this.weakReference = weakReference;
    }

    public HttpCallbackWRWrapper(WeakReference weakReference, IHttpCallback<T> source) {
        this.weakReference = weakReference;
        this.source = source;
    }

    @Override
    public void onSuccess(T o) {
        // With no source set, the result is dropped after a warning, so a wrapper built with the
        // one-argument constructor does nothing until setSource is called.
        if (source == null) {
            LogUtil.w("source is null");
            return;
        }
        source.onSuccess(o);
    }

    @Override
    public void onFaild(HttpException httpException) {
        if (source == null) {
            LogUtil.w("source is null");
            return;
        }
        source.onFaild(httpException);
    }
}
