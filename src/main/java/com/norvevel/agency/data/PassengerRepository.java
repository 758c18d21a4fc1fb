/*
 * Lazily created singleton that reads, inserts, updates and deletes Passenger rows through the app
 * database's passenger DAO.
 */
package com.norvevel.agency.data;

import com.norvevel.agency.SepehrApp;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.data.databaseEntities.PassengerEntityDao;

import java.util.List;

public class PassengerRepository {

    private static PassengerRepository instance;

    public static PassengerRepository getInstance() {
        if (instance == null) instance = new PassengerRepository();
        return instance;
    }

    public List<Passenger> getPassengers() {
        // Returns every stored passenger, with no filter or ordering applied by this code.
        return getPassengerDao().queryBuilder().list();
    }

    public void savePassenger(Passenger passenger) {
        getPassengerDao().insert(passenger);
    }

    public void updatePassenger(Passenger passenger) {
        getPassengerDao().update(passenger);
    }

    public void removePassenger(Passenger passenger) {
        getPassengerDao().delete(passenger);
    }

    /**
     * Every operation opens the app database first, so callers do not open it themselves before
     * using the repository.
     */
    private PassengerEntityDao getPassengerDao() {
        SepehrApp.getInstance().getDatabase().open();
        return SepehrApp.getInstance().getDatabase().getPassengerDao();
    }

}
