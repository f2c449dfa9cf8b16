/*
 * Static helpers that run entity inserts, updates, saves, deletes, queries and counts through a
 * DAS session opened on a named data source's current contribution connection. Each method with a
 * data-source argument gets the connection from getConnection, opens a session, makes one session
 * call and then releases both through closeConnection. Each overload without that argument
 * forwards to it with DEFAULT_DATASOURCE. Single and batch writes run inside a transaction from
 * TransactionManagerFactory, committing on success and rolling back on any Throwable. Template and
 * criteria-entity updates and deletes, template queries and countByTemplate begin no transaction
 * here, while the criteria-entity queries and count begin one only when the criteria entity asks
 * for an upgrade lock.
 */
package com.peldelia.btp.api.core.utils;

import com.eos.common.connection.ConnectionHelper;
import com.eos.common.transaction.ITransactionManager;
import com.eos.common.transaction.TransactionManagerFactory;
import com.eos.das.entity.DASManager;
import com.eos.das.entity.IDASCriteria;
import com.eos.das.entity.IDASSession;
import com.eos.das.entity.LockType;
import com.eos.das.sql.INamedSqlSession;

import commonj.sdo.DataObject;

import java.sql.Connection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DataModelTools {

	/**
	 * Data source name used by every overload that takes no dsName, and by getConnection when the
	 * name it is given is null or blank.
	 */
	public static final String DEFAULT_DATASOURCE = "default";

	public static void insertEntity(String dsName, DataObject dataObject) throws Exception {
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		// The transaction begins before the try, so if begin itself fails the error propagates
		// unwrapped and no rollback is attempted.
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			session.insertEntity(dataObject);
			// Session and connection are released before commit. If commit then throws, the catch
			// block calls closeConnection a second time, which does no harm because it skips null
			// or closed resources and swallows close errors.
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			// Because Throwable is caught, errors as well as exceptions roll the transaction back,
			// and the original is kept as the cause of the checked Exception that is thrown.
			txManager.rollback();
			throw new Exception("数据实体插入异常", e);
		}
	}
	
	public static void insertEntity(DataObject dataObject) throws Exception {
		DataModelTools.insertEntity(DEFAULT_DATASOURCE, dataObject);
	}
	
	/**
	 * 插入多个数据实体
	 * @param dsName
	 * @param dataObjects
	 * @throws Exception
	 */
	public static void insertEntityBatch(String dsName, DataObject[] dataObjects) throws Exception{
		// Null or empty input returns at once, before any transaction is begun or connection
		// fetched, so a zero-length array raises no error and touches no database.
		if((dataObjects == null) || (dataObjects.length < 1)){
			return;
		}
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			// All objects go to the session in one batch call inside a single transaction, so the
			// rollback in the catch covers the whole array, not just the failing element.
			session.insertEntityBatch(dataObjects);
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			txManager.rollback();
			throw new Exception("数据实体插入异常", e);
		}
	}
	
	public static void insertEntityBatch(DataObject[] dataObjects) throws Exception{
		insertEntityBatch(DEFAULT_DATASOURCE, dataObjects);
	}

	/**
	 * Same begin, close, commit pattern as insertEntity, with the session's update call in place
	 * of insert.
	 */
	public static void updateEntity(String dsName, DataObject dataObject) throws Exception {
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			session.updateEntity(dataObject);
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			txManager.rollback();
			throw new Exception("数据实体更新异常", e);
		}
	}
	
	public static void updateEntity(DataObject dataObject) throws Exception {
		DataModelTools.updateEntity(DEFAULT_DATASOURCE, dataObject);
	}
	
	/**
	 * 更新多个数据实体
	 * @param dsName
	 * @param dataObjects
	 * @throws Exception
	 */
	public static void updateEntityBatch(String dsName, DataObject[] dataObjects) throws Exception{
		// Same empty-input shortcut as insertEntityBatch: nothing is begun for a null or empty
		// array.
		if((dataObjects == null) || (dataObjects.length < 1)){
			return;
		}
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			session.updateEntityBatch(dataObjects);
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			txManager.rollback();
			throw new Exception("数据实体插入异常", e);
		}
	}
	
	public static void updateEntityBatch(DataObject[] dataObjects) throws Exception{
		DataModelTools.updateEntityBatch(DEFAULT_DATASOURCE, dataObjects);
	}
	
	/**
	 * 根据值模版（模版中有值的字段做为条件）批量更新数据
	 * @param dsName
	 * @param value
	 * @param template
	 * @return 影响行数
	 */
	public static int updateEntityByTemplate(String dsName, DataObject value, DataObject template) throws Exception {
		// No transaction is begun here, and exceptions propagate unwrapped; the finally block
		// closes the session and connection whether the update succeeds or fails.
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			// The template becomes criteria bound to this session, and the row count from update
			// is returned unchanged.
			IDASCriteria criteria = DASManager.template2DASCriteria(template, session);
			return session.update(value, criteria);
		} finally {
			closeConnection(session, conn);
		}
	}

	public static int updateEntityByTemplate(DataObject value, DataObject template) throws Exception {
		return updateEntityByTemplate(DEFAULT_DATASOURCE, value, template);
	}
	
	/**
	 * 根据查询条件批量更新数据
	 * @param dsName
	 * @param value
	 * @param criteriaEntity
	 * @return 影响行数
	 */
	public static int updateEntityByCriteriaEntity(String dsName, DataObject value, DataObject criteriaEntity) throws Exception {
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			// Unlike the template variant, the criteria entity is read as a query form through
			// queryForm2DASCriteria.
			IDASCriteria criteria = DASManager.queryForm2DASCriteria(criteriaEntity, session);
			return session.update(value, criteria);
		} finally {
			closeConnection(session, conn);
		}
	}

	public static int updateEntityByCriteriaEntity(DataObject value, DataObject criteriaEntity) throws Exception {
		return updateEntityByCriteriaEntity(DEFAULT_DATASOURCE, value, criteriaEntity);
	}
	
	/**
	 * Same transactional pattern as insertEntity, delegating to the session's saveEntity.
	 */
	public static void saveEntity(String dsName, DataObject dataObject) throws Exception {
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			session.saveEntity(dataObject);
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			txManager.rollback();
			throw new Exception("数据实体保存异常", e);
		}
	}
	
	public static void saveEntity(DataObject dataObject) throws Exception {
		DataModelTools.saveEntity(DEFAULT_DATASOURCE, dataObject);
	}
	
	/**
	 * 保存多个对象，包括插入与更新
	 * @param dsName
	 * @param dataObjects
	 * @throws Exception
	 */
	public static void saveEntities(String dsName, DataObject[] dataObjects) throws Exception {
		// Null or empty arrays return before a transaction starts, as in the other batch methods.
		if((dataObjects == null) || (dataObjects.length < 1)){
			return;
		}
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			session.saveEntities(dataObjects);
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			txManager.rollback();
			throw new Exception("数据实体保存异常", e);
		}		
	}
	
	public static void saveEntities(DataObject[] dataObjects) throws Exception {
		DataModelTools.saveEntities(DEFAULT_DATASOURCE, dataObjects);
	}

	public static void deleteEntity(String dsName, DataObject dataObject) throws Exception {
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			// Same begin, close, commit pattern as insertEntity, with rollback and a wrapped
			// Exception on any failure.
			session.deleteEntity(dataObject);
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			txManager.rollback();
			throw new Exception("数据实体删除异常", e);
		}
	}
	
	public static void deleteEntity(DataObject dataObject) throws Exception {
		DataModelTools.deleteEntity(DEFAULT_DATASOURCE, dataObject);
	}
	
	/** 
	 * 删除多个数据实体
	 * @param dsName
	 * @param dataObjects
	 * @throws Exception
	 */
	public static void deleteEntityBatch(String dsName, DataObject[] dataObjects) throws Exception {
		if((dataObjects == null) || (dataObjects.length < 1)){
			return;
		}
		ITransactionManager txManager = TransactionManagerFactory.getTransactionManager();
		txManager.begin();
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			session.deleteEntityBatch(dataObjects);
			closeConnection(session, conn);
			txManager.commit();
		} catch (Throwable e) {
			closeConnection(session, conn);
			txManager.rollback();
			throw new Exception("数据实体删除异常", e);
		}		
	}
	
	public static void deleteEntityBatch(DataObject[] dataObjects) throws Exception {
		DataModelTools.deleteEntityBatch(DEFAULT_DATASOURCE, dataObjects);
	}
	
    /**
     * 根据模板删除对象
     * @param dsName
     * @param template
     * @return 影响行数
     * @throws Exception
     */
    public static int deleteByTemplate(String dsName, DataObject template) throws Exception {
        Connection conn = null;
        IDASSession session = null;
        try {
            conn = getConnection(dsName);
            session = DASManager.createDasSession(conn);
            IDASCriteria criteria = DASManager.template2DASCriteria(template, session);
            // Returns the session's delete count; failures propagate as they are, unlike the
            // wrapped exceptions of deleteEntity.
            return session.delete(criteria);
        } finally {
            closeConnection(session, conn);
        }
    }
    
    public static int deleteByTemplate(DataObject template) throws Exception {
        return DataModelTools.deleteByTemplate(DEFAULT_DATASOURCE, template);
    }
	
    /**
     * 根据查询条件类批量删除数据
     * @param dsName
     * @param criteriaEntity
     * @return 影响行数
     * @throws Exception
     */
    public static int deleteByCriteriaEntity(String dsName, DataObject criteriaEntity) throws Exception {
        Connection conn = null;
        IDASSession session = null;
        try {
            conn = getConnection(dsName);
            session = DASManager.createDasSession(conn);
            IDASCriteria criteria = DASManager.queryForm2DASCriteria(criteriaEntity, session);
            return session.delete(criteria);
        } finally {
            closeConnection(session, conn);
        }
    }
    
    public static int deleteByCriteriaEntity(DataObject criteriaEntity) throws Exception {
        return DataModelTools.deleteByCriteriaEntity(DEFAULT_DATASOURCE, criteriaEntity);
    }
	
	/**
	 * 根据模板(模板中有值的字段做为条件)查询
	 * 
	 * @param dsName
	 * @param template
	 */
	public static DataObject[] queryEntitiesByTemplate(String dsName, DataObject template) throws Exception {
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			List list = session.query(DASManager.template2DASCriteria(template, session));
			// toArray sizes the result to the list, so no matches give an empty array.
			return (DataObject[]) list.toArray(new DataObject[0]);
		} finally {
			closeConnection(session, conn);
		}
	}

	public static DataObject[] queryEntitiesByTemplate(DataObject template) throws Exception {
		return queryEntitiesByTemplate(DEFAULT_DATASOURCE, template);
	}

	/**
	 * 根据模板查询
	 * 
	 * @param dsName
	 * @param template
	 * @param begin
	 * @param length
	 */
	public static DataObject[] queryEntitiesByTemplate(String dsName, DataObject template, int begin, int length) throws Exception {
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			// begin and length go straight to the session's paged query without any range check
			// here.
			List list = session.query(DASManager.template2DASCriteria(template, session), begin, length);
			return (DataObject[]) list.toArray(new DataObject[0]);
		} finally {
			closeConnection(session, conn);
		}
	}

	public static DataObject[] queryEntitiesByTemplate(DataObject template, int begin, int length) throws Exception {
		return queryEntitiesByTemplate(DEFAULT_DATASOURCE, template, begin, length);
	}

	/**
	 * 根据查询条件实体查询
	 * 
	 * @param dsName
	 * @param criteriaEntity
	 */
	public static DataObject[] queryEntitiesByCriteriaEntity(String dsName, DataObject criteriaEntity) throws Exception {
		
		// A transaction exists only when the criteria entity requests an upgrade lock; otherwise
		// txManager is null and the commit and rollback helpers do nothing.
		ITransactionManager txManager = beginTxIfNecessary(criteriaEntity);
		// The flag starts true and is cleared only after the result array is built, so the finally
		// block rolls back on any exception and commits only on a normal return.
		boolean hasException = true;
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			List list = session.query(DASManager.queryForm2DASCriteria(criteriaEntity, session));
			DataObject[] res = (DataObject[]) list.toArray(new DataObject[list.size()]);
			hasException = false;
			return res;
		} finally {
			// The connection is closed before the commit or rollback, and after a rollback the
			// original exception keeps propagating.
			closeConnection(session, conn);
			if(hasException){
				rollback(txManager);
			}else{
				commit(txManager);
			}
		}
	}

	public static DataObject[] queryEntitiesByCriteriaEntity(DataObject criteriaEntity) throws Exception {
		return queryEntitiesByCriteriaEntity(DEFAULT_DATASOURCE, criteriaEntity);
	}

	/**
	 * 根据查询条件实体查询
	 * 
	 * @param dsName
	 * @param criteriaEntity
	 * @param begin
	 * @param length
	 */
	public static DataObject[] queryEntitiesByCriteriaEntity(String dsName, DataObject criteriaEntity, int begin, int length) throws Exception {
		// Same lock-dependent transaction handling as the unpaged form, with begin and length
		// passed to the paged query.
		ITransactionManager txManager = beginTxIfNecessary(criteriaEntity);
		boolean hasException = true;
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			List list = session.query(DASManager.queryForm2DASCriteria(criteriaEntity, session), begin, length);
			DataObject[] res = (DataObject[]) list.toArray(new DataObject[list.size()]);
			hasException = false;
			return res;
		} finally {
			closeConnection(session, conn);
			if(hasException){
				rollback(txManager);
			}else{
				commit(txManager);
			}
		}
	}

	public static DataObject[] queryEntitiesByCriteriaEntity(DataObject criteriaEntity, int begin, int length) throws Exception {
		return queryEntitiesByCriteriaEntity(DEFAULT_DATASOURCE, criteriaEntity, begin, length);
	}

	/**
	 * 查询criteria所用实体类的个数
	 */
	public static int count(String dsName, DataObject criteriaEntity) throws Exception {
		// Counts rows matching the criteria entity with the same lock-dependent transaction and
		// commit-or-rollback finally block as the criteria queries.
		ITransactionManager txManager = beginTxIfNecessary(criteriaEntity);
		boolean hasException = true;
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			int res =  session.count(DASManager.queryForm2DASCriteria(criteriaEntity, session));
			hasException = false;
			return res;
		} finally {
			closeConnection(session, conn);
			if(hasException){
				rollback(txManager);
			}else{
				commit(txManager);
			}
		}
	}
	
	public static int count(DataObject criteriaEntity) throws Exception {
		return count(DEFAULT_DATASOURCE, criteriaEntity);
	}
	
	/**
	 * 根据模板查询criteria所用实体类的个数
	 * @param dsName
	 * @param template
	 * @throws Exception
	 */
	public static int countByTemplate(String dsName, DataObject template) throws Exception {
		Connection conn = null;
		IDASSession session = null;
		try {
			conn = getConnection(dsName);
			session = DASManager.createDasSession(conn);
			// The template is first turned into a query form and only then into criteria, whereas
			// the template update, delete and query methods call template2DASCriteria directly; no
			// transaction is begun.
			return session.count(DASManager.queryForm2DASCriteria(DASManager.template2QueryForm(template), session));
		} finally {
			closeConnection(session, conn);
		}
	}
	
	public static int countByTemplate(DataObject template) throws Exception {
		return countByTemplate(DEFAULT_DATASOURCE, template);
	}

	protected static Connection getConnection(String dsName) {
		String value = dsName;
		// Null or blank names fall back to the default, so for example a name of three spaces
		// resolves to DEFAULT_DATASOURCE.
		if(value == null || StringUtils.isBlank(value)){
			value = DEFAULT_DATASOURCE;
		}
		return ConnectionHelper.getCurrentContributionConnection(value);
	}

	/**
	 * Closes the session first and then the connection, skipping null arguments and swallowing
	 * every Throwable from either, so it can run inside catch and finally blocks without replacing
	 * the original failure.
	 */
	protected static void closeConnection(IDASSession session, Connection conn) {
		if (session != null) {
			try {
				session.close();
			} catch (Throwable e) {
			}
		}
		try {
			if ((conn != null) && !conn.isClosed()) {
				conn.close();
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Same steps as the IDASSession overload, for a named-SQL session.
	 */
	protected static void closeConnection(INamedSqlSession session, Connection conn) {
		if (session != null) {
			try {
				session.close();
			} catch (Throwable e) {
			}
		}
		try {
			if ((conn != null) && !conn.isClosed()) {
				conn.close();
			}
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Returns a begun transaction manager only when the string at property index 12 of the
	 * criteria entity equals LockType.UPGRADE or LockType.UPGRADE_NOWAIT; a null entity, a null
	 * lock value or any other value yields null and begins nothing.
	 */
	static ITransactionManager beginTxIfNecessary(DataObject criteriaEntity) {
		ITransactionManager txManager = null;
		if (criteriaEntity == null) {
			return null;
		}
		// lock setting of the criteria entity
		String lock = criteriaEntity.getString(12);
		if ((lock != null) && (LockType.UPGRADE.equals(lock) || LockType.UPGRADE_NOWAIT.equals(lock))) {
			txManager = TransactionManagerFactory.getTransactionManager();
			txManager.begin();
		}
		return txManager;
	}

	/**
	 * Accepts null so callers can pass the result of beginTxIfNecessary without checking it.
	 */
	static void commit(ITransactionManager txManager) {
		if (txManager != null) {
			txManager.commit();
		}
	}
	
	/**
	 * Accepts null for the same reason as commit.
	 */
	static void rollback(ITransactionManager txManager) {
		if (txManager != null) {
			txManager.rollback();
		}
	}

}
