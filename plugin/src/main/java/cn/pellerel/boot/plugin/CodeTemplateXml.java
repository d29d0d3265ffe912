package cn.pellerel.boot.plugin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * 模板
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodeTemplateXml {

    /**
     * 生成文件的路径，支持 freemarker 表达式
     */
    @XmlAttribute
    private String path;

    /**
     * 模板文件，相对 dir
     */
    @XmlAttribute
    private String file;

    /**
     * 模板所在的基础路径，为空时取所在组的
     */
    @XmlAttribute
    private String dir;

    /**
     * 模板输出路径，为空时取所在组的
     */
    @XmlAttribute
    private String output;

    /**
     * 如果已存在，是否覆盖；为空时取所在组的
     */
    @XmlAttribute
    private Boolean override;

    /**
     * 是否忽略此模板
     */
    @XmlAttribute
    private boolean ignore;

}
