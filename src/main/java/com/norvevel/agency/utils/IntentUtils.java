package com.norvevel.agency.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands links, calls, mails and shares to other apps. Without an app for the intent nothing
 * happens.
 */
public class IntentUtils {

    public static void openChannel(Context context, String channel) {
        openTelegram(context, channel);
    }

    public static void openTelegram(Context context, String id) {
        openUrl(context, "https://t.me/" + id);
    }

    public static void shareLink(Context context, String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        start(context, Intent.createChooser(intent, title));
    }

    public static void rateApp(Context context) {
        openUrl(context, "market://details?id=" + context.getPackageName());
    }

    /**
     * Opens the server's payment page for the booking in the browser; the page redirects back to
     * the app when payment ends.
     */
    public static void startPayment(Context context, String pnr, int gatewayId) {
        openUrl(context, AppPreferences.getBaseUrl() + "payment/start?pnr=" + Uri.encode(pnr)
                + "&gateway=" + gatewayId);
    }

    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendEmail(Context context, String address, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
