package cn.pellerel.boot.codeg.code;

/**
 * 代码生成器外观类
 *
 */
public interface CodeGenerator {


    /**
     * 执行表代码生成
     *
     * @param entity 表对象
     */
    void execute(CodegEntity entity);

}
