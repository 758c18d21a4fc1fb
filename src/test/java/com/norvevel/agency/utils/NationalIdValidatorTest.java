/*
 * Checks the ten-digit national ID validator. Each valid ID is paired with the same digits and a
 * changed last digit, so the check digit alone decides the result. The second test covers
 * rejection of nine and eleven digits, a repeated digit, ten spaces, empty text and null.
 */
package com.norvevel.agency.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NationalIdValidatorTest {

    @Test
    public void checkDigitFollowsTheWeightedSum() {
        assertTrue(NationalIdValidator.isValidNationalId("0499370899"));
        assertTrue(NationalIdValidator.isValidNationalId("1234567891"));
        assertTrue(NationalIdValidator.isValidNationalId("0010000070"));
        assertFalse(NationalIdValidator.isValidNationalId("0499370898"));
        assertFalse(NationalIdValidator.isValidNationalId("1234567890"));
        assertFalse(NationalIdValidator.isValidNationalId("0010000071"));
    }

    @Test
    public void rejectsWrongLengthRepeatedDigitsAndEmpty() {
        assertFalse(NationalIdValidator.isValidNationalId("499370899"));
        assertFalse(NationalIdValidator.isValidNationalId("04993708990"));
        assertFalse(NationalIdValidator.isValidNationalId("1111111111"));
        // Ten spaces has the right length, so it must fail on its characters.
        assertFalse(NationalIdValidator.isValidNationalId("          "));
        assertFalse(NationalIdValidator.isValidNationalId(""));
        assertFalse(NationalIdValidator.isValidNationalId(null));
    }
}
