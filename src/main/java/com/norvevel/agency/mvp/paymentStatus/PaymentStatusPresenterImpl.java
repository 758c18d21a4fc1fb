/*
 * Validates the redirect link that opened the payment screen, takes the PNR from it, and polls a
 * web service until the payment is final. start() parses the link and hands the PNR to the view,
 * which calls checkStatus. checkStatus enqueues a request and, while the status is neither
 * success, failed nor cancelled, reposts itself every 10 s on the handler. The latest call and the
 * handler are the shared state that stop() clears, so start() and stop() bracket each period the
 * view is resumed.
 */
package com.norvevel.agency.mvp.paymentStatus;

import android.os.Handler;
import android.text.TextUtils;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.cancellation.CancellationStatus;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.NetworkUtils;
import com.norvevel.agency.webServices.ApiClient;
import com.sepehrsystems.agency.skylink.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentStatusPresenterImpl implements PaymentStatusContract.PaymentStatusPresenter {

    private PaymentStatusContract.PaymentStatusView view;
    private String redirectUrl;
    private String pnr;
    /**
     * Only the latest request is kept, and stop() cancels that one.
     */
    private Call<CancellationStatus> statusCall;
    /**
     * Created with the constructing thread's looper, so delayed polls run on that thread.
     */
    private Handler handler = new Handler();

    public PaymentStatusPresenterImpl(PaymentStatusContract.PaymentStatusView view, String redirectUrl) {
        this.view = view;
        this.redirectUrl = redirectUrl;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if(view == null)
            return;
        if((!TextUtils.isEmpty(redirectUrl))) {
            if(TextUtils.isEmpty(redirectUrl) || (!redirectUrl.toLowerCase().startsWith(SepehrApp.getInstance().getResources().getString(R.string.paymentRedirectSchema))) || (!redirectUrl.toLowerCase().contains("CheckBookingPayment?PNR=".toLowerCase()))){
                onInvalidRedirect();
            } else {
                // Text after the first '?' is split on '='. Example: a query of PNR=AB12 gives
                // [PNR, AB12], and the PNR AB12 keeps its case. PNR=AB12&x=1 gives three parts,
                // and PNR= gives one because split drops trailing empty strings; both are
                // rejected.
                String[] queryParts = redirectUrl.split("\\?")[1].split("=");
                if(queryParts.length != 2 || (!queryParts[0].toLowerCase().contentEquals("pnr"))){
                    onInvalidRedirect();
                } else {
                    this.pnr = queryParts[1];
                    view.onPnrReceived(this.pnr);
                }
            }
        } else {
            onInvalidRedirect();
        }
    }

    private void onInvalidRedirect() {
        view.showInvalidRedirect();
    }

    @Override
    public void checkStatus(final String pnr) {
        if(!NetworkUtils.isNetworkAvailable(SepehrApp.getInstance())) {
            // No request is made without a network, and the view gets a retry option for the same
            // PNR.
            this.view.showErrorResource(R.string.networkIsntAvailable, pnr, true);
            return;
        }
        statusCall = ApiClient.getInstance().getService().
                getStatusOfPayment(pnr, LocaleUtils.getSavedLocale());
        statusCall.enqueue(new Callback<CancellationStatus>() {
            @Override
            public void onResponse(Call<CancellationStatus> call, Response<CancellationStatus> response) {
                if(view == null)
                    return;
                // An HTTP error or an empty body goes through onFailure with a null throwable, so
                // both show the same data error with retry.
                if(!response.isSuccessful() || response.body() == null){
                    onFailure(call, null);
                    return;
                }
                // On success the fragment uses the pnr to find the temporary ticket.
                if(response.body().getStatusId() == CancellationStatus.STATUS_SUCCESS)
                    view.showPaymentSuccess(response.body().getStatusId(), pnr);
                else if(response.body().getStatusId() == CancellationStatus.STATUS_FAILED || response.body().getStatusId() == CancellationStatus.STATUS_CANCELLED)
                    view.showError(response.body().getCancellationReason(), pnr, false);
                else
                    // still pending: poll again after a delay
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 10000 ms (10 s) after a pending answer, so polling goes on
                            // until a final status, an error or stop().
                            if(view != null)
                                checkStatus(pnr);
                        }
                    }, 10000);
            }

            @Override
            public void onFailure(Call<CancellationStatus> call, Throwable t) {
                // Cancelled calls, such as those from stop(), end silently rather than showing an
                // error.
                if(view == null || call.isCanceled())
                    return;
                view.showErrorResource(R.string.errorInGettingData, pnr, true);
            }
        });
    }

    @Override
    public void stop() {
        // Cancels the running check and the next poll; start() checks again.
        if(statusCall != null)
            statusCall.cancel();
        handler.removeCallbacksAndMessages(null);
    }
}
