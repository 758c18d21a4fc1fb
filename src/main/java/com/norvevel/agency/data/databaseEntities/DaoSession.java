/*
 * Builds one set of the three DAOs over a shared database, each with its own copy of the master's
 * configuration and an identity scope of the requested type. AppDatabase keeps a single session,
 * so the DAOs it hands out share one entity cache per table.
 */
package com.norvevel.agency.data.databaseEntities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig passengerEntityDaoConfig;
    private final DaoConfig ticketEntityDaoConfig;
    private final DaoConfig tempTicketsEntityDaoConfig;

    private final PassengerEntityDao passengerEntityDao;
    private final TicketEntityDao ticketEntityDao;
    private final TempTicketsEntityDao tempTicketsEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions made from the same
        // DaoMaster; get returns null, and clone then throws, for a DAO class the master did not
        // register.
        passengerEntityDaoConfig = daoConfigMap.get(PassengerEntityDao.class).clone();
        passengerEntityDaoConfig.initIdentityScope(type);

        ticketEntityDaoConfig = daoConfigMap.get(TicketEntityDao.class).clone();
        ticketEntityDaoConfig.initIdentityScope(type);

        tempTicketsEntityDaoConfig = daoConfigMap.get(TempTicketsEntityDao.class).clone();
        tempTicketsEntityDaoConfig.initIdentityScope(type);

        passengerEntityDao = new PassengerEntityDao(passengerEntityDaoConfig, this);
        ticketEntityDao = new TicketEntityDao(ticketEntityDaoConfig, this);
        tempTicketsEntityDao = new TempTicketsEntityDao(tempTicketsEntityDaoConfig, this);

        // Keyed by entity class, so session-wide calls that take an entity find its DAO; Passenger
        // maps to PassengerEntityDao.
        registerDao(Passenger.class, passengerEntityDao);
        registerDao(TicketEntity.class, ticketEntityDao);
        registerDao(TempTicketsEntity.class, tempTicketsEntityDao);
    }
    
    public PassengerEntityDao getPassengerEntityDao() {
        return passengerEntityDao;
    }

    public TicketEntityDao getTicketEntityDao() {
        return ticketEntityDao;
    }

    public TempTicketsEntityDao getTempTicketsEntityDao() {
        return tempTicketsEntityDao;
    }

}
