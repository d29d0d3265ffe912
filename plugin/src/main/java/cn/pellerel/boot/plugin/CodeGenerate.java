/*
 * Maven goal "generate" reads an XML config under the project base directory and builds one
 * CodegEntity per enabled table, taken either from the database through TableGenerate or from the
 * XML alone. It then collects template files from the config's tree of templates and groups and
 * runs every entity through FreemarkerCodeGenerator with the configured CgPlugin. Template
 * placeholders are resolved from a map holding PROJECT_BASE_DIR plus custom environment entries,
 * and each environment value is itself expanded against PROJECT_BASE_DIR first. Each template or
 * group derives its TemplateContext from its parent's through newContext. The goal returns early,
 * generating nothing, when no entity or no template remains.
 */
package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.CodegEntity;
import cn.pellerel.boot.codeg.code.DataSourceConfig;
import cn.pellerel.boot.codeg.code.FreemarkerCodeGenerator;
import cn.pellerel.boot.codeg.code.GlobalConfig;
import cn.pellerel.boot.codeg.code.TemplateFile;
import cn.pellerel.boot.codeg.code.plugin.CgPlugin;
import cn.pellerel.boot.codeg.schema.Table;
import cn.pellerel.boot.codeg.schema.generate.TableGenerate;
import cn.pellerel.boot.codeg.schema.generate.TableGenerateBuilder;
import cn.pellerel.boot.codeg.utils.CodegUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jexx.io.FileNameUtil;
import jexx.io.FileUtil;
import jexx.template.ContextTemplateParser;
import jexx.template.MapTemplateParser;
import jexx.util.ArrayUtil;
import jexx.util.Assert;
import jexx.util.BooleanUtil;
import jexx.util.ClassUtil;
import jexx.util.CollectionUtil;
import jexx.util.ReflectUtil;
import jexx.util.StringUtil;
import jexx.xml.XmlUtil;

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
    name = "generate",
    requiresProject = true,
    requiresDependencyResolution = ResolutionScope.COMPILE
)
public class CodeGenerate extends AbstractMojo {

    /**
     * Default for the plugin parameter; whatever class is named there is loaded by name, checked
     * against CgPlugin and instantiated reflectively.
     */
    private static final String DEFAULT_PLUGIN_CLASS = "cn.pellerel.boot.codeg.code.plugin.DefaultCgPlugin";

    @Parameter(defaultValue = "${project}", required = true, readonly = true)
    private MavenProject project;

    /**
     * Resolved against the project base directory, not the working directory, so the default
     * points at src/main/resources/codeg/codeg.xml of the built module.
     */
    @Parameter(defaultValue = "src/main/resources/codeg/codeg.xml", required = true)
    private String config;

    @Parameter(defaultValue = DEFAULT_PLUGIN_CLASS, required = true)
    private String plugin;

    /**
     * Passed to GlobalConfig and used by readFileTemplate as a plain name-ending filter, so with
     * "i" both "Entity.java.i" and any other name ending in "i" match.
     */
    @Parameter(defaultValue = "i", required = true)
    private String templateFileSuffix = "i";

