/*
 * Maps Passenger objects to rows of the PASSENGER table for greenDAO. Properties fixes each
 * field's column name and position, and createTable and dropTable manage the table. The bindValues
 * pair writes an object's fields into the statement greenDAO prepares, and the readKey and
 * readEntity methods read a cursor row back using the same positions counted from an offset. After
 * an insert, the new row id is written back into the object.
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
 * DAO for table "PASSENGER".
*/
public class PassengerEntityDao extends AbstractDao<Passenger, Long> {

    public static final String TABLENAME = "PASSENGER";

    /**
     * Properties of entity Passenger.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here equal the cursor offsets in readEntity and are one less than the bind
         * indexes in bindValues; reordering a column means changing all three places.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property firstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property lastName = new Property(2, String.class, "lastName", false, "LAST_NAME");
        public final static Property nationality = new Property(3, String.class, "nationality", false, "NATIONALITY");
        public final static Property passportRegistrant = new Property(4, String.class, "passportRegistrant", false, "PASSPORT_REGISTRANT");
        public final static Property passportNumber = new Property(5, String.class, "passportNumber", false, "PASSPORT_NUMBER");
        public final static Property passportExpireDate = new Property(6, long.class, "passportExpireDate", false, "PASSPORT_EXPIRE_DATE");
        public final static Property idCode = new Property(7, String.class, "idCode", false, "ID_CODE");
        public final static Property gender = new Property(8, String.class, "gender", false, "GENDER");
        public final static Property birthDay = new Property(9, long.class, "birthDay", false, "BIRTH_DAY");
    }


    public PassengerEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PassengerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two date columns are NOT NULL because Passenger keeps them as primitive longs, while
        // every text column accepts null.
        db.execSQL("CREATE TABLE " + constraint + "\"PASSENGER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FIRST_NAME\" TEXT," + // 1: firstName
                "\"LAST_NAME\" TEXT," + // 2: lastName
                "\"NATIONALITY\" TEXT," + // 3: nationality
                "\"PASSPORT_REGISTRANT\" TEXT," + // 4: passportRegistrant
                "\"PASSPORT_NUMBER\" TEXT," + // 5: passportNumber
                "\"PASSPORT_EXPIRE_DATE\" INTEGER NOT NULL ," + // 6: passportExpireDate
                "\"ID_CODE\" TEXT," + // 7: idCode
                "\"GENDER\" TEXT," + // 8: gender
                "\"BIRTH_DAY\" INTEGER NOT NULL );"); // 9: birthDay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSENGER\"";
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Passenger entity) {
        // Clears every parameter first, so a field that is null here is written as NULL instead of
        // reusing the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the first parameter NULL, which lets SQLite assign the next
            // autoincrement key.
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(4, nationality);
        }
 
        String passportRegistrant = entity.getPassportRegistrant();
        if (passportRegistrant != null) {
            stmt.bindString(5, passportRegistrant);
        }
 
        String passportNumber = entity.getPassportNumber();
        if (passportNumber != null) {
            stmt.bindString(6, passportNumber);
        }
        // Bound without a null check because the primitive getter cannot return null; an unset
        // expiry goes in as 0.
        stmt.bindLong(7, entity.getPassportExpireDate());
 
        String idCode = entity.getIdCode();
        if (idCode != null) {
            stmt.bindString(8, idCode);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
        stmt.bindLong(10, entity.getBirthDay());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Passenger entity) {
        // Same bindings as the DatabaseStatement version, for a raw SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(4, nationality);
        }
 
        String passportRegistrant = entity.getPassportRegistrant();
        if (passportRegistrant != null) {
            stmt.bindString(5, passportRegistrant);
        }
 
        String passportNumber = entity.getPassportNumber();
        if (passportNumber != null) {
            stmt.bindString(6, passportNumber);
        }
        stmt.bindLong(7, entity.getPassportExpireDate());
 
        String idCode = entity.getIdCode();
        if (idCode != null) {
            stmt.bindString(8, idCode);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
        // Index 10 is the last column, matching Properties.birthDay at ordinal 9.
        stmt.bindLong(10, entity.getBirthDay());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it is read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Passenger readEntity(Cursor cursor, int offset) {
        // Creates a fresh object, so the transient selected flag is false; the two long columns
        // are read without isNull since the table forbids NULL there.
        Passenger entity = new Passenger( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nationality
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // passportRegistrant
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // passportNumber
            cursor.getLong(offset + 6), // passportExpireDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // idCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gender
            cursor.getLong(offset + 9) // birthDay
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Passenger entity, int offset) {
        // Overwrites every persisted field of an existing object in place, leaving selected
        // untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNationality(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassportRegistrant(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassportNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassportExpireDate(cursor.getLong(offset + 6));
        entity.setIdCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGender(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBirthDay(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Passenger entity, long rowId) {
        // The row id from SQLite becomes the id, so the caller's object can be updated or deleted
        // later without reloading.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Passenger entity) {
        // Returns null for a null entity, while hasKey below expects a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Passenger entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True declares these objects mutable to greenDAO, matching the setters used by
        // updateKeyAfterInsert and the in-place readEntity.
        return true;
    }
    
}
