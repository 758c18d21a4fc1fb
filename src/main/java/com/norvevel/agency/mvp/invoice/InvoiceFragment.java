/*
 * Shows the invoice for one itinerary and lets the user pick a payment gateway. On the first view
 * creation, bindData fills in route, date, passenger counts and prices, lists the gateways and
 * asks the presenter to book the flight. The presenter then calls back with the booking, errors,
 * loading state and countdown updates. showInvoice keeps the booking response, which
 * onGatewaySelected later uses to save a pending ticket and open payment. The presenter's timer is
 * stopped when payment starts or when the fragment is destroyed.
 */
package com.norvevel.agency.mvp.invoice;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.norvevel.agency.data.PaymentGatewayRepository;
import com.norvevel.agency.data.TempTicketRepository;
import com.norvevel.agency.data.databaseEntities.TempTicketsEntity;
import com.norvevel.agency.model.payment.PaymentGateway;
import com.norvevel.agency.booking.request.BookingRequest;
import com.norvevel.agency.booking.response.BookingResponse;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.mvp.invoice.components.GatewaysRecyclerAdapter;
import com.norvevel.agency.ui.AlertDialogs;
import com.norvevel.agency.ui.dialogs.MessageDialog;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.IntentUtils;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

public class InvoiceFragment extends Fragment implements InvoiceContract.View, GatewaysRecyclerAdapter.GatewaySelectionListener {

