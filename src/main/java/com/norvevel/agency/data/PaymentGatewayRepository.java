/*
 * Keeps the payment gateway list in memory and as JSON in app preferences, behind a lazily created
 * singleton. Only a non-empty list replaces the memory copy, but every save overwrites the stored
 * copy. An empty or missing server answer therefore changes what a later start reads, while this
 * process keeps its earlier gateways.
 */
package com.norvevel.agency.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class PaymentGatewayRepository {

    private static PaymentGatewayRepository instance;
    private List<PaymentGateway> gateways;
    private static String paymentGatewaysKey = "PAYMENTS_GATEWAYS_KEY";

    public static PaymentGatewayRepository getInstance() {
        if (instance == null) instance = new PaymentGatewayRepository();
        return instance;
    }

    private PaymentGatewayRepository() {
    }

    public List<PaymentGateway> getGateways() {
        // A null or empty memory copy falls back to preferences. That read can return null when
        // nothing usable was stored, and an empty list when parsing throws.
        if (gateways != null && gateways.size() > 0) return gateways;
        return readStoredGateways();
    }

    public void saveGateways(List<PaymentGateway> gateways) {
        if (gateways != null && gateways.size() > 0) {
            this.gateways = gateways;
        }
        persistGateways(gateways);
    }

    public boolean hasGateways() {
        // True only when a non-empty list is found in memory or, failing that, in storage.
        return getGateways() != null && getGateways().size() > 0;
    }

    private void persistGateways(List<PaymentGateway> gateways) {
        try {
            String json = new Gson().toJson(gateways);
            AppPreferences.putString(paymentGatewaysKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<PaymentGateway> readStoredGateways() {
        try {
            String json = AppPreferences.getString(paymentGatewaysKey, null);
            return new Gson().fromJson(json, new TypeToken<List<PaymentGateway>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
