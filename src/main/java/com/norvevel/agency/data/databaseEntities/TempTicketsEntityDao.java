/*
 * Maps TempTicketsEntity objects to the TEMP_TICKETS_ENTITY table for greenDAO, with three columns
 * at fixed positions: the key, the PNR and the itinerary text. Properties, the bindValues pair and
 * the readEntity methods must agree on those positions. The PNR column compares without regard to
 * case, unlike the PNR column of TICKET_ENTITY.
 */
package com.norvevel.agency.data.databaseEntities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "TEMP_TICKETS_ENTITY".
*/
public class TempTicketsEntityDao extends AbstractDao<TempTicketsEntity, Long> {

    public static final String TABLENAME = "TEMP_TICKETS_ENTITY";

    /**
     * Properties of entity TempTicketsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets; bind indexes are one higher.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property pnr = new Property(1, String.class, "pnr", false, "PNR");
        public final static Property itinerary = new Property(2, String.class, "itinerary", false, "ITINERARY");
    }


    public TempTicketsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TempTicketsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No NOT NULL constraints here: both text columns accept NULL, since the entity has no
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_TICKETS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PNR\" TEXT COLLATE NOCASE ," + // 1: pnr, matched whatever its case
                "\"ITINERARY\" TEXT);"); // 2: itinerary
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_TICKETS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempTicketsEntity entity) {
        // Clearing first makes a null pnr or itinerary go in as NULL rather than the previous
        // row's value; a NULL id lets SQLite pick the next key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pnr = entity.getPnr();
        if (pnr != null) {
            stmt.bindString(2, pnr);
        }
 
        String itinerary = entity.getItinerary();
        if (itinerary != null) {
            stmt.bindString(3, itinerary);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TempTicketsEntity entity) {
        // Mirror of the DatabaseStatement version for a raw SQLiteStatement; change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pnr = entity.getPnr();
        if (pnr != null) {
            stmt.bindString(2, pnr);
        }
 
        String itinerary = entity.getItinerary();
        if (itinerary != null) {
            stmt.bindString(3, itinerary);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the offset itself, before pnr and itinerary.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TempTicketsEntity readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each read checks isNull first and yields null for it.
        TempTicketsEntity entity = new TempTicketsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pnr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // itinerary
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TempTicketsEntity entity, int offset) {
        // Overwrites all three fields of an existing object in place, in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPnr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItinerary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TempTicketsEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TempTicketsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempTicketsEntity entity) {
        // Unlike getKey, this dereferences the entity and so needs a non-null one; a null id means
        // the row was never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True declares these objects mutable to greenDAO, matching the setters used by
        // updateKeyAfterInsert and the in-place readEntity.
        return true;
    }
    
}
