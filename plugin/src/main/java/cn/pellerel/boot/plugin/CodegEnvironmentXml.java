package cn.pellerel.boot.plugin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * 自定义参数，值支持 ${PROJECT_BASE_DIR}
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodegEnvironmentXml {

    /**
     * A blank key drops the entry. The value may use ${PROJECT_BASE_DIR}.
     */
    @XmlAttribute
    private String key;

    @XmlAttribute
    private String value;

}
