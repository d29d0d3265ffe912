package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.CodegColumn;
import cn.pellerel.boot.codeg.code.CodegProperty;
import cn.pellerel.boot.codeg.schema.DataType;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * 列
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodegColumnXml implements CodegColumn {

    /**
     * 数据库中的列名
     */
    @XmlAttribute
    private String columnName;

    /**
     * 类属性名
     */
    @XmlAttribute
    private String fieldName;

    /**
     * 数据库中的类型，如 varchar
     */
    @XmlAttribute
    private String fieldType;

    /**
     * Given in XML by its constant name, such as LONG or STRING.
     */
    @XmlAttribute
    private DataType columnType;

    /**
     * getPkColumn on the table returns the first column with pk set.
     */
    @XmlAttribute
    private boolean pk;

    @XmlAttribute
    private boolean nullable;

    @XmlAttribute
    private String comment;

    /**
     * 列级别参数
     */
    @XmlElement(name = "property", type = CodegPropertyXml.class)
    private List<CodegProperty> parameters;

}
