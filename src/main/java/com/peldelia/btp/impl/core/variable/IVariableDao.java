package com.peldelia.btp.impl.core.variable;

import java.io.Serializable;
import java.util.List;

/**
 * 变量Dao接口
 * 
 * 
 */
public interface IVariableDao extends Serializable {

	/**
	 * 添加变量
	 * 
	 * @param model
	 * @throws Exception
	 */
	public void add(VariableModel model) throws Exception;

	/**
	 * 根据变量名删除变量
	 * 
	 * @param model
	 * @throws Exception
	 */
	public void remove(VariableModel model) throws Exception;
	
	/**
	 * 更新变量
	 * 
	 * @param model
	 * @throws Exception
	 */
	public void update(VariableModel model) throws Exception;

	/**
	 * 根据变量名，获取变量
	 * 
	 * @param name
	 * @return
	 */
	public VariableModel get(String name);

	/**
	 * 获取所有变量
	 * 
	 * @return
	 */
	public List<VariableModel> getVariables();

}
