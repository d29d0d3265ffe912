/*
 * Turns one table description into generated source files. processEntity flattens the entity, its
 * columns and configured values into one parameter map. Each template that is not ignored is then
 * rendered twice through the subclass's processTemplate: once for its output path and once for its
 * body. Values are layered so that later sources overwrite earlier keys, with built-in fields
 * first and the entity's or column's own parameters last. toJavaType picks the Java class for each
 * column and may be overridden. A failure is logged by execute and stops the remaining templates
 * for that entity.
 */
package cn.pellerel.boot.codeg.code;

import cn.pellerel.boot.codeg.code.plugin.CgPlugin;
import cn.pellerel.boot.codeg.schema.DataType;

import freemarker.template.TemplateException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jexx.io.FileNameUtil;
import jexx.io.FileUtil;
import jexx.util.Assert;
import jexx.util.CollectionUtil;
import jexx.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 抽象生成器
 *
 */
public abstract class AbstractCodeGenerator implements CodeGenerator {

    private static final Logger log = LoggerFactory.getLogger(FreemarkerCodeGenerator.class);

    /**
     * Parameter key that toJavaType reads from a column map; it can come from the global
     * environments or from a column's own parameters, because both are copied into that map before
     * the lookup.
     */
    private static final String PARAM_IS_JDK8_TIME = "_isJdk8Time";

    private final GlobalConfig globalConfig;

    private final CgPlugin cgPlugin;

    public AbstractCodeGenerator(GlobalConfig globalConfig, CgPlugin cgPlugin) {
        this.globalConfig = globalConfig;
        this.cgPlugin = cgPlugin;
    }

    /**
     * Every exception, including the RuntimeException wrapped by processTemplate and Assert
     * failures, is logged and swallowed, so the caller gets no signal; templates after the failing
     * one are not rendered for this entity.
     */
    @Override
    public void execute(CodegEntity entity) {
        try {
            processEntity(entity, globalConfig.getTemplateFiles());
        } catch (Exception e) {
            log.error("", e);
        }
    }

    /**
     * 解析模板
     *
     * @param template   模板路径或模板内容
     * @param parameters 模板内容中的参数
     * @return 解析后的内容
     */
    protected abstract String processTemplate(String template, Map<String, Object> parameters);

    /**
     * Builds one map per table that every template of the entity shares; the column maps go into
     * it under columns as a list in the entity's column order.
     */
    private void processEntity(CodegEntity entity, List<TemplateFile> templateFiles) throws IOException, TemplateException {
        Map<String, Object> parameters = new HashMap<>(16);
        parameters.put("tableName", entity.getTableName());
        parameters.put("tableComment", entity.getComment());
        parameters.put("tableType", entity.getTableType());
        // pkColumn first holds the entity's own CodegColumn object; it is replaced below by a
        // column map only when exactly one column is flagged as primary key, so with none or
        // several the templates see the original object.
        parameters.put("pkColumn", entity.getPkColumn());

        parameters.put("entityName", entity.getEntityName());
        // entityName1 is the entity name with its first letter lowered, e.g. UserInfo gives
        // userInfo.
        parameters.put("entityName1", StringUtil.lowerFirst(entity.getEntityName()));

        Set<DataType> columnTypes = new HashSet<>();
        List<Map<String, Object>> pkColumns = new ArrayList<>();
        Set<Class<?>> javaTypes = new HashSet<>();
        List<Map<String, Object>> columnMapList = new ArrayList<>();
        List<CodegColumn> columns = entity.getColumns();
        // A null or empty column list leaves columns as an empty list and columnTypes and
        // javaTypes as empty sets.
        if (CollectionUtil.isNotEmpty(columns)) {
            for (CodegColumn column : columns) {
                Map<String, Object> columnMap = new HashMap<>(8);
                columnMap.put("fieldName", column.getFieldName());
                columnMap.put("fieldType", column.getFieldType());
                columnMap.put("nullable", column.isNullable());
                columnMap.put("isPk", column.isPk());
                columnMap.put("comment", column.getComment());
                columnMap.put("columnName", column.getColumnName());
                columnMap.put("columnType", column.getColumnType());
                columnMapList.add(columnMap);

                // Plugin values go in after the built-in keys and may overwrite them; the global
                // environments and then the column's own parameters overwrite in turn, so a column
                // parameter wins on a clashing key.
                Map<String, Object> columnExtensionParameters = cgPlugin.scanColumnParameters(column);
                if (CollectionUtil.isNotEmpty(columnExtensionParameters)) {
                    columnMap.putAll(columnExtensionParameters);
                }

                if (CollectionUtil.isNotEmpty(globalConfig.getEnvironments())) {
                    columnMap.putAll(globalConfig.getEnvironments());
                }

                if (CollectionUtil.isNotEmpty(column.getParameters())) {
                    for (CodegProperty property : column.getParameters()) {
                        columnMap.put(property.getName(), property.getValue());
                    }
                }

                // The same map object is added to pkColumns, so javaType, which is put later, is
                // also visible through pkColumn.
                if (column.isPk()) {
                    pkColumns.add(columnMap);
                }

                // 字段类型
                Class<?> javaType = toJavaType(column.getColumnType(), columnMap);
                // javaType is put last, so it replaces any javaType a plugin returned; toJavaType
                // receives the fully merged map, which is how an _isJdk8Time value from
                // environments or column parameters takes effect.
                columnMap.put("javaType", javaType);
                javaTypes.add(javaType);

                columnTypes.add(column.getColumnType());
            }
        }
        parameters.put("columns", columnMapList);
        parameters.put("columnTypes", columnTypes);

        if (pkColumns.size() == 1) {
            parameters.put("pkColumn", pkColumns.get(0));
        }

        // javaTypes is a Set of Class objects here; a plugin's table parameters below may replace
        // it under the same key, as DefaultCgPlugin does with a list of class names.
        parameters.put("javaTypes", javaTypes);

        // Environment values are merged after the built-in table keys, followed by plugin table
        // values and then entity parameters, each layer overwriting the previous one on equal
        // keys.
        if (CollectionUtil.isNotEmpty(globalConfig.getEnvironments())) {
            parameters.putAll(globalConfig.getEnvironments());
        }

        // 插件特定类型全局参数
        Map<String, Object> tableExtensionParameters = cgPlugin.scanTableParameters(entity);
        if (CollectionUtil.isNotEmpty(tableExtensionParameters)) {
            parameters.putAll(tableExtensionParameters);
        }

        if (CollectionUtil.isNotEmpty(entity.getParameters())) {
            for (CodegProperty property : entity.getParameters()) {
                parameters.put(property.getName(), property.getValue());
            }
        }

        // Templates render in list order with the same parameter map; an ignored template is only
        // logged.
        for (TemplateFile f : templateFiles) {
            if (f.isIgnore()) {
                log.info("忽视模板 {}", f.getPath());
            } else {
                doProcessTemplateFile(f, parameters);
            }
        }
    }

