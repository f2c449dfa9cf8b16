package com.peldelia.btp.impl.core.db;

import com.peldelia.btp.api.core.db.IProcedureParam;

/**
 * 存储过程参数实现类
 * 
 */
public class ProcedureParamImpl implements IProcedureParam {

	/**
	 * 参数位置
	 */
	private int index;

	/**
	 * 输入值
	 */
	private Object inValue;

	/**
	 * 输入输出类型
	 */
	private int inOutType;

	/**
	 * SQL类型
	 */
	private int sqlType;
	
	/**
	 * 类型名称
	 */
	private String typeName;
	
	/**
	 * 小数点位数
	 */
	private Integer scale;

	/**
	 * 构造器
	 */
	public ProcedureParamImpl() {
	}

	/**
	 * @see com.peldelia.btp.api.core.db.IProcedureParam#getIndex()
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @see com.peldelia.btp.api.core.db.IProcedureParam#getInOutType()
	 */
	public int getInOutType() {
		return inOutType;
	}

	public void setInOutType(int inOutType) {
		this.inOutType = inOutType;
	}

	/**
	 * @see com.peldelia.btp.api.core.db.IProcedureParam#getInValue()
	 */
	public Object getInValue() {
		return inValue;
	}

	public void setInValue(Object inValue) {
		this.inValue = inValue;
	}

	/**
	 * @see com.peldelia.btp.api.core.db.IProcedureParam#getSqlType()
	 */
	public int getSqlType() {
		return sqlType;
	}

	public void setSqlType(int sqlType) {
		this.sqlType = sqlType;
	}

	/**
	 * @see com.peldelia.btp.api.core.db.IProcedureParam#getTypeName()
	 */
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @see com.peldelia.btp.api.core.db.IProcedureParam#getScale()
	 */
	public Integer getScale() {
		return scale;
	}

	/**
	 * scale and typeName are nullable, and toString prints them only when they are set.
	 */
	public void setScale(Integer scale) {
		this.scale = scale;
	}

	/**
	 * The fields printed depend on inOutType. IN shows the in value, OUT leaves it out but adds
	 * typeName and scale when set, and INOUT shows all of them. Any other type gives an empty
	 * string, and every printed field ends with a newline.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		// 参数类型: 1 输入, 2 输出, 3 输入输出
		if (this.getInOutType() == IN) {
			sb.append("index:" + this.getIndex()).append("\n");
			sb.append("inOutType:" + this.getInOutType()).append("\n");
			sb.append("sqlType:" + this.getSqlType()).append("\n");
			sb.append("inValue:" + this.getInValue()).append("\n");
		} else if(this.getInOutType() == OUT) {
			sb.append("index:" + this.getIndex()).append("\n");
			sb.append("inOutType:" + this.getInOutType()).append("\n");
			sb.append("sqlType:" + this.getSqlType()).append("\n");
			if (null != this.getTypeName()) {
				sb.append("typeName:" + this.getTypeName()).append("\n");
			}
			if (null != this.getScale()) {
				sb.append("scale:" + this.getScale()).append("\n");
			}
		} else if (this.getInOutType() == INOUT) {
			sb.append("index:" + this.getIndex()).append("\n");
			sb.append("inOutType:" + this.getInOutType()).append("\n");
			sb.append("sqlType:" + this.getSqlType()).append("\n");
			sb.append("inValue:" + this.getInValue()).append("\n");
			if (null != this.getTypeName()) {
				sb.append("typeName:" + this.getTypeName()).append("\n");
			}
			if (null != this.getScale()) {
				sb.append("scale:" + this.getScale()).append("\n");
			}
		}
		
		return sb.toString();
	}
}
