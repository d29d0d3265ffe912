package cn.pellerel.boot.plugin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

/**
 * 数据库配置
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodegDbXml {

    /**
     * jdbc url
     */
    private String url;

    /**
     * Username and password are passed both to DataSourceConfig and to the table reader.
     */
    private String username;

    private String password;

    /**
     * 表所在的库
     */
    private String schema;

}
