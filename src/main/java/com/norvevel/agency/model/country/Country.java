/*
 * Holds a country's Persian, English and Arabic names and its two-letter code, as parsed from
 * JSON.
 */
package com.norvevel.agency.model.country;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName(value = "NameFa")
    private String nameFa;
    @SerializedName(value = "NameEn")
    private String nameEn;
    @SerializedName(value = "NameAr")
    private String nameAr;
    @SerializedName(value = "Code2A")
    private String code2A;

    public String getNameFa() {
        return nameFa;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getCode2A() {
        return code2A;
    }

    /**
     * Matches lowercase codes exactly, so "EN" or any other unlisted code falls back to the
     * English name. A null code throws NullPointerException, because a switch on a String calls
     * hashCode. A name missing from the JSON returns null.
     */
    public String getLocalizedName(final String languageCode) {
        switch (languageCode) {
            case "en":
                return nameEn;
            case "fa":
                return nameFa;
            case "ar":
                return nameAr;
            default:
                return nameEn;
        }
    }
}
