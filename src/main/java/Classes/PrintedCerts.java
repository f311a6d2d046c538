/*
 * Shows a window listing student training rows that are completed, have a confirmed payment and a
 * printed certificate, joined with the customer's name, and lets the user narrow the list, mark
 * certificates as collected, export the table to a spreadsheet and collect phone numbers for an
 * SMS window. The constructor opens the shared `connect` connection through DBAccess before the
 * first load, and every query method reuses it. Each Populate method rebuilds the `spreadsheet`
 * table model from its own query and writes the matching row count into `jLabel10`, shown beside
 * "Total Student:". The status box, course box, name field, refresh icon and "Mark as Collected"
 * button each call one of these methods. Only the SMS look-up opens a second connection, through
 * Connect, for the length of one call.
 */
package Classes;

import core.Connect;
import core.DBAccess;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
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
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class PrintedCerts extends javax.swing.JFrame {
    
    /**
     * Formatted once when the frame is built, so `SysDate` keeps the construction day for the life
     * of the window, as month/day/four-digit year.
     */
    SimpleDateFormat sdfDate =new SimpleDateFormat("MM/dd/yyyy");
    Date now = new Date();
    String SysDate = sdfDate.format(now);     
    
    /**
     * Shared by every query and update in the class; set once in the constructor and left null if
     * DBAccess fails to connect.
     */
    private Connection connect;
    private DBAccess access;
    /**
     * Holds the first whitespace-delimited token of serverName.txt, or null when that file cannot
     * be opened.
     */
    String getservername;
    
    /**
     * Opened anew on each `sendsms` call and closed in its finally block.
     */
    private Connection dbconn;
    private Connect msconn;
    
    /**
     * Two decimals with grouping, for example 1234.5 formats as "1,234.50".
     */
    DecimalFormat df = new DecimalFormat("###,##0.00");
    
    /**
     * The connection must be in place before the two populate calls at the end, since both read
     * through `connect`.
     */
    public PrintedCerts() {
        System.out.println("");
        initComponents();
        setIconImage(new ImageIcon("images/invex.png").getImage());
        // Icons load from the images folder relative to the working directory; a missing file
        // leaves an empty icon rather than throwing.
        reportIcon.setIcon(new ImageIcon("images/reportIcon.png"));  eportToExcel.setIcon(new ImageIcon("images/eportToExcel.png")); refresh.setIcon(new ImageIcon("images/refreshTable.png"));
        sendSMS.setIcon(new ImageIcon("images/sendSMS.png"));
        spreadsheet.setShowGrid(true);
        access = new DBAccess();
        try {
            // always get the Connection to the database
            connect = access.getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(PrintedCerts.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PrintedCerts.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Reads only the first token, so anything after the first space or line break in
        // serverName.txt is ignored.
        try {
            java.util.Scanner inFile = new java.util.Scanner(new java.io.FileReader("serverName.txt"));
            getservername = inFile.next();
            inFile.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(PrintedCerts.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Loads the unfiltered list first, then appends the course names to the course box after
        // its initial "All" entry.
        PopulateSalesSummary();
        Pupolatecourse();
    }
    
    
/**
 * Wraps a label whose `toString` returns it unchanged, so a combo box or list would render the
 * label text.
 */
class TypeEntry {
     private String label;

      public TypeEntry(String label) { this.label = label; }

      public String toString() { return label; }

   }
      
        
   /**
    * Reads every distinct course and appends the names not yet in the course box, so calling it
    * again from refresh adds only new courses and keeps "All" first.
    */
   public void Pupolatecourse(){
        String sql="select DISTINCT(Course) from Student_Training";  
        try {
           Statement stmt = connect.createStatement();
           ResultSet rs = stmt.executeQuery(sql);
               while (rs.next()) {
                   // Trimming before the look-up means names that differ only in surrounding
                   // spaces are added once.
                   String name = rs.getString(1).trim();
                   // The cast holds because initComponents gives `course` a DefaultComboBoxModel;
                   // `getIndexOf` compares with `equals`, so an existing entry returns its index
                   // and is skipped.
                   if (((javax.swing.DefaultComboBoxModel<String>) course.getModel()).getIndexOf(name) == -1) {
                       course.addItem(name);
                   }
               }
           stmt.close();
         }
          catch (SQLException sqlex) {
                System.out.println(sqlex.toString());
            } 
                
    }

    
    /**
     * Marks each selected row's certificate as collected, one UPDATE per row, and reloads the
     * unfiltered list after every update that changed a row.
     */
    public void UpdatePrint(){
        try{
           if (spreadsheet.getSelectedRow()==-1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE); 
            return;
             }
          
             // Only YES_OPTION updates anything. No, Cancel or closing the dialog
             // returns without a change.
             int confirm = JOptionPane.showConfirmDialog(null, "Are you this certificate has been collected by student?");
                switch (confirm) {
                case JOptionPane.YES_OPTION:
                    int [] selected = spreadsheet.getSelectedRows();
                    // The selected indices are view rows used directly against the model, which
                    // line up because the table has no sorter set.
                    DefaultTableModel shown = (DefaultTableModel)spreadsheet.getModel();
                    // The list reloads (unfiltered) after each marked row, which clears the
                    // selection and moves the rows, so the loop reads the rows selected before the
                    // first update from the list as it was shown then.
                    for (int i = 0; i < selected.length; i++) {
                        int select1 = selected[i];
                        // Column 7 is Trans_ID and column 3 is Course in the select list built by
                        // every Populate method, counting from zero.
                        String transid =(String)shown.getValueAt(select1, 7);
                        String course2 =(String)shown.getValueAt(select1, 3);
                        // Matching on both transaction and course changes only that course's row
                        // when one transaction covers several courses.
                        String sql = "UPDATE Student_Training SET Cert_Collected='Yes' WHERE Trans_ID=? AND course=?"; 
                        PreparedStatement stmt = connect.prepareStatement(sql);
                        stmt.setString(1, transid);
                        stmt.setString(2, course2);
                        int updateCount = stmt.executeUpdate();
                            // With three selected rows that all update, the user sees three
                            // dialogs and the list reloads three times; a row that matches nothing
                            // shows no dialog and causes no reload.
                            if (updateCount > 0) {
                                JOptionPane.showMessageDialog(this, "Certificate Updated.", "Cert. Update", JOptionPane.INFORMATION_MESSAGE); PopulateSalesSummary();
                            }
                        stmt.close();
                    }
                   
                break;


                           }
         
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    
    
     /**
      * Loads all printed certificates regardless of collection status, replaces the table model
      * and writes the count to the total label.
      */
     public void PopulateSalesSummary(){
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector  data = new Vector();
        String sql; 
                // Returns eight columns in this order: Cust_ID, the upper-cased full name,
                // certificate number, course, batch, status, payment status and Trans_ID;
                // UpdatePrint and sendsms depend on these positions. The full name is built with
                // the database's `+` string operator.
                sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Cert_No as [Cert No.],s.Course,s.Batch,Status,Payment_Status,Trans_ID "
                + " from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'  order by Entry_Date,c.LastName ";
                
                 // Counts over Student_Training alone with the same three filters, while the
                 // listing joins Customers.
                 String  sql3 ="select count(Cust_ID) from Student_Training WHERE  Status='Completed' AND Payment_Status='Confirmed' AND Cert_Print='Yes'";
        try {
           // Try-with-resources closes the statement, and with it its result sets, even when a
           // query throws.
           try (Statement stmt = connect.createStatement()) {
               ResultSet rs = stmt.executeQuery(sql);
               ResultSetMetaData md = rs.getMetaData();
               int columns = md.getColumnCount();
               for (int i = 1; i <= columns; i++) {
                 columnNames.addElement( md.getColumnName(i) );
               }
               while (rs.next()) {
                 Vector row = new Vector(columns);
                 for (int i = 1; i <= columns; i++) {
                   row.addElement( rs.getObject(i) );
                 }
                 data.addElement( row );
                // The model is set inside the loop, so a query with no rows leaves the previous
                // model in place; the helpChk check below handles that case.
                spreadsheet.setModel(new DefaultTableModel(data,columnNames) {
                @Override
                public boolean isCellEditable(int row, int col) {
                return false;
                }
               });
               }
                spreadsheet.setRowHeight(18); 
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                // Only eight columns exist, so indices 8 to 11 make `getColumn` throw, and the
                // empty catch skips them after the first eight are set to 200 pixels.
                for (int index = 0; index < 12; index++) {
                    try{
                   TableColumn column = spreadsheet.getColumnModel()
				.getColumn(index);
                               column.setPreferredWidth(200);
                    } catch (Exception ex) {
                    }
                }
               
               // Re-running the query on the same Statement closes the first result set; the loop
               // keeps the Cust_ID of the last row, or leaves helpChk null when there are none.
               ResultSet rs2 = stmt.executeQuery(sql);
               while (rs2.next()) {
               helpChk = rs2.getString(1);
                }
               
               // The count query returns a single row, so the label gets exactly one value.
               ResultSet rs3 = stmt.executeQuery(sql3);
               while (rs3.next()) {
                   jLabel10.setText(rs3.getString(1));
                    }
               // Empties whatever model is still showing when the listing found nothing; at
               // start-up this clears the four blank placeholder rows but keeps the "Title 1" to
               // "Title 4" headers.
               if (helpChk == null) {
               DefaultTableModel model = (DefaultTableModel)spreadsheet.getModel();
               
               int i=0;
               // The index stays at 0, so each pass removes the current first row; a model with 3
               // rows is emptied in three passes.
               while (model.getRowCount()>i) {
                model.removeRow(i);
                   }
               }
           }
         }
          catch (SQLException sqlex) {
                // On a failed query the error is only printed; anything already replaced in the
                // table stays replaced, and the count label keeps its old text.
                System.out.println(sqlex.toString());
            } 
                
    }
    
    
/////COMPLETED USING SEARCH LAST NAME
    
    public void PopulateLastname(){
        // Filters printed certificates by a prefix of the last or first name typed in the name
        // field and hides the "Mark as Collected" button until a row is clicked again.
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector  data = new Vector();
        String sql; 
        printed.setVisible(false);
                sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Cert_No as [Cert No.],s.Course,s.Batch,Status,Payment_Status,Trans_ID"
                + " from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND (c.LastName like ? OR c.FirstName like ?) AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes' order by Entry_Date,c.LastName ";
                String  sql3 ="select count(s.Cust_ID) from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND (c.LastName like ? OR c.FirstName like ?) AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'";
                // Appending "%" makes a prefix match, so "Sm" matches Smith and an empty field
                // matches every row; any "%" or "_" the user types acts as a LIKE wildcard.
                String name = lastname.getText() + "%";
        try {
           try (PreparedStatement stmt = connect.prepareStatement(sql);
                   PreparedStatement stmt3 = connect.prepareStatement(sql3)) {
               // The same pattern fills both placeholders, one for LastName and one for FirstName.
               stmt.setString(1, name);
               stmt.setString(2, name);
               ResultSet rs = stmt.executeQuery();
               ResultSetMetaData md = rs.getMetaData();
               int columns = md.getColumnCount();
               for (int i = 1; i <= columns; i++) {
                 columnNames.addElement( md.getColumnName(i) );
               }
               while (rs.next()) {
                 Vector row = new Vector(columns);
                 for (int i = 1; i <= columns; i++) {
                   row.addElement( rs.getObject(i) );
                 }
                 data.addElement( row );
                spreadsheet.setModel(new DefaultTableModel(data,columnNames) {
                @Override
                public boolean isCellEditable(int row, int col) {
                
                return false;
                }
               });
               }
                spreadsheet.setRowHeight(18); 
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                for (int index = 0; index < 12; index++) {
                    try{
                   TableColumn column = spreadsheet.getColumnModel()
				.getColumn(index);
                               column.setPreferredWidth(200);
                    } catch (Exception ex) {
                    }
                }
               
               // Runs again with the parameters bound above, only to see whether any row exists.
               ResultSet rs2 = stmt.executeQuery();
               while (rs2.next()) {
               helpChk = rs2.getString(1);
                }
               
               // The count statement has its own two placeholders, bound with the same pattern.
               stmt3.setString(1, name);
               stmt3.setString(2, name);
               ResultSet rs3 = stmt3.executeQuery();
               while (rs3.next()) {
                   jLabel10.setText(rs3.getString(1));
                    }
               if (helpChk == null) {
               DefaultTableModel model = (DefaultTableModel)spreadsheet.getModel();
               
               int i=0;
               while (model.getRowCount()>i) {
                model.removeRow(i);
                   }
               }
           }
         }
          catch (SQLException sqlex) {
                System.out.println(sqlex.toString());
            } 
                
    }
    
    
    /**
     * Reloads the list according to the status box: "All" keeps the unfiltered query, "Printed"
     * keeps rows with Cert_Collected='No', and "Printed & Collected" keeps rows with 'Yes'.
     */
    public void PopulateCollected(){
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector  data = new Vector();
        String sql; 
                sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Cert_No as [Cert No.],s.Course,s.Batch,Status,Payment_Status,Trans_ID "
                + " from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND  s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'  order by Entry_Date,c.LastName ";
                
                 String  sql3 ="select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'";
                 
                 // Comparing by reference works because the combo items come from string literals
                 // in this class, and identical literals are the same interned object.
                 if (status.getSelectedItem()=="Printed") {
                 sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Cert_No as [Cert No.],s.Course,s.Batch,Status,Payment_Status,Trans_ID "
                + " from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID  AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes' AND s.Cert_Collected='No'  order by Entry_Date,c.LastName ";
                
                 sql3 ="select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes' AND s.Cert_Collected='No'";
                 }
                  if (status.getSelectedItem()=="Printed & Collected") {
                 sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Cert_No as [Cert No.],s.Course,s.Batch,Status,Payment_Status,Trans_ID "
                + " from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID  AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes' AND s.Cert_Collected='Yes'  order by Entry_Date,c.LastName ";
                
                 sql3 ="select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID  AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes' AND s.Cert_Collected='Yes'";
                 // Rows already collected need no marking, so the button is hidden; the other two
                 // choices leave its visibility as it was.
                 printed.setVisible(false);
                 }
        try {
           try (Statement stmt = connect.createStatement()) {
               ResultSet rs = stmt.executeQuery(sql);
               ResultSetMetaData md = rs.getMetaData();
               int columns = md.getColumnCount();
               for (int i = 1; i <= columns; i++) {
                 columnNames.addElement( md.getColumnName(i) );
               }
               while (rs.next()) {
                 Vector row = new Vector(columns);
                 for (int i = 1; i <= columns; i++) {
                   row.addElement( rs.getObject(i) );
                 }
                 data.addElement( row );
                spreadsheet.setModel(new DefaultTableModel(data,columnNames) {
                @Override
                public boolean isCellEditable(int row, int col) {
                return false;
                }
               });
               }
                spreadsheet.setRowHeight(18); 
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                for (int index = 0; index < 12; index++) {
                    try{
                   TableColumn column = spreadsheet.getColumnModel()
				.getColumn(index);
                               column.setPreferredWidth(200);
                    } catch (Exception ex) {
                    }
                }
               ResultSet rs2 = stmt.executeQuery(sql);
               while (rs2.next()) {
               helpChk = rs2.getString(1);
                }
               ResultSet rs3 = stmt.executeQuery(sql3);
               while (rs3.next()) {
                   jLabel10.setText(rs3.getString(1));
                    }
               if (helpChk == null) {
               DefaultTableModel model = (DefaultTableModel)spreadsheet.getModel();
               int i=0;
               while (model.getRowCount()>i) {
                model.removeRow(i);
                   }
               }
           }
         }
          catch (SQLException sqlex) {
                System.out.println(sqlex.toString());
            } 
                
    }
    
    
     /**
      * Lists printed certificates for the course chosen in the course box and hides the "Mark as
      * Collected" button.
      */
     public void PopulateSalesCourse(){
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector  data = new Vector();
        String sql; 
        printed.setVisible(false);
                sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Cert_No as [Cert No.],s.Course,s.Batch,Status,Payment_Status,Trans_ID"
                + " from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'  order by Entry_Date,c.LastName ";
                String  sql3 ="select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'";
                // Only "Printed & Collected" adds a collection filter here; "All" and "Printed"
                // both list every printed certificate for the course.
                if (status.getSelectedItem()=="Printed & Collected") {
                sql="select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Cert_No as [Cert No.],s.Course,s.Batch,Status,Payment_Status,Trans_ID "
                + " from Student_Training s,Customers c WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND s.Cert_Collected='Yes' AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'  order by Entry_Date,c.LastName ";
                sql3 ="select count(s.Cust_ID) from Student_Training s,Customers c   WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND s.Cert_Collected='Yes' AND s.Status='Completed' AND s.Payment_Status='Confirmed' AND s.Cert_Print='Yes'";
                }
                // With no selection, `String.valueOf` yields the text "null", which is bound as
                // the course name.
                String selectedCourse = String.valueOf(course.getSelectedItem());
        try {
           try (PreparedStatement stmt = connect.prepareStatement(sql);
                   PreparedStatement stmt3 = connect.prepareStatement(sql3)) {
               // The course is the only placeholder in the listing query; the count statement is
               // bound separately below.
               stmt.setString(1, selectedCourse);
               ResultSet rs = stmt.executeQuery();
               ResultSetMetaData md = rs.getMetaData();
               int columns = md.getColumnCount();
               for (int i = 1; i <= columns; i++) {
                 columnNames.addElement( md.getColumnName(i) );
               }
               while (rs.next()) {
                 Vector row = new Vector(columns);
                 for (int i = 1; i <= columns; i++) {
                   row.addElement( rs.getObject(i) );
                 }
                 data.addElement( row );
                spreadsheet.setModel(new DefaultTableModel(data,columnNames) {
                @Override
                public boolean isCellEditable(int row, int col) {
                return false;
                }
               });
               }
                spreadsheet.setRowHeight(18); 
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                for (int index = 0; index < 12; index++) {
                    try{
                   TableColumn column = spreadsheet.getColumnModel()
				.getColumn(index);
                               column.setPreferredWidth(200);
                    } catch (Exception ex) {
                    }
                }
               
               ResultSet rs2 = stmt.executeQuery();
               while (rs2.next()) {
               helpChk = rs2.getString(1);
                }
               
               stmt3.setString(1, selectedCourse);
               ResultSet rs3 = stmt3.executeQuery();
               while (rs3.next()) {
                   jLabel10.setText(rs3.getString(1));
                    }
               if (helpChk == null) {
               DefaultTableModel model = (DefaultTableModel)spreadsheet.getModel();
               
               int i=0;
               while (model.getRowCount()>i) {
                model.removeRow(i);
                   }
               }
           }
         }
          catch (SQLException sqlex) {
                System.out.println(sqlex.toString());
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

        // Built by the NetBeans form editor; every field created here must exist before the
        // constructor's icon and populate calls use it.
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jLabel11 = new JLabel();
        reportIcon = new JLabel();
        jSeparator2 = new JSeparator();
        jLabel20 = new JLabel();
        lastname = new JTextField();
        jLabel5 = new JLabel();
        status = new JComboBox<>();
        jLabel8 = new JLabel();
        course = new JComboBox<>();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        spreadsheet = new JTable();
        jSeparator1 = new JSeparator();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        eportToExcel = new JLabel();
        refresh = new JLabel();
        sendSMS = new JLabel();
        printed = new JButton();
        jCheckBox1 = new JCheckBox();

        // Closing disposes only this frame rather than ending the program.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 5));
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel2.setBackground(new Color(102, 0, 0));
        jPanel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        jLabel1.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Printed Certificates");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addContainerGap())
        );

        jPanel1.add(jPanel2, new AbsoluteConstraints(5, 5, 1315, -1));

        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204), 2));
        jPanel3.setLayout(new AbsoluteLayout());

        jPanel4.setBackground(new Color(102, 0, 0));
        jPanel4.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        jLabel11.setForeground(new Color(255, 255, 255));
        jLabel11.setText("Search Criteria");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel11)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel11)
                .addContainerGap())
        );

        jPanel3.add(jPanel4, new AbsoluteConstraints(2, 2, 237, -1));
        jPanel3.add(reportIcon, new AbsoluteConstraints(39, 541, 108, 88));
        jPanel3.add(jSeparator2, new AbsoluteConstraints(2, 262, 237, 10));

        jLabel20.setText("Student Name:");
        jPanel3.add(jLabel20, new AbsoluteConstraints(4, 116, -1, -1));

        // Each key release runs a full name query, so the list follows every character typed or
        // deleted.
        lastname.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                lastnameKeyReleased(evt);
            }
        });
        jPanel3.add(lastname, new AbsoluteConstraints(86, 113, 143, -1));

        jLabel5.setText("Status");
        jPanel3.add(jLabel5, new AbsoluteConstraints(45, 78, -1, -1));

        // These literals are the exact objects that PopulateCollected and PopulateSalesCourse
        // compare against with `==`.
        status.setModel(new DefaultComboBoxModel<>(new String[] { "All", "Printed", "Printed & Collected" }));
        status.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                statusActionPerformed(evt);
            }
        });
        jPanel3.add(status, new AbsoluteConstraints(86, 75, 119, -1));

        jLabel8.setText("Course:");
        jPanel3.add(jLabel8, new AbsoluteConstraints(44, 154, -1, -1));

        // Starts with "All" only; Pupolatecourse appends the course names at run time.
        course.setModel(new DefaultComboBoxModel<>(new String[] { "All" }));
        course.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                courseActionPerformed(evt);
            }
        });
        jPanel3.add(course, new AbsoluteConstraints(86, 151, 143, -1));

        jPanel1.add(jPanel3, new AbsoluteConstraints(5, 62, -1, 642));

        jPanel5.setBackground(new Color(255, 255, 255));
        jPanel5.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204), 2));
        jPanel5.setLayout(new AbsoluteLayout());

        jPanel6.setBackground(new Color(102, 0, 0));
        jPanel6.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setText("Student/Course Spreadsheet");

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap(14, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addContainerGap())
        );

        jPanel5.add(jPanel6, new AbsoluteConstraints(2, 2, 1058, -1));

        // Placeholder model with four blank rows, replaced by the first Populate call that finds
        // rows.
        spreadsheet.setModel(new DefaultTableModel(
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
        // A click may show the "Mark as Collected" button; see spreadsheetMouseClicked.
        spreadsheet.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                spreadsheetMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(spreadsheet);

        jPanel5.add(jScrollPane1, new AbsoluteConstraints(2, 51, 1058, -1));

        jSeparator1.setForeground(new Color(51, 0, 102));
        jPanel5.add(jSeparator1, new AbsoluteConstraints(2, 484, 1058, 10));

        jLabel9.setText("Total Student:");
        jPanel5.add(jLabel9, new AbsoluteConstraints(811, 500, -1, -1));

        jLabel10.setFont(new Font("Arial", 1, 11));
        jLabel10.setText("N/A");
        jPanel5.add(jLabel10, new AbsoluteConstraints(898, 500, 88, -1));

        eportToExcel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        eportToExcel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                eportToExcelMouseClicked(evt);
            }
        });
        jPanel5.add(eportToExcel, new AbsoluteConstraints(491, 500, 139, 45));

        refresh.setCursor(new Cursor(Cursor.HAND_CURSOR));
        refresh.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                refreshMouseClicked(evt);
            }
        });
        jPanel5.add(refresh, new AbsoluteConstraints(334, 500, 139, 45));

        sendSMS.setCursor(new Cursor(Cursor.HAND_CURSOR));
        sendSMS.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                sendSMSMouseClicked(evt);
            }
        });
        jPanel5.add(sendSMS, new AbsoluteConstraints(898, 541, 139, 67));

        printed.setText("Mark as Collected");
        printed.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printedActionPerformed(evt);
            }
        });
        jPanel5.add(printed, new AbsoluteConstraints(345, 563, -1, -1));

        jCheckBox1.setBackground(new Color(255, 255, 255));
        // Toggling this box selects or clears every table row through SelectAll.
        jCheckBox1.setText("Selecct All");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jPanel5.add(jCheckBox1, new AbsoluteConstraints(254, 563, -1, -1));

        jPanel1.add(jPanel5, new AbsoluteConstraints(250, 62, -1, 631));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>                        

    /**
     * Writes the table as shown to a fixed path through ExcelExporter, then asks Windows to open
     * the file; an export failure shows the error and returns before any open attempt.
     */
    private void eportToExcelMouseClicked(MouseEvent evt) {                                          
       try{
        ExcelExporter exp = new ExcelExporter();
        exp.fillData(spreadsheet,new File("C:/DatabaseReports/student.xls"));
        JOptionPane.showMessageDialog(null, "Data Exported Successfully to C:/DatabaseReports/student.xls", "Message", JOptionPane.INFORMATION_MESSAGE);  
        }catch(Exception ex){
                ex.printStackTrace(); 
                JOptionPane.showMessageDialog(null, ex, "Error Message", JOptionPane.ERROR_MESSAGE);
                return;
            }
                    try{
                // Runs through the Windows command shell's start command, so the file opens in
                // whatever program is registered for .xls files; a failure is only printed.
                Runtime.getRuntime().exec("cmd /c start C:\\\"DatabaseReports\"\\student.xls");
                }catch(IOException e){
                    e.printStackTrace();}
    }                                         

    /**
     * Reloads the unfiltered list and adds any new course names without duplicating existing ones.
     */
    private void refreshMouseClicked(MouseEvent evt) {                                     
        PopulateSalesSummary();  Pupolatecourse();
    }                                    

    private void lastnameKeyReleased(KeyEvent evt) {                                     
      PopulateLastname();
    }                                    

    
    /**
     * Phone numbers gathered by `sendsms`; cleared at the start of each call so earlier selections
     * do not carry over.
     */
    ArrayList<String> recipients = new ArrayList<String>();
    // Variables declaration - do not modify                     
    private JComboBox<String> course;
    private JLabel eportToExcel;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JTextField lastname;
    private JButton printed;
    private JLabel refresh;
    private JLabel reportIcon;
    private JLabel sendSMS;
    private JTable spreadsheet;
    private JComboBox<String> status;
    // End of variables declaration                   

    
    
    public void sendsms() throws FileNotFoundException{
        // Opens its own connection through Connect on every call, so `dbconn` holds only this
        // call's connection.
        recipients.clear();
        msconn = new Connect();  dbconn = msconn.getConnection();     
     try {
            // The early return still passes through the finally block below, so the connection
            // opened above is closed.
            if (spreadsheet.getSelectedRow()==-1) { 
                JOptionPane.showMessageDialog(this, "No student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE); 
            return;
            }
            
           int [] selected = spreadsheet.getSelectedRows();
                  for (int i = 0; i < selected.length; i++) {
                        int select1 = selected[i];
                        // Column 0 is Cust_ID in the select list of every Populate method;
                        // `getValueAt` here takes view rows directly.
                        String custid =(String)spreadsheet.getValueAt(select1, 0);
                       String sql="select PhoneNo1 from Customers WHERE Cust_ID=?";
                        PreparedStatement stmt = dbconn.prepareStatement(sql);
                        stmt.setString(1, custid);
                        ResultSet rs = stmt.executeQuery();
                        while (rs.next()) {
                            recipients.add(rs.getString(1));
                           }
               rs.close();
               stmt.close();
              }
                        // One SMSAlart window gets the numbers of all the selected rows.
                        StringBuilder sb = new StringBuilder();
                        // Each number is followed by a comma, so two numbers A and B become
                        // "A,B,"; a customer selected on two rows appears twice, and a null phone
                        // is appended as the text "null".
                        for (String s : recipients ) {
                             sb.append(s);
                             sb.append(",");
                        }
                        String numbers = sb.toString();

                    // Opens a new SMSAlart window on each click, with the joined numbers put into
                    // its jTextArea2.
                    SMSAlart sms = new SMSAlart();
                         sms.jTextArea2.setText(numbers);
                         sms.setVisible(true); 
        }catch (Exception e) {
                System.out.println(e);
                 e.printStackTrace();
                } finally {
                    // The look-up connection is opened on every call, so it is closed here.
                    try { dbconn.close(); } catch (Exception e) { }
                }
    }
    
    /**
     * Any FileNotFoundException from `sendsms` is logged rather than shown to the user.
     */
    private void sendSMSMouseClicked(MouseEvent evt) {                                     
        try {
            sendsms();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(PrintedCerts.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                    

    /**
     * On a single click, shows the "Mark as Collected" button once at least one row is selected.
     */
    private void spreadsheetMouseClicked(MouseEvent evt) {                                         
        if(evt.getClickCount() == 1){
         try{
          int [] selected = spreadsheet.getSelectedRows();
                  // The loop runs over every table row but indexes the selection array, so with 10
                  // rows and 2 selected it sets the button visible at i=0 and i=1, then index 2
                  // throws and the empty catch ends the loop; with no selection it throws at once
                  // and the button stays as it was.
                  for (int i = 0; i < spreadsheet.getRowCount(); i++) {
                        int select1 = selected[i]; printed.setVisible(true);
                  }
         }catch(Exception ex){ }
       }
    }                                        

    /**
     * Each change of the status box reloads the whole list under the new status, ignoring the
     * course box and the name field.
     */
    private void statusActionPerformed(ActionEvent evt) {                                       
       PopulateCollected();
    }                                      

    private void courseActionPerformed(ActionEvent evt) {                                       
        // "All" is compared by reference, which holds because the course box's first item is a
        // literal from this class; choosing it reloads the unfiltered list whatever the status box
        // shows.
        if (course.getSelectedItem()=="All") {
            PopulateSalesSummary();
        }else{
          PopulateSalesCourse();
        }
    }                                      

    /**
     * Marks the selected rows as collected after a confirmation dialog.
     */
    private void printedActionPerformed(ActionEvent evt) {                                        
        UpdatePrint();
    }                                       
    
    /**
     * Follows the checkbox state: checked selects every row, unchecked clears the selection.
     */
    public void SelectAll(){
        if (jCheckBox1.isSelected()) {
           spreadsheet.selectAll();
      }else{
          spreadsheet.clearSelection();
      }
    }
    
    private void jCheckBox1ActionPerformed(ActionEvent evt) {                                           
       SelectAll();
    }                                          

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses the Nimbus look and feel when it is installed; otherwise the loop finds no
            // match and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PrintedCerts.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PrintedCerts.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PrintedCerts.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PrintedCerts.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built on the Swing event thread, so the constructor's database loads also run
                // there before the window appears.
                new PrintedCerts().setVisible(true);
            }
        });
    }

    
    
    
}
