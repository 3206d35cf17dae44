// Stand-in for the school's backend (the EducationApp.asmx web service), which can't be had here.
// A small HTTPS server on 127.0.0.1 behind a proxy that only tunnels to it: the app reaches it
// through the JVM proxy setting (https.proxyHost/https.proxyPort), so its fixed
// https://school-erp.example/ URLs stay as they are. The server's certificate, for
// school-erp.example, is in school-erp.p12 beside this file (password "stand-in"), which the JVM
// also takes as its trust store (javax.net.ssl.trustStore).
// POST form fields in, JSON {"success","message","data"} out; every answer is computed from the data
// file (stubs/school-data.json) and from what the app sent earlier in the run. It also serves the
// photos the data names (stubs/photos/) and the ones the app uploads, under /photos/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers the app's form POSTs from one JSON object read in the constructor, and keeps every
 * change in memory: the insert endpoints and ChangePassword rewrite that object, so later queries
 * in the same run see the new rows, and the data file is never written back. start() must run
 * before stop(). It opens the HTTPS server and a loopback proxy socket whose accept thread hands
 * each connection to tunnel(), which skips the CONNECT header and pipes bytes both ways. api()
 * parses the form body and logs it under the last path segment for received(). It then turns
 * answer()'s JSON, null or exception into a 200, 404 or 500 reply. api(), photo() and received()
 * are synchronized on this object, so the data, the uploaded photos and the log are never used by
 * two of them at once.
 */
public class SchoolBackend {

    private static final String PHOTOS = "https://school-erp.example/photos/";
    private static final char[] KEY_PASSWORD = "stand-in".toCharArray();

    private final Path photoDir;
    private final JSONObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private HttpsServer server;
    private ServerSocket proxy;

    public SchoolBackend(Path dataFile) {
        try {
            db = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException(dataFile + ": " + e.getMessage(), e);
        }
        this.photoDir = dataFile.toAbsolutePath().getParent().resolve("photos");
    }

