/*
 * Renders code templates with FreeMarker: processTemplate passes each path or body, with the
 * shared parameter map, to CodegUtils.parseTemplate using one Configuration held for the
 * generator's lifetime.
 */
package cn.pellerel.boot.codeg.code;

import cn.pellerel.boot.codeg.code.plugin.CgPlugin;
import cn.pellerel.boot.codeg.utils.CodegUtils;

import freemarker.template.Configuration;
import freemarker.template.Version;

import java.util.Map;

/**
 * 基于 freemarker 的代码生成器<br>
 *
 */
public class FreemarkerCodeGenerator extends AbstractCodeGenerator implements CodeGenerator {

    /**
     * The compatibility level is fixed at 2.3.31, so every template gets FreeMarker's defaults for
     * that version.
     */
    private final Configuration configuration = new Configuration(new Version("2.3.31"));

    public FreemarkerCodeGenerator(GlobalConfig globalConfig, CgPlugin cgPlugin) {
        super(globalConfig, cgPlugin);
    }

    @Override
    protected String processTemplate(String template, Map<String, Object> parameters) {
        // Checked failures are wrapped unchecked to fit the abstract signature; execute logs them.
        try {
            return CodegUtils.parseTemplate(configuration, template, parameters);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
