/*
 * A Swing window that lists students and acts on the rows the user selects. Construction builds
 * the form, opens one shared database connection, fills the table with every customer and fills
 * the course box with distinct course names. Each populate method then follows the same steps. It
 * runs a query returning the same eleven columns, installs a read-only table model built from the
 * rows, widens the columns, and re-runs the query to learn whether any row came back, clearing the
 * table if none did. It then writes a matching count into the total label. The event handlers
 * choose which populate method to run from the name field, the three combo boxes and the Search
 * button. Other actions print, export, open the details window for the Cust_ID in column 1, or
 * gather the phone numbers or email addresses of the selected rows into a message window through a
 * second connection opened per call.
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
import java.io.IOException;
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

/**
 * Build it on the Swing event thread, as main does, because the constructor creates components and
 * fills them with query results.
 */
public class StudentList extends javax.swing.JFrame {
    
    /**
     * Formats as month/day/year with no time of day. PopulateSalesDate uses it to turn both date
     * pickers into the strings bound to the BETWEEN bounds, so any time held by a chooser is
     * dropped before the query.
     */
    SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Taken once when the window is built. The constructor puts it into both date pickers, so
     * until the user changes them both bounds format to the same day string and a search covers
     * only the day the window opened.
     */
    Date now = new Date();
    String SysDate = sdfDate.format(now);
    /**
     * Opened once by the constructor through DBAccess and shared by every populate and update
     * method. Nothing in this class closes it.
     */
    private Connection connect;
    private DBAccess access;
    /**
     * Holds the first whitespace-separated token of serverName.txt, or stays null when the
     * constructor cannot find that file.
     */
    String getservername;
    
    /**
     * A second connection, opened from Connect at the start of each send method and closed in that
     * method's finally block. msconn keeps the Connect object that produced it.
     */
    private Connection dbconn;   
    private Connect msconn;
    DecimalFormat df = new DecimalFormat("###,##0.00");

