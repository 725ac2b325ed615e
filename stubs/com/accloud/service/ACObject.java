/*
 * Stand-in for AbleCloud, a sign-in and data service these machines cannot reach: accounts are kept
 * in a local file (see AC), and answers come on the main looper.
 */
package com.accloud.service;

import java.util.HashMap;
import java.util.Map;

public class ACObject {
    protected final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
