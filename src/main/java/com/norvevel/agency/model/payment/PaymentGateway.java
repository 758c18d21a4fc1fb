/*
 * Describes one payment option: id, title and relative image path from JSON, plus a selected flag
 * for the UI. getImageUrl puts ImageUrls' base URL in front of the stored path on each call. copy
 * builds a new instance with the same values, so changing selected on the copy leaves the original
 * as it was.
 */
package com.norvevel.agency.model.payment;

import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.webServices.ImageUrls;

public class PaymentGateway {
    @SerializedName(value = "Id")
    private int id;
    @SerializedName(value = "Title")
    private String title;
    @SerializedName(value = "ImageUrl")
    private String imageUrl;

    /**
     * Has no SerializedName, so it is kept under its field name and starts false when Gson builds
     * the object from JSON without this key.
     */
    private boolean selected;

    public PaymentGateway(int id, String title, String imageUrl, boolean selected) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        // The stored path must be relative; a null path yields the base URL followed by "null".
        return ImageUrls.getBaseUrl() + imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PaymentGateway copy() {
        return new PaymentGateway(id, title, imageUrl, selected);
    }
}