    /**
     * The template path is itself a template: placeholders such as the entity name are filled in
     * before the path is normalised into a path relative to outputDir.
     */
    private void doProcessTemplateFile(TemplateFile templateFile, Map<String, Object> parameterMap) throws IOException, TemplateException {
        log.info("解析前 templatePath={}", templateFile.getPath());
        String templatePath = processTemplate(templateFile.getPath(), parameterMap);

        // Stem and extension are split first, so the dot before the extension survives. The stem
        // then has backslashes turned into slashes and every remaining dot into a directory
        // separator, e.g. a rendered com.demo.User.java gives stem com/demo/User and extension
        // java.
        String templatePathWithoutExtension = FileNameUtil.removeExtension(templatePath);
        // 把路径中的\替换为/
        templatePathWithoutExtension = StringUtil.replace(templatePathWithoutExtension, "\\", "/");
        // 将文件路径中的.替换为/
        templatePathWithoutExtension = StringUtil.replace(templatePathWithoutExtension, ".", "/");

        String extension = FileNameUtil.getExtension(templatePath);
        // The configured template suffix is removed only from the end of the extension; an
        // extension that does not end with it is kept as is.
        extension = StringUtil.removeSuffix(extension, globalConfig.getTemplateFileSuffix());
        templatePath = templatePathWithoutExtension.concat(".").concat(extension);
        log.info("解析后 templatePath={}", templatePath);
        String content = templateFile.getContent();
        // The body is rendered with the same parameters as the path and before the existence
        // check, so a rendering error ends this entity even when the file would have been skipped.
        content = processTemplate(content, parameterMap);
        String outputDir = templateFile.getOutputDir();
        Assert.hasText(outputDir, "模板[{}] output 不能为空", templateFile.getPath());

        File outFile = FileUtil.file(outputDir, templatePath);
        // An existing file is left untouched and the template skipped unless supportOverride is
        // set; a missing file is created before writing.
        if (outFile.exists()) {
            if (!templateFile.isSupportOverride()) {
                log.warn("file({}) exist", outFile.getPath());
                return;
            }
        } else {
            FileUtil.createFileIfNotExist(outFile);
        }

        // A blank rendered body makes the Assert throw, which ends this entity in execute; the
        // bytes are written with the platform default charset.
        Assert.hasText(content, "content not null");
        FileUtil.write(outFile, new ByteArrayInputStream(content.getBytes()));
        log.info("文件[{}]已生成!!!", outFile.getPath());
    }

    /**
     * Maps a column's DataType to the class used in templates. _isJdk8Time defaults to true; once
     * the key is present, only the string "true" keeps it true, so any other non-null value such
     * as "false" makes DATE and DATETIME map to java.util.Date instead of LocalDateTime. Unlisted
     * types fall back to String, and a null dataType throws in the switch.
     */
    protected Class<?> toJavaType(DataType dataType, Map<String, Object> parameters) {
        boolean isJdk8Time = true;
        if (parameters != null && parameters.get(PARAM_IS_JDK8_TIME) != null) {
            isJdk8Time = "true".equals(parameters.get(PARAM_IS_JDK8_TIME));
        }
        // 类型转换
        final Class<?> clazz;
        switch (dataType) {
            case BOOLEAN:
                clazz = Boolean.class;
                break;
            case INTEGER:
                clazz = Integer.class;
                break;
            case LONG:
                clazz = Long.class;
                break;
            case FLOAT:
                clazz = Float.class;
                break;
            case DOUBLE:
                clazz = Double.class;
                break;
            case DECIMAL:
                clazz = BigDecimal.class;
                break;
            case DATE:
            case DATETIME:
                clazz = isJdk8Time ? LocalDateTime.class : Date.class;
                break;
            default:
                clazz = String.class;
        }
        return clazz;
    }

}
