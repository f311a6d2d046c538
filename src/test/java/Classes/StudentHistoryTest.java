/*
 * Exercises the student history window: its registration grid and row count, its filters alone and
 * combined, payment confirmation, pausing, refreshing and printing. Each test seeds the shared
 * students with fillStudents and opens the window. It then changes a filter, much as a user would,
 * and compares the Trans_ID column and the count label with the expected rows. Some combinations
 * of course and location show a grid with an extra Amount Paid column, which the column counts of
 * 11 and 12 tell apart. Columns are looked up by heading, so the checks hold in either layout.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class StudentHistoryTest extends WindowTest {

    @Test
    void listsRegistrationsWithCountAndFiltersByNameAndLocation() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        // The name shows upper-cased here, although the reprint window shows C1 as Doe John K.
        assertEquals(List.of("C1", "DOE JOHN K", "Java", "B1", 50000.0, "12 Jan 2026", "12 Mar 2026", "Active", "Unconfirmed",
                "T1", "10 Jan 2026"), grid(sheet).get(0));
        assertEquals(List.of("T1", "T2", "T3", "T4"), col(sheet, "Trans_ID"));
        // The count label must match the number of rows in the grid.
        assertEquals("4", count(window));

        // first name, then last name
        enter(field(window, "lastname"), "Mar");
        // Mar picks out T2 alone.
        assertEquals(List.of("T2"), col(sheet, "Trans_ID"));
        assertEquals("1", count(window));
        // The match ignores case: doe finds both of C1's registrations, T1 and T4.
        enter(field(window, "lastname"), "doe");
        assertEquals(List.of("T1", "T4"), col(sheet, "Trans_ID"));

        JComboBox<?> location = field(window, "jComboBox2");
        // Lagos narrows the list to T1, T3 and T4; a location with no registrations empties the
        // grid, and All brings every row back.
        choose(location, "Lagos");
        assertEquals(List.of("T1", "T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("3", count(window));
        choose(location, "Enugu");
        assertEquals(0, grid(sheet).size());
        choose(location, "All");
        assertEquals(List.of("T1", "T2", "T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("4", count(window));
    }

    @Test
    void courseFilterAloneAndWithLocationWhichAddsAmountPaid() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        choose(field(window, "course"), "Java");
        assertEquals(List.of("T1", "T3"), col(sheet, "Trans_ID"));
        // Course alone keeps the 11-column layout.
        assertEquals(11, columns(sheet));
        assertEquals("2", count(window));

        choose(field(window, "jComboBox2"), "Lagos");
        choose(field(window, "course"), "Networking");
        assertEquals(List.of("T4"), col(sheet, "Trans_ID"));
        // Course combined with a chosen location switches to 12 columns, adding Amount Paid.
        assertEquals(12, columns(sheet));
        assertEquals(List.of(40000.0), col(sheet, "Amount Paid"));
        assertEquals("1", count(window));
    }

    @Test
    void paymentFilterWithLocationAndStatusFilterWithCourse() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        choose(field(window, "payment"), "Confirmed");
        assertEquals(List.of("T2", "T3", "T4"), col(sheet, "Trans_ID"));
        choose(field(window, "jComboBox2"), "Lagos");
        // Payment is chosen again after the location, so the filter reruns with both applied.
        choose(field(window, "payment"), "Confirmed");
        assertEquals(List.of("T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("2", count(window));

        choose(field(window, "status"), "Active");
        // The status filter does not keep the payment filter, since T1 is Unconfirmed yet is
        // listed.
        assertEquals(List.of("T1"), col(sheet, "Trans_ID"));
        choose(field(window, "course"), "Java");
        choose(field(window, "status"), "Completed");
        // Java together with Completed leaves only T3.
        assertEquals(List.of("T3"), col(sheet, "Trans_ID"));
        assertEquals("1", count(window));
    }

    @Test
    void dateSearchTakesWholeDaysAloneAndWithCourse() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        // 10 Feb late in the day still takes the registration of 10 Feb at midnight; 10 Feb read
        // day-first would be 2 Oct and find nothing.
        searchDates(window, at(2026, 2, 10, 18), at(2026, 3, 10, 9));
        assertEquals(List.of("T2", "T3"), col(sheet, "Trans_ID"));
        assertEquals("2", count(window));

        choose(field(window, "course"), "Java");
        // The search is repeated after the course is chosen, so the dates and the course apply
        // together.
        searchDates(window, at(2026, 2, 10, 18), at(2026, 3, 10, 9));
        assertEquals(List.of("T3"), col(sheet, "Trans_ID"));
        assertEquals("1", count(window));
    }

    @Test
    void confirmPaymentShowsForUnconfirmedRowsAndConfirmsSelectedAfterYes() throws Exception {
        fillStudents();
        // T1 is already Unconfirmed in the seed, so after this update only T2 is confirmed.
        sql("update Student_Training set Payment_Status='Unconfirmed' where Trans_ID in ('T3','T4')");
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        JButton confirm = window.confirmpayment;
        assertFalse(confirm.isVisible());
        // Clicking a row shows the button only for an unconfirmed row: rows 0 and 2 show it, and
        // row 1 hides it.
        click(sheet, 1, 0);
        assertTrue(confirm.isVisible());
        click(sheet, 1, 1);
        assertFalse(confirm.isVisible());
        click(sheet, 1, 2);
        assertTrue(confirm.isVisible());

        // With no selection, the button only reports that no student is selected.
        select(sheet);
        edt(() -> confirm.doClick());
        assertEquals(List.of("No Student selected."), messages);

        select(sheet, 0, 2);
        answers.add(JOptionPane.NO_OPTION);
        // Answering No leaves every status as it was.
        edt(() -> confirm.doClick());
        assertEquals(List.of("Unconfirmed", "Confirmed", "Unconfirmed", "Unconfirmed"), paymentStatus());

        answers.add(JOptionPane.YES_OPTION);
        // Yes confirms both selected rows, T1 and T3, with one message each; T4 was not selected
        // and stays Unconfirmed.
        edt(() -> confirm.doClick());
        assertEquals(List.of("Confirmed", "Confirmed", "Confirmed", "Unconfirmed"), paymentStatus());
        assertEquals(List.of("No Student selected.", "Are you sure you want to confirm this Payment?",
                "Are you sure you want to confirm this Payment?", "Payment Confirmed.", "Payment Confirmed."), messages);
    }

    @Test
    void confirmPaymentWorksInTheCourseAndLocationList() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        choose(field(window, "jComboBox2"), "Lagos");
        choose(field(window, "course"), "Java");
        assertEquals(12, columns(sheet));
        // The check also holds in the 12-column layout: row 1 (T3, confirmed in the seed) hides
        // the button, and row 0 (T1) shows it.
        click(sheet, 1, 1);
        assertFalse(window.confirmpayment.isVisible());
        click(sheet, 1, 0);
        assertTrue(window.confirmpayment.isVisible());
        answers.add(JOptionPane.YES_OPTION);
        edt(() -> window.confirmpayment.doClick());
        assertEquals("Confirmed", value("select Payment_Status from Student_Training where Trans_ID='T1'"));
    }

    @Test
    void pausesARowOfTheCourseAndLocationListAndListsItUnderPaused() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        choose(field(window, "jComboBox2"), "Lagos");
        choose(field(window, "course"), "Java");
        select(sheet, 0);
        answers.add(JOptionPane.YES_OPTION);
        // pauseTraining acts on the selected row after the queued Yes; T1 becomes Paused, and the
        // Paused status filter then lists it.
        edt(window::pauseTraining);
        assertEquals("Paused", value("select Status from Student_Training where Trans_ID='T1'"));
        choose(field(window, "status"), "Paused");
        assertEquals(List.of("T1"), col(sheet, "Trans_ID"));
    }

    @Test
    void refreshReloadsTheListAndAddsOnlyNewCourses() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable sheet = field(window, "spreadsheet");
        JComboBox<?> course = field(window, "course");
        // The items are sorted, so the combo's own order does not affect the comparison.
        assertEquals(List.of("All", "Java", "Networking"), edt(() -> items(course)).stream().sorted().toList());
        // A location is chosen first, which shows that refresh then lists every row regardless of
        // it.
        choose(field(window, "jComboBox2"), "Abuja");
        sql("insert into Student_Training (Cust_ID,Trans_ID,Course,Entry_Date,Status,Payment_Status)"
                + " values ('C3','T5','Excel','2026-04-01','Active','Unconfirmed')");
        // Refreshing twice must not add Excel twice: only courses not already in the combo are
        // appended.
        clickLabel(field(window, "refresh"));
        clickLabel(field(window, "refresh"));
        assertEquals(List.of("All", "Excel", "Java", "Networking"), edt(() -> items(course)).stream().sorted().toList());
        assertEquals(List.of("T1", "T2", "T3", "T4", "T5"), col(sheet, "Trans_ID"));
        assertEquals("5", count(window));
    }

    /** Without a printer JTable.print only shows "No print service found.", so a recorder stands in. */
    @Test
    void printReportPrintsTheGrid() throws Exception {
        fillStudents();
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        JTable shown = field(window, "spreadsheet");
        List<Integer> printedRows = new ArrayList<>();
        // This table shares the shown model and records its row count instead of printing;
        // reflection then puts it into the private field that printReport uses.
        JTable recorder = edt(() -> new JTable(shown.getModel()) {
            @Override
            public boolean print() {
                printedRows.add(getRowCount());
                return true;
            }
        });
        Field f = StudentHistory.class.getDeclaredField("spreadsheet");
        f.setAccessible(true);
        f.set(window, recorder);
        clickLabel(field(window, "printReport"));
        assertEquals(List.of(4), printedRows);
    }

    /** The column under this heading, as shown. */
    private List<Object> col(JTable sheet, String heading) throws Exception {
        // getColumnIndex throws IllegalArgumentException when no column has this heading, so a
        // missing column fails the test.
        return column(sheet, edt(() -> sheet.getColumnModel().getColumnIndex(heading)));
    }

    private int columns(JTable sheet) throws Exception {
        return edt(() -> sheet.getColumnCount());
    }

    private List<Object> paymentStatus() throws Exception {
        // Rows are ordered by Trans_ID, so the list runs T1 to T4 in the seeded data.
        return rows("select Payment_Status from Student_Training order by Trans_ID").stream().map(r -> r.get(0)).toList();
    }

    private void clickLabel(JLabel label) throws Exception {
        // Labels have no doClick, so a single left-button MOUSE_CLICKED at (2, 2) is dispatched on
        // the event thread.
        edt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1,
                false, MouseEvent.BUTTON1)));
    }
}
