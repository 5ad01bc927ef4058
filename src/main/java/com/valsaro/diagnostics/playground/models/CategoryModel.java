/*
 * Immutable record of a category's display name, an int image value and a badge count, set once in
 * the constructor and read through getters.
 */
package com.valsaro.diagnostics.playground.models;

public class CategoryModel {

    private String categoryName;
    private int categoryImage;
    private int badgeCount;

    public CategoryModel(String categoryName, int categoryImage, int badgeCount) {
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.badgeCount = badgeCount;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
