/*
 * Reads MySQL information_schema to build Table and Column models for one named schema and table.
 * The constructor first loads a MySQL JDBC driver class and then opens a single connection, which
 * every query reuses until close releases it. fetchTableByTableName reads the table row, then the
 * primary-key column names, then the columns in ordinal order. Each column is marked as a key by
 * membership in that name set. Raw type strings are mapped to TableTypeEnum and DataType by the
 * two private converters.
 */
package cn.pellerel.boot.codeg.schema.generate;

import cn.pellerel.boot.codeg.schema.Column;
import cn.pellerel.boot.codeg.schema.DataType;
import cn.pellerel.boot.codeg.schema.Table;
import cn.pellerel.boot.codeg.schema.TableTypeEnum;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import jexx.io.IOUtil;
import jexx.util.ClassUtil;

public class MysqlTableGenerate implements TableGenerate {
    /**
     * Parameters are schema then table name; only the first returned row is read.
     */
    private static final String SELECT_TABLE_SQL = "select table_schema,table_name,table_type,table_comment from information_schema.tables where table_schema=? and table_name=?";
    /**
     * Only the constraint named PRIMARY is matched, so unique and foreign key columns are not
     * reported as keys.
     */
    private static final String SELECT_PK_COLUMN_SQL = "select column_name from information_schema.key_column_usage where table_schema=? and table_name=? and constraint_name='PRIMARY'";
    /**
     * Ordering by ordinal_position keeps the returned list in the table's declared column order.
     */
    private static final String SELECT_COLUMN_SQL = "select table_schema,table_name,column_name,ordinal_position,is_nullable,data_type,column_type,column_comment from information_schema.columns where table_schema=? and table_name=? order by ordinal_position";
    private final String url;
    private final String username;
    private final String password;
    /**
     * Assigned once in init and shared by all queries; close releases it and nothing reopens it.
     */
    private Connection connection;

    public MysqlTableGenerate(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
        // The driver class must be loaded before DriverManager is asked for a connection; a
        // failure in either step escapes the constructor as a RuntimeException.
        this.loadClass();
        this.init();
    }

    /**
     * Tries the newer driver class name first and falls back to the older one; it throws only when
     * neither class can be loaded.
     */
    private void loadClass() {
        try {
            ClassUtil.forName("com.mysql.cj.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            try {
                ClassUtil.forName("com.mysql.jdbc.Driver");
            } catch (ClassNotFoundException legacyNotFound) {
                throw new RuntimeException("please provider mysql driver");
            }
        }

    }

