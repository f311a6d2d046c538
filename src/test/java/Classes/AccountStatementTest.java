/*
 * Checks the account-statement button of the CertAproval window. With nothing selected it must
 * only show a notice and open no ledger. With two rows selected it must open one CreditLeger per
 * selected student, in row order. Each ledger shows that customer's entries in date order and a
 * balance equal to total debit minus total credit.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import cashier.property.CreditLeger;

class AccountStatementTest extends WindowTest {

    @Test
    void viewAccountStatementOpensALedgerPerSelectedStudentWithDebitMinusCredit() throws Exception {
        // On top of the standard students, C2's ledger entries are inserted out of date order (11,
        // 10, 12, 13 Feb), so the grid check proves the ledger sorts them. C3's invoice belongs to
        // a customer whose rows are never selected.
        fillStudents();
        // C1's Java course at exam stage too, so the list has C1 (no ledger rows) and C2
        sql("update Student_Training set Status='CompletedExam' where Trans_ID='T1'",
                "insert into student_scores values ('T1','Java',55)",
                "insert into CustomerLedger (Cust_ID,DocType,Trans_ID,PaymentType,Debit,Credit,Post_Date,Post_Time,Username,Remark,Balance) values"
                + " ('C2','Receipt','R1','Cash',0,15000,'2026-02-11','2026-02-11 10:00:00','Tester','part',25000),"
                + " ('C2','Invoice','T2','',40000,0,'2026-02-10','2026-02-10 09:00:00','Tester','fee',40000),"
                + " ('C2','Invoice','T9','',2000,0,'2026-02-12','2026-02-12 09:00:00','Tester','books',27000),"
                + " ('C2','Receipt','R2','POS',0,5000,'2026-02-13','2026-02-13 09:00:00','Tester','part',22000),"
                + " ('C3','Invoice','T3','',50000,0,'2026-03-10','2026-03-10 09:00:00','Tester','fee',50000)");
        CertAproval window = open(CertAproval::main, CertAproval.class);
        JTable sheet = field(window, "spreadsheet");
        JButton viewAccount = field(window, "jButton1");

        // A click with no selection gives exactly one notice and no ledger window.
        edt(() -> viewAccount.doClick());
        assertEquals(List.of("No Student selected."), messages);
        assertTrue(windows(CreditLeger.class).isEmpty());

        // Selects rows 0 and 1, which the assertions below expect to be C1 and then C2.
        select(sheet, 0, 1);
        edt(() -> viewAccount.doClick());
        List<CreditLeger> ledgers = windows(CreditLeger.class);
        assertEquals(2, ledgers.size());
        CreditLeger doe = ledgers.get(0), adams = ledgers.get(1);
        // C1 has no ledger entries, so its grid is empty and its balance reads 0.00.
        assertEquals(List.of("C1", "DOE JOHN K", "0.00"), List.of(doe.NewCustID.getText(), doe.jTextField1.getText(), balance(doe)));
        assertTrue(grid(field(doe, "jTable1")).isEmpty());

        // Worked balance: debits of 40000 + 2000, minus credits of 15000 + 5000, gives 22000,
        // shown with grouping and two decimals. The rows come back in Post_Date order, with dates
        // shown as day, short month and year.
        assertEquals(List.of("C2", "ADAMS MARY A", "22,000.00"), List.of(adams.NewCustID.getText(), adams.jTextField1.getText(), balance(adams)));
        assertEquals(List.of(
                List.of("Invoice", "T2", "", 40000.0, 0.0, "10 Feb 2026", "Tester", "fee", 40000.0),
                List.of("Receipt", "R1", "Cash", 0.0, 15000.0, "11 Feb 2026", "Tester", "part", 25000.0),
                List.of("Invoice", "T9", "", 2000.0, 0.0, "12 Feb 2026", "Tester", "books", 27000.0),
                List.of("Receipt", "R2", "POS", 0.0, 5000.0, "13 Feb 2026", "Tester", "part", 22000.0)),
                grid(field(adams, "jTable1")));
    }

    /**
     * Reads the label on the event thread, as with the other Swing reads in these tests.
     */
    private String balance(CreditLeger ledger) throws Exception {
        JLabel balance = field(ledger, "balance");
        return edt(balance::getText);
    }
}
