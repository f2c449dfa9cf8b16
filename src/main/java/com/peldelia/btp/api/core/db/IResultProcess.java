package com.peldelia.btp.api.core.db;

import java.sql.CallableStatement;

/**
 * 可定制存储过程Out结果处理实现类
 */
public interface IResultProcess {

	/**
	 * CallableStatement out结果和SQL交互信息处理实现类
	 * @param cstat
	 * @param params 
	 */
	public Object resultProcess(CallableStatement cstat, IProcedureParam[] params) throws Throwable;
	
}
