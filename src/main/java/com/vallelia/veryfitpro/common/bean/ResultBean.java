package com.vallelia.veryfitpro.common.bean;

/**
 * The envelope of every reply of the app's server: a status (code, or resultCode for some calls;
 * 1 is success) and the data.
 */
public class ResultBean<T> {
    public int code;
    public int resultCode;
    public T data;

    @Override
    public String toString() {
        return "ResultBean{code=" + code + ", resultCode=" + resultCode + ", data=" + data + '}';
    }
}
