/*
 * Appends batches of log messages to a log table in a SQLite file under ./logdb, through one
 * lazily created instance. The first writeLogSqlite call finds no connection and calls initSqlite.
 * initSqlite opens the JDBC connection through initJDBC, then creates the table if the probe query
 * in checkSqliteTableLogExist fails. Each write inserts one row per message in a single batch with
 * auto-commit off and commits at the end. The opened connection stays in a static field and later
 * calls reuse it.
 */
package com.sollabex.logsutility.services.sqlite;

import com.sollabex.logsutility.utility.LogsUtility;
import com.sollabex.logsutility.utility.LogsUtilityFactory;
import com.ss.file.FilePathCheck;
import com.ss.time.TimeUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;

/**
 向sqlite数据库写日志服务
 */
public class WriteSqliteLogService {
  
  /**
    *单例-有序懒加载
    */
  private volatile static WriteSqliteLogService writeSqliteLogService;
    
  private WriteSqliteLogService(){}
  
  /**
   * Double-checked locking: the unsynchronized null test skips the lock once the instance exists,
   * and the volatile field makes sure other threads see a fully built object.
   */
  public static WriteSqliteLogService getSingleton(){
        if(writeSqliteLogService==null){
            synchronized(WriteSqliteLogService.class){
                if(writeSqliteLogService==null){
                  writeSqliteLogService=new WriteSqliteLogService();
                }
            }
        }
        return writeSqliteLogService;
    }
  

  private static LogsUtility logs= LogsUtilityFactory.getLogsUtilitySlf4j(WriteSqliteLogService.class);
  /**
   * Shared by all callers and set by initJDBC; writeLogSqlite takes a null value to mean the
   * database has not been opened yet.
   */
  private static Connection con=null;
  /**
   * The relative path resolves against the process working directory, so the database file moves
   * if the program is started from elsewhere.
   */
  private final static String DBFILEPATH="./logdb/log.db";
  private static final String DBFILENAME="log.db";
  
  /**
    *写日志
    * @param msg
    */
  public synchronized boolean  writeLogSqlite(LinkedList<String> msg) throws Exception{
    // Returns false for a null or empty list before any connection is opened.
    if(msg==null||msg.size()==0) return false;
    // A connection that cannot be opened writes nothing and returns false.
    if(con==null && !initSqlite()){
      return false;
    }
    // Turning auto-commit off lets the whole batch go in as one transaction, committed in the
    // finally block below.
    con.setAutoCommit(false);
    System.out.println("写开始");
    PreparedStatement ps = con.prepareStatement("insert into  log(time,host,res,log,exce,level) values (?,?,?,?,?,?)");
    //批量插入日志
    for(int i=0;i<msg.size();i++){
        // Only the log column changes per message; every row gets the current time to the second
        // and the same fixed host, res, exce and level strings.
        ps.setString(1,TimeUtil.getFormatNowTimeToSeconds());
        ps.setString(2,"192.168.1.199");
        ps.setString(3,"aaaaaaaaaaaaaa");
        ps.setString(4,msg.get(i));
        ps.setString(5,"bbbbbbbbbbbbbb");
        ps.setString(6,"error");
        ps.addBatch();
    }
    try {
      ps.executeBatch();
      System.out.println("写结束:"+msg.size());
    }finally{
      // The commit runs even when executeBatch throws, and the exception then reaches the caller.
      con.commit();
       ps.close(); 
    }
    return true;
  }
  
  /**
    *初始化sqlite
    */
  public  boolean  initSqlite() throws Exception{
    // Returns false without touching the table if the connection cannot be opened.
    if(!initJDBC()){
      return false;
    }
    boolean tableLogExist=false;
    // Holding the instance lock keeps the check-then-create sequence together, so two callers
    // cannot both see the table missing and both try to create it.
    synchronized (this){
      tableLogExist=checkSqliteTableLogExist();
      System.out.println("dbFileExist:"+tableLogExist);
      if(!tableLogExist){//如果表不存在则创建
        return createSqliteTableLog();
      }
      return true;
    }
  
  }
  /**
  *初始化连接参数
  */
  private boolean  initJDBC() throws Exception{
     // Creates the ./logdb directory if it is missing, because the SQLite driver does not create
     // parent directories for the file.
     boolean pathCreate=FilePathCheck.parentPathNotExistCreate(DBFILEPATH);
     System.out.println("pathCreate:"+pathCreate);
     // Loads the driver class so DriverManager can find it; a missing driver throws
     // ClassNotFoundException to the caller instead of returning false.
     Class.forName("org.sqlite.JDBC");
     try{
      con=DriverManager.getConnection("jdbc:sqlite:"+DBFILEPATH);
     }catch(SQLException e){
      logs.error("Open sqlite database failed: "+e.getMessage(), e);
      return false;
     }
     logs.info("Opened sqlite database successfully");
     return true;
  }
  private boolean checkSqliteTableLogExist(){
    // Probes by querying the table: a query that runs, even on an empty table, means it exists;
    // any SQLException, including a missing table, yields false.
    String sql_CheckTableExist="select 1 from log ";
    Statement statement = null;
    try {
      statement=con.createStatement();  
      ResultSet resultSet=statement.executeQuery(sql_CheckTableExist);
      if(resultSet!=null){
        return true;
      }
    }catch(SQLException e) {
      return false;
    }finally {
      if(statement!=null){
        try {
          statement.close();
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }
  
  /**
    *创建日志数据表
    */
  private boolean createSqliteTableLog() throws Exception {
    String sql_CreateTableLog="CREATE TABLE log("
                   +"   id integer  PRIMARY KEY AUTOINCREMENT,"
                   +"   time  varchar(30),"
                   +"   host varchar(30),"
                   +"   res varchar(200),"
                   +"   log varchar(2000),"
                   +"   exce varchar(200),"
                   +"   level varchar(10));";
    Statement statement=null;
    int i;
    try {
      statement=con.createStatement();
      i=statement.executeUpdate(sql_CreateTableLog);
    } finally {
      statement.close();
    }
    // CREATE TABLE 成功时 executeUpdate 返回 0
    return i==0;
  }
 
}
