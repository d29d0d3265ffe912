package cn.pellerel.boot.codeg.code;

import java.util.List;

/**
 * CodegTable
 *
 */
public interface CodegEntity extends CodegDbTable {

    /**
     * 类名称
     *
     * @return 类名称
     */
    String getEntityName();


    /**
     * 表注释
     *
     * @return 表注释
     */
    String getComment();

    /**
     * 主键
     *
     * @return 主键
     */
    CodegColumn getPkColumn();

    /**
     * 所有列
     *
     * @return 所有列
     */
    List<CodegColumn> getColumns();

    /**
     * 参数
     *
     * @return 参数
     */
    List<CodegProperty> getParameters();
}
