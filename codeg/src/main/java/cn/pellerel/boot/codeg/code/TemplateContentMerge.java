package cn.pellerel.boot.codeg.code;

/**
 * 模板内容合并。<br>
 * 该接口由客户自己实现。
 *
 */
public interface TemplateContentMerge {

    /**
     * 模板内容合并。由客户自己实现具体内容合并
     *
     * @param templateFile 模板文件
     * @param entity       表对象
     * @param oldContent   原内容
     * @param newContent   新内容
     * @return 合并后的内容
     */
    String merge(TemplateFile templateFile, CodegEntity entity, String oldContent, String newContent);

}
