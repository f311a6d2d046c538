/*
 * Shows a window that lists student training records joined with their customer details, filtered
 * by branch, course, payment status, training status, name prefix or entry-date range. Each filter
 * handler calls one populate method. That method runs a select and a matching count on the
 * connection opened in the constructor, rebuilds the grid from the rows and writes the count to
 * the total label. Selected grid rows then drive updates of Student_Training keyed on Trans_ID and
 * Course, a phone look-up that fills an SMS window, a student detail window, printing and a
 * spreadsheet export. Picking one filter does not reset the others.
 */
package Classes;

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

/**
 * A JFrame whose controls are all created by initComponents. It keeps one JDBC connection in
 * connect for its whole life. Every action reads its input from the rows selected in spreadsheet.
 */
public class StudentHistory extends javax.swing.JFrame {

    /**
     * Field initialisers run before the constructor body, so sdfDate, now and SysDate are all set
     * before the date choosers are given now. sdfDate also turns the chooser dates into the
     * month/day/year text bound in PopulateSalesDate.
     */
    SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Taken once, when the frame is built, and used to seed both date choosers.
     */
    Date now = new Date();
    /**
     * Today's date as month/day/year text, fixed when the frame is built.
     */
    String SysDate = sdfDate.format(now);

    /**
     * Opened once in the constructor and shared by every populate and update method; none of them
     * opens its own, so they all depend on this one having opened.
     */
    private Connection connect;
    private DBAccess access;
    /**
     * Holds the first token read from serverName.txt, or null when that file could not be opened.
     */
    String getservername;
    /**
     * Groups thousands and always shows two decimals, so 1234.5 formats as 1,234.50 and 0 as 0.00.
     */
    DecimalFormat df = new DecimalFormat("###,##0.00");

