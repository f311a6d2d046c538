/*
 * Drives the PrintedCerts window, which lists confirmed, printed certificates with a count label,
 * status, course and name filters, select-all, and a button that marks the selected certificates
 * collected after a yes/no confirmation. Each test opens the window through openWithCertificates.
 * It then compares the grid and the count, and for marking also the Cert_Collected values of
 * printed rows, against expected lists.
 */
package Classes;

import static Classes.CertAprovalTest.press;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class PrintedCertsTest extends WindowTest {

    /**
     * Expected grid rows: customer id, capitalised name, certificate number, course, batch,
     * status, payment status and Trans_ID.
     */
    static final List<Object> BELLO = List.of("C3", "BELLO SAM T", "N-3", "Java", "B2", "Completed", "Confirmed", "T3");
    static final List<Object> DOE = List.of("C1", "DOE JOHN K", "N-4", "Networking", "B2", "Completed", "Confirmed", "T4");
    static final List<Object> ADAMS = List.of("C2", "ADAMS MARY A", "N-9", "Java", "B3", "Completed", "Confirmed", "T9");

    /**
     * Set by openWithCertificates, which every test calls before using these fields.
     */
    private PrintedCerts window;
    private JTable sheet;
    private JLabel count;

    /**
     * The standard data (Bello's Java certificate printed, Doe's Networking one collected) plus
     * Adams's printed Java certificate (T9), an unconfirmed one (T10) and an unprinted one (T11).
     */
    private void openWithCertificates() throws Exception {
        fillStudents();
        sql("insert into Student_Training (Cust_ID,Trans_ID,Course,Batch,Entry_Date,Status,Payment_Status,Cert_Print,Cert_No,Cert_Collected) values"
                + " ('C2','T9','Java','B3','2026-04-01','Completed','Confirmed','Yes','N-9','No'),"
                + " ('C2','T10','Networking','B3','2026-04-02','Completed','Unconfirmed','Yes','N-10','No'),"
                + " ('C3','T11','Networking','B3','2026-04-03','Completed','Confirmed','No',null,null)");
        window = open(PrintedCerts::main, PrintedCerts.class);
        sheet = field(window, "spreadsheet");
        // The label that shows the number of listed rows; assertList checks it against the
        // expected row count.
        count = field(window, "jLabel10");
    }

    private void assertList(List<?> rows) throws Exception {
        assertEquals(rows, grid(sheet));
        assertEquals(String.valueOf(rows.size()), edt(count::getText));
    }

    private List<List<Object>> collected() throws Exception {
        // Only printed rows, ordered by Trans_ID as text, so T10 and T12 sort before T3.
        return rows("select Trans_ID,Cert_Collected from Student_Training where Cert_Print='Yes' order by Trans_ID");
    }

    @Test
    void listsPrintedCertificatesWithCountAndFiltersByStatus() throws Exception {
        openWithCertificates();
        // T10 is unconfirmed and T11 unprinted, so only the three confirmed printed certificates
        // are listed and the count reads 3.
        assertList(List.of(BELLO, DOE, ADAMS));
        JComboBox<String> status = field(window, "status");
        // Printed keeps the certificates not yet collected, and Printed & Collected keeps only the
        // collected one.
        choose(status, "Printed");
        assertList(List.of(BELLO, ADAMS));
        choose(status, "Printed & Collected");
        assertList(List.of(DOE));
        choose(status, "All");
        assertList(List.of(BELLO, DOE, ADAMS));
    }

    @Test
    void searchesNameOnEachKeyAndFiltersByCourse() throws Exception {
        openWithCertificates();
        JTextField lastname = field(window, "lastname");
        // The list is refiltered as the keys are typed: "be" matches only C3, "Ma" only C2, and
        // "Max" none.
        type(lastname, "be");
        assertList(List.of(BELLO));
        type(lastname, "Ma");
        assertList(List.of(ADAMS));
        type(lastname, "Max");
        assertList(List.of());

        JComboBox<String> course = field(window, "course");
        // Choosing a course filters by course and status alone, so the "Max" typed earlier no
        // longer empties the list.
        choose(course, "Java");
        assertList(List.of(BELLO, ADAMS));
        // Course and status combine: Networking and collected leaves only T4, and Java and
        // collected leaves nothing.
        choose(field(window, "status"), "Printed & Collected");
        choose(course, "Networking");
        assertList(List.of(DOE));
        choose(course, "Java");
        assertList(List.of());
        choose(course, "All");
        assertList(List.of(BELLO, DOE, ADAMS));
    }

    @Test
    void marksSelectedCertificateCollectedOnlyAfterYes() throws Exception {
        openWithCertificates();
        JButton mark = field(window, "printed");
        List<List<Object>> before = collected();

        press(mark);
        assertEquals(List.of("No Student selected."), messages);

        // Row 0 is T3, which has not yet been collected.
        select(sheet, 0);
        answers.add(JOptionPane.NO_OPTION);
        press(mark);
        assertEquals("Are you this certificate has been collected by student?", messages.get(1));
        assertEquals(before, collected());

        select(sheet, 0);
        answers.add(JOptionPane.YES_OPTION);
        press(mark);
        assertEquals("Certificate Updated.", messages.get(3));
        // Only T3 changes to Yes. It sits at index 1 because T10 sorts before it as text.
        before.set(1, List.of("T3", "Yes"));
        assertEquals(before, collected());
    }

    @Test
    void marksExactlyTheCertificatesSelectedFromTheFilteredList() throws Exception {
        openWithCertificates();
        // T12 is confirmed and printed but not collected, so with Printed chosen the list becomes
        // T3, T9, T12.
        sql("insert into Student_Training (Cust_ID,Trans_ID,Course,Batch,Entry_Date,Status,Payment_Status,Cert_Print,Cert_No,Cert_Collected)"
                + " values ('C1','T12','Java','B3','2026-05-01','Completed','Confirmed','Yes','N-12','No')");
        choose(field(window, "status"), "Printed");
        assertEquals(List.of("T3", "T9", "T12"), column(sheet, 7));
        // Rows 1 and 2 are T9 and T12. A single YES marks both, giving one update notice per row
        // after the question at index 0.
        select(sheet, 1, 2);
        answers.add(JOptionPane.YES_OPTION);
        press(field(window, "printed"));
        assertEquals(List.of("Certificate Updated.", "Certificate Updated."), messages.subList(1, 3));
        // In Trans_ID text order, only T9 and T12 turn Yes, T4 was already collected, and T3 and
        // T10 stay No.
        assertEquals(List.of(List.of("T10", "No"), List.of("T12", "Yes"), List.of("T3", "No"), List.of("T4", "Yes"), List.of("T9", "Yes")), collected());
    }

    @Test
    void selectAllSelectsEveryRowAndClearsAgain() throws Exception {
        openWithCertificates();
        JCheckBox all = field(window, "jCheckBox1");
        // Three rows are listed, so the first press selects three and the second press clears
        // them.
        press(all);
        assertEquals(3, (int) edt(sheet::getSelectedRowCount));
        press(all);
        assertEquals(0, (int) edt(sheet::getSelectedRowCount));
    }
}
