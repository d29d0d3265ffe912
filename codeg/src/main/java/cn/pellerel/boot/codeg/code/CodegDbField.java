package cn.pellerel.boot.codeg.code;

/**
 * Codeg database field
 *
 */
public interface CodegDbField {

    /**
     * 是否主键
     *
     * @return true 是主键
     */
    boolean isPk();

    /**
     * 类属性名
     *
     * @return 类属性名
     */
    String getFieldName();

    /**
     * 属性是否可以为空
     *
     * @return true 可以为空
     */
    boolean isNullable();

    /**
     * 类属性类型
     *
     * @return 类属性类型
     */
    String getFieldType();

}
