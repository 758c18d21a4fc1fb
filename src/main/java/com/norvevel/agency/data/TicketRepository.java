/*
 * Saves ticket entities to the database through a lazily created singleton and skips any whose PNR
 * already has a row. It returns all tickets in the reverse of the order the query yields them.
 */
package com.norvevel.agency.data;

import android.text.TextUtils;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.data.databaseEntities.TicketEntity;
import com.norvevel.agency.data.databaseEntities.TicketEntityDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TicketRepository {

    private static TicketRepository instance;

    public static TicketRepository getInstance() {
        if (instance == null) instance = new TicketRepository();
        return instance;
    }

    private TicketRepository() {
    }

    public void saveTicket(TicketEntity ticket) {
        // A ticket with a null or empty PNR always passes the existence check and is inserted.
        if (!ticketExists(ticket.getPnr())) SepehrApp.getInstance().getDatabase().getTicketDao().insert(ticket);
    }

    public List<TicketEntity> getTickets() {
        try {
            List<TicketEntity> result = SepehrApp.getInstance().getDatabase().getTicketDao().queryBuilder().list();
            // Reverses the list returned by the DAO in place. Any error while querying gives an
            // empty list.
            Collections.reverse(result);
            return result;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    public boolean ticketExists(String pnr) {
        // PNR comparison is exact, so values that differ only in case count as different tickets.
        if (TextUtils.isEmpty(pnr)) return false;
        final List<TicketEntity> tickets = SepehrApp.getInstance().getDatabase().getTicketDao().queryBuilder()
                .where(TicketEntityDao.Properties.pnr.eq(pnr)).list();
        return tickets != null && tickets.size() > 0;
    }
}
