package com._5fu8.cache.service;

/**
 * 基础缓存服务
 * 
 */
public interface ICacheService {

	/**
	 * 添加缓存
	 * 
	 * @param key
	 * @param value
	 * @param expiredTime
	 *            单位为秒
	 */
	void setCache(String key, Object value, int expiredTime);

	/**
	 * 获取缓存
	 * 
	 * @param key
	 * @return
	 */
	Object getCache(String key);
	
	/**
	 * 清除指定的缓存
	 * @param key
	 */
	void clearCache(String key);

	/**
	 * 从有序集合获取指定名称排序，并返回对应区间的元素
	 * @param zSetName
	 * @param start
	 * @param end
	 * @return
	 */
	Object getSortedSetRange(String zSetName, int start, int end);

	/**
	 * 该缓存工具是否可用
	 * 
	 * @return
	 */
	boolean enable();
}