    private void init() {
        try {
            // Wrapping the SQLException as unchecked lets the constructor avoid a throws clause.
            this.connection = DriverManager.getConnection(this.url, this.username, this.password);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Table fetchTableByTableName(String schemaName, String tableName) throws SQLException {
        PreparedStatement pstm = this.connection.prepareStatement(SELECT_TABLE_SQL);
        pstm.setString(1, schemaName);
        pstm.setString(2, tableName);
        ResultSet resultSet = pstm.executeQuery();
        // When no table matches, null is returned rather than an exception, so callers must check
        // for it.
        if (resultSet.next()) {
            String tableSchema = resultSet.getString("table_schema");
            String resultTableName = resultSet.getString("table_name");
            String tableType = resultSet.getString("table_type");
            String tableComment = resultSet.getString("table_comment");
            Table table = new Table();
            table.setSchema(tableSchema);
            table.setTableName(resultTableName);
            table.setTableType(this.toTableType(tableType));
            table.setComment(tableComment);
            // Key names are fetched once here and passed to the three-argument overload, so the
            // key query runs only once per table.
            Set<String> pkColumnNames = this.findPkColumns(schemaName, tableName);
            List<Column> columns = this.fetchColumnsByTableName(schemaName, tableName, pkColumnNames);
            // Picks the key Column objects by name. For example, key names {id, code} select those
            // two columns, and a table without a primary key yields an empty set. Being a Set, it
            // does not keep key column order.
            Set<Column> pkColumns = columns.stream().filter(s -> pkColumnNames.contains(s.getFieldName())).collect(Collectors.toSet());
            table.setPkColumnNames(pkColumnNames);
            table.setPkColumns(pkColumns);
            table.setColumns(columns);
            return table;
        } else {
            return null;
        }
    }

    /**
     * Collects names into a HashSet, so a composite key's column order is lost; the set is empty
     * when the table has no primary key.
     */
    private Set<String> findPkColumns(String schemaName, String tableName) throws SQLException {
        PreparedStatement pstm = this.connection.prepareStatement(SELECT_PK_COLUMN_SQL);
        pstm.setString(1, schemaName);
        pstm.setString(2, tableName);
        ResultSet resultSet = pstm.executeQuery();
        Set<String> pkList = new HashSet<>();

        while(resultSet.next()) {
            String columnName = resultSet.getString("column_name");
            pkList.add(columnName);
        }

        return pkList;
    }

    /**
     * Convenience overload that runs the key query itself before reading the columns.
     */
    public List<Column> fetchColumnsByTableName(String schemaName, String tableName) throws SQLException {
        Set<String> pkColumnNames = this.findPkColumns(schemaName, tableName);
        return this.fetchColumnsByTableName(schemaName, tableName, pkColumnNames);
    }

    public List<Column> fetchColumnsByTableName(String schemaName, String tableName, Set<String> pkColumnNames) throws SQLException {
        PreparedStatement pstm = this.connection.prepareStatement(SELECT_COLUMN_SQL);
        pstm.setString(1, schemaName);
        pstm.setString(2, tableName);
        ResultSet resultSet = pstm.executeQuery();

        List<Column> columns = new ArrayList<>();
        while(resultSet.next()) {
            String tableSchema = resultSet.getString("table_schema");
            String resultTableName = resultSet.getString("table_name");
            String columnName = resultSet.getString("column_name");
            int ordinalPosition = resultSet.getInt("ordinal_position");
            String isNullable = resultSet.getString("is_nullable");
            String dataType = resultSet.getString("data_type");
            String columnType = resultSet.getString("column_type");
            String columnComment = resultSet.getString("column_comment");
            Column column = new Column();
            column.setSchema(tableSchema);
            column.setTableName(resultTableName);
            column.setFieldName(columnName);
            // A column is a key only if its exact name is in the supplied set; nullable is true
            // only for "YES" in any letter case, so "NO" or null give false.
            column.setPk(pkColumnNames.contains(columnName));
            column.setOrder(ordinalPosition);
            column.setNullable("YES".equalsIgnoreCase(isNullable));
            // fieldType keeps the raw data_type, such as "varchar", while dataType holds the
            // mapped enum.
            column.setFieldType(dataType);
            column.setDataType(this.toDataType(dataType, columnType));
            column.setComment(columnComment);
            columns.add(column);
        }

        return columns;
    }

    public void close() {
        // After this call the fetch methods would run on the released connection, so all fetches
        // must come first.
        IOUtil.closeQuietly(this.connection);
    }

    /**
     * Any table_type other than the three listed strings, including null, throws
     * UnsupportedOperationException.
     */
    private TableTypeEnum toTableType(String type) {
        if ("BASE TABLE".equals(type)) {
            return TableTypeEnum.TABLE;
        } else if ("VIEW".equals(type)) {
            return TableTypeEnum.VIEW;
        } else if ("SYSTEM VIEW".equals(type)) {
            return TableTypeEnum.SYS_VIEW;
        } else {
            throw new UnsupportedOperationException("不支持表类型:" + type);
        }
    }

    private DataType toDataType(String dataType, String columnType) {
        // dataType must be non-null, because it is lowercased before the switch.
        String lowerDataType = dataType.toLowerCase();
        DataType type;
        switch(lowerDataType) {
            // The match on column_type is exact, so "tinyint(1)" gives BOOLEAN while "tinyint(4)"
            // or "tinyint(1) unsigned" give INTEGER. BYTE and SHORT are never produced by this
            // mapping.
            case "tinyint":
                // tinyint(1) is treated as a boolean flag
                if ("tinyint(1)".equalsIgnoreCase(columnType)) {
                    type = DataType.BOOLEAN;
                } else {
                    type = DataType.INTEGER;
                }
                break;
            case "smallint":
            case "mediumint":
            case "int":
            case "integer":
                type = DataType.INTEGER;
                break;
            case "bigint":
                type = DataType.LONG;
                break;
            // Precision and scale are ignored, so decimal(10,2) and decimal(20,0) both map to
            // DECIMAL.
            case "decimal":
                type = DataType.DECIMAL;
                break;
            case "float":
                type = DataType.FLOAT;
                break;
            case "double":
                type = DataType.DOUBLE;
                break;
            case "date":
                type = DataType.DATE;
                break;
            case "datetime":
            // timestamp is not told apart from datetime.
            case "timestamp":
                type = DataType.DATETIME;
                break;
            // The listed text types and every unlisted type, for example json, enum, blob or time,
            // all fall through to STRING.
            case "char":
            case "varchar":
            case "tinytext":
            case "text":
            case "mediumtext":
            case "longtext":
            default:
                type = DataType.STRING;
        }

        return type;
    }
}
