package cn.pellerel.boot.plugin;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * 模板组
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodeTemplateGroupXml {

    /**
     * 模板组名称
     */
    @XmlAttribute
    private String name;

    /**
     * 组下面的模板所在的基础路径
     */
    @XmlAttribute
    private String dir;

    /**
     * 模板输出路径
     */
    @XmlAttribute
    private String output;

    /**
     * 如果已存在，是否覆盖
     */
    @XmlAttribute
    private Boolean override;

    /**
     * 是否忽略此模板组
     */
    @XmlAttribute
    private boolean ignore;

    /**
     * 模板
     */
    @XmlElement(name = "template")
    private List<CodeTemplateXml> templates;

    /**
     * 模板组
     */
    @XmlElement(name = "group")
    private List<CodeTemplateGroupXml> templateGroups;

}
