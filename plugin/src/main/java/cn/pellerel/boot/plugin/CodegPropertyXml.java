package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.CodegProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * 表或列的自定义参数
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodegPropertyXml implements CodegProperty {

    /**
     * The name is the key templates read. For example, author becomes ${author} on a table and
     * label becomes ${c.label} on a column.
     */
    @XmlAttribute
    private String name;

    @XmlAttribute
    private String value;

}
