/*
 * Sends mail from the student windows to an in-process GreenMail SMTP server and checks what
 * arrives. Before each test the mail settings are pointed at that server. Each case selects rows
 * and opens the compose window through the window's public sendemail method, reached by
 * reflection. It then fills the subject and message, clicks Send, and compares the dialog texts
 * and the received copies.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;
import view.EmailView;

class EmailTest extends WindowTest {

    /**
     * dynamicPort lets GreenMail pick a free port, which pointAtGreenMail then writes into
     * mail.smtp.port.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort());

    @BeforeEach
    void pointAtGreenMail() throws Exception {
        // Runs before every test, so each window opened afterwards reads these values.
        setting("mail.smtp.host", "127.0.0.1");
        setting("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
        setting("mail.from", "office@centre.test");
    }

    /**
     * Both windows offer the same sendemail action, so the parameterized test runs once with each
     * main method and window class.
     */
    static Stream<Arguments> lists() {
        MainMethod list = StudentList::main, view = StudentHistory_View::main;
        return Stream.of(Arguments.of(list, StudentList.class), Arguments.of(view, StudentHistory_View.class));
    }

    @ParameterizedTest
    @MethodSource("lists")
    void mailsTheSelectedStudents(MainMethod main, Class<? extends Window> type) throws Exception {
        fillStudents();
        Window window = open(main, type);
        // Without a selection there is only a notice and no compose window.
        sendemail(window);
        assertEquals(List.of("No student selected."), messages);
        assertTrue(windows(EmailView.class).isEmpty());

        select(field(window, "spreadsheet"), 0, 1);
        EmailView mail = compose(window, "Fees", "Please pay by Friday.");
        // The recipient line joins the selected students' addresses, each followed by a comma,
        // including the last one.
        assertEquals("john@school.test,mary@school.test,", mail.txtRecepient.getText());
        edt(() -> mail.btnSend.doClick());
        // Two recipients give the count 2 in the notice, and one received copy per recipient.
        assertEquals(List.of("No student selected.", "E-mail sent to 2 recipient(s)."), messages);
        assertEquals(List.of("john@school.test, mary@school.test"), received(2, "Fees", "Please pay by Friday."));
    }

    @Test
    void sendsToTheRecipientsAsEditedSkippingBlanks() throws Exception {
        fillStudents();
        StudentList window = open(StudentList::main, StudentList.class);
        select(field(window, "spreadsheet"), 2);
        EmailView mail = compose(window, "Fees", "Please pay.");
        // The edited line has a leading space, an empty entry between commas and trailing commas.
        // Only the two real addresses may be sent to.
        edt(() -> mail.txtRecepient.setText(" sam@school.test, ,parent@home.test,,"));
        edt(() -> mail.btnSend.doClick());
        assertEquals(List.of("E-mail sent to 2 recipient(s)."), messages);
        assertEquals(List.of("sam@school.test, parent@home.test"), received(2, "Fees", "Please pay."));
    }

    @Test
    void showsTheServersErrorAndSendsNothing() throws Exception {
        fillStudents();
        int closed;
        // Binding port 0 and closing the socket at once yields a port that was free moments ago
        // and now has nothing listening on it.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        setting("mail.smtp.port", String.valueOf(closed));
        StudentList window = open(StudentList::main, StudentList.class);
        select(field(window, "spreadsheet"), 2);
        EmailView mail = compose(window, "Fees", "Please pay.");
        edt(() -> mail.btnSend.doClick());
        assertEquals(1, messages.size());
        // The single dialog must carry the failure text, recognised here by the port number it
        // names, and GreenMail must receive nothing.
        assertTrue(messages.get(0).contains(String.valueOf(closed)), messages.get(0));
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    /** The To headers of the mails GreenMail took (one copy per recipient), after checking sender, subject and text. */
    private List<String> received(int copies, String subject, String text) throws Exception {
        assertTrue(greenMail.waitForIncomingEmail(5000, copies));
        // All copies carry the same To header, so the sorted set collapses them into one joined
        // entry.
        Set<String> to = new TreeSet<>();
        for (MimeMessage m : greenMail.getReceivedMessages()) {
            assertEquals(List.of(subject, text, "office@centre.test"), List.of(m.getSubject(), GreenMailUtil.getBody(m).trim(), m.getFrom()[0].toString()));
            to.add(m.getHeader("To", ","));
        }
        // waitForIncomingEmail waits for at least this many copies; this check rules out extra
        // ones.
        assertEquals(copies, greenMail.getReceivedMessages().length);
        return new ArrayList<>(to);
    }

    private void sendemail(Window window) throws Exception {
        // Reflection lets one helper call sendemail on either window class, since both are typed
        // here only as Window.
        edt(() -> window.getClass().getMethod("sendemail").invoke(window));
    }

    private EmailView compose(Window window, String subject, String text) throws Exception {
        sendemail(window);
        // Waits for the compose window to appear; exactly one must be open.
        EmailView mail = waitFor(EmailView.class);
        assertEquals(1, windows(EmailView.class).size());
        // Subject and message are set on the event thread, like the other Swing changes in these
        // tests.
        edt(() -> {
            mail.txtSubject.setText(subject);
            mail.txtMessage.setText(text);
        });
        return mail;
    }
}
