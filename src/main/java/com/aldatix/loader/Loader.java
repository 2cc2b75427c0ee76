package com.aldatix.loader;

/**
 * 在Screen中，处理相关资源的加载和切换
 */
public interface Loader {

	/**
	 * 资源加载完成后调用
	 * 后续需要做的事，比如切换Stage等
	 */
	public void AfterLoad();

	/**
	 * 在加载界面，加载资源
	 */
	public void Load();

	/**
	 * 资源释放等
	 */
	public void Unload();
}
