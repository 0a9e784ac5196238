/*
 * Holds a property name and its value, both fixed at construction; the copy constructor builds a
 * separate instance holding the same two strings.
 */
package org.valnotra.mydep.db;

/**
 * A name and its value in an ini file.
 */
public class IniProperty {

    private String propertyName;
    private String value;

    public IniProperty(String propertyName, String value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public IniProperty(IniProperty ip) {
        this(ip.propertyName, ip.value);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getValue() {
        return value;
    }
}
