/*
 * Checks a ten-digit national ID: it rejects empty input, wrong lengths and single repeated
 * digits, then compares the last digit with a weighted mod-11 check digit built from the first
 * nine.
 */
package com.norvevel.agency.utils;

import android.text.TextUtils;

import java.util.Arrays;

public class NationalIdValidator {

    public static boolean isValidNationalId(String identity) {
        if (TextUtils.isEmpty(identity))
            return false;

        String[] invalidIds = {"0000000000", "1111111111", "2222222222", "3333333333",
                "4444444444", "5555555555", "6666666666",
                "7777777777", "8888888888", "9999999999"};


        if (identity.trim().isEmpty()) { // trim space and check not empty String
            return false;
        } else {
            if (identity.length() != 10) // check lenght must be 10
            {
                return false;
            }

            if (Arrays.asList(invalidIds).contains(identity)) // reject ids made of one repeated digit
            {
                return false;
            } else {
                int result;
                int i;
                int z;
                int d;
                int y = 10; // start with 10

                result = 0;
                z = 0;
                // Weights run from 10 for the first digit down to 2 for the ninth. z walks the
                // same positions as i, so afterwards it points at the tenth digit.
                for (i = 0; i < y - 1; i++) {
                    d = Character.getNumericValue(identity.charAt(z));
                    z = z + 1;
                    d = (d * (y - i));
                    result = result + d;
                }

                int remainFromDivide = result % 11;
                // Remainders 0 and 1 are used as the check digit directly, while others give 11
                // minus the remainder. For 1234567891 the weighted sum is 210, and 210 % 11 = 1,
                // so the last digit must be 1, which it is.
                int controlDigit = (remainFromDivide >= 2) ? (11 - remainFromDivide) : remainFromDivide;

                d = Character.getNumericValue(identity.charAt(z));
                // remaining is equal control digit
                return d == controlDigit;
            }
        }
    }

}
