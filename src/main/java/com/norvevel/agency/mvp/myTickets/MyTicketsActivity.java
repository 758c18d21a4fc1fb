/*
 * Hosts the ticket list screen. onCreate inflates the layout, binds the toolbar, and reuses a
 * MyTicketsFragment already in the content frame or adds a new one. It then creates the presenter,
 * which attaches itself to that fragment. Toolbar action 1 and the up arrow both go back.
 */
package com.norvevel.agency.mvp.myTickets;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FragmentHelper;
import com.sepehrsystems.agency.skylink.R;

public class MyTicketsActivity extends BaseActivity implements SepehrToolbar.ItemsClickListener {

    @BindView(R.id.toolbar) SepehrToolbar toolbar;

    public static void start (BaseActivity source) {
        source.startActivity(new Intent(source, MyTicketsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tickets);
        ButterKnife.bind(this);

        MyTicketsFragment myTicketsFragment = (MyTicketsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (myTicketsFragment == null) {
            myTicketsFragment = MyTicketsFragment.newInstance();
            FragmentHelper.replaceFragment(getSupportFragmentManager(), myTicketsFragment, R.id.contentFrame);
        }

        // A presenter is created on every onCreate, including when the fragment was found already
        // in place. It registers itself through setPresenter, and the fragment's view setup calls
        // presenter.loadTickets, so the presenter must be set before that runs.
        new MyTicketsPresenter(myTicketsFragment);

        toolbar.setOnItemsClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int actionId) {
        // Action id 1 acts as back, and any other action id is ignored.
        if (actionId == 1) onBackPressed();
    }
}
