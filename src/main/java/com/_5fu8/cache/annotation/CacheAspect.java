/*
 * Caches the return values of RCache methods and, before UCache methods run, stores their first
 * argument, both through ICacheService and only while it reports enabled. Each key is the
 * annotation prefix plus a SpEL value over the call's named arguments, and writes happen only when
 * unless is empty or true.
 */
package com._5fu8.cache.annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.expression.spel.standard.SpelExpressionParser;

import com._5fu8.cache.service.ICacheService;

/**
 * 缓存切面
 * 
 */
@Aspect
public record CacheAspect(ICacheService cacheService) {

	@Around("@annotation(cache)")
	public Object read(ProceedingJoinPoint point, RCache cache) throws Throwable {
		if (!cacheService.enable()) {
			return point.proceed();
		}
		// With key "user_id" and symbol "_" the expression is "#user.id", so User(1) under prefix
		// "u" gives "u1".
		String key = cache.prefix() + evaluate(point, "#" + cache.key().replace(cache.symbol(), "."), null);
		Object value = cacheService.getCache(key);
		// Null, or a value that is not of cacheType, counts as a miss.
		if (cache.cacheType().isInstance(value)) {
			return value;
		}
		value = point.proceed();
		// Null results are never stored; unless sees the return value as #result and must yield a
		// boolean.
		if (value != null && (cache.unless().isEmpty() || (boolean) evaluate(point, cache.unless(), value))) {
			cacheService.setCache(key, value, cache.expiredTime());
		}
		return value;
	}

	@Before("@annotation(cache)")
	public void update(JoinPoint point, UCache cache) {
		if (cacheService.enable() && (cache.unless().isEmpty() || (boolean) evaluate(point, cache.unless(), null))) {
			// The method needs at least one parameter.
			cacheService.setCache(cache.prefix() + evaluate(point, "#" + cache.key().replace(cache.symbol(), "."), null), point.getArgs()[0], cache.expiredTime());
		}
	}

	private Object evaluate(JoinPoint point, String expression, Object result) {
		var context = new MethodBasedEvaluationContext(null, ((MethodSignature) point.getSignature()).getMethod(), point.getArgs(), new DefaultParameterNameDiscoverer());
		context.setVariable("result", result);
		return new SpelExpressionParser().parseExpression(expression).getValue(context);
	}
}
