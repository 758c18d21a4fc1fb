/*
 * Hosts the invoice screen for one priced itinerary. start() serializes the itinerary to JSON in
 * the intent, and onCreate reads it back. onCreate then places an InvoiceFragment in the content
 * frame and creates an InvoicePresenter that attaches itself to that fragment. System back, the up
 * arrow and every toolbar item all lead to one confirmation dialog before the activity is actually
 * closed.
 */
package com.norvevel.agency.mvp.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.ui.dialogs.MessageDialog;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class InvoiceActivity extends BaseActivity implements SepehrToolbar.ItemsClickListener {

    @BindView(R.id.toolbar)
    SepehrToolbar toolbar;

    PricedItinerary flightModel;

    public static void start(Context context, PricedItinerary flightModel) {
        final Intent intent = new Intent(context, InvoiceActivity.class);
        // The itinerary travels as a Gson JSON string under the key FLIGHT_MODEL, and onCreate
        // must read the same key with PricedItinerary.fromJson.
        intent.putExtra("FLIGHT_MODEL", new Gson().toJson(flightModel));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        toolbar.setOnItemsClickListener(this);
        flightModel = PricedItinerary.fromJson(getIntent().getStringExtra("FLIGHT_MODEL"));

        // A fragment already in contentFrame is reused, for example after the activity is
        // recreated, so only a missing one is created; either way it gets a fresh presenter below.
        InvoiceFragment invoiceFragment = (InvoiceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (invoiceFragment == null) {
            // Create the fragment
            invoiceFragment = InvoiceFragment.newInstance(flightModel);
            FragmentHelper.replaceFragment(getSupportFragmentManager(), invoiceFragment, R.id.contentFrame);
        }
        // The presenter registers itself through setPresenter. The fragment's bindData calls
        // presenter.bookFlight, so the presenter must be attached before the fragment's view is
        // created.
        new InvoicePresenter(invoiceFragment);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        final MessageDialog dialog = MessageDialog.newInstance(
                R.drawable.ic_info_outline_theme_48dp,
                getResources().getString(R.string.exitReserv),
                getResources().getString(R.string.exitInvoiceDialogMessage),
                getResources().getString(R.string.exitReserv),
                getResources().getString(R.string.payment));
        dialog.showWithListener(getSupportFragmentManager(), false, new MessageDialog.DialogListener() {
            @Override
            public void onButtonClick(int which) {
                // A click that arrives after the activity has started finishing is ignored.
                if (isFinishing()) return;
                // Only button index 1 runs the default back handling that closes the screen. Any
                // click then cancels the dialog, so the other button just keeps the user on the
                // invoice.
                if (which == 1)
                    InvoiceActivity.super.onBackPressed();
                dialog.getDialog().cancel();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Every toolbar item, whatever its actionId, is treated as a back request and goes through the
     * exit dialog.
     */
    @Override
    public void onItemClick(int actionId) {
        onBackPressed();
    }
}
