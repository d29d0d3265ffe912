package cn.pellerel.boot.plugin;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 根配置
 *
 */
@XmlRootElement(name = "codeg")
@XmlAccessorType(XmlAccessType.FIELD)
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

    public CodegDbXml getDb() {
        return db;
    }

    public CodeTemplateRootXml getTemplates() {
        return templates;
    }

    public List<CodegTableXml> getTables() {
        return tables;
    }

    public List<CodegEnvironmentXml> getEnvironments() {
        return environments;
    }

    public void setDb(CodegDbXml db) {
        this.db = db;
    }

    public void setTemplates(CodeTemplateRootXml templates) {
        this.templates = templates;
    }

    public void setTables(List<CodegTableXml> tables) {
        this.tables = tables;
    }

    public void setEnvironments(List<CodegEnvironmentXml> environments) {
        this.environments = environments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CodegXml)) {
            return false;
        }
        CodegXml other = (CodegXml) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$db = this.getDb();
        Object other$db = other.getDb();
        if (this$db == null ? other$db != null : !this$db.equals(other$db)) {
            return false;
        }
        Object this$templates = this.getTemplates();
        Object other$templates = other.getTemplates();
        if (this$templates == null ? other$templates != null : !this$templates.equals(other$templates)) {
            return false;
        }
        Object this$tables = this.getTables();
        Object other$tables = other.getTables();
        if (this$tables == null ? other$tables != null : !this$tables.equals(other$tables)) {
            return false;
        }
        Object this$environments = this.getEnvironments();
        Object other$environments = other.getEnvironments();
        if (this$environments == null ? other$environments != null : !this$environments.equals(other$environments)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CodegXml;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $db = this.getDb();
        result = result * PRIME + ($db == null ? 43 : $db.hashCode());
        Object $templates = this.getTemplates();
        result = result * PRIME + ($templates == null ? 43 : $templates.hashCode());
        Object $tables = this.getTables();
        result = result * PRIME + ($tables == null ? 43 : $tables.hashCode());
        Object $environments = this.getEnvironments();
        result = result * PRIME + ($environments == null ? 43 : $environments.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CodegXml(db=" + this.getDb() + ", templates=" + this.getTemplates() + ", tables=" + this.getTables() + ", environments=" + this.getEnvironments() + ")";
    }
}
