/*
 * Checks that a Passenger's age counts whole years up to a given instant. 12 or more is adult, 2
 * to 11 is child and under 2 is infant; typeForAge and getAgeLabel map ages to the same groups.
 */
package com.norvevel.agency.data.databaseEntities;

import android.content.Context;

import com.norvevel.agency.AppTestSupport;
import com.sepehrsystems.agency.skylink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.norvevel.agency.AppTestSupport.born;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PassengerTest {

    @Test
    public void ageCountsWholeYearsUpToTheGivenDay() {
        long now = System.currentTimeMillis();
        // As the assertions show, born(12, 1) is one day short of twelve years now, so its age is
        // 11. One day later, 86,400,000 ms on, it becomes 12.
        assertEquals(12, born(12, 0).ageOn(now));
        assertEquals(11, born(12, 1).ageOn(now));
        assertEquals(12, born(12, 1).ageOn(now + 86400000L));
        assertTrue(born(12, 0).isAdultOn(now));
        assertFalse(born(12, 1).isAdultOn(now));
        // born(2, 1) is still 1 and so an infant; born(2, 0) has just turned 2 and is not.
        assertTrue(born(2, 1).isInfantOn(now));
        assertFalse(born(2, 0).isInfantOn(now));
    }

    @Test
    public void ageGroupsAndTheirLabels() {
        // The boundaries worked through: 12 is adult, 11 and 2 are child, 1 is infant.
        assertEquals(Passenger.PassengerType.Adult, Passenger.typeForAge(12));
        assertEquals(Passenger.PassengerType.Child, Passenger.typeForAge(11));
        assertEquals(Passenger.PassengerType.Child, Passenger.typeForAge(2));
        assertEquals(Passenger.PassengerType.Infant, Passenger.typeForAge(1));
        Context context = AppTestSupport.app();
        assertEquals(context.getString(R.string.passengerAgeAdult), Passenger.getAgeLabel(context, 40));
        assertEquals(context.getString(R.string.passengerAgeChild), Passenger.getAgeLabel(context, 5));
        assertEquals(context.getString(R.string.passengerAgeInfant), Passenger.getAgeLabel(context, 1));
    }
}
