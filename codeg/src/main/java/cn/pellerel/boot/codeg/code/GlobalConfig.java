package cn.pellerel.boot.codeg.code;

import java.util.List;
import java.util.Map;

/**
 * 全局配置
 *
 */
public class GlobalConfig {

    /**
     * 模板
     */
    private List<TemplateFile> templateFiles;

    /**
     * 自定义参数
     */
    private Map<String, Object> environments;

    /**
     * 模板文件后缀，生成文件时从扩展名中去掉
     */
    private String templateFileSuffix;

    /**
     * Every entity processes these in list order, so the list must not be null.
     */
    public List<TemplateFile> getTemplateFiles() {
        return templateFiles;
    }

    public void setTemplateFiles(List<TemplateFile> templateFiles) {
        this.templateFiles = templateFiles;
    }

    /**
     * These are copied into every column map and into the table-level parameters. Null or empty
     * adds nothing.
     */
    public Map<String, Object> getEnvironments() {
        return environments;
    }

    public void setEnvironments(Map<String, Object> environments) {
        this.environments = environments;
    }

    public String getTemplateFileSuffix() {
        return templateFileSuffix;
    }

    public void setTemplateFileSuffix(String templateFileSuffix) {
        this.templateFileSuffix = templateFileSuffix;
    }
}
