package com.vallelia.veryfitpro.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field of a BaseActivity filled from the starting Intent's extra of the same name (or the data
 * handed to BaseActivity.startActivity(Class, int, Serializable)).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IntentData {
}
