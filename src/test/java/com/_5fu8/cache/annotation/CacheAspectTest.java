/*
 * Proxies a plain service with CacheAspect over a mocked cache service that reports enabled, then
 * checks which calls read from or write to the cache.
 */
package com._5fu8.cache.annotation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;

import com._5fu8.cache.service.ICacheService;

class CacheAspectTest {

	record User(int id) {
	}

	class Service {

		@RCache(prefix = "u", key = "user_id", symbol = "_", unless = "#result > 0")
		public int read(User user) {
			return user.id();
		}

		@UCache(prefix = "u", key = "user.id", unless = "#user.id > 0")
		public void update(User user) {
		}
	}

	ICacheService cacheService = mock(ICacheService.class);

	Service service;

	{
		AspectJProxyFactory factory = new AspectJProxyFactory(new Service());
		factory.addAspect(new CacheAspect(cacheService));
		service = factory.getProxy();
		when(cacheService.enable()).thenReturn(true);
	}

	@Test
	void readCache() {
		// A stub for "u1" makes User(1) a hit that returns 5 without running read; User(2) misses,
		// returns 2 and is stored, while User(0) fails #result > 0 and is not.
		when(cacheService.getCache("u1")).thenReturn(5);
		assertEquals(5, service.read(new User(1)));
		assertEquals(2, service.read(new User(2)));
		service.read(new User(0));
		verify(cacheService).setCache("u2", 2, 180);
		verify(cacheService, never()).setCache("u0", 0, 180);
	}

	@Test
	void updateCache() {
		service.update(new User(2));
		service.update(new User(0));
		// The annotations set no expiredTime, so 180 is its default; User(0) fails #user.id > 0.
		verify(cacheService).setCache("u2", new User(2), 180);
		verify(cacheService, never()).setCache("u0", new User(0), 180);
	}
}
