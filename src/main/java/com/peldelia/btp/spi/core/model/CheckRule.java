package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes template before custom-engine. Neither child is required, so either may be null
 * after unmarshalling, and nothing here demands that one be set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"template", "customEngine"})
@XmlRootElement(name = "check-rule")
public class CheckRule implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Template template;

    @XmlElement(name = "custom-engine")
    protected CheckRule.CustomEngine customEngine;

    /**
     * 获取template属性的值。
     * 
     * @return possible object is {@link Template }
     * 
     */
    public Template getTemplate() {
        return template;
    }

    /**
     * 设置template属性的值。
     * 
     * @param value
     *        allowed object is {@link Template }
     * 
     */
    public void setTemplate(Template value) {
        this.template = value;
    }

    /**
     * 获取customEngine属性的值。
     * 
     * @return possible object is {@link CheckRule.CustomEngine }
     * 
     */
    public CheckRule.CustomEngine getCustomEngine() {
        return customEngine;
    }

    /**
     * 设置customEngine属性的值。
     * 
     * @param value
     *        allowed object is {@link CheckRule.CustomEngine }
     * 
     */
    public void setCustomEngine(CheckRule.CustomEngine value) {
        this.customEngine = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CustomEngine implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The XML attribute is named "class", which cannot be a Java field name, hence clazz. It
         * holds a class name as plain text. Nothing in this class loads or checks it.
         */
        @XmlAttribute(name = "class", required = true)
        protected String clazz;

        /**
         * 获取clazz属性的值。
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getClazz() {
            return clazz;
        }

        /**
         * 设置clazz属性的值。
         * 
         * @param value
         *        allowed object is {@link String }
         * 
         */
        public void setClazz(String value) {
            this.clazz = value;
        }

    }

}
