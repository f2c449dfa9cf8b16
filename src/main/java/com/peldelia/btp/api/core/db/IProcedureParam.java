package com.peldelia.btp.api.core.db;

/**
 * 
 * 存储过程出入参接口定义
 * 
 * @get IN 1
 * @get OUT 2
 * @get INOUT 3
 *
 */
public interface IProcedureParam {

	/**
	 * These are the values of getInOutType. DBProcedureBase handles only these three and throws
	 * for any other.
	 */
	public static final int IN = 1;
	
	public static final int OUT = 2;
	
	public static final int INOUT = 3;
	
	/**
	 * 获得参数位置
	 * @return
	 */
	public int getIndex();

	/**
	 * 获得出入参类型
	 * @return
	 */
	public int getInOutType();

	/**
	 * 获得sql type
	 * @return
	 */
	public int getSqlType();

	/**
	 * 获得类型名称
	 * @return
	 */
	public String getTypeName();
	/**
	 * 获得scale
	 * @return
	 */
	public Integer getScale();
	/**
	 * 获得In值
	 * @return
	 */
	public Object getInValue();
	
}
