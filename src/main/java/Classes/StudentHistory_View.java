/*
 * A Swing window that lists student training records, each joined with its customer row, in a
 * read-only grid. It narrows the list by branch, course, payment status, training status, name
 * prefix or registration date, and acts on the selected rows. Each filter control's handler calls
 * one Populate method, which runs a list query and a matching count query on the shared connect
 * connection, rebuilds the grid model and writes the count to jLabel10; choosing "All" in a box
 * reloads through PopulateSalesSummary. UpdatePayment, endTraining and pauseTraining find each
 * selected row's Trans_ID by column heading and update Student_Training. sendsms and sendemail
 * open a second connection per call, collect phone numbers or e-mail addresses by Cust_ID, and
 * pass them comma-joined to another window. The constructor must build the components and open the
 * connection before the first load, and the select lists must keep Cust_ID first, because it is
 * read by position.
 */
package Classes;

import Contoller.EmailController;
import Contoller.SendController;

import Model.EmailModel;
import Model.SendModel;

import core.Connect;
import core.DBAccess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import view.EmailView;

public class StudentHistory_View extends javax.swing.JFrame {
    //---------------------------------
    //define variable
    //---------------------------------
            Date now = new Date();
            /**
             * Month/day/year pattern; besides producing SysDate, it formats the two date-chooser
             * values that PopulateSalesDate binds as text parameters.
             */
            SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
            /**
             * Computed once by the field initializer when the frame is built, so it keeps that
             * day's text for as long as the window stays open.
             */
            String SysDate = sdfDate.format(now);
            
            /**
             * Main connection, opened in the constructor and held for the life of the window;
             * every populate, update and course-loading method runs its statements on it.
             */
            private Connection connect;
            /**
             * Kept only to obtain connect in the constructor.
             */
            private DBAccess access;
            
            /**
             * Holds the first token of serverName.txt, read in the constructor; stays null when
             * that file cannot be found.
             */
            String getservername;
          //client DB
        private Connection dbconn;   
        /**
         * Replaced on every sendsms or sendemail call; dbconn is taken from it and closed in that
         * call's finally block, so neither outlives one send.
         */
        private Connect msconn;
        
       /**
        * Pattern with thousands grouping and exactly two decimals; for example 1234.5 formats as
        * 1,234.50 and 0 as 0.00.
        */
       DecimalFormat df = new DecimalFormat("###,##0.00");
    //---------------------------------
    //end
    //---------------------------------

