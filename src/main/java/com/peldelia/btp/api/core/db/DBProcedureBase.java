package com.peldelia.btp.api.core.db;

import java.sql.CallableStatement;
import java.sql.Connection;

/**
 * 数据库存储过程操作基类
 */
public class DBProcedureBase {

  /**
   * 执行存储过程
   * @param conn 连接
   * @param procedureSql 执行的存储过程sql
   * @param params 输入参数
   * @return 结果
   */
  public static Object call_Procedure(Connection conn, String procedureSql,
      IProcedureParam[] params) {
    // With no result processor the procedure still executes, but null is returned.
    return call_Procedure(conn, procedureSql, params, null);
  }

  /**
   * 执行存储过程
   * @param conn 连接
   * @param procedureSql 执行的存储过程sql
   * @param params 输入参数
   * @param resultProcess 结果处理类
   * @return 结果
   */
  public static Object call_Procedure(Connection conn, String procedureSql,
      IProcedureParam[] params, IResultProcess resultProcess) {
    Object result = null;
    CallableStatement cstat = null;
    try {
      // Any failure from here on, including the unsupported-type exception below, is rethrown as a
      // RuntimeException naming the SQL.
      cstat = conn.prepareCall(procedureSql);
      /* 参数填充 */
      if ((null != params) && (params.length > 0)) {
        for (IProcedureParam param : params) {
          // Params are applied in array order. The builder sorts them by index.
          if (IProcedureParam.IN == param.getInOutType()) {
            processStatementIn(param, cstat);
          } else if (IProcedureParam.OUT == param.getInOutType()) {
            processStatementOut(param, cstat);
          } else if (IProcedureParam.INOUT == param.getInOutType()) {
            /* INOUT参数先按in设置值，再按out注册 */
            processStatementIn(param, cstat);
            // For INOUT the value is set first and then the out parameter is registered on the
            // same index.
            processStatementOut(param, cstat);
          } else {
            throw new RuntimeException("Not supported param type " + param.getInOutType()
                + " in procedure");
          }
        }
      }
      /* 执行存储过程 */
      cstat.execute();
      /* 处理out结果 */
      if(null != resultProcess){
        // The processor runs only after execute, so out values are readable. It receives the same
        // params array to locate them.
        result = resultProcess.resultProcess(cstat,params);
      }
    } catch (Throwable t) {
      throw new RuntimeException("Make error when execute procedure [" + procedureSql + "].", t);
    } finally {
      // The statement is closed once its out values are read, whether the call worked or not.
      try { if (null != cstat) { cstat.close(); } } catch (Throwable t) { }
    }
    return result;
  }

  /**
   * out结果设置
   * @param param 参数类
   * @param proc cstat
   */
  private static void processStatementOut(IProcedureParam param, CallableStatement proc)
      throws Throwable {
    // A non-blank type name wins unless sqlType is NUMERIC. NUMERIC uses the scale only when the
    // type name is null and the scale is set. Every other case registers sqlType alone.
    if ((param.getTypeName() != null )
        && (!"".equals(param.getTypeName().trim()) )
        && (java.sql.Types.NUMERIC != param.getSqlType())) {
      // 如果设置了参数类型名称(比如sct_sct_sct)，说明是自定义类型
      // 自定义类型不能有精度
      proc.registerOutParameter(param.getIndex(), param.getSqlType(), param.getTypeName());
    } else if (param.getTypeName() == null 
    		&& java.sql.Types.NUMERIC == param.getSqlType()
    		&&  param.getScale() != null) {
      // 如果设置参数类型是数值型的时候，设置精度
      proc.registerOutParameter(param.getIndex(), param.getSqlType(), param.getScale());
    } else {
      // 非数值型注册参数，不能设置精度
      proc.registerOutParameter(param.getIndex(), param.getSqlType());
    }
  }

  /**
   * in结果设置
   * @param param 参数类
   * @param proc cstat
   */
  private static void processStatementIn(IProcedureParam param, CallableStatement proc)
      throws Throwable {
    // The in value must be the exact boxed or JDBC class cast for its sqlType (e.g. Integer for
    // INTEGER, BigDecimal for BIGINT and NUMERIC, Boolean for BIT, Byte for TINYINT, byte[] for
    // BINARY and VARBINARY), or a ClassCastException occurs. OTHER binds no value.
    switch (param.getSqlType()) {
      case java.sql.Types.BIT:// Bit
        proc.setBoolean(param.getIndex(), ((Boolean) param.getInValue()).booleanValue());
        break;
      case java.sql.Types.TINYINT:// Tinyint
        proc.setByte(param.getIndex(), ((Byte) param.getInValue()).byteValue());
        break;
      case java.sql.Types.SMALLINT:
        // smallint
        proc.setShort(param.getIndex(), ((Short) param.getInValue()).shortValue());
        break;
      case java.sql.Types.INTEGER:
        // Int
        proc.setInt(param.getIndex(), ((Integer) param.getInValue()).intValue());
        break;
      case java.sql.Types.BIGINT:// Bigint，按BigDecimal设置
        proc.setBigDecimal(param.getIndex(), (java.math.BigDecimal) param.getInValue());
        break;
      case java.sql.Types.FLOAT:// Float(p)
        proc.setFloat(param.getIndex(), ((Float) param.getInValue()).floatValue());
        break;
      case java.sql.Types.REAL:// Real
        proc.setFloat(param.getIndex(), ((Float) param.getInValue()).floatValue());
        break;
      case java.sql.Types.DOUBLE:// Float
        proc.setDouble(param.getIndex(), ((Double) param.getInValue()).doubleValue());
        break;
      case java.sql.Types.NUMERIC:// Number
        proc.setBigDecimal(param.getIndex(), (java.math.BigDecimal) param.getInValue());
        break;
      case java.sql.Types.DECIMAL:// Decimal
        proc.setBigDecimal(param.getIndex(), (java.math.BigDecimal) param.getInValue());
        break;
      case java.sql.Types.CHAR:// Char
        proc.setString(param.getIndex(), (String) param.getInValue());
        break;
      case java.sql.Types.VARCHAR: // varchar,相当于setString
      case java.sql.Types.LONGVARCHAR: // longvarchar
        proc.setString(param.getIndex(), (String) param.getInValue());
        break;
      case java.sql.Types.BINARY:// Binary
        proc.setBytes(param.getIndex(), (byte[]) param.getInValue());
        break;
      case java.sql.Types.VARBINARY:// varbinary
        proc.setBytes(param.getIndex(), (byte[]) param.getInValue());
        break;
      case java.sql.Types.DATE:// datetime
        proc.setDate(param.getIndex(), (java.sql.Date) param.getInValue());
        break;
      case java.sql.Types.TIME:// datetime
        proc.setTime(param.getIndex(), (java.sql.Time) param.getInValue());
        break;
      case java.sql.Types.TIMESTAMP:// datetime
        proc.setTimestamp(param.getIndex(), (java.sql.Timestamp) param.getInValue());
        break;
      case java.sql.Types.CLOB:// CLOB
        proc.setClob(param.getIndex(), (java.sql.Clob) param.getInValue());
        break;
      case java.sql.Types.BLOB:// BLOB
        proc.setBlob(param.getIndex(), (java.sql.Blob) param.getInValue());
        break;
      case java.sql.Types.OTHER: // oracle 的table类型
        break;
      case java.sql.Types.JAVA_OBJECT: // Java类型
        proc.setObject(param.getIndex(), param.getInValue());
        break;
      case java.sql.Types.ARRAY:// 数组
        proc.setArray(param.getIndex(), (java.sql.Array) param.getInValue());
      default:
        break;
    }
  }
}
