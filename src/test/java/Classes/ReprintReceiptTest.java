/*
 * Drives the reprint window's actions end to end: thermal and A4 printing, installments, and
 * reversal of invoices and payments. Before each test, fill seeds two invoices, sold items, ledger
 * rows and cash and sales account entries, then opens a fresh window, so each test starts from the
 * same R1 and R2 data. Each test enters a transaction ID before acting, because the actions work
 * on the transaction currently entered. The tests then check the print classes' static fields, the
 * text of the generated PDF, table rows and the recorded dialog messages. Dialog answers are
 * queued in answers before the click that asks for them.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Print.PrintReceipt;
import Print.Reprint;
import Print.Slip;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReprintReceiptTest extends WindowTest {

    private reprintReceipt window;

    /**
     * R1: Doe (C1) in Java 50000 and Networking 40000, due 90000, discount 5000, paid 60000 cash,
     * with items B1 x2 and B2 x3 sold; R2: Bello (C3) in Java, 50000 paid in full by transfer.
     * C1's ledger: a T1 receipt of 20000, R1's invoice and receipt; C2 owes 1000.
     */
    @BeforeEach
    void fill() throws Exception {
        fillStudents();
        // R1's two course rows sum to 90000, equal to its Amount_Due, and R2's single row equals
        // its 50000.
        sql("insert into Student_Training (Cust_ID,Trans_ID,Course,Batch,Schedule,Amount_Due,Discount,StartDate,EndDate,Entry_Date,Username) values"
                + " ('C1','R1','Java','B1','Weekend',50000,5000,'2026-03-12','2026-05-12','2026-03-10','Ada'),"
                + " ('C1','R1','Networking','B2','Weekday',40000,0,'2026-03-12','2026-05-12','2026-03-10','Ada'),"
                + " ('C3','R2','Java','B2','Weekend',50000,0,'2026-03-12','2026-05-12','2026-03-11','Ada')",
                "insert into TransTable (Cust_ID,Trans_ID,Trans_Type,Trans_Date,Payment_Type,Amount_Due,Amount_Paid,Balance,Installment,Discount,Branch,Username) values"
                + " ('C1','R1','Invoice','2026-03-10','Cash',90000,60000,30000,0,'5000','Lagos','Ada'),"
                + " ('C3','R2','Invoice','2026-03-11','Transfer',50000,50000,0,0,'0','Lagos','Ada')",
                "insert into Sales values ('R1','B1',2),('R1','B2',3)",
                "insert into Items values ('B1',10),('B2',5),('B3',7)",
                "insert into CustomerLedger (Cust_ID,DocType,Trans_ID,PaymentType,Debit,Credit,Post_Date,Balance) values"
                + " ('C1','Official Receipt','T1','Cash',0,20000,'2026-01-10',0), ('C1','Invoice','R1','Cash',90000,0,'2026-03-10',0),"
                + " ('C1','Official Receipt','R1','Cash',0,60000,'2026-03-10',0), ('C2','Invoice','T2','Cash',1000,0,'2026-02-10',0)",
                "insert into CashAnalysis values ('R1'),('R2')",
                "insert into SalesAccount values ('R1'),('R2')");
        window = open(reprintReceipt::main, reprintReceipt.class);
    }

    private void lookUp(String id) throws Exception {
        // Entering the ID in the look-up field loads that transaction into the form.
        enter(field(window, "TransCustID"), id);
    }

    /** Print Receipt, answered Yes. */
    private void print() throws Exception {
        // The Yes is queued before the click, so the confirmation the button raises is answered at
        // once.
        answers.add(JOptionPane.YES_OPTION);
        JButton button = field(window, "jButton15");
        edt(() -> button.doClick());
    }

    private static PageFormat thermalPage() {
        // Builds the thermal page format through Reprint, so its height reflects the transaction
        // last looked up.
        return Reprint.getPageFormat(PrinterJob.getPrinterJob());
    }

    private static void assertLines(String text, String... lines) {
        // Runs of spaces are collapsed so padded output still matches single-spaced expected
        // lines; each line only has to appear somewhere in the text.
        String flat = text.replaceAll(" +", " ");
        for (String line : lines) {
            assertTrue(flat.contains(line), line + " not in\n" + text);
        }
    }

    private List<List<Object>> ledger() throws Exception {
        // Ordering by Trans_ID, then DocType, keeps the expected lists stable: R1's Invoice,
        // Official Receipt and Reversed rows come before T1's.
        return rows("select DocType, Trans_ID, Debit, Credit, Balance from CustomerLedger where Cust_ID='C1' order by Trans_ID, DocType");
    }

    @Test
    void thermalSlipShowsTheTransactionAndIsSizedForTheCurrentLookUp() throws Exception {
        lookUp("R1");
        choose(field(window, "printer"), "Thermal Printer"); // the grid reloads with the thermal columns
        print();
        // Reprint keeps the last slip's figures in static fields, formatted with thousands
        // separators and two decimals.
        assertEquals(List.of("90,000.00", "5,000.00", "60,000.00", "30,000.00", "R1", "Cash", "C1", "Doe John K"),
                List.of(Reprint.Total, Reprint.Disc, Reprint.Paid, Reprint.Balance, Reprint.TranID, Reprint.payType, Reprint.custID, Reprint.custName));
        assertTrue(Reprint.trandate.startsWith("2026-03-10"), Reprint.trandate);
        // The page height grows by 2 per course row: two courses give cm(5 + 4 + 6), that is 15
        // cm.
        assertEquals(Slip.cm(5 + 2 * 2 + 6), thermalPage().getHeight(), 0.01);
        assertLines(Slip.draw(new Reprint.MyPrintable(), thermalPage()), "Test Centre", "1 Test Road", "Tel: 555-0199",
                "Sales Officer : Tester", "Tran ID: R1", "2026-03-10", "Stud. ID: C1", "Stud. Name: Doe John K",
                "Java N50000.0", "Networking N40000.0", "Total Cost: N90,000.00", "Discount: N5,000.00",
                "Amount Paid: N60,000.00", "Payment Type: Cash", "Balance: N30,000.00");

        lookUp("R2"); // a second slip in the same run is sized for its own single course
        print();
        // With one course the height drops to cm(5 + 2 + 6), 13 cm, so the size follows the
        // current look-up and not the previous one.
        assertEquals(Slip.cm(5 + 1 * 2 + 6), thermalPage().getHeight(), 0.01);
        // Slip.draw renders the printable on the page and returns its text, which is then checked
        // line by line.
        String second = Slip.draw(new Reprint.MyPrintable(), thermalPage());
        assertLines(second, "Tran ID: R2", "Stud. Name: Bello Sam T", "Java N50000.0", "Balance: N0.00");
        // Networking must be gone, which shows the slip holds no rows left from R1.
        assertFalse(second.contains("Networking"), second);
        // Each print asks once for confirmation, so two prints record two identical questions.
        assertEquals(List.of("Are you sure you want to Receipt?", "Are you sure you want to Receipt?"), messages);
    }

    @Test
    void copiesMustBeGivenAndAtMostFour() throws Exception {
        choose(field(window, "printer"), "Thermal Printer");
        lookUp("R1");
        JTextField copies = field(window, "copies");
        // An empty copies field is refused, then 5 is refused as too many; the message order shows
        // both checks run after the confirmation.
        edt(() -> copies.setText(""));
        print();
        edt(() -> copies.setText("5"));
        print();
        assertEquals(List.of("Are you sure you want to Receipt?", "Please enter number of copies",
                "Are you sure you want to Receipt?", "Too many copies."), messages);
    }

    @Test
    void a4InvoiceIsWrittenAsPdfWithTheFiguresAndCourses() throws Exception {
        // The A4 path writes an invoice PDF, named after the transaction, to a fixed folder;
        // deleting it first ensures the file read below comes from this run.
        Path pdf = Paths.get("C:/DatabaseReports/Invoice_R1.pdf");
        Files.deleteIfExists(pdf);
        lookUp("R1");
        print();
        PdfReader reader = new PdfReader(pdf.toString());
        StringBuilder text = new StringBuilder();
        // PDF pages are numbered from 1, so the loop runs up to and including the page count.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        // The figures come in two formats: due and discount are grouped with two decimals, while
        // paid and balance are plain doubles. Each course line has a quantity of 1.
        assertLines(text.toString(), "Qty Item Code Description Unit Price Amount", "Invoice", "Test Centre",
                "Bill To: Doe John K", "Address: 1 Lagos Road", "Phone No.: 0801", "Invoice No.: R1", "Payment Type: Cash",
                "1 Java Java 50000.0 50000.0", "1 Networking Networking 40000.0 40000.0", "Amount Due: 90,000.00", "Discount: 5,000.00",
                "Amount Paid: 60000.0", "Balance: 30000.0");
    }

    @Test
    void installmentAddsARowMarksTheOriginalAndPrintsItsReceipt() throws Exception {
        lookUp("R1");
        JTextField paid = field(window, "UpdateAmountPaid");
        // Paying 70000 against the 90000 due leaves a balance of 20000, which is recorded as a new
        // row.
        edt(() -> paid.setText("70000"));
        edt(window::updateTransaction);
        String id = edt(() -> window.TransCustID.getText());
        // The new row gets a generated ID starting with LTS, and the window puts that ID back into
        // the look-up field.
        assertTrue(id.startsWith("LTS"), id);
        assertEquals(List.of(List.of("C1", "Invoice", "Cash", 90000.0, 70000.0, 20000.0, 0.0, "5000", "Lagos", "Tester", "Last installment")),
                rows("select Cust_ID,Trans_Type,Payment_Type,Amount_Due,Amount_Paid,Balance,Installment,Discount,Branch,Username,TransTrack"
                        + " from TransTable where Trans_ID=?", id));
        // The cast to date drops the time, so only today's date is compared.
        assertEquals(LocalDate.now().toString(), value("select cast(Trans_Date as date) from TransTable where Trans_ID=?", id).toString());
        // The original invoice is marked Installment, while the new row is marked Last
        // installment.
        assertEquals("Installment", value("select TransTrack from TransTable where Trans_ID='R1'"));
        // The installment receipt shows a discount of 0.00 even though the new row stores 5000.
        assertEquals(List.of("90,000.00", "70,000.00", "20,000.00", id, "Cash", "C1", "Doe John K", "0.00"),
                List.of(PrintReceipt.Total, PrintReceipt.Paid, PrintReceipt.Balance, PrintReceipt.TranID, PrintReceipt.payType,
                        PrintReceipt.custID, PrintReceipt.custName, PrintReceipt.Disc));
        assertEquals(List.of("Please check printer for reciept"), messages);

        // When called again at once, the new ID must differ and exactly one row must carry it.
        edt(window::updateTransaction); // a second installment straight after gets an ID of its own
        String second = edt(() -> window.TransCustID.getText());
        assertNotEquals(id, second);
        assertEquals(1L, value("select count(*) from TransTable where Trans_ID=?", second));

        lookUp("R2"); // paid in full: nothing to add
        edt(window::updateTransaction);
        // Index 2 is used because the first and second installments each recorded one message
        // before this one.
        assertEquals("Sorry this transaction appears to be complete.", messages.get(2));
        // R1, R2 and the two installment rows make 4; the fully paid R2 added none.
        assertEquals(4L, value("select count(*) from TransTable"));
    }

    @Test
    void reversingAnInvoiceRestocksItsItemsOnceAndCreditsTheLedger() throws Exception {
        lookUp("R1");
        // R9 replaces the loaded R1, so the delete that follows finds nothing and C1 keeps its
        // three ledger rows.
        lookUp("R9"); // no such transaction: nothing is posted
        edt(window::DeleteTransFunction);
        assertEquals(3L, value("select count(*) from CustomerLedger where Cust_ID='C1'"));
        lookUp("R1");
        // Looking R1 up twice must not double the restock: B1 goes 10 + 2 = 12, B2 goes 5 + 3 = 8,
        // and B3, which was not sold on R1, stays at 7.
        lookUp("R1"); // each look-up reads the items afresh: they are restocked once
        edt(window::DeleteTransFunction);
        assertEquals(List.of(List.of("B1", 12), List.of("B2", 8), List.of("B3", 7)), rows("select Bar_Code, Quantity from Items order by Bar_Code"));
        assertEquals(0L, value("select count(*) from TransTable where Trans_ID='R1'"));
        // Both Sales rows belonged to R1, so none remain.
        assertEquals(0L, value("select count(*) from Sales"));
        // C1: debits 90000, credits 20000 + 60000 + 90000; the balance goes on R1's zero-debit rows
        assertEquals(List.of(List.of("Invoice", "R1", 90000.0, 0.0, 0.0), List.of("Official Receipt", "R1", 0.0, 60000.0, -80000.0),
                List.of("Reversed Invoice", "R1", 0.0, 90000.0, -80000.0), List.of("Official Receipt", "T1", 0.0, 20000.0, 0.0)),
                ledger());
        assertEquals(List.of("Transaction not found.", "Transaction has been deleted successfully."), messages);
    }

    @Test
    void reversingAPaymentDebitsTheLedgerAndRemovesThePaymentRecords() throws Exception {
        // R2 has only an Invoice row in TransTable, so there is no payment to reverse.
        lookUp("R2"); // no payment row: nothing is posted or deleted
        edt(window::DeletePaymentFunction);
        assertEquals(0L, value("select count(*) from CustomerLedger where Cust_ID='C3'"));
        // A Payment row for R1 is added so that the second reversal has something to remove.
        sql("insert into TransTable (Cust_ID,Trans_ID,Trans_Type,Trans_Date,Payment_Type,Amount_Due,Amount_Paid,Balance,Installment,Discount,Branch)"
                + " values ('C1','R1','Payment','2026-03-10','Cash',90000,60000,30000,0,'5000','Lagos')");
        lookUp("R1");
        edt(window::DeletePaymentFunction);
        // C1: debits 90000 + 60000, credits 20000 + 60000; the balance goes on R1's zero-credit rows
        assertEquals(List.of(List.of("Invoice", "R1", 90000.0, 0.0, 70000.0), List.of("Official Receipt", "R1", 0.0, 60000.0, 0.0),
                List.of("Reversed Payment", "R1", 60000.0, 0.0, 70000.0), List.of("Official Receipt", "T1", 0.0, 20000.0, 0.0)),
                ledger());
        // Only the Payment row is removed; both invoices stay in TransTable.
        assertEquals(List.of(List.of("R1", "Invoice"), List.of("R2", "Invoice")), rows("select Trans_ID, Trans_Type from TransTable order by Trans_ID"));
        // R1's CashAnalysis and SalesAccount rows are removed, while R2's remain.
        assertEquals(List.of(List.of("R2")), rows("select Trans_ID from CashAnalysis"));
        assertEquals(List.of(List.of("R2")), rows("select Trans_ID from SalesAccount"));
        assertEquals(List.of("Payment not found.", "Payment has been deleted successfully."), messages);
    }
}
