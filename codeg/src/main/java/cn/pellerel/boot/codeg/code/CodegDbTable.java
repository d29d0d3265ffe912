package cn.pellerel.boot.codeg.code;

import cn.pellerel.boot.codeg.schema.TableTypeEnum;

/**
 * codeg table
 *
 */
public interface CodegDbTable {

    /**
     * 获取表类型
     *
     * @return 表类型
     */
    TableTypeEnum getTableType();

    /**
     * Schema that holds the table named by getTableName.
     */
    String getSchema();

    /**
     * 数据库表名
     *
     * @return 表名
     */
    String getTableName();

}