    @Override
    @SneakyThrows
    public void execute() {
        logInfo("project={}", this.project);
        logInfo("basedir={}", this.project.getBasedir());
        // A missing config file fails the goal through the assertion instead of falling back to
        // defaults.
        final File configFile = FileUtil.file(this.project.getBasedir(), this.config);
        Assert.isTrue(configFile.exists(), "配置文件不存在");
        final String xml = FileUtil.readStr(configFile);
        final CodegXml codeg = XmlUtil.toBean(xml, CodegXml.class);
        final CodegDbXml db = codeg.getDb();
        // The db element is required; its url, username, password and schema feed both the data
        // source settings and the table lookup.
        Assert.notNull(db, "db not null");
        // 数据源
        DataSourceConfig dataSourceConfig = new DataSourceConfig();
        dataSourceConfig.setUrl(db.getUrl());
        dataSourceConfig.setUsername(db.getUsername());
        dataSourceConfig.setPassword(db.getPassword());
        dataSourceConfig.setSchema(db.getSchema());
        // 获取生成表的名字
        final List<CodegTableXml> tables = codeg.getTables();
        Assert.notEmpty(tables, "无可生成的表");
        // 获取插件
        Class<CgPlugin> pluginClass = ClassUtil.loadClass(this.plugin);
        // The assignability check runs before instantiation, so a wrong class fails with a message
        // naming it rather than a cast error.
        Assert.isTrue(ClassUtil.isAssignableFrom(CgPlugin.class, pluginClass), "plugin({})不符合要求", this.plugin);
        final CgPlugin cgPlugin = ReflectUtil.newInstance(pluginClass);
        // 生成器
        final TableGenerate tableGenerate = TableGenerateBuilder.buildTableGenerate(db.getUrl(), db.getUsername(), db.getPassword());
        final List<CodegEntity> entityList = new ArrayList<>();
        for (CodegTableXml t : tables) {
            // Disabled tables are skipped before any database access.
            if (t.isEnable() == false) {
                continue;
            }
            final CodegEntity entity;
            // With self set to true the entity is built from the XML alone and the database is not
            // queried.
            if (BooleanUtil.isTrue(t.getSelf())) {
                entity = CodegTableXml.toEntity(t);
            } else {
                final Table table = tableGenerate.fetchTableByTableName(db.getSchema(), t.getTableName());
                // A table missing from the schema is logged and skipped, so one wrong name does
                // not stop the others.
                if (table == null) {
                    logInfo("{} 不存在", t.getTableName());
                    continue;
                }
                entity = CodegTableXml.toEntity(db.getSchema(), t, table);
            }
            entityList.add(entity);
        }
        // Returning here avoids reading templates when there is nothing to generate.
        if (CollectionUtil.isEmpty(entityList)) {
            logInfo("无表可以处理");
            return;
        }
        // 全局参数
        final Map<String, Object> mavenParams = getMavenParams();
        MapTemplateParser stringTemplateParser = new MapTemplateParser();
        stringTemplateParser.setResolveEscapes(false);
        stringTemplateParser.setReplaceMissingKey(false);
        // This first parser sees only PROJECT_BASE_DIR, so an environment value may reference it
        // but not another environment entry.
        ContextTemplateParser contextTemplateParser = stringTemplateParser.of(mavenParams);
        Map<String, Object> environmentsMap = new HashMap<>();
        // 处理自定义参数
        List<CodegEnvironmentXml> environments = codeg.getEnvironments();
        if (CollectionUtil.isNotEmpty(environments)) {
            for (CodegEnvironmentXml c : environments) {
                // Entries with a blank key are skipped; a later entry with the same key replaces
                // an earlier one.
                if (StringUtil.hasText(c.getKey()) == false) {
                    continue;
                }
                String value = contextTemplateParser.parse(c.getValue());
                environmentsMap.put(c.getKey(), value);
                getLog().info(StringUtil.format("自定义参数 key={}, value={}", c.getKey(), value));
            }
        }
        // Merged after parsing, so an environment key named PROJECT_BASE_DIR replaces the Maven
        // value for the rebuilt parser.
        mavenParams.putAll(environmentsMap);
        // 重新构建
        contextTemplateParser = stringTemplateParser.of(mavenParams);
        // 模板上下文
        TemplateContext context = new TemplateContext();
        // Root of the context chain; readGroup and readCodeTemplateXml derive every child context
        // from it.
        context.setProjectDir(this.project.getBasedir().getPath());
        context.setContextTemplateParser(contextTemplateParser);
        logInfo("===========模板扫描 start===========");
        // 获取所有模板
        final CodeTemplateRootXml templateRootXml = codeg.getTemplates();
        // The templates element is required even though an empty one only leads to an early
        // return.
        Assert.notNull(templateRootXml, "templates不能为空");
        final List<TemplateFile> templateFiles = readRootTemplate(templateRootXml, context);
        logInfo("共获取模板文件 {} 个", templateFiles.size());
        logInfo("===========模板扫描 end===========");
        if (CollectionUtil.isEmpty(templateFiles)) {
            return;
        }
        // 生成
        GlobalConfig globalConfig = new GlobalConfig();
        // Only the custom entries go to the generator; PROJECT_BASE_DIR lives solely in the
        // template parser.
        globalConfig.setEnvironments(environmentsMap);
        globalConfig.setTemplateFiles(templateFiles);
        globalConfig.setTemplateFileSuffix(this.templateFileSuffix);
        FreemarkerCodeGenerator codeGenerator = new FreemarkerCodeGenerator(globalConfig, cgPlugin);
        // Entities are generated in config order, each against the whole template list.
        for (CodegEntity entity : entityList) {
            codeGenerator.execute(entity);
        }
    }

    /**
     * Returned map stays mutable because execute merges the environment entries into it; the base
     * directory is stored as a File, not a String.
     */
    private Map<String, Object> getMavenParams() {
        Map<String, Object> map = new HashMap<>(8);
        map.put("PROJECT_BASE_DIR", this.project.getBasedir());
        logInfo("PROJECT_BASE_DIR={}", this.project.getBasedir());
        return map;
    }

    /**
     * Top-level templates are added before any group, and groups are walked depth-first, which
     * fixes the order of the returned list.
     */
    private List<TemplateFile> readRootTemplate(CodeTemplateRootXml rootXml, TemplateContext context) {
        List<TemplateFile> templateFiles = new ArrayList<>();
        List<CodeTemplateXml> templates = rootXml.getTemplates();
        if (CollectionUtil.isNotEmpty(templates)) {
            for (CodeTemplateXml templateXml : templates) {
                readCodeTemplateXml(templateXml, templateFiles, context);
            }
        }
        List<CodeTemplateGroupXml> templateGroups = rootXml.getTemplateGroups();
        if (CollectionUtil.isNotEmpty(templateGroups)) {
            for (CodeTemplateGroupXml group : templateGroups) {
                readGroup(group, templateFiles, context);
            }
        }
        return templateFiles;
    }

