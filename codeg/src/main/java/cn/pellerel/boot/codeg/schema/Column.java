package cn.pellerel.boot.codeg.schema;

import cn.pellerel.boot.codeg.code.CodegDbField;

/**
 * 数据库表的列
 *
 */
public class Column implements CodegDbField {

    private String schema;

    private String tableName;

    /**
     * 数据库中的列名
     */
    private String fieldName;

    /**
     * Set from the names in the PRIMARY key constraint. Several columns can be true for a
     * composite key.
     */
    private boolean pk;

    /**
     * 列顺序
     */
    private int order;

    private boolean nullable;

    /**
     * 数据库中的类型，如 varchar
     */
    private String fieldType;

    /**
     * Mapped from data_type, plus column_type for tinyint. fieldType keeps the raw name such as
     * varchar.
     */
    private DataType dataType;

    /**
     * 列注释
     */
    private String comment;

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    /**
     * Receives information_schema ordinal_position, which starts at 1.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
