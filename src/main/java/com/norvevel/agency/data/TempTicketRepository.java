/*
 * Stores temporary ticket entities in the database through a lazily created singleton, looked up
 * by PNR. saveTempTicket first deletes rows whose PNR equals the new ticket's lower-cased PNR and
 * then inserts the ticket. findByPnr searches by the lower-cased PNR and returns the first match.
 * Lookup and delete errors are printed and swallowed, never thrown to callers.
 */
package com.norvevel.agency.data;

import android.util.Log;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.data.databaseEntities.TempTicketsEntity;
import com.norvevel.agency.data.databaseEntities.TempTicketsEntityDao;

import java.util.List;

public class TempTicketRepository {

    private static TempTicketRepository instance;

    public static TempTicketRepository getInstance() {
        if (instance == null) instance = new TempTicketRepository();
        return instance;
    }

    private TempTicketRepository() {

    }

    public void saveTempTicket(TempTicketsEntity ticket) {
        // A null ticket is ignored, with nothing deleted or inserted.
        if (ticket == null) return;
        deleteByPnr(ticket.getPnr().toLowerCase());
        SepehrApp.getInstance().getDatabase().getTempTicketsDao().insert(ticket);
    }

    private void deleteByPnr(String pnr) {
        try {
            final List<TempTicketsEntity> tickets = SepehrApp.getInstance().getDatabase().getTempTicketsDao().queryBuilder()
                    .where(TempTicketsEntityDao.Properties.pnr.eq(pnr)).list();
            // Matches are deleted one by one. An error part-way stops the loop and is printed, and
            // the insert in saveTempTicket still runs.
            for (TempTicketsEntity c : tickets) SepehrApp.getInstance().getDatabase().getTempTicketsDao().delete(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TempTicketsEntity findByPnr(String pnr) {
        try {
            final List<TempTicketsEntity> tickets = SepehrApp.getInstance().getDatabase().getTempTicketsDao().queryBuilder().where(TempTicketsEntityDao.Properties.pnr.eq(pnr.toLowerCase())).list();
            // When several rows match, only the first one the query returns is used. No match or
            // any error gives null.
            return tickets.size() > 0 ? tickets.get(0) : null;
        } catch (Exception ex) {
            Log.e("err in find pnr", "" + ex.getLocalizedMessage());
            ex.printStackTrace();
            return null;
        }
    }

    public void removeTempTicket(TempTicketsEntity ticket) {
        try {
            // Delete errors are printed and ignored, so callers get no signal that a removal
            // failed.
            SepehrApp.getInstance().getDatabase().getTempTicketsDao().delete(ticket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
