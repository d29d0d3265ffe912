/*
 * Plugs a fixed set of generation templates into the code generator: it names one configuration
 * resource and ten template resources, all under the "__mp" prefix, seven under java/ and three
 * under vue/. It adds no extra per-column or per-table template parameters, so the templates see
 * only what the generator itself supplies.
 */
package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.CodegColumn;
import cn.pellerel.boot.codeg.code.CodegEntity;
import cn.pellerel.boot.codeg.code.plugin.CgPlugin;
import cn.pellerel.boot.codeg.code.plugin.TemplateResource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import jexx.util.CollectionUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MybatisPlusCgPlugin implements CgPlugin {

    private static final Logger log = LoggerFactory.getLogger(MybatisPlusCgPlugin.class);

    @Override
    public String initConfigResource() {
        return "__mp/codeg.xml";
    }

    @Override
    public List<TemplateResource> initResources() {
        // Each entry pairs the same "__mp" prefix used by the config resource above with a path
        // relative to it.
        return CollectionUtil.list(
                // java
                TemplateResource.of("__mp", "java/Entity.javai"),
                TemplateResource.of("__mp", "java/EntityMapper.javai"),
                TemplateResource.of("__mp", "java/EntityMapper.xmli"),
                TemplateResource.of("__mp", "java/EntityService.javai"),
                TemplateResource.of("__mp", "java/EntityServiceImpl.javai"),
                TemplateResource.of("__mp", "java/EntitySearch.javai"),
                TemplateResource.of("__mp", "java/EntityController.javai"),

                // vue spa
                TemplateResource.of("__mp", "vue/Entity.jsi"),
                TemplateResource.of("__mp", "vue/EntityModal.vuei"),
                TemplateResource.of("__mp", "vue/EntityList.vuei")
        );
    }

    @Override
    public Map<String, Object> scanColumnParameters(CodegColumn column) {
        // The returned map is immutable and empty, so no column gains plugin-specific parameters
        // and callers cannot add entries to it.
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Object> scanTableParameters(CodegEntity entity) {
        return Collections.emptyMap();
    }
}
