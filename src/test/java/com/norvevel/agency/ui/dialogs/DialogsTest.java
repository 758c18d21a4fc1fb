/*
 * Robolectric tests of two dialogs hosted by a set-up MainActivity. The message dialog must report
 * its dismissal to the listener after its button cancels it. The date picker must clamp the day
 * when a shorter month or a non-leap year is chosen. `spin` drives a NumberPicker by calling its
 * change listener directly, and `shown` reads the three pickers back as "year month day".
 */
package com.norvevel.agency.ui.dialogs;

import android.support.v4.app.FragmentActivity;
import android.widget.NumberPicker;

import com.norvevel.agency.activities.MainActivity;
import com.sepehrsystems.agency.skylink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * A field initializer, so JUnit builds a new host activity for each test method.
     */
    private final FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void messageDialogReportsItsDismissal() {
        final boolean[] dismissed = {false};
        final MessageDialog dialog = MessageDialog.newInstance(0, "Title", "Message", "OK", null);
        dialog.showWithListener(host.getSupportFragmentManager(), false, new MessageDialog.DialogListener() {
            public void onButtonClick(int button) {
                // The test expects this cancel to reach onDismiss through the dialog's own
                // handling.
                dialog.getDialog().cancel();
            }

            public void onDismiss() {
                dismissed[0] = true;
            }
        });
        // Runs the show transaction now, so the dialog's view exists for findViewById.
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.endButton).performClick();
        // Lets any dismissal callback queued on the main looper run before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
    }

    @Test
    public void datePickerKeepsTheDayWithinTheChosenMonthAndYear() {
        DatePickerDialog dialog = DatePickerDialog.newInstance("Expiry", "GRE", null, 1);
        dialog.show(host.getSupportFragmentManager(), "");
        host.getSupportFragmentManager().executePendingTransactions();
        // indexOf gives -1 if that year is not listed, so the year range must include it.
        spin(dialog.yearPicker, Arrays.asList(dialog.yearPicker.getDisplayedValues()).indexOf("2124"));
        spin(dialog.monthPicker, 0);
        // Month 0 and day value 30 give day 31 of January. Moving to April (value 3) must clamp it
        // to 30, and February must clamp it to 29. The next year must give 28, matching Gregorian
        // month lengths with a leap year first.
        spin(dialog.dayPicker, 30);
        spin(dialog.monthPicker, 3);
        assertEquals("2124 4 30", shown(dialog));
        spin(dialog.monthPicker, 1);
        assertEquals("2124 2 29", shown(dialog));
        spin(dialog.yearPicker, Arrays.asList(dialog.yearPicker.getDisplayedValues()).indexOf("2125"));
        assertEquals("2125 2 28", shown(dialog));
    }

    private static void spin(NumberPicker picker, int value) {
        // Only the listener is called and setValue is not. The asserted values therefore hold only
        // because the dialog's listener moves the pickers itself.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, picker.getValue(), value);
    }

    private static String shown(DatePickerDialog dialog) {
        return dialog.yearPicker.getDisplayedValues()[dialog.yearPicker.getValue()] + " "
                + (dialog.monthPicker.getValue() + 1) + " " + (dialog.dayPicker.getValue() + 1);
    }
}
