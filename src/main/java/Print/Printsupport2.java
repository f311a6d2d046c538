/*
 * Prints a one-page receipt slip listing each course and its cost on narrow roll paper through
 * Java's printing API. getData copies names and prices from a table into static vectors and counts
 * them, and setFooter stores the totals, transaction and customer values in static fields.
 * getPageFormat sizes the paper length from the row count, and the nested MyPrintable draws the
 * header, one line per stored row, the totals and the closing notes. Because the printable reads
 * this static state, getData and setFooter must run before the page format is built and the job
 * prints. A later call replaces the data for every instance.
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

public class Printsupport2{

    /**
     * Totals arrive as ready-made strings and are drawn verbatim, the money values after an "N"
     * prefix; unset fields print their defaults.
     */
    public static String Total ="0";
    public static String Disc ="0";
    public static String Paid ="0";
    public static String Balance ="0";
    public static String TranID ="0";
    public static String payType = "0";
    public static String custID = "000";
    public static String custName = "N/A";
    public static int total_item_count = 0;
    public final static String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss a";
    DecimalFormat df1 = new DecimalFormat("###,##0.00");
     /**
      * items and prices stay index-aligned: getData adds one entry to each per table row, and the
      * print loop reads both at the same index.
      */
     private static Vector items = new Vector();
    private static Vector qty = new Vector();
    private static Vector prices = new Vector();
    /**
     * Column 1 gives the course name and column 2 its price; qty is cleared but gets no entries.
     * Values are stored as the table returns them and turned into text only when printed.
     */
    public void getData(JTable temp_table){
        items.clear();
        qty.clear();
        prices.clear();
        total_item_count = 0;
        for(int i=0; i<temp_table.getRowCount();i++){
            items.add(temp_table.getValueAt(i, 1));
            prices.add(temp_table.getValueAt(i, 2));
        total_item_count++;
                 
        }
    
    }
    /**
     * Writes static fields through this, so the values are shared by all instances and visible to
     * MyPrintable.
     */
    public void setFooter(String total,String paid,String bal,String trans_id,String pay,String Cust_ID,String Cust_Name,String disc){
        this.Total = total;
        this.Paid = paid;
        this.Balance = bal;
        this.TranID = trans_id;
        this.payType = pay;
        this.custID = Cust_ID;
        this.custName = Cust_Name;
        this.Disc = disc;
  
}
      public static  PageFormat getPageFormat(PrinterJob pj) 
{
    PageFormat pf = pj.defaultPage();
    Paper paper = pf.getPaper();   
    // Paper length grows by 1 cm per row, or by 2 cm per row below three rows. For example, 4 rows
    // give 5 + 4 + 6 = 15 cm, 1 row gives 5 + 2 + 6 = 13 cm, and an empty table gives 11 cm.
    double middleHeight =total_item_count*1.0;
    if(total_item_count<3){
        middleHeight =total_item_count*2.0;
    }
    double headerHeight = 5.0;
    double footerHeight = 6.0;
    double width = convert_CM_To_PPI(7);
    double height = convert_CM_To_PPI(headerHeight+middleHeight+footerHeight);         //convert to 1/72 of an inch
        paper.setSize(width, height);
        // Margins are 0.25 cm on the left and 0.5 cm at the top. The area is 0.35 cm narrower and
        // 1 cm shorter than the paper, so 0.1 cm is left on the right and 0.5 cm below.
        paper.setImageableArea(
        convert_CM_To_PPI(0.25),            //start 0.25 cm from left
        convert_CM_To_PPI(0.5),           //start at 0.5 cm from top
        width - convert_CM_To_PPI(0.35),
        height - convert_CM_To_PPI(1.0));
        pf.setOrientation(PageFormat.PORTRAIT);
        pf.setPaper(paper);
    return pf;
}
/**
 * Converts centimetres to points: 1 cm is about 0.3937 in, times 72 points per inch, so 7 cm is
 * about 198.4 points.
 */
protected static double convert_CM_To_PPI(double cm) {            
	        return toPPI(cm * 0.393700787);                    
}
 protected static double toPPI(double inch) {            
	        return inch * 72d;                    
}
          
/**
 * Returns the current time as text; the pattern mixes a 24-hour hour field with an AM/PM marker.
 */
