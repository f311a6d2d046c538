/*
 * Draws a repeating header and footer on every page of an iText PDF. When a page starts,
 * onStartPage builds a row of five grey, centred column titles and adds it to the document inside
 * a one-cell outline table. When a page ends, onEndPage writes a line of equals signs and the page
 * number straight onto the page, centred below the bottom margin. The fonts are static, so every
 * instance shares them. Both handlers print any exception instead of passing it on to the writer.
 */
package Classes;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

class events extends PdfPageEventHelper {

    /**
     * Shared Times Roman fonts; of these, the handlers here read only basicFont, for the header
     * titles, and footerFont, for the footer rule.
     */
    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 6,
            Font.BOLD, BaseColor.DARK_GRAY);
    
    private static Font headerFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
            Font.BOLD, BaseColor.BLACK);
    
    private static Font basicFont = new Font(Font.FontFamily.TIMES_ROMAN, 14,
            Font.BOLD, BaseColor.BLACK);
    
    private static Font normalFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.BLACK);
    
     private static Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN, 10,
            Font.NORMAL, BaseColor.BLACK);

    /**
     * At 18-point bold, each equals sign of the footer rule is wide, so the rule's length depends
     * on the loop below as well as this size.
     */
    private static Font footerFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, BaseColor.BLACK);

  public void onStartPage(PdfWriter writer, Document document) {
        try {
            // Five columns to match the five title cells; addCell fills cells from left to right,
            // so the order of the addCell calls sets the column order.
            PdfPTable quotationTable = new PdfPTable(5);
            quotationTable.setWidthPercentage(100);
            // These are relative weights, not points. They total 55, so the columns get about 9%,
            // 18%, 36%, 18% and 18% of the full page width.
            int Width[] = {5,10,20,10,10};
            quotationTable.setWidths(Width);
            
            PdfPCell quantity = new PdfPCell(new Paragraph("Qty", basicFont));
            quantity.setHorizontalAlignment(Element.ALIGN_CENTER);
            quantity.setBackgroundColor(BaseColor.GRAY);
            
            PdfPCell item = new PdfPCell(new Paragraph("Item Code", basicFont));
            item.setHorizontalAlignment(Element.ALIGN_CENTER);
            item.setBackgroundColor(BaseColor.GRAY);
            
            PdfPCell description = new PdfPCell(new Paragraph("Description", basicFont));
            description.setHorizontalAlignment(Element.ALIGN_CENTER);
            description.setBackgroundColor(BaseColor.GRAY);
            
            PdfPCell unitPrice = new PdfPCell(new Paragraph("Unit Price", basicFont));
            unitPrice.setHorizontalAlignment(Element.ALIGN_CENTER);
            unitPrice.setBackgroundColor(BaseColor.GRAY);
            
            PdfPCell extension = new PdfPCell(new Paragraph("Amount", basicFont));
            extension.setHorizontalAlignment(Element.ALIGN_CENTER);
            extension.setBackgroundColor(BaseColor.GRAY);
            
            quotationTable.addCell(quantity);
            quotationTable.addCell(item);
            quotationTable.addCell(description);
            quotationTable.addCell(unitPrice);
            quotationTable.addCell(extension);
            
            // The single-column outer table holds the whole header table as one full-width cell,
            // so the header row is framed as one unit.
            PdfPTable outline = new PdfPTable(1);
            outline.setWidthPercentage(100);
            outline.addCell(quotationTable);
            document.add(outline);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        try {

            // Direct content draws at absolute page coordinates outside the document's flow, so
            // the footer takes no space from the body text.
            PdfContentByte cb = writer.getDirectContent();
            //-- BOTTOM CENTER
            Paragraph p = new Paragraph("", footerFont);
            String line = "";
            // Adds one equals sign per point of page width, so a 595-point wide page gives 595
            // signs. Because the text is centred on the page middle, it spreads equally to both
            // sides.
            for (int i = 0; i < document.getPageSize().getWidth(); i++) {
                line = line + "=";
            }
            p.add(line);
            // The rule sits 10 points below the bottom margin and the page number 10 points lower
            // still; the number uses the phrase's default font, not footerFont.
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER,
                    p, ((document.getPageSize().getWidth()) / 2), document.bottom() - 10, 0);
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER,
                    new Phrase("  Page" + String.format(" %d", writer.getPageNumber())),
                    ((document.getPageSize().getWidth()) / 2), document.bottom() - 20, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
