/*
 * Holds one event's fields as a mutable bean that is filled through setters and read through
 * getters, with toString giving a one-line debug text of every field.
 */
package app.config;

import ui.dimen.Strings2;

public class EventParams {
    private String action;
    private String label;
    private String origin;
    /**
     * Fields left unset read as 0 for priority, 0.0 for value and null for the strings.
     */
    private int priority;
    /**
     * source and target have setters but no getters, so within this class only toString reads
     * them.
     */
    private String source;
    private String target;
    private double value;
    private String key;

    public String getAction() {
        return this.action;
    }

    public String getLabel() {
        return this.label;
    }

    public String getOrigin() {
        return this.origin;
    }

    public int getPriority() {
        return this.priority;
    }

    public double getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setOrigin(String value) {
        this.origin = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public void setTarget(String value) {
        this.target = value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setKey(String value) {
        this.key = value;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so a null string prints as the word null. Each string
        // field is followed by a closing single quote, priority and value print bare, and the text
        // ends with a closing brace.
        return Strings2.cipher("", "")
            + this.value + Strings2.cipher("", "")
            + this.source + "'"
            + Strings2.cipher("", "")
            + this.key + "'"
            + Strings2.cipher("", "") + this.label
            + "'" + Strings2.cipher("", "")
            + this.target + "'"
            + Strings2.cipher("", "")
            + this.action + "'"
            + Strings2.cipher("", "")
            + this.origin + "'"
            + Strings2.cipher("", "")
            + this.priority + "}";
    }
}
