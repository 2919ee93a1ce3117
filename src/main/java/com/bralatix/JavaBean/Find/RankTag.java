package com.bralatix.JavaBean.Find;

/**
 * RankTag: one item of the server JSON (field names as in the JSON).
 */
public class RankTag {
    private String tagCode;
    private String tagName;
    private boolean select;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
