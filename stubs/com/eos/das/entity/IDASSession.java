/*
 * Stand-in for the host platform's DAS session: writes and reads entity DataObjects on one JDBC
 * connection.
 */
package com.eos.das.entity;

import commonj.sdo.DataObject;

import java.util.List;

public interface IDASSession {

	void insertEntity(DataObject dataObject);

	void insertEntityBatch(DataObject[] dataObjects);

	void updateEntity(DataObject dataObject);

	void updateEntityBatch(DataObject[] dataObjects);

	void saveEntity(DataObject dataObject);

	void saveEntities(DataObject[] dataObjects);

	void deleteEntity(DataObject dataObject);

	void deleteEntityBatch(DataObject[] dataObjects);

	int update(DataObject value, IDASCriteria criteria);

	int delete(IDASCriteria criteria);

	List query(IDASCriteria criteria);

	List query(IDASCriteria criteria, int begin, int length);

	int count(IDASCriteria criteria);

	void close();
}
