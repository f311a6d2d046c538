/*
 * Looks up one transaction by the ID typed in TransCustID, shows its training rows in the grid and
 * its customer and amount values in the labels, and prints them either as a thermal receipt
 * through Reprint or as an A4 invoice through InvoicePDF11, as chosen in the printer combo. The
 * same frame holds routines that reverse a sale or a payment in the database, and one that posts
 * an installment row copied from the transaction. The labels, Cust_ID and the Bar_Code and qty
 * lists are the shared state. A lookup fills them (Enter in the ID field runs
 * getTransactionDetail, then getItems), and printing, reversal and installment posting read their
 * inputs back from them, so a lookup of the same ID has to come first. All SQL in this class goes
 * through the connect field, which the reversal and installment routines close and reopen before
 * writing.
 */
package Classes;

import Print.Reprint;

import cashier.property.LaptopShopUpdate;

import core.DBAccess;
import core.LoginSession;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class reprintReceipt extends javax.swing.JFrame {
    /**
     * Opened once by the constructor and shared by every query. DeleteTransFunction,
     * DeletePaymentFunction and updateTransaction close it and assign a fresh connection, which
     * later calls then use. If the constructor's getConnection fails, it stays null, and the first
     * prepareStatement throws a NullPointerException that the calling method's catch shows in an
     * error dialog.
     */
    private Connection connect;
    /**
     * Source of connections. updateTransaction replaces it with a new DBAccess before
     * reconnecting, while the delete routines reuse it.
     */
    private DBAccess access;
    private PreparedStatement statement;
    private PreparedStatement laptopshop_statement;
    /**
     * Holds the 27-parameter insert that updateTransaction prepares on its fresh connection.
     */
    private PreparedStatement transaction_statement;
    /**
     * Created anew by each successful updateTransaction and given the new installment ID.
     */
    private LaptopShopUpdate laptopShop;
    /**
     * Read for the Username written into reversal ledger rows and into the installment row, and
     * for the branch passed to LaptopShopUpdate.
     */
    private LoginSession staffSession;
    /**
     * The date strings are formatted once when the frame is built. Ledger rows are stamped with
     * the time of posting, in the same two forms.
     */
    SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
    Date now = new Date();
    /**
     * This date only string is in month/day/year form, the form Post_Date is posted in.
     */
    String SysDate = sdfDate.format(now);
    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    Date date = new Date();
    /**
     * This string, with a 24-hour time, has the form Post_Time is posted in.
     */
    String SysDate1 = dateFormat.format(date); 
    /**
     * Prefix of the installment ID built in updateTransaction.
     */
    String Dept="LTS";
    /**
     * Raw list that getItems fills and DeleteTransFunction walks in step with qty: position i in
     * both lists comes from the same Sales row.
     */
    ArrayList Bar_Code = new ArrayList();
    /**
     * Holds the Integer quantities from getInt, which returns 0 for a SQL NULL, so a NULL QTY
     * restocks nothing.
     */
    ArrayList qty = new ArrayList();
    /**
     * Two decimals with comma grouping, so 1234.5 formats as 1,234.50 and 0 as 0.00. It is used
     * for the amounts on the receipt footer and on the invoice.
     */
    DecimalFormat df1 = new DecimalFormat("###,##0.00");
        

    

    /**
     * Creates new form reprintReceipt
     */
    public reprintReceipt() {
        // Must run first, because it creates jTable4 and the other components that the rest of the
        // constructor and every lookup touch.
        initComponents();
        // The icon path is relative to the process's working directory.
        this.setIconImage(new ImageIcon("images/invex.png").getImage());
        this.setTitle("InveX Transaction Manager");
        access = new DBAccess();
        
        // Both failure types are only logged, so the frame still opens with connect left null.
        try{
            connect = access.getConnection();
            
        } catch (SQLException ex) {
            Logger.getLogger(reprintReceipt.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(reprintReceipt.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Supplies the staff name and branch that are read later; what they hold comes from
        // LoginSession itself.
        staffSession = new LoginSession();
        jTable4.setShowGrid(true);
      
    }

    public void run() {
    }

   /**
    * Customer ID of the last transaction row a lookup read (column 10 of the join). Ledger
    * inserts, balance sums and the receipt footer use it, so it stays the empty string until a
    * lookup finds a row.
    */
   String Cust_ID ="";          
                    
    // Variables declaration - do not modify                     
    private javax.swing.JLabel CustName1;
    /**
     * Public, and the key that every query binds; each method reads its current text when it runs.
     */
    public javax.swing.JTextField TransCustID;
    private javax.swing.JLabel UpdateAmountDue;
    /**
     * A text field made non-editable in initComponents, so its value comes only from lookups,
     * refreshUpdateTran and updateTransaction.
     */
    private javax.swing.JTextField UpdateAmountPaid;
    private javax.swing.JLabel UpdateBalance;
    private javax.swing.JLabel UpdateName;
    private javax.swing.JLabel UpdateTransDate;
    private javax.swing.JTextField address;
    private javax.swing.JTextField copies;
    private javax.swing.JLabel discount;
    private javax.swing.JButton jButton15;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel68;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel25;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JTable jTable4;
    private javax.swing.JTextField phone;
    /**
     * Its selection decides which training query fills the grid and whether the print button goes
     * to the thermal receipt or the A4 invoice.
     */
    private javax.swing.JComboBox printer;
    // End of variables declaration       
    
    public void getTransactionDetail(){
       Vector columnNames = new Vector();
       Vector data = new Vector();
       
       try {
            // Style 106 of SQL Server's convert renders the date as day, abbreviated month and
            // year text. The bracketed aliases become the grid headers.
            String sql2 = "select Course,Batch,Trans_ID,convert(varchar,Entry_Date,106) as [Trans Date] ,Amount_Due as Amount,Schedule,Username as [Reg by:]  from Student_Training where Trans_ID=?";
            // The label loop reads this select by position, so its column order is part of the
            // contract: 1 name, 5 amount due, 6 amount paid, 8 balance, 9 date, 10 customer ID, 11
            // payment type, 12 discount, 13 address, 14 phone. Adding or moving a column shifts
            // every one of those reads.
            String sql = "select (c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Customer Name], BarCode as [Item Bar Code],t.ItemName as [Item Name],t.Description as [Item Description],Amount_Due as [Amount Due],Amount_Paid as[Amount Paid],Installment,Balance,Trans_Date[Date],c.Cust_ID,t.Payment_Type,t.Discount,c.ContactAddress,c.PhoneNo1 from TransTable t,Customers c where t.Cust_ID=c.Cust_ID AND t.Trans_ID=? ";
            String sql4 = "select DocType from CustomerLedger where Trans_ID=? AND DocType='Official Receipt'";
            PreparedStatement trainingQuery = connect.prepareStatement(sql2);
            trainingQuery.setString(1, TransCustID.getText());
            ResultSet rs = trainingQuery.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            // The headers come from the result metadata, so the grid's columns follow the select
            // list and no names are fixed here.
            int columns = md.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                columnNames.addElement(md.getColumnName(i));
            }
            // The grid is emptied first, so an ID with no training rows shows none.
            jTable4.setModel(new DefaultTableModel(data, columnNames));
            
            
        
            

            while (rs.next()) {
                Vector row = new Vector(columns);
                for (int i = 1; i <= columns; i++) {
                    row.addElement(rs.getObject(i));
                }
                   data.addElement(row);
                   // Each pass installs a new model built from all rows read so far, so after the
                   // loop the table shows every row.
                   jTable4.setModel(new DefaultTableModel(data, columnNames));
                 
            }
           // Auto resize is turned off so that the preferred widths set next are kept and wide
           // rows scroll sideways.
           jTable4.setRowHeight(18);
           jTable4.setAutoResizeMode(jTable4.AUTO_RESIZE_OFF);
            // This query returns seven columns, so getColumn(7) throws and the empty catch ends
            // the loop after columns 0 to 6 each got 150 pixels. Fewer columns end it the same
            // way, so the width step never fails the lookup.
            try{
                for(int index=0; index<10; index++){
                  TableColumn column = jTable4.getColumnModel().getColumn(index);
                  column.setPreferredWidth(150); 
                } 
            }catch(Exception e){}
            
            
            

            
            
       
            PreparedStatement customerQuery = connect.prepareStatement(sql);
            // Bound to the same ID text, which is read from the field again rather than cached.
            customerQuery.setString(1, TransCustID.getText());
            ResultSet rs2 = customerQuery.executeQuery();
            
            // The fields are reset first, so an ID with no transaction row shows none of the
            // previous one's. When several rows match, the last one's values are left in the
            // fields and in Cust_ID.
            UpdateName.setText("N/A");
            UpdateAmountDue.setText("0.0");
            UpdateAmountPaid.setText("0.0");
            UpdateBalance.setText("0.0");
            UpdateTransDate.setText("N/A");
            Cust_ID = "";
            jLabel2.setText("N/A");
            discount.setText("0.0");
            address.setText("");
            phone.setText("");
            while(rs2.next()){
                 // Positions 2, 3, 4 and 7 (bar code, item name, description, installment) are
                 // selected but not shown. getString returns null for a SQL NULL, so a NULL column
                 // shows as an empty label.
                 UpdateName.setText(rs2.getString(1));
                 UpdateAmountDue.setText(rs2.getString(5));
                 UpdateAmountPaid.setText(rs2.getString(6));
                 UpdateBalance.setText(rs2.getString(8));
                 UpdateTransDate.setText(rs2.getString(9));
                 // Taken from the Customers side of the join; the reversal routines post their
                 // ledger rows under this value.
                 Cust_ID = rs2.getString(10);
                 // jLabel2 is the value beside Payment Type; reprint and prinInvoice pass its text
                 // on as the payment type.
                 jLabel2.setText(rs2.getString(11));
                 discount.setText(rs2.getString(12));
                 address.setText(rs2.getString(13));
                 phone.setText(rs2.getString(14));
               

            }
            
            String checkforreceipt = null;
            
            
            PreparedStatement receiptQuery = connect.prepareStatement(sql4);
            receiptQuery.setString(1, TransCustID.getText());
            ResultSet rs4 = receiptQuery.executeQuery();
            
            while(rs4.next()){
                 checkforreceipt = rs4.getString(1);
               

            }

                
       } catch (Exception e) 
       {
            // Errors go to a dialog and to standard output, and the method then carries on to the
            // printer check instead of returning.
            JOptionPane.showMessageDialog(null, e, "Error Message",
            JOptionPane.ERROR_MESSAGE); System.out.println(e);}
            // This test compares references. It matches because the combo's items are the same
            // string literals written in initComponents, and Java interns identical literals.
            if(printer.getSelectedItem()=="A4 Size Printer"){
            getTransactionDetail2();
            // prinInvoice does not read the copies field, so the field is disabled while the A4
            // layout is loaded.
            copies.setEnabled(false);
              
            }
    }
    
    /**
     * Runs the same three queries as getTransactionDetail, but its training select returns the
     * column set that prinInvoice passes to InvoicePDF11 inside jTable4. It ends without a printer
     * check, so calling it from getTransactionDetail does not loop back.
     */
    public void getTransactionDetail2(){
       Vector columnNames = new Vector();
       Vector data = new Vector();
       
       try {
            // Nine columns: Course twice, amount due, schedule, discount, customer ID under the
            // heading RegNo, start and end dates in style 106, and batch. This order is the column
            // order of the grid handed to the invoice.
            String sql2 = "select Course,Course,Amount_Due,Schedule,Discount,Cust_ID as RegNo,convert(varchar,StartDate,106) as [Start Date],convert(varchar,EndDate,106) as [End Date],Batch  from Student_Training where Trans_ID=?";
            String sql = "select (c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Customer Name], BarCode as [Item Bar Code],t.ItemName as [Item Name],t.Description as [Item Description],Amount_Due as [Amount Due],Amount_Paid as[Amount Paid],Installment,Balance,Trans_Date[Date],c.Cust_ID,t.Payment_Type,t.Discount,c.ContactAddress,c.PhoneNo1 from TransTable t,Customers c where t.Cust_ID=c.Cust_ID AND t.Trans_ID=? ";
            String sql4 = "select DocType from CustomerLedger where Trans_ID=? AND DocType='Official Receipt'";
            PreparedStatement trainingQuery = connect.prepareStatement(sql2);
            trainingQuery.setString(1, TransCustID.getText());
            ResultSet rs = trainingQuery.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            int columns = md.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                columnNames.addElement(md.getColumnName(i));
            }
            // The grid is emptied first, so an ID with no training rows shows none.
            jTable4.setModel(new DefaultTableModel(data, columnNames));
            
            
        
            

            while (rs.next()) {
                Vector row = new Vector(columns);
                for (int i = 1; i <= columns; i++) {
                    row.addElement(rs.getObject(i));
                }
                   data.addElement(row);
                   jTable4.setModel(new DefaultTableModel(data, columnNames));
                 
            }
           jTable4.setRowHeight(18);
           jTable4.setAutoResizeMode(jTable4.AUTO_RESIZE_OFF);
            // With nine columns, the empty catch ends the loop when index 9 throws, after columns
            // 0 to 8 were widened.
            try{
                for(int index=0; index<10; index++){
                  TableColumn column = jTable4.getColumnModel().getColumn(index);
                  column.setPreferredWidth(150); 
                } 
            }catch(Exception e){}
            
            
            

            
            
       
            PreparedStatement customerQuery = connect.prepareStatement(sql);
            customerQuery.setString(1, TransCustID.getText());
            ResultSet rs2 = customerQuery.executeQuery();
            
            // Reset first, as in getTransactionDetail.
            UpdateName.setText("N/A");
            UpdateAmountDue.setText("0.0");
            UpdateAmountPaid.setText("0.0");
            UpdateBalance.setText("0.0");
            UpdateTransDate.setText("N/A");
            Cust_ID = "";
            jLabel2.setText("N/A");
            discount.setText("0.0");
            address.setText("");
            phone.setText("");
            while(rs2.next()){
                 UpdateName.setText(rs2.getString(1));
                 UpdateAmountDue.setText(rs2.getString(5));
                 UpdateAmountPaid.setText(rs2.getString(6));
                 UpdateBalance.setText(rs2.getString(8));
                 UpdateTransDate.setText(rs2.getString(9));
                 Cust_ID = rs2.getString(10);
                 jLabel2.setText(rs2.getString(11));
                 discount.setText(rs2.getString(12));
                 address.setText(rs2.getString(13));
                 phone.setText(rs2.getString(14));
               

            }
            
            String checkforreceipt = null;
            
            
            PreparedStatement receiptQuery = connect.prepareStatement(sql4);
            receiptQuery.setString(1, TransCustID.getText());
            ResultSet rs4 = receiptQuery.executeQuery();
            
            while(rs4.next()){
                 checkforreceipt = rs4.getString(1);
               

            }

                
       } catch (Exception e) 
       {
            JOptionPane.showMessageDialog(null, e, "Error Message",
            JOptionPane.ERROR_MESSAGE); System.out.println(e);}
    }
    
    /**
     * Loads the transaction's Sales rows into Bar_Code and qty, which is the restock list
     * DeleteTransFunction walks. TransCustIDActionPerformed calls it right after
     * getTransactionDetail, so both reflect the same ID unless the field is edited between them.
     */
    public void getItems(){
       // Cleared before the query, so a failed query leaves the lists empty or holding only the
       // rows read before the error, never the previous ID's items.
       Bar_Code.clear();
       qty.clear();

       try {
            // Sales keys its rows by TransactionID, where the other tables use Trans_ID; both are
            // bound to the same field text.
            String sql = "select Bar_Code,QTY from Sales where TransactionID=? ";
            PreparedStatement stmt = connect.prepareStatement(sql);
            stmt.setString(1, TransCustID.getText());
            ResultSet rs = stmt.executeQuery();
         
            while(rs.next()){
                
                // The lists were emptied above, so they hold this lookup's rows only.
                Bar_Code.add(rs.getString(1));
                qty.add(rs.getInt(2));
               
  
            }

                
       } catch (Exception e) 
       {
            JOptionPane.showMessageDialog(null, e, "Error Message",
            JOptionPane.ERROR_MESSAGE); System.out.println(e);}
    }
    
    
    /**
     * Reverses a sale. It deletes the TransTable rows, adds each sold quantity back to Items,
     * deletes the Sales rows, posts a Reversed Invoice credit to the customer ledger, writes the
     * recomputed balance onto the reversal row and retags TrackID. It relies on an earlier lookup
     * of the same ID: Cust_ID and the amount due come from getTransactionDetail, and the restock
     * list from getItems. An error part way stops the remaining steps and shows the error dialog;
     * steps already run are not undone here.
     */
    public void DeleteTransFunction() {

        // The iterators run over in-memory lists, so closing and replacing the connection next
        // does not affect them.
        Iterator itr = Bar_Code.iterator();
        Iterator it = qty.iterator();
        try {
            // A statement is created and closed at once, then the connection is closed and
            // replaced. Every statement below runs on the new connection, which later methods also
            // use.
            Statement stmt = connect.createStatement();
            stmt.close();
            connect.close();
            connect = access.getConnection();
            String sql1 = "Delete TransTable WHERE Trans_ID=?  ";
            String sql2 = "Delete Sales WHERE TransactionID=?  ";
            // The reversal row credits the amount due as shown in its label, with a zero debit. It
            // is stamped with the time of posting.
            String Ledgersql = "insert into CustomerLedger(Cust_ID,DocType,Trans_ID,PaymentType,Debit,Credit,Post_Date,Post_Time,Username,Remark,Balance) values (?,'Reversed Invoice',?,'Reversed','0',?,?,?,?,'',0)";
            PreparedStatement deleteTrans = connect.prepareStatement(sql1);
            deleteTrans.setString(1, TransCustID.getText());
            // Counts the deleted TransTable rows for the ID; zero means there is nothing to
            // reverse.
            int result = deleteTrans.executeUpdate();
            // An ID with no transaction row is not reversed: nothing is restocked or posted.
            if (result == 0) {
                JOptionPane.showMessageDialog(this, "Transaction not found.", "Error Message", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The restock walks the transaction's Sales rows that getItems loaded: each bar code
            // gets its quantity added back.
            while (itr.hasNext() && it.hasNext()) {
                Object barcode = itr.next();
                Object myqty = it.next();

                String sql = "Update Items SET Quantity=Quantity+? WHERE Bar_Code=?  ";

                PreparedStatement quantityUpdate = connect.prepareStatement(sql);
                quantityUpdate.setObject(1, myqty);
                // String.valueOf turns a null bar code into the four-letter text null.
                quantityUpdate.setString(2, String.valueOf(barcode));
                quantityUpdate.executeUpdate();

            }

            PreparedStatement deleteSales = connect.prepareStatement(sql2);
            deleteSales.setString(1, TransCustID.getText());
            // result2 counts the deleted Sales rows and feeds only the success check below.
            int result2 = deleteSales.executeUpdate();

            PreparedStatement ledgerInsert = connect.prepareStatement(Ledgersql);
            // Cust_ID, like the amount read next, is whatever the last lookup left, so the field
            // must still hold the ID that was looked up.
            ledgerInsert.setString(1, Cust_ID);
            ledgerInsert.setString(2, TransCustID.getText());
            // The label text goes in as the credit string, for example 50000.0; the debit is the
            // literal 0 in the SQL.
            ledgerInsert.setString(3, UpdateAmountDue.getText());
            ledgerInsert.setString(4, sdfDate.format(new Date()));
            ledgerInsert.setString(5, dateFormat.format(new Date()));
            ledgerInsert.setString(6, staffSession.getName());
            int ledger = ledgerInsert.executeUpdate();

            // The balance is recomputed only when exactly one ledger row was inserted.
            if (ledger == 1) {

                // Both sums cover every ledger row of the customer, including the reversal just
                // inserted. Example: debits of 50000 and credits of 20000 before, plus a reversal
                // credit of 30000, give 50000 minus 50000, a balance of 0.0.
                String SQL1 = "select SUM(Debit) from CustomerLedger where Cust_ID=?";
                String SQL2 = "select SUM(Credit) from CustomerLedger where Cust_ID=?";

                String debit = null;
                String credit = null;

                PreparedStatement debitQuery = connect.prepareStatement(SQL1);
                debitQuery.setString(1, Cust_ID);
                ResultSet rs1 = debitQuery.executeQuery();

                // SUM over no rows still returns one row holding NULL. getString gives null there,
                // and the checks below turn that into 0.
                while (rs1.next()) {
                    debit = rs1.getString(1);
                }

                PreparedStatement creditQuery = connect.prepareStatement(SQL2);
                creditQuery.setString(1, Cust_ID);
                ResultSet rs2 = creditQuery.executeQuery();

                while (rs2.next()) {
                    credit = rs2.getString(1);
                }

                if (debit == null) {
                    debit = "0";
                }

                if (credit == null) {
                    credit = "0";
                }

                double NewBalance = Double.parseDouble(debit) - Double.parseDouble(credit);

                // The balance is written in Double's string form, for example 0.0 or 2500.0.
                // Debit=0 selects this transaction's zero-debit rows, the reversal row among them.
                String Update = "UPDATE CustomerLedger SET Balance='" + NewBalance + "' WHERE Trans_ID=? AND Debit=0";
                // Order matters: every ledger row of the customer is first tagged Payment, then
                // this transaction's rows are retagged Last Payment. Swapping the two updates
                // would leave this transaction's rows as Payment.
                String Update1 = "UPDATE CustomerLedger SET TrackID='Payment' WHERE Cust_ID=?";
                String Update2 = "UPDATE CustomerLedger SET TrackID='Last Payment' WHERE Trans_ID=?";

                PreparedStatement balanceUpdate = connect.prepareStatement(Update);
                balanceUpdate.setString(1, TransCustID.getText());
                balanceUpdate.executeUpdate();
                PreparedStatement paymentTrackUpdate = connect.prepareStatement(Update1);
                paymentTrackUpdate.setString(1, Cust_ID);
                paymentTrackUpdate.executeUpdate();
                PreparedStatement trackUpdate = connect.prepareStatement(Update2);
                trackUpdate.setString(1, TransCustID.getText());
                trackUpdate.executeUpdate();
            }

            // The success message and form reset need both deletes to hit rows. A transaction
            // with no Sales rows is still reversed, with no message.
            if (result > 0 && result2 > 0) {
                JOptionPane.showMessageDialog(this, "Transaction has been deleted successfully.");
                // Clears the ID and amount fields, while the grid, the item lists and Cust_ID keep
                // the reversed transaction's values.
                refreshUpdateTran();
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e, "Error Message",
                    JOptionPane.ERROR_MESSAGE);
            System.out.println(e);
        }

    }
    
    
    /**
     * Reverses a payment. It deletes the TransTable row marked Payment, posts a Reversed Payment
     * debit of the paid amount, deletes the CashAnalysis and SalesAccount rows for the ID, then
     * recomputes the customer's balance and retags TrackID. Cust_ID and the paid amount are read
     * from what the last lookup left in the fields. No items are restocked here.
     */
    public void DeletePaymentFunction() {

        try {
            Statement stmt = connect.createStatement();
            stmt.close();
            connect.close();
            connect = access.getConnection();
            
            // These two deletes run after the ledger insert, and their row counts are not checked,
            // so an ID with no cash or sales account rows still completes.
            String sql1 = "Delete CashAnalysis WHERE Trans_ID=?  ";
            String sql11 = "Delete SalesAccount WHERE Trans_ID=?  ";
            String sql2 = "Delete TransTable WHERE Trans_ID=? AND Trans_Type='Payment' ";

            // The payment row is deleted first: an ID without one is not reversed, so no debit is
            // posted and nothing else is deleted. The ledger row's count then decides whether the
            // balance is recomputed and success is reported.
            String sql = "insert into CustomerLedger(Cust_ID,DocType,Trans_ID,PaymentType,Debit,Credit,Post_Date,Post_Time,Username,Remark,Balance) values (?,'Reversed Payment',?,'Reversed',?,'0',?,?,?,'',0)";
            PreparedStatement deletePayment = connect.prepareStatement(sql2);
            deletePayment.setString(1, TransCustID.getText());
            if (deletePayment.executeUpdate() == 0) {
                JOptionPane.showMessageDialog(this, "Payment not found.", "Error Message", JOptionPane.ERROR_MESSAGE);
                return;
            }

            PreparedStatement ledgerInsert = connect.prepareStatement(sql);
            ledgerInsert.setString(1, Cust_ID);
            ledgerInsert.setString(2, TransCustID.getText());
            // The paid-amount text becomes the debit, for example 20000.0; the credit is the
            // literal 0 in the SQL.
            ledgerInsert.setString(3, UpdateAmountPaid.getText());
            ledgerInsert.setString(4, sdfDate.format(new Date()));
            ledgerInsert.setString(5, dateFormat.format(new Date()));
            ledgerInsert.setString(6, staffSession.getName());
            int result3 = ledgerInsert.executeUpdate();

            PreparedStatement deleteCash = connect.prepareStatement(sql1);
            deleteCash.setString(1, TransCustID.getText());
            deleteCash.executeUpdate();
            PreparedStatement deleteSalesAccount = connect.prepareStatement(sql11);
            deleteSalesAccount.setString(1, TransCustID.getText());
            deleteSalesAccount.executeUpdate();

            if (result3 == 1) {

                // Example: before the reversal, debits are 30000 and credits 20000. The reversal
                // debit of 20000 brings debits to 50000, so the new balance is 50000 minus 20000,
                // which is 30000.0.
                String SQL1 = "select SUM(Debit) from CustomerLedger where Cust_ID=?";
                String SQL2 = "select SUM(Credit) from CustomerLedger where Cust_ID=?";

                String debit = null;
                String credit = null;

                PreparedStatement debitQuery = connect.prepareStatement(SQL1);
                debitQuery.setString(1, Cust_ID);
                ResultSet rs1 = debitQuery.executeQuery();

                while (rs1.next()) {
                    debit = rs1.getString(1);
                }

                PreparedStatement creditQuery = connect.prepareStatement(SQL2);
                creditQuery.setString(1, Cust_ID);
                ResultSet rs2 = creditQuery.executeQuery();

                while (rs2.next()) {
                    credit = rs2.getString(1);
                }

                if (debit == null) {
                    debit = "0";
                }

                if (credit == null) {
                    credit = "0";
                }

                double NewBalance = Double.parseDouble(debit) - Double.parseDouble(credit);

                // Credit=0 selects this transaction's zero-credit rows, which include the reversal
                // row just posted. The tagging order that follows matches DeleteTransFunction.
                String Update = "UPDATE CustomerLedger SET Balance='" + NewBalance + "' WHERE Trans_ID=? AND Credit=0";
                String Update1 = "UPDATE CustomerLedger SET TrackID='Payment' WHERE Cust_ID=?";
                String Update2 = "UPDATE CustomerLedger SET TrackID='Last Payment' WHERE Trans_ID=?";

                PreparedStatement balanceUpdate = connect.prepareStatement(Update);
                balanceUpdate.setString(1, TransCustID.getText());
                balanceUpdate.executeUpdate();
                PreparedStatement paymentTrackUpdate = connect.prepareStatement(Update1);
                paymentTrackUpdate.setString(1, Cust_ID);
                paymentTrackUpdate.executeUpdate();
                PreparedStatement trackUpdate = connect.prepareStatement(Update2);
                trackUpdate.setString(1, TransCustID.getText());
                trackUpdate.executeUpdate();

                // Unlike DeleteTransFunction, success here depends on the ledger insert alone, not
                // on how many cash or sales account rows were deleted.
                JOptionPane.showMessageDialog(this, "Payment has been deleted successfully.");
                refreshUpdateTran();
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e, "Error Message",
                    JOptionPane.ERROR_MESSAGE);
            System.out.println(e);
        }

    }
    
    /**
     * Posts an installment. It copies the looked-up transaction row into a new TransTable row with
     * a new ID, today's date, and the paid amount and balance from the fields. It then marks the
     * source ID's rows as Installment, hands the new ID to LaptopShopUpdate and moves the form
     * onto the new ID, so any later action on the form works on the new row.
     */
    public void updateTransaction(){
        Date now1 = new Date();
        // Today's date in month/day/year form, formatted from a fresh Date rather than the frame's
        // build time; it becomes the new row's sixth value.
        String strDate1 = sdfDate.format(now1);

       // Compares the two amount texts as numbers, so 50000 and 50000.0 count as equal. These
       // parses run before the try, so non-numeric text throws a NumberFormatException out of the
       // method. The paid field starts empty, which also throws here, while after
       // refreshUpdateTran or a lookup that found nothing both amounts read 0.0 and the complete
       // warning shows.
       if(Double.parseDouble(UpdateAmountPaid.getText())==Double.parseDouble(UpdateAmountDue.getText())){
           JOptionPane.showMessageDialog(null, "Sorry this transaction appears to be complete.", "Warning Message",
                 JOptionPane.WARNING_MESSAGE);
            return;    
       }
       
       // Checked after the amount test, so when both amounts are 0.0 an empty ID gets the complete
       // warning instead of this one.
       if(TransCustID.getText().isEmpty()){
           JOptionPane.showMessageDialog(null, "please enter transaction ID to update.", "Warning Message",
                 JOptionPane.WARNING_MESSAGE);
            return;
       }
       
        String customer_id="";
        String barcode="";
        String serial_number = "";
        String transaction_type  = "";
        String item_name="";
        String product_name = "";
        String product_model = "";
        String item_count  = "";
        String description  = "";
        double total_landing_price  = 0.0;
        double price_sold  = 0.0;
        double profit  = 0.0;
        String payment_type = "";
        String payment_method = "";
        double amount_due = 0;
        String waranty = "";
        String waranty_duration = "";
        String branch = "";
        String myDiscount = "";
        String Overwrite = "";
        
        
        double myAmountPaid = Double.parseDouble(UpdateAmountPaid.getText());

        double newInstallment = Double.parseDouble("0");
        
        double NewAmountPaid = myAmountPaid+newInstallment;
        
        double myAmountDue = Double.parseDouble(UpdateAmountDue.getText());
        
       // Balance is amount due minus the paid figure. Example: due 50000 and paid 20000 give
       // 30000.0, written as the 19th value, with the paid figure as the 18th.
       double myBalance = myAmountDue-NewAmountPaid;
        

        try {

            // Select * is read by position, so the mapping below follows the table's column order.
            // If several rows share the ID, the last one's values win; if none match, the defaults
            // (empty strings and zeros) are sent in the insert anyway.
            String sql = "Select * from TransTable where Trans_ID=? ";
            
            PreparedStatement stmt = connect.prepareStatement(sql);
            stmt.setString(1, TransCustID.getText());
            ResultSet rs =  stmt.executeQuery();
            
            while (rs.next()) {
                customer_id =  rs.getString(1);
                barcode=rs.getString(2);
                serial_number = rs.getString(3);
                transaction_type =  rs.getString(5);
                item_name=rs.getString(7);
                product_name = rs.getString(8);
                product_model = rs.getString(9);
                item_count  = rs.getString(10);
                description  = rs.getString(11);
                price_sold  = rs.getDouble(13);
                profit  = rs.getDouble(14);
                payment_type = rs.getString(15);
                payment_method = rs.getString(16);
                amount_due = rs.getDouble(17);
                waranty = rs.getString(21);
                waranty_duration = rs.getString(22);
                myDiscount = rs.getString(23);
                Overwrite = rs.getString(24);
                branch = rs.getString(25);

            }

            // Takes twenty-seven positional parameters with no column list, so the values must
            // line up exactly with the table's column order; the setters below fill all 27 in that
            // order.
            String insertSql = "insert into TransTable values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            String sql2 = "update TransTable SET TransTrack='Installment' WHERE Trans_ID=?";

            // A new DBAccess and a new connection replace the current ones. stmt and its result
            // set came from the closed connection and are not used again until stmt is reassigned.
            access = new DBAccess();
            connect.close();
            connect = access.getConnection();

            transaction_statement = connect.prepareStatement(insertSql);

            // The new ID is "LTS" plus the current time in milliseconds, which keeps rising across
            // restarts, so each installment gets its own ID.
            String TransID1 = ""+Dept+""+System.currentTimeMillis();
            
            
            transaction_statement.setString(1, customer_id);
            transaction_statement.setString(2, barcode);
            transaction_statement.setString(3, serial_number);
            transaction_statement.setString(4, TransID1);
            transaction_statement.setString(5, transaction_type);
            transaction_statement.setString(6, strDate1);
            transaction_statement.setString(7, item_name);
            transaction_statement.setString(8, product_name);
            transaction_statement.setString(9, product_model);
            transaction_statement.setString(10, item_count);
            transaction_statement.setString(11, description);
            // Column 12 is not copied from the row read above; it is written as 0.0.
            transaction_statement.setDouble(12, total_landing_price);
            transaction_statement.setDouble(13, price_sold);
            transaction_statement.setDouble(14, profit);
            transaction_statement.setString(15, payment_type);
            transaction_statement.setString(16, payment_method);
            transaction_statement.setDouble(17, amount_due);
            transaction_statement.setDouble(18, NewAmountPaid);
            transaction_statement.setDouble(19, myBalance);
            transaction_statement.setDouble(20, newInstallment);
            transaction_statement.setString(21, waranty);
            transaction_statement.setString(22, waranty_duration);
            transaction_statement.setString(23, myDiscount);
            transaction_statement.setString(24, Overwrite);
            transaction_statement.setString(25, branch);
            // Username of the logged-in staff member, taken from the session.
            transaction_statement.setString(26, staffSession.getName());
            // The new row gets Last installment as its 27th value, while the source ID's rows are
            // set to Installment in TransTrack below.
            transaction_statement.setString(27, "Last installment");

            int rowsInserted = transaction_statement.executeUpdate();
            // Only a successful insert marks the source rows and updates the form; otherwise a
            // message goes to standard output and the form is left as it was.
            if (rowsInserted > 0) {
                
                stmt = connect.prepareStatement(sql2);
                stmt.setString(1, TransCustID.getText());
                stmt.executeUpdate();
                
                System.out.println("Transaction updated successfully.");

                laptopShop = new LaptopShopUpdate();
                // The new ID and the session's branch go to LaptopShopUpdate, and the dialog that
                // follows asks the user to check the printer for the receipt.
                laptopShop.loadLaptopShopTransactionInfo(TransID1, staffSession.getBranch());

                JOptionPane.showMessageDialog(this, "Please check printer for reciept");
                // The form switches to the new ID and amounts, so a later print or reversal uses
                // the installment row's ID. The grid and the other labels still hold the previous
                // lookup.
                TransCustID.setText(TransID1);
                UpdateAmountPaid.setText(Double.toString(NewAmountPaid));
                UpdateBalance.setText(Double.toString(myBalance));

            } else {
                System.out.println("Sorry transaction information not inserted to database");
            }
           

        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e, "Error Message",
                    JOptionPane.ERROR_MESSAGE);
            System.out.println(e);
        }

     }
    
    /**
     * Resets only the ID, the three amounts and the name. The date, payment type, discount,
     * address, phone, grid, Cust_ID and item lists keep their values until the next lookup.
     */
    public void refreshUpdateTran(){

       TransCustID.setText("");
       UpdateAmountDue.setText("0.0");
       UpdateAmountPaid.setText("0.0");
       UpdateBalance.setText("0.0");
       UpdateName.setText("N/A");
    }

    /**
     * Builds and lays out the form with GroupLayout and wires the listeners: Enter in the ID
     * field, the print button and the printer combo, plus empty key and table-click handlers.
     */
    private void initComponents() {

        jPanel15 = new javax.swing.JPanel();
        jLabel24 = new javax.swing.JLabel();
        TransCustID = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        CustName1 = new javax.swing.JLabel();
        UpdateName = new javax.swing.JLabel();
        jPanel25 = new javax.swing.JPanel();
        jLabel68 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        UpdateTransDate = new javax.swing.JLabel();
        jPanel16 = new javax.swing.JPanel();
        jLabel27 = new javax.swing.JLabel();
        UpdateAmountDue = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        UpdateAmountPaid = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        UpdateBalance = new javax.swing.JLabel();
        jButton15 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        copies = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        discount = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        printer = new javax.swing.JComboBox();
        jPanel22 = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        jTable4 = new javax.swing.JTable();
        jLabel5 = new javax.swing.JLabel();
        address = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        phone = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel15.setBackground(new java.awt.Color(255, 255, 255));
        jPanel15.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204), 3));

        jLabel24.setText("Trasaction ID:");

        // Fires when Enter is pressed in the ID field.
        TransCustID.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TransCustIDActionPerformed(evt);
            }
        });
        TransCustID.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TransCustIDKeyReleased(evt);
            }
        });

        jLabel26.setText("Customer Name:");

        UpdateName.setText(" N/A");
        UpdateName.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(234, 231, 231)));

        jPanel25.setBackground(new java.awt.Color(102, 0, 0));

        jLabel68.setForeground(new java.awt.Color(255, 255, 255));
        jLabel68.setText("Transaction Tracker");

        jLabel25.setForeground(new java.awt.Color(255, 255, 255));
        jLabel25.setText("Transaction Date:");

        UpdateTransDate.setForeground(new java.awt.Color(255, 255, 255));
        UpdateTransDate.setText(" N/A");

        javax.swing.GroupLayout jPanel25Layout = new javax.swing.GroupLayout(jPanel25);
        jPanel25.setLayout(jPanel25Layout);
        jPanel25Layout.setHorizontalGroup(
            jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel68, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(140, 140, 140)
                .addComponent(jLabel25)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(UpdateTransDate, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel25Layout.setVerticalGroup(
            jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel25Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel68)
                    .addComponent(jLabel25)
                    .addComponent(UpdateTransDate))
                .addContainerGap())
        );

        jPanel16.setBackground(new java.awt.Color(255, 255, 255));
        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("Payment Status"));

        jLabel27.setText("Amount Due (NGN):");

        UpdateAmountDue.setText("0.0");
        UpdateAmountDue.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabel28.setText("Amount Paid (NGN):");

        UpdateAmountPaid.setEditable(false);

        jLabel29.setText("Balance (NGN):");

        UpdateBalance.setText("0.0");
        UpdateBalance.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jButton15.setText("Print Receipt");
        jButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton15ActionPerformed(evt);
            }
        });

        jLabel1.setText("Payment Type:");

        jLabel2.setText("N/A");

        jLabel3.setText("Copies:");

        // Default copy count, for which reprint prints one receipt.
        copies.setText("1");

        jLabel30.setText("Discount (NGN):");

        discount.setText("0.0");

        jLabel4.setText("Printer:");

        // Two printer entries followed by three single-space entries. A4 Size Printer is selected
        // at start, but copies stays enabled until the combo fires. A blank entry takes the non-A4
        // branch in printerActionPerformed, and the print button sends it to prinInvoice because
        // it is not Thermal Printer.
        printer.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "A4 Size Printer", "Thermal Printer", " ", " ", " " }));
        // Added after setModel, so filling the model above does not call the handler.
        printer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printerActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel16Layout = new javax.swing.GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel16Layout.createSequentialGroup()
                .addContainerGap(151, Short.MAX_VALUE)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(copies, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton15)
                .addGap(177, 177, 177))
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addGap(103, 103, 103)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel30)
                    .addComponent(jLabel28)
                    .addComponent(jLabel27)
                    .addComponent(jLabel29)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(UpdateBalance, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                    .addComponent(UpdateAmountPaid, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                    .addComponent(UpdateAmountDue, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(discount, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(printer, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(136, Short.MAX_VALUE))
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel16Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(UpdateAmountDue)
                    .addComponent(jLabel27))
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel16Layout.createSequentialGroup()
                        .addGap(13, 13, 13)
                        .addComponent(jLabel30))
                    .addGroup(jPanel16Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(discount)))
                .addGap(18, 18, 18)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(UpdateAmountPaid, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel28))
                .addGap(18, 18, 18)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(UpdateBalance)
                    .addComponent(jLabel29))
                .addGap(18, 18, 18)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(printer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(21, 21, 21)
                .addGroup(jPanel16Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton15)
                    .addComponent(jLabel3)
                    .addComponent(copies, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(24, 24, 24))
        );

        jPanel22.setBackground(new java.awt.Color(255, 255, 255));
        jPanel22.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 51), 4));

        // Placeholder with four empty rows and no columns, which the first lookup replaces.
        jTable4.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jTable4.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTable4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable4MouseClicked(evt);
            }
        });
        jScrollPane7.setViewportView(jTable4);

        javax.swing.GroupLayout jPanel22Layout = new javax.swing.GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
            jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)
        );
        jPanel22Layout.setVerticalGroup(
            jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane7, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
        );

        jLabel5.setText("Address:");

        jLabel6.setText("Phone No.:");

        javax.swing.GroupLayout jPanel15Layout = new javax.swing.GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(
            jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel25, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel15Layout.createSequentialGroup()
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel22, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addGap(57, 57, 57)
                        .addComponent(jPanel16, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel24, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel15Layout.createSequentialGroup()
                                .addGap(25, 25, 25)
                                .addComponent(CustName1, javax.swing.GroupLayout.PREFERRED_SIZE, 182, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel15Layout.createSequentialGroup()
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(address)
                                    .addComponent(TransCustID, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel26)
                                    .addComponent(jLabel6))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(UpdateName, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                                    .addComponent(phone)))))
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(jLabel5)))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel15Layout.setVerticalGroup(
            jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addComponent(jPanel25, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(CustName1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(TransCustID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel24)
                    .addComponent(jLabel26)
                    .addComponent(UpdateName))
                .addGap(14, 14, 14)
                .addGroup(jPanel15Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(address, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(phone, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel22, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel16, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel15, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel15, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the layouts' preferred sizes, and setResizable(false) above
        // keeps that size fixed.
        pack();
    }

    /**
     * Pressing Enter in the ID field runs both lookups. The item lists are replaced by the
     * transaction's items.
     */
    private void TransCustIDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TransCustIDActionPerformed
        getTransactionDetail();
        // getItems runs second, and errors in getTransactionDetail do not stop it because each
        // method catches its own exceptions.
        getItems();
        
    }//GEN-LAST:event_TransCustIDActionPerformed

    private void TransCustIDKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TransCustIDKeyReleased
    }//GEN-LAST:event_TransCustIDKeyReleased

    /**
     * Prints the thermal receipt. Reprint receives the grid rows and a footer built from the
     * labels, then the printer job prints once per requested copy. The amounts are parsed before
     * the try, so non-numeric label text throws a NumberFormatException out of the method; only
     * PrinterException is caught and logged.
     */
    public void reprint(){
     
    Reprint ps = new Reprint();
    PrinterJob pj = PrinterJob.getPrinterJob();
    // Takes the grid as it is currently loaded. On the thermal path that is getTransactionDetail's
    // training columns, because choosing Thermal Printer reloads the grid with that method.
    ps.getData(jTable4);
    // Amount due, paid, balance and discount are formatted with df1, so 50000.0 becomes 50,000.00.
    // The ID, payment type, customer ID, name and date pass as shown.
    ps.setFooter(df1.format(Double.parseDouble(UpdateAmountDue.getText())), df1.format(Double.parseDouble(UpdateAmountPaid.getText())), df1.format(Double.parseDouble(UpdateBalance.getText())),TransCustID.getText(),jLabel2.getText(), Cust_ID, UpdateName.getText(), df1.format(Double.parseDouble(discount.getText())), UpdateTransDate.getText());
    // The same job and page format are reused for each copy below.
    pj.setPrintable(new Reprint.MyPrintable(),Reprint.getPageFormat(pj));

         try {
     // one print job per requested copy, up to four
     if (copies.getText().equalsIgnoreCase("1")){
        pj.print();
     }
     if (copies.getText().equalsIgnoreCase("2")){
        pj.print();
        pj.print();
     }
     
     if (copies.getText().equalsIgnoreCase("3")){
        pj.print();
        pj.print();
        pj.print();
     }
     
     if (copies.getText().equalsIgnoreCase("4")){
        pj.print();
        pj.print();
        pj.print();                
        pj.print();
     }
      
     // These checks come after the print branches. An empty field shows this message. 5 prints
     // nothing and shows Too many copies. 0, 01 or 1.5 print nothing and show nothing. Text such
     // as abc makes parseDouble throw a NumberFormatException that the PrinterException catch does
     // not handle.
     if (copies.getText().isEmpty()){
        JOptionPane.showMessageDialog(this,"Please enter number of copies","Error Message",
           JOptionPane.ERROR_MESSAGE);
        return;
     }
     
   if(Double.parseDouble(copies.getText())>4){
        JOptionPane.showMessageDialog(this,"Too many copies.","Error Message",
           JOptionPane.ERROR_MESSAGE);
       
     }
           
  } catch (PrinterException ex) {
     Logger.getLogger(reprintReceipt.class.getName()).log(Level.SEVERE, null, ex);
  }
    }
    
    /**
     * Generates the A4 invoice through InvoicePDF11 from the labels, the grid and the title
     * Invoice, with the discount and amount due also passed formatted by df1. The ID, date and
     * name each appear twice in the argument list. The grid holds getTransactionDetail2's columns
     * when A4 is selected, and the copies field is not read.
     */
    public void prinInvoice(){
        InvoicePDF11 invoice = new InvoicePDF11();
         invoice.generateInvoice(UpdateName.getText(), TransCustID.getText(), UpdateTransDate.getText(), "-","","" + jLabel2.getText()+ "",UpdateTransDate.getText(), UpdateAmountDue.getText(), UpdateAmountDue.getText(), "-", TransCustID.getText(), jTable4,"Invoice", ""+UpdateAmountPaid.getText()+"", UpdateBalance.getText(), phone.getText(), address.getText(),UpdateName.getText(), df1.format(Double.parseDouble(discount.getText())), df1.format(Double.parseDouble(UpdateAmountDue.getText())));

    }
    
    /**
     * Only Yes prints. No, Cancel or closing the dialog falls to default and does nothing.
     */
    private void jButton15ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed
        // The default option type offers Yes, No and Cancel.
        int confirm =JOptionPane.showConfirmDialog(null, "Are you sure you want to Receipt?");
         switch(confirm)
         {
             case JOptionPane.YES_OPTION:
                
                 // Only Thermal Printer goes to reprint; A4 Size Printer and the blank entries all
                 // go to prinInvoice.
                 if(printer.getSelectedItem()=="Thermal Printer"){
                     reprint();
                 }else{
                      prinInvoice();
                 }
             break;

             default:
         }
       
    }//GEN-LAST:event_jButton15ActionPerformed

    private void jTable4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable4MouseClicked
        
    }//GEN-LAST:event_jTable4MouseClicked

    /**
     * Changing the printer reloads the current ID with that printer's column set, so the grid
     * matches what the chosen print path reads.
     */
    private void printerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printerActionPerformed
        if(printer.getSelectedItem()=="A4 Size Printer"){
            getTransactionDetail2();
            copies.setEnabled(false);
        }else{
            getTransactionDetail();
            // Every non-A4 choice, the blank entries included, turns copies back on.
            copies.setEnabled(true);
        }
    }//GEN-LAST:event_printerActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Picks Nimbus when it is installed; otherwise the loop ends with no change and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged, and the frame is still shown below with whatever look
            // and feel is active.
            Logger.getLogger(reprintReceipt.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(reprintReceipt.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(reprintReceipt.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(reprintReceipt.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built on the event dispatch thread, where the constructor's database connection
                // attempt also runs.
                new reprintReceipt().setVisible(true);
            }
        });
    }
}
