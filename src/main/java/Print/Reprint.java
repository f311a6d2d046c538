/*
 * Prints a one-page receipt slip from the rows of a sales table and a set of footer values.
 * getData copies each row's name and price into static lists and counts them, and setFooter stores
 * totals, transaction and customer fields in static fields. getPageFormat sizes a narrow page from
 * the item count, and MyPrintable.print reads the same static state to draw the slip. Call getData
 * and setFooter before getPageFormat and printing. Because the state is static, every instance
 * shares one pending receipt.
 */
package Print;

import core.CompSession;
import core.LoginSession;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class Reprint{
    /**
     * Footer values for the next receipt. Until setFooter runs, these defaults are the ones drawn.
     */
    public static String Total = "0", Disc = "0", Paid = "0",Balance = "0",  TranID = "0", payType = "0";
    public static String custID = "000", custName = "N/A";
    /**
     * Set by getData. getPageFormat reads it to choose the page height, so a stale count gives a
     * page sized for the previous receipt.
     */
    public static int total_item_count = 0;
    /**
     * Used only by now(). HH gives a 0-23 hour, and the AM/PM marker from "a" is printed after it
     * as well.
     */
    public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss a";
    /**
     * Drawn exactly as passed to setFooter. print does not call now().
     */
    public static String trandate = "";
    
    DecimalFormat df1 = new DecimalFormat("###,##0.00");
    /**
     * Parallel lists: index i in items and index i in prices come from the same table row.
     */
    private static Vector items = new Vector();
    private static Vector qty = new Vector();
    private static Vector prices = new Vector();
    public void getData(JTable table){
        
        // Clearing first makes a second call replace the previous receipt's rows instead of
        // appending to them.
        items.clear();
        qty.clear();
        prices.clear();
        total_item_count = 0;
        // Takes column 0 as the name and column 4 as the price. Cells are stored as returned, and
        // print later calls toString on them, so a null cell stops drawing.
        for (int i = 0; i< table.getRowCount(); i++){
            items.add(table.getValueAt(i,0));
            prices.add(table.getValueAt(i,4));
            total_item_count++;
        }
        
    }
    /**
     * Values are stored without checks. Note that disc comes after the customer fields in the
     * parameter order. Amounts are printed after an "N" prefix, so they should arrive already
     * formatted.
     */
    public void setFooter(String total, String paid, String bal, String trans_id, String pay, String Cust_ID, String Cust_Name,String disc, String trandate1){
        Total = total;
        Paid = paid;
        Balance = bal;
        TranID = trans_id;
        payType = pay;
        custID = Cust_ID;
        custName = Cust_Name;
        Disc = disc;
        trandate = trandate1;
    }
    
    /**
     * Height in cm is 5 for the header plus 6 for the footer plus 1 per item, or 2 per item when
     * there are fewer than 3. For 2 items that is 15 cm, about 425.2 points; for 5 items it is 16
     * cm, about 453.5 points. The width is 7 cm, about 198.4 points.
     */
    public static PageFormat getPageFormat(PrinterJob pj)
    {
        PageFormat pf = pj.defaultPage();
        Paper paper = pf.getPaper();    
        double middleHeight = total_item_count * 1.0;
        if (total_item_count <3){
            middleHeight = total_item_count * 2.0;
        }
        double headerHeight = 5.0;  
        double footerHeight = 6.0;  
        double width = convert_CM_To_PPI(7);        
        double height = convert_CM_To_PPI(headerHeight + middleHeight + footerHeight);        
        paper.setSize(width, height);
        // The printable area starts 0.25 cm from the left and 0.5 cm from the top. This leaves a
        // 0.1 cm right margin and a 0.5 cm bottom margin.
        paper.setImageableArea(
            convert_CM_To_PPI(0.25),
            convert_CM_To_PPI(0.5), 
                width - convert_CM_To_PPI(0.35),
            height - convert_CM_To_PPI(1.0));
        pf.setOrientation(PageFormat.PORTRAIT);                           
        pf.setPaper(paper);    
        return pf;
    }
    /**
     * One cm is 0.393700787 inch, and toPPI multiplies by 72 points per inch, the unit Java 2D
     * printing uses. For example, 0.25 cm is about 7.09 points.
     */
    protected static double convert_CM_To_PPI(double cm) {            
            return toPPI(cm * 0.393700787);            
    }
    protected static double toPPI(double inch) {            
            return inch * 72d;            
    }
        
    public static String now() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());

    }
        
    /**
     * Static nested class, so it reads Reprint's static fields directly and needs no Reprint
     * instance.
     */
    public static class MyPrintable implements Printable
    {   
        @Override
        public int print(Graphics graphics, PageFormat pageFormat,
            int pageIndex) throws PrinterException
        {
             // Only page 0 is drawn. The printing system's request for page 1 gets NO_SUCH_PAGE,
             // which ends the job after one page.
             int result = NO_SUCH_PAGE;
             if (pageIndex == 0)
             {                 
                    Graphics2D g2d = (Graphics2D) graphics;                               
                    pageFormat.getImageableWidth();
                    pageFormat.getImageableHeight();
                    // Moves the origin to the printable area, so the x and y values below are
                    // offsets in points from it, with y as the text baseline.
                    g2d.translate((int) pageFormat.getImageableX(),(int) pageFormat.getImageableY());                                
                    Font font = null;

                    try
                    {        
                        // The header text comes from the getters of these freshly created session
                        // objects.
                        LoginSession staffSession = new LoginSession();
                        CompSession comp = new CompSession();

                        /*----------HEADER--------------*/
                        font = new Font("Arial", Font.BOLD, 16);
                        g2d.setFont(font);
                        g2d.drawString("" + comp.getCompName() +"",5, 20);
                        
                        font = new Font("Arial", Font.PLAIN, 8);
                        g2d.setFont(font);                        
                        g2d.drawImage(null, 1, 1, 1, 1, null);
                        g2d.drawString("" + comp.getAddress() +"",5, 30);
                        g2d.drawString("Tel: "+  comp.getTel() +"",5, 40);
                        g2d.drawString("Sales Officer : "+ staffSession.getName() +"",5, 50);
                        
                        g2d.drawString("Tran ID: "+  TranID +"",5, 60);
                        g2d.drawString(trandate,5, 70);
                        
                        g2d.drawString("__________________________________",5, 80);
                        g2d.drawString("Stud. ID:   "+custID+"",5, 90);
                        g2d.drawString("Stud. Name: "+ custName+ "",5, 100);
                        g2d.drawString("__________________________________",5, 110);
                       
                        font = new Font("Arial", Font.BOLD ,8);
                        g2d.setFont(font);
                        g2d. drawString("Course",5, 130) ;
                        g2d. drawString("Cost",150, 130) ; 
                        font = new Font("Arial", Font.PLAIN, 8);
                        g2d.setFont(font);
                        
                        g2d.drawString("*****************************************************************",5, 140);
                        
                       
                        
                        /*----------------List items-----------------*/
                        int baseY = 140;
                            // Loops over items.size() and relies on prices having the same length,
                            // which holds because getData fills both lists in the same loop.
                            for (int i = 0; i < items.size(); i++)
                            {
                            String itemname = items.get(i).toString();
                            String price = prices.get(i).toString();
                            // Each row is 10 units below the previous one, starting at 150. The
                            // footer below is placed relative to the last row's baseY, which stays
                            // at the rule's 140 when there are no items.
                            baseY = 150 + 10 * i;

                            // Column 4 must hold a numeric string. Otherwise parsing throws, and
                            // drawing stops at the catch below, which prints no page.
                            double comPrice = Double.parseDouble(price);                                   

                            g2d.drawString(itemname, 5, baseY);
                            // Double.toString shows "1500" as "N1500.0" and switches to exponent
                            // form from 10 million upward, for example "N1.0E7".
                            g2d.drawString("N" + Double.toString(comPrice), 150, baseY);
                            }
                            g2d.drawString("", 150, baseY+15);
                        
                        // The footer is laid out relative to baseY. With 3 items baseY is 170, so
                        // this rule is at 190 and the total line at 200.
                        g2d.drawString("*****************************************************************",5, baseY + 20);
                               
                        font = new Font("Arial", Font.BOLD, 8);
                        g2d.setFont(font);
                        /*----------TOTAL--------------*/
                        g2d.drawString("Total Cost: N" + Total + "",5, baseY + 30);
                        g2d.drawString("Discount: N" + Disc + "",5, baseY + 40);
                        g2d.drawString("Amount Paid: N" + Paid + "",5, baseY + 50);
                        g2d.drawString("Payment Type: " + payType + "",5, baseY + 60);
                        g2d.drawString("Balance: N" + Balance + "",5, baseY + 70);
                        g2d.drawString("" ,40, baseY + 80);                                
                        
                                                
                        // Shifts baseY past the totals block so the closing lines can use small
                        // offsets. The last line sits 170 points below the final item row.
                        baseY += 80;
                        font = new Font("Arial", Font.PLAIN, 7);
                        g2d.setFont(font);
                        g2d.drawString(" Ensure that the name on this slip is as supplied by you.  ",5, baseY + 10);
                        g2d.drawString("Thanks for Training with Us.",5, baseY + 34);
                        g2d.drawString("Customer's Signature: _ _ _ _ _ _ _ _ _",5, baseY + 55);
                        g2d.drawString("Sales's Officer: _ _ _ _ _ _ _ _ _",5, baseY + 75);
                        font = new Font("Arial", Font.ITALIC, 6);
                        g2d.setFont(font);
                        g2d.drawString("Invex Accounting Software By: Sample Works, 00000000000",5, baseY + 90);
                        g2d.drawString("",5, baseY + 135);
                        
                        

                     }

                    catch (Exception e) {JOptionPane.showMessageDialog(null, e.getStackTrace(), "Warning", JOptionPane.WARNING_MESSAGE);e.printStackTrace();
                    // A partly drawn page is not reported as existing, so it is not printed.
                    return NO_SUCH_PAGE;}
                   

                // Reached only when every draw call above finished without an exception.
                result = PAGE_EXISTS;
             }
          return result;
       }
    }
}
