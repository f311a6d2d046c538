package Print;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.itextpdf.awt.PdfGraphics2D;
import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;

/** Draws a receipt slip as its print job would, for tests: there is no printer here. */
public final class Slip {

    private Slip() {
    }

    /** A slip's page height, in points, for this many cm (2.54 cm to the inch, 72 points). */
    public static double cm(double cm) {
        return cm / 2.54 * 72;
    }

    /**
     * Draws the slip onto an image (page 0 must exist, page 1 must not) and returns the text it
     * draws, read back from the same drawing made on a PDF page.
     */
    public static String draw(Printable slip, PageFormat page) throws Exception {
        BufferedImage image = new BufferedImage((int) page.getWidth(), (int) page.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        assertEquals(Printable.PAGE_EXISTS, slip.print(g, page, 0));
        assertEquals(Printable.NO_SUCH_PAGE, slip.print(g, page, 1));
        g.dispose();

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document document = new Document(new Rectangle((float) page.getWidth(), (float) page.getHeight()));
        PdfWriter writer = PdfWriter.getInstance(document, pdf);
        document.open();
        Graphics2D text = new PdfGraphics2D(writer.getDirectContent(), (float) page.getWidth(), (float) page.getHeight()) {
            @Override // the slips draw a null logo, which an image ignores
            public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver observer) {
                return img == null || super.drawImage(img, x, y, w, h, observer);
            }
        };
        slip.print(text, page, 0);
        text.dispose();
        document.close();
        return PdfTextExtractor.getTextFromPage(new PdfReader(pdf.toByteArray()), 1);
    }
}
