package com._5fu8.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自动缓存key元注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RCache {

	// 缓存key前缀值
	String prefix() default "";

	// 自动读取key-pathforkey
	String key();

	// 分离符，默认在找不到key时使用，默认为"."
	String symbol() default ".";
	
	//缓存到期时间，默认180s
	int expiredTime() default 180;
	
	//条件表达式，只有在条件表达式满足时才会自动缓存
	String unless() default "";
	
	//自动缓存对象所属类
	Class<?> cacheType() default Object.class;

}
