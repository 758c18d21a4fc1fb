/*
 * One fare rule whose type string is matched case-insensitively against returning-rule names.
 */
package com.norvevel.agency.flight.model;

import com.google.gson.annotations.SerializedName;

public class FareRule {
    @SerializedName("RuleType")
    private String ruleType;

    public String getRuleType() {
        return ruleType;
    }
}
