package com.fenledex.jj.bean;

/**
 * One app's package name together with its cache and data sizes, both kept as longs.
 */
public class MyPackageInfo {
	// 应用的 包名
	public String packName;
	// 该应用占用的 cache size
	public long cacheSize;
	// 该应用安装包 size
	public long dataSize;
}