    /** Starts serving on free ports of 127.0.0.1 and returns the proxy's port. */
    public int start() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(photoDir.resolveSibling("backend/school-erp.p12"))) {
                keys.load(in, KEY_PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/EducationApp.asmx/", this::api);
        server.createContext("/photos/", this::photo);
        server.start();
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    Thread relay = new Thread(() -> tunnel(client));
                    relay.setDaemon(true);
                    relay.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    /** Answers a proxy client's CONNECT and then relays its bytes to and from the HTTPS server. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket s = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // skips the CONNECT request up to its empty line
            for (int matched = 0, b; matched < 4 && (b = in.read()) >= 0; )
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(s.getOutputStream());
                    s.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            up.setDaemon(true);
            up.start();
            s.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** The form fields of each POST to that endpoint (e.g. "Insert_FeedBack"), in order. */
    public synchronized List<Map<String, String>> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, new ArrayList<>()));
    }

    private synchronized void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        received.computeIfAbsent(name, k -> new ArrayList<>()).add(p);
        try {
            JSONObject answer = answer(name, p);
            if (answer == null) send(ex, 404, "text/plain", ("Unknown endpoint " + name).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized void photo(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/photos/".length());
        byte[] bytes = uploads.get(file);
        if (bytes == null && !file.contains("/") && !file.contains("..") && Files.isRegularFile(photoDir.resolve(file)))
            bytes = Files.readAllBytes(photoDir.resolve(file));
        if (bytes == null) send(ex, 404, "text/plain", "No such photo".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, file.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** The answer of one endpoint, or null for an unknown one. */
    private JSONObject answer(String name, Map<String, String> p) throws JSONException {
        JSONArray rows = new JSONArray();
        switch (name) {
            case "EducationApp_StudentParents_TeacherLogin": {
                JSONObject s = find("students", "parent_mobile", p.get("MobileNo"));
                JSONObject u = s != null ? s : find("teachers", "mobile", p.get("MobileNo"));
                if (u == null || !u.optString("password").equals(p.get("Password")))
                    return reply(0, "Invalid mobile number or password", rows);
                JSONObject user = new JSONObject(u.toString());
                user.remove("password");
                user.put("type", s != null ? "student" : "teacher");
                if (s != null) {
                    user.put("StandardName", find("standards", "id", s.optString("stud_standard")).optString("name"));
                    user.put("DivisionName", find("divisions", "id", s.optString("stud_divisionid")).optString("name"));
                }
                return reply(1, "Login successful", rows.put(user));
            }
            case "Parent_ForgetPassword":
                return find("students", "parent_mobile", p.get("MobileNo")) != null
                        ? reply(1, "Your password has been sent to your registered mobile number", rows)
                        : reply(0, "This mobile number is not registered", rows);
            case "ChangePassword": {
                JSONObject s = find("students", "id", p.get("StudentID"));
                if (s == null) return reply(0, "Student not found", rows);
                s.put("password", p.get("Password"));
                return reply(1, "Password changed successfully", rows);
            }
            case "Insert_FeedBack":
                add("feedback", new JSONObject(p));
                return reply(1, "Thank you for your feedback", rows);
            case "Homework_Select":
                for (JSONObject h : all("homework"))
                    if (is(h, "std", p.get("std")) && is(h, "div", p.get("division")))
                        rows.put(pick(h, "Date", "Content1", "Image"));
                return list(rows, "No homework found");
            case "Event_selectAll":
                for (JSONObject e : all("events")) {
                    JSONObject r = pick(e, "Eventid", "EventName", "Description");
                    JSONArray images = e.getJSONArray("images");
                    for (int i = 0; i < 10; i++) r.put("Image" + (i + 1), images.optString(i, ""));
                    rows.put(r.put("EventDate", e.getString("EventDate")));
                }
                return list(rows, "No events found");
            case "insert_EventDetails": {
                int id = 0;
                for (JSONObject e : all("events")) id = Math.max(id, e.getInt("Eventid"));
                JSONArray images = new JSONArray();
                for (int i = 1; i <= 10; i++) {
                    String base64 = p.getOrDefault("Image_" + i, "");
                    if (base64.isEmpty()) { images.put(""); continue; }
                    String ext = p.getOrDefault("image" + i + "_extension", p.getOrDefault("Image" + i + "_Extension", ".jpg"));
                    String file = "event" + (id + 1) + "_" + i + ext;
                    uploads.put(file, Base64.getMimeDecoder().decode(base64));
                    images.put(PHOTOS + file);
                }
                add("events", new JSONObject().put("Eventid", id + 1).put("EventName", p.get("EventName"))
                        .put("Description", p.get("Description")).put("EventDate", today()).put("images", images)
                        .put("std", p.get("StdI")).put("div", p.get("DivisionID")));
                return reply(1, "Event added successfully", rows);
            }
            case "ExamName_SelectAll":
                for (JSONObject e : all("exams")) rows.put(pick(e, "id", "ExamName"));
                return list(rows, "No exams found");
            case "ExamResult_SelectAllbyExamNameId":
                for (JSONObject r : all("results"))
                    if (is(r, "student", p.get("StudId")) && is(r, "exam", p.get("ExamId")))
                        for (JSONObject m : objects(r.getJSONArray("marks")))
                            rows.put(pick(m, "Subject", "studMark", "TotalMark", "Passing")
                                    .put("SubjectName", find("subjects", "id", m.getString("Subject")).getString("name")));
                return list(rows, "No result found for this exam");
            case "TeacherSentMsg_selectAll":
                for (JSONObject m : all("teacherMessages"))
                    if (fits(m, "TeacherID", p.get("TeacherID")) && fits(m, "ParentID", p.get("ParentID"))
                            && fits(m, "StdID", p.get("Standard")) && fits(m, "DivisionID", p.get("Division")))
                        rows.put(pick(m, "id", "TeacherID", "ParentID", "date1", "Message", "StdID", "DivisionID")
                                .put("TeacherName", teacherName(m.getString("TeacherID")))
                                .put("StudentName", studentName(find("students", "id", m.getString("ParentID")))));
                return list(rows, "No messages found");
            case "insert_TeacherSentMessage": {
                JSONObject s = find("students", "id", p.get("ParentID"));
                if (s == null) return reply(0, "Student not found", rows);
                add("teacherMessages", new JSONObject().put("id", all("teacherMessages").size() + 1)
                        .put("TeacherID", Integer.parseInt(p.get("TeacherID"))).put("ParentID", s.getInt("id"))
                        .put("StdID", s.getInt("stud_standard")).put("DivisionID", s.getInt("stud_divisionid"))
                        .put("date1", today()).put("Message", p.get("Message")));
                return reply(1, "Message sent successfully", rows);
            }
            case "getAssignTeacherDetails_byStdAndDivsId":
                for (JSONObject a : all("assignments"))
                    if (is(a, "stdid", p.get("studentId")) && is(a, "divid", p.get("divisionId")))
                        rows.put(pick(a, "assignid", "teach_id", "stdid", "divid")
                                .put("TeacherName", teacherName(a.getString("teach_id"))));
                return list(rows, "No teachers found");
            case "insert_ParentSentMessage": {
                JSONObject s = find("students", "id", p.get("ParentID"));
                if (s == null) return reply(0, "Parent not found", rows);
                add("parentMessages", new JSONObject().put("ParentId", s.getInt("id"))
                        .put("TeacherId", Integer.parseInt(p.get("TeacherID")))
                        .put("Standard_Id", s.getInt("stud_standard")).put("Division_Id", s.getInt("stud_divisionid"))
                        .put("Date", today()).put("Message", p.get("Message")));
                return reply(1, "Message sent successfully", rows);
            }
            case "TeacherReceivedMsg":
                for (JSONObject m : all("parentMessages"))
                    if (is(m, "TeacherId", p.get("TeacherID")))
                        rows.put(pick(m, "ParentId", "TeacherId", "Standard_Id", "Division_Id", "Date", "Message")
                                .put("studentName", studentName(find("students", "id", m.getString("ParentId")))));
                return list(rows, "No messages found");
            case "AttendanceMonth_selectall": {
                Map<String, JSONObject> months = new LinkedHashMap<>();
                for (String[] day : days(p.get("StudentID"), null)) {
                    String key = day[0].substring(3);   // MM-yyyy of dd-MM-yyyy
                    JSONObject m = months.get(key);
                    if (m == null) {
                        int month = Integer.parseInt(key.substring(0, 2));
                        months.put(key, m = new JSONObject().put("id", month)
                                .put("MonthName", Month.of(month).getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                                .put("year", key.substring(3)).put("TotalDays", 0).put("HolidayCount", 0)
                                .put("presentCount", 0).put("absentcount", 0));
                    }
                    m.put("TotalDays", m.getInt("TotalDays") + 1);
                    String count = day[1].equals("Holiday") ? "HolidayCount" : day[1].equals("Absent") ? "absentcount" : "presentCount";
                    m.put(count, m.getInt(count) + 1);
                }
                for (JSONObject m : months.values()) rows.put(m);
                return list(rows, "No attendance found");
            }
            case "studentAttendance_byMonth":
                for (String[] day : days(p.get("StudentID"), p.get("MonthId")))
                    rows.put(new JSONObject().put("attendantdatetime", day[0]).put("status", day[1]));
                return list(rows, "No attendance found for this month");
            case "Coordinator_AttendanceNotification": {
                Set<String> seen = new LinkedHashSet<>();
                for (JSONObject a : all("attendance")) {
                    JSONObject s = find("students", "id", a.getString("student"));
                    for (JSONArray day : arrays(a.getJSONArray("days")))
                        if (seen.add(day.getString(0) + "|" + a.getString("teacher") + "|" + s.getString("stud_divisionid")))
                            rows.put(new JSONObject().put("date1", day.getString(0))
                                    .put("teacherName", teacherName(a.getString("teacher")))
                                    .put("stdname", find("standards", "id", s.getString("stud_standard")).getString("name"))
                                    .put("divName", find("divisions", "id", s.getString("stud_divisionid")).getString("name")));
                }
                return list(rows, "No attendance notifications");
            }
            case "getStandardbyTeacherId": {
                Set<String> seen = new LinkedHashSet<>();
                for (JSONObject a : all("assignments"))
                    if (is(a, "teach_id", p.get("teacherId")) && seen.add(a.getString("stdid")))
                        rows.put(new JSONObject().put("stdid", a.getInt("stdid"))
                                .put("name", find("standards", "id", a.getString("stdid")).getString("name")));
                return list(rows, "No standards found");
            }
            case "getDivision_byTeacherIdandStdId":
                for (JSONObject a : all("assignments"))
                    if (is(a, "teach_id", p.get("teacherId")) && is(a, "stdid", p.get("StandardId")))
                        rows.put(new JSONObject().put("divid", a.getInt("divid"))
                                .put("name", find("divisions", "id", a.getString("divid")).getString("name")));
                return list(rows, "No divisions found");
            case "Achievement_selectAll":
                for (JSONObject a : all("achievements"))
                    rows.put(pick(a, "id", "title", "description", "date").put("image", a.getJSONArray("images").optString(0, "")));
                return list(rows, "No achievements found");
            case "Achievement_selectbyID": {
                JSONObject a = find("achievements", "id", p.get("AchievementID"));
                if (a != null)
                    for (int i = 0; i < a.getJSONArray("images").length(); i++)
                        rows.put(pick(a, "id", "title", "description", "date").put("image", a.getJSONArray("images").getString(i)));
                return list(rows, "No photos found");
            }
            case "DailyTimeTable_SelectAll":
                for (JSONObject t : all("timetable"))
                    if (is(t, "std", p.get("std")) && is(t, "div", p.get("division")))
                        rows.put(pick(t, "time", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"));
                return list(rows, "No time table found");
            case "EducationApp_SelectGalleryMaster":
                for (JSONObject g : all("galleries")) rows.put(pick(g, "GalleryId", "GalleryName"));
                return list(rows, "No albums found");
            case "EducationApp_SelectGalleryImagesUsingGalleryId": {
                JSONObject g = find("galleries", "GalleryId", p.get("GalleryId"));
                if (g != null)
                    for (JSONObject ph : objects(g.getJSONArray("photos")))
                        rows.put(pick(ph, "PhotoUrl", "PhotoName").put("GalleryId", g.getInt("GalleryId")));
                return list(rows, "No photos found");
            }
            default:
                return null;
        }
    }

    private static JSONObject reply(int success, String message, JSONArray data) throws JSONException {
        return new JSONObject().put("success", success).put("message", message).put("data", data);
    }

    private static JSONObject list(JSONArray rows, String none) throws JSONException {
        return rows.length() > 0 ? reply(1, "Success", rows) : reply(0, none, rows);
    }

    /** The day-by-day records ({date dd-MM-yyyy, status}) of a student, of one month number or of all. */
    private List<String[]> days(String student, String month) throws JSONException {
        List<String[]> days = new ArrayList<>();
        for (JSONObject a : all("attendance"))
            if (is(a, "student", student))
                for (JSONArray day : arrays(a.getJSONArray("days")))
                    if (month == null || Integer.parseInt(day.getString(0).substring(3, 5)) == Integer.parseInt(month))
                        days.add(new String[]{day.getString(0), day.getString(1)});
        return days;
    }

    private List<JSONObject> all(String key) throws JSONException {
        return objects(db.optJSONArray(key));
    }

    private void add(String key, JSONObject item) throws JSONException {
        if (db.optJSONArray(key) == null) db.put(key, new JSONArray());
        db.getJSONArray(key).put(item);
    }

    private JSONObject find(String key, String field, String value) throws JSONException {
        for (JSONObject o : all(key)) if (is(o, field, value)) return o;
        return null;
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private static List<JSONArray> arrays(JSONArray array) throws JSONException {
        List<JSONArray> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONArray(i));
        return list;
    }

    private static boolean is(JSONObject o, String field, String value) {
        return value != null && o.optString(field).equals(value);
    }

    /** Like is(), but an empty or missing value matches everything. */
    private static boolean fits(JSONObject o, String field, String value) {
        return value == null || value.isEmpty() || is(o, field, value);
    }

    private static JSONObject pick(JSONObject o, String... keys) throws JSONException {
        JSONObject r = new JSONObject();
        for (String k : keys) r.put(k, o.opt(k));
        return r;
    }

    private String teacherName(String id) throws JSONException {
        return find("teachers", "id", id).getString("name");
    }

    private static String studentName(JSONObject s) throws JSONException {
        return s.getString("stud_fname") + " " + s.getString("stud_lname");
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }
}
