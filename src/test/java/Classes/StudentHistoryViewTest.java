package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import com.toedter.calendar.JDateChooser;

class StudentHistoryViewTest extends WindowTest {

    @Test
    void searchesNameOnEnterAndFiltersByLocationAndPayment() throws Exception {
        fillStudents();
        StudentHistory_View window = open(StudentHistory_View::main, StudentHistory_View.class);
        JTable sheet = field(window, "spreadsheet");
        assertEquals(List.of("T1", "T2", "T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("4", count(window));
        enter(field(window, "lastname"), "bel");
        assertEquals(List.of("T3"), col(sheet, "Trans_ID"));
        assertEquals("1", count(window));

        JComboBox<?> location = field(window, "jComboBox2");
        choose(location, "Lagos");
        assertEquals(List.of("T1", "T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("3", count(window));
        choose(field(window, "payment"), "Confirmed");
        assertEquals(List.of("T3", "T4"), col(sheet, "Trans_ID"));
        assertEquals("2", count(window));
        choose(location, "All");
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

        search(window, at(2026, 1, 10, 18), at(2026, 3, 15, 9));
        assertEquals(List.of("T1", "T3"), col(sheet, "Trans_ID"));
        assertEquals("2", count(window));
        choose(field(window, "course"), "All");
        search(window, at(2026, 2, 10, 18), at(2026, 3, 10, 9));
        assertEquals(List.of("T2", "T3"), col(sheet, "Trans_ID"));
    }

    private List<Object> col(JTable sheet, String heading) throws Exception {
        return column(sheet, edt(() -> sheet.getColumnModel().getColumnIndex(heading)));
    }

    private String count(StudentHistory_View window) throws Exception {
        JLabel label = field(window, "jLabel10");
        return edt(() -> label.getText());
    }

    private static Date at(int year, int month, int day, int hour) {
        return Date.from(LocalDateTime.of(year, month, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    private void search(StudentHistory_View window, Date from, Date to) throws Exception {
        JDateChooser fromBox = field(window, "from");
        JDateChooser toBox = field(window, "to");
        JButton search = field(window, "jButton3");
        edt(() -> {
            fromBox.setDate(from);
            toBox.setDate(to);
            search.doClick();
        });
    }
}
