package cn.pellerel.boot.codeg.schema;

import cn.pellerel.boot.codeg.code.CodegDbTable;

import java.util.List;
import java.util.Set;

/**
 * 数据库表
 *
 */
public class Table implements CodegDbTable {

    private String schema;

    private String tableName;

    private TableTypeEnum tableType;

    /**
     * 表注释
     */
    private String comment;

    /**
     * 主键列名
     */
    private Set<String> pkColumnNames;

    /**
     * 主键列
     */
    private Set<Column> pkColumns;

    /**
     * 所有列，按列顺序
     */
    private List<Column> columns;

    @Override
    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public TableTypeEnum getTableType() {
        return tableType;
    }

    public void setTableType(TableTypeEnum tableType) {
        this.tableType = tableType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Names from the PRIMARY constraint. As read by MysqlTableGenerate, this set is empty, not
     * null, when the table has no primary key.
     */
    public void setPkColumnNames(Set<String> pkColumnNames) {
        this.pkColumnNames = pkColumnNames;
    }

    public void setPkColumns(Set<Column> pkColumns) {
        this.pkColumns = pkColumns;
    }

    /**
     * Ordered by ordinal_position. pkColumns holds the same Column objects, filtered by name.
     */
    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }
}
