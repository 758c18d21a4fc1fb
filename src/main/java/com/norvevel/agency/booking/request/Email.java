/*
 * Wraps an email address written under the JSON key "Value".
 */
package com.norvevel.agency.booking.request;

import com.google.gson.annotations.SerializedName;

public class Email {

    @SerializedName(value = "Value")
    private String value;

    public void setValue(String value) {

        this.value = value;
    }
}
