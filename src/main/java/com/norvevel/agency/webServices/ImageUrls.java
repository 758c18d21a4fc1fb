package com.norvevel.agency.webServices;

import com.norvevel.agency.utils.AppPreferences;

/**
 * Image addresses on the web service.
 */
public class ImageUrls {

    /**
     * The web service's base URL, ending in "/"; relative image paths are appended to it.
     */
    public static String getBaseUrl() {
        return AppPreferences.getBaseUrl();
    }

    /**
     * The logo of the airline with that code.
     */
    public static String getFullUrl(String code) {
        return getBaseUrl() + "Images/Airlines/" + code + ".png";
    }
}
