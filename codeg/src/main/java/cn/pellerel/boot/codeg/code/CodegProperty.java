package cn.pellerel.boot.codeg.code;

/**
 * codeg property，表或列的自定义参数
 *
 */
public interface CodegProperty {

    /**
     * 参数名
     *
     * @return 参数名
     */
    String getName();

    /**
     * 参数值
     *
     * @return 参数值
     */
    String getValue();

}
