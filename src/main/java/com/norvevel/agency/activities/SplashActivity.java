/*
 * Startup screen that shows the splash layout, starts an airport refresh and push-topic changes at
 * once, and then, after a three-second delay, loads countries. Only when countries succeed does it
 * load payment gateways, and a non-empty gateway list opens the main screen. When the countries or
 * gateways request fails or returns a non-2xx response, an error dialog offers retry, which
 * restarts from the airport refresh and countries, or close, which ends the activity. An empty or
 * missing gateway list shows a notice, after which the main screen still opens. isFinishing checks
 * stop dialogs and navigation once the activity is closing.
 */
package com.norvevel.agency.activities;

import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvevel.agency.data.AirportRepository;
import com.norvevel.agency.data.CountryRepository;
import com.norvevel.agency.data.PaymentGatewayRepository;
import com.norvevel.agency.model.country.Country;
import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.ui.dialogs.MessageDialog;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.NetworkUtils;
import com.norvevel.agency.webServices.ApiClient;
import com.sepehrsystems.agency.skylink.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // Its outcome is not awaited: airport failures are only logged inside the repository, so
        // startup never stops on them.
        AirportRepository.refreshAirports();

        subscribeToTopics();

        // The Handler is created on the main thread here, so loadCountries runs there after 3000
        // ms. This keeps the splash on screen for at least three seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCountries();
            }
        }, 3000L);
    }

    /**
     * Returns early when the activity is already closing, so a late callback does not start
     * MainActivity. finish then removes the splash from the back stack.
     */
    private void openMainActivity() {
        if (isFinishing()) return;
        MainActivity.start(this);
        finish();
    }

    private void subscribeToTopics() {
        // Leaves the dev topic and joins the global one. Both names are built from the same
        // lowercased prefix, so a device that was on the dev topic ends up only on the global one.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("DemoAgency".toLowerCase() + "_dev");
        FirebaseMessaging.getInstance().subscribeToTopic("DemoAgency".toLowerCase() + "_global");
    }

    private void loadPaymentGateways() {
        ApiClient.getInstance().getService().getPaymentGateways(LocaleUtils.getSavedLocale()).enqueue(new Callback<List<PaymentGateway>>() {
            @Override
            public void onResponse(Call<List<PaymentGateway>> call, Response<List<PaymentGateway>> response) {
                if (isFinishing()) return;

                if (response.isSuccessful()) {
                    // A missing or empty gateway list is not an error, but it is stored too, so an
                    // older copy does not outlive it. The user is told online purchase is
                    // unavailable and can still go on to the main screen.
                    PaymentGatewayRepository.getInstance().saveGateways(response.body());
                    if (response.body() == null || response.body().size() == 0) {
                        showOnlinePurchaseUnavailable();
                    } else {
                        openMainActivity();
                    }
                } else {
                    // A non-2xx response is passed on with a null throwable and handled exactly
                    // like a network failure.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<List<PaymentGateway>> call, Throwable t) {
                showErrorDialog();
            }
        });
    }

    private void loadCountries() {
        ApiClient.getInstance().getService().getCountries(LocaleUtils.getSavedLocale()).enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                // Countries are stored before gateways are requested, so the gateway step never
                // runs without a saved country list.
                if (response.isSuccessful()) {
                    CountryRepository.getInstance().saveCountries(response.body());
                    loadPaymentGateways();
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                showErrorDialog();
            }
        });
    }

    /**
     * The message is chosen by connectivity at the moment the dialog opens: with no network it
     * reports that, otherwise a data error. The two buttons are close and retry.
     */
    private void showErrorDialog() {
        if (isFinishing()) return;
        final MessageDialog dialog = MessageDialog.newInstanceFromResources(this, R.drawable.ic_info_outline_theme_48dp, R.string.error,
                NetworkUtils.isNetworkAvailable(this) ? R.string.errorInGettingData : R.string.networkIsntAvailable, R.string.close, R.string.retry);
        dialog.showWithListener(getSupportFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int buttonIndex) {
                if (isFinishing()) return;
                // 1 is the "retry" button
                if (buttonIndex == 1) {
                    AirportRepository.refreshAirports();
                    loadCountries();
                } else {
                    // Any other index, including the close button, ends the splash and with it the
                    // whole startup chain.
                    finish();
                }
                dialog.getDialog().cancel();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void showOnlinePurchaseUnavailable() {
        if (isFinishing()) return;
        // OK is the only action offered. Pressing it closes the notice and opens the main screen
        // even though no gateways were received.
        final MessageDialog dialog = MessageDialog.newInstanceFromResources(this, R.drawable.ic_info_outline_theme_48dp, 0
                , R.string.onlinePurchaseIsNotAvailableAtNow, R.string.ok, 0);
        dialog.showWithListener(getSupportFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int buttonIndex) {
                if (isFinishing()) return;
                dialog.getDialog().cancel();
                openMainActivity();
            }

            @Override
            public void onDismiss() {

            }
        });
    }
}
