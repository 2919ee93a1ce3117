/*
 * Holds one category's id and display name for the category popup; an empty id marks the catch-all
 * entry that the list callback puts first.
 */
package com.bralatix.MyInformation.CampusOnly;

/**
 * 分类项
 */
public final class CategoryItem
{
    private String categoryId = "";
    private String categoryName = "";

    public CategoryItem(String id, String name)
    {
        this.categoryId = id;
        this.categoryName = name;
    }

    public final String getCategoryName()
    {
        return categoryName;
    }

    public final String getCategoryId()
    {
        return categoryId;
    }
}
