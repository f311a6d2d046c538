/*
 * Shows one student's record from the database. The constructor builds the form and opens one
 * connection through DBAccess, kept in connect for later calls; a failure to open it is only
 * logged. A caller then passes a customer ID to PopulateStudentSummary, which fills the labels
 * from Customers and replaces the grid's model with that customer's Student_Training rows. Each
 * call runs fresh queries on the same connection and rebuilds the grid, while the labels are
 * overwritten only when a customer row is found.
 */
package Classes;

import core.DBAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * One student's details and the trainings registered for them.
 */
public class StudentInfo extends javax.swing.JFrame {

    /**
     * Opened once in the constructor and shared by every PopulateStudentSummary call; it stays
     * null if opening failed.
     */
    private Connection connect;
    private DBAccess access;

    public StudentInfo() {
        // The form must be built first, since the next line uses spreadsheet.
        initComponents();
        setIconImage(new ImageIcon("images/invex.png").getImage());
        spreadsheet.setShowGrid(true);
        access = new DBAccess();
        // Both kinds of failure are logged, and the window still opens without a connection.
        try {
            connect = access.getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(StudentInfo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(StudentInfo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the student's details in the labels and their trainings, oldest entry first, in the
     * grid. With no trainings the grid shows the headings and no rows.
     */
    public void PopulateStudentSummary(String custID) {
        // DefaultTableModel takes a Vector of column names and a Vector of row Vectors, so raw
        // Vectors are used here.
        Vector columnNames = new Vector();
        Vector data = new Vector();
        // LastName, FirstName and MiddleName are joined with SQL Server's + into one upper-case
        // string with single spaces, last name first.
        String sql = "select UPPER(LastName+' '+FirstName+' '+MiddleName),Cust_ID,Sex,PhoneNo1,Email,ContactAddress,Branch "
                + "from Customers WHERE Cust_ID=?";
        // Style 106 turns each date into text of day, short month name and year. The aliases
        // become the grid headings, and Trans_ID is fetched as a column too.
        String sql2 = "select Course,Batch,Amount_Due as Cost,Amount_Paid as [Amount Paid],convert(varchar,StartDate,106) as [Start Date],"
                + "convert(varchar,EndDate,106) as [End Date],Status,Payment_Status,Trans_ID "
                + "from Student_Training WHERE Cust_ID=? order by Entry_Date";
        // Both statements close when the block ends, which also closes their result sets.
        try (PreparedStatement stmt = connect.prepareStatement(sql);
                PreparedStatement stmt2 = connect.prepareStatement(sql2)) {
            // The ID is bound as a parameter, so its text is never read as SQL.
            stmt.setString(1, custID);
            ResultSet rs = stmt.executeQuery();
            // If no customer matches, the labels keep whatever they showed before; if several
            // match, the last row's values remain.
            while (rs.next()) {
                name.setText(rs.getString(1));
                studentID.setText(rs.getString(2));
                sex.setText(rs.getString(3));
                phone.setText(rs.getString(4));
                email.setText(rs.getString(5));
                address.setText(rs.getString(6));
                branch.setText(rs.getString(7));
            }

            stmt2.setString(1, custID);
            ResultSet rs2 = stmt2.executeQuery();
            // The headings come from the result metadata, so the grid follows the select list
            // without a fixed column list here.
            ResultSetMetaData md = rs2.getMetaData();
            int columns = md.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                columnNames.addElement(md.getColumnName(i));
            }
            while (rs2.next()) {
                // Values stay as the objects JDBC returns, so Cost and Amount Paid keep their
                // numeric types in the model.
                Vector row = new Vector(columns);
                for (int i = 1; i <= columns; i++) {
                    row.addElement(rs2.getObject(i));
                }
                data.addElement(row);
            }
            // A fresh model replaces the old one on every call, and overriding isCellEditable
            // makes every cell read-only.
            spreadsheet.setModel(new DefaultTableModel(data, columnNames) {
                @Override
                public boolean isCellEditable(int row, int col) {
                    return false;
                }
            });
            spreadsheet.setRowHeight(18);
            // With auto-resize off, each column keeps its 120-pixel width. Nine columns need 1080
            // pixels, more than the 880-pixel scroll pane, so a horizontal scrollbar appears.
            spreadsheet.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            try {
                for (int index = 0; index < columns; index++) {
                    TableColumn a = spreadsheet.getColumnModel().getColumn(index);
                    a.setPreferredWidth(120);
                }
            } catch (Exception e) {
            }
        } catch (SQLException sqlex) {
            // A failure is only printed. Labels already set by the first query stay, and the grid
            // keeps its previous model if the failure came before setModel.
            System.out.println(sqlex.toString());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        name = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        studentID = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        sex = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        phone = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        email = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        address = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        branch = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        spreadsheet = new javax.swing.JTable();

        // Closing disposes only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Student Information");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 5));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Dark red title bar across the top of the panel.
        jPanel2.setBackground(new java.awt.Color(102, 0, 0));
        jPanel2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Student Information");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 890, 35));

        // Captions sit at x 20 and values at x 110 on the left; the right-hand column uses x 460
        // and 540.
        jLabel2.setText("Name:");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, -1, -1));

        name.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jPanel1.add(name, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 55, 330, 16));

        jLabel3.setText("Student ID:");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, -1, -1));
        jPanel1.add(studentID, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 330, 16));

        jLabel4.setText("Sex:");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 105, -1, -1));
        jPanel1.add(sex, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 105, 330, 16));

        jLabel5.setText("Phone:");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, -1, -1));
        jPanel1.add(phone, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 130, 330, 16));

        jLabel6.setText("Email:");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 55, -1, -1));
        jPanel1.add(email, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 55, 340, 16));

        jLabel7.setText("Address:");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 80, -1, -1));
        jPanel1.add(address, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 80, 340, 16));

        jLabel8.setText("Branch:");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 105, -1, -1));
        jPanel1.add(branch, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 105, 340, 16));

        // Starts with no columns and no rows until PopulateStudentSummary sets a model.
        spreadsheet.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(spreadsheet);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 880, 250));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel is given a fixed content area of 900 by 430.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 900, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 430, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
        // Centred on screen after pack has fixed the size.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel address;
    private javax.swing.JLabel branch;
    private javax.swing.JLabel email;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel name;
    private javax.swing.JLabel phone;
    private javax.swing.JLabel sex;
    /**
     * The grid whose model PopulateStudentSummary replaces on every call.
     */
    private javax.swing.JTable spreadsheet;
    private javax.swing.JLabel studentID;
    // End of variables declaration//GEN-END:variables
}
