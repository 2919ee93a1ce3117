/*
 * Plain holder pairing a piece of text with a label; both fields start as null and the setters
 * accept any value.
 */
package com.bralatix.module.School.editor;

/**
 * 封装文字和标签.
 * 
 */
public final class LabeledText {
    private String text;
    private String label;

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
