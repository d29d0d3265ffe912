/*
 * Describes one template to render: its path, raw content and output root are fixed at
 * construction, while the override and ignore flags start false and can be set later.
 * readTemplateFiles checks the template directory and lets CodegUtils.scanFiles fill a list, which
 * the generator then walks in order.
 */
package cn.pellerel.boot.codeg.code;

import cn.pellerel.boot.codeg.utils.CodegUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jexx.io.FileUtil;
import jexx.util.Assert;

/**
 * 表示要解析的模板内容
 *
 */
public class TemplateFile {

    /**
     * 模板文件路径
     */
    private final String path;

    /**
     * 模板文件内容
     */
    private final String content;

    /**
     * 文件生成根路径
     */
    private final String outputDir;

    /**
     * 是否支持文件覆盖
     */
    private boolean supportOverride;

    /**
     * 忽视，不生成文件
     */
    private boolean ignore;

    public TemplateFile(String path, String content, String outputDir) {
        this.path = path;
        this.content = content;
        this.outputDir = outputDir;
    }

    /**
     * 读取到模板信息
     *
     * @param templateDir 模块根路径
     * @return 模板信息
     */
    public static List<TemplateFile> readTemplateFiles(String templateDir) {
        // Passes a null default output directory; the generator asserts that a template's output
        // directory has text, so a template left without one fails at generation time.
        return readTemplateFiles(templateDir, null);
    }

    /**
     * 读取到模板信息
     *
     * @param templateDir 模块根路径
     * @param outputDir   模板文件默认输出路径
     * @return 模板信息
     */
    public static List<TemplateFile> readTemplateFiles(String templateDir, String outputDir) {
        // Fails through Assert before any scanning when the argument is blank, or when it names a
        // path that does not exist or is not a directory.
        Assert.hasText(templateDir, "templateDir not null");
        File file = FileUtil.file(templateDir);
        Assert.isTrue(file.isDirectory(), "templateDir is not dir");
        List<TemplateFile> templateFiles = new ArrayList<>();
        CodegUtils.scanFiles(file, templateFiles, templateDir, outputDir);
        return templateFiles;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public boolean isSupportOverride() {
        return supportOverride;
    }

    public void setSupportOverride(boolean supportOverride) {
        this.supportOverride = supportOverride;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
}
