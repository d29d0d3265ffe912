package cn.pellerel.boot.codeg.code.plugin;

import cn.pellerel.boot.codeg.code.CodegColumn;
import cn.pellerel.boot.codeg.code.CodegEntity;

import java.util.List;
import java.util.Map;

/**
 * Plugin that supplies a config resource root, template resources, and extra parameter maps
 * scanned per column and per table.
 */
public interface CgPlugin {

    /**
     * 初始化配置文件
     *
     * @return 包含配置内容的根路径
     */
    String initConfigResource();

    /**
     * 初始化模板资源列表
     *
     * @return 模板资源列表
     */
    List<TemplateResource> initResources();

    /**
     * 根据列信息扫描参数
     *
     * @param column 列信息
     * @return column parameters
     */
    Map<String, Object> scanColumnParameters(CodegColumn column);

    /**
     * 根据表信息扫描参数
     *
     * @param entity 表信息
     * @return table parameters
     */
    Map<String, Object> scanTableParameters(CodegEntity entity);

}
