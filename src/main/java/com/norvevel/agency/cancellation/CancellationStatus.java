/*
 * Holds a cancellation's status id and reason as parsed from JSON. statusId can be compared
 * against the three public int constants.
 */
package com.norvevel.agency.cancellation;

import com.google.gson.annotations.SerializedName;

public class CancellationStatus {

    public static int STATUS_SUCCESS = 8;
    public static int STATUS_FAILED = 13;
    public static int STATUS_CANCELLED = 3;

    @SerializedName(value = "StatusId")
    private int statusId;

    @SerializedName(value = "CancellationReason")
    private String cancellationReason;

    public int getStatusId() {
        return statusId;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }
}
