/*
 * Declares a field annotation kept at run time, so reflection can read its name string.
 */
package com.iflytek.chartutil.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MapField {
	/**
	 * Has no default, so each use must supply fieldName.
	 */
	public String fieldName();
}
