package com.norvevel.agency.data;

import android.content.Context;

import com.norvevel.agency.data.databaseEntities.DaoMaster;
import com.norvevel.agency.data.databaseEntities.DaoSession;
import com.norvevel.agency.data.databaseEntities.PassengerEntityDao;
import com.norvevel.agency.data.databaseEntities.TempTicketsEntityDao;
import com.norvevel.agency.data.databaseEntities.TicketEntityDao;

/**
 * The app's SQLite database (file "agency.db") and its DAOs. The DAO getters open it when needed.
 */
public class AppDatabase {

    private static final String DATABASE_NAME = "agency.db";

    private final Context context;
    private DaoSession daoSession;

    public AppDatabase(Context context) {
        this.context = context;
    }

    /**
     * Opens the database file, creating its tables the first time; later calls do nothing.
     */
    public synchronized void open() {
        if (daoSession != null) return;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public PassengerEntityDao getPassengerDao() {
        open();
        return daoSession.getPassengerEntityDao();
    }

    public TicketEntityDao getTicketDao() {
        open();
        return daoSession.getTicketEntityDao();
    }

    public TempTicketsEntityDao getTempTicketsDao() {
        open();
        return daoSession.getTempTicketsEntityDao();
    }
}
