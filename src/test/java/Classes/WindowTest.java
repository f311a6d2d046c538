/*
 * Base class for the window tests. Before each test it writes the working files and settings,
 * points JDBC at a new database and starts the dialog answerer; after each test it stops the
 * answerer and disposes every window. Tests fill the database with sql or fillStudents, start a
 * window with open and read its private fields by name with field. Every action and read on Swing
 * goes through edt, which runs the step on the event thread and waits, so each check sees the
 * state the previous step left.
 */
package Classes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the windows as their main starts them, each test on a fresh stand-in database in its own
 * working directory (surefire's, under target/): settings.properties, sql/schema.sql and
 * C:/DatabaseReports are made there, so no test touches the database the shipped settings name.
 * Every JOptionPane is answered from a background thread: message dialogs with OK, confirm
 * dialogs with the next of {@link #answers} (No when none is left); their texts go to
 * {@link #messages}.
 */
abstract class WindowTest {

    /**
     * The project root comes from the project.root system property, or else two directories up
     * from the working directory. Only the schema is copied from it.
     */
    static final Path ROOT = Paths.get(System.getProperty("project.root", "../.."));

    /**
     * Insertion order is kept, so settings.properties lists keys in the order they were put.
     * setting replaces one value and rewrites the whole file.
     */
    protected final Map<String, String> settings = new LinkedHashMap<>();
    /**
     * The answerer thread adds while the test thread reads, hence a concurrent list.
     */
    protected final List<String> messages = new CopyOnWriteArrayList<>();
    /**
     * Tests queue answers and the answerer polls them, one per confirm dialog, in order.
     */
    protected final Queue<Integer> answers = new ConcurrentLinkedQueue<>();
    protected String dbUrl;
    private Thread answerer;

    @BeforeEach
    void prepareWorkingDirectory() throws Exception {
        // Relative paths resolve against the working directory, so every file lands in the test's
        // own directory.
        Files.createDirectories(Paths.get("sql"));
        Files.copy(ROOT.resolve("sql/schema.sql"), Paths.get("sql/schema.sql"), StandardCopyOption.REPLACE_EXISTING);
        Files.createDirectories(Paths.get("C:/DatabaseReports"));
        Files.writeString(Paths.get("serverName.txt"), "localhost\n");
        // A random UUID under db gives each test a new, empty database. The same URL reaches the
        // windows through the settings and the helpers through DriverManager.
        dbUrl = "jdbc:sqlserver-standin:" + Paths.get("db", UUID.randomUUID().toString()).toAbsolutePath();
        settings.put("db.driver", "standin.SqlServerDriver");
        settings.put("db.url", dbUrl);
        settings.put("db.user", "sa");
        settings.put("db.password", "");
        settings.put("company.name", "Test Centre");
        settings.put("company.address", "1 Test Road");
        settings.put("company.tel", "555-0199");
        settings.put("staff.name", "Tester");
        settings.put("staff.department", "Admin");
        settings.put("staff.branch", "Lagos");
        writeSettings();
        // Loading the driver class runs its static initializer before any window or helper asks
        // DriverManager for dbUrl.
        Class.forName("standin.SqlServerDriver");
        answerer = new Thread(this::answerDialogs, "dialog answerer");
        // As a daemon thread, the answerer cannot keep the JVM alive.
        answerer.setDaemon(true);
        answerer.start();
    }

    @AfterEach
    void closeWindows() throws Exception {
        // The answerer stops at its next loop check, or through the InterruptedException if it is
        // asleep.
        answerer.interrupt();
        // Disposing on the event thread, and waiting for that, leaves no showing window for the
        // next test's waitFor or windows to find.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    private void answerDialogs() {
        // Identity, not equals, decides whether a pane was already seen. Each pane is answered
        // once, even while its dialog keeps showing until the event thread closes it.
        Set<JOptionPane> answered = Collections.newSetFromMap(new IdentityHashMap<>());
        while (!Thread.currentThread().isInterrupted()) {
            for (Window w : Window.getWindows()) {
                // Only showing dialogs are searched, and only the first JOptionPane found in each.
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class) : null;
                if (pane != null && answered.add(pane)) {
                    messages.add(String.valueOf(pane.getMessage()));
                    // DEFAULT_OPTION marks a message dialog, which is answered with OK. Any other
                    // dialog takes the next queued answer, or NO_OPTION when the queue is empty.
                    // Checking isEmpty before poll is sound because only this thread takes from
                    // the queue.
                    Integer answer = pane.getOptionType() == JOptionPane.DEFAULT_OPTION ? Integer.valueOf(JOptionPane.OK_OPTION)
                            : answers.isEmpty() ? Integer.valueOf(JOptionPane.NO_OPTION) : answers.poll();
                    // Setting the value on the event thread closes the pane's dialog, and its show
                    // method returns that value.
                    SwingUtilities.invokeLater(() -> pane.setValue(answer));
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                // The interrupt flag is cleared when sleep throws, so the loop would never see it;
                // returning ends the thread instead.
                return;
            }
        }
    }

    protected void setting(String key, String value) throws Exception {
        settings.put(key, value);
        writeSettings();
    }

    private void writeSettings() throws Exception {
        StringBuilder text = new StringBuilder();
        // Backslashes are doubled because the properties format reads them as escapes: a\b is
        // written as a\\b and read back as a\b.
        settings.forEach((k, v) -> text.append(k).append('=').append(v.replace("\\", "\\\\")).append('\n'));
        Files.writeString(Paths.get("settings.properties"), text);
    }

    /**
     * Three students and four registrations: C1 Doe (Lagos) in Java (Active, Unconfirmed) and
     * Networking (certificate printed and collected); C2 Adams (Abuja) in Networking
     * (CompletedExam, scored, a debtor); C3 Bello (Lagos) in Java (certificate printed, not
     * collected). Entry dates 10 Jan, 10 Feb, 10 Mar and 15 Mar 2026.
     */
    protected void fillStudents() throws Exception {
        sql("insert into Customers (Cust_ID,LastName,FirstName,MiddleName,Sex,PhoneNo1,Email,ContactAddress,Branch) values"
                + " ('C1','Doe','John','K','M','0801','john@school.test','1 Lagos Road','Lagos'),"
                + " ('C2','Adams','Mary','A','F','0802','mary@school.test','2 Abuja Road','Abuja'),"
                + " ('C3','Bello','Sam','T','M','0803','sam@school.test','3 Lagos Road','Lagos')",
                "insert into Student_Training (Cust_ID,Trans_ID,Course,Batch,Amount_Due,Amount_Paid,StartDate,EndDate,Entry_Date,Status,Payment_Status,Cert_Print,Cert_No,Cert_Collected) values"
                + " ('C1','T1','Java','B1',50000,20000,'2026-01-12','2026-03-12','2026-01-10','Active','Unconfirmed','No',null,null),"
                + " ('C2','T2','Networking','B1',40000,40000,'2026-02-12','2026-04-12','2026-02-10','CompletedExam','Confirmed','No',null,null),"
                + " ('C3','T3','Java','B2',50000,50000,'2026-03-12','2026-05-12','2026-03-10','Completed','Confirmed','Yes','N-3','No'),"
                + " ('C1','T4','Networking','B2',40000,40000,'2026-03-16','2026-05-16','2026-03-15','Completed','Confirmed','Yes','N-4','Yes')",
                "insert into student_scores values ('T2','Networking',70)",
                "insert into Debtors values ('C2',1000),('C1',500)");
    }

    /** Runs statements on the test's database, to fill it. */
    protected void sql(String... statements) throws Exception {
        // Each call opens its own connection, with the user and empty password that the settings
        // give.
        try (Connection c = DriverManager.getConnection(dbUrl, "sa", ""); Statement s = c.createStatement()) {
            for (String statement : statements) {
                // Statements run in order. The first one that throws ends the call, and later
                // statements are not run.
                s.execute(statement);
            }
        }
    }

    /** The rows of a query, each as a list of column values. */
    protected List<List<Object>> rows(String query, Object... params) throws Exception {
        List<List<Object>> rows = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(dbUrl, "sa", ""); PreparedStatement s = c.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC numbers parameters from 1.
                s.setObject(i + 1, params[i]);
            }
            ResultSet rs = s.executeQuery();
            while (rs.next()) {
                List<Object> row = new ArrayList<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    protected Object value(String query, Object... params) throws Exception {
        List<List<Object>> rows = rows(query, params);
        // Returns the first column of the first row, or null when the query returns no row.
        return rows.isEmpty() ? null : rows.get(0).get(0);
    }

    /** Calls a window's main and waits for its frame. */
    protected <T extends Window> T open(MainMethod main, Class<T> type) throws Exception {
        // main runs on the test thread, and the frame may be shown later on the event thread, so
        // waitFor polls for it.
        main.run(new String[0]);
        return waitFor(type);
    }

    interface MainMethod {
        void run(String[] args) throws Exception;
    }

    /** The last shown window of this type, waited for up to 10 s. */
    protected <T extends Window> T waitFor(Class<T> type) throws Exception {
        // 500 tries, 20 ms apart, make up the 10 s.
        for (int i = 0; i < 500; i++) {
            List<T> shown = windows(type);
            if (!shown.isEmpty()) {
                // When several are showing, the last one in Window.getWindows order is taken.
                return shown.get(shown.size() - 1);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " window was shown");
    }

    protected <T extends Window> List<T> windows(Class<T> type) throws Exception {
        return edt(() -> {
            List<T> shown = new ArrayList<>();
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    shown.add(type.cast(w));
                }
            }
            return shown;
        });
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared in the object's own class, not inherited
        // ones. A wrong name throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) f.get(owner);
    }

    protected static <T> T find(Container root, Class<T> type) {
        // Searches depth first: a child is matched before its own descendants, and those before
        // later siblings. The first match is returned.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            T inner = c instanceof Container ? find((Container) c, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    interface EdtAction {
        void run() throws Exception;
    }

    /** Runs an action on the event thread and waits for it, dialogs included. */
    protected void edt(EdtAction action) throws Exception {
        // Wraps the action as a Callable that returns null, so both forms share one path.
        edt(() -> {
            action.run();
            return null;
        });
    }

    protected <T> T edt(Callable<T> action) throws Exception {
        // The lists carry the result and the exception out of the lambda. invokeAndWait blocks
        // until the lambda has run, and it must not be called from the event thread itself.
        List<T> result = new ArrayList<>();
        List<Exception> failure = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(action.call());
            } catch (Exception ex) {
                failure.add(ex);
            }
        });
        if (!failure.isEmpty()) {
            throw failure.get(0);
        }
        // For an EdtAction this is the null that the wrapper returns.
        return result.get(0);
    }

    /** The table's cells, row by row, as shown. */
    protected List<List<Object>> grid(JTable table) throws Exception {
        return edt(() -> {
            List<List<Object>> cells = new ArrayList<>();
            for (int r = 0; r < table.getRowCount(); r++) {
                List<Object> row = new ArrayList<>();
                for (int c = 0; c < table.getColumnCount(); c++) {
                    // getValueAt takes view indices, so values come in the order the table shows
                    // them, after any sorting or column moves.
                    row.add(table.getValueAt(r, c));
                }
                cells.add(row);
            }
            return cells;
        });
    }

    /** One column of the table, as shown. */
    protected List<Object> column(JTable table, int col) throws Exception {
        List<Object> values = new ArrayList<>();
        for (List<Object> row : grid(table)) {
            values.add(row.get(col));
        }
        return values;
    }

    /** Selects the rows and clicks the first of them clickCount times, as the mouse does. */
    protected void click(JTable table, int clickCount, int... rows) throws Exception {
        edt(() -> {
            // Clearing first makes the selection exactly the given rows.
            table.clearSelection();
            for (int r : rows) {
                table.addRowSelectionInterval(r, r);
            }
            // Clicks land 2 pixels inside the cell of the first given row in view column 0.
            java.awt.Rectangle cell = table.getCellRect(rows[0], 0, true);
            // Sends one event per count, from 1 up to clickCount. A double click therefore sends
            // count 1 and then 2, as a mouse does, and a listener acting on count 2 runs once.
            for (int n = 1; n <= clickCount; n++) {
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        cell.x + 2, cell.y + 2, n, false, MouseEvent.BUTTON1));
            }
        });
    }

    /**
     * Changes only the selection. No mouse event is sent, so no click listener runs.
     */
    protected void select(JTable table, int... rows) throws Exception {
        edt(() -> {
            table.clearSelection();
            for (int r : rows) {
                table.addRowSelectionInterval(r, r);
            }
        });
    }

    /** Chooses the combo entry with this text, as the user does (its action runs). */
    protected void choose(JComboBox<?> box, String item) throws Exception {
        edt(() -> {
            for (int i = 0; i < box.getItemCount(); i++) {
                // Entries match by their String.valueOf text. setSelectedIndex fires the box's
                // action listeners even when the entry is already selected, so choosing it again
                // reruns its action.
                if (String.valueOf(box.getItemAt(i)).equals(item)) {
                    box.setSelectedIndex(i);
                    return;
                }
            }
            // An unknown entry fails the test rather than leaving the old selection in place.
            throw new AssertionError("no entry " + item);
        });
    }

    /** Types the text: one key release per character. */
    protected void type(JTextField field, String text) throws Exception {
        edt(() -> {
            // Clearing first makes the typed text replace any earlier search.
            field.setText("");
            for (char ch : text.toCharArray()) {
                // Appending before dispatching lets a key listener read the text with this
                // character already in it: typing "Sa" runs the listener on "S", then on "Sa".
                field.setText(field.getText() + ch);
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                        KeyEvent.getExtendedKeyCodeForChar(ch), ch));
            }
        });
    }

    /** Sets the text and presses Enter. */
    protected void enter(JTextField field, String text) throws Exception {
        edt(() -> {
            field.setText(text);
            // postActionEvent runs the action listeners as Enter would. No key events are sent, so
            // key-release listeners do not run.
            field.postActionEvent();
        });
    }

    /** The count a list window shows (jLabel10). */
    protected String count(Window window) throws Exception {
        // The label is read on the event thread, like every other component state.
        javax.swing.JLabel label = field(window, "jLabel10");
        return edt(() -> label.getText());
    }

    protected static java.util.Date at(int year, int month, int day, int hour) {
        // The hour is in the JVM's default time zone, with minutes and seconds zero: at(2026, 2,
        // 10, 18) is 10 Feb 2026 at 18:00 local time.
        return java.util.Date.from(java.time.LocalDateTime.of(year, month, day, hour, 0).atZone(java.time.ZoneId.systemDefault()).toInstant());
    }

    /** Sets a list window's from and to dates and presses its date Search. */
    protected void searchDates(Window window, java.util.Date from, java.util.Date to) throws Exception {
        com.toedter.calendar.JDateChooser fromBox = field(window, "from");
        com.toedter.calendar.JDateChooser toBox = field(window, "to");
        javax.swing.JButton search = field(window, "jButton3");
        edt(() -> {
            fromBox.setDate(from);
            toBox.setDate(to);
            // doClick runs the button's action inside this same event-thread task, so the rows are
            // already filtered when searchDates returns.
            search.doClick();
        });
    }

    /** The items of a combo box, as text. */
    protected static List<String> items(JComboBox<?> box) {
        // Each entry becomes its String.valueOf text, in list order.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(String.valueOf(box.getItemAt(i)));
        }
        return items;
    }
}
