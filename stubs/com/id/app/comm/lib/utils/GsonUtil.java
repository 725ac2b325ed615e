/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. JSON over Gson; every parse returns null on bad input.
 */
package com.id.app.comm.lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return parse(json, cls);
    }

    /**
     * Parses json as raw&lt;typeArg&gt;.
     */
    public static <T> T fromJson(String json, Class<T> raw, Class<?> typeArg) {
        return parse(json, TypeToken.getParameterized(raw, typeArg).getType());
    }

    /**
     * Parses json as raw&lt;List&lt;element&gt;&gt;.
     */
    public static <T> T fromJsonType(String json, Class<T> raw, Class<?> element) {
        Type list = TypeToken.getParameterized(List.class, element).getType();
        return parse(json, TypeToken.getParameterized(raw, list).getType());
    }

    private static <T> T parse(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
