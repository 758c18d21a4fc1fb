package com.norvevel.agency.model.airport;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norvevel.agency.utils.LocaleUtils;

public class Airport {
    @SerializedName(value = "IataCode")
    private String iataCode;
    @SerializedName(value = "Name")
    private String name;
    @SerializedName(value = "NameFa")
    private String nameFa;

    public String getIataCode() {
        return iataCode;
    }

    public String getName() {
        return name;
    }

    public String getNameFa() {
        return nameFa;
    }

    /**
     * The Persian name unless English is the saved locale.
     */
    public String getLocalizedName() {
        return LocaleUtils.isNonEnglish() ? nameFa : name;
    }

    /**
     * What the airport picker's filter matches: the IATA code and both names.
     */
    public String getSearchTerms() {
        return iataCode + " " + name + " " + nameFa;
    }

    /**
     * Gson gives null for a null string.
     */
    public static Airport fromJson(String json) {
        return new Gson().fromJson(json, Airport.class);
    }
}
