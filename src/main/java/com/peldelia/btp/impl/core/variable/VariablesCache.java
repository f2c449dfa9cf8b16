/*
 * Holds a process-wide name-to-VariableModel cache that init fills from a DAO. Reads are answered
 * only from the cache. Each write calls the DAO first and touches the cache only if the DAO does
 * not throw. replaceVaribles expands ${name} placeholders through the shared instance.
 */
package com.peldelia.btp.impl.core.variable;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 变量缓存
 * 
 *
 */
public class VariablesCache {

    /**
     * Shared single instance; the constructor is private.
     */
    public static VariablesCache instance = new VariablesCache();

    private IVariableDao variableDao;

    private ConcurrentMap<String, VariableModel> cache = new ConcurrentHashMap<String, VariableModel>();

    private VariablesCache() {
        super();
    }

    /**
     * Must run before add, update or remove, which use variableDao. Entries are only added and
     * never cleared, so a second init keeps names it no longer finds.
     */
    public void init(IVariableDao variableDao) {
        this.variableDao = variableDao;
        List<VariableModel> list = variableDao.getVariables();
        if (list != null && list.size() > 0) {
            for (VariableModel model : list) {
                // A later duplicate overwrites an earlier one. With the file DAO, "IP" in a.xml
                // and then in b.xml leaves b.xml's model here, while the DAO's map points at
                // a.xml.
                cache.put(model.getName(), model);
            }
        }
    }

    public VariableModel getVariable(String name) {
        return cache.get(name);
    }

    public String getVariableAsString(String name) {
        VariableModel model = cache.get(name);
        if (model != null) {
            return model.getValue();
        }
        // An unknown name gives an empty string.
        return "";
    }

    public int getVariableAsInt(String name) {
        VariableModel model = cache.get(name);
        if (model != null) {
            return Integer.parseInt(model.getValue());
        }
        return 0;
    }

    public boolean getVariableAsBoolean(String name) {
        VariableModel model = cache.get(name);
        if (model != null) {
            // Only "true", in any case, parses as true; an unknown name gives false.
            return Boolean.parseBoolean(model.getValue());
        }
        return false;
    }

    public List<VariableModel> getVariables() {
        // A snapshot copy whose order follows the ConcurrentHashMap and is not defined.
        List<VariableModel> result = new ArrayList<VariableModel>();
        if (cache.size() > 0) {
            for (VariableModel variableModel : cache.values()) {
                result.add(variableModel);
            }

        }
        return result;
    }

    public void update(VariableModel model) throws Exception {
        this.variableDao.update(model);
        cache.put(model.getName(), model);
    }

    public void remove(String name) throws Exception {
        // Only the name reaches the DAO; both DAOs locate the variable by name.
        this.variableDao.remove(new VariableModel(name));
        cache.remove(name);
    }

    public void add(VariableModel model) throws Exception {
        // A name already cached is rejected with VARIABLE_NAME_EXIST, carrying the name, before
        // the DAO is called.
        if (cache.containsKey(model.getName())) {
            throw new BTPRuntimeException(
                    ExceptionCodes.VARIABLE_NAME_EXIST,
                    new Object[] { model.getName() });
        }
        variableDao.add(model);
        cache.put(model.getName(), model);
    }

    public static String replaceVaribles(String originalValue) {
        StringBuilder result = new StringBuilder();
        int index;
        int end;
        while (true) {
            index = originalValue.indexOf("${");
            if (index >= 0) {
                end = originalValue.indexOf('}', index);
                if (end > 0) {
                    String variableName = originalValue.substring(index + 2,
                            end);
                    if (VariablesCache.instance.getVariable(variableName) != null) {
                        result.append(originalValue.substring(0, index)
                                + VariablesCache.instance.getVariable(
                                        variableName).getValue());
                    } else {
                        result.append(originalValue.substring(0, end + 1));
                    }
                    originalValue = originalValue.substring(end + 1);

                } else {
                    result.append(originalValue);
                    break;
                }
            } else {
                result.append(originalValue);
                break;
            }
        }
        return result.toString();
    }

}
