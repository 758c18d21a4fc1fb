/*
 * Holds the fare rule list; PricedItinerary treats a null or empty list as having no fare info.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareInfo {
    @SerializedName("RuleInfo")
    private List<FareRule> ruleInfo;

    public List<FareRule> getRuleInfo() {
        return ruleInfo;
    }
}
