/*
 * Pairs the ticket list view, which displays ticket entities, with a presenter that loads them.
 * The view receives its presenter through the BaseView contract.
 */
package com.norvevel.agency.mvp.myTickets;

import com.norvevel.agency.data.databaseEntities.TicketEntity;
import com.norvevel.agency.mvp.BasePresenter;
import com.norvevel.agency.mvp.BaseView;

import java.util.List;

public interface MyTicketsContract {

    interface MyTicketsView extends BaseView<MyTicketsPresenter> {

        void showTickets (List<TicketEntity> tickets);
    }

    interface MyTicketsPresenter extends BasePresenter {

        void loadTickets();
    }
}
