/*
 * Checks that Printsupport2 builds a receipt slip from a table's rows and a footer, sizes its page
 * to the row count, and draws the shop details, each course with its cost, and the footer sums.
 * Rows passed through one instance also shape the static getPageFormat and a newly made
 * MyPrintable, so they live in state shared across instances. Each getData call replaces them.
 */
package Print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Printsupport2 as a library call: a slip from any table with the course in column 1 and the cost in column 2. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a drawing error would open a dialog nobody closes
class Printsupport2Test {

    /**
     * The slip reads the shop name, address, phone and staff name from this file in the working
     * directory.
     */
    @BeforeEach
    void settings() throws Exception {
        Files.writeString(Paths.get("settings.properties"),
                "company.name=Test Centre\ncompany.address=1 Test Road\ncompany.tel=555-0199\nstaff.name=Tester\n");
    }

    /**
     * Column 1 holds the course and column 2 the cost, which are the columns the slip draws.
     */
    private static JTable table(Object[]... rows) {
        return new JTable(new DefaultTableModel(rows, new Object[] {"ID", "Course", "Cost"}));
    }

    @Test
    void slipListsTheTableAndIsSizedForItsRowsOnly() throws Exception {
        Printsupport2 slip = new Printsupport2();
        // Costs may be text or numbers: "50000" and 40000.0 both print with one decimal place, as
        // N50000.0 and N40000.0.
        slip.getData(table(new Object[] {"T1", "Java", "50000"}, new Object[] {"T1", "Networking", 40000.0}));
        // The amounts are drawn as given, each prefixed with N: total 90,000.00, paid 60,000.00,
        // balance 30,000.00, discount 5,000.00.
        slip.setFooter("90,000.00", "60,000.00", "30,000.00", "T1", "Cash", "C1", "Doe John K", "5,000.00");
        PageFormat page = Printsupport2.getPageFormat(PrinterJob.getPrinterJob());
        // 5 + 2×2 + 6 = 15 cm, about 425.2 points.
        assertEquals(Slip.cm(5 + 2 * 2 + 6), page.getHeight(), 0.01); // under 3 rows: 2 cm a row
        assertEquals(Slip.cm(7), page.getWidth(), 0.01);

        String text = Slip.draw(new Printsupport2.MyPrintable(), page);
        for (String line : new String[] {"Test Centre", "1 Test Road", "Tel: 555-0199", "Sales Officer : Tester",
                "Tran ID: T1", "Stud. ID: C1", "Stud. Name: Doe John K", "Java N50000.0", "Networking N40000.0",
                "Total Cost: N90,000.00", "Discount: N5,000.00", "Amount Paid: N60,000.00", "Payment Type: Cash",
                "Balance: N30,000.00"}) {
            // Runs of spaces are collapsed before matching, so the check does not depend on how
            // the extracted text is spaced.
            assertTrue(text.replaceAll(" +", " ").contains(line), line + " not in\n" + text);
        }

        JTable three = table(new Object[] {"T2", "Excel", "1"}, new Object[] {"T2", "Word", "2"}, new Object[] {"T2", "Access", "3"});
        slip.getData(three);
        slip.getData(three);
        page = Printsupport2.getPageFormat(PrinterJob.getPrinterJob());
        // 5 + 3 + 6 = 14 cm: the same three-row table given twice still counts as three rows.
        assertEquals(Slip.cm(5 + 3 + 6), page.getHeight(), 0.01); // from 3 rows: 1 cm a row, counted once
        text = Slip.draw(new Printsupport2.MyPrintable(), page);
        assertTrue(text.contains("Access"));
        // Networking is gone because the second table replaced the first one's rows rather than
        // adding to them.
        assertFalse(text.contains("Networking"), text);
    }
}
