/*
 * Maps the three XML task kinds partner-task, operator-task and complex-task to enum constants
 * whose names swap hyphens for underscores.
 */
package com.peldelia.btp.spi.core.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "task_type")
@XmlEnum
public enum TaskType {

    @XmlEnumValue("partner-task")
    PARTNER_TASK("partner-task"),
    @XmlEnumValue("operator-task")
    OPERATOR_TASK("operator-task"),
    @XmlEnumValue("complex-task")
    COMPLEX_TASK("complex-task");
    private final String value;

    TaskType(String v) {
        value = v;
    }

    
    public String value() {
        return value;
    }

    
    /**
     * Compares against the hyphenated XML text, not the constant name. So PARTNER_TASK or
     * partner_task throws IllegalArgumentException, as does null.
     */
    public static TaskType fromValue(String v) {
        for (TaskType c: TaskType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
