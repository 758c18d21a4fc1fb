/*
 * Declares the view and presenter sides of the invoice screen. The presenter books the flight and
 * drives a reservation countdown, and reports back through the view's invoice, error, loading and
 * time methods.
 */
package com.norvevel.agency.mvp.invoice;

import com.norvevel.agency.booking.request.BookingRequest;
import com.norvevel.agency.booking.response.BookingResponse;
import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;

public class InvoiceContract {

    interface View extends BaseView<Presenter> {

        void showInvoice(BookingResponse bookingResponse);

        void showErrorMessage(String message);

        void showErrorResource(int resId);

        void showLoading();

        void hideLoading();

        /**
         * Receives the remaining reservation time already split into minutes and seconds.
         */
        void updateReserveTime(int minutes, int seconds);

        void showTimeout();
    }

    interface Presenter extends BasePresenter {

        void bookFlight(BookingRequest bookingRequest);

        /**
         * Must be called when leaving the screen or starting payment, so that no more countdown
         * callbacks reach the view.
         */
        void stopTimer();
    }
}