    private void readGroup(CodeTemplateGroupXml xml, List<TemplateFile> templateFiles, TemplateContext parentContext) {
        // An ignored group drops its whole subtree, nested groups included, whatever their own
        // ignore flags say.
        if (xml.isIgnore()) {
            return;
        }
        TemplateContext newContext = parentContext.newContext(xml);
        List<CodeTemplateXml> templates = xml.getTemplates();
        if (CollectionUtil.isNotEmpty(templates)) {
            for (CodeTemplateXml templateXml : templates) {
                readCodeTemplateXml(templateXml, templateFiles, newContext);
            }
        }
        List<CodeTemplateGroupXml> templateGroups = xml.getTemplateGroups();
        if (CollectionUtil.isNotEmpty(templateGroups)) {
            for (CodeTemplateGroupXml group : templateGroups) {
                readGroup(group, templateFiles, newContext);
            }
        }
    }

    /**
     * Resolves one template's file path and output location and appends it to templateFiles; an
     * ignored template adds nothing.
     */
    private void readCodeTemplateXml(CodeTemplateXml templateXml, List<TemplateFile> templateFiles, TemplateContext parentContext) {
        logInfo("=====>[模板读取] templateXml={}", templateXml);
        if (templateXml.isIgnore()) {
            logInfo("忽视模板, {}", templateXml.getPath());
            return;
        }
        final TemplateContext newContext = parentContext.newContext(templateXml);
        String dir = newContext.getDir();
        // A missing dir becomes empty so concatenation works, e.g. dir null and file "a.ftl" give
        // "/a.ftl".
        if (StringUtil.hasText(dir) == false) {
            dir = "";
        }
        logInfo("dir={}", dir);
        String file = templateXml.getFile();
        Assert.hasText(file, "file must be not null");
        // A slash is inserted only when file lacks one: dir "tpl" with "x.ftl" or "/x.ftl" both
        // give "tpl/x.ftl".
        final String fullPath = dir.concat(file.startsWith("/") ? "" : "/").concat(file);
        logInfo("fullPath={}", fullPath);
        // output
        String output = newContext.getOutput();
        // Empty output falls back to the project directory; output that CodegUtils.isResource
        // accepts is prefixed with the project directory; anything else is used as given.
        if (StringUtil.isEmpty(output)) {
            output = newContext.getProjectDir();
        } else if (CodegUtils.isResource(output)) {
            output = newContext.getProjectDir().concat("/").concat(output);
        }
        logInfo("output={}", output);
        File templateFile;
        // Paths accepted by CodegUtils.isResource are read relative to the project directory,
        // others as given.
        if (CodegUtils.isResource(fullPath)) {
            templateFile = FileUtil.file(newContext.getProjectDir(), fullPath);
        } else {
            templateFile = FileUtil.file(fullPath);
        }
        // Only existence is checked; an empty file is still read and added.
        Assert.isTrue(templateFile.exists(), "模板[{}] 找不到或者内容为空, file={}", fullPath, templateFile.getPath());
        final String content = FileUtil.readStr(templateFile);
        TemplateFile template = new TemplateFile(templateXml.getPath(), content, output);
        template.setSupportOverride(newContext.isOverride());
        template.setIgnore(templateXml.isIgnore());
        templateFiles.add(template);
        logInfo("模板 {} 读取结束", templateXml.getPath());
    }

    /**
     * Walks a file or directory recursively, keeping files whose names end with
     * templateFileSuffix; each recursion level derives a further context from the previous one,
     * and a file's path is made relative to the context dir when one is set.
     */
    protected void readFileTemplate(CodeTemplateXml templateXml, File file, List<TemplateFile> templateFiles, TemplateContext parentContext) {
        final TemplateContext newContext = parentContext.newContext(templateXml);
        if (file.isFile()) {
            if (file.getName().endsWith(this.templateFileSuffix) == false) {
                return;
            }
            String path = file.getPath();
            if (StringUtil.hasText(newContext.getDir())) {
                // 模板路径不为空时取相对路径
                path = FileNameUtil.relativePath(path, newContext.getDir());
            }
            logInfo("读取文件模板 dir={},path={}", newContext.getDir(), path);
            String s = FileUtil.readStr(file);
            TemplateFile templateFile = new TemplateFile(path, s, newContext.getOutput());
            templateFile.setSupportOverride(newContext.isOverride());
            templateFile.setIgnore(templateXml.isIgnore());
            templateFiles.add(templateFile);
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles can return null on an I/O error, so only a non-empty array is iterated.
            if (ArrayUtil.isNotEmpty(children)) {
                for (File f : children) {
                    readFileTemplate(templateXml, f, templateFiles, newContext);
                }
            }
        }
    }

    /**
     * Messages use "{}" placeholders, filled by StringUtil.format before reaching the Maven log.
     */
    protected void logInfo(String message, Object... parameters) {
        getLog().info(StringUtil.format(message, parameters));
    }

    protected void logWarn(String message, Object... parameters) {
        getLog().warn(StringUtil.format(message, parameters));
    }

}
