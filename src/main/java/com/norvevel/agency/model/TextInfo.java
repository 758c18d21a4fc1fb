package com.norvevel.agency.model;

import com.google.gson.annotations.SerializedName;

/**
 * A message from the web service, such as one entry of a reply's Errors.
 */
public class TextInfo {
    @SerializedName(value = "ShortText")
    private String shortText;

    public String getShortText() {
        return shortText;
    }
}
