/*
 * Collects the addresses of one remote web service, whose method names cover login, attendance,
 * fees, messages, homework, exams and other school features. Every non-empty constant joins
 * AppDomain, the fixed path EducationApp.asmx/ and a method name, so all calls share one host. The
 * final constants are computed once, in textual order, when the class is initialized, and keep
 * those values afterwards. Callers only read these fields; nothing here sends a request.
 */
package com.zennorel.strawberryschool.utils;

public class Config {

    /**
     * Must end with a slash because each URL appends EducationApp.asmx/ directly to it. It is not
     * final, but reassigning it after Config is initialized leaves every URL constant unchanged,
     * since each one copied the prefix at initialization.
     */
    public static String AppDomain = "https://school-erp.example/";

    public static final String STUDENT_EVENTS_DETAILS_URL = "";
    //1) login
    public static final String TEACHER_PARENT_LOGIN_URL = AppDomain + "EducationApp.asmx/EducationApp_StudentParents_TeacherLogin";
    //2) attendance for current year and month-wise
    public static final String STUDENT_CURRENT_YEAR_ATTENDANCE = AppDomain + "EducationApp.asmx/AttendanceMonth_selectall";
    /**
     * Resolves to the AppDomain text followed by EducationApp.asmx/studentAttendance_byMonth; the
     * line above differs only in its method name, AttendanceMonth_selectall.
     */
    public static final String STUDENT_CURRENT_YEAR_MONTHWISE_ATTENDANCE = AppDomain + "EducationApp.asmx/studentAttendance_byMonth";
    // 3) gallery
    public static final String STUDENT_GALLERY_MASTER_URL = AppDomain + "EducationApp.asmx/EducationApp_SelectGalleryMaster";
    /**
     * Because AppDomain is not final, these concatenations are not compile-time constants, so they
     * are not inlined into callers; the first read of any of them initializes Config.
     */
    public static final String STUDENT_SELECT_GALLERY_USING_GALLERY_URL = AppDomain + "EducationApp.asmx/EducationApp_SelectGalleryImagesUsingGalleryId";
    //4) fees(all)
    public static final String STUDENT_FEES_STRUCTURE_URL = AppDomain + "EducationApp.asmx/EducationApp_FeesStructureterUsingStandardId";
    //5)  event
    public static final String STUDENT_EVENTS_LIST_URL = AppDomain + "EducationApp.asmx/Event_selectAll";
    //6) achievement(all)
    public static final String STUDENT_ACHIEVEMENT_BY_ID_URL = AppDomain + "EducationApp.asmx/Achievement_selectbyID";
    public static final String STUDENT_ACHIEVEMENT_URL = AppDomain + "EducationApp.asmx/Achievement_selectAll";
    //7) time table
    public static final String STUDENT_TIMETABLE_URL = AppDomain + "EducationApp.asmx/DailyTimeTable_SelectAll";
    //8) homework select ...
    public static final String STUDENT_HOMEWORK_URL = AppDomain + "EducationApp.asmx/Homework_Select";
    /**
     * Shares the homework group with STUDENT_HOMEWORK_URL but targets insert_Homework rather than
     * Homework_Select, so the two constants reach different service methods.
     */
    public static final String TEACHER_HOMEWORK_URL = AppDomain + "EducationApp.asmx/insert_Homework";
    //9) change forgot password
    public static final String STUDENT_CHANGE_PASSWORD = AppDomain + "EducationApp.asmx/ChangePassword";
    public static final String STUDENT_FORGOT_PASSWORD = AppDomain + "EducationApp.asmx/Parent_ForgetPassword";
    // 10) sent message to teacher
    public static final String PARENT_SENT_MSG_TO_TEACHER_URL = AppDomain + "EducationApp.asmx/insert_ParentSentMessage";
    // 11) teacher leave status & msg...
    public static final String TEACHER_LEAVE_LIST = AppDomain + "EducationApp.asmx/TeacherLeave_selectAll";
    //12) student broadcast msg..
    public static final String STUDNET_BROADCAST_MSG = AppDomain + "EducationApp.asmx/BroadCast_notificationSelectAll";

