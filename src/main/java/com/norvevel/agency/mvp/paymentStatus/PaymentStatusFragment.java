/*
 * Presents the outcome of a payment status check as dialogs and drives the presenter from the
 * fragment lifecycle. Resuming calls presenter.start(), which reports either an invalid redirect
 * or a PNR, and onPnrReceived hands that PNR straight back to checkStatus. A success moves the
 * stored temporary ticket into permanent ticket storage, then offers a button that opens
 * MainActivity. An invalid link also opens MainActivity, with a different page argument. An error
 * offers OK, which closes the activity, and optionally retry. Pausing stops the presenter, so no
 * result or poll arrives while the fragment is in the background.
 */
package com.norvevel.agency.mvp.paymentStatus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.activities.MainActivity;
import com.norvevel.agency.data.TempTicketRepository;
import com.norvevel.agency.data.TicketRepository;
import com.norvevel.agency.data.databaseEntities.TempTicketsEntity;
import com.norvevel.agency.data.databaseEntities.TicketEntity;
import com.norvevel.agency.ui.dialogs.MessageDialog;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

/**
 * setPresenter must have been called before onResume() runs, because onResume() calls presenter.start() with no
 * null check.
 */
public class PaymentStatusFragment extends Fragment implements PaymentStatusContract.PaymentStatusView {

    private PaymentStatusContract.PaymentStatusPresenter presenter;

    public static PaymentStatusFragment newInstance() {
        return new PaymentStatusFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment_status, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume runs the whole flow again from the redirect link, so returning to the screen
        // rechecks the payment.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the in-flight request and any pending poll, so no dialog is requested while
        // paused.
        presenter.stop();
    }

    @Override
    public void showPaymentSuccess(int statusCode, String pnr) {
        // Each dialog method returns early when isAdded() is false. The button callbacks check again
        // because they run later.
        if(!isAdded())
            return;
        // The second button label is null here, unlike the retry case in showError.
        final MessageDialog dialog = MessageDialog.newInstance(R.drawable.ic_info_app_dark_24dp,
                TextFormatUtils.getString(getActivity(), R.string.paymentCheckSuccess),
                TextFormatUtils.getString(getActivity(), R.string.yourTicketBuySuccessfull),
                TextFormatUtils.getString(getActivity(), R.string.ok), null);
        try{
            // The PNR is lowercased for the lookup. The ticket moves from
            // temporary to permanent storage, keyed by PNR with the same itinerary JSON. Any
            // failure, such as no temporary entry, is only logged and the success dialog still
            // shows. Removal comes after the save, so a failed save keeps the temporary entry.
            TempTicketsEntity tempTicket = TempTicketRepository.getInstance().findByPnr(pnr.toLowerCase());
            TicketEntity ticket = new TicketEntity();
            ticket.setItinerary(tempTicket.getItinerary());
            ticket.setPnr(tempTicket.getPnr());
            ticket.setTimestamp(System.currentTimeMillis());
            TicketRepository.getInstance().saveTicket(ticket);
            TempTicketRepository.getInstance().removeTempTicket(tempTicket);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        dialog.showWithListener(getFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int index) {
                if(!isAdded())
                    return;
                dialog.getDialog().cancel();
                // OK goes to MainActivity with page argument 1, while the invalid-link dialog
                // passes 0.
                MainActivity.startWithPage(getActivity(), 1);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onPnrReceived(String pnr) {
        // The presenter's own start() triggers this, so the check begins as soon as a valid PNR is
        // parsed.
        presenter.checkStatus(pnr);
    }

    @Override
    public void showInvalidRedirect() {
        if(!isAdded())
            return;
        final MessageDialog dialog =  MessageDialog.newInstance(R.drawable.ic_info_outline_theme_48dp,
                TextFormatUtils.getString(getActivity(), R.string.error),
                TextFormatUtils.getString(getActivity(), R.string.redirectLinkIsNotValid),
                TextFormatUtils.getString(getActivity(), R.string.ok), null);
        dialog.showWithListener(getFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int index) {
                if (!isAdded())
                    return;
                dialog.getDialog().cancel();
                MainActivity.startWithPage(getActivity(), 0);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void showError(String message, final String pnr, boolean showRetry) {
        if(!isAdded())
            return;
        // Worked cases: showRetry true always shows the generic check-failed text with a retry
        // button, replacing any message passed in. showRetry false with a non-empty message, such
        // as a cancellation reason, shows that message as is with OK only. showRetry false with a
        // null or empty message falls back to the generic text.
        String retry = null;
        if(showRetry) {
            retry = getResources().getString(R.string.retry);
            message = getResources().getString(R.string.errorInCheckPaymentStatus);
        }
        if(TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.errorInCheckPaymentStatus);
            if(showRetry)
                message = message + ", "  + getResources().getString(R.string.pleaseTryLater);
        }
        final MessageDialog dialog = MessageDialog.newInstance(R.drawable.ic_info_outline_theme_48dp,
                TextFormatUtils.getString(getActivity(), R.string.error),
                message,
                TextFormatUtils.getString(getActivity(), R.string.ok), retry);
        dialog.showWithListener(getFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int index) {
                if(!isAdded())
                    return;
                dialog.getDialog().cancel();
                // index 2 is the second (retry) button
                if(index == 2){
                    // Retry reuses the same PNR that was captured when the dialog was built.
                    presenter.checkStatus(pnr);
                }else{
                    // OK, or any index other than 2, re-applies the saved locale and closes the
                    // activity without opening another page.
                    SepehrApp.changeLanguage(LocaleUtils.getSavedLocale());
                    getActivity().finish();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void showErrorResource(int stringResourceId, String pnr, boolean showRetry) {
        // Resolves the string id to text, then follows the same rules as showError. With showRetry
        // true, that text is replaced by the generic message.
        this.showError(getResources().getString(stringResourceId), pnr, showRetry);
    }

    @Override
    public void setPresenter(PaymentStatusContract.PaymentStatusPresenter presenter) {
        // A null presenter is ignored and any earlier one is kept.
        if(presenter != null)
            this.presenter = presenter;
    }
}
