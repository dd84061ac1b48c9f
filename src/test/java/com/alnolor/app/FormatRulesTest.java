/*
 * Checks, without the backend, how ToolUtils and DateUtils turn server values into the text the
 * screens show: date strings to minute-precision text, numbers to two-decimal money, and distance
 * and price strings to labelled TextView text. The first test feeds each accepted date shape plus
 * strings that are not dates. The second writes into one plain TextView built on the Robolectric
 * application and reads its text back after each setter.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alnolor.app.utils.DateUtils;
import com.alnolor.app.utils.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date, money and distance formats that the screens show the server's values in. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void serverTimesAreShownToTheMinute() {
        assertEquals("2024-05-01 12:30", ToolUtils.getFormatDate("2024-05-01 12:30:45"));
        assertEquals("2024-05-01 12:30", ToolUtils.getFormatYMDHMDate("20240501123045"));
        assertEquals("2024-05-01 12:30", ToolUtils.getFormatDate("202405011230"));
        assertEquals("2024-05-01 00:00", ToolUtils.getFormatDate("2024/05/01"));
        assertEquals("2024-05-01 12:30:45", DateUtils.getTimeYMDHMS("20240501123045"));
        // GregorianCalendar months count from zero, so 4 is May; the millisecond string is taken
        // in the local zone and must come back as 2024-05-01 08:05.
        String epoch = String.valueOf(new java.util.GregorianCalendar(2024, 4, 1, 8, 5).getTimeInMillis());
        assertEquals("2024-05-01 08:05", ToolUtils.getFormatDate(epoch));
        // what is not a time is shown as it came; nothing shows as empty
        assertEquals("2024-13-01 12:30", ToolUtils.getFormatDate("2024-13-01 12:30"));
        assertEquals("- -", ToolUtils.getFormatDate("- -"));
        // null yields the empty string, not null and not an exception.
        assertEquals("", ToolUtils.getFormatDate(null));
    }

    @Test
    public void moneyHasTwoDecimalsAndDistancesTheirUnit() {
        assertEquals("12.50", ToolUtils.getFormat2Num(12.5));
        assertEquals("0.00", ToolUtils.getFormat2Num(0));
        // 10/3 = 3.333… rounds to 3.33.
        assertEquals("3.33", ToolUtils.getFormat2Num(10.0 / 3));
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ToolUtils.setDistance(view.getContext(), view, "850");
        assertEquals("850m", view.getText().toString());
        ToolUtils.setMapDistance(view.getContext(), view, "1234");
        // 1234 m is shown in kilometres with one decimal, 1.2, behind a prefix, while 850 above
        // stays in metres.
        assertEquals("距您1.2km", view.getText().toString());
        ToolUtils.setParkDetailDistance(view.getContext(), view, "");
        assertEquals("", view.getText().toString());
        ToolUtils.setPrice(view.getContext(), view, "6.00");
        assertEquals("6元/小时", view.getText().toString());
    }
}
