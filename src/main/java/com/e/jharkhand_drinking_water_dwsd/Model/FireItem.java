package com.e.jharkhand_drinking_water_dwsd.Model;

/**
 * One card of FireAdapter: a title, a description and a drawable resource id.
 */
public class FireItem {
    private final String title, description;
    private final int image;

    public FireItem(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
