/*
 * Checks that each student list window sends text messages only to the rows currently selected. It
 * also checks how the SMS window reports the gateway's reply and a failed connection. Before each
 * test, a local HTTP gateway is started and its real port is written into the sms.url setting; the
 * gateway records accepted messages in an outbox file belonging to this test instance. The gateway
 * is stopped after each test. The parameterized test repeats the same steps for the five list
 * windows supplied by lists, each with the phone numbers expected for its first two rows.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import com.sun.net.httpserver.HttpServer;

class SmsTest extends WindowTest {

    /**
     * nanoTime in the name keeps the outbox files of separate test instances apart.
     */
    private final Path outbox = Paths.get("outbox-" + System.nanoTime() + ".txt");
    private HttpServer gateway;

    @BeforeEach
    void startGateway() throws Exception {
        // The gateway is asked for port 0, and the port it actually bound is read back from its
        // address.
        gateway = standin.SmsGateway.start(0, outbox.toString());
        setting("sms.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/sms");
    }

    @AfterEach
    void stopGateway() {
        gateway.stop(0);
    }

    static Stream<Arguments> lists() {
        MainMethod cert = CertAproval::main, printed = PrintedCerts::main, history = StudentHistory::main,
                view = StudentHistory_View::main, list = StudentList::main;
        // rows 0 and 1 of each list: C1 and C2, but PrintedCerts lists C3 then C1
        return Stream.of(Arguments.of(cert, CertAproval.class, "0801", "0802"), Arguments.of(printed, PrintedCerts.class, "0803", "0801"),
                Arguments.of(history, StudentHistory.class, "0801", "0802"), Arguments.of(view, StudentHistory_View.class, "0801", "0802"),
                Arguments.of(list, StudentList.class, "0801", "0802"));
    }

    @ParameterizedTest
    @MethodSource("lists")
    void sendsToTheSelectedStudentsOnlyEachTime(MainMethod main, Class<? extends Window> type, String first, String second) throws Exception {
        fillStudents();
        // C1's Java course at exam stage too, so CertAproval lists two students
        sql("update Student_Training set Status='CompletedExam' where Trans_ID='T1'", "insert into student_scores values ('T1','Java',55)");
        Window window = open(main, type);
        JTable sheet = field(window, "spreadsheet");

        // With nothing selected, the window must refuse and open no SMS window.
        sendsms(window);
        assertEquals(List.of("No student selected."), messages);
        assertTrue(windows(SMSAlart.class).isEmpty());

        // one row of a longer list, then two rows: the second send is to those two only
        select(sheet, 1);
        // Each recipient number is followed by a comma, including the last.
        assertEquals(second + ",", send(window, "Class at 9"));
        select(sheet, 0, 1);
        // The message contains a line break, which appears as a space in the outbox line checked
        // next.
        assertEquals(first + "," + second + ",", send(window, "Exams on\nMonday"));
        // The outbox accumulates across both sends, one line per number per send, so the first
        // number appears only for the second send.
        assertEquals(List.of(second + "\tClass at 9", first + "\tExams on Monday", second + "\tExams on Monday"), outbox());
        assertEquals(List.of("No student selected.", "Accepted 1 message(s)", "Accepted 2 message(s)"), messages);
    }

    @Test
    void showsTheGatewaysRefusalAndAnUnreachableGateway() throws Exception {
        // An SMS window opened without a selection has no recipients, and the gateway accepts zero
        // messages.
        SMSAlart sms = edt(SMSAlart::new);
        JTextArea message = field(sms, "jTextArea1");
        edt(() -> message.setText("Hello"));
        edt(sms::sendSMS);
        assertEquals(List.of("Accepted 0 message(s)"), messages);

        // With the gateway stopped, the send cannot connect, and the recorded message carries the
        // connection error.
        gateway.stop(0);
        edt(() -> sms.jTextArea2.setText("0801,"));
        edt(sms::sendSMS);
        assertEquals(2, messages.size());
        assertTrue(messages.get(1).contains("Connect"), messages.get(1));
        // The outbox may never have been created, because no message was accepted in this test.
        assertTrue(!Files.exists(outbox) || outbox().isEmpty());
    }

    /** Calls the window's sendsms on the event thread; it must not fail (and catch and print). */
    private void sendsms(Window window) throws Exception {
        // stderr is swapped for a buffer and restored in finally, so a failing call cannot leave
        // it redirected; any printed trace fails the check below.
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setErr(new PrintStream(trace, true));
        try {
            // sendsms is found by name on the runtime class, because the parameter is typed only
            // as Window.
            edt(() -> window.getClass().getMethod("sendsms").invoke(window));
        } finally {
            System.setErr(err);
        }
        assertEquals("", trace.toString());
    }

    /** Opens SMSAlart from the window's selection (one window), sends the message; returns the recipients it had. */
    private String send(Window window, String text) throws Exception {
        sendsms(window);
        SMSAlart sms = waitFor(SMSAlart.class);
        // Exactly one SMS window must exist, which shows that earlier ones were disposed and that
        // a send opens only one.
        assertEquals(1, windows(SMSAlart.class).size());
        JTextArea message = field(sms, "jTextArea1");
        edt(() -> message.setText(text));
        edt(sms::sendSMS);
        // Recipients are read from the window's second text area, which the list window filled
        // from the selection.
        String to = sms.jTextArea2.getText();
        // Every SMS window is disposed so that the next call starts with none open.
        for (SMSAlart w : windows(SMSAlart.class)) {
            edt(() -> w.dispose());
        }
        return to;
    }

    /** The outbox lines without their time: number TAB message. */
    private List<String> outbox() throws Exception {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(outbox)) {
            // Drops everything up to the first tab, which is the time; a line without a tab is
            // kept whole, because indexOf then gives -1 and the substring starts at 0.
            lines.add(line.substring(line.indexOf('\t') + 1));
        }
        return lines;
    }
}