    /**
     * Creates new form StudentList
     */
    public StudentList() {
        System.out.println("");
        // This must run first, because every component field used below is created here and is
        // null before it.
        initComponents();
        // The image paths are relative to the process working directory, so they resolve only when
        // the program is started from the folder that holds images.
        this.setIconImage(new ImageIcon("images/invex.png").getImage());
        reportIcon.setIcon(new ImageIcon("images/reportIcon.png"));
        eportToExcel.setIcon(new ImageIcon("images/eportToExcel.png"));
        printReport.setIcon(new ImageIcon("images/printReport.png"));
        refresh.setIcon(new ImageIcon("images/refreshTable.png"));
        email.setIcon(new ImageIcon("images/email.png"));

        // Draws both horizontal and vertical grid lines between cells.
        spreadsheet.setShowGrid(true);
         
        // The connection must exist before PopulateSalesSummary and Pupolatecourse run below,
        // because both query through connect. A failure here is only logged, and construction goes
        // on.
        access = new DBAccess();
        try {
            connect = access.getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(StudentList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(StudentList.class.getName()).log(Level.SEVERE, null, ex);
        }        
        try {
            // Only the first token of the file is read. A missing file is logged, and the
            // constructor carries on with getservername still null.
            Scanner inFile = new Scanner(new FileReader("serverName.txt"));
            getservername = inFile.next();
            inFile.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(StudentList.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Both pickers start on the construction date, which makes the default search range a
        // single day.
        from.setDate(now);
        to.setDate(now);
        // The table starts with every customer and the total label is set. After that, each
        // distinct course name is appended after the course box's fixed All entry.
        PopulateSalesSummary();
        Pupolatecourse();
        setOFf();
    }

    public void setOFf() {
        
    }
    

    /**
     * Wraps a plain label. Swing lists and combo boxes render entries through toString, so an
     * entry of this type shows only its text.
     */
    class TypeEntry {

        private String label;

        public TypeEntry(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }
    }

    public void Pupolatecourse() {
        // DISTINCT runs on the stored values. Names that differ only by surrounding spaces
        // therefore come back as separate rows, and the trim and index check below merge them: "
        // Java" and "Java" both become "Java" and are added once.
        String sql = "select DISTINCT(Course) from Student_Training";
        try {
            Statement stmt = connect.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                 String name = rs.getString(1).trim();
                 // getIndexOf compares with equals, so a name already in the box is skipped,
                 // including one added by an earlier refresh. The cast holds because
                 // initComponents gives course a DefaultComboBoxModel. Appending to a box that
                 // already has All selected leaves All selected.
                 if (((javax.swing.DefaultComboBoxModel<String>) course.getModel()).getIndexOf(name) == -1) {
                     course.addItem(name);
                 }
            }
            // Closing the statement also closes the result set it produced.
            stmt.close();
        } catch (SQLException sqlex) {
            // Errors are only printed. Course names added before the failure stay in the box.
            System.out.println(sqlex.toString());
        }
    }
    
    /**
     * Marks the payment of every selected row as Confirmed after one confirmation. The selection
     * check runs before the dialog, so with nothing selected no question is asked and nothing is
     * written.
     */
    public void UpdatePayment() {
        try {
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Only YES_OPTION reaches the update loop. No, Cancel or closing the dialog fall out
            // of the switch with nothing changed.
            int confirm = JOptionPane.showConfirmDialog(null,
                    "Are you sure you want to confirm this Payment?");
            switch (confirm) {
                case JOptionPane.YES_OPTION:
                    int[] selected = spreadsheet.getSelectedRows();
                    for (int i = 0; i < selected.length; i++) {
                        int select1 = selected[i];
                        // The value in column 9 of each selected row, in increasing row order, is
                        // bound as the Trans_ID key. A value there that is not a String throws
                        // ClassCastException, which the catch below takes, and that stops the
                        // remaining rows.
                        String transid = (String) spreadsheet.getValueAt(select1, 9);
                        String sql = "UPDATE Student_Training SET Payment_Status='Confirmed' WHERE Trans_ID=?";
                        PreparedStatement stmt = connect.prepareStatement(sql);
                        stmt.setString(1, transid);
                        // One message is shown per row that matched, so three selected rows can
                        // bring up three dialogs in turn. A key that matches nothing shows no
                        // message.
                        int updateCount = stmt.executeUpdate();
                        if (updateCount > 0) {
                            JOptionPane.showMessageDialog(this, "Payment Confirmed.", "Payment Update", JOptionPane.INFORMATION_MESSAGE);
                        }
                        stmt.close();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
        
    /**
     * Follows the same flow as UpdatePayment: selection check, one confirmation, then one update
     * per selected row keyed on its column 9 value. The difference is that it writes
     * Status='Completed' instead of the payment column.
     */
    public void endTraining() {
        try {
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            int confirm = JOptionPane.showConfirmDialog(null,
                    "Are you sure you want to mark this Training as Completed?");
            switch (confirm) {
                case JOptionPane.YES_OPTION:
                    int[] selected = spreadsheet.getSelectedRows();
                    for (int i = 0; i < selected.length; i++) {
                        int select1 = selected[i];
                        String transid = (String) spreadsheet.getValueAt(select1, 9);
                        String sql = "UPDATE Student_Training SET Status='Completed' WHERE Trans_ID=?";
                        PreparedStatement stmt = connect.prepareStatement(sql);
                        stmt.setString(1, transid);
                        int updateCount = stmt.executeUpdate();
                        if (updateCount > 0) {
                            JOptionPane.showMessageDialog(this, "Updated successfully.", "Payment Update", JOptionPane.INFORMATION_MESSAGE);
                        }
                        stmt.close();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Follows the same flow as endTraining but writes Status='Paused'. That value is one of the
     * choices the Training Status box filters on, so paused rows can be listed again with that
     * box.
     */
    public void pauseTraining() {
        try {
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            int confirm = JOptionPane.showConfirmDialog(null,
                    "Are you sure you want to Puase this Training?");
            switch (confirm) {
                case JOptionPane.YES_OPTION:
                    int[] selected = spreadsheet.getSelectedRows();
                    for (int i = 0; i < selected.length; i++) {
                        int select1 = selected[i];
                        String transid = (String) spreadsheet.getValueAt(select1, 9);
                        String sql = "UPDATE Student_Training SET Status='Paused' WHERE Trans_ID=?";
                        PreparedStatement stmt = connect.prepareStatement(sql);
                        stmt.setString(1, transid);
                        int updateCount = stmt.executeUpdate();
                        if (updateCount > 0) {
                            JOptionPane.showMessageDialog(this, "Updated successfully.", "Training Update", JOptionPane.INFORMATION_MESSAGE);
                        }
                        stmt.close();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists every customer with no join to Student_Training, so customers without a training
     * record appear and each customer appears once. The other populate methods repeat these steps
     * with a filter added.
     */
    public void PopulateSalesSummary() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        // ROW_NUMBER numbers the rows 1 to n by Cust_ID into the [S/N] column, and + joins the
        // three name parts with spaces before UPPER. Column 0 is S/N and column 1 is Cust_ID,
        // which the send and detail handlers read.
        String sql = "select ROW_NUMBER() OVER (ORDER BY Cust_ID)as [S/N],Cust_ID,UPPER(LastName+' '+FirstName+' '+MiddleName),Sex,PhoneNo1,Email,ContactAddress,Nationality,State_of_origin,LGA,NYSC_Year from Customers   ";
        // The count query has no filter, so the total equals the number of list rows.
        String sql3 = "select count(Cust_ID) from Customers ";                                      
        try {
            // One Statement runs all three queries. Executing a new query on a Statement closes
            // its previous result set, so each set is read to the end before the next execute.
            Statement stmt = connect.createStatement();
            try {
                ResultSet rs = stmt.executeQuery(sql);
                ResultSetMetaData md = rs.getMetaData();
                int columns = md.getColumnCount();
                for (int i = 1; i <= columns; i++) {
                    // The headings come from the result metadata, so they follow the SQL column
                    // names and aliases, such as S/N.
                    columnNames.addElement(md.getColumnName(i));
                }
                while (rs.next()) {
                    Vector row = new Vector(columns);
                    for (int i = 1; i <= columns; i++) {
                        row.addElement(rs.getObject(i));
                    }
                    data.addElement(row);
                    // A new read-only model is installed after each row is added, so once the last
                    // row is read the table holds every row. When the query returns nothing this
                    // line never runs and the table keeps its previous model, which the helpChk
                    // step below empties.
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        // With no cell editable, a double click selects a row instead of opening
                        // an editor, which leaves double clicks to spreadsheetMouseClicked.
                        public boolean isCellEditable(int row, int col) {
                            return false;

                        }
                    });
                }
                spreadsheet.setRowHeight(18);
                // With auto-resize off, the 200-pixel widths are kept and the scroll pane scrolls
                // sideways instead of squeezing the columns into the view.
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                try {
                    // The loop asks for twelve columns. getColumn throws once the index passes the
                    // last column, which is index 11 for the eleven selected columns, and the
                    // empty catch then ends the loop with the earlier widths already set.
                    for (int index = 0; index < 12; index++) {
                        TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                        a.setPreferredWidth(200);
                    }
                } catch (Exception e) {
                }

                // The same query is run again only to learn whether any row exists. helpChk ends
                // as column 1, S/N, of the last row read, and it stays null only when the query
                // returned no rows.
                ResultSet rs2 = stmt.executeQuery(sql);
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                // The single count value becomes the text of the total label.
                ResultSet rs3 = stmt.executeQuery(sql3);
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }

                // With no rows, the table still shows the previous model. Its rows are removed
                // from index 0 until none remain, so the old headings stay above an empty table.
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    int i = 0;
                    while (model.getRowCount() > i) {
                        model.removeRow(i);
                    }
                }
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException sqlex) {
            // SQL errors are only printed. The table and the total keep whatever state they had
            // reached when the error occurred.
            System.out.println(sqlex.toString());
        }
    }    
    
    /**
     * Lists customers whose last or first name begins with the text in the name field. The field's
     * key listener runs it after each key release.
     */
    public void PopulateLastname() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select ROW_NUMBER() OVER (ORDER BY Cust_ID)as [S/N],Cust_ID,UPPER(LastName+' '+FirstName+' '+MiddleName),Sex,PhoneNo1,Email,ContactAddress,Nationality,State_of_origin,LGA,NYSC_Year from Customers  WHERE LastName like ? OR FirstName like ? ";
        String sql3 = "select count(Cust_ID) from Customers  WHERE LastName like ? OR FirstName like ?";
        // Only a trailing % is added, so it matches names that begin with the text: "Ad" becomes
        // "Ad%". Empty text gives "%". The pattern is bound as a parameter, so a typed quote stays
        // literal, while a typed % or _ still acts as a wildcard.
        String namePattern = lastname.getText() + "%";
        try {
            PreparedStatement stmt = connect.prepareStatement(sql);
            try {
                // The same pattern goes into both placeholders, the LastName test and the
                // FirstName test, so a match on either name includes the customer.
                stmt.setString(1, namePattern);
                stmt.setString(2, namePattern);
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
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        public boolean isCellEditable(int row, int col) {
                            return false;

                        }
                    });
                }
                spreadsheet.setRowHeight(18);
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                try {
                    for (int index = 0; index < 12; index++) {
                        TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                        a.setPreferredWidth(200);
                    }
                } catch (Exception e) {
                }

                // Re-executing a PreparedStatement keeps its bound parameters, so the existence
                // check needs no rebinding.
                ResultSet rs2 = stmt.executeQuery();
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                // The count needs its own statement because stmt is prepared with the list query.
                // Binding the same pattern twice makes the total count the same customers the
                // table shows.
                PreparedStatement countStmt = connect.prepareStatement(sql3);
                countStmt.setString(1, namePattern);
                countStmt.setString(2, namePattern);
                ResultSet rs3 = countStmt.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                countStmt.close();

                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    int i = 0;
                    while (model.getRowCount() > i) {
                        model.removeRow(i);
                    }
                }
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }
    
    /**
     * Lists students with a training record on the selected course. The join yields one row per
     * Student_Training record, so a student with two records on that course shows twice, and the
     * count, taken over s.Cust_ID, counts both.
     */
    public void PopulateSalesCourse() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select ROW_NUMBER() OVER (ORDER BY c.Cust_ID)as [S/N],c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName),c.Sex,c.PhoneNo1,c.Email,c.ContactAddress,c.Nationality,c.State_of_origin,c.LGA,c.NYSC_Year  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Course=?  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Course=?"; 
        // String.valueOf turns a null selection into the text "null" instead of throwing.
        String courseName = String.valueOf(course.getSelectedItem());
        
        try {
            PreparedStatement stmt = connect.prepareStatement(sql);

            try {
                stmt.setString(1, courseName);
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
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        public boolean isCellEditable(int row, int col) {
                            return false;

                        }
                    });
                }

                spreadsheet.setRowHeight(18);
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                try {
                    for (int index = 0; index < 12; index++) {
                        TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                        a.setPreferredWidth(200);
                    }
                } catch (Exception e) {
                }

                ResultSet rs2 = stmt.executeQuery();
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                PreparedStatement countStmt = connect.prepareStatement(sql3);
                countStmt.setString(1, courseName);
                ResultSet rs3 = countStmt.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                countStmt.close();

                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    int i = 0;
                    while (model.getRowCount() > i) {
                        model.removeRow(i);
                    }
                }
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }
    
    /**
     * Follows the same flow as PopulateSalesCourse, but filters Student_Training on
     * Payment_Status. The payment box offers Confirmed or Unconfirmed, and UpdatePayment is what
     * writes Confirmed. The course box is not consulted here.
     */
    public void PopulateSalesPayment() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select ROW_NUMBER() OVER (ORDER BY c.Cust_ID)as [S/N],c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName),c.Sex,c.PhoneNo1,c.Email,c.ContactAddress,c.Nationality,c.State_of_origin,c.LGA,c.NYSC_Year  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Payment_Status=?  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Payment_Status=?"; 
        String paymentStatus = String.valueOf(payment.getSelectedItem());
        
        try {
            PreparedStatement stmt = connect.prepareStatement(sql);

            try {
                stmt.setString(1, paymentStatus);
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
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        public boolean isCellEditable(int row, int col) {
                            return false;

                        }
                    });
                }

                spreadsheet.setRowHeight(18);
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                try {
                    for (int index = 0; index < 12; index++) {
                        TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                        a.setPreferredWidth(200);
                    }
                } catch (Exception e) {
                }

                ResultSet rs2 = stmt.executeQuery();
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                PreparedStatement countStmt = connect.prepareStatement(sql3);
                countStmt.setString(1, paymentStatus);
                ResultSet rs3 = countStmt.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                countStmt.close();

                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    int i = 0;
                    while (model.getRowCount() > i) {
                        model.removeRow(i);
                    }
                }
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }
    
    /**
     * Filters on the training status chosen in the status box. The course box is also applied
     * unless it shows its All entry.
     */
    public void PopulateSalesStatus() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select ROW_NUMBER() OVER (ORDER BY c.Cust_ID)as [S/N],c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName),c.Sex,c.PhoneNo1,c.Email,c.ContactAddress,c.Nationality,c.State_of_origin,c.LGA,c.NYSC_Year  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Status=?  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Status=?"; 
        String statusName = String.valueOf(status.getSelectedItem());
        String courseName = String.valueOf(course.getSelectedItem());
        // True unless the course box has its own All entry selected. In that case the course
        // condition and its placeholder are left out of both queries.
        boolean filterCourse = course.getSelectedItem()!= "All";
        if(filterCourse){
        // The longer queries add the course test after the status test. The order of the
        // placeholders must match the order of the setString calls below.
        sql = "select ROW_NUMBER() OVER (ORDER BY c.Cust_ID)as [S/N],c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName),c.Sex,c.PhoneNo1,c.Email,c.ContactAddress,c.Nationality,c.State_of_origin,c.LGA,c.NYSC_Year  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Status=? AND s.Course=?  order by Entry_Date,c.LastName ";
        sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Status=? AND s.Course=?";        
        }       
        try {
            PreparedStatement stmt = connect.prepareStatement(sql);

            try {
                // Status is always parameter 1. The course becomes parameter 2 only in the longer
                // query: with Paused and a course chosen, they bind as 1 and 2, and with All only
                // Paused is bound.
                stmt.setString(1, statusName);
                if (filterCourse) {
                    stmt.setString(2, courseName);
                }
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
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        public boolean isCellEditable(int row, int col) {
                            return false;

                        }
                    });
                }

                spreadsheet.setRowHeight(18);
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                try {
                    for (int index = 0; index < 12; index++) {
                        TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                        a.setPreferredWidth(200);
                    }
                } catch (Exception e) {
                }

                ResultSet rs2 = stmt.executeQuery();
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                // The count statement binds the same values in the same order, so the total
                // matches the filtered rows.
                PreparedStatement countStmt = connect.prepareStatement(sql3);
                countStmt.setString(1, statusName);
                if (filterCourse) {
                    countStmt.setString(2, courseName);
                }
                ResultSet rs3 = countStmt.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                countStmt.close();

                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    int i = 0;
                    while (model.getRowCount() > i) {
                        model.removeRow(i);
                    }
                }
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }
    
    /**
     * Lists students whose Entry_Date falls between the two pickers, limited to the chosen course
     * unless the course box shows All. The Search button runs it.
     */
    public void PopulateSalesDate() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select ROW_NUMBER() OVER (ORDER BY c.Cust_ID)as [S/N],c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName),c.Sex,c.PhoneNo1,c.Email,c.ContactAddress,c.Nationality,c.State_of_origin,c.LGA,c.NYSC_Year  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND (s.Entry_Date BETWEEN ? AND ?)  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND (s.Entry_Date BETWEEN ? AND ?)"; 
        String courseName = String.valueOf(course.getSelectedItem());
        // Each picker is formatted to month/day/year text, and that string, not a date object, is
        // what gets bound.
        String fromDate = sdfDate.format(from.getDate());
        String toDate = sdfDate.format(to.getDate());
        // Uses the same rule as the status filter: the course condition is added unless the box's
        // own All entry is selected.
        boolean filterCourse = course.getSelectedItem()!= "All";
        if(filterCourse){
        sql = "select ROW_NUMBER() OVER (ORDER BY c.Cust_ID)as [S/N],c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName),c.Sex,c.PhoneNo1,c.Email,c.ContactAddress,c.Nationality,c.State_of_origin,c.LGA,c.NYSC_Year  from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND (s.Entry_Date BETWEEN ? AND ?)  order by Entry_Date,c.LastName ";
        sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND (s.Entry_Date BETWEEN ? AND ?)";        
        }       
        try {
            PreparedStatement stmt = connect.prepareStatement(sql);

            try {
                // idx advances with each bind, so the positions follow the query in use. With a
                // course, the binds are 1 course, 2 from and 3 to. Without one, they are 1 from
                // and 2 to.
                int idx = 1;
                if (filterCourse) {
                    stmt.setString(idx++, courseName);
                }
                stmt.setString(idx++, fromDate);
                // BETWEEN includes both ends, so rows dated on either picked day are listed.
                stmt.setString(idx, toDate);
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
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        public boolean isCellEditable(int row, int col) {
                            return false;

                        }
                    });
                }
                spreadsheet.setRowHeight(18);
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                try {
                    for (int index = 0; index < 12; index++) {
                        TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                        a.setPreferredWidth(200);
                    }
                } catch (Exception e) {
                }

                ResultSet rs2 = stmt.executeQuery();
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                PreparedStatement countStmt = connect.prepareStatement(sql3);
                // The count statement is bound in the same order as the list query, through its
                // own index counter.
                int countIdx = 1;
                if (filterCourse) {
                    countStmt.setString(countIdx++, courseName);
                }
                countStmt.setString(countIdx++, fromDate);
                countStmt.setString(countIdx, toDate);
                ResultSet rs3 = countStmt.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                countStmt.close();

                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    int i = 0;
                    while (model.getRowCount() > i) {
                        model.removeRow(i);
                    }
                }
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }     

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        jLabel6 = new javax.swing.JLabel();
        payment = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        status = new javax.swing.JComboBox();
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
        email = new javax.swing.JLabel();

        // Closing the window disposes of this frame instead of hiding it, and the fixed size keeps
        // the absolute positions below lined up.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 5));
        // AbsoluteLayout places each child at the pixel position and size given in its
        // AbsoluteConstraints, in the order x, y, width, height. A value of -1 means the child's
        // preferred size.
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
        jPanel3.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 70, -1, -1));

        // Every key release in the name field sends a new database query through PopulateLastname.
        lastname.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                lastnameKeyReleased(evt);
            }
        });
        jPanel3.add(lastname, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, 143, -1));

        jLabel17.setText("Date Range:");
        jPanel3.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 278, -1, -1));

        jLabel18.setText("From:");
        jPanel3.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 298, -1, -1));
        jPanel3.add(from, new org.netbeans.lib.awtextra.AbsoluteConstraints(44, 298, 185, -1));

        jLabel19.setText("To:");
        jPanel3.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(24, 329, -1, -1));
        jPanel3.add(to, new org.netbeans.lib.awtextra.AbsoluteConstraints(44, 329, 185, -1));

        jButton3.setText("Search");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(54, 355, -1, -1));

        jLabel6.setText("Payment Status:");
        jPanel3.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, -1, -1));

        // The payment box offers All plus the two Payment_Status values. Choosing an item fires
        // paymentActionPerformed.
        payment.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Confirmed", "Unconfirmed" }));
        payment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentActionPerformed(evt);
            }
        });
        jPanel3.add(payment, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 150, 143, -1));

        jLabel7.setText("Training Status:");
        jPanel3.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, -1, -1));

        // The training-status box holds All and four Status values. It is a raw JComboBox, so its
        // items are plain Objects.
        status.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "All", "Active", "Pending", "Completed", "Paused" }));
        status.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statusActionPerformed(evt);
            }
        });
        jPanel3.add(status, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 190, 143, -1));

        jLabel8.setText("Course:");
        jPanel3.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 110, -1, -1));

        // The course box starts with only All, and Pupolatecourse appends the course names later.
        // Because the model is set before the listener is added, this line fires no course event.
        course.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All" }));
        course.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                courseActionPerformed(evt);
            }
        });
        jPanel3.add(course, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 110, 143, -1));

        jPanel1.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 59, -1, 645));

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204), 2));
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel6.setBackground(new java.awt.Color(102, 0, 0));
        jPanel6.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setText("Students Spreadsheet");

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

        // A four-by-four placeholder. The first populate run that returns rows replaces it, and a
        // run that returns none empties it.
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
        // Clicks on the table reach spreadsheetMouseClicked, which acts only on a double click.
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
        // Shows "N/A" until the count query of a populate method writes a number here.
        jLabel10.setText("N/A");
        jPanel5.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(898, 500, 88, -1));

        // This label and the three after it act as buttons. Each has a hand cursor and a mouse
        // listener, and each gets its image in the constructor.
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

        email.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        email.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                emailMouseClicked(evt);
            }
        });
        jPanel5.add(email, new org.netbeans.lib.awtextra.AbsoluteConstraints(501, 551, 139, 67));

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

        // Sizes the frame to the preferred sizes of its contents, which are mostly the fixed sizes
        // set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * JTable.print shows the system print dialog and prints the rows the table currently shows.
     * Cancelling the dialog returns without an error, and a printer failure is only printed to the
     * console.
     */
    private void printReportMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_printReportMouseClicked
        try {
            spreadsheet.print();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_printReportMouseClicked

    /**
     * Writes the table through ExcelExporter to a fixed Windows path. A failure shows an error
     * dialog and returns before the file is opened.
     */
    private void eportToExcelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eportToExcelMouseClicked
        try {
            ExcelExporter exp = new ExcelExporter();
            exp.fillData(spreadsheet, new File("C:/DatabaseReports/student.xls"));
            JOptionPane.showMessageDialog(null, "Data Exported Successfully to C:/DatabaseReports/student.xls", "Message", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex, "Error Message", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // This runs only when the export above succeeded. The path is the same file passed to
        // fillData.
        try {
            // This works only on Windows. cmd's start command opens the file with its associated
            // program, with the folder name quoted inside the command string, and exec does not
            // wait for that program to finish.
            Runtime.getRuntime().exec("cmd /c start C:\\" + '"' + "DatabaseReports" + '"' + "\\student.xls");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_eportToExcelMouseClicked

    private void refreshMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_refreshMouseClicked
        // The name field, combo boxes and date pickers keep their values even though the table now
        // shows every customer.
        PopulateSalesSummary();
        // Reloads the unfiltered list and total, then adds any new course names.
        Pupolatecourse(); 
    }//GEN-LAST:event_refreshMouseClicked

    private void lastnameKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lastnameKeyReleased
        // This also runs for keys that do not change the text, such as arrows or Shift, and each
        // run sends a query.
        PopulateLastname(); 
    }//GEN-LAST:event_lastnameKeyReleased

    private void statusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_statusActionPerformed
        // All shows every customer and ignores any course that is selected. Any other value goes
        // to PopulateSalesStatus, which also applies the course box.
        if (status.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesStatus();
        }
    }//GEN-LAST:event_statusActionPerformed

    /**
     * A buffer shared by both send methods. Each clears it first, so it holds only the results of
     * the current call.
     */
    ArrayList<String> recipients = new ArrayList<>();  
         


    /**
     * Gathers the phone number of each selected student into a comma list and opens SMSAlart with
     * it. It uses its own connection, not connect.
     */
    public void sendsms() throws FileNotFoundException {
        recipients.clear();
        // A fresh Connect and connection are made on every call, and the finally block below
        // closes them.
        msconn = new Connect();
        dbconn = msconn.getConnection();              
        try {           
            // The early return still passes through the finally block, so the connection is closed
            // even when nothing is selected.
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            }  
            int[] selected = spreadsheet.getSelectedRows();
            for (int i = 0; i < selected.length; i++) {
            int select = selected[i];
            // Column 1 is Cust_ID in every model the populate methods install. A value there that
            // is not a String throws ClassCastException, which the catch takes.
            String custid = (String) spreadsheet.getValueAt(select,1);
            String sql = "select PhoneNo1 from Customers WHERE Cust_ID=?   " ;
            PreparedStatement stmt = dbconn.prepareStatement(sql);
            stmt.setString(1, custid);
            ResultSet rs = stmt.executeQuery();
            // A customer with no matching row adds nothing. A null PhoneNo1 is added, and
            // StringBuilder writes it into the list as the text null.
            while (rs.next()) {
            recipients.add(rs.getString(1));
            }  
            rs.close();
            stmt.close();
        }
            // Every entry is followed by a comma, so two numbers give "first,second," with a
            // trailing comma, in one window for all the selected rows.
            StringBuilder sb = new StringBuilder();
            for (String s : recipients)
             {sb.append(s);
              sb.append(",");}
            String numbers = sb.toString();
            // The comma list, trailing comma included, is placed in the SMS window's text area
            // before the window is shown.
            SMSAlart sms = new SMSAlart();
            sms.jTextArea2.setText(numbers);                  
            sms.setVisible(true);          
      }catch(Exception e){System.out.println(e);e.printStackTrace();}           
      // The look-up connection is opened on every call, so it is closed here.
      finally { try { dbconn.close(); } catch (Exception e) { } }
        
    }
    
    /**
     * Works like sendsms but reads the Email column and opens an EmailView instead of the SMS
     * window.
     */
    public void sendemail() throws FileNotFoundException {
        recipients.clear();
        msconn = new Connect();
        dbconn = msconn.getConnection();              
        try {           
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            }  
            int[] selected = spreadsheet.getSelectedRows();
            for (int i = 0; i < selected.length; i++) {
            int select = selected[i];
            String custid = (String) spreadsheet.getValueAt(select,1);
            String sql = "select Email from Customers WHERE Cust_ID=?   " ;
            PreparedStatement stmt = dbconn.prepareStatement(sql);
            stmt.setString(1, custid);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
            recipients.add(rs.getString(1));
            }  
            rs.close();
            stmt.close();
        }
            StringBuilder sb = new StringBuilder();
            for (String s : recipients)
             {sb.append(s);
              sb.append(",");}
            String numbers = sb.toString();
            // A new view, two models and two controllers are built on every call. Both controllers
            // receive the view before its recipient field is filled and the view is shown.
            EmailView ev = new EmailView();
            EmailModel em = new EmailModel();
            SendModel sm = new SendModel();
            new SendController(ev,sm);
            new EmailController(ev,em);  
            // numbers here holds email addresses in the same comma-separated form, trailing comma
            // included.
            ev.txtRecepient.setText(numbers);                 
            ev.setVisible(true);          
      }catch(Exception e){System.out.println(e);e.printStackTrace();}           
      // The look-up connection is opened on every call, so it is closed here.
      finally { try { dbconn.close(); } catch (Exception e) { } }
        
    }
    /**
     * On a double click, opens the details window for a selected student.
     */
    private void spreadsheetMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_spreadsheetMouseClicked
        String custID = "";
        if (evt.getClickCount() == 2) {
            int[] selected = spreadsheet.getSelectedRows();
            // The loop runs over every selected row but keeps only the last Cust_ID. With several
            // rows selected, the one lowest in the table is the one that opens.
            for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                int select = selected[i];
                custID = (String) spreadsheet.getValueAt(select, 1);
            }
            // If no row is selected, custID stays empty and StudentInfo is populated with that
            // empty id.
            StudentInfo si = new StudentInfo();
            si.PopulateStudentSummary(custID);
            si.setVisible(true);
        }        
    }//GEN-LAST:event_spreadsheetMouseClicked

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // The Search button runs the date-range query, which also respects the course box.
        PopulateSalesDate();
    }//GEN-LAST:event_jButton3ActionPerformed

    private void paymentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_paymentActionPerformed
        // All shows every customer. Any other value filters on Payment_Status and ignores the
        // course box.
        if (payment.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesPayment();
        }
    }//GEN-LAST:event_paymentActionPerformed

    private void courseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_courseActionPerformed
        // All shows every customer. Any other value lists the training records for that course.
        if (course.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesCourse();
        }
    }//GEN-LAST:event_courseActionPerformed

    private void emailMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_emailMouseClicked
        try {
            // A FileNotFoundException from sendemail is logged here. Other failures are handled
            // inside sendemail.
            sendemail();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(StudentList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_emailMouseClicked

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus if it is installed, and otherwise keeps the default look and feel. A
            // failure to set it is logged, and startup goes on.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(StudentList.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(StudentList.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(StudentList.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(StudentList.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame is created on the Swing event thread, which the constructor needs because
            // it builds and fills components.
            public void run() {                
                new StudentList().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<String> course;
    private javax.swing.JLabel email;
    private javax.swing.JLabel eportToExcel;
    /**
     * Both date pickers are set to the construction date, and PopulateSalesDate reads them as the
     * inclusive bounds of its search.
     */
    private com.toedter.calendar.JDateChooser from;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    /**
     * The total label, written by the count query of each populate method.
     */
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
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
    /**
     * Every populate method installs a read-only model here with Cust_ID in column 1. The send and
     * detail handlers read that column, while the update methods read column 9.
     */
    private javax.swing.JTable spreadsheet;
    private javax.swing.JComboBox status;
    private com.toedter.calendar.JDateChooser to;
    // End of variables declaration//GEN-END:variables
}
