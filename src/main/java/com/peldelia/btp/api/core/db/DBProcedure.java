/*
 * Runs a stored procedure through DBProcedureBase and returns its OUT values as a Map built by
 * MapResultProcess. One overload takes ready IProcedureParam objects. The other takes a flat
 * varargs list, cuts it into groups that each start with IN, OUT or INOUT, and feeds each group to
 * a ProcedureParamBuilder. It then calls the first overload with the built array. The builder
 * sorts by index and rejects repeated indexes, so groups may come in any order but each index only
 * once.
 */
package com.peldelia.btp.api.core.db;

import com.peldelia.btp.impl.core.db.MapResultProcess;

import java.sql.Connection;
import java.util.Map;

/**
 * DBProcedureBase的实现类，实现结果处理方法
 */
public class DBProcedure {

  /**
   * 执行存储过程
   * @param conn 连接
   * @param procedureSql 执行的存储过程sql
   * @param params 参数
   * @return Map:key是OUT和INOUT的参数的下标，value为按照sqlType返回的值
   */
  public static Map<String, Object> call_Procedure(Connection conn, String procedureSql,
      IProcedureParam[] params) {
    // The base call returns a plain Object, which is cast here to the Map that MapResultProcess
    // produces.
    IResultProcess resultProcess = new MapResultProcess();
    return (Map<String, Object>) DBProcedureBase.call_Procedure(conn, procedureSql, params,
        resultProcess);
  }

  /**
   * 根据出入参类型构造参数执行存储过程
   * @param conn 连接
   * @param procedureSql 执行的存储过程sql
   * @param inputParams 输入参数
   * @return Map:key是OUT和INOUT的参数的下标，value为按照sqlType返回的值
   */
  public static Map<String, Object> call_Procedure(Connection conn, String procedureSql,
      Object... inputParams) {
    // Every element after a type keyword is read as a String and turned into a number with
    // Integer.valueOf, so a non-numeric index or sqlType throws NumberFormatException.
    ProcedureParamBuilder builder = new ProcedureParamBuilder();
    int length = inputParams.length;
    int index = 0;
    if ((null == inputParams) || (length <= 0)) {
      /* 不需要再做处理 ，因为 builder.build方法可以返回正常值 */
    } else {
      // Each branch moves index past its whole group, so the next pass starts on the following
      // type keyword.
      while (index < length - 1) {
        String inOutType = (String) inputParams[index];
        if ((null == inOutType) || ("".equals(inOutType.trim()))) {
          throw new RuntimeException("Not supported param type is null or blank in procedure.");
        } else if (inOutType.trim().equalsIgnoreCase("IN")) {
          // An IN group is four elements: type, index, sqlType and value. For example,
          // "IN","1","4","testValue" becomes buildIn(1, 4, "testValue").
          if (length < index + 4) {
            throw new RuntimeException("IN type param, must have four param.");
          }
          String inIndex = (String) inputParams[++index];
          int inIndexIntValue = Integer.valueOf(inIndex);
          String inSqlType = (String) inputParams[++index];
          int inSqlTypeIntValue = Integer.valueOf(inSqlType);
          Object inValue = inputParams[++index];
          builder.buildIn(inIndexIntValue, inSqlTypeIntValue, inValue);
          index++;
        } else if (inOutType.trim().equalsIgnoreCase("OUT")) {
          if (length < index + 4) {
            throw new RuntimeException("Out type param, must have four param.");
          }
          String outIndex = (String) inputParams[++index];
          int outIndexIntValue = Integer.valueOf(outIndex);
          String outSqlType = (String) inputParams[++index];
          int outSqlTypeIntValue = Integer.valueOf(outSqlType);
          String outTypeName = (String) inputParams[++index];
          // The fourth OUT element is either a scale or a type name. If it parses as an integer it
          // is a scale; otherwise, including null or blank, the parse fails and it is treated as a
          // name.
          Integer outScale = null;
          try {
            outScale = Integer.valueOf(outTypeName);
          } catch (Throwable t) {
        	  /* 如果不能使用Integer类型数字，则TypeName不是scale，按照TypeName处理 */
            outScale = null;
          }
          // For example, "OUT","1","4","TypeName" goes to buildOut(1, 4, "TypeName"), and
          // "OUT","1","2","1" goes to buildOut(1, 2, 1). The scale form is accepted only for
          // NUMERIC (2) and throws for any other sqlType.
          if (null == outScale) {
            if ((null == outTypeName) || "".equals(outTypeName.trim())) {
              builder.buildOut(outIndexIntValue, outSqlTypeIntValue);
            } else {
              builder.buildOut(outIndexIntValue, outSqlTypeIntValue, outTypeName);
            }
          } else {
            builder.buildOut(outIndexIntValue, outSqlTypeIntValue, outScale);
          }
          index++;
        } else if (inOutType.trim().equalsIgnoreCase("INOUT")) {
          // An INOUT group is five elements: type, index, sqlType, value, and a type name or
          // scale. The fifth element is split into name and scale the same way as for OUT.
          if (length < index + 5) {
            throw new RuntimeException("Out type param, must have four param.");
          }
          String inOutIndex = (String) inputParams[++index];
          int inOutIndexIntValue = Integer.valueOf(inOutIndex);
          String inOutSqlType = (String) inputParams[++index];
          int inOutSqlTypeIntValue = Integer.valueOf(inOutSqlType);
          Object inOutValue = inputParams[++index];
          String inOutTypeName = (String) inputParams[++index];
          Integer inOutScale = null;
          try {
            inOutScale = Integer.valueOf(inOutTypeName);
          } catch (Throwable t) {
        	  /* 如果不能使用Integer类型数字，则TypeName不是scale，按照TypeName处理 */
            inOutScale = null;
          }
          if (null == inOutScale) {
            if ((null == inOutTypeName) || "".equals(inOutTypeName.trim())) {
              builder.buildInOut(inOutIndexIntValue, inOutSqlTypeIntValue, inOutValue);
            } else {
              builder.buildInOut(inOutIndexIntValue, inOutSqlTypeIntValue, inOutValue,
                  inOutTypeName);
            }
          } else {
            builder.buildInOut(inOutIndexIntValue, inOutSqlTypeIntValue, inOutValue, inOutScale);
          }
          index++;
        } else {
          throw new RuntimeException("Not supported param type " + inOutType + " in procedure.");
        }
      }
    }
    // An empty varargs list reaches here with nothing added, so the procedure runs with an empty
    // parameter array.
    IProcedureParam[] params = builder.build();
    return call_Procedure(conn, procedureSql, params);
  }
  
  /**
   * Shows the varargs format. Several groups can be chained in one call, each starting with its
   * type keyword.
   */
  public static void main(String[] args) {
    //params format
    //1.[type]----------------------------
    //IN,OUT,INOUT
    //2.[parameterIndex] ------------------
    //3.[sqlType] -------------------------
    //4.[value/typeName/scale] ------------
    call_Procedure(null, "execute sql", "IN", "1", "4", "testValue");
    call_Procedure(null, "execute sql", "OUT", "1", "4", "TypeName");
    call_Procedure(null, "execute sql", "OUT", "1", "2", "1");
    call_Procedure(null, "execute sql", "INOUT", "1", "4", "testValue", "TypeName");
    call_Procedure(null, "execute sql", "INOUT", "1", "2", "testValue", "2");
    call_Procedure(null, "execute sql", "IN", "1", "4", "testValue", "IN", "2", "4","testValue","OUT","3","4","TypeName","OUT","4","2","1","INOUT","5","4","testValue","TypeName","INOUT","6","2","testValue","2");
  }

}
