/*
 * Holds the settings used when writing generated files (project root, target directory, output
 * path and overwrite flag) along with a template-expression parser, and derives nested child
 * contexts from group and template XML entries. Each child copies the project root and parser,
 * takes dir, output and override from the XML entry when they are non-null, and otherwise inherits
 * the parent's values. Non-blank dir and output values are then resolved through the parser, so a
 * group context can sit between the root and a template context, and inner entries override outer
 * ones.
 */
package cn.pellerel.boot.plugin;

import jexx.template.ContextTemplateParser;
import jexx.util.Assert;
import jexx.util.ObjectUtil;
import jexx.util.StringUtil;
import lombok.Data;

/**
 * 模板生成的上下文，采用父子嵌套法实现
 *
 */
@Data
public class TemplateContext {

    /**
     * 项目根目录
     */
    private String projectDir;

    /**
     * 最终目录
     * 支持模板表达式
     */
    private String dir;

    /**
     * 代码生成目录 自己（生成目录）
     * 支持模板表达式
     */
    private String output;

    /**
     * 是否覆盖，如果存在文件，是否覆盖
     */
    private boolean override;

    /**
     * 模板表达式解析器
     */
    private ContextTemplateParser contextTemplateParser;

    /**
     * 转换表达式
     */
    public String parse(String template) {
        // A null or blank template, or a context whose parser was never set, fails here before any
        // parsing.
        Assert.hasText(template, "template must be not null");
        Assert.notNull(contextTemplateParser, "contextTemplateParser must be not null");
        return contextTemplateParser.parse(template);
    }

    /**
     * 转换代码组为上下文
     *
     * @param xml xml
     * @return code context
     */
    public TemplateContext newContext(CodeTemplateGroupXml xml) {
        TemplateContext newContext = new TemplateContext();
        newContext.setProjectDir(this.projectDir);
        newContext.setContextTemplateParser(contextTemplateParser);
        // An inherited dir has already been parsed by the parent, so it passes through the parser
        // again; for example, a null group dir with parent dir "out/src" yields "out/src" once
        // parsing runs.
        String dir = ObjectUtil.notNullOrDefault(xml.getDir(), this.dir);
        // A null or blank dir skips parsing and is stored unchanged.
        if (StringUtil.hasText(dir)) {
            dir = contextTemplateParser.parse(dir);
        }
        newContext.setDir(dir);

        String output = ObjectUtil.notNullOrDefault(xml.getOutput(), this.output);
        if (StringUtil.hasText(output)) {
            output = contextTemplateParser.parse(output);
        }
        newContext.setOutput(output);

        // A null override inherits the parent's flag, while an explicit false in the XML still
        // wins over a parent's true.
        boolean override = ObjectUtil.notNullOrDefault(xml.getOverride(), this.override);
        newContext.setOverride(override);

        return newContext;
    }

    /**
     * 代码模板转换为上下文
     *
     * @param xml xml
     * @return template context
     */
    public TemplateContext newContext(CodeTemplateXml xml) {
        TemplateContext newContext = new TemplateContext();
        newContext.setProjectDir(this.projectDir);
        newContext.setContextTemplateParser(contextTemplateParser);
        // The same inheritance and parsing rules as for groups apply here to a single template
        // entry.
        String dir = ObjectUtil.notNullOrDefault(xml.getDir(), this.dir);
        if (StringUtil.hasText(dir)) {
            dir = contextTemplateParser.parse(dir);
        }
        newContext.setDir(dir);

        String output = ObjectUtil.notNullOrDefault(xml.getOutput(), this.output);
        if (StringUtil.hasText(output)) {
            output = contextTemplateParser.parse(output);
        }
        newContext.setOutput(output);

        boolean override = ObjectUtil.notNullOrDefault(xml.getOverride(), this.override);
        newContext.setOverride(override);
        newContext.setContextTemplateParser(contextTemplateParser);
        return newContext;
    }
}
