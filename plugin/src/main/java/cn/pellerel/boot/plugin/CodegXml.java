package cn.pellerel.boot.plugin;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * 根配置
 *
 */
@XmlRootElement(name = "codeg")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodegXml {

    /**
     * 数据库配置
     */
    private CodegDbXml db;

    /**
     * 模板配置
     */
    private CodeTemplateRootXml templates;

    /**
     * 生成表配置
     */
    @XmlElementWrapper(name = "tables")
    @XmlElement(name = "table")
    private List<CodegTableXml> tables;

    /**
     * 变量配置（环境）
     */
    @XmlElementWrapper(name = "environments")
    @XmlElement(name = "environment")
    private List<CodegEnvironmentXml> environments;

}
