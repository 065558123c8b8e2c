/*
 * Plain holder of a string id, two image paths, a favourite count kept as text, a redirection flag
 * with its target app string, and a favourite flag; it carries no serialization annotations and
 * runs no validation.
 */
package com.syrotia.mohammadrafihitsongs.Models;

public class SubCategoriesInfo {

    private String id;
    private String Image;
    private String sliderImage;
    /**
     * Kept as a String, so callers must parse it before any arithmetic; nothing here guarantees it
     * is numeric.
     */
    private String favouriteCount;
    private boolean redirection_status;
    private String redirection_app;
    private boolean isFavourite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        // The parameter is lowercase image, so the capitalised field is assigned without needing
        // this.
        Image = image;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

    public String getFavouriteCount() {
        return favouriteCount;
    }

    public void setFavouriteCount(String favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public boolean isRedirection_status() {
        return redirection_status;
    }

    public void setRedirection_status(boolean redirection_status) {
        this.redirection_status = redirection_status;
    }

    public String getRedirection_app() {
        return redirection_app;
    }

    public void setRedirection_app(String redirection_app) {
        this.redirection_app = redirection_app;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }
}
