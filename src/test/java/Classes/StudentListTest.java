/*
 * Checks StudentList, one row per customer in Cust_ID order, with a serial number first and a
 * count label beside it. The tests change its rows through the name box, the payment, status and
 * course lists, and the date search. Column 1 holds Cust_ID throughout.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class StudentListTest extends WindowTest {

    @Test
    void listsCustomersWithSerialNumbersAndSearchesNameOnEachKey() throws Exception {
        fillStudents();
        // Fills the four columns that fillStudents leaves empty, so the last cells of the first
        // row can be checked.
        sql("update Customers set Nationality='Nigerian',State_of_origin='Lagos',LGA='Ikeja',NYSC_Year='2020' where Cust_ID='C1'");
        StudentList window = open(StudentList::main, StudentList.class);
        JTable sheet = field(window, "spreadsheet");
        // The serial number comes back as a Long, 1L for the first row.
        assertEquals(List.of(1L, "C1", "DOE JOHN K", "M", "0801", "john@school.test", "1 Lagos Road", "Nigerian", "Lagos", "Ikeja",
                "2020"), grid(sheet).get(0));
        assertEquals(List.of("C1", "C2", "C3"), column(sheet, 1));
        assertEquals("3", count(window));

        // type sends one key release per character, so the search runs on "S" and again on "Sa".
        // Only C3 matches, so the search reaches beyond last names.
        type(field(window, "lastname"), "Sa");
        assertEquals(List.of("C3"), column(sheet, 1));
        assertEquals("1", count(window));
        type(field(window, "lastname"), "Dz");
        assertEquals(List.of(), column(sheet, 1));
        assertEquals("0", count(window));
    }

    @Test
    void filtersByPaymentCourseAndStatusWithCourse() throws Exception {
        fillStudents();
        StudentList window = open(StudentList::main, StudentList.class);
        JTable sheet = field(window, "spreadsheet");
        choose(field(window, "payment"), "Unconfirmed");
        assertEquals(List.of("C1"), column(sheet, 1));
        assertEquals("1", count(window));

        choose(field(window, "status"), "Completed");
        // Completed gives C3 then C1, the order of T3 and T4 rather than of Cust_ID. The
        // Unconfirmed choice no longer applies, since both rows are Confirmed.
        assertEquals(List.of("C3", "C1"), column(sheet, 1));
        assertEquals("2", count(window));
        choose(field(window, "course"), "Networking");
        assertEquals(List.of("C2", "C1"), column(sheet, 1));
        // With Networking chosen, Completed leaves C1 (T4) and drops C2, whose T2 is
        // CompletedExam.
        choose(field(window, "status"), "Completed");
        assertEquals(List.of("C1"), column(sheet, 1));
        assertEquals("1", count(window));

        // The row changed after the window opened shows up on the next choice, so each choice
        // queries the database again.
        sql("update Student_Training set Status='Paused' where Trans_ID='T2'");
        choose(field(window, "status"), "Paused");
        assertEquals(List.of("C2"), column(sheet, 1));
    }

    @Test
    void dateSearchAloneAndWithCourse() throws Exception {
        fillStudents();
        StudentList window = open(StudentList::main, StudentList.class);
        JTable sheet = field(window, "spreadsheet");
        searchDates(window, at(2026, 2, 10, 18), at(2026, 3, 10, 9));
        // T2 and T3 were entered on 10 Feb and 10 Mar and count although the times given are 18:00
        // and 09:00, so entry dates match by day.
        assertEquals(List.of("C2", "C3"), column(sheet, 1));
        assertEquals("2", count(window));
        choose(field(window, "course"), "Java");
        searchDates(window, at(2026, 2, 10, 18), at(2026, 3, 10, 9));
        assertEquals(List.of("C3"), column(sheet, 1));
        assertEquals("1", count(window));
    }
}
