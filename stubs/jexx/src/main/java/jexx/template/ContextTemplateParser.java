/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.template;

/**
 * 绑定了参数的模板解析器
 */
public interface ContextTemplateParser {

    String parse(String template);
}
