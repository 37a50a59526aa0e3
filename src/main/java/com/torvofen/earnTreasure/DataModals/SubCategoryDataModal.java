package com.torvofen.earnTreasure.DataModals;

/**
 * One row of a category's offers: the name shown and the link it opens.
 */
public class SubCategoryDataModal {
    private String subCategoryName, subCategoryLink;

    public SubCategoryDataModal(String subCategoryName, String subCategoryLink) {
        this.subCategoryName = subCategoryName;
        this.subCategoryLink = subCategoryLink;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getSubCategoryLink() {
        return subCategoryLink;
    }
}
