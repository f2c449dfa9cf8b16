/*
 * Collects stored procedure parameter descriptions as ProcedureParamImpl objects and returns them
 * as an array sorted by parameter index. Each build method fills one object for an IN, OUT or
 * INOUT parameter, stores it under its index, and returns the builder so calls can be chained.
 * Reusing an index throws. build can be called at any time and does not clear what was collected.
 */
package com.peldelia.btp.api.core.db;

import com.peldelia.btp.impl.core.db.ProcedureParamImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储过程参数构造类
 *
 */
public class ProcedureParamBuilder {
	
	/**
	 * Keyed by the index written as a decimal string; a key used twice throws instead of being
	 * replaced.
	 */
	private Map<String, IProcedureParam> map = new HashMap<String,IProcedureParam>();
	
	public ProcedureParamBuilder(){
		
	}
	
	/**
	 * DBProcedureBase later binds the value with the setter that matches sqlType.
	 */
	public ProcedureParamBuilder buildIn(int index, int sqlType, Object inValue){
		ProcedureParamImpl in = new ProcedureParamImpl();
		in.setIndex(index);
		in.setInValue(inValue);
		in.setSqlType(sqlType);
		in.setInOutType(IProcedureParam.IN);
		putProcedureParam(""+in.getIndex(), in);
		return this;
	}
	
	/**
	 * With no type name or scale, DBProcedureBase registers this parameter with only index and
	 * sqlType.
	 */
	public ProcedureParamBuilder buildOut(int index, int sqlType){
		ProcedureParamImpl out = new ProcedureParamImpl();
		out.setIndex(index);
		out.setInOutType(IProcedureParam.OUT);
		out.setSqlType(sqlType);
		putProcedureParam(""+out.getIndex(), out);
		return this;
	}
	
	/**
	 * DBProcedureBase uses the type name when registering the OUT parameter, unless sqlType is
	 * NUMERIC.
	 */
	public ProcedureParamBuilder buildOut(int index, int sqlType, String typeName){
		ProcedureParamImpl out = new ProcedureParamImpl();
		out.setIndex(index);
		out.setInOutType(IProcedureParam.OUT);
		out.setSqlType(sqlType);
		out.setTypeName(typeName);
		putProcedureParam(""+out.getIndex(), out);
		return this;
	}
	
	/**
	 * For example, buildOut(3, Types.NUMERIC, 2) stores scale 2, while buildOut(3, Types.VARCHAR,
	 * 2) throws.
	 */
	public ProcedureParamBuilder buildOut(int index, int sqlType, int scale){
		//只有当sqlType为java.sql.Types.NUMERIC时才可以使用此buildOut方法
		if(sqlType == java.sql.Types.NUMERIC){
			ProcedureParamImpl out = new ProcedureParamImpl();
			out.setIndex(index);
			out.setInOutType(IProcedureParam.OUT);
			out.setSqlType(sqlType);
			out.setScale(scale);
			putProcedureParam(""+out.getIndex(), out);
			return this;
		}else{
			throw new RuntimeException("Only sqlType is java.sql.Types.NUMERIC can use this buildOut method.");
		}
	}

	public ProcedureParamBuilder buildInOut(int index, int sqlType, Object inValue){
		ProcedureParamImpl inOut = new ProcedureParamImpl();
		inOut.setIndex(index);
		inOut.setInValue(inValue);
		inOut.setInOutType(IProcedureParam.INOUT);
		inOut.setSqlType(sqlType);
		putProcedureParam(""+inOut.getIndex(), inOut );
		return this;
	}
	
	public ProcedureParamBuilder buildInOut(int index, int sqlType, Object inValue,String typeName){
		ProcedureParamImpl inOut = new ProcedureParamImpl();
		inOut.setIndex(index);
		inOut.setInValue(inValue);
		inOut.setInOutType(IProcedureParam.INOUT);
		inOut.setSqlType(sqlType);
		inOut.setTypeName(typeName);
		putProcedureParam(""+inOut.getIndex(), inOut );
		return this;
	}
	
	/**
	 * Unlike the scale form of buildOut, this one does not check sqlType. DBProcedureBase applies
	 * the scale only when sqlType is NUMERIC and no type name is set.
	 */
	public ProcedureParamBuilder buildInOut(int index, int sqlType, Object inValue, int scale){
		ProcedureParamImpl inOut = new ProcedureParamImpl();
		inOut.setIndex(index);
		inOut.setInValue(inValue);
		inOut.setInOutType(IProcedureParam.INOUT);
		inOut.setSqlType(sqlType);
		inOut.setScale(scale);
		putProcedureParam(""+inOut.getIndex(), inOut );
		return this;
	}
	
	/**
	 * HashMap order is not index order, so the values are sorted. Indexes added as 3, 1, 2 come
	 * back as 1, 2, 3, and an empty builder gives an empty array.
	 */
	public IProcedureParam[] build(){
		IProcedureParam[] result = new IProcedureParam[map.size()];
		List<IProcedureParam> list = new ArrayList<IProcedureParam>();
		list.addAll(map.values());
		Collections.sort(list, new IProcedureParamComparator());
		return list.toArray(result);
	}
	
	private void putProcedureParam(String key , IProcedureParam param){
		if(map.containsKey(key)){
			throw new RuntimeException("Already exist index "+key+".");
		}
		map.put(key, param);
	}
	
	class IProcedureParamComparator implements Comparator<IProcedureParam>{

		@Override
		public int compare(IProcedureParam o1, IProcedureParam o2) {
			// Ascending by index: comparing 1 with 3 gives -2, so index 1 sorts first.
			return o1.getIndex() - o2.getIndex();
		}
		
	}
}
