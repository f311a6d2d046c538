package Classes;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import core.CompSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JTable;

/**
 * Writes an A4 invoice as a PDF under C:/DatabaseReports/ and opens it. The page event events
 * draws the column headings at the top of every page and the page number at the bottom.
 */
public class InvoicePDF11 {

    private static Font headerFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
            Font.BOLD, BaseColor.BLACK);

    private static Font normalFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.BLACK);

    /**
     * The file is named after the title and the transaction ID, for example
     * C:/DatabaseReports/Invoice_T100.pdf. Only orderNo, terms and tax are not printed.
     */
    public void generateInvoice(String customerName, String invoiceNo, String invoiceDate, String orderNo,
            String terms, String paymentType, String date, String subTotal, String total, String tax,
            String transId, JTable table, String title, String amountPaid, String balance, String phone,
            String address, String billTo, String discount, String amountDue) {

        String fileName = title + "_" + transId + ".pdf";
        try {
            new File("C:/DatabaseReports").mkdirs();
            // The top margin leaves room above the body and the bottom margin holds the rule and
            // page number that events draws 10 and 20 points under it.
            Document document = new Document(PageSize.A4, 36, 36, 54, 54);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream("C:/DatabaseReports/" + fileName));
            writer.setPageEvent(new events());
            document.open();

            CompSession comp = new CompSession();
            document.add(new Paragraph(title, headerFont));
            document.add(new Paragraph(comp.getCompName(), headerFont));
            document.add(new Paragraph(comp.getAddress(), normalFont));
            document.add(new Paragraph("Tel: " + comp.getTel(), normalFont));
            document.add(new Paragraph(" "));
            document.add(new Paragraph("Bill To: " + billTo, normalFont));
            document.add(new Paragraph("Address: " + address, normalFont));
            document.add(new Paragraph("Phone No.: " + phone, normalFont));
            document.add(new Paragraph("Invoice No.: " + invoiceNo, normalFont));
            document.add(new Paragraph("Date: " + date, normalFont));
            document.add(new Paragraph("Payment Type: " + paymentType, normalFont));
            document.add(new Paragraph(" "));

            // One row per table row, in the same widths as the heading row of events.
            PdfPTable lines = new PdfPTable(5);
            lines.setWidthPercentage(100);
            int Width[] = {5, 10, 20, 10, 10};
            lines.setWidths(Width);
            for (int i = 0; i < table.getRowCount(); i++) {
                lines.addCell("1");
                lines.addCell(String.valueOf(table.getValueAt(i, 0)));
                lines.addCell(String.valueOf(table.getValueAt(i, 1)));
                lines.addCell(String.valueOf(table.getValueAt(i, 2)));
                // the amount of one course at its unit price
                lines.addCell(String.valueOf(table.getValueAt(i, 2)));
            }
            document.add(lines);

            document.add(new Paragraph(" "));
            document.add(new Paragraph("Amount Due: " + amountDue, normalFont));
            document.add(new Paragraph("Discount: " + discount, normalFont));
            document.add(new Paragraph("Amount Paid: " + amountPaid, normalFont));
            document.add(new Paragraph("Balance: " + balance, normalFont));
            document.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            Runtime.getRuntime().exec("cmd /c start C:\\\"DatabaseReports\"\\" + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
