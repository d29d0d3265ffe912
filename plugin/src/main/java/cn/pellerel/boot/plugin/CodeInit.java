/*
 * Maven goal "init" bootstraps the code generator's configuration. When the config file is absent
 * it writes the plugin's initial config resource there and copies each of the plugin's template
 * resources into the config file's directory. An existing config file ends the goal at once, so
 * running it again leaves existing setup untouched.
 */
package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.plugin.CgPlugin;
import cn.pellerel.boot.codeg.code.plugin.TemplateResource;

import java.io.File;
import java.util.List;

import jexx.io.FileUtil;
import jexx.util.ArrayUtil;
import jexx.util.Assert;
import jexx.util.ClassUtil;
import jexx.util.ReflectUtil;
import jexx.util.ResourceUtil;
import jexx.util.StringUtil;

import lombok.SneakyThrows;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;

/**
 * 代码生成插件
 */
@Mojo(
    name = "init",
    requiresProject = true,
    requiresDependencyResolution = ResolutionScope.COMPILE
)
public class CodeInit extends AbstractMojo {

    /**
     * Same default as the generate goal, so both goals use the same plugin unless configured
     * otherwise.
     */
    private static final String DEFAULT_PLUGIN_CLASS = "cn.pellerel.boot.codeg.code.plugin.DefaultCgPlugin";

    @Parameter(defaultValue = "${project}", required = true, readonly = true)
    private MavenProject project;

    /**
     * Same default path as the generate goal, which is what lets generate find what this goal
     * writes.
     */
    @Parameter(defaultValue = "src/main/resources/codeg/codeg.xml", required = true)
    private String config;

    @Parameter(defaultValue = DEFAULT_PLUGIN_CLASS, required = true)
    private String plugin;

    @Override
    @SneakyThrows
    public void execute() {
        logInfo("project={}", this.project);
        logInfo("basedir={}", this.project.getBasedir());
        final File configFile = FileUtil.file(this.project.getBasedir(), this.config);
        // 配置文件存在，无需初始化
        if (configFile.exists()) {
            logInfo("模板已生成，无需初始化");
            return;
        }
        // 获取插件
        Class<CgPlugin> pluginClass = ClassUtil.loadClass(this.plugin);
        Assert.isTrue(ClassUtil.isAssignableFrom(CgPlugin.class, pluginClass), "plugin({})不符合要求", this.plugin);
        final CgPlugin cgPlugin = ReflectUtil.newInstance(pluginClass);
        final File parentConfigDir = configFile.getParentFile();
        // The directory must exist before the config and template files are written into it.
        if (!parentConfigDir.exists()) {
            FileUtil.mkdir(parentConfigDir);
        }
        final String initConfigResource = cgPlugin.initConfigResource();
        // Read from the resource path the plugin names and written byte for byte as the new
        // config.
        final byte[] configBytes = ResourceUtil.getStreamAsBytes(initConfigResource);
        FileUtil.write(configFile, configBytes);
        // 模板
        final List<TemplateResource> templateResources = cgPlugin.initResources();
        for (TemplateResource templateResource : templateResources) {
            byte[] bytes = ResourceUtil.getStreamAsBytes(templateResource.getFullPath());
            // Missing or empty template resources are warned about and skipped instead of writing
            // empty files.
            if (ArrayUtil.isEmpty(bytes)) {
                logWarn("模板[{}]内容为空", templateResource.getFullPath());
                continue;
            }
            // Template paths are relative to the config directory, e.g. path "entity.ftl" with the
            // default config lands at src/main/resources/codeg/entity.ftl.
            File templateFile = FileUtil.file(parentConfigDir, templateResource.getPath());
            FileUtil.createFileIfNotExist(templateFile);
            FileUtil.write(templateFile, bytes);
            logInfo("模板[{}]已生成", templateResource.getFullPath());
        }
        logInfo("==============模板生成已结束=============");
    }

    protected void logInfo(String message, Object... parameters) {
        getLog().info(StringUtil.format(message, parameters));
    }

    protected void logWarn(String message, Object... parameters) {
        getLog().warn(StringUtil.format(message, parameters));
    }
}
