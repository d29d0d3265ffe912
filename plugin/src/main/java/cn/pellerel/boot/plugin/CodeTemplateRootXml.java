/*
 * JAXB binding for the templates element, holding top-level groups and templates; CodeGenerate
 * reads the templates before the groups.
 */
package cn.pellerel.boot.plugin;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * 模板配置基础类
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodeTemplateRootXml {

    @XmlElement(name = "group")
    private List<CodeTemplateGroupXml> templateGroups;

    @XmlElement(name = "template")
    private List<CodeTemplateXml> templates;

}
