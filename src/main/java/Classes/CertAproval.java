/*
 * Approves students for certificates. The window lists training rows whose status is
 * CompletedExam, joined with the customer name, exam score and total debt. Staff can mark selected
 * rows Completed, open account statements, or gather phone numbers for an SMS. The constructor
 * opens the shared database connection, reads a server name from serverName.txt, loads the table
 * and fills the course filter. The three Populate methods run the same select list (all rows, by
 * name prefix, by course) and rebuild the table model, and the action methods read Cust_ID, name,
 * course and Trans_ID from fixed columns 0, 1, 2 and 6, so that column order must be kept.
 */
package Classes;

import cashier.property.CreditLeger;

import core.Connect;
import core.DBAccess;
import core.LoginSession;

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

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class CertAproval extends javax.swing.JFrame {

    SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
    Date now = new Date();
    /**
     * SysDate is formatted once, as month/day/four-digit year, when the window is built, so it
     * keeps that day's value for as long as the window lives.
     */
    String SysDate = sdfDate.format(now);
    /**
     * Shared connection from DBAccess used by every query except the SMS phone look-up; it stays
     * null if opening it failed in the constructor.
     */
    private Connection connect = null;
    private DBAccess access = null;
    /**
     * First whitespace-separated token of serverName.txt, set by the constructor; it stays null
     * when the file is missing.
     */
    String getservername;
    /**
     * Separate connection opened through Connect at the start of each sendsms call and closed in
     * that method's finally block.
     */
    private Connection dbconn = null;
    private Connect msconn;
    /**
     * Groups thousands and always shows two decimals; for example 1234.5 formats as 1,234.50.
     */
    DecimalFormat df = new DecimalFormat("###,##0.00");
    /**
     * Read by the table click handler, which hides the approve button when the session's
     * department is Sales.
     */
    private LoginSession staffSession;

    public CertAproval() {
        System.out.println("");
        initComponents();
        // Icons are loaded from relative paths under images, so they resolve against the working
        // directory the program was started in.
        this.setIconImage(new ImageIcon("images/invex.png").getImage());
        reportIcon.setIcon(new ImageIcon("images/reportIcon.png"));
        eportToExcel.setIcon(new ImageIcon("images/eportToExcel.png"));
        refresh.setIcon(new ImageIcon("images/refreshTable.png"));
        sendSMS.setIcon(new ImageIcon("images/sendSMS.png"));
        spreadsheet.setShowGrid(true);
        access = new DBAccess();
        // Connection errors are only logged and construction carries on, leaving connect null for
        // the queries below.
        try {
            connect = access.getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The file is read with a Scanner and only its first token is kept; a missing file is
        // logged and getservername stays null.
        try {
            Scanner inFile = new Scanner(new FileReader("serverName.txt"));
            getservername = inFile.next();
            inFile.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        }
        staffSession = new LoginSession();
        // The table is loaded before the course list; both only read from the shared connection.
        PopulateSalesSummary();
        Pupolatecourse();
    }

    /**
     * Wraps a label so that a list or combo box shows the label's text through toString.
     */
    class TypeEntry {

        private String label;

        public TypeEntry(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Adds each distinct course name from Student_Training to the course combo. SQL errors are
     * printed and leave the list as it was.
     */
    public void Pupolatecourse() {

        String sql = "select DISTINCT(Course) from Student_Training";
        try {
            Statement stmt = connect.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // Items are appended after the existing entries, so "All" stays first. A name
                // already in the list, from an earlier call, is not added again.
                String name = rs.getString(1).trim();
                // The check uses the trimmed name and equals, so rows holding "Math " and "Math"
                // give one entry.
                if (((javax.swing.DefaultComboBoxModel<String>) course.getModel()).getIndexOf(name) == -1) {
                    course.addItem(name);
                }
            }
            stmt.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Marks the selected rows Completed after the user confirms. Because the summary lists only
     * CompletedExam rows, an approved row leaves the table when it is reloaded. Any exception is
     * printed with no dialog.
     */
    public void UpdatePrint() {
        try {
            // getSelectedRow returns -1 when nothing is selected, which stops here with an error
            // dialog.
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                // A null parent centres the confirm dialog on the screen instead of on this
                // window.
                int confirm = JOptionPane.showConfirmDialog(null, "Sure you want to approve this student?");
                switch (confirm) {
                    // No, Cancel and closing the dialog fall through without any update.
                    case JOptionPane.YES_OPTION:
                        String sql = "UPDATE Student_Training SET Status='Completed' WHERE Trans_ID=? AND course=?";
                        PreparedStatement stmt = connect.prepareStatement(sql);
                        int updateCount = 0;
                        // getSelectedRows and getValueAt both work in view indexes, so each index
                        // picks the same row the user sees; Trans_ID is column 6 and Course column
                        // 2 of the loaded query.
                        int[] selected = spreadsheet.getSelectedRows();
                        for (int i1 = 0; i1 < spreadsheet.getSelectedRowCount(); i1++) {
                            int select1 = selected[i1];
                            String transid = (String) spreadsheet.getValueAt(select1, 6);
                            String course2 = (String) spreadsheet.getValueAt(select1, 2);
                            // One prepared statement is reused; only its two parameters change
                            // from row to row.
                            stmt.setString(1, transid);
                            stmt.setString(2, course2);
                            updateCount = stmt.executeUpdate();
                        }
                        // updateCount holds only the count from the last selected row, so with two
                        // rows where only the first matches, no message appears and the table is
                        // not reloaded.
                        if (updateCount > 0) {
                            JOptionPane.showMessageDialog(this, "Student Approved.", "Cert. Update", JOptionPane.INFORMATION_MESSAGE);
                            // Reloading the full summary also drops any name or course filter the
                            // table was showing.
                            PopulateSalesSummary();
                        }
                        stmt.close();
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens one CreditLeger window per selected row, so selecting three rows opens three windows.
     * Each window's customer id and name fields are filled from columns 0 and 1 before
     * SearchgetTransaction is called and the window is shown. Any exception is printed.
     */
    public void openAccount() {
        try {
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                int[] selected = spreadsheet.getSelectedRows();
                for (int i1 = 0; i1 < spreadsheet.getSelectedRowCount(); i1++) {
                    int select1 = selected[i1];
                    String custid = (String) spreadsheet.getValueAt(select1, 0);
                    String name = (String) spreadsheet.getValueAt(select1, 1);
                    CreditLeger cl = new CreditLeger();
                    cl.NewCustID.setText(custid);
                    cl.jTextField1.setText(name);
                    cl.SearchgetTransaction();
                    cl.setLocationRelativeTo(null);
                    cl.setVisible(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets status Paused for each selected row after confirmation, matching Trans_ID from column 6
     * and Course from column 2. Unlike the approve method it prepares and closes a statement per
     * row and shows one success message for each row that changed. The table is not reloaded here.
     */
    public void pauseTraining() {
        try {
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                // Only the Yes answer pauses. Any other answer leaves the status unchanged.
                int confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to Puase this Training?");
                switch (confirm) {
                    case JOptionPane.YES_OPTION:
                        int[] selected = spreadsheet.getSelectedRows();
                        for (int i1 = 0; i1 < spreadsheet.getSelectedRowCount(); i1++) {
                            int select1 = selected[i1];
                            String transid = (String) spreadsheet.getValueAt(select1, 6);
                            String course2 = (String) spreadsheet.getValueAt(select1, 2);
                            // This Will perform the Update to the db
                            String sql = "UPDATE Student_Training SET Status='Paused' WHERE Trans_ID=? AND course=?";
                            PreparedStatement stmt = connect.prepareStatement(sql);
                            stmt.setString(1, transid);
                            stmt.setString(2, course2);
                            int updateCount = stmt.executeUpdate();
                            if (updateCount > 0) {
                                JOptionPane.showMessageDialog(this, "Updated successfully.", "Training Update", JOptionPane.INFORMATION_MESSAGE);
                            }
                            stmt.close();
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads every CompletedExam row into the table. Column names come from the result metadata, so
     * the query aliases, such as Confirmed Name and Total Debt, become the headers.
     */
    public void PopulateSalesSummary() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        // The comma joins are inner joins, so a training row shows only when its customer, a score
        // for the same Trans_ID and course, and a Debtors row all exist. TotalDebt is cast to
        // decimal(18,5) and then to float.
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Course,s.Batch,a.Score,s.Payment_Status,s.Trans_ID,cast(CAST(d.TotalDebt as decimal(18,5)) as float) as [Total Debt]  from Student_Training s,Customers c,student_scores a,Debtors d WHERE c.Cust_ID=s.Cust_ID AND c.Cust_ID=d.Cust_ID AND  s.Trans_ID=a.Trans_ID AND s.Course=a.Course AND s.Status='CompletedExam'  order by Entry_Date,c.LastName ";
        String sql3 = "select count(Cust_ID) from Student_Training WHERE  Status='CompletedExam' AND Payment_Status='Confirmed' AND Cert_Print='No'";
        try (Statement stmt = connect.createStatement();) {
            // This lists rows with status CompletedExam that also have a score row and, like the
            // name and course queries, a Debtors row for the customer. They are ordered by entry
            // date and then last name.
            ResultSet rs = stmt.executeQuery(sql);
            // Get generated metadata
            ResultSetMetaData md = rs.getMetaData();
            // Get column names
            int columns = md.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                columnNames.addElement(md.getColumnName(i));
            }
            // Get row data
            while (rs.next()) {
                Vector row = new Vector(columns);
                for (int i = 1; i <= columns; i++) {
                    // getObject keeps each value's JDBC type, so Total Debt, cast to float in SQL,
                    // arrives as a number rather than text.
                    row.addElement(rs.getObject(i));
                }
                data.addElement(row);
                // Display results in JTable
                // The model is rebuilt after every fetched row from the shared data vector, so the
                // last model built holds all rows. With zero rows no model is built here.
                spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                    // Cells are read-only, so the values the action methods read back by column
                    // stay as loaded.
                    @Override
                    public boolean isCellEditable(int row, int col) {
                        return false;
                    }
                });
            }
            // Rows are 18 pixels high and auto-resize is off, so columns keep their set widths and
            // the table scrolls sideways instead of squeezing them.
            spreadsheet.setRowHeight(18);
            spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Fixed preferred width for the first 12 columns
            for (int index = 0; index < 12; index++) {
                // The query yields 8 columns, so getColumn throws for indexes 8 to 11 and the
                // empty catch skips them; each existing column ends up 200 pixels wide.
                try {
                    TableColumn column = spreadsheet.getColumnModel().getColumn(index);
                    column.setPreferredWidth(200);
                } catch (Exception ex) {
                }
            }
            // The query runs a second time on the same Statement, which closes the first result
            // set; helpChk ends as the Cust_ID of the last row, or stays null when there are no
            // rows.
            ResultSet rs2 = stmt.executeQuery(sql);
            while (rs2.next()) {
                helpChk = rs2.getString(1);
            }
            // With no rows, the model set earlier, either the placeholder from initComponents or
            // the previous result, is emptied, so old rows don't stay on screen under a search
            // that found nothing. The old headers remain.
            if (helpChk == null) 
            {
                DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                int i=0;
                while (model.getRowCount() > i) 
                {
                    // i never changes, so row 0 is removed until none are left; a model of 3 rows
                    // loses row 0 three times in turn.
                    model.removeRow(i);
                }
            }
        } catch (SQLException sqlex) {
            // SQL errors are only printed to standard output, with no dialog.
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Same load as the summary, narrowed to rows whose last or first name starts with the text
     * typed in the name field.
     */
    public void PopulateLastname() {
        String helpChk = null;
        Vector columnNames2 = new Vector();
        Vector data2 = new Vector();
        String sql = "Select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Course,s.Batch,a.Score,s.Payment_Status,s.Trans_ID,cast(CAST(d.TotalDebt as decimal(18,5)) as float) as [Total Debt]  from Student_Training s,Customers c,student_scores a,Debtors d WHERE c.Cust_ID=s.Cust_ID AND c.Cust_ID=d.Cust_ID AND  s.Trans_ID=a.Trans_ID AND s.Course=a.Course AND s.Status='CompletedExam' AND (c.LastName like ? OR c.FirstName like ?)  order by Entry_Date,c.LastName ";

        try (PreparedStatement stmt = connect.prepareStatement(sql);) {
            // The pattern is the text plus %, so "Ad" becomes "Ad%" and an empty field becomes
            // "%", which matches every non-NULL name. Any % or _ typed in the field also act as
            // LIKE wildcards.
            stmt.setString(1, lastname.getText() + "%");
            stmt.setString(2, lastname.getText() + "%");
            ResultSet rs = stmt.executeQuery();
            // Get generated metadata
            ResultSetMetaData md = rs.getMetaData();
            // Get column names
            int columns = md.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                columnNames2.addElement(md.getColumnName(i));

            }
            // Get row data
            while (rs.next()) {
                Vector row = new Vector(columns);
                for (int i = 1; i <= columns; i++) {
                    row.addElement(rs.getObject(i));
                }
                data2.addElement(row);
                // Display results in JTable
                spreadsheet.setModel(new DefaultTableModel(data2, columnNames2) {
                    @Override
                    public boolean isCellEditable(int row, int col) {
                        return false;
                    }
                });
            }
            spreadsheet.setRowHeight(18);
            spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Fixed preferred width for the first 12 columns
            for (int index = 0; index < 12; index++) {
                try {
                    TableColumn column = spreadsheet.getColumnModel().getColumn(index);
                    column.setPreferredWidth(200);
                } catch (Exception ex) {
                }
            }
            // Executing the prepared statement again closes rs and fills helpChk with the last
            // row's Cust_ID, or leaves it null when nothing matched, which empties the table
            // below.
            ResultSet rs2 = stmt.executeQuery();
            while (rs2.next()) {
                helpChk = rs2.getString(1);
            }
            if (helpChk == null) 
            {
                DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                int i=0;
                while (model.getRowCount() > i) 
                {
                    model.removeRow(i);
                }
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Loads CompletedExam rows for every course when All is chosen in the combo, and otherwise
     * only for the chosen course.
     */
    public void PopulateSalesCourse() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Course,s.Batch,a.Score,s.Payment_Status,s.Trans_ID,cast(CAST(d.TotalDebt as decimal(18,5)) as float) as [Total Debt]  from Student_Training s,Customers c,student_scores a,Debtors d WHERE c.Cust_ID=s.Cust_ID AND c.Cust_ID=d.Cust_ID AND  s.Trans_ID=a.Trans_ID AND s.Course=a.Course AND s.Status='CompletedExam'   order by Entry_Date,c.LastName ";
        // The != compares references. The All entry is the same literal as the one in
        // initComponents, and string literals are interned, so picking All gives false here;
        // course names added from the database are other objects.
        boolean byCourse = course.getSelectedItem() != "All";
        if (byCourse) {
            // The course is bound as a parameter, and s.Course=a.Course still ties the score row
            // to the same course.
            sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Confirmed Name],s.Course,s.Batch,a.Score,s.Payment_Status,s.Trans_ID,cast(CAST(d.TotalDebt as decimal(18,5)) as float) as [Total Debt]  from Student_Training s,Customers c,student_scores a,Debtors d WHERE c.Cust_ID=s.Cust_ID AND c.Cust_ID=d.Cust_ID AND  s.Trans_ID=a.Trans_ID AND s.Status='CompletedExam' AND s.Course=?  AND s.Course=a.Course order by Entry_Date,c.LastName ";
        }
        try (PreparedStatement stmt = connect.prepareStatement(sql);) {
            if (byCourse) {
                // The parameter is bound only when the filtered query with its single ? is in use;
                // String.valueOf gives the selected item's text.
                stmt.setString(1, String.valueOf(course.getSelectedItem()));
            }
            ResultSet rs = stmt.executeQuery();
            // Get generated metadata
            ResultSetMetaData md = rs.getMetaData();
            // Get column names
            int columns = md.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                columnNames.addElement(md.getColumnName(i));
            }
            // Get row data
            while (rs.next()) {
                Vector row = new Vector(columns);
                for (int i = 1; i <= columns; i++) {
                    row.addElement(rs.getObject(i));
                }
                data.addElement(row);
                // Display results in JTable
                spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                    @Override
                    public boolean isCellEditable(int row, int col) {
                        return false;
                    }
                });
            }
            spreadsheet.setRowHeight(18);
            spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

            // Fixed preferred width for the first 12 columns
            for (int index = 0; index < 12; index++) {
                try {
                    TableColumn column = spreadsheet.getColumnModel().getColumn(index);
                    column.setPreferredWidth(200);
                } catch (Exception ex) {
                }
            }
            // The rerun uses the same binding, since parameters set on a PreparedStatement stay
            // until they are cleared.
            ResultSet rs2 = stmt.executeQuery();
            while (rs2.next()) {
                helpChk = rs2.getString(1);
            }
            if (helpChk == null)
            {
                DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                int i=0;
                while (model.getRowCount() > i)
                {
                    model.removeRow(i); 
                }
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Builds the fixed-size layout: a title bar, a left search panel with the name field and
     * course combo, and a right panel holding the table and the action controls. Each listener
     * only forwards to a handler method below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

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
        jLabel8 = new JLabel();
        course = new JComboBox<>();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        spreadsheet = new JTable();
        jSeparator1 = new JSeparator();
        jLabel10 = new JLabel();
        eportToExcel = new JLabel();
        refresh = new JLabel();
        sendSMS = new JLabel();
        printed = new JButton();
        jButton1 = new JButton();
        jCheckBox1 = new JCheckBox();

        // Closing disposes only this window; the frame cannot be resized.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 5));
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel2.setBackground(new Color(102, 0, 0));
        jPanel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        jLabel1.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Student Approval");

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

        jPanel1.add(jPanel2, new AbsoluteConstraints(5, 5, 1305, -1));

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
        jPanel3.add(jSeparator2, new AbsoluteConstraints(2, 234, 237, 10));

        jLabel20.setText("Student Name:");
        jPanel3.add(jLabel20, new AbsoluteConstraints(4, 88, -1, -1));

        lastname.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                lastnameActionPerformed(evt);
            }
        });
        // Key releases go to an empty handler, so the name search runs only when Enter fires the
        // action listener.
        lastname.addKeyListener(new KeyAdapter() {
            @Override
			public void keyReleased(KeyEvent evt) {
                lastnameKeyReleased(evt);
            }
        });
        jPanel3.add(lastname, new AbsoluteConstraints(86, 85, 143, -1));

        jLabel8.setText("Course:");
        jPanel3.add(jLabel8, new AbsoluteConstraints(44, 126, -1, -1));

        // The combo starts with the single entry All; Pupolatecourse appends course names after
        // it.
        course.setModel(new DefaultComboBoxModel<>(new String[] { "All" }));
        // Choosing an entry reloads the table through courseActionPerformed.
        course.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                courseActionPerformed(evt);
            }
        });
        jPanel3.add(course, new AbsoluteConstraints(86, 123, 143, -1));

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

        jPanel5.add(jPanel6, new AbsoluteConstraints(2, 2, 1046, -1));

        // A placeholder 4 by 4 model of nulls is shown until the first query; the constructor's
        // summary load replaces it, or empties it when there are no rows.
        spreadsheet.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Clicks on the table decide whether the approve button is shown.
        spreadsheet.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                spreadsheetMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(spreadsheet);

        jPanel5.add(jScrollPane1, new AbsoluteConstraints(2, 51, 1046, -1));
        jSeparator1.setForeground(new Color(51, 0, 102));

        jPanel5.add(jSeparator1, new AbsoluteConstraints(2, 484, 1046, 10));

        jLabel10.setFont(new Font("Arial", 1, 11)); // NOI18N
        jPanel5.add(jLabel10, new AbsoluteConstraints(886, 500, 88, -1));

        eportToExcel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        eportToExcel.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                eportToExcelMouseClicked(evt);
            }
        });
        jPanel5.add(eportToExcel, new AbsoluteConstraints(479, 500, 139, 45));

        refresh.setCursor(new Cursor(Cursor.HAND_CURSOR));
        refresh.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                refreshMouseClicked(evt);
            }
        });
        jPanel5.add(refresh, new AbsoluteConstraints(322, 500, 139, 45));

        sendSMS.setCursor(new Cursor(Cursor.HAND_CURSOR));
        sendSMS.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
                sendSMSMouseClicked(evt);
            }
        });
        jPanel5.add(sendSMS, new AbsoluteConstraints(886, 541, 139, 67));

        printed.setText("Approve for Certificate");
        // The approve button runs UpdatePrint on the current selection.
        printed.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                printedActionPerformed(evt);
            }
        });
        jPanel5.add(printed, new AbsoluteConstraints(341, 563, -1, -1));

        jButton1.setText("View Account Statement");
        // This button opens the account statement windows through openAccount.
        jButton1.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton1, new AbsoluteConstraints(494, 563, -1, -1));

        jCheckBox1.setBackground(new Color(255, 255, 255));
        jCheckBox1.setText("Select All");
        // Ticking or unticking the box selects or clears all table rows through SelectAll.
        jCheckBox1.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jPanel5.add(jCheckBox1, new AbsoluteConstraints(224, 563, -1, -1));

        jPanel1.add(jPanel5, new AbsoluteConstraints(250, 62, -1, -1));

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

        // pack sizes the frame to the preferred sizes set above, and with resizing off that stays
        // its size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Writes the table as shown, through ExcelExporter, to a fixed file under C:/DatabaseReports.
     * An export error is printed and shown in a dialog, and the return then skips opening the
     * file.
     */
    private void eportToExcelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_eportToExcelMouseClicked
        try {
            ExcelExporter exp = new ExcelExporter();
            exp.fillData(spreadsheet, new File("C:/DatabaseReports/student.xls"));
            JOptionPane.showMessageDialog(null, "Data Exported Successfully to C:/DatabaseReports/student.xls",
                    "Message", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex, "Error Message", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // The file is opened with the Windows start command once the export above succeeded.
            Runtime.getRuntime().exec("cmd /c start C:\\\"DatabaseReports\"\\student.xls");
        } catch (IOException e) {
            // Errors from opening the file are only printed, after the success message has already
            // been shown.
            e.printStackTrace();
        }
    }//GEN-LAST:event_eportToExcelMouseClicked

    /**
     * Reloads all CompletedExam rows, dropping any name or course filter from the table, then
     * appends course names not yet in the combo; the combo's selected entry is not reset.
     */
    private void refreshMouseClicked(MouseEvent evt) {//GEN-FIRST:event_refreshMouseClicked
        PopulateSalesSummary();
        Pupolatecourse();
    }//GEN-LAST:event_refreshMouseClicked

    private void lastnameKeyReleased(KeyEvent evt) {//GEN-FIRST:event_lastnameKeyReleased
    }//GEN-LAST:event_lastnameKeyReleased
    /**
     * Phone numbers gathered by sendsms, held as a field and handed to the SMS window as one
     * joined string.
     */
    ArrayList<String> recipients = new ArrayList<String>();
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox<String> course;
    private JLabel eportToExcel;
    private JButton jButton1;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel8;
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
    // End of variables declaration//GEN-END:variables

    public void sendsms() throws FileNotFoundException {
        // Collects PhoneNo1 for the Cust_ID in column 0 of each selected row, using a connection
        // from Connect rather than the shared one, and opens one SMSAlart window with the numbers.
        recipients.clear();
        msconn = new Connect();
        dbconn = msconn.getConnection();
        try {
            // Returning here still runs the finally block, so the fresh connection is closed even
            // when nothing is selected.
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            int[] selected = spreadsheet.getSelectedRows();
            for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                int select1 = selected[i];
                String custid = (String) spreadsheet.getValueAt(select1, 0);
                
          String sql="select PhoneNo1 from Customers WHERE Cust_ID=?   ";
                PreparedStatement stmt=dbconn.prepareStatement(sql);
                // A customer with no Customers row adds nothing, while a NULL phone number is
                // added as null and later joins as the text null.
                stmt.setString(1, custid);
                ResultSet rs=  stmt.executeQuery() ;
                while (rs.next()) {                    
                    // The list is emptied at the start of each call, so numbers gather across the
                    // rows selected now only.
                    recipients.add(rs.getString(1));
                }
                 rs.close();
                 stmt.close();
            }
                StringBuilder sb = new StringBuilder();
                for (String s : recipients)
                    {
                        sb.append(s);
                        sb.append(",");
                    }
                 String numbers = sb.toString();
                 // One SMS window opens for all the selected rows. For two selected rows with
                 // numbers A and B, it shows "A,B,". Every number ends with a comma.
                 SMSAlart sms=new SMSAlart();
                 sms.jTextArea2.setText(numbers);
                 sms.setVisible(true);
        } catch (Exception e) {
            // An error raised before the SMS window is built means no window is shown; it is
            // printed twice, once as text and once as a stack trace.
            System.out.println(e);
            e.printStackTrace();
        } finally {
            // The look-up connection is opened on every call, so it is closed here.
            try { dbconn.close(); } catch (Exception e) { }
        }
    }
    
    /**
     * Selects every table row when the box is ticked and clears the selection when it is unticked;
     * picking rows by hand does not change the box.
     */
    public void SelectAll() {
        if (jCheckBox1.isSelected()) {
            spreadsheet.selectAll();
        } else {
            spreadsheet.clearSelection();
        }
    }
    private void sendSMSMouseClicked(MouseEvent evt) {//GEN-FIRST:event_sendSMSMouseClicked
        try {
            sendsms();
        } catch (FileNotFoundException ex) {
            // sendsms declares FileNotFoundException, which is only logged here.
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_sendSMSMouseClicked

    private void spreadsheetMouseClicked(MouseEvent evt) {//GEN-FIRST:event_spreadsheetMouseClicked
        // A single click shows the approve button, then hides it again when the session's
        // department is Sales, compared ignoring case. Any exception in the loop is swallowed with
        // no message.
        if (evt.getClickCount() == 1) {
            try {
                int[] selected = spreadsheet.getSelectedRows();
                for (int i = 0; i < spreadsheet.getRowCount(); i++) {
                    int select1 = selected[i];
                    printed.setVisible(true);
                    // Sales staff may not approve certificates
                    if (staffSession.getDepartment().equalsIgnoreCase("Sales")) {
                        printed.setVisible(false);
                    }
                }
            } catch (Exception e) {
            }
        }
    }//GEN-LAST:event_spreadsheetMouseClicked

    private void courseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_courseActionPerformed
        // Reference comparison with the All literal, as in PopulateSalesCourse: All reloads the
        // full list and any other entry loads that course alone.
        if (course.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesCourse();
        }
    }//GEN-LAST:event_courseActionPerformed

    private void printedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printedActionPerformed
        UpdatePrint();
    }//GEN-LAST:event_printedActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        openAccount();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jCheckBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        SelectAll();
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    private void lastnameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_lastnameActionPerformed
        // Runs when Enter is pressed in the name field and loads the rows matching the typed name
        // prefix.
        PopulateLastname();
    }//GEN-LAST:event_lastnameActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        // <editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional)">
        try {
            // Nimbus is set only when it is installed; otherwise the default look and feel stays,
            // and any error setting it is logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(CertAproval.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The window is created on the event dispatch thread, so the constructor's
                // database queries run there too before it is shown.
                new CertAproval().setVisible(true);
            }
        });
    }
}
