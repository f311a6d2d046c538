/*
 * Drives StudentHistory_View over the four registrations from fillStudents. After each name
 * search, combo choice, date search and row action it checks the rows by Trans_ID and the count
 * label. Rows come in entry-date order, T1 to T4. The assertions show which earlier choice each
 * new filter keeps and which it drops.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class StudentHistoryViewTest extends WindowTest {

    @Test
    void searchesNameOnEnterAndFiltersByLocationAndPayment() throws Exception {
        fillStudents();
        StudentHistory_View window = open(StudentHistory_View::main, StudentHistory_View.class);
        JTable sheet = field(window, "spreadsheet");
        assertEquals(List.of("T1", "T2", "T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("4", count(window));
        // Enter runs the name search, and "bel" leaves only Bello's T3.
        enter(field(window, "lastname"), "bel");
        assertEquals(List.of("T3"), col(sheet, "Trans_ID"));
        assertEquals("1", count(window));

        JComboBox<?> location = field(window, "jComboBox2");
        // Choosing Lagos brings back T1 and T4 beside T3, so the location list does not keep the
        // earlier name search.
        choose(location, "Lagos");
        assertEquals(List.of("T1", "T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("3", count(window));
        choose(field(window, "payment"), "Confirmed");
        assertEquals(List.of("T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("2", count(window));
        choose(location, "All");
        // Choosing Confirmed again reruns the payment filter, because choose fires the action even
        // for the entry already selected. With location All, Abuja's T2 joins and the Unconfirmed
        // T1 stays out.
        choose(field(window, "payment"), "Confirmed");
        assertEquals(List.of("T2", "T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("3", count(window));
    }

    @Test
    void courseStatusAndDateFiltersBindTheirParametersInOrder() throws Exception {
        fillStudents();
        StudentHistory_View window = open(StudentHistory_View::main, StudentHistory_View.class);
        JTable sheet = field(window, "spreadsheet");
        choose(field(window, "jComboBox2"), "Lagos");
        choose(field(window, "course"), "Java");
        assertEquals(List.of("T1", "T3"), col(sheet, "Trans_ID"));
        assertEquals(List.of(20000.0, 50000.0), col(sheet, "Amount Paid"));

        choose(field(window, "status"), "Completed");
        assertEquals(List.of("T3"), col(sheet, "Trans_ID"));
        assertEquals("1", count(window));

        // T1, entered 10 Jan, counts although the from time is 18:00, so entry dates match by day.
        // Completed is dropped again, since T1 is Active.
        searchDates(window, at(2026, 1, 10, 18), at(2026, 3, 15, 9));
        assertEquals(List.of("T1", "T3"), col(sheet, "Trans_ID"));
        assertEquals("2", count(window));
        choose(field(window, "course"), "All");
        // Both boundary days count: T2 (10 Feb) and T3 (10 Mar) come in. T2 is in Abuja, so the
        // Lagos choice does not narrow this search.
        searchDates(window, at(2026, 2, 10, 18), at(2026, 3, 10, 9));
        assertEquals(List.of("T2", "T3"), col(sheet, "Trans_ID"));
    }

    @Test
    void confirmsAndPausesARowOfTheCourseAndLocationList() throws Exception {
        fillStudents();
        StudentHistory_View window = open(StudentHistory_View::main, StudentHistory_View.class);
        JTable sheet = field(window, "spreadsheet");
        choose(field(window, "jComboBox2"), "Lagos");
        choose(field(window, "course"), "Java");
        select(sheet, 0);
        // Each queued YES answers the confirm dialog that the next action opens; without one the
        // answerer replies No.
        answers.add(JOptionPane.YES_OPTION);
        edt(window::UpdatePayment);
        assertEquals("Confirmed", value("select Payment_Status from Student_Training where Trans_ID='T1'"));
        answers.add(JOptionPane.YES_OPTION);
        edt(window::pauseTraining);
        // Paused then finds T1, the row selected before pauseTraining ran.
        choose(field(window, "status"), "Paused");
        assertEquals(List.of("T1"), col(sheet, "Trans_ID"));
    }

    /**
     * Looks the column up by its heading, so the checks hold wherever the table places it.
     */
    private List<Object> col(JTable sheet, String heading) throws Exception {
        return column(sheet, edt(() -> sheet.getColumnModel().getColumnIndex(heading)));
    }
}
