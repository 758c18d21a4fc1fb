package com.norvevel.agency.mvp.paymentStatus;

import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;

/**
 * Pairs a presenter that checks a booking's payment status by PNR, and can be stopped, with a view
 * that receives the PNR and shows an invalid-link, error or success outcome, optionally offering a
 * retry.
 */
public interface PaymentStatusContract {
    interface PaymentStatusPresenter extends BasePresenter {
        void checkStatus(String pnr);
        void stop();
    }

    interface PaymentStatusView extends BaseView<PaymentStatusPresenter> {
        void onPnrReceived(String pnr);
        void showInvalidRedirect();
        void showError(String message, String pnr, boolean showRetry);
        void showErrorResource(int stringResourceId, String pnr, boolean showRetry);
        void showPaymentSuccess(int statusCode, String pnr);
    }
}
