/*
 * Holds one traveller as stored in the PASSENGER table and classifies them by age for booking.
 * PassengerEntityDao fills objects through the full constructor or the setters and reads them back
 * through the getters. The age helpers turn the stored birthday into whole years on a given date
 * and map that count to an adult, child or infant type. The selected flag lives only in memory.
 */
package com.norvevel.agency.data.databaseEntities;

import android.content.Context;
import android.text.TextUtils;

import com.calendar.core.date.DateTime;
import com.sepehrsystems.agency.skylink.R;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A stored passenger. Nationality and passport registrant are 2-letter country codes, gender is
 * "MALE" or "FEMALE", and dates are millis (0 when unset).
 */
@Entity
public class Passenger {

    public enum PassengerType {
        Adult, Child, Infant
    }

    /**
     * Null until the row is inserted; the DAO then writes the new row id here, and hasSameId
     * treats a null id as matching nothing.
     */
    @Id(autoincrement = true)
    private Long id;
    private String firstName;
    private String lastName;
    private String nationality;
    private String passportRegistrant;
    private String passportNumber;
    private long passportExpireDate;
    private String idCode;
    private String gender;
    private long birthDay;

    /**
     * Not a column: every Passenger built from a cursor starts unselected, and refilling an
     * existing object leaves the flag as it was.
     */
    @Transient
    private boolean selected;

    public Passenger(Long id, String firstName, String lastName, String nationality,
            String passportRegistrant, String passportNumber, long passportExpireDate,
            String idCode, String gender, long birthDay) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nationality = nationality;
        this.passportRegistrant = passportRegistrant;
        this.passportNumber = passportNumber;
        this.passportExpireDate = passportExpireDate;
        this.idCode = idCode;
        this.gender = gender;
        this.birthDay = birthDay;
    }

    public Passenger() {
    }

    /**
     * Adult from 12 years, child from 2 to 11, infant under 2.
     */
    public static PassengerType typeForAge(int age) {
        // Checked from the top down, so 12 gives Adult, 11 and 2 give Child, and 1, 0 or any
        // negative age give Infant.
        if (age >= 12) return PassengerType.Adult;
        if (age >= 2) return PassengerType.Child;
        return PassengerType.Infant;
    }

    public static String getAgeLabel(Context context, int age) {
        switch (typeForAge(age)) {
            case Adult:
                return context.getString(R.string.passengerAgeAdult);
            case Child:
                return context.getString(R.string.passengerAgeChild);
            // Infant is the only type left once Adult and Child are ruled out.
            default:
                return context.getString(R.string.passengerAgeInfant);
        }
    }

    /**
     * Whole years from the birthday to the given date.
     */
    public int ageOn(long millis) {
        // Builds both DateTime values from millis on each call, so the result follows any later
        // change to birthDay.
        return DateTime.Utils.yearsBetween(new DateTime(millis), birthDayDate());
    }

    public boolean isAdultOn(long millis) {
        // Passing the flight date rather than the current time means someone who turns 12 before
        // that date is treated as an adult.
        return typeForAge(ageOn(millis)) == PassengerType.Adult;
    }

    public boolean isInfantOn(long millis) {
        return typeForAge(ageOn(millis)) == PassengerType.Infant;
    }

    public boolean hasSameId(Passenger other) {
        // Unsaved passengers, and comparisons against null, never match, even when an unsaved
        // object is compared with itself.
        return other != null && id != null && id.equals(other.getId());
    }

    public boolean hasPassportDetails() {
        // Both a non-empty number and a non-zero expiry are required, since 0 marks an unset date.
        return !TextUtils.isEmpty(passportNumber) && passportExpireDate != 0;
    }

    public DateTime birthDayDate() {
        return new DateTime(birthDay);
    }

    public DateTime passportExpireDateValue() {
        return new DateTime(passportExpireDate);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNationality() {
        return this.nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPassportRegistrant() {
        return this.passportRegistrant;
    }

    public void setPassportRegistrant(String passportRegistrant) {
        this.passportRegistrant = passportRegistrant;
    }

    public String getPassportNumber() {
        return this.passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public long getPassportExpireDate() {
        return this.passportExpireDate;
    }

    public void setPassportExpireDate(long passportExpireDate) {
        this.passportExpireDate = passportExpireDate;
    }

    public String getIdCode() {
        return this.idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getBirthDay() {
        return this.birthDay;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