    // 13) LOAD STANDARD AND DIVISION FOR TEACHER
    public static final String LOAD_STANDARD_URL1 = AppDomain + "EducationApp.asmx/getStandardbyTeacherId";
    /**
     * The URL1 variants point at getStandardbyTeacherId and getDivision_byTeacherIdandStdId, which
     * are separate from LOAD_STANDARD_URL and LOAD_DIV_URL below, so pick a constant by its target
     * method, not its suffix.
     */
    public static final String LOAD_DIV_URL1 = AppDomain + "EducationApp.asmx/getDivision_byTeacherIdandStdId";

    // 1) for select standard
    public static final String LOAD_STANDARD_URL = AppDomain + "EducationApp.asmx/EducationApp_StandardMaster";
    // 2) for select division
    public static final String LOAD_DIV_URL = AppDomain + "EducationApp.asmx/EducationApp_DivisionMasterUsingStandardId";
    // Submit student attendances
    public static final String SUBMIT_STUDENT_ATTENDENCE = AppDomain + "EducationApp.asmx/InsertStudentAttendance";
    // load students for attendance
    public static final String TEACHER_LOAD_STUDENT_ATTENDACE_URL = AppDomain + "EducationApp.asmx/SelectAllStudent_byStudentandDivision";

    //1) for teacher send broadcat message to student...
    public static final String TEACHER_LOAD_BROAD_MESSSAGE_URL = AppDomain + "EducationApp.asmx/SendNotification_BroadCast";
    //2) for teacher send msg to student
    public static final String TEACHER_SENT_MSG_TO_STUDENT_URL = AppDomain + "EducationApp.asmx/insert_TeacherSentMessage";
    //3) for teacher leave application..
    public static final String TEACHER_LEAVE_URL = AppDomain + "EducationApp.asmx/insert_TeacherLeaveApplication";
    // parent feedback
    public static final String PARENT_FEEDBACK_URL = AppDomain + "EducationApp.asmx/Insert_FeedBack";
    // parent adds event
    public static final String PARENT_ADD_EVENT_URL = AppDomain + "EducationApp.asmx/insert_EventDetails";
    /**
     * This and the next constant sit under the parent event heading but target UpdateDeviceId and
     * StudentFee_Details.
     */
    public static final String UPDATE_DEVICE_ID_URL = AppDomain + "EducationApp.asmx/UpdateDeviceId";
    public static final String STUDENT_FEE_DETAILS = AppDomain + "EducationApp.asmx/StudentFee_Details";
    // calendar
    public static final String MONTH_LIST_CALENDER = AppDomain + "EducationApp.asmx/MonthSelectAll";
    /**
     * Resolves to the AppDomain prefix plus EducationApp.asmx/Calender_SelectAll_byMonth,
     * alongside the month list above.
     */
    public static final String CALENDER_EVENT_BY_MONTH = AppDomain + "EducationApp.asmx/Calender_SelectAll_byMonth";
    // exams
    public static final String STUDENT_EXAM_LIST_URL = AppDomain + "EducationApp.asmx/ExamName_SelectAll";
    public static final String STUDENT_EXAM_RESULT_URL = AppDomain + "EducationApp.asmx/ExamResult_SelectAllbyExamNameId";
    // received messages
    public static final String TEACHER_RECIVED_MSG_URL = AppDomain + "EducationApp.asmx/TeacherReceivedMsg";
    public static final String PARENT_RECIVED_MSG_URL = AppDomain + "EducationApp.asmx/parentReceivedMsg";
    /**
     * Despite the shared name stem, this targets TeacherSentMsg_selectAll, a different method from
     * the parentReceivedMsg endpoint above.
     */
    public static final String PARENT_RECIVED_MSG_URL1 = AppDomain + "EducationApp.asmx/TeacherSentMsg_selectAll";
    // 14)   PARENT SIDE FOR TEACHER DETAILS..(for select )
    public static final String GET_TEACHER_USING_STD_AND_DIV = AppDomain + "EducationApp.asmx/getAssignTeacherDetails_byStdAndDivsId";
    public static final String STUDENT_DETAILS_BY_STUDENT_TD = AppDomain + "EducationApp.asmx/selectStudentDetails_byStudentId";

    // coordinator attendance notification
    public static final String COORDINATOR_ATTENDANCE_NOTIFICATION =
            AppDomain + "EducationApp.asmx/Coordinator_AttendanceNotification";
    // homework by teacher
    public static final String HOMEWORK_SELECT_BY_TEACHERID = AppDomain + "EducationApp.asmx/Homework_Select_byTeacherId";

}
