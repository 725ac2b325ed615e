package com.vallelia.veryfitpro.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * Reflection helpers that read a callback's generic type argument.
 */
public class ObjectUtil {

    /**
     * The first type argument of cls's generic interface (fromInterface) or superclass; List.class
     * when that argument is a List&lt;X&gt;; null when there is none.
     */
    public static Class getParameterizedType(Class cls, boolean fromInterface) {
        Type arg = firstTypeArgument(cls, fromInterface);
        if (arg instanceof Class) {
            return (Class) arg;
        }
        if (arg instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) arg).getRawType();
            return raw instanceof Class ? (Class) raw : null;
        }
        return null;
    }

    public static boolean isList(Class cls) {
        return cls != null && List.class.isAssignableFrom(cls);
    }

    /**
     * X of a List&lt;X&gt; type argument, else null.
     */
    public static Class getParameterizedTypeList(Class cls, boolean fromInterface) {
        Type arg = firstTypeArgument(cls, fromInterface);
        if (arg instanceof ParameterizedType) {
            Type element = ((ParameterizedType) arg).getActualTypeArguments()[0];
            return element instanceof Class ? (Class) element : null;
        }
        return null;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    private static Type firstTypeArgument(Class cls, boolean fromInterface) {
        Type[] candidates = fromInterface ? cls.getGenericInterfaces() : new Type[]{cls.getGenericSuperclass()};
        for (Type type : candidates) {
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return null;
    }
}
