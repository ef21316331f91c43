/*
 * Runtime field annotation that holds a text color and a size. The value -1 means the setting is
 * left unchanged.
 */
package com.fenledex.jj.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于成员属性上的注解,设置 TextView 的文字颜色和字号
 */
//作用于运行期间
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TextView {
    int textColor() default -1;
    int textSize() default -1;
}
