/*
 * Collects the OUT and INOUT values of a stored-procedure call into a map keyed by parameter
 * index. resultProcess walks the parameter array and hands each non-IN parameter to
 * processStatementOut. That method picks the CallableStatement getter from the parameter's
 * java.sql.Types code. The statement must already have been executed, since the values are read
 * from it.
 */
package com.peldelia.btp.impl.core.db;

import com.peldelia.btp.api.core.db.IProcedureParam;
import com.peldelia.btp.api.core.db.IResultProcess;

import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public class MapResultProcess implements IResultProcess {
    /**
     * One map per instance, returned by every call. Values from earlier calls on the same instance
     * remain unless they are overwritten by the same index.
     */
    private Map<String, Object> resultValues = new HashMap<String, Object>();
    
    @Override
    public Object resultProcess(CallableStatement statement,IProcedureParam [] params) throws Throwable {

        // With no parameters, the map is returned unchanged, which is empty on a fresh instance.
        if(null == params){
            return resultValues;
        }
        
        // 参数类型: 1 输入, 2 输出, 3 输入输出
        for (IProcedureParam param : params) {
            // IN is skipped, while OUT and INOUT are read the same way. Any other type throws
            // and stops the loop; values read before the throw stay in the map.
            if (param.getInOutType() == IProcedureParam.IN) {
                continue;
            } else if (param.getInOutType() == IProcedureParam.OUT) {
                processStatementOut(param,statement);
            } else if (param.getInOutType() == IProcedureParam.INOUT) {
                processStatementOut(param,statement);
            } else {
                throw new RuntimeException("Not supported param type "
                        + param.getInOutType() + " in procedure");
            }
        }
        
        return resultValues;
    }
    
    
    /**
     * SQL types not listed here fall to default and add no entry, so their index is simply absent
     * from the result.
     */
    private void processStatementOut(IProcedureParam param,CallableStatement proc) throws Throwable{
        switch (param.getSqlType()) {
        case Types.BIGINT:
            // Keys are the decimal index as a string, e.g. parameter 3 is stored under "3". BIGINT
            // is read as BigDecimal rather than long.
            resultValues.put(""+param.getIndex(),proc.getBigDecimal(param.getIndex()));
            break;
        case Types.LONGVARCHAR:
            resultValues.put(""+param.getIndex(),proc.getString(param.getIndex()));
            break;
        case Types.CHAR:
            resultValues.put(""+param.getIndex(),proc.getString(param.getIndex()));
            break;
        case Types.DECIMAL:
            resultValues.put(""+param.getIndex(),proc.getBigDecimal(param.getIndex()));
            break;
        case Types.INTEGER:
            // getInt and the other primitive getters return 0 for SQL NULL, so a null INTEGER OUT
            // value appears as 0, not null.
            resultValues.put(""+param.getIndex(),proc.getInt(param.getIndex()));
            break;
        case Types.SMALLINT:
            resultValues.put(""+param.getIndex(),proc.getShort(param.getIndex()));
            break;
        case Types.FLOAT:
            resultValues.put(""+param.getIndex(),proc.getFloat(param.getIndex()));
            break;
        case Types.DOUBLE:
            resultValues.put(""+param.getIndex(),proc.getDouble(param.getIndex()));
            break;
        case Types.VARCHAR: 
            resultValues.put(""+param.getIndex(),proc.getString(param.getIndex()));
            break;
        case Types.DATE:
            resultValues.put(""+param.getIndex(),proc.getDate(param.getIndex()));
            break;
        case Types.TIME:
            resultValues.put(""+param.getIndex(),proc.getTime(param.getIndex()));
            break;
        case Types.TIMESTAMP:
            resultValues.put(""+param.getIndex(),proc.getTimestamp(param.getIndex()));
            break;
        case Types.JAVA_OBJECT:
            resultValues.put(""+param.getIndex(),proc.getObject(param.getIndex()));
            break;
        case Types.ARRAY:
            resultValues.put(""+param.getIndex(),proc.getArray(param.getIndex()));
            proc.setArray(param.getIndex(),(Array)param.getInValue());
            break;
        case Types.BLOB:
            resultValues.put(""+param.getIndex(),proc.getBlob(param.getIndex()));
            break;
        case Types.CLOB:
            resultValues.put(""+param.getIndex(),proc.getClob(param.getIndex()));
            break;
        default:
            break;
        }
    }

}
