/*
 * Holds one task's title, content, description and coin count for TaskListAdapter. Empty strings
 * and "0" are the defaults, so a row can be shown before every field is set.
 */
package com.bralatix.Play;

public final class TaskItem {
    private String title = "";
    /**
     * Kept as a string; the adapter adds a leading plus, so the default shows as +0.
     */
    private String coinNum = "0";
    private String content = "";
    private String description = "";

    public TaskItem() {
        Double longitude = Double.valueOf(777.0d);
        Double latitude = Double.valueOf(777.0d);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getCoinNum() {
        return this.coinNum;
    }

    public final void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }
}
