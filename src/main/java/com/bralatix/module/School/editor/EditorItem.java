package com.bralatix.module.School.editor;

/**
 * One line of the rich editor: either text or an image path.
 */
public final class EditorItem {
    private String text;
    private String imagePath;

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