    @BindView(R.id.wayInfoTv)
    TextView wayInfo;
    @BindView(R.id.dateInfoTv)
    TextView dateInfo;
    @BindView(R.id.adultCountTv)
    TextView adultCountTv;
    @BindView(R.id.adultPrice)
    TextView adultPrice;
    @BindView(R.id.childCountTv)
    TextView childCountTv;
    @BindView(R.id.childPrice)
    TextView childPrice;
    @BindView(R.id.infantCountTv)
    TextView infantCountTv;
    @BindView(R.id.infantPrice)
    TextView infantPrice;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.gatewaysRecycler)
    RecyclerView gatewaysRecycler;
    @BindView(R.id.reference)
    TextView reference;
    @BindView(R.id.remainedReserveTime)
    TextView remainedReserveTime;

    /**
     * The inflated layout is cached and reused when the view is recreated, so bindData and the
     * booking request run only once per fragment instance.
     */
    private View rootView;
    /**
     * Holds the unbinder from the latest bind call; onDestroyView releases it.
     */
    private Unbinder binding;
    private InvoiceContract.Presenter presenter;
    private PricedItinerary flightModel;
    private GatewaysRecyclerAdapter gatewaysAdapter;
    /**
     * Stays null until showInvoice runs with a successful booking.
     */
    private BookingResponse bookingResponse;
    private AlertDialog loadingDialog;

    /**
     * Uses the same FLIGHT_MODEL JSON key as the activity intent, and onCreate decodes it back
     * into flightModel.
     */
    public static InvoiceFragment newInstance(PricedItinerary flightModel) {
        final InvoiceFragment fragment = new InvoiceFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("FLIGHT_MODEL", new Gson().toJson(flightModel));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flightModel = PricedItinerary.fromJson(getArguments().getString("FLIGHT_MODEL"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and fills the layout. Later calls skip bindData, so they
        // never send a second booking request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
            ButterKnife.bind(this, rootView);
            bindData();
        }
        // Binds again on every call so that the stored unbinder belongs to the current view
        // lifetime.
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Requires presenter to be set already, because the last step starts the booking.
     */
    private void bindData() {
        dateInfo.setText(flightModel.getDateTime().toLocalCalendar().getDateText());
        wayInfo.setText(String.format(TextFormatUtils.getString(getActivity(), R.string.XtoY),
                flightModel.getDepartureAirport().getName(), flightModel.getArrivalAirport().getName()));

        // A passenger type with a zero count shows "-" instead of a price. For example, 2 adults
        // and 0 children show the adult price and "-" for children. The count texts below are
        // always set, zero included.
        if (flightModel.countAdults() > 0)
            adultPrice.setText(String.format(getResources().getString(R.string.XToman),
                    TextFormatUtils.formatAmount(flightModel.getAdultPrice())));
        else
            adultPrice.setText("-");

        if (flightModel.countChildren() > 0)
            childPrice.setText(String.format(getResources().getString(R.string.XToman),
                    TextFormatUtils.formatAmount(flightModel.getChildPrice())));
        else
            childPrice.setText("-");

        if (flightModel.countInfants() > 0)
            infantPrice.setText(String.format(getResources().getString(R.string.XToman),
                    TextFormatUtils.formatAmount(flightModel.getInfantPrice())));
        else
            infantPrice.setText("-");

        adultCountTv.setText(String.format(getResources().getString(R.string.XAdult), flightModel.countAdults()));
        childCountTv.setText(String.format(getResources().getString(R.string.XChild), flightModel.countChildren()));
        infantCountTv.setText(String.format(getResources().getString(R.string.XInfant), flightModel.countInfants()));

        // The total is taken from the itinerary's own total price; it is not summed from the lines
        // above.
        totalPrice.setText(String.format(getResources().getString(R.string.XToman), TextFormatUtils.formatAmount(flightModel.getTotalPrice())));
        totalPrice.setTypeface(FontManager.getTypeface());

        // Gateways come from the shared repository, and this fragment receives the selection
        // callbacks.
        gatewaysAdapter = new GatewaysRecyclerAdapter(getActivity(),
                PaymentGatewayRepository.getInstance().getGateways(), this);
        gatewaysRecycler.setAdapter(gatewaysAdapter);

        presenter.bookFlight(new BookingRequest(flightModel));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void setPresenter(InvoiceContract.Presenter presenter) {
        // A null presenter is ignored, so any presenter set earlier is kept.
        if (presenter != null)
            this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that no further tick or timeout is sent after the fragment is
        // destroyed.
        presenter.stopTimer();
    }

    @Override
    public void showInvoice(BookingResponse bookingResponse) {
        // Callbacks can arrive after the fragment is detached. Those are dropped and
        // bookingResponse stays unset.
        if (!isAdded()) return;
        this.bookingResponse = bookingResponse;
        reference.setTypeface(Typeface.DEFAULT);
        // The booking reference id is shown with Latin digits in the default typeface.
        reference.setText(TextFormatUtils.toLatinDigits(
                bookingResponse.getAirReservation().getBookingReference().getId()));
    }

    @Override
    public void showErrorMessage(String message) {
        final MessageDialog dialog = MessageDialog.newInstance(R.drawable.ic_info_outline_theme_48dp,
                getResources().getString(R.string.error),
                message,
                getResources().getString(R.string.close), null);
        // Any button finishes the activity, so an error always ends the invoice screen.
        dialog.showWithListener(getFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int which) {
                if (!isAdded()) return;
                getActivity().finish();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void showErrorResource(int resId) {
        // Resolves the string resource and shows it through the same closing dialog as a server
        // message.
        showErrorMessage(getResources().getString(resId));
    }


    @Override
    public void showLoading() {
        if (!isAdded()) return;
        // The dialog is kept so hideLoading can dismiss it. hideLoading does nothing if this never
        // ran.
        loadingDialog = AlertDialogs.showMessage(getActivity(), R.string.inBookingFlight);
    }

    @Override
    public void hideLoading() {
        if (!isAdded() || loadingDialog == null) return;
        loadingDialog.dismiss();
    }

    @Override
    public void updateReserveTime(int minutes, int seconds) {
        if (!isAdded()) return;
        // Minutes are left out when they are zero. For example, 2 and 30 give "2:30", while 0 and
        // 45 give "45".
        String time = (minutes > 0 ? minutes + ":" : "") + seconds;
        remainedReserveTime.setText(
                String.format(getResources().getString(R.string.remainedReserveTimeX), time));
    }

    @Override
    public void showTimeout() {
        // Skipped when the fragment is detached or the activity is already closing, because the
        // dialog needs a live fragment manager.
        if (!isAdded() || getActivity().isFinishing()) return;
        final MessageDialog dialog = MessageDialog.newInstance(
                R.drawable.ic_info_outline_theme_48dp,
                getResources().getString(R.string.reserveTimeOut),
                getResources().getString(R.string.reserveTimeOutMessage),
                getResources().getString(R.string.ok), null);
        dialog.showWithListener(getFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int which) {
                if (!isAdded()) return;
                dialog.getDialog().cancel();
                // Acknowledging the timeout closes the invoice screen.
                getActivity().finish();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Reads bookingResponse, so showInvoice must have run first. The pending ticket is saved under
     * the booking reference, with the itinerary JSON in the itinerary field, before payment starts.
     */
    @Override
    public void onGatewaySelected(PaymentGateway gateway) {
        if (!isAdded()) return;
        TempTicketsEntity tempTicket = new TempTicketsEntity();
        tempTicket.setPnr(bookingResponse.getAirReservation().getBookingReference().getId());
        tempTicket.setItinerary(new Gson().toJson(flightModel));
        TempTicketRepository.getInstance().saveTempTicket(tempTicket);
        // Stops the countdown so the timeout dialog cannot appear while the user is paying.
        presenter.stopTimer();
        // Payment opens with the booking reference id and the id of the gateway that the adapter
        // reports as selected.
        IntentUtils.startPayment(getActivity(), bookingResponse.getAirReservation().getBookingReference().getId(),
                gatewaysAdapter.getSelectedGateway().getId());
    }
}