    /**
     * Creates new form StudentHistory_View
     */
    public StudentHistory_View() {
        
        System.out.println("");
        // Must run first: the icon labels, date choosers, grid and combo boxes used below are
        // created inside it, and touching them earlier would hit null fields.
        initComponents();
        // The image paths are relative, so they resolve against the working directory the program
        // is started from; a missing file does not throw, it just shows no picture.
        setIconImage(new ImageIcon("images/invex.png").getImage());
        
        // These labels carry no text of their own, so the icon is all the user sees of each
        // clickable action.
        reportIcon.setIcon(new ImageIcon("images/reportIcon.png"));
        eportToExcel.setIcon(new ImageIcon("images/eportToExcel.png"));
        printReport.setIcon(new ImageIcon("images/printReport.png"));
        refresh.setIcon(new ImageIcon("images/refreshTable.png"));
        
        sendSMS.setIcon(new ImageIcon("images/sendSMS.png"));
        email.setIcon(new ImageIcon("images/email.png"));
        
        spreadsheet.setShowGrid(true);
        //---------------------------------
        //set new Connection DB 
        //---------------------------------
        access = new DBAccess();
        // The connection is opened before the first populate call below; if getConnection throws,
        // the error is only logged and construction carries on with connect left null.
        try {
            connect = access.getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(StudentHistory_View.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(StudentHistory_View.class.getName()).log(Level.SEVERE, null, ex);
        }
        //-------------------------------------------
        //end
        //------------------------------------------
        
        
        //---------------------------------
        //Get MssqlServer Name
        //---------------------------------
        try {
            // Scanner returns only the first whitespace-separated token, so a name containing a
            // space would be cut at it; a missing file is logged and leaves getservername null.
            Scanner inFile = new Scanner(new FileReader("serverName.txt"));
            //read file
            getservername = inFile.next();
            inFile.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(StudentHistory_View.class.getName()).log(Level.SEVERE, null, ex);
        }
        //---------------------------------
        //end
        //---------------------------------
        
        
        
        from.setDate(now);
        // Both choosers start on the current day, so pressing Search without changing them binds
        // the same day's text as both ends of the BETWEEN range.
        to.setDate(now);
        // Hidden at start; while it stays hidden, its click handler, and UpdatePayment through it,
        // cannot be reached from this window.
        confirmpayment.setVisible(false);
        
        //------------------------------
        //Initial populate 
        //------------------------------
        PopulateSalesSummary();
        // PopulateSalesSummary has already filled the grid; this call then appends the course
        // names after the "All" entry, which stays selected.
        Pupolatecourse();
        setOFf();

    }
    public void setOFf(){
        
    }
    //---------------------------------
    //Declare Combobox Name i.e Id & Name
    //---------------------------------
     class TypeEntry {
         /**
          * Set once by the constructor and returned unchanged by toString, so a combo box holding
          * these entries shows exactly this text.
          */
         private String label;
            //--------------------------------------
            //sting name  
            //------------------------------------
            public TypeEntry(String label) {
                 this.label = label;
            }
         @Override
            //---------------------------------------
            //display name on combobox
            //------------------------------------
                public String toString() {
                    return label;
                }
         }
    
    //---------------------------------
    //Pupolate course details into combobox
    //---------------------------------
    public void Pupolatecourse(){
         // DISTINCT gives each course once per query. The items are appended after whatever the
         // box already holds; a name already there, from an earlier call such as refresh, is
         // not added again.
         String sql = "select DISTINCT(Course) from Student_Training";
        try {
            
            // Runs on the shared connection opened in the constructor.
            Statement stmt = connect.createStatement();
            ResultSet rs  = stmt.executeQuery(sql);
            while(rs.next()){
                // trim drops surrounding spaces before the duplicate check below, so two stored
                // names that differ only in such spaces give a single entry.
                String name = rs.getString(1).trim();
                // The cast holds because initComponents gives the box a DefaultComboBoxModel;
                // getIndexOf compares with equals and returns -1 only for a name not yet listed.
                if (((javax.swing.DefaultComboBoxModel<String>) course.getModel()).getIndexOf(name) == -1) {
                    course.addItem(name);
                }
            }
            // Closing the statement also closes rs.
            stmt.close();
        }catch (SQLException sqlex){
            // A failed query is only printed to standard output, and the box keeps whatever
            // entries it already had.
            System.out.println(sqlex.toString());
        }
    }
    
    public void UpdatePayment (){
        try{
        // getSelectedRow returns -1 when no row is selected, so the method warns and returns
        // before asking for confirmation.
        if (spreadsheet.getSelectedRow() == -1) {
          JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        //------------------------------------------------------------------------------------------------------------
        //confirm Payment ?
        //------------------------------------------------------------------------------------------------------------
        int confirm = JOptionPane.showConfirmDialog(null,"Are you sure you want to confirm this Payment?");
        // showConfirmDialog offers Yes, No and Cancel; only YES_OPTION has a case, so No, Cancel
        // or closing the dialog falls through and nothing is written.
        switch (confirm) {
            case JOptionPane.YES_OPTION:
                //------------------------------------------------------------------------------------------------------------
                //get all selected row
                //------------------------------------------------------------------------------------------------------------
                int[] selected = spreadsheet.getSelectedRows();
                // getValueAt takes the same view indices that getSelectedRows returns, so each
                // selected row is read without conversion.
                for(int i=0;i<selected.length; i++){
                    //------------------------------------------------------------------------------------------------------------
                    // update each selected row
                    //------------------------------------------------------------------------------------------------------------
                    int select1 = selected[i];
                    // Trans_ID is found by its heading: it is index 9 in the column order the
                    // populate queries use, but the course-and-branch query in PopulateSalesCourse
                    // puts Amount Paid at index 5, which moves Trans_ID to index 10. The cast
                    // expects the driver to return this column as a String.
                    String transid = (String) spreadsheet.getValueAt(select1, spreadsheet.getColumnModel().getColumnIndex("Trans_ID"));  
                    // The WHERE clause matches by Trans_ID alone, so every Student_Training row
                    // sharing the selected row's Trans_ID is confirmed by the same update.
                    String sql = "UPDATE Student_Training SET Payment_Status='Confirmed' WHERE Trans_ID=?";
                    
                    // A fresh statement is prepared for each selected row and closed after its
                    // update.
                    PreparedStatement stmt = connect.prepareStatement(sql);
                    stmt.setString(1, transid);
                    int updateCount = stmt.executeUpdate();
                    // executeUpdate returns the count of changed rows; 0 means no row had that
                    // Trans_ID, and no message appears. Three selected rows that each match give
                    // three separate dialogs.
                    if(updateCount>0){
                    //------------------------------------------------------------------------------------------------------------
                    //Alert user that the update succeeded
                    //------------------------------------------------------------------------------------------------------------
                      JOptionPane.showMessageDialog(this, "Payment Confirmed.", "Payment Update", JOptionPane.INFORMATION_MESSAGE);
                    }
                    stmt.close();
                }
            // After the loop the grid is not reloaded, so its Payment_Status column keeps the old
            // text until a populate method runs again.
            break; 
        }
        }catch(Exception ex){
            // Any exception lands here and is only printed, including getColumnIndex failing while
            // the grid still shows its placeholder headings. The loop stops at the failing row, so
            // later selected rows are not attempted.
            ex.printStackTrace();     
        }
    }
    
    /**
     * Same flow as UpdatePayment, but it sets Status to 'Completed' for each selected row, found
     * by its Trans_ID.
     */
    public void endTraining (){
        try{
        if (spreadsheet.getSelectedRow() == -1) {
          JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        //------------------------------------------------------------------------------------------------------------
        //confirm training completion ?
        //------------------------------------------------------------------------------------------------------------
        int confirm = JOptionPane.showConfirmDialog(null,"Are you sure you want to mark this Training as Completed?");
        switch (confirm) {
            case JOptionPane.YES_OPTION:
                //------------------------------------------------------------------------------------------------------------
                //get all selected row
                //------------------------------------------------------------------------------------------------------------
                int[] selected = spreadsheet.getSelectedRows();
                for(int i=0;i<selected.length; i++){
                    //------------------------------------------------------------------------------------------------------------
                    // update each selected row
                    //------------------------------------------------------------------------------------------------------------
                    int select1 = selected[i];
                    String transid = (String) spreadsheet.getValueAt(select1, spreadsheet.getColumnModel().getColumnIndex("Trans_ID"));  
                    // Status is overwritten whatever it held before, including Paused; Completed
                    // is also one of the training status box entries that PopulateSalesStatus
                    // filters on.
                    String sql = "UPDATE Student_Training SET Status='Completed' WHERE Trans_ID=?";
                    
                    PreparedStatement stmt = connect.prepareStatement(sql);
                    stmt.setString(1, transid);
                    int updateCount = stmt.executeUpdate();
                    if(updateCount>0){
                    //------------------------------------------------------------------------------------------------------------
                    //Alert user that the update succeeded
                    //------------------------------------------------------------------------------------------------------------
                      JOptionPane.showMessageDialog(this, "Updated successfully.", "Payment Update", JOptionPane.INFORMATION_MESSAGE);
                    }
                    stmt.close();
                }
            // As in UpdatePayment, the grid's Status column shows the previous value until the
            // list is reloaded.
            break; 
        }
        }catch(Exception ex){
            // A failure on any row ends the loop there, and the exception is only printed.
            ex.printStackTrace();     
        }
    }

    
       /**
        * Marks each selected row's training as paused after a Yes in the confirm dialog; it
        * follows the same selection check, per-row Trans_ID lookup, per-row message and error
        * handling as endTraining.
        */
       public void pauseTraining (){
        try{
        if (spreadsheet.getSelectedRow() == -1) {
          JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        //------------------------------------------------------------------------------------------------------------
        //confirm training pause ?
        //------------------------------------------------------------------------------------------------------------
        int confirm = JOptionPane.showConfirmDialog(null,"Are you sure you want to Puase this Training?");
        switch (confirm) {
            case JOptionPane.YES_OPTION:
                //------------------------------------------------------------------------------------------------------------
                //get all selected row
                //------------------------------------------------------------------------------------------------------------
                int[] selected = spreadsheet.getSelectedRows();
                for(int i=0;i<selected.length; i++){
                    //------------------------------------------------------------------------------------------------------------
                    // update each selected row
                    //------------------------------------------------------------------------------------------------------------
                    int select1 = selected[i];
                    String transid = (String) spreadsheet.getValueAt(select1, spreadsheet.getColumnModel().getColumnIndex("Trans_ID"));  
                    // This writes 'Paused', the text the training status box offers;
                    // PopulateSalesStatus compares Status with =, so the stored text and the box
                    // text decide whether paused rows are found by that filter.
                    String sql = "UPDATE Student_Training SET Status='Paused' WHERE Trans_ID=?";
                    
                    PreparedStatement stmt = connect.prepareStatement(sql);
                    stmt.setString(1, transid);
                    int updateCount = stmt.executeUpdate();
                    if(updateCount>0){
                    //------------------------------------------------------------------------------------------------------------
                    //Alert user that the update succeeded
                    //------------------------------------------------------------------------------------------------------------
                      JOptionPane.showMessageDialog(this, "Updated successfully.", "Training Update", JOptionPane.INFORMATION_MESSAGE);
                    }
                    // The statement is closed after each row's update, whether or not a row
                    // matched.
                    stmt.close();
                }
            break; 
        }
        }catch(Exception ex){
            ex.printStackTrace();     
        }
    }
    /**
     * Loads every training row joined to its customer, with no filter, and shows a total in
     * jLabel10; the constructor, refresh, and each filter box set back to All call it.
     */
    public void PopulateSalesSummary(){
        
        String sql = "";
        // Ends up holding Cust_ID from the last row of a second run of the list query; it stays
        // null when that run returns no rows, and null triggers the clearing step below.
        String helpChk = null;  
        // Both vectors are built here and handed to the new table model, headings first, then one
        // inner vector per row.
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        
        // The join sits in the WHERE clause, so training rows without a matching customer are left
        // out. The eleven columns come back in a fixed order, with Cust_ID at 0, Status 7,
        // Payment_Status 8 and Trans_ID 9. Dates become text through style 106, while order by
        // uses the stored Entry_Date, then last name. Under the server's default null handling, a
        // null name part makes the whole Name null.
        sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID  order by Entry_Date,c.LastName ";
        //To return number of data found
        String sql3 = "select count(Cust_ID) from Student_Training ";
        
            try {
                // try-with-resources closes stmt when the block ends. Running another query on the
                // same Statement closes its previous result set, so rs, rs2 and rs3 are used
                // strictly one after another.
                try (Statement stmt = connect.createStatement()) {
                    ResultSet rs = stmt.executeQuery(sql);
                    
                    // The headings come from the result metadata, so the grid titles are the
                    // select list's names and aliases; Trans_ID is not aliased, so its heading is
                    // the exact text that the row actions look up.
                    ResultSetMetaData md = rs.getMetaData();
                    int columns = md.getColumnCount();
                    for (int i = 1; i <= columns; i++) {
                        columnNames.addElement(md.getColumnName(i));
                    }
                    
                    // Each row becomes a Vector of the raw objects the driver returns, so the
                    // String casts elsewhere depend on the types the driver gives Cust_ID, Status,
                    // Payment_Status and Trans_ID.
                    while (rs.next()) {
                        Vector row = new Vector(columns);
                        for (int i = 1; i <= columns; i++) {
                            row.addElement(rs.getObject(i));
                        }
                        data.addElement(row);
                        
                        // A new model over the growing data vector is set after each row, and the
                        // last one covers every row. If the query returns nothing, setModel never
                        // runs and the grid keeps its previous model and rows, which the helpChk
                        // step below then empties.
                        spreadsheet.setModel(new DefaultTableModel(data, columnNames){
                            // No cell can be edited, so a double-click reaches
                            // spreadsheetMouseClicked as a row action instead of opening a cell
                            // editor.
                            public boolean isCellEditable(int row, int col)
                            {
                                                return false;
                                                
                                                }});
                        
                    }
                    spreadsheet.setRowHeight(18);
                    // AUTO_RESIZE_OFF keeps each column at its preferred width and lets the scroll
                    // pane scroll sideways instead of squeezing all columns into the view.
                    spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    try{
                        // Up to twelve columns are set to 200 pixels. With these eleven columns,
                        // getColumn(11) throws and the empty catch ends the loop after every real
                        // column has been sized; a twelve-column model, as PopulateSalesCourse can
                        // build, is sized in full.
                        for(int i=0;i<12;i++){
                            TableColumn a = spreadsheet.getColumnModel().getColumn(i);
                            a.setPreferredWidth(200);
                        }
                    }catch(Exception ex){} 
                    
                    //To check null in table
                    ResultSet rs2 = stmt.executeQuery(sql);
                    
                    // Only the value from the last row survives the loop.
                    while(rs2.next()){
                        helpChk = rs2.getString(1);  
                    }
                    
                   ResultSet rs3 = stmt.executeQuery(sql3);
                   
                   // The count query yields a single row, so the label gets one number. Here it
                   // counts Student_Training rows with a non-null Cust_ID, without the customer
                   // join the grid uses.
                   while(rs3.next()){
                        jLabel10.setText(rs3.getString(1));
                   }
                    
                    // null means the list query matched nothing, so the rows left over from the
                    // previous model are removed; that model's headings stay in place.
                    if(helpChk==null){
                        //To clear record if there wasnt any record
                        DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                        // Removing index 0 over and over empties the model, because each removeRow
                        // shifts the remaining rows up; i never changes, so the loop runs until no
                        // rows are left.
                        int i = 0;
                        while( model.getRowCount() > i )
                            model.removeRow(i);
                    }
                }
            } 
            catch (SQLException sqlex){
                    // On error only the message is printed, and the grid and count label keep
                    // whatever was set before the failure.
                    System.out.println(sqlex.toString());
            }
    }
    
    //------------------------------------------------------------------------------------------------------------
    //Student list filter by name
    //------------------------------------------------------------------------------------------------------------
    
     public void PopulateLastname(){
        
        String sql = "";
        String helpChk = null;  
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();

        // Same eleven columns and order as PopulateSalesSummary, narrowed to customers whose last
        // name or first name begins with the typed text.
        sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND (c.LastName like ? OR c.FirstName like ?) order by Entry_Date,c.LastName ";
        //To return number of data found
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND (c.LastName like ? OR c.FirstName like ?)";
        // The typed text plus % makes a prefix match: typing Jo gives Jo%, which matches any last
        // or first name starting with Jo. Empty text gives %, which matches every non-null name,
        // and any % or _ the user types also acts as a wildcard.
        String namePattern = lastname.getText() + "%";
        
            try {
                // The list and count statements are prepared together and closed together when the
                // block ends.
                try (PreparedStatement stmt = connect.prepareStatement(sql);
                        PreparedStatement countStmt = connect.prepareStatement(sql3)) {
                    // The same pattern fills both placeholders of both statements, so the count
                    // label covers exactly the rows the grid shows.
                    stmt.setString(1, namePattern);
                    stmt.setString(2, namePattern);
                    countStmt.setString(1, namePattern);
                    countStmt.setString(2, namePattern);
                    ResultSet rs = stmt.executeQuery();
                    
                    ResultSetMetaData md = rs.getMetaData();
                    int columns = md.getColumnCount();
                    for (int i = 1; i <= columns; i++) {
                        columnNames.addElement(md.getColumnName(i));
                    }
                    
                    while (rs.next()) {
                        Vector row = new Vector(columns);
                        for (int i = 1; i <= columns; i++) {
                            row.addElement(rs.getObject(i));
                        }
                        data.addElement(row);
                        
                        spreadsheet.setModel(new DefaultTableModel(data, columnNames){
                            public boolean isCellEditable(int row, int col)
                            {
                                                return false;
                                                
                                                }});
                        
                    }
                    spreadsheet.setRowHeight(18);
                    spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    try{
                        for(int i=0;i<12;i++){
                            TableColumn a = spreadsheet.getColumnModel().getColumn(i);
                            a.setPreferredWidth(200);
                        }
                    }catch(Exception ex){} 
                    
                    //To check null in table
                    ResultSet rs2 = stmt.executeQuery();
                    
                    // Running a PreparedStatement again keeps its bound parameters, so this second
                    // run repeats the same name filter.
                    while(rs2.next()){
                        helpChk = rs2.getString(1);  
                    }
                    
                   // countStmt is a separate statement, so running it does not close stmt's result
                   // set.
                   ResultSet rs3 = countStmt.executeQuery();
                   
                   while(rs3.next()){
                        jLabel10.setText(rs3.getString(1));
                   }
                    
                    if(helpChk==null){
                        //To clear record if there wasnt any record
                        DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                        int i = 0;
                        while( model.getRowCount() > i )
                            model.removeRow(i);
                    }
                }
            } 
            catch (SQLException sqlex){
                    System.out.println(sqlex.toString());
            }
    }
    
    
    /**
     * Lists training rows whose customer's Branch equals the location box's choice;
     * jComboBox2ActionPerformed calls it for any location other than All.
     */
    public void PopulateSalesLocation(){
        
        String sql = "";
        String helpChk = null;  
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();

        // The selected branch is written into the SQL text between quotes and compared with = to
        // c.Branch; the count query below carries the same condition, so the label matches the
        // grid.
        sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND c.Branch='"+jComboBox2.getSelectedItem()+"'  order by Entry_Date,c.LastName ";
        //To return number of data found
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND c.Branch='"+jComboBox2.getSelectedItem()+"'";
        
            try {
                // A plain Statement is used because the filter value is already in the SQL text;
                // the same statement runs the list query twice and then the count.
                try (Statement stmt = connect.createStatement()) {
                    ResultSet rs = stmt.executeQuery(sql);
                    
                    ResultSetMetaData md = rs.getMetaData();
                    int columns = md.getColumnCount();
                    for (int i = 1; i <= columns; i++) {
                        columnNames.addElement(md.getColumnName(i));
                    }
                    
                    while (rs.next()) {
                        Vector row = new Vector(columns);
                        for (int i = 1; i <= columns; i++) {
                            row.addElement(rs.getObject(i));
                        }
                        data.addElement(row);
                        
                        spreadsheet.setModel(new DefaultTableModel(data, columnNames){
                            public boolean isCellEditable(int row, int col)
                            {
                                                return false;
                                                
                                                }});
                        
                    }
                    spreadsheet.setRowHeight(18);
                    spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    try{
                        for(int i=0;i<12;i++){
                            TableColumn a = spreadsheet.getColumnModel().getColumn(i);
                            a.setPreferredWidth(200);
                        }
                    }catch(Exception ex){} 
                    
                    //To check null in table
                    ResultSet rs2 = stmt.executeQuery(sql);
                    
                    // As in PopulateSalesSummary, only the last row's Cust_ID is kept, and it
                    // stays null when no branch row matched.
                    while(rs2.next()){
                        helpChk = rs2.getString(1);  
                    }
                    
                   ResultSet rs3 = stmt.executeQuery(sql3);
                   
                   while(rs3.next()){
                        jLabel10.setText(rs3.getString(1));
                   }
                    
                    if(helpChk==null){
                        //To clear record if there wasnt any record
                        DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                        int i = 0;
                        while( model.getRowCount() > i )
                            model.removeRow(i);
                    }
                }
            } 
            catch (SQLException sqlex){
                    System.out.println(sqlex.toString());
            }
    }
    
    
    
     /**
      * Lists rows for the selected course, also narrowed to the selected branch when the location
      * box is not on All; courseActionPerformed calls it for any course other than All.
      */
     public void PopulateSalesCourse(){
        
        String sql = "";
        String helpChk = null;  
        Vector columnNames = new Vector();
        Vector data = new Vector();
        // Holds the values in placeholder order; one list fills both the list and the count
        // statement, whose placeholders appear in the same order.
        ArrayList<String> params = new ArrayList<String>();
        setOFf();

        sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND s.Course=?  order by Entry_Date,c.LastName ";
        //To return number of data found
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND s.Course=?" ;
        // The course comes first because s.Course=? precedes c.Branch=? in both branch-filtered
        // queries; String.valueOf turns an empty selection into the text null instead of failing.
        params.add(String.valueOf(course.getSelectedItem()));
          // Compares references: the location box's All is a string literal from initComponents,
          // and Java shares one object per literal text, so the selected All is this very object.
          if (jComboBox2.getSelectedItem()!="All") {
            
              // This query returns twelve columns, so the width loop below sizes every one of them
              // without the usual early exit.
              sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "Amount_Paid as [Amount Paid],"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND s.Course=? AND c.Branch=?  order by Entry_Date,c.LastName ";
        //To return number of data found
        sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND s.Course=?"
                + " AND c.Branch=?";
        // A second value is added only in this branch, matching the second placeholder; with All
        // selected, the list holds just the course and the single-placeholder queries run.
        params.add(String.valueOf(jComboBox2.getSelectedItem()));
        
        }
        
        
            try {
                try (PreparedStatement stmt = connect.prepareStatement(sql);
                        PreparedStatement countStmt = connect.prepareStatement(sql3)) {
                    // Both statements receive the same values, bound from placeholder 1 upward.
                    setParameters(stmt, params);
                    setParameters(countStmt, params);
                    ResultSet rs = stmt.executeQuery();
                    
                    ResultSetMetaData md = rs.getMetaData();
                    int columns = md.getColumnCount();
                    for (int i = 1; i <= columns; i++) {
                        columnNames.addElement(md.getColumnName(i));
                    }
                    
                    while (rs.next()) {
                        Vector row = new Vector(columns);
                        for (int i = 1; i <= columns; i++) {
                            row.addElement(rs.getObject(i));
                        }
                        data.addElement(row);
                        
                        spreadsheet.setModel(new DefaultTableModel(data, columnNames){
                            public boolean isCellEditable(int row, int col)
                            {
                                                return false;
                                                
                                                }});
                        
                    }
                    spreadsheet.setRowHeight(18);
                    spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    try{
                        for(int i=0;i<12;i++){
                            TableColumn a = spreadsheet.getColumnModel().getColumn(i);
                            a.setPreferredWidth(200);
                        }
                    }catch(Exception ex){} 
                    
                    //To check null in table
                    ResultSet rs2 = stmt.executeQuery();
                    
                    while(rs2.next()){
                        helpChk = rs2.getString(1);  
                    }
                    
                   ResultSet rs3 = countStmt.executeQuery();
                   
                   while(rs3.next()){
                        jLabel10.setText(rs3.getString(1));
                   }
                    
                    // An empty result for the chosen course, or course and branch, removes the
                    // previous rows but keeps that model's headings.
                    if(helpChk==null){
                        //To clear record if there wasnt any record
                        DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                        int i = 0;
                        while( model.getRowCount() > i )
                            model.removeRow(i);
                    }
                }
            } 
            catch (SQLException sqlex){
                    System.out.println(sqlex.toString());
            }
    }
    
     
     /**
      * Lists rows whose Payment_Status equals the payment box's choice, adding the branch
      * condition when a location is chosen; paymentActionPerformed calls it for any entry but All.
      */
     public void PopulateSalesPayment(){
        
        String sql = "";
        String helpChk = null;  
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();

        // The payment text, and below the branch text, are written into the SQL between quotes, so
        // only rows whose stored text equals the box entry are listed.
        sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND s.Payment_Status='"+payment.getSelectedItem()+"'  order by Entry_Date,c.LastName ";
        //To return number of data found
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND s.Payment_Status='"+payment.getSelectedItem()+"'" ;
          // Same reference test on All as in PopulateSalesCourse; any other location adds c.Branch
          // to both the list and the count query.
          if (jComboBox2.getSelectedItem()!="All") {
            
              sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND s.Payment_Status='"+payment.getSelectedItem()+"' AND c.Branch='"+jComboBox2.getSelectedItem()+"'  order by Entry_Date,c.LastName ";
        //To return number of data found
        sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND s.Payment_Status='"+payment.getSelectedItem()+"'" 
               + " AND c.Branch='"+jComboBox2.getSelectedItem()+"'";
        
        }
        
        
            try {
                // A plain Statement runs the list query twice and then the count, each run closing
                // the previous result set.
                try (Statement stmt = connect.createStatement()) {
                    ResultSet rs = stmt.executeQuery(sql);
                    
                    ResultSetMetaData md = rs.getMetaData();
                    int columns = md.getColumnCount();
                    for (int i = 1; i <= columns; i++) {
                        columnNames.addElement(md.getColumnName(i));
                    }
                    
                    while (rs.next()) {
                        Vector row = new Vector(columns);
                        for (int i = 1; i <= columns; i++) {
                            row.addElement(rs.getObject(i));
                        }
                        data.addElement(row);
                        
                        spreadsheet.setModel(new DefaultTableModel(data, columnNames){
                            public boolean isCellEditable(int row, int col)
                            {
                                                return false;
                                                
                                                }});
                        
                    }
                    spreadsheet.setRowHeight(18);
                    spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    try{
                        for(int i=0;i<12;i++){
                            TableColumn a = spreadsheet.getColumnModel().getColumn(i);
                            a.setPreferredWidth(200);
                        }
                    }catch(Exception ex){} 
                    
                    //To check null in table
                    ResultSet rs2 = stmt.executeQuery(sql);
                    
                    while(rs2.next()){
                        helpChk = rs2.getString(1);  
                    }
                    
                   ResultSet rs3 = stmt.executeQuery(sql3);
                   
                   while(rs3.next()){
                        jLabel10.setText(rs3.getString(1));
                   }
                    
                    if(helpChk==null){
                        //To clear record if there wasnt any record
                        DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                        int i = 0;
                        while( model.getRowCount() > i )
                            model.removeRow(i);
                    }
                }
            } 
            catch (SQLException sqlex){
                    System.out.println(sqlex.toString());
            }
    }
     
     
     /**
      * Lists rows whose Status equals the training status box's choice, narrowed to the selected
      * course unless the course box is on All; statusActionPerformed calls it for any status but
      * All.
      */
     public void PopulateSalesStatus(){
        
        String sql = "";
        String helpChk = null;  
        Vector columnNames = new Vector();
        Vector data = new Vector();
        ArrayList<String> params = new ArrayList<String>();
        setOFf();

        sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND s.Status=?  order by Entry_Date,c.LastName ";
        //To return number of data found
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND s.Status=?" ;
        // Status is bound first and course second, following the order of the placeholders in the
        // course-filtered queries.
        params.add(String.valueOf(status.getSelectedItem()));
          // The course box's All is the literal set in initComponents, so this reference test
          // holds when that entry is selected.
          if (course.getSelectedItem()!="All") {
            
              sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND s.Status=? AND s.Course=?  order by Entry_Date,c.LastName ";
        //To return number of data found
        sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND s.Status=?" 
               + " AND s.Course=?";
        // Added only when a course is chosen, to fill the second placeholder, s.Course=?.
        params.add(String.valueOf(course.getSelectedItem()));
        
        }
        
        
            try {
                try (PreparedStatement stmt = connect.prepareStatement(sql);
                        PreparedStatement countStmt = connect.prepareStatement(sql3)) {
                    // Both statements are filled from the same list, so the count follows the same
                    // status and course filter as the grid.
                    setParameters(stmt, params);
                    setParameters(countStmt, params);
                    ResultSet rs = stmt.executeQuery();
                    
                    ResultSetMetaData md = rs.getMetaData();
                    int columns = md.getColumnCount();
                    for (int i = 1; i <= columns; i++) {
                        columnNames.addElement(md.getColumnName(i));
                    }
                    
                    while (rs.next()) {
                        Vector row = new Vector(columns);
                        for (int i = 1; i <= columns; i++) {
                            row.addElement(rs.getObject(i));
                        }
                        data.addElement(row);
                        
                        spreadsheet.setModel(new DefaultTableModel(data, columnNames){
                            public boolean isCellEditable(int row, int col)
                            {
                                                return false;
                                                
                                                }});
                        
                    }
                    spreadsheet.setRowHeight(18);
                    spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    try{
                        for(int i=0;i<12;i++){
                            TableColumn a = spreadsheet.getColumnModel().getColumn(i);
                            a.setPreferredWidth(200);
                        }
                    }catch(Exception ex){} 
                    
                    //To check null in table
                    ResultSet rs2 = stmt.executeQuery();
                    
                    while(rs2.next()){
                        helpChk = rs2.getString(1);  
                    }
                    
                   ResultSet rs3 = countStmt.executeQuery();
                   
                   while(rs3.next()){
                        jLabel10.setText(rs3.getString(1));
                   }
                    
                    if(helpChk==null){
                        //To clear record if there wasnt any record
                        DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                        int i = 0;
                        while( model.getRowCount() > i )
                            model.removeRow(i);
                    }
                }
            } 
            catch (SQLException sqlex){
                    System.out.println(sqlex.toString());
            }
    }
     
     
        /**
         * Lists rows whose Entry_Date lies between the From and To choosers, inclusive at both
         * ends, and also by course unless the course box is on All; it ignores the location,
         * payment and status boxes.
         */
        public void PopulateSalesDate(){
        
        String sql = "";
        String helpChk = null;  
        Vector columnNames = new Vector();
        Vector data = new Vector();
        // Holds the values in placeholder order; the course, when present, must precede the two
        // dates.
        ArrayList<String> params = new ArrayList<String>();
        setOFf();

        sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND (s.Entry_Date BETWEEN ? AND ?)  order by Entry_Date,c.LastName ";
        //To return number of data found
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID"
        + " AND (s.Entry_Date BETWEEN ? AND ?)" ;
          // Same reference test on the course box's All literal as in PopulateSalesStatus.
          if (course.getSelectedItem()!="All") {
            
              sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,endDate,106) as [End Date],Status,Payment_Status,Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]"
                + "  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID"
                + " AND s.Course=? AND (s.Entry_Date BETWEEN ? AND ?) "
                  + " order by Entry_Date,c.LastName ";
        //To return number of data found
        sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
        + " WHERE c.Cust_ID=s.Cust_ID AND s.Course=?"
                 + " AND (s.Entry_Date BETWEEN ? AND ?)" ;
        // Added before the dates because s.Course=? comes before BETWEEN in the course-filtered
        // queries.
        params.add(String.valueOf(course.getSelectedItem()));
        
        }
        // Both dates go in as MM/dd/yyyy text through sdfDate, and the database converts them for
        // the comparison with Entry_Date. Two choosers on the same day yield the same text twice,
        // so the range is that one day; a From later than To matches nothing, and the grid is
        // emptied.
        params.add(sdfDate.format(from.getDate()));
        params.add(sdfDate.format(to.getDate()));
        
        
            try {
                try (PreparedStatement stmt = connect.prepareStatement(sql);
                        PreparedStatement countStmt = connect.prepareStatement(sql3)) {
                    setParameters(stmt, params);
                    setParameters(countStmt, params);
                    ResultSet rs = stmt.executeQuery();
                    
                    ResultSetMetaData md = rs.getMetaData();
                    int columns = md.getColumnCount();
                    for (int i = 1; i <= columns; i++) {
                        columnNames.addElement(md.getColumnName(i));
                    }
                    
                    while (rs.next()) {
                        Vector row = new Vector(columns);
                        for (int i = 1; i <= columns; i++) {
                            row.addElement(rs.getObject(i));
                        }
                        data.addElement(row);
                        
                        spreadsheet.setModel(new DefaultTableModel(data, columnNames){
                            public boolean isCellEditable(int row, int col)
                            {
                                                return false;
                                                
                                                }});
                        
                    }
                    spreadsheet.setRowHeight(18);
                    spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    try{
                        for(int i=0;i<12;i++){
                            TableColumn a = spreadsheet.getColumnModel().getColumn(i);
                            a.setPreferredWidth(200);
                        }
                    }catch(Exception ex){} 
                    
                    //To check null in table
                    ResultSet rs2 = stmt.executeQuery();
                    
                    while(rs2.next()){
                        helpChk = rs2.getString(1);  
                    }
                    
                   ResultSet rs3 = countStmt.executeQuery();
                   
                   while(rs3.next()){
                        jLabel10.setText(rs3.getString(1));
                   }
                    
                    if(helpChk==null){
                        //To clear record if there wasnt any record
                        DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                        int i = 0;
                        while( model.getRowCount() > i )
                            model.removeRow(i);
                    }
                }
            } 
            catch (SQLException sqlex){
                    System.out.println(sqlex.toString());
            }
    }


    /**
     * Binds each list element as a string, element 0 to placeholder 1 and so on, so the list's
     * order must follow the placeholders in the SQL.
     */
    private void setParameters(PreparedStatement ps, ArrayList<String> params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            ps.setString(i + 1, params.get(i));
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        reportIcon = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        jLabel20 = new javax.swing.JLabel();
        lastname = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        from = new com.toedter.calendar.JDateChooser();
        jLabel19 = new javax.swing.JLabel();
        to = new com.toedter.calendar.JDateChooser();
        jButton3 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jComboBox2 = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        payment = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        status = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        course = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        spreadsheet = new javax.swing.JTable();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        printReport = new javax.swing.JLabel();
        eportToExcel = new javax.swing.JLabel();
        refresh = new javax.swing.JLabel();
        sendSMS = new javax.swing.JLabel();
        email = new javax.swing.JLabel();
        confirmpayment = new javax.swing.JButton();

        // Closing releases this frame only; the program is not ended from here.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Every component sits at a fixed position in the absolute layout, so the frame is kept at
        // the size pack gives it.
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 5));
        // AbsoluteLayout places children at the coordinates given in each add call below.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBackground(new java.awt.Color(102, 0, 0));
        jPanel2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Student Database");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addContainerGap())
        );

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 1273, -1));

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204), 2));
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel4.setBackground(new java.awt.Color(102, 0, 0));
        jPanel4.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jLabel11.setForeground(new java.awt.Color(255, 255, 255));
        jLabel11.setText("Search Criteria");

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel11)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel11)
                .addContainerGap())
        );

        jPanel3.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 2, 237, -1));
        jPanel3.add(reportIcon, new org.netbeans.lib.awtextra.AbsoluteConstraints(39, 544, 108, 88));
        jPanel3.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 262, 237, 10));
        jPanel3.add(jSeparator3, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 396, 237, 10));

        jLabel20.setText("Student Name:");
        jPanel3.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 116, -1, -1));

        // Pressing Enter in the name field fires this action listener and runs PopulateLastname;
        // the key-released handler is empty, so typing alone does not filter.
        lastname.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lastnameActionPerformed(evt);
            }
        });
        lastname.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                lastnameKeyReleased(evt);
            }
        });
        jPanel3.add(lastname, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 113, 143, -1));

        jLabel17.setText("Date Range:");
        jPanel3.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 278, -1, -1));

        jLabel18.setText("From:");
        jPanel3.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 298, -1, -1));
        jPanel3.add(from, new org.netbeans.lib.awtextra.AbsoluteConstraints(44, 298, 185, -1));

        jLabel19.setText("To:");
        jPanel3.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(24, 329, -1, -1));
        jPanel3.add(to, new org.netbeans.lib.awtextra.AbsoluteConstraints(44, 329, 185, -1));

        jButton3.setText("Search");
        // The Search button always runs PopulateSalesDate.
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(54, 355, -1, -1));

        jLabel5.setText("Location:");
        jPanel3.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(32, 78, -1, -1));

        // All must stay an entry here: the handlers compare the selection with All by reference,
        // which holds because this literal and theirs are the same shared object. The other
        // entries are compared, as written, with c.Branch.
        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Port Harcourt", "Lagos", "Abuja", "Enugu" }));
        jComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });
        jPanel3.add(jComboBox2, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 75, 119, -1));

        jLabel6.setText("Payment Status:");
        jPanel3.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 185, -1, -1));

        // The non-All entries are the exact Payment_Status texts that PopulateSalesPayment
        // compares; UpdatePayment writes Confirmed.
        payment.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Confirmed", "Unconfirmed" }));
        payment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentActionPerformed(evt);
            }
        });
        jPanel3.add(payment, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 182, 143, -1));

        jLabel7.setText("Training Status:");
        jPanel3.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 223, -1, -1));

        // Completed and Paused are also the texts that endTraining and pauseTraining write into
        // Status.
        status.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Active", "Pending", "Completed", "Paused" }));
        status.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statusActionPerformed(evt);
            }
        });
        jPanel3.add(status, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 220, 143, -1));

        jLabel8.setText("Course:");
        jPanel3.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(44, 154, -1, -1));

        // Starts with only All; Pupolatecourse appends the course names from the database after
        // it.
        course.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All" }));
        course.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                courseActionPerformed(evt);
            }
        });
        jPanel3.add(course, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 151, 143, -1));

        jPanel1.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 59, -1, 645));

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204), 2));
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel6.setBackground(new java.awt.Color(102, 0, 0));
        jPanel6.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setText(" History Spreadsheet");

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap(14, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addContainerGap())
        );

        jPanel5.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 2, 1014, -1));

        // Four empty rows under Title headings stay until the first populate that returns rows.
        // While they show, looking up the Trans_ID heading finds no column and throws.
        spreadsheet.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Calls spreadsheetMouseClicked once for each click, carrying its click count, so a
        // double-click arrives first with count 1 and then with count 2.
        spreadsheet.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                spreadsheetMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(spreadsheet);

        jPanel5.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 51, 1014, -1));

        jSeparator1.setForeground(new java.awt.Color(51, 0, 102));
        jPanel5.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 484, 1014, 10));

        jLabel9.setText("Total Student:");
        jPanel5.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(811, 500, -1, -1));

        jLabel10.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        // Shows N/A until the first count query writes a number.
        jLabel10.setText("N/A");
        jPanel5.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(898, 500, 88, -1));

        // These labels act as buttons: each has a hand cursor and a mouse listener that calls its
        // handler on a click.
        printReport.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        printReport.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                printReportMouseClicked(evt);
            }
        });
        jPanel5.add(printReport, new org.netbeans.lib.awtextra.AbsoluteConstraints(521, 500, 139, 45));

        eportToExcel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        eportToExcel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                eportToExcelMouseClicked(evt);
            }
        });
        jPanel5.add(eportToExcel, new org.netbeans.lib.awtextra.AbsoluteConstraints(666, 500, 139, 45));

        refresh.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        refresh.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                refreshMouseClicked(evt);
            }
        });
        jPanel5.add(refresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(334, 500, 139, 45));

        sendSMS.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        sendSMS.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                sendSMSMouseClicked(evt);
            }
        });
        jPanel5.add(sendSMS, new org.netbeans.lib.awtextra.AbsoluteConstraints(344, 551, 139, 67));

        email.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        email.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                emailMouseClicked(evt);
            }
        });
        jPanel5.add(email, new org.netbeans.lib.awtextra.AbsoluteConstraints(501, 551, 139, 67));

        confirmpayment.setText("Confirm Payment");
        // The button calls UpdatePayment, but only once something has made it visible again.
        confirmpayment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmpaymentActionPerformed(evt);
            }
        });
        jPanel5.add(confirmpayment, new org.netbeans.lib.awtextra.AbsoluteConstraints(658, 595, -1, -1));

        jPanel1.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 59, -1, 634));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 15, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame from the preferred sizes computed by the layouts above; with
        // resizing off, this stays the frame's size.
        pack();
    }// </editor-fold>                        

    /**
     * Prints the grid as shown on the default printer, through the print dialog.
     */
    private void printReportMouseClicked(java.awt.event.MouseEvent evt) {                                         
        try {
            // With no arguments, JTable.print shows a print dialog, scales the columns to the page
            // width and waits until printing finishes; a cancelled dialog returns false, which is
            // not checked.
            spreadsheet.print();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }                                        

    private void eportToExcelMouseClicked(java.awt.event.MouseEvent evt) {                                          
          //---------------------------------
          //Export the spreadsheet to an Excel file
          //---------------------------------
        try{  
              // The current grid and a fixed file path are handed to ExcelExporter; any exception
              // is printed, shown in an error dialog, and ends the method before the file is
              // opened.
              ExcelExporter exp = new ExcelExporter();
              exp.fillData(spreadsheet, new File("C:/DatabaseReports/student.xls"));
              JOptionPane.showMessageDialog(null, "Data Exported Successfully to C:/DatabaseReports/student.xls","Message", JOptionPane.INFORMATION_MESSAGE);

           }catch (Exception ex){
              ex.printStackTrace();
              JOptionPane.showMessageDialog(null, ex, "Error Message", JOptionPane.ERROR_MESSAGE);
              return;
           }
                                                
            //---------------------------------
            //Open file from folder
            //---------------------------------  
            try {
           // This runs only when the export succeeded. start opens the file with the program
           // registered for the .xls extension.
           Runtime.getRuntime().exec("cmd /c start C:\\\"DatabaseReports\"\\student.xls"); 
           } catch (java.io.IOException e) {
           // A failure to launch is only printed; the exported file has already been written by
           // then.
           e.printStackTrace();                   
           }
    }                                         

    /**
     * Reloads the unfiltered list but leaves the filter boxes showing their last choice.
     * Pupolatecourse adds only course names not yet in the box.
     */
    private void refreshMouseClicked(java.awt.event.MouseEvent evt) {                                     
        PopulateSalesSummary();
        Pupolatecourse();
    }                                    

    private void lastnameKeyReleased(java.awt.event.KeyEvent evt) {                                     
    }                                    

    /**
     * Runs on every selection in the training status box: All reloads the full list, and any other
     * entry filters by that status.
     */
    private void statusActionPerformed(java.awt.event.ActionEvent evt) {                                       
        if (status.getSelectedItem()=="All") {
            PopulateSalesSummary();
        }else{
            PopulateSalesStatus();
        }
    }                                      

    /**
     * Shared by sendsms and sendemail; each call empties it first.
     */
    ArrayList<String> recipients = new ArrayList<String>();
    
    
    /**
     * Public, unlike the other components, so code outside this class can reach the button; the
     * constructor hides it.
     */
    public javax.swing.JButton confirmpayment;
    private javax.swing.JComboBox<String> course;
    private javax.swing.JLabel email;
    private javax.swing.JLabel eportToExcel;
    private com.toedter.calendar.JDateChooser from;
    private javax.swing.JButton jButton3;
    private javax.swing.JComboBox<String> jComboBox2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JTextField lastname;
    private javax.swing.JComboBox<String> payment;
    private javax.swing.JLabel printReport;
    private javax.swing.JLabel refresh;
    private javax.swing.JLabel reportIcon;
    private javax.swing.JLabel sendSMS;
    /**
     * The grid whose model every populate method replaces and whose selection the row actions and
     * the send methods read.
     */
    private javax.swing.JTable spreadsheet;
    /**
     * Declared without a type argument, so getSelectedItem returns Object, and String.valueOf
     * turns it into the text that is bound.
     */
    private javax.swing.JComboBox status;
    private com.toedter.calendar.JDateChooser to;
    // End of variables declaration                   

//function to send SMS
    public void sendsms()throws FileNotFoundException{
        // The shared list is emptied first, so entries from an earlier SMS or e-mail call are not
        // carried over.
        recipients.clear();
        
        
        //=========================================connect
        //Client DB connection
        msconn = new Connect();
        // A second connection, separate from connect, is opened on every call and closed in the
        // finally block, even when no row is selected.
        dbconn = msconn.getConnection();  
        //=========================================connect
        try {   
            //-----------------------------------------------------------------------------------------------------------
            //Validate cell is there any row to select
            //------------------------------------------------------------------------------------------------------------
                if (spreadsheet.getSelectedRow() == -1) {
                  JOptionPane.showMessageDialog(this, "No student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                  // Returning inside the try still runs the finally block, so the connection
                  // opened above is closed on this path too.
                  return;
                }
                //-----------------------------------------------------------------------------------------------------------
                //get all selected row
                //------------------------------------------------------------------------------------------------------------
                int[] selected = spreadsheet.getSelectedRows();
                //-----------------------------------------------------------------------------------------------------------
                //look up the phone number of each selected row
                //------------------------------------------------------------------------------------------------------------
                for(int i=0;i<selected.length; i++){
                    int select1 = selected[i];
                    //get customer id
                    String custid = (String) spreadsheet.getValueAt(select1, 0);
                    // Cust_ID is read from column 0 by position, since every populate query lists
                    // it first.
                    String sql = "select PhoneNo1 from Customers WHERE Cust_ID=?   ";
                    PreparedStatement stmt = dbconn.prepareStatement(sql);
                    stmt.setString(1, custid);
                    ResultSet rs = stmt.executeQuery();
                    // Each customer row found adds its PhoneNo1; selecting two training rows of
                    // the same student adds the same number twice, and a null number later appends
                    // as the text null.
                    while(rs.next()){
                        //---------------------------------
                        //Add into retrieve string into List variable
                        //---------------------------------
                        recipients.add(rs.getString(1));
                    }
                    //---------------------------------
                //when something  is completely done or don executing, 
                //please close or it will consume memory resources.
                //---------------------------------        
                        rs.close();
                        //Close the DB Stmt
                        stmt.close();
                }
                //---------------------------------
                //The string retrieve is concatenated together
                //---------------------------------
                StringBuilder sb = new StringBuilder();
                // Every entry gets a trailing comma, so numbers a and b become a,b, with a final
                // comma as well; an empty list gives an empty string.
                for (String s : recipients)
                {
                    sb.append(s);
                    sb.append(",");
                }
                String numbers = sb.toString();
                //---------------------------------
                //The string retrieve is pass into a form which is SMSAlart()
                //---------------------------------
                    SMSAlart sms = new SMSAlart();
                    // The joined text goes straight into the SMS window's text area, which is then
                    // shown; this window stays open beside it.
                    sms.jTextArea2.setText(numbers);
                    sms.setVisible(true);
         
        }
        catch(Exception e){
        // Failures are printed only; no dialog tells the user that the SMS window did not open.
        System.out.println(e);
        e.printStackTrace();
        }
        finally{
        // The look-up connection is opened on every call, so it is closed here.
        try { dbconn.close(); } catch (Exception e) { }
        }
        
   }
    //function to send email
    public void sendemail()throws FileNotFoundException{
        // Same per-call connection and list handling as sendsms, but it collects the Email column
        // for each selected row's Cust_ID.
        recipients.clear();
        //=========================================connect
        //Client DB connection
        msconn = new Connect();
        dbconn = msconn.getConnection();  
        //=========================================connect
        try {   
            //-----------------------------------------------------------------------------------------------------------
            //Validate cell is there any row to select
            //------------------------------------------------------------------------------------------------------------
                if (spreadsheet.getSelectedRow() == -1) {
                  JOptionPane.showMessageDialog(this, "No student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                  return;
                }
                //-----------------------------------------------------------------------------------------------------------
                //get all selected row
                //------------------------------------------------------------------------------------------------------------
                int[] selected = spreadsheet.getSelectedRows();
                //-----------------------------------------------------------------------------------------------------------
                //look up the email address of each selected row
                //------------------------------------------------------------------------------------------------------------
                for(int i=0;i<selected.length; i++){
                    int select1 = selected[i];
                    //get customer id
                    String custid = (String) spreadsheet.getValueAt(select1, 0);
                    String sql = "select Email from Customers WHERE Cust_ID=?   ";
                    PreparedStatement stmt = dbconn.prepareStatement(sql);
                    stmt.setString(1, custid);
                    ResultSet rs = stmt.executeQuery();
                    while(rs.next()){
                        //---------------------------------
                        //Add into retrieve string into List variable
                        //---------------------------------
                        recipients.add(rs.getString(1));
                    }
                    //---------------------------------
                //when something  is completely done or don executing, 
                //please close or it will consume memory resources.
                //---------------------------------        
                        rs.close();
                        //Close the DB Stmt
                        stmt.close();
                }
                //---------------------------------
                //The string retrieve is concatenated together
                //---------------------------------
                StringBuilder sb = new StringBuilder();
                for (String s : recipients)
                {
                    sb.append(s);
                    // Joined the same way as in sendsms, so the recipient text also ends with a
                    // comma.
                    sb.append(",");
                }
                String numbers = sb.toString();
                //---------------------------------
                //The string retrieve is pass into the EmailView form
                //---------------------------------
                    EmailView ev = new EmailView ();
                    EmailModel em = new EmailModel();
                    SendModel sm = new SendModel();
                    
                    // The view is passed to both controllers before it is shown; the controller
                    // objects are not kept in this class.
                    new SendController(ev,sm);
                    new EmailController(ev,em);
                    // The recipient field is filled before setVisible, so the window opens already
                    // addressed.
                    ev.txtRecepient.setText(numbers);
                    ev.setVisible(true);
         
        }
        catch(Exception e){
        System.out.println(e);
        e.printStackTrace();
        }
        finally{
        // The look-up connection is opened on every call, so it is closed here.
        try { dbconn.close(); } catch (Exception e) { }
        }
        
   }

    private void sendSMSMouseClicked(java.awt.event.MouseEvent evt) {                                     
       
        try {
            // sendsms declares FileNotFoundException, and that is the one exception logged here.
            sendsms();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(StudentHistory_View.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                    

    private void spreadsheetMouseClicked(java.awt.event.MouseEvent evt) {                                         
        //check status of the selected rows
        if (evt.getClickCount()==1) {
            try {
                
                int[] selected = spreadsheet.getSelectedRows();
                for (int i = 0; i < spreadsheet.getRowCount(); i++) {
                    int select1 = selected[i];
                    String Status1=(String) spreadsheet.getValueAt(select1, 7);
                    String confirm = (String) spreadsheet.getValueAt(select1, 8);
                    if(!Status1.equalsIgnoreCase("Completed")){
                    }
                    if(Status1.equalsIgnoreCase("Paused")){
                    }
                    if(!confirm.equalsIgnoreCase("Confirmed")){
                        
                    }
                }
            } catch (Exception e) {

            }
             
        }
        
        // Stays empty when no row is selected, and StudentInfo then receives an empty id.
        String custID="";
        //-----------------------------------------------------------------------------------------------------------
        //Loop condition for  searching if it is double click on a spreadsheet table
        //------------------------------------------------------------------------------------------------------------
        if (evt.getClickCount() == 2){
           
            //---------------------------------
            //row select
            //---------------------------------
            int[] selected = spreadsheet.getSelectedRows();
            //---------------------------------
            //take the customer id of the selected row
            //---------------------------------
            for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                // Each pass overwrites custID, so with several rows selected the last one in
                // ascending order wins; for a plain double-click that is the clicked row.
                int select1 = selected[i];
                //get customer id
                custID = (String) spreadsheet.getValueAt(select1, 0);  
            }
            //---------------------------------
            //popup
            //---------------------------------
            StudentInfo si = new StudentInfo();
            // The id is handed over before the info window is shown.
            si.PopulateStudentSummary(custID);
            si.setVisible(true);
        }
    }                                        

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Only the two dates and the course box shape this search.
        PopulateSalesDate();
    }                                        

    private void jComboBox2ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Any branch other than All lists by branch alone; the other boxes keep their choices but
        // are not applied.
        if (jComboBox2.getSelectedItem()=="All") {
            PopulateSalesSummary();
        }else{
            PopulateSalesLocation();
        }
    }                                          

    private void paymentActionPerformed(java.awt.event.ActionEvent evt) {                                        
        // Any entry but All lists by payment status, with the branch added unless the location box
        // is on All.
        if (payment.getSelectedItem()=="All") {
            PopulateSalesSummary();
        }else{
            PopulateSalesPayment();
        }
    }                                       

    private void courseActionPerformed(java.awt.event.ActionEvent evt) {                                       
        // Any course but All lists by that course, with the branch added unless the location box
        // is on All.
        if (course.getSelectedItem()=="All") {
            PopulateSalesSummary();
        }else{
            PopulateSalesCourse();
        }
    }                                      

    private void emailMouseClicked(java.awt.event.MouseEvent evt) {                                   
        try {
            // sendemail declares FileNotFoundException, and that is the one exception logged here.
            sendemail();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(StudentHistory_View.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                  

    private void confirmpaymentActionPerformed(java.awt.event.ActionEvent evt) {                                               
        // UpdatePayment does its own selection check and confirmation.
        UpdatePayment();
    }                                              

    private void lastnameActionPerformed(java.awt.event.ActionEvent evt) {                                         
         // Runs when Enter is pressed in the name field, filtering by the text typed so far.
         PopulateLastname();
    }                                        

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        //---------------------------------
        //Add nimbus theme i.e the common interface of UI
        //---------------------------------
        /*
         * Set the Nimbus look and feel
         */
        //The jdk maintains a standard library of Java themes
        //e.g nimbus and every theme has a specific name.
        try {
            // The installed look and feels are checked by name; if Nimbus is not among them, the
            // loop ends without a change and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                //nimbus is the theme name given in the jdk library. 
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure here is logged and the window still opens with the default look and feel.
            java.util.logging.Logger.getLogger(StudentHistory_View.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(StudentHistory_View.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(StudentHistory_View.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(StudentHistory_View.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame, and with it the constructor's database work and first load, is created on
            // the event dispatch thread, where Swing components are meant to be built.
            public void run() {
                //---------------------------------
                //Execute the form
                //---------------------------------
                new StudentHistory_View().setVisible(true);
            }
        });
    }

    
}
