/*
 * Opens each of the three list windows, double-clicks John Doe's row and checks the StudentInfo
 * window that opens: the labels of his customer record and a table of both his registrations.
 * lists() supplies the main method, window class and row index, so one test covers all three
 * windows.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class StudentInfoTest extends WindowTest {

    static Stream<Arguments> lists() {
        MainMethod list = StudentList::main, history = StudentHistory::main, view = StudentHistory_View::main;
        // the row of John Doe (C1): StudentList is ordered by Cust_ID, the histories by entry date
        return Stream.of(Arguments.of(list, StudentList.class, 0), Arguments.of(history, StudentHistory.class, 3),
                Arguments.of(view, StudentHistory_View.class, 3));
    }

    @ParameterizedTest
    @MethodSource("lists")
    void doubleClickOpensTheStudentsDetailsAndTrainings(MainMethod main, Class<? extends Window> type, int row) throws Exception {
        fillStudents();
        JTable sheet = field(open(main, type), "spreadsheet");
        // One click, sent with click count 1, must open no window.
        click(sheet, 1, row);
        assertTrue(windows(StudentInfo.class).isEmpty(), "a single click opens nothing");

        // A double click sends count 1 and then 2. In the histories the row clicked is T4's, yet
        // the details list both of C1's registrations.
        click(sheet, 2, row);
        StudentInfo info = waitFor(StudentInfo.class);
        // The name comes out upper case, last name first, built from Doe, John and K.
        assertEquals(List.of("DOE JOHN K", "C1", "M", "0801", "john@school.test", "1 Lagos Road", "Lagos"),
                List.of(text(info, "name"), text(info, "studentID"), text(info, "sex"), text(info, "phone"),
                        text(info, "email"), text(info, "address"), text(info, "branch")));
        JTable trainings = field(info, "spreadsheet");
        assertEquals(List.of(
                List.of("Java", "B1", 50000.0, 20000.0, "12 Jan 2026", "12 Mar 2026", "Active", "Unconfirmed", "T1"),
                List.of("Networking", "B2", 40000.0, 40000.0, "16 Mar 2026", "16 May 2026", "Completed", "Confirmed", "T4")),
                grid(trainings));
        // grid reads only values, so the heading is checked separately: the fourth column holds
        // the amount paid, 20000.0 for T1.
        assertEquals("Amount Paid", edt(() -> trainings.getColumnName(3)));
    }

    private String text(StudentInfo info, String label) throws Exception {
        JLabel l = field(info, label);
        return edt(l::getText);
    }
}
