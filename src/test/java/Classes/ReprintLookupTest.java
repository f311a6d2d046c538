/*
 * Checks the reprint window's look-up of a transaction by ID. After the seeded invoice T9 is
 * entered, the form labels must carry its figures and the grid must list its two courses. Changing
 * the printer choice must swap the grid's columns and enable or disable the copies field. Private
 * components are fetched by name, and every read of Swing state goes through edt so it runs on the
 * event thread. An unknown ID is entered last, so any T9 data the form kept would show up there.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

class ReprintLookupTest extends WindowTest {

    /** Adams's invoice T9: two courses, 90 000 due, 60 000 paid, 10 000 discount. */
    private void fillInvoice() throws Exception {
        // fillStudents has to run first, because the window shows C2's name, address and phone,
        // which are not in these inserts.
        fillStudents();
        // The two Student_Training rows sum to 50000 + 40000 = 90000, matching the invoice's due
        // amount, and the 10000 discount sits on the Java row alone.
        sql("insert into TransTable values ('C2','BC9','SN9','T9','Invoice','2026-02-10','Training','Java','Course','2','Java and Networking',"
                + "0,90000,90000,'Part Payment','Cash',90000,60000,30000,0,'No','0','10000','No','Abuja','Tester','Invoice')",
                "insert into Student_Training (Cust_ID,Trans_ID,Course,Batch,Schedule,Amount_Due,Discount,StartDate,EndDate,Entry_Date,Status,Username) values"
                + " ('C2','T9','Java','B3','Weekend',50000,10000,'2026-02-14','2026-04-14','2026-02-10','Active','Tester'),"
                + " ('C2','T9','Excel','B4','Evening',40000,0,'2026-03-02','2026-04-30','2026-02-10','Active','Tester')");
    }

    /**
     * Collects the column headings from left to right; it reads Swing state, so callers run it
     * through edt.
     */
    private static List<String> headings(JTable table) {
        List<String> names = new ArrayList<>();
        for (int c = 0; c < table.getColumnCount(); c++) {
            names.add(table.getColumnName(c));
        }
        return names;
    }

    @Test
    void looksUpTransactionAndReloadsTableForEachPrinter() throws Exception {
        fillInvoice();
        reprintReceipt window = open(reprintReceipt::main, reprintReceipt.class);
        JTable table = field(window, "jTable4");
        JTextField copies = field(window, "copies");
        JComboBox<?> printer = field(window, "printer");
        // A4 is the printer selected at start, so the first grid must be in the A4 layout.
        assertEquals("A4 Size Printer", edt(() -> String.valueOf(printer.getSelectedItem())));

        enter(window.TransCustID, "T9");
        List<String> shown = new ArrayList<>();
        // The names mix JLabels and text components, hence the instanceof check below; the
        // expected list follows this order.
        for (String name : List.of("UpdateName", "UpdateAmountDue", "UpdateAmountPaid", "UpdateBalance", "jLabel2", "discount", "address", "phone")) {
            Object label = field(window, name);
            shown.add(edt(() -> label instanceof JLabel ? ((JLabel) label).getText() : ((JTextComponent) label).getText()));
        }
        assertEquals(List.of("Adams Mary A", "90000.0", "60000.0", "30000.0", "Part Payment", "10000", "2 Abuja Road", "0802"), shown);
        JLabel date = field(window, "UpdateTransDate");
        // Only the prefix is compared because the label may carry a time after the date.
        assertTrue(edt(date::getText).startsWith("2026-02-10"), edt(date::getText));

        // The A4 layout repeats Course as its first two headings and shows dates as day, short
        // month, year.
        assertEquals(List.of("Course", "Course", "Amount_Due", "Schedule", "Discount", "RegNo", "Start Date", "End Date", "Batch"),
                edt(() -> headings(table)));
        assertEquals(List.of(List.of("Java", "Java", 50000.0, "Weekend", 10000.0, "C2", "14 Feb 2026", "14 Apr 2026", "B3"),
                List.of("Excel", "Excel", 40000.0, "Evening", 0.0, "C2", "02 Mar 2026", "30 Apr 2026", "B4")), grid(table));
        // Copies stays disabled under A4 and is enabled only while the thermal printer is chosen.
        assertFalse(edt(copies::isEnabled));

        // Changing the printer reloads the grid for the looked-up transaction in the thermal
        // layout, which adds the transaction ID, its date and the user who registered it.
        choose(printer, "Thermal Printer");
        assertEquals(List.of("Course", "Batch", "Trans_ID", "Trans Date", "Amount", "Schedule", "Reg by:"), edt(() -> headings(table)));
        assertEquals(List.of(List.of("Java", "B3", "T9", "10 Feb 2026", 50000.0, "Weekend", "Tester"),
                List.of("Excel", "B4", "T9", "10 Feb 2026", 40000.0, "Evening", "Tester")), grid(table));
        assertTrue(edt(copies::isEnabled));

        choose(printer, "A4 Size Printer");
        // Switching back restores the A4 layout; RegNo at index 5 is enough to tell the two
        // layouts apart.
        assertEquals("RegNo", edt(() -> table.getColumnName(5)));
        assertFalse(edt(copies::isEnabled));

        enter(window.TransCustID, "T8"); // no such transaction: nothing of T9 stays
        assertEquals(List.of(), grid(table));
        JLabel name = field(window, "UpdateName");
        assertEquals("N/A", edt(name::getText));
        // An unknown ID must clear the form without raising any dialog.
        assertEquals(List.of(), messages);
    }
}
