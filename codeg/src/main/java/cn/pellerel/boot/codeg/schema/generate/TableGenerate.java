/*
 * Defines how callers read a table's metadata and columns; being Closeable, an implementation
 * should be closed once the reads are done.
 */
package cn.pellerel.boot.codeg.schema.generate;

import cn.pellerel.boot.codeg.schema.Column;
import cn.pellerel.boot.codeg.schema.Table;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.List;

public interface TableGenerate extends Closeable {
    Table fetchTableByTableName(String schemaName, String tableName) throws SQLException;

    List<Column> fetchColumnsByTableName(String schemaName, String tableName) throws SQLException;
}
