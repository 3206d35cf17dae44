/*
 * Checks the events list and its details screen, and the exam result screen. Each test is reached
 * through a parent sign-in and a dashboard tile. The event text appears title-cased in the list
 * and lower-case on the details screen. The exam tests switch exams with the spinner and wait on
 * the totals text, because each exam's result arrives asynchronously.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.zennorel.strawberryschool.activities.ParentActivity.StudentEventsActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentEventsDetailsActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentExamResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Events and their details; exam results. */
public class EventsExamTest extends AppTestBase {

    @Test
    public void eventsListedTitleCasedAndDetailsShowTenSlots() throws Exception {
        StudentEventsActivity events = openTile("Events");
        RecyclerView list = events.findViewById(R.id.recyclerView_studentEvents);
        waitUntil(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        // The list shows title case, while the details screen below shows the same words in lower
        // case.
        assertEquals("Annual Sports Day", text(first, R.id.tvRowStudentEventTitle));
        assertEquals("Races And Relays For Every Class", text(first, R.id.tvRowStudentEventLocation));
        assertEquals("15-08-2024", text(first, R.id.tvRowStudentEventDate));
        assertEquals("Science Exhibition", text(list.getChildAt(1), R.id.tvRowStudentEventTitle));

        first.findViewById(R.id.btn_li_viewDetails).performClick();
        StudentEventsDetailsActivity details = next(events);
        View screen = details.findViewById(android.R.id.content);
        assertEquals("annual sports day", text(screen, R.id.tv_eventDetailTitle));
        assertEquals("races and relays for every class", text(screen, R.id.tv_eventDetailDesc));
        RecyclerView grid = details.findViewById(R.id.rcv_eventDetailsImageList);
        // Ten cells in two columns lay out as five rows.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void firstExamShowsRoundedMarksTotalsAndPercentage() throws Exception {
        StudentExamResultActivity result = openTile("Exam result");
        RecyclerView rows = result.findViewById(R.id.recyclerView_studentResult);
        waitUntil(() -> rows.getChildCount() == 2);
        // Three exams are listed, and the first is shown on start.
        assertEquals(3, ((Spinner) result.findViewById(R.id.spinner_studentExam)).getCount());
        assertEquals("Mathematics", text(rows.getChildAt(0), R.id.tvRowStudentResultSubject));
        // Marks appear as whole numbers: 79 + 33 = 112 obtained out of 150.
        assertEquals("79", text(rows.getChildAt(0), R.id.tvRowStudentResultTotalMarks));
        assertEquals("33", text(rows.getChildAt(1), R.id.tvRowStudentResultTotalMarks));
        assertEquals("112", text(result.findViewById(android.R.id.content), R.id.tv_total_obtained1));
        assertEquals("150", text(result.findViewById(android.R.id.content), R.id.tv_total_row_outof));
        // The percentage is 112 of 150 printed as a raw double, so it reads 74.66666666666667 with
        // no rounding.
        assertEquals("Percentage: 74.66666666666667 %",
                text(result.findViewById(android.R.id.content), R.id.tv_percent));
    }

    @Test
    public void otherExamShowsItsOwnTotalsAndOneWithoutMarksToasts() throws Exception {
        StudentExamResultActivity result = openTile("Exam result");
        View screen = result.findViewById(android.R.id.content);
        Spinner exams = result.findViewById(R.id.spinner_studentExam);
        // Waits for the first exam's total before switching, so the later waits cannot match stale
        // text.
        waitUntil(() -> text(screen, R.id.tv_total_obtained1).equals("112"));

        exams.setSelection(1);
        waitUntil(() -> text(screen, R.id.tv_total_obtained1).equals("87"));
        assertEquals("100", text(screen, R.id.tv_total_row_outof));
        // 87 out of 100 prints as 87.0, the usual text form of a double.
        assertEquals("Percentage: 87.0 %", text(screen, R.id.tv_percent));

        exams.setSelection(2);
        // The third exam has no marks, so the only sign is the toast, and the test waits on its
        // text.
        waitUntil(() -> "No result found for this exam".equals(ShadowToast.getTextOfLatestToast()));
    }
}
