/*
 * Drives the CertAproval window over fixed data. It covers the list of scored exam takers who are
 * debtors, the course and name filters, the approve button with its yes/no confirmation, hiding
 * that button for Sales, select-all and refresh. Each test fills the database with fillExams,
 * opens the window and fetches its components by field name. It then compares the grid with
 * expected rows, and Student_Training statuses with a snapshot taken before acting.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CertAprovalTest extends WindowTest {

    /**
     * Expected grid rows in column order: customer id, capitalised last, first and middle name,
     * course, batch, score, payment status, Trans_ID and the amount owed.
     */
    static final List<Object> ADAMS = List.of("C2", "ADAMS MARY A", "Networking", "B1", 70.0, "Confirmed", "T2", 1000.0);
    static final List<Object> DOE = List.of("C1", "DOE JOHN K", "Java", "B3", 60.0, "Confirmed", "T5", 500.0);

    /**
     * Besides the standard data: Doe's Java exam (T5, scored, a debtor: listed after Adams), Doe's
     * unscored exam (T7) and Bello's scored exam with no Debtors row (T6), neither listed.
     */
    private void fillExams() throws Exception {
        fillStudents();
        sql("insert into Student_Training (Cust_ID,Trans_ID,Course,Batch,Entry_Date,Status,Payment_Status,Cert_Print) values"
                + " ('C1','T5','Java','B3','2026-04-01','CompletedExam','Confirmed','No'),"
                + " ('C3','T6','Networking','B3','2026-04-02','CompletedExam','Confirmed','No'),"
                + " ('C1','T7','Excel','B3','2026-04-03','CompletedExam','Confirmed','No')",
                "insert into student_scores values ('T5','Java',60),('T6','Networking',80)");
    }

    @Test
    void listsScoredDebtorsAndFiltersByCourseAndName() throws Exception {
        fillExams();
        CertAproval window = open(CertAproval::main, CertAproval.class);
        JTable sheet = field(window, "spreadsheet");
        JComboBox<String> course = field(window, "course");
        // With course All and an empty name, exactly the two scored debtor exams are listed, C2's
        // first.
        assertEquals(List.of(ADAMS, DOE), grid(sheet));
        assertEquals("Confirmed Name", edt(() -> sheet.getColumnName(1)));

        // each student once, with their own debt, though two customers are debtors
        choose(course, "Java");
        assertEquals(List.of(DOE), grid(sheet));
        choose(course, "Networking");
        assertEquals(List.of(ADAMS), grid(sheet));
        // Excel only has T7, which has no score, so the list is empty.
        choose(course, "Excel");
        assertEquals(List.of(), grid(sheet));
        choose(course, "All");
        assertEquals(List.of(ADAMS, DOE), grid(sheet));

        JTextField lastname = field(window, "lastname");
        // The name filter matches part of the name regardless of case: "do" finds C1 and "Mary"
        // finds C2. "Bello" finds nothing, because that customer is not a listed debtor.
        enter(lastname, "do");
        assertEquals(List.of(DOE), grid(sheet));
        enter(lastname, "Mary");
        assertEquals(List.of(ADAMS), grid(sheet));
        enter(lastname, "Bello");
        assertEquals(List.of(), grid(sheet));
    }

    @Test
    void approvesSelectedRowsOnlyAfterYes() throws Exception {
        fillExams();
        CertAproval window = open(CertAproval::main, CertAproval.class);
        JTable sheet = field(window, "spreadsheet");
        JButton approve = field(window, "printed");
        List<List<Object>> before = statuses();

        // With nothing selected, only the notice appears and no confirmation is asked.
        press(approve);
        assertEquals(List.of("No Student selected."), messages);

        select(sheet, 0, 1);
        // The queued NO answers the confirmation, so the grid and every status stay as they were.
        // The question is at messages index 1 because the notice is at index 0.
        answers.add(JOptionPane.NO_OPTION);
        press(approve);
        assertEquals("Sure you want to approve this student?", messages.get(1));
        assertEquals(List.of(ADAMS, DOE), grid(sheet));
        assertEquals(before, statuses());

        select(sheet, 0, 1);
        // With YES, both selected rows, T2 and T5, become Completed. They sit at indexes 1 and 4
        // of the snapshot ordered by Trans_ID. Both then drop out of the grid, and a single
        // approval notice follows the second question.
        answers.add(JOptionPane.YES_OPTION);
        press(approve);
        assertEquals("Student Approved.", messages.get(3));
        before.set(1, List.of("T2", "Completed"));
        before.set(4, List.of("T5", "Completed"));
        assertEquals(before, statuses());
        assertEquals(List.of(), grid(sheet));
    }

    /** Clicks the button as the user does; its dialogs are answered meanwhile. */
    static void press(AbstractButton button) throws Exception {
        // invokeAndWait returns only after doClick has finished, so the database changes it made
        // are visible to the next assertion.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private List<List<Object>> statuses() throws Exception {
        // Ordering by Trans_ID keeps positions in this list the same between the before and after
        // snapshots.
        return rows("select Trans_ID,Status from Student_Training order by Trans_ID");
    }

    @Test
    void rowClickHidesApproveForSalesOnly() throws Exception {
        fillExams();
        CertAproval window = open(CertAproval::main, CertAproval.class);
        JTable sheet = field(window, "spreadsheet");
        JButton approve = field(window, "printed");

        // The department setting is read again at each row click, so changing it between clicks
        // switches the button without reopening the window.
        setting("staff.department", "Sales");
        click(sheet, 1, 0);
        assertFalse(edt(approve::isVisible));
        setting("staff.department", "Accounts");
        click(sheet, 1, 1);
        assertTrue(edt(approve::isVisible));
    }

    @Test
    void selectAllSelectsEveryRowAndClearsAgain() throws Exception {
        fillExams();
        CertAproval window = open(CertAproval::main, CertAproval.class);
        JTable sheet = field(window, "spreadsheet");
        JCheckBox all = field(window, "jCheckBox1");

        // The first press selects both listed rows, and the second clears the selection.
        press(all);
        assertEquals(2, (int) edt(sheet::getSelectedRowCount));
        press(all);
        assertEquals(0, (int) edt(sheet::getSelectedRowCount));
    }

    @Test
    void refreshReloadsListAndCoursesWithoutRepeats() throws Exception {
        fillExams();
        CertAproval window = open(CertAproval::main, CertAproval.class);
        JTable sheet = field(window, "spreadsheet");
        JComboBox<String> course = field(window, "course");
        JLabel refresh = field(window, "refresh");
        // Inserted after the window opened, so T8 and the Design course only appear once refresh
        // reloads.
        sql("insert into Student_Training (Cust_ID,Trans_ID,Course,Batch,Entry_Date,Status) values ('C2','T8','Design','B1','2026-05-01','CompletedExam')",
                "insert into student_scores values ('T8','Design',90)");

        // Refresh is clicked twice to show that reloading replaces rows and course entries rather
        // than appending repeats.
        for (int n = 0; n < 2; n++) {
            edt(() -> refresh.dispatchEvent(new MouseEvent(refresh, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
        }
        assertEquals(List.of("T2", "T5", "T8"), column(sheet, 6));
        List<String> courses = edt(() -> items(course));
        assertEquals("All", courses.get(0));
        // Five entries: All first, then each of the four distinct courses exactly once, in any
        // order.
        assertEquals(5, courses.size(), courses.toString());
        assertEquals(Set.of("All", "Java", "Networking", "Excel", "Design"), Set.copyOf(courses));
    }
}
