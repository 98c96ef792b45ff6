package com._5fu8.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 前置更新缓存
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UCache {

	// 缓存key前缀值
	String prefix() default "";

	// 自动读取key-pathforkey
	String key();

	// 分离符，默认在找不到key时使用，默认为"."
	String symbol() default ".";

	// 前置更新缓存到期时间，默认180s
	int expiredTime() default 180;
	
	// 何时更新缓存，可空
	String unless() default "";
}