public static String now()
{
    Calendar cal = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
    return sdf.format(cal.getTime());

}
         

          /**
           * Draws only page index 0; any other index gets NO_SUCH_PAGE, so the job ends after one
           * page.
           */
          public static class MyPrintable implements Printable 
{
    @Override
    public int print(Graphics graphics, PageFormat pageFormat,
            int pageIndex) throws PrinterException 
            {
	        
                
	        int result = NO_SUCH_PAGE;
	        if (pageIndex == 0) 
                  {                    
	            Graphics2D g2d = (Graphics2D) graphics;                    
	            pageFormat.getImageableWidth();                               
	        	pageFormat.getImageableHeight();
	                // Shifts the origin to the printable area's corner, so every coordinate below
	                // is in points from there.
	                g2d.translate((int) pageFormat.getImageableX(),(int) pageFormat.getImageableY());                                 
                        Font font = null;
                                try{
                

                                     // Company details and the signed-in officer's name are read
                                     // from new session objects on each print call.
                                     LoginSession staffSession = new LoginSession();
                                     CompSession comp = new CompSession();
                                     font = new Font("Arial", Font.BOLD, 16);
                                     g2d.setFont(font);
                                     g2d.drawString(""+comp.getCompName()+"", 5, 20);
                                     font = new Font("Arial", Font.PLAIN, 8);
                                     g2d.setFont(font);
                                     g2d.drawImage(null, 1,1,1,1, null);
                                     g2d.drawString(""+comp.getAddress()+"", 5, 30);
	                             g2d.drawString("Tel: "+comp.getTel()+"", 5, 40);
	                             g2d.drawString("Sales Officer : "+staffSession.getName()+"", 5, 50);
                                     g2d.drawString("Tran ID: "+TranID+"", 5, 60);
                                     g2d.drawString(now(), 5, 70);
                                     g2d.drawString("__________________________________", 5, 80);
                                     g2d.drawString("Stud. ID:   "+custID+"", 5, 90);
                                     g2d.drawString("Stud. Name: "+custName+"", 5, 100);
                                     g2d.drawString("__________________________________", 5, 110);
                                     font = new Font("Arial", Font.BOLD, 8);
                                     g2d.setFont(font);
                                     // Column titles go at y 130, and the costs in the rows below
                                     // line up with the "Cost" title at x 150.
                                     g2d.drawString("Course"
		+ "", 5, 130);                           
                                     g2d.drawString("Cost", 150, 130);                 
                                     font = new Font("Arial", Font.PLAIN, 8);
                                     g2d.setFont(font);
                                     g2d.drawString("*****************************************************************", 5, 140);     
                       
                                     int cH = 140;
	                             // Rows start at y 150 and are spaced 10 points apart. After the
	                             // loop, cH holds the baseline of the last row, or the rule's 140
	                             // when there are no rows.
	                             for(int i=0; i<items.size(); i++){	                             
                                      // A null name or price cell makes toString throw, and the
                                      // catch turns that into a warning and no page.
                                      String itemname = items.get(i).toString();
                                      String price = prices.get(i).toString();
                                      cH =150+(10*i);
                                      // A price that is not numeric throws here and jumps to the
                                      // catch, and the slip is not printed.
                                      double comPrice = Double.parseDouble(price);
			             g2d.drawString(itemname, 5,cH );
                                     // The parsed price is shown through Double.toString, so a
                                     // cell of 1500 prints as N1500.0, with no grouping.
                                     g2d.drawString("N"+Double.toString(comPrice), 150, cH);
				  }
                                     g2d.drawString("", 150, cH+15);
                                     // Positions follow the last row. With 3 rows cH is 170, so
                                     // the rule lands at 190, Total Cost at 200 and Balance at
                                     // 240.
                                     g2d.drawString("*****************************************************************", 5, cH+20); 
                                     font = new Font("Arial", Font.BOLD, 8);
                                     g2d.setFont(font);
			             g2d.drawString("Total Cost: N"+Total+"", 5, cH+30);
                                     g2d.drawString("Discount: N"+Disc+"", 5, cH+40);
                                     g2d.drawString("Amount Paid: N"+Paid+"", 5, cH+50);
                                     g2d.drawString("Payment Type: "+payType+"", 5, cH+60);
			             g2d.drawString("Balance: N"+Balance+"", 5, cH+70);
                                     g2d.drawString("", 40, cH+80);
                                      // cH now stands 80 below the last row, for example 250 with
                                      // 3 rows, so the notes fall from 260 to 325 and the credit
                                      // line at 340.
                                      cH +=80;
                                     font = new Font("Arial", Font.PLAIN, 7);
                                     g2d.setFont(font);
                                     g2d.drawString(" Ensure that the name on this slip is as supplied by you.  ", 5,cH+10);
	                             g2d.drawString("Thanks for Training with Us.", 5, cH+34);
			             g2d.drawString("Customer's Signature: _ _ _ _ _ _ _ _ _", 5,cH+55);		              
			             g2d.drawString("Sales's Officer: _ _ _ _ _ _ _ _ _", 5, cH+75);
                                      font = new Font("Arial", Font.ITALIC, 6);
                                      g2d.setFont(font);
                                      g2d.drawString("Invex Accounting Software By: Sample Systems, 555-0100", 5, cH+90);
                                     g2d.drawString("", 5, cH+135);

} catch(Exception r){
                                                // The error is shown in a dialog and printed, and
                                                // the partly drawn page is not returned as
                                                // existing.
                                                JOptionPane.showMessageDialog(null, r.getStackTrace(),"Warning",JOptionPane.WARNING_MESSAGE);
                                                r.printStackTrace();
                                                return NO_SUCH_PAGE;
	             
            }
	                                 // Reached only when drawing finishes without an exception.
	                                 result = PAGE_EXISTS;
	        }
	        return result;
	    }
	}
          
 

}
