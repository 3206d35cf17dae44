/*
 * Checks the parent inbox and the two ways a parent writes to a teacher. The floating button
 * offers a dialog listing the class's teachers. A tap on a received message replies to that
 * message's sender. Each test signs in through openMessages, waits for the list to fill from the
 * server, then reads the posted form fields back to check which teacher and parent ids were sent.
 * A parent with no messages must see the empty-state text instead of rows.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.strawberryschool.activities.ParentActivity.ParentReceivedMsgFromTeacherActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentSentMsgToTeacherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The parent's messages from teachers, writing to a chosen teacher, and replying. */
public class ParentMessagesTest extends AppTestBase {

    @Test
    public void parentSeesMessageAndWritesToTheChosenTeacher() throws Exception {
        ParentReceivedMsgFromTeacherActivity messages = openMessages("9876543210", "aarav123");
        RecyclerView list = messages.findViewById(R.id.recyclerView_parent_recived_meaasge);
        // The list fills only after the server answers, and this parent has exactly one message.
        waitUntil(() -> list.getChildCount() == 1);
        // Checked with contains, so only the message text itself is pinned, not any surrounding
        // formatting.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.row_parent_recived_msg_massage)).getText()
                .toString().contains("Please sign the progress report"));
        // The sender label has no space after the colon, unlike the "To : " label on the writing
        // screen.
        assertEquals("From :Meera Joshi",
                ((TextView) list.getChildAt(0).findViewById(R.id.row_parent_recived_msg_name)).getText().toString());

        messages.findViewById(R.id.fb_sendMessageToTeacher).performClick();
        // The dialog appears only after the teacher list arrives, so the wait needs a dialog that
        // exists and is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView teachers = dialog.findViewById(R.id.lv_alertTeacherName);
        // Two teachers are assigned to this student's standard and division.
        assertEquals(2, teachers.getCount());
        for (int i = 0; i < teachers.getCount(); i++) {
            // Each row is built from the adapter and chosen by name, so the order the server lists
            // the teachers in does not matter.
            View row = teachers.getAdapter().getView(i, null, teachers);
            if ("Rajesh Rao".equals(((TextView) row.findViewById(R.id.tv_list_item)).getText().toString()))
                teachers.performItemClick(row, i, i);
        }
        // Choosing a teacher closes the dialog before the writing screen starts.
        assertFalse(dialog.isShowing());

        ParentSentMsgToTeacherActivity write = next(messages);
        assertEquals("To : Rajesh Rao", ((TextView) write.findViewById(R.id.tv_sentMsgTeacherName)).getText().toString());
        // The quoted-message block is hidden when writing a new message rather than replying.
        assertEquals(View.GONE, write.findViewById(R.id.ll_sentMsgReply).getVisibility());
        EditText message = write.findViewById(R.id.edt_sentMsgMessage);
        // Only spaces count as empty: a field error is set and nothing is posted.
        message.setText("   ");
        write.findViewById(R.id.btn_sentMsgSend).performClick();
        assertNotNull(message.getError());
        assertTrue(backend.received("insert_ParentSentMessage").isEmpty());

        message.setText("Bring the atlas");
        write.findViewById(R.id.btn_sentMsgSend).performClick();
        waitUntil(() -> "Message sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> sent = backend.received("insert_ParentSentMessage");
        assertEquals(1, sent.size());
        // 202 is the id of the teacher picked in the dialog, and 101 is the signed-in student's
        // id.
        assertEquals("202", sent.get(0).get("TeacherID"));
        assertEquals("101", sent.get(0).get("ParentID"));
        assertEquals("Bring the atlas", sent.get(0).get("Message"));
        // The box is emptied after a successful send.
        assertEquals("", message.getText().toString());
    }

    @Test
    public void replyingToAMessageSendsToItsTeacher() throws Exception {
        ParentReceivedMsgFromTeacherActivity messages = openMessages("9876543210", "aarav123");
        RecyclerView list = messages.findViewById(R.id.recyclerView_parent_recived_meaasge);
        waitUntil(() -> list.getChildCount() == 1);
        // Tapping the received row opens the writing screen in reply mode.
        list.getChildAt(0).performClick();

        ParentSentMsgToTeacherActivity reply = next(messages);
        assertEquals("To : Meera Joshi", ((TextView) reply.findViewById(R.id.tv_sentMsgTeacherName)).getText().toString());
        // In reply mode the quoted block is visible and shows the original message.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ll_sentMsgReply).getVisibility());
        assertEquals("Please sign the progress report",
                ((TextView) reply.findViewById(R.id.tv_sentMsgReplyMessage)).getText().toString());
        ((EditText) reply.findViewById(R.id.edt_sentMsgMessage)).setText("Will do");
        reply.findViewById(R.id.btn_sentMsgSend).performClick();
        // Waits for both the post and the toast, so the TeacherID read next belongs to this send.
        waitUntil(() -> backend.received("insert_ParentSentMessage").size() == 1
                && "Message sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // 201 is the sender of the received message, not a teacher chosen from a list.
        assertEquals("201", backend.received("insert_ParentSentMessage").get(0).get("TeacherID"));
    }

    @Test
    public void parentWithNoMessagesSeesTheNoMessagesText() throws Exception {
        // A second parent who has no messages from any teacher.
        ParentReceivedMsgFromTeacherActivity messages = openMessages("9123456780", "diya1234");
        waitUntil(() -> messages.findViewById(R.id.tv_noMessages).getVisibility() == View.VISIBLE);
        // The inbox query carried this parent's id 102, so the empty state comes from this
        // parent's own result.
        assertEquals("102", backend.received("TeacherSentMsg_selectAll").get(0).get("ParentID"));
    }

    /** Signs in and taps the dashboard's Messages tile. */
    private static ParentReceivedMsgFromTeacherActivity openMessages(String mobile, String password) throws Exception {
        // next(...) of the sign-in must be the dashboard for the Messages tile to be found on it.
        return openTile(next(signIn(mobile, password)), "Messages");
    }
}
