/*
 * Runs SQL against one SQLite database through a single connection and statement held in static
 * fields. The constructor opens them, and every static helper then reuses them, so an instance
 * must be created before any helper is called. Reads go through get, whose typed wrappers either
 * substitute a default for null or return the raw cast. Writes go through set, which tests for a
 * matching row and then updates it or inserts a new one. All arguments are spliced verbatim into
 * SQL text, so callers pass ready-made SQL fragments.
 */
package dallara.develop.api.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.sqlite.JDBC;

public class SQLite {
  /**
   * Shared by all instances and all static methods; each new instance replaces them.
   */
  private static Connection connection;
  /**
   * Reused for every query and update, so the result set from one query is closed when the next
   * query runs.
   */
  private static Statement statement;
  private static ResultSet resultSet;

  /**
   * Closes in reverse order of creation, skipping anything that is null or already closed.
   */
  public void close() {
    try {
      if(resultSet!=null && !resultSet.isClosed()) resultSet.close();
      if(statement!=null && !statement.isClosed()) statement.close();
      if(connection!=null && !connection.isClosed()) connection.close();
    }catch(SQLException e) {
      e.printStackTrace();
    }
  }

  public SQLite(String url){
    try {
      DriverManager.registerDriver(new JDBC());
      
      connection = DriverManager.getConnection("jdbc:sqlite://" + url);
      statement = connection.createStatement();
    }catch(SQLException e) {
      e.printStackTrace();
    }
  }

  public static void createTable(String name,String... column) {
    createTable(name,true,column);
  }
  
  public static void createTable(String table,boolean isIdList,String... column) {
    final List<String> columns = new ArrayList<>(Arrays.asList(column));
    // With isIdList, an auto-increment key comes first: createTable("t", "`a` TEXT") runs CREATE
    // TABLE IF NOT EXISTS `t`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`a` TEXT).
    if(isIdList) columns.add(0, "`id` INTEGER PRIMARY KEY AUTOINCREMENT");

    execute("CREATE TABLE IF NOT EXISTS `" + table + "`(" + String.join(",", columns) + ")");
  }

  public static boolean hasTable(String table){
    try {
      // The result of next() is ignored, so an empty table still counts as existing; only a
      // failing query returns false.
      statement.executeQuery("SELECT * FROM " + table).next();
      return true;
    }catch(SQLException e) {
      return false;
    }
  }
  
  /**
   * A missing row or SQL NULL gives 0.0. The Force variants return null in that case.
   */
  public static Double getDouble(String table,String column,String flag) {
    Object result = get(table,column,flag);
    if(result==null) return 0.0D;
    return (Double) result;
  }

  public static Double getDoubleForce(String table,String column,String flag) {
    return (Double) get(table,column,flag);
  }

  public static Long getLong(String table,String column,String flag) {
    Object result = get(table,column,flag);
    if(result==null) return 0L;
    // Widens through Number, so any numeric type the driver returns is accepted.
    return ((Number) result).longValue();
  }

  public static Long getLongForce(String table,String column,String flag) {
    Number result = (Number) get(table,column,flag);
    return result==null ? null : result.longValue();
  }
  
  public static String getString(String table,String column,String flag) {
    Object result = get(table,column,flag);
    if(result==null) return "";
    return (String) result;
  }

  public static String getStringForce(String table,String column,String flag) {
    return (String) get(table,column,flag);
  }
  
  public static Integer getInt(String table,String column,String flag) {
    Object result = get(table,column,flag);
    if(result==null) return 0;
    return (Integer) result;
  }

  public static Integer getIntForce(String table,String column,String flag) {
    return (Integer) get(table,column,flag);
  }

  /**
   * flag is a raw WHERE condition. Only the first matching row is read. Null is returned for no
   * row, for SQL NULL, and after a logged SQLException.
   */
  public static Object get(String table, String column, String flag) {
    try {
      resultSet = statement.executeQuery("SELECT " + column + " FROM " + table + " WHERE " + flag);

      if (!resultSet.next()) 
        return null;

      return resultSet.getObject(column);
    } catch (SQLException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Each set entry and flag take the form "column = value". For example, set("users", "name =
   * 'Bob'", "coins = 5") updates coins where name = 'Bob', or inserts (coins,name) with the values
   * (5,'Bob') when no such row exists.
   */
  public static void set(String table, String flag, String... set) {
    if (contains(table, flag)) {
      update(table, flag, set);
    } else {
      insert(table, flag, set);
    }
  }

  private static void update(String table, String flag, String... set) {
    execute("UPDATE " + table + " SET " + String.join(", ", set) + " WHERE " + flag);
  }

  private static void insert(String table, String flag, String... set) {
    List<String> column = new ArrayList<>();
    List<String> value = new ArrayList<>();

    // The set entries come before the flag pair, so the flag's column is the last in the INSERT.
    convert(column, value, set);
    convert(column, value, flag);

    execute("INSERT INTO " + table + " (" + String.join(",", column) + ") VALUES (" + String.join(",", value) + ")");
  }

  private static void convert(List<String> column, List<String> value, String... set) {
    for (String line : set) {
      // Splits on exactly " = ". An entry without it throws ArrayIndexOutOfBoundsException.
      final String[] arr = line.split(" = ");

      column.add(arr[0]);
      value.add(arr[1]);
    }
  }

  private static boolean contains(String table, String flag) {
    try {
      resultSet = statement.executeQuery("SELECT * FROM " + table + " WHERE " + flag);
      return resultSet.next();
    } catch (SQLException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Errors are printed and swallowed, so callers get no failure signal.
   */
  private static void execute(String request) {
    try {
      statement.execute(request);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
