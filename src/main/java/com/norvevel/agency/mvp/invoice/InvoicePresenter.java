/*
 * Books the flight through the web service and runs the reservation countdown for the invoice
 * view. bookFlight checks connectivity, shows loading and enqueues the request. On success the
 * view shows the booking and the timer starts. start() sets a 120-second budget only once. The
 * timer re-arms itself each second until it reaches zero, then reports a timeout.
 */
package com.norvevel.agency.mvp.invoice;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.booking.request.BookingRequest;
import com.norvevel.agency.booking.response.BookingResponse;
import com.norvevel.agency.utils.NetworkUtils;
import com.norvevel.agency.webServices.ApiClient;
import com.sepehrsystems.agency.skylink.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicePresenter implements InvoiceContract.Presenter {

    private InvoiceContract.View view;
    private Call<BookingResponse> bookingCall;
    /**
     * -1 means the countdown budget has not been set yet. start() replaces it only in that state,
     * so resuming the screen does not reset the time.
     */
    private int remainingSeconds = -1;
    /**
     * A one-second timer used as a tick: onFinish does the work and restarts the timer, and onTick
     * is left empty.
     */
    CountDownTimer timer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) { }
        @Override
        public void onFinish() {
            // Trace from 120: the first finish gives 119, shown as 1 and 59. The finish that
            // brings it to 0 shows 0 and 0 and re-arms once more. The next finish sees 0 and shows
            // the timeout, about 121 seconds after the first start.
            if (view != null  && remainingSeconds > 0) {
                remainingSeconds--;
                int minutes = remainingSeconds / 60;
                int seconds = remainingSeconds % 60;
                view.updateReserveTime(minutes, seconds);
                timer.start();
            } else if (remainingSeconds == 0 && view != null) {
                view.showTimeout();
            }
        }
    };

    public InvoicePresenter(InvoiceContract.View view) {
        this.view = view;
        // Hands itself to the view at once, so the view can use the presenter right away.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (remainingSeconds == -1)
            remainingSeconds = 120;
    }

    @Override
    public void bookFlight(BookingRequest bookingRequest) {
        if (view == null) return;
        // Without a network, only the error is shown; no loading dialog appears and no request is
        // made.
        if (!NetworkUtils.isNetworkAvailable(SepehrApp.getInstance())) {
            view.showErrorResource(R.string.networkIsntAvailable);
            return;
        }

        view.showLoading();
        bookingCall = ApiClient.getInstance().getService()
                .bookFlight(bookingRequest, "fa");
        bookingCall.enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                if (view == null) return;
                view.hideLoading();
                // Success needs an HTTP success code, a body, and an error list that is null or
                // empty. Only then does the countdown begin.
                if (response.isSuccessful() && response.body() != null && (response.body().getErrors() == null ||
                        response.body().getErrors().size() == 0)) {
                    view.showInvoice(response.body());
                    timer.start();
                } else {
                    // Shows the first error's short text if there is one. Otherwise, including an
                    // HTTP failure without a body, the generic request error is used.
                    String errorMessage = null;
                    if (response.body() != null && response.body().getErrors() != null
                            && response.body().getErrors().size() > 0)
                        errorMessage = response.body().getErrors().get(0).getShortText();
                    if (TextUtils.isEmpty(errorMessage))
                        view.showErrorResource(R.string.errorInRequest);
                    else
                        view.showErrorMessage(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                if (view == null) return;
                // A transport failure always shows the generic request error, and the loading
                // dialog is removed after it.
                view.showErrorResource(R.string.errorInRequest);
                view.hideLoading();
            }
        });
    }

    @Override
    public void stopTimer() {
        if (timer != null)
            timer.cancel();
    }
}
