/*
 * Runs named-SQL statements (count, query, paged query, insert, update, delete) and manages a new
 * transaction. The static block first copies six bundled namingsql definition files to the server
 * work directory, registers them in the file cache and refreshes the SQL map client. The public
 * operations each wrap their session call in an INamingSqlHandler and pass it to execute. execute
 * opens a connection and session per call, runs the handler, wraps any failure in
 * BTPRuntimeException and closes both resources. The locking update and delete first run a
 * database-specific SELECT on the same connection through obtainRowLock.
 */
package com.peldelia.btp.impl.core.db.namingsql;

import com.eos.common.connection.ConnectionHelper;
import com.eos.common.transaction.ITransactionManager;
import com.eos.common.transaction.TransactionManagerFactory;
import com.eos.das.sql.INamedSqlSession;
import com.eos.das.sql.NamedSqlSessionFactory;
import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;
import com.peldelia.ext.das.common.fileloader.DASFileCacher;
import com.peldelia.ext.das.sql.SqlMapClientHelper;
import com.peldelia.ext.infra.connection.ConnectionWrapper;
import com.peldelia.ext.system.embedded.EmbeddedSystemCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class NamingSqlHelper {
    private static ILogger log = LoggerFactory.getLogger(NamingSqlHelper.class);
    static {
        // 把namingsql的sql放入配置(包括btp自己额外添加的sql配置)
        loadNamingSqlFile("_btp_masterdata.namingsql");
        // These loads run once, when the class is first initialized, before any query method can
        // be used. The client refresh after them makes the newly cached definitions visible.
        loadNamingSqlFile("_btp_errordata.namingsql");
        loadNamingSqlFile("_btp_checkaccount_frame.namingsql");
        loadNamingSqlFile("_btp_businessJournal.namingsql");
        loadNamingSqlFile("_btp_batch_trade.namingsql");
        
        //变量管理特性的namingsql
        loadNamingSqlFile("_btp_variable.namingsql");
        
        // 刷新
        SqlMapClientHelper.refreshClient();
    }
    
    /**
     * 把指定的sql定义文件复制到工作目录的临时目录下,
     * 并将其中所有sql定义的内容加载到缓存中
     */
    public static void loadNamingSqlFile(String namingSqlFileName){
        // Files land in <serverWorkDir>/temp/namingsql/<name>, overwriting any earlier copy of the
        // same name.
        String workDir = EmbeddedSystemCache.getInstance().getServerWorkDir();
        File tempDir = new File(workDir, "temp/namingsql");
        
        InputStream in = null;
        FileOutputStream out = null;
        File tempSqlFile = new File(tempDir, namingSqlFileName);
        try{
            // The resource name has no leading slash, so getResourceAsStream resolves it relative
            // to this class's package.
            tempDir.mkdirs();
            
            in = NamingSqlHelper.class.getResourceAsStream(namingSqlFileName);
            out = new FileOutputStream(tempSqlFile);
            
            byte[] buf = new byte[1024];
            int cnt = 0;
            // read returns -1 at end of stream, which ends the copy loop; each chunk is at most
            // 1024 bytes.
            while((cnt = in.read(buf)) > 0){
                out.write(buf, 0, cnt);
            }
            
            // 2: namingsql 文件类型
            DASFileCacher.putFile(tempSqlFile, 2);
        } catch(Exception e){
            // Any failure here, such as a missing resource or an unwritable directory, is logged
            // and not rethrown, so class initialization still completes and the remaining files
            // are still loaded.
            log.warn(e);
        } finally{
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }
    
    
    /**
     * 统计数据库中符合条件的数据
     * @param namingSqlId 命名sql的id
     * @param parameterObject 参数对象
     * @return 返回数据统计数目
     */
    public static int count(String namingSqlId, final Object parameterObject){
        // Returns the count from the named SQL; parameterObject is bound into that statement by
        // the session.
        return execute(namingSqlId, parameterObject, new INamingSqlHandler<Integer>() {
            public Integer handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject) {
                return session.count(namingSqlId, parameterObject);
            }
        });
    }
    
    /**
     * 查询数据
     * @param namingSqlId 命名sql的id
     * @param parameterObject 参数对象
     * @return 返回查询的List
     */
    public static <T> List<T> query(String namingSqlId, final Object parameterObject){
        return execute(namingSqlId, parameterObject, new INamingSqlHandler<List<T>>() {
            public List<T> handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject) {
                return session.queryForList(namingSqlId, parameterObject);
            }
        });
    }
    
    /**
     * 分页查询
     * @param namingSqlId 命名sql的id
     * @param parameterObject 参数对象
     * @param startNo 分页查询的起始记录行数
     * @param length 分页查询的长度
     * @return 返回查询的List
     */
    public static <T> List<T> query(String namingSqlId,final Object parameterObject, final int startNo,final int length){
        // startNo and length are captured by the anonymous handler and passed straight to the
        // session's paged query.
        return execute(namingSqlId, parameterObject, new INamingSqlHandler<List<T>>() {
            public List<T> handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject) {
                return session.queryForList(namingSqlId, parameterObject, startNo, length);
            }
        });
    }
    
    /**
     * 插入sql
     * @param namingSqlId 命名sql的id
     * @param parameterObject 参数对象
     */
    public static void insert(String namingSqlId, final Object parameterObject){
        // Runs the statement through session.execute and discards its result, so callers cannot
        // see an affected-row count.
        execute(namingSqlId, parameterObject, new INamingSqlHandler<Object>() {
            public Object handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject) {
                session.execute(namingSqlId, parameterObject);
                return null;
            }
        });
    }
    
    /**
     * 更新sql(行锁)
     * @param namingSqlId 命名sql的id
     * @param parameterObject 参数对象
     * @param tableName 锁表的名字
     * @param columnName 锁表的字段
     * @param columnValue 锁表的字段值
     * @return 取决于sql, 执行结果
     */
    public static Integer update(String namingSqlId, final Object parameterObject, final String tableName, final String columnName, final String columnValue){
        // Lock, then update, share one connection inside a single execute call, so whatever lock
        // the SELECT takes applies to the connection that then runs the update.
        return execute(namingSqlId, parameterObject, new INamingSqlHandler<Integer>() {
            public Integer handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject) {
                // The lock is taken on the same connection before the statement runs. A failure to
                // lock fails the call, and the statement does not run.
                obtainRowLock(conn, tableName, columnName, columnValue);
                
                return session.execute(namingSqlId, parameterObject);
            }
        });
    }
    
    /**
     * 更新sql
     * @param namingSqlId 命名sql的id
     * @param parameterObject 参数对象
     * @return 取决于sql, 执行结果
     */
    public static Integer update(String namingSqlId, final Object parameterObject){
        // Same as the locking update but with no preceding SELECT.
        return execute(namingSqlId, parameterObject, new INamingSqlHandler<Integer>() {
            public Integer handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject) {
               
                return session.execute(namingSqlId, parameterObject);
            }
        });
    }
    
    /**
     * 删除sql(行锁)
     * @param namingSqlId 命名sql的id
     * @param parameterObject 参数对象
     * @param tableName 锁表的名字
     * @param columnName 锁表的字段
     * @param columnValue 锁表的字段值
     * @return 取决于sql, 执行结果
     */
    public static Integer delete(String namingSqlId,final Object parameterObject,final String tableName,final String columnName,final String columnValue){
        // Mirrors the locking update: obtainRowLock must succeed before the delete statement runs.
        return execute(namingSqlId, parameterObject, new INamingSqlHandler<Integer>() {
            public Integer handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject) {
                obtainRowLock(conn, tableName, columnName, columnValue);
                
                return session.execute(namingSqlId, parameterObject);
            } 
        });
    }
    
    /**
     * 开始一个新事物
     */
    public static void beginNewTransaction(){
        // Without a transaction manager this does nothing, and statements run without an explicit
        // transaction.
        ITransactionManager manager = TransactionManagerFactory.getTransactionManager();
        if(manager != null){
            // 3: 新建事务的传播方式
            manager.begin(new int[] { 3 });
        }
    }
    
    /**
     * 提交事物
     */
    public static void commitTransaction(){
        // Like beginNewTransaction, a missing manager makes this a no-op; it commits whatever
        // transaction the manager currently holds.
        ITransactionManager manager = TransactionManagerFactory.getTransactionManager();
        if(manager != null){
            manager.commit();
        }
    }
    
    // ========================================================================================= 
    // interface
    // ========================================================================================= 
    
    /**
     * sql 执行接口
     */
    private static interface INamingSqlHandler<T> {
        /**
         * Receives the open connection as well as the session, so an implementation can issue
         * plain JDBC, as the row-lock handlers do, on the same connection.
         */
        T handle(Connection conn, INamedSqlSession session, String namingSqlId, Object parameterObject);
    }
    
    /**
     * <pre>
     * 统一的sql执行主题方法
     * 包括 count, query, insert, update, delete 的所有方法都是调用本方法执行
     * 本方法封装了
     * 完成 连接获取，session生成 等操作
     * </pre>
     * @param namingSqlId 命名sql id
     * @param parameterObject 参数对象
     * @param handler SqlHandler接口,里面有对sql不同情况(count、query、insert、update、delete)的处理
     * @return 根据sql操作自行返回查询的结果
     */
    private static <T> T execute(String namingSqlId, Object parameterObject, INamingSqlHandler<T> handler) {
        // Both checks happen before any connection is taken, so bad arguments cost no resources.
        if (namingSqlId == null) {
            throw new IllegalArgumentException("NamingSqlId is null!");
        }
        if (handler == null) {
            throw new IllegalArgumentException("NamingSqlHandler is null!");
        }
        
        Connection conn = null;
        INamedSqlSession session = null;
        
        try {
            // A null connection gets exactly one more attempt. If it is still null, the session is
            // created with null and the resulting failure goes through the catch below.
            conn = ConnectionHelper.getConnection();
            if (conn == null) {
                conn = ConnectionHelper.getConnection();
            }
            
            session = NamedSqlSessionFactory.createSQLMapSession(conn);
            return handler.handle(conn, session, namingSqlId, parameterObject);
        } catch (Throwable e) {
            // 捕获各种可能的异常
            log.error(e);
            // Every Throwable, including errors thrown by the handler or by obtainRowLock, is
            // logged and rethrown as BTPRuntimeException, so callers see one exception type.
            throw new BTPRuntimeException("execute naming sql error.",e);
        } finally {
            // Session is closed before its connection, and close failures are ignored so they
            // cannot replace the exception or result already on its way out.
            try{
                if(session != null){
                    session.close();
                }
            } catch(Throwable e){
            }
            
            try{
                if (conn != null && !conn.isClosed()) {
                    conn.close();
                }
            } catch(Throwable e){
            }
        }
    }
    
    /**
     * 行锁
     */
    private static void obtainRowLock(Connection conn, String tableName, String columnName, String columnValue) {
        PreparedStatement statement = null;
        try {
            StringBuilder buf = new StringBuilder();
            // For table T and column ID, SQL Server gets " SELECT * FROM T WITH (ROWLOCK) WHERE ID
            // = ? ", Adaptive Server Enterprise gets " SELECT * FROM T HOLDLOCK WHERE ID = ? ",
            // and every other product gets " SELECT * FROM T WHERE ID = ? FOR UPDATE ".
            buf.append(" SELECT * FROM ").append(tableName);
            String databaseProductName = getProductName(conn);
            // Matching is on a lowercase substring of the product name, so any casing or version
            // suffix still matches. An empty name from getProductName falls through to the FOR
            // UPDATE form.
            if (databaseProductName.toLowerCase().indexOf("sql server") != -1) {
                buf.append(" WITH (ROWLOCK) WHERE ").append(columnName).append(" = ? ");
            } else if (databaseProductName.toLowerCase().indexOf("adaptive server enterprise") != -1) {
                buf.append(" HOLDLOCK WHERE ").append(columnName).append(" = ? ");
            } else {
                buf.append(" WHERE ").append(columnName).append(" = ? FOR UPDATE ");
            }
           
            statement = conn.prepareStatement(buf.toString());
            // Only the column value is bound as a parameter; table and column names go into the
            // SQL text as given. The rows returned are not read.
            statement.setString(1, columnValue);
            statement.execute();
        } catch (SQLException e) {
            log.warn(e);
            throw new BTPRuntimeException("obtain row lock error.", e);
        } finally {
            try { if(statement != null){ statement.close(); } } catch (Exception e) { }
        }
    }
    
    /**
     * 得到数据库类型
     */
    private static String getProductName(Connection conn){
        // The cast fails with ClassCastException for connections that are not ConnectionWrapper,
        // which leads to the JDBC metadata lookup. If that also fails, the method returns an empty
        // string.
        try{
            return ((ConnectionWrapper)conn).getDatabaseProductName();
        } catch(Exception e){
            try {
                return conn.getMetaData().getDatabaseProductName();
            } catch (SQLException e1) {
                log.debug(e1);
            }
        }
        return "";
    }
}
