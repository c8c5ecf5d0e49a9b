/*
 * Holds one HttpProxyCacheServer, built on first use, that caches into the directory
 * VideoCacheUtils returns for the application. setApplication must be called before the first
 * getProxyCache, or building throws a RuntimeException. Later calls return the same instance.
 */
package vip.jpark.app.baseui.preview.exoplayer;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;

import vip.jpark.app.common.uitls.VideoCacheUtils;

public class VideoCacheHolder {
	private static HttpProxyCacheServer proxyCache;
	private static Application application;
	
	public static void setApplication (Application application) {
		VideoCacheHolder.application = application;
	}
	
	private static HttpProxyCacheServer buildProxyCache () {
		if (application == null) {
			throw new RuntimeException("");
		}
		HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(application);
		builder.cacheDirectory(VideoCacheUtils.getVideoCacheDir(application));
		return builder.build();
	}
	
	public static HttpProxyCacheServer getProxyCache () {
		if (proxyCache == null) {
			proxyCache = buildProxyCache();
		}
		return proxyCache;
	}
}
