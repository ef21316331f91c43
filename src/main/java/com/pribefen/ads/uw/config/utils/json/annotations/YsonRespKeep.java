package com.pribefen.ads.uw.config.utils.json.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于描述Json 格式
 */
@Retention(RetentionPolicy.CLASS)
@Target( { ElementType.TYPE })
public @interface YsonRespKeep {
}
