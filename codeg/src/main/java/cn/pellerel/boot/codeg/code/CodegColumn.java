package cn.pellerel.boot.codeg.code;

import cn.pellerel.boot.codeg.schema.DataType;

import java.util.List;

/**
 * codegen column
 *
 */
public interface CodegColumn extends CodegDbField {

    /**
     * 数据库中表的字段名
     *
     * @return 表列名
     */
    String getColumnName();

    /**
     * 数据库中表的字段类型
     *
     * @return 字段数据类型
     */
    DataType getColumnType();

    /**
     * 列注释
     *
     * @return 列注释
     */
    String getComment();

    /**
     * 列级别参数
     *
     * @return 列级别参数
     */
    List<CodegProperty> getParameters();

}
