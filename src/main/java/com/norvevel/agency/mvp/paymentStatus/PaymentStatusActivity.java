package com.norvevel.agency.mvp.paymentStatus;

import android.os.Bundle;

import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class PaymentStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);

        PaymentStatusFragment fragment = (PaymentStatusFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        String uri = null;
        // The intent URI is read on every creation, and a fragment added only when contentFrame
        // holds no fragment yet. If the intent has no data, the exception leaves uri null, which
        // the presenter reports as an invalid redirect.
        try {
            uri = getIntent().getData().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (fragment == null) {
            fragment = PaymentStatusFragment.newInstance();
            FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // The presenter is not kept here; its constructor attaches it to the fragment through
        // setPresenter.
        new PaymentStatusPresenterImpl(fragment, uri);
    }
}
