/*
 * Signs in as a parent, opens the attendance tile, and checks each month's summary row. It then
 * taps a month and checks that month's day list, the colour of each day's status, and the month id
 * sent to the backend.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennorel.strawberryschool.activities.ParentActivity.MonthWiseAttendenceListActiivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentAttendanceActivity;

import org.junit.Test;

/** Attendance by month, then a month's days. */
public class AttendanceTest extends AppTestBase {

    @Test
    public void monthsShowTheirCountsAndATappedMonthListsItsDays() throws Exception {
        Activity dashboard = next(signIn("9876543210", "aarav123"));
        StudentAttendanceActivity attendance = openTile(dashboard, "Attendance");
        RecyclerView months = attendance.findViewById(R.id.recyclerView_studentAttendance);
        // Two months are served, and the wait lets both summary rows lay out before they are read.
        waitUntil(() -> months.getChildCount() == 2);
        // June: 8 records, 1 holiday, 6 present, 1 absent; July: 7 records, 1 holiday, 4 present, 2 absent.
        assertMonth(months.getChildAt(0), "June 2024", "8", "1", "6", "1");
        // For July, 4 present + 2 absent + 1 holiday = 7, which equals the total column.
        assertMonth(months.getChildAt(1), "July 2024", "7", "1", "4", "2");

        // The tap records an Intent, and next starts the day list from it.
        months.getChildAt(1).performClick();
        MonthWiseAttendenceListActiivity july = next(attendance);
        RecyclerView days = july.findViewById(R.id.recyclerView_monthWiseAttendance);
        waitUntil(() -> days.getChildCount() == 7);
        String[][] expected = {{"01-07-2024", "Present"}, {"02-07-2024", "Absent"}, {"03-07-2024", "Present"},
                {"04-07-2024", "Holiday"}, {"05-07-2024", "Present"}, {"08-07-2024", "Absent"}, {"09-07-2024", "Present"}};
        // Colours are read from the app's resources, so the test follows any change to their
        // values.
        int red = ContextCompat.getColor(july, R.color.colorred);
        int green = ContextCompat.getColor(july, R.color.colorGreen);
        for (int i = 0; i < expected.length; i++) {
            View row = days.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.tv_attendance_date));
            assertEquals(expected[i][1], text(row, R.id.tv_attendance_status));
            // Only Absent rows are red; the Holiday row on 04-07-2024 must be green like the
            // Present rows.
            assertEquals(expected[i][1].equals("Absent") ? red : green,
                    ((ColorDrawable) row.findViewById(R.id.Staus_color).getBackground()).getColor());
        }
        // July is sent as the string "7" in the first recorded by-month call.
        assertEquals("7", backend.received("studentAttendance_byMonth").get(0).get("MonthId"));
    }

    /**
     * Compares the five text columns of one summary row; the counts are compared as the strings
     * shown.
     */
    private static void assertMonth(View row, String month, String total, String holidays, String present, String absent) {
        assertEquals(month, text(row, R.id.tvRowStudentAttendanceYear));
        assertEquals(total, text(row, R.id.tv_total_days));
        assertEquals(holidays, text(row, R.id.tv_holidays));
        assertEquals(present, text(row, R.id.tv_present_days));
        assertEquals(absent, text(row, R.id.tv_total_absent_days));
    }
}