    /**
     * Builds the controls, loads the icons, opens the connection, reads the server name, sets both
     * date choosers to today, then fills the grid and the course list. The order matters: the
     * populate calls read the combos and use connect, so both must exist first.
     */
    public StudentHistory() {
        System.out.println("");
        // Must run first, since every component field is null until it does.
        initComponents();
        // Icons load by relative path from the working directory; a missing image file gives an
        // empty icon rather than an exception.
        setIconImage(new ImageIcon("images/invex.png").getImage());
        reportIcon.setIcon(new ImageIcon("images/reportIcon.png"));
        eportToExcel.setIcon(new ImageIcon("images/eportToExcel.png"));
        printReport.setIcon(new ImageIcon("images/printReport.png"));
        refresh.setIcon(new ImageIcon("images/refreshTable.png"));
        sendSMS.setIcon(new ImageIcon("images/sendSMS.png"));

        spreadsheet.setShowGrid(true);
        access = new DBAccess();
        try {
            // If getConnection throws, the error is only logged and connect stays null for the
            // life of the frame.
            connect = access.getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(StudentHistory.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(StudentHistory.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // next() returns the first whitespace-delimited token of the file in the working
            // directory. An empty file makes next() throw NoSuchElementException, which this catch
            // does not take.
            Scanner inFile = new Scanner(new FileReader("serverName.txt"));
            getservername = inFile.next();
            inFile.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(StudentHistory.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Both choosers start at now, so pressing Search without changing them sends the same date
        // as both ends of the BETWEEN.
        from.setDate(now);
        to.setDate(now);
        // The full list loads before the course names are read, so the grid and total label are
        // filled as soon as the window appears.
        PopulateSalesSummary();
        Pupolatecourse();
        // Keeps Confirm Payment hidden until a grid click lands on an unconfirmed row.
        setOFf();
    }

    /**
     * Every populate method calls this first, so any reload hides the button until the user clicks
     * a row again.
     */
    public void setOFf() {
        confirmpayment.setVisible(false);
    }

    /**
     * Binds each value as a string to placeholders 1, 2, … in the order given and returns the same
     * statement, which lets it be called inside a try-with-resources header. If fewer values than
     * placeholders are passed, the later execute throws SQLException. PopulateLastname passes its
     * pattern twice, once for each LIKE.
     */
    private PreparedStatement bind(PreparedStatement stmt, String... params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            stmt.setString(i + 1, params[i]);
        }
        return stmt;
    }

    /**
     * Wraps a display label; toString returns it unchanged, so a Swing list or combo box holding
     * these shows the label text.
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
     * Appends each distinct Course, trimmed, after the existing entries. The selection stays on
     * "All", so this fill fires no course action. A name already listed is not added again.
     */
    public void Pupolatecourse() {
        // DISTINCT compares the untrimmed values, so two stored spellings that differ only in
        // trailing spaces both arrive; after trim, the getIndexOf check keeps only the first. A
        // NULL Course makes trim throw NullPointerException, which the SQLException catch does not
        // take.
        String sql = "select DISTINCT(Course) from Student_Training";
        try {
            Statement stmt = connect.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                String name = rs.getString(1).trim();
                // The cast holds because initComponents gives course a DefaultComboBoxModel.
                // getIndexOf compares with equals, so repeated refreshes add only names missing
                // from the list.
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
     * Sets Payment_Status to Confirmed for every selected grid row after one confirmation. Each
     * row's update is keyed on its own Trans_ID and Course cells, so a Trans_ID shared by several
     * courses changes only that row's course. The grid is not reloaded afterwards, so its
     * Payment_Status column shows the old text until the next populate.
     */
    public void UpdatePayment() {

        try {
//Check if any row is selected
            if (spreadsheet.getSelectedRow() == -1) {
                // getSelectedRow is -1 only when nothing is selected; then no confirmation is
                // asked and nothing is written.
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
            } else {

                // Only YES acts; NO, CANCEL and closing the dialog fall through the empty cases
                // and do nothing.
                int confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to confirm this Payment?");
                switch (confirm) {
                    case JOptionPane.YES_OPTION:
                        // getSelectedRows gives view indices and getValueAt reads by view index,
                        // so the two agree while no sorter is set on the grid.
                        int selected[] = spreadsheet.getSelectedRows();
                        for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                            int select = selected[i];
                            // Trans_ID is found by its heading, since the course-and-location list
                            // has an extra column; column 2 is Course. The update matches on both.
                            String transid = (String) spreadsheet.getValueAt(select, spreadsheet.getColumnModel().getColumnIndex("Trans_ID"));
                            String course1 = (String) spreadsheet.getValueAt(select, 2);

                            String sql = "UPDATE Student_Training SET Payment_Status='Confirmed' WHERE Trans_ID=? AND Course=?";
                            // A new statement is prepared and closed for each row. An exception on
                            // any row jumps to the catch, so earlier rows stay updated and later
                            // ones are skipped. getColumnIndex throws IllegalArgumentException
                            // when no column is headed Trans_ID, and the catch prints it.
                            PreparedStatement stmt = connect.prepareStatement(sql);
                            stmt.setString(1, transid);
                            stmt.setString(2, course1);
                            // One message appears per row that matched, so confirming three
                            // matched rows shows three dialogs; a row matching nothing shows none.
                            int updateCount = stmt.executeUpdate();
                            if (updateCount > 0) {
                                JOptionPane.showMessageDialog(this, "Payment Confirmed.", "Payment Update", JOptionPane.INFORMATION_MESSAGE);
                            }
                            stmt.close();

                        }
                        break;
                    case JOptionPane.NO_OPTION:
                    case JOptionPane.CANCEL_OPTION:
                    case JOptionPane.CLOSED_OPTION:

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Follows the same steps as UpdatePayment but writes Status = Completed. That is the same text
     * the training-status filter offers, so updated rows appear under that filter on its next run.
     */
    public void endTraining() {

        try {
//Check if any row is selected
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
            } else {

                int confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to mark this Training as Completed?");
                switch (confirm) {
                    case JOptionPane.YES_OPTION:
                        int selected[] = spreadsheet.getSelectedRows();
                        for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                            int select = selected[i];
                            String transid = (String) spreadsheet.getValueAt(select, spreadsheet.getColumnModel().getColumnIndex("Trans_ID"));
                            String course1 = (String) spreadsheet.getValueAt(select, 2);

                            // Both Trans_ID and Course must match. If the Course cell's text
                            // differs at all from the stored value, executeUpdate returns 0 and no
                            // message appears.
                            String sql = "UPDATE Student_Training SET Status='Completed' WHERE Trans_ID=? AND Course=?";
                            PreparedStatement stmt = connect.prepareStatement(sql);
                            stmt.setString(1, transid);
                            stmt.setString(2, course1);
                            int updateCount = stmt.executeUpdate();
                            if (updateCount > 0) {
                                JOptionPane.showMessageDialog(this, "Updated successfully.", "Payment Update", JOptionPane.INFORMATION_MESSAGE);
                            }
                            stmt.close();

                        }
                        break;
                    case JOptionPane.NO_OPTION:
                    case JOptionPane.CANCEL_OPTION:
                    case JOptionPane.CLOSED_OPTION:

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Follows the same steps again, writing Status = Paused, which the status filter also lists,
     * so paused rows can be found by choosing Paused there.
     */
    public void pauseTraining() {

        try {

//Check if any row is selected
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No Student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
            } else {

                int confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to Puase this Training?");
                switch (confirm) {
                    case JOptionPane.YES_OPTION:
                        int selected[] = spreadsheet.getSelectedRows();
                        for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                            int select = selected[i];
                            String transid = (String) spreadsheet.getValueAt(select, spreadsheet.getColumnModel().getColumnIndex("Trans_ID"));
                            String course1 = (String) spreadsheet.getValueAt(select, 2);

                            String sql = "UPDATE Student_Training SET Status='Paused' WHERE Trans_ID=? AND Course=?";
                            PreparedStatement stmt = connect.prepareStatement(sql);
                            stmt.setString(1, transid);
                            stmt.setString(2, course1);
                            // A row matching nothing changes nothing and shows no message; the
                            // others in the selection still run.
                            int updateCount = stmt.executeUpdate();
                            if (updateCount > 0) {
                                JOptionPane.showMessageDialog(this, "Updated successfully.", "Training Update", JOptionPane.INFORMATION_MESSAGE);
                            }
                            stmt.close();

                        }
                        break;
                    case JOptionPane.NO_OPTION:
                    case JOptionPane.CANCEL_OPTION:
                    case JOptionPane.CLOSED_OPTION:

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fills the grid with every training row that has a matching customer, ordered by Entry_Date
     * and then last name, and sets the total label. Each populate method below repeats these steps
     * with its own WHERE clause and bound values.
     */
    public void PopulateSalesSummary() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        // Eleven columns come back: Cust_ID 0, Name 1, Course 2, then Batch, Cost, Start Date, End
        // Date, Status, Payment_Status, Trans_ID and Reg Date. Other methods read Cust_ID at 0 and
        // Course at 2 by position, so those must stay where they are. Style 106 of convert returns
        // the dates as text.
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID  order by Entry_Date,c.LastName ";
        // Unlike the filtered counts, this one is taken over Student_Training alone, without the
        // customer join, and count(Cust_ID) skips rows whose Cust_ID is NULL.
        String sql3 = "select count(Cust_ID) from Student_Training ";
        try {
            // All three queries run on this one statement in turn, and try-with-resources closes
            // it even when one throws.
            try (Statement stmt = connect.createStatement()) {
                ResultSet rs = stmt.executeQuery(sql);
                ResultSetMetaData md = rs.getMetaData();
                int columns = md.getColumnCount();
                for (int i = 1; i <= columns; i++) {
                    // Headings come from getColumnName. The later look-ups of Trans_ID and
                    // Payment_Status by heading depend on those two columns keeping their
                    // unaliased names.
                    columnNames.addElement(md.getColumnName(i));
                }
                while (rs.next()) {
                    Vector row = new Vector(columns);
                    for (int i = 1; i <= columns; i++) {
                        row.addElement(rs.getObject(i));
                    }
                    data.addElement(row);
                    //Now get the spreadsheet to display the data
                    // A new model is built for every fetched row from the growing data vector, so
                    // after the loop the table holds all rows. isCellEditable returns false, so no
                    // cell can be edited in the grid.
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        @Override
                        public boolean isCellEditable(int row, int col) {
                            return false;
                        }
                    });
                }

                // These settings follow the last setModel so they apply to the loaded grid. With
                // auto-resize off, columns keep their set widths and the scroll pane scrolls
                // sideways.
                spreadsheet.setRowHeight(18);
                spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                try {
                    // The loop asks for 12 columns but this query returns 11. getColumn(11)
                    // therefore throws ArrayIndexOutOfBoundsException after widths 0 to 10 are
                    // set, and the empty catch absorbs it. With no rows the previous model stays,
                    // and the loop stops at that model's column count.
                    for (int index = 0; index < 12; index++) {
                        TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                        a.setPreferredWidth(200);
                    }
                } catch (Exception e) {
                }

                // Running a query again on the same Statement closes rs, so this must follow the
                // fetch loop. helpChk ends as column 1, Cust_ID, of the last row. It is null when
                // there are no rows or when that cell is NULL.
                ResultSet rs2 = stmt.executeQuery(sql);
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                // This third query closes rs2 in turn; its single count value goes to the total
                // label.
                ResultSet rs3 = stmt.executeQuery(sql3);
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                // With no rows, the fetch loop never called setModel, so the grid still holds the
                // previous result. Removing its rows empties it but keeps that model's headings.
                // The cast holds because every model set on the grid, including the placeholder
                // from initComponents, is a DefaultTableModel.
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    // i never changes, so row 0 is removed until getRowCount reaches zero.
                    for (int i = 0; model.getRowCount() > i;) {
                        model.removeRow(i);
                    }
                }

            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }
     /**
      * Lists rows whose customer's last or first name starts with the text in the name field.
      * pattern is that text plus %, so Ad becomes Ad%, and an empty field gives %, which matches
      * every non-NULL name. % or _ typed by the user keep their LIKE meaning, since the value is
      * used as a LIKE pattern.
      */
     public void PopulateLastname() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String name = lastname.getText();
        String pattern = name + "%";
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID AND (c.LastName like ? OR c.FirstName like ?) order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID AND (c.LastName like ? OR c.FirstName like ?)";
        try {
            // Both statements get the same pattern for their two placeholders, LastName first and
            // FirstName second; both close when the block ends.
            try (PreparedStatement stmt = bind(connect.prepareStatement(sql), pattern, pattern);
                    PreparedStatement stmt3 = bind(connect.prepareStatement(sql3), pattern, pattern)) {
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
                    //Now get the spreadsheet to display the data
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        @Override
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

                // Executing stmt again closes rs and fetches all rows once more, only to leave the
                // last Cust_ID in helpChk.
                ResultSet rs2 = stmt.executeQuery();
                while (rs2.next()) {
                    helpChk = rs2.getString(1);
                }
                // The count runs on stmt3, so it applies the same join and name condition as the
                // listing.
                ResultSet rs3 = stmt3.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    for (int i = 0; model.getRowCount() > i;) {
                        model.removeRow(i);
                    }
                }

            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }
    /**
     * Lists rows whose customer's Branch equals the text chosen in the location combo, and counts
     * them with the same join and condition. jComboBox2ActionPerformed calls it only for a choice
     * other than All.
     */
    public void PopulateSalesLocation() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID AND c.Branch=?  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                + " WHERE c.Cust_ID=s.Cust_ID AND c.Branch=?";
        // String.valueOf gives the selected item's text. A branch stored with different spelling
        // or spacing matches no rows, and the grid is then emptied.
        String[] params = {String.valueOf(jComboBox2.getSelectedItem())};
        try {
            try (PreparedStatement stmt = bind(connect.prepareStatement(sql), params);
                    PreparedStatement stmt3 = bind(connect.prepareStatement(sql3), params)) {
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
                    //Now get the spreadsheet to display the data
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        @Override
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
                ResultSet rs3 = stmt3.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    for (int i = 0; model.getRowCount() > i;) {
                        model.removeRow(i);
                    }
                }

            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Lists rows for the course chosen in the course combo, narrowed further by branch when the
     * location combo is not on All; the count uses the same conditions.
     */
    public void PopulateSalesCourse() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID AND s.Course=?  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                + " WHERE c.Cust_ID=s.Cust_ID AND s.Course=?";
        // With location on All, only the course is bound, to the single placeholder.
        String[] params = {String.valueOf(course.getSelectedItem())};
        //narrow the query by location if not all
        if (jComboBox2.getSelectedItem() != "All") {
            // This variant adds Amount Paid after Cost. Status, Payment_Status and Trans_ID
            // therefore sit one index higher than in the other queries, so Confirm Payment finds
            // them by heading; the width loop finds all 12 columns.
            sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                    + "Amount_Paid as [Amount Paid],convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                    + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                    + "WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND c.Branch=?  order by Entry_Date,c.LastName ";
            sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                    + " WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND c.Branch=?";
            // Values follow placeholder order, Course first and then Branch, so choosing a course
            // and a location binds two strings.
            params = new String[]{String.valueOf(course.getSelectedItem()), String.valueOf(jComboBox2.getSelectedItem())};
        }
        try {
            try (PreparedStatement stmt = bind(connect.prepareStatement(sql), params);
                    PreparedStatement stmt3 = bind(connect.prepareStatement(sql3), params)) {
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
                    //Now get the spreadsheet to display the data
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        @Override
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
                ResultSet rs3 = stmt3.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    for (int i = 0; model.getRowCount() > i;) {
                        model.removeRow(i);
                    }
                }

            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Lists rows whose Payment_Status equals the payment combo's value, Confirmed or Unconfirmed,
     * narrowed by branch when a location is chosen. UpdatePayment writes the same Confirmed text,
     * so confirmed rows move between these two lists on the next run.
     */
    public void PopulateSalesPayment() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID AND s.Payment_Status=?  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                + " WHERE c.Cust_ID=s.Cust_ID AND s.Payment_Status=?";
        // With location on All, only the payment status is bound.
        String[] params = {String.valueOf(payment.getSelectedItem())};
        //narrow the query by location if not all
        if (jComboBox2.getSelectedItem() != "All") {
            sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                    + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                    + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                    + "WHERE c.Cust_ID=s.Cust_ID AND s.Payment_Status=? AND c.Branch=?  order by Entry_Date,c.LastName ";
            sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                    + " WHERE c.Cust_ID=s.Cust_ID AND s.Payment_Status=? AND c.Branch=?";
            // Payment_Status binds first and Branch second, matching the placeholder order.
            params = new String[]{String.valueOf(payment.getSelectedItem()), String.valueOf(jComboBox2.getSelectedItem())};
        }
        try {
            try (PreparedStatement stmt = bind(connect.prepareStatement(sql), params);
                    PreparedStatement stmt3 = bind(connect.prepareStatement(sql3), params)) {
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
                    //Now get the spreadsheet to display the data
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        @Override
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
                ResultSet rs3 = stmt3.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    for (int i = 0; model.getRowCount() > i;) {
                        model.removeRow(i);
                    }
                }

            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Lists rows whose Status equals the training-status combo's value. When a course is chosen it
     * narrows by that course rather than by location.
     */
    public void PopulateSalesStatus() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID AND s.Status=?  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                + " WHERE c.Cust_ID=s.Cust_ID AND s.Status=?";
        // With course on All, only the status is bound.
        String[] params = {String.valueOf(status.getSelectedItem())};
        //narrow the query by course if not all
        if (course.getSelectedItem() != "All") {
            sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                    + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                    + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                    + "WHERE c.Cust_ID=s.Cust_ID AND s.Status=? AND s.Course=?  order by Entry_Date,c.LastName ";
            sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                    + " WHERE c.Cust_ID=s.Cust_ID AND s.Status=? AND s.Course=?";
            // Status binds first and Course second, matching the placeholder order.
            params = new String[]{String.valueOf(status.getSelectedItem()), String.valueOf(course.getSelectedItem())};
        }
        try {
            try (PreparedStatement stmt = bind(connect.prepareStatement(sql), params);
                    PreparedStatement stmt3 = bind(connect.prepareStatement(sql3), params)) {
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
                    //Now get the spreadsheet to display the data
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        @Override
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
                ResultSet rs3 = stmt3.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    for (int i = 0; model.getRowCount() > i;) {
                        model.removeRow(i);
                    }
                }

            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Lists rows whose Entry_Date lies between the two chosen dates, narrowed by course when one
     * is chosen. BETWEEN includes both ends. The dates go to the server as month/day/year text for
     * the comparison.
     */
    public void PopulateSalesDate() {
        String helpChk = null;
        Vector columnNames = new Vector();
        Vector data = new Vector();
        setOFf();
        String sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                + "WHERE c.Cust_ID=s.Cust_ID AND (s.Entry_Date BETWEEN ? AND ?)  order by Entry_Date,c.LastName ";
        String sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                + " WHERE c.Cust_ID=s.Cust_ID AND (s.Entry_Date BETWEEN ? AND ?)";
        // If either chooser returns null, format throws NullPointerException before any query
        // runs, and the SQLException catch below does not take it.
        String[] params = {sdfDate.format(from.getDate()), sdfDate.format(to.getDate())};
        //narrow the query by course if not all
        if (course.getSelectedItem() != "All") {
            sql = "select c.Cust_ID,UPPER(c.LastName+' '+c.FirstName+' '+c.MiddleName) as Name,s.Course,s.Batch,s.Amount_Due as Cost,"
                    + "convert(varchar,StartDate,106) as [Start Date],convert(varchar,endDate,106) as [End Date],Status,Payment_Status,"
                    + "Trans_ID,convert(varchar,s.Entry_Date,106) as [Reg Date]  from Student_Training s,Customers c "
                    + "WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND (s.Entry_Date BETWEEN ? AND ?)  order by Entry_Date,c.LastName ";
            sql3 = "select count(s.Cust_ID) from Student_Training s,Customers c  "
                    + " WHERE c.Cust_ID=s.Cust_ID AND s.Course=? AND (s.Entry_Date BETWEEN ? AND ?)";
            // Course comes first here because its placeholder precedes the two dates in the WHERE
            // clause; a different order would bind each value to the wrong condition.
            params = new String[]{String.valueOf(course.getSelectedItem()), sdfDate.format(from.getDate()), sdfDate.format(to.getDate())};
        }
        try {
            try (PreparedStatement stmt = bind(connect.prepareStatement(sql), params);
                    PreparedStatement stmt3 = bind(connect.prepareStatement(sql3), params)) {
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
                    //Now get the spreadsheet to display the data
                    spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                        @Override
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
                ResultSet rs3 = stmt3.executeQuery();
                while (rs3.next()) {
                    jLabel10.setText(rs3.getString(1));
                }
                if (helpChk == null) {
                    DefaultTableModel model = (DefaultTableModel) spreadsheet.getModel();
                    for (int i = 0; model.getRowCount() > i;) {
                        model.removeRow(i);
                    }
                }

            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.toString());
        }
    }

    /**
     * Creates every control, places it at fixed pixel positions in absolute layouts and wires each
     * listener to its handler below. The combo models fix the filter values, including the All
     * literal the handlers compare against.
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
        jLabel5 = new javax.swing.JLabel();
        jComboBox2 = new javax.swing.JComboBox<>();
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
        sendSMS = new javax.swing.JLabel();
        confirmpayment = new javax.swing.JButton();

        // Closing disposes this frame rather than exiting the application, and the frame keeps its
        // packed size.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 5));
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

        // Enter in the name field runs the name search; the key-released handler does nothing.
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
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(54, 355, -1, -1));

        jLabel5.setText("Location:");
        jPanel3.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(32, 78, -1, -1));

        // Apart from All, these texts are bound as c.Branch values, so they must match the stored
        // branch names exactly.
        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Port Harcourt", "Lagos", "Abuja", "Enugu" }));
        jComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });
        jPanel3.add(jComboBox2, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 75, 119, -1));

        jLabel6.setText("Payment Status:");
        jPanel3.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 185, -1, -1));

        // Confirmed here is the same text UpdatePayment writes to Payment_Status.
        payment.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Confirmed", "Unconfirmed" }));
        payment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentActionPerformed(evt);
            }
        });
        jPanel3.add(payment, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 182, 143, -1));

        jLabel7.setText("Training Status:");
        jPanel3.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 223, -1, -1));

        // Completed and Paused match the texts endTraining and pauseTraining write to Status.
        status.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "All", "Active", "Pending", "Completed", "Paused" }));
        status.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statusActionPerformed(evt);
            }
        });
        jPanel3.add(status, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 220, 143, -1));

        jLabel8.setText("Course:");
        jPanel3.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(44, 154, -1, -1));

        // Starts with All alone; Pupolatecourse appends the stored course names after it.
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

        // A 4-by-4 placeholder. The constructor's first populate replaces it once any row comes
        // back.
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
        // A single click shows or hides Confirm Payment; a double click opens the student detail
        // window.
        spreadsheet.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                spreadsheetMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(spreadsheet);

        jPanel5.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 50, 1014, 440));

        jSeparator1.setForeground(new java.awt.Color(51, 0, 102));
        jPanel5.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 496, 1014, 10));

        jLabel9.setText("Total Student:");
        jPanel5.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(811, 512, -1, -1));

        jLabel10.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        // Shows N/A until a count query succeeds.
        jLabel10.setText("N/A");
        jPanel5.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(898, 512, 88, -1));

        printReport.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        printReport.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                printReportMouseClicked(evt);
            }
        });
        jPanel5.add(printReport, new org.netbeans.lib.awtextra.AbsoluteConstraints(521, 512, 139, 45));

        eportToExcel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        eportToExcel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                eportToExcelMouseClicked(evt);
            }
        });
        jPanel5.add(eportToExcel, new org.netbeans.lib.awtextra.AbsoluteConstraints(666, 512, 139, 45));

        refresh.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        refresh.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                refreshMouseClicked(evt);
            }
        });
        jPanel5.add(refresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(334, 512, 139, 45));

        sendSMS.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        sendSMS.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                sendSMSMouseClicked(evt);
            }
        });
        jPanel5.add(sendSMS, new org.netbeans.lib.awtextra.AbsoluteConstraints(344, 563, 139, 67));

        // Sits in the grid panel but starts hidden through setOFf until a click on an unconfirmed
        // row shows it.
        confirmpayment.setText("Confirm Payment");
        confirmpayment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmpaymentActionPerformed(evt);
            }
        });
        jPanel5.add(confirmpayment, new org.netbeans.lib.awtextra.AbsoluteConstraints(521, 607, -1, -1));

        jPanel1.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 59, -1, -1));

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

        // Sizes the frame to the panels' preferred sizes; since the frame is not resizable, that
        // size stays.
        pack();
    }// </editor-fold>//GEN-END:initComponents

// <editor-fold defaultstate="collapsed">
    private void printReportMouseClicked(java.awt.event.MouseEvent evt) {
        // Prints the grid as it stands, with its current rows and column widths; a printing error
        // is only printed to the console.
        try {
            spreadsheet.print();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void eportToExcelMouseClicked(java.awt.event.MouseEvent evt) {
        //EXPORT TO EXCEL
        try {
            // The export always targets this fixed path. If it fails, the error is shown and the
            // method returns before trying to open the file.
            ExcelExporter exp = new ExcelExporter();
            exp.fillData(spreadsheet, new File("C:/DatabaseReports/student.xls"));
            JOptionPane.showMessageDialog(null, "Data Exported Successfully to C:/DatabaseReports/student.xls", "Message", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex, "Error Message", JOptionPane.ERROR_MESSAGE);
            return;
        }
        //OPEN EXCEL FILE
        try {
            // cmd's start opens the workbook with its associated program, so this step works only
            // on Windows. It runs only when the export above succeeded.
            Runtime.getRuntime().exec("cmd /c start C:\\\"DatabaseReports\"\\student.xls");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads the unfiltered list and adds any new course names.
     */
    private void refreshMouseClicked(java.awt.event.MouseEvent evt) {
        PopulateSalesSummary();
        Pupolatecourse();
    }

    /**
     * Key releases are ignored; the name search runs only on Enter.
     */
    private void lastnameKeyReleased(java.awt.event.KeyEvent evt) {
       
    }

    /**
     * All reloads the full list; any other value runs PopulateSalesStatus. == matches the All
     * entry because it is the same interned literal placed in the model by initComponents. The
     * other combos keep their shown choices either way.
     */
    private void statusActionPerformed(java.awt.event.ActionEvent evt) {
        if (status.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesStatus();

        }
    }
// </editor-fold>

    ArrayList<String> recipients = new ArrayList<>();
    /**
     * A second connection, opened through Connect on every sendsms call and closed in its finally;
     * msconn holds the Connect that produced it.
     */
    private Connection dbconn;
    private Connect msconn;

    /**
     * Gathers PhoneNo1 for the customer of each selected row into recipients and opens one
     * SMSAlart window with them. One look-up runs per row, so the same customer selected on two
     * training rows adds the number twice. A customer with no Customers row adds nothing, and a
     * NULL number appears as the text null.
     */
    public void sendsms() throws FileNotFoundException {
        recipients.clear();
        msconn = new Connect();
        // This runs before the try, so if getConnection throws, the finally below does not run.
        dbconn = msconn.getConnection();
        try {
            //Check if any row is selected
            if (spreadsheet.getSelectedRow() == -1) {
                JOptionPane.showMessageDialog(this, "No student selected.", "Loading Error", JOptionPane.ERROR_MESSAGE);
            } else {
                int selected[] = spreadsheet.getSelectedRows();
                for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                    int select = selected[i];
                    // Column 0 is Cust_ID in every populate query.
                    String custid = (String) spreadsheet.getValueAt(select, 0);
                    String sql = ("select PhoneNo1 from Customers WHERE Cust_ID=?   ");
                    PreparedStatement stmt = dbconn.prepareStatement(sql);
                    stmt.setString(1, custid);
                    ResultSet rs = stmt.executeQuery();
                    while (rs.next()) {
                        // The list is emptied at the start of each call, so numbers collect
                        // across the rows selected now only.
                        recipients.add(rs.getString(1));
                    }

                    rs.close();
                    stmt.close();

                }
                    // With two rows selected, the one window receives "n1,n2,". Every number is
                    // followed by a comma, including the last.
                    StringBuilder sb = new StringBuilder();
                    for (String s : recipients) {
                        sb.append(s);
                        sb.append(",");
                    }
                    String numbers = sb.toString();
                    // One SMSAlart window opens, prefilled with the numbers of all selected rows.
                    SMSAlart sms = new SMSAlart();
                    sms.jTextArea2.setText(numbers);
                    sms.setVisible(true);
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        } finally {
            // The look-up connection is opened on every call, so it is closed here.
            try { dbconn.close(); } catch (Exception e) { }
        }

    }

    /**
     * Only a FileNotFoundException from sendsms reaches here; it is logged. sendsms catches its
     * other errors itself.
     */
    private void sendSMSMouseClicked(java.awt.event.MouseEvent evt) {

        try {
            sendsms();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(StudentHistory.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Swing reports a double click as a click with count 1 followed by one with count 2, so the
     * button check also runs just before the detail window opens.
     */
    private void spreadsheetMouseClicked(java.awt.event.MouseEvent evt) {
        String custID = "";
        if (evt.getClickCount() == 1) {
            try {
                int selected[] = spreadsheet.getSelectedRows();
                for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                    int select = selected[i];
                    custID = (String) spreadsheet.getValueAt(select, 0);
                    // Payment_Status is found by its heading. With several rows selected, the
                    // last one decides whether the button shows. A null cell throws here, and the
                    // empty catch leaves the button as it was.
                    String confirm = (String) spreadsheet.getValueAt(select, spreadsheet.getColumnModel().getColumnIndex("Payment_Status"));
                    if (!confirm.equalsIgnoreCase("Confirmed")) {
                        confirmpayment.setVisible(true);
                    } else {
                        confirmpayment.setVisible(false);
                    }
                }
            } catch (Exception ex) {
            }
        }
        if (evt.getClickCount() == 2) {
            // custID ends as column 0 of the last selected row. With no selection it stays empty,
            // and the empty string is passed on.
            int selected[] = spreadsheet.getSelectedRows();
            for (int i = 0; i < spreadsheet.getSelectedRowCount(); i++) {
                int select = selected[i];
                custID = (String) spreadsheet.getValueAt(select, 0);
            }
            // Each double click opens a new window, which is given the ID before it is shown.
            StudentInfo si = new StudentInfo();
            si.PopulateStudentSummary(custID);
            si.setVisible(true);
        }
    }

    /**
     * Search runs only the date-range query. Besides the dates it applies the course filter, but
     * not the name, location, payment or status choices.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        PopulateSalesDate();
    }

    /**
     * All reloads the unfiltered list; any branch runs PopulateSalesLocation. The course and
     * payment searches also read this combo, so its choice narrows them later.
     */
    private void jComboBox2ActionPerformed(java.awt.event.ActionEvent evt) {
        if (jComboBox2.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesLocation();

        }
    }

    /**
     * All reloads the full list; Confirmed or Unconfirmed runs PopulateSalesPayment.
     */
    private void paymentActionPerformed(java.awt.event.ActionEvent evt) {
        if (payment.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesPayment();

        }
    }

    /**
     * Runs when a course is picked. The status and date searches also read this combo, so its
     * choice narrows them later.
     */
    private void courseActionPerformed(java.awt.event.ActionEvent evt) {

        if (course.getSelectedItem() == "All") {
            PopulateSalesSummary();
        } else {
            PopulateSalesCourse();

        }
    }

    /**
     * Reachable only while the button is visible, that is after a single click on a row whose
     * Payment_Status is not Confirmed.
     */
    private void confirmpaymentActionPerformed(java.awt.event.ActionEvent evt) {

        UpdatePayment();
    }

    /**
     * Runs on Enter in the name field.
     */
    private void lastnameActionPerformed(java.awt.event.ActionEvent evt) {

        PopulateLastname();
    }

    /**
     * Switches to the Nimbus look and feel when it is installed, otherwise keeps the default; any
     * failure is logged. It then builds and shows the frame.
     */
    public static void main(String[] args) {        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(StudentHistory.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(StudentHistory.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(StudentHistory.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(StudentHistory.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame is built and shown on the event dispatch thread, so the constructor's
            // queries also run there, before the window appears.
            public void run() {
                new StudentHistory().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton confirmpayment;
    /**
     * Course filter, holding All plus the names read from Student_Training.
     */
    private javax.swing.JComboBox<String> course;
    private javax.swing.JLabel eportToExcel;
    /**
     * Start of the entry-date range used by Search; to holds the end.
     */
    private com.toedter.calendar.JDateChooser from;
    private javax.swing.JButton jButton3;
    /**
     * Location filter. Its text is bound to c.Branch by the location, course and payment searches.
     */
    private javax.swing.JComboBox<String> jComboBox2;
    private javax.swing.JLabel jLabel1;
    /**
     * Total label, set from the count query of the latest populate.
     */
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
    /**
     * Name prefix for the last-name or first-name search.
     */
    private javax.swing.JTextField lastname;
    /**
     * Payment-status filter, bound to s.Payment_Status.
     */
    private javax.swing.JComboBox<String> payment;
    private javax.swing.JLabel printReport;
    private javax.swing.JLabel refresh;
    private javax.swing.JLabel reportIcon;
    private javax.swing.JLabel sendSMS;
    /**
     * The grid. Its selected rows are what every update, SMS and detail action acts on.
     */
    private javax.swing.JTable spreadsheet;
    /**
     * Training-status filter, bound to s.Status.
     */
    private javax.swing.JComboBox status;
    private com.toedter.calendar.JDateChooser to;
    // End of variables declaration//GEN-END:variables
}
