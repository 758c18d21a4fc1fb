/*
 * Fetches the tickets from the TicketRepository singleton in one synchronous call and passes them
 * straight to the view. The constructor registers the presenter with its view, and start does
 * nothing.
 */
package com.norvevel.agency.mvp.myTickets;

import com.norvevel.agency.data.TicketRepository;

public class MyTicketsPresenter implements MyTicketsContract.MyTicketsPresenter {
    private MyTicketsContract.MyTicketsView view;

    public MyTicketsPresenter (MyTicketsContract.MyTicketsView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadTickets() {
        view.showTickets(TicketRepository.getInstance().getTickets());
    }
}
