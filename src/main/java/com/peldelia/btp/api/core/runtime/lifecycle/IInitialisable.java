package com.peldelia.btp.api.core.runtime.lifecycle;

/**
 * 可进行初始化的对象
 * 
 * <p>
 * 约定用初始化方法实现无参的构造方法的初始化内容，如果初始化出现状况可以抛出异常。
 * </p>
 * 
 */
public interface IInitialisable {
	/**
	 * Initialise the component.
	 * 
	 */
	public void init();
}
