/*
 * Account statement window for one customer. The constructor builds the form and opens one
 * connection through DBAccess into connect; a failure to open it is only logged. Pressing Enter in
 * NewCustID calls SearchgetTransaction, which reads the ID text at that moment, fills the grid
 * from CustomerLedger and then sets the balance label from two SUM queries. NewCustID and
 * jTextField1 are public, so other code can set the ID and then call SearchgetTransaction
 * directly.
 */
package cashier.property;

import core.DBAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * A customer's account statement: the CustomerLedger rows of the customer in NewCustID and the
 * balance, total debit minus total credit.
 */
public class CreditLeger extends javax.swing.JFrame {

    /**
     * Shared by every search; it stays null if the constructor could not open it.
     */
    private Connection connect;
    private DBAccess access;
    /**
     * Groups thousands and always shows two decimals, so 1234567.5 becomes 1,234,567.50 and 0
     * becomes 0.00.
     */
    DecimalFormat df = new DecimalFormat("###,##0.00");

    public CreditLeger() {
        initComponents();
        setIconImage(new ImageIcon("images/invex.png").getImage());
        jTable1.setShowGrid(true);
        access = new DBAccess();
        try {
            connect = access.getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(CreditLeger.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(CreditLeger.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the ledger rows of the customer in NewCustID, in posting order, and the balance.
     */
    public void SearchgetTransaction() {
        Vector columnNames = new Vector();
        Vector data = new Vector();
        // Nine columns. The aliases become the grid headings, Post_Date is turned into text with
        // style 106, and the rows follow Post_Time.
        String sql = "select DocType as [Document],Trans_ID,PaymentType as [Payment Type],Debit,Credit,"
                + "convert(varchar,Post_Date,106) as [Date],Username as [Posted by],Remark,Balance "
                + "from CustomerLedger WHERE Cust_ID=? order by Post_Time";
        // The database works out the totals over every ledger row of the customer, not from the
        // rows in the grid.
        String SQL1 = "select SUM(Debit) from CustomerLedger where Cust_ID=?";
        String SQL2 = "select SUM(Credit) from CustomerLedger where Cust_ID=?";
        try (PreparedStatement stmt = connect.prepareStatement(sql);
                PreparedStatement debitQuery = connect.prepareStatement(SQL1);
                PreparedStatement creditQuery = connect.prepareStatement(SQL2)) {
            // The ID text is bound as typed, as a parameter, so it is never read as SQL; the two
            // total queries bind the same text.
            stmt.setString(1, NewCustID.getText());
            ResultSet rs = stmt.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            int columns = md.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                columnNames.addElement(md.getColumnName(i));
            }
            // Each row keeps the objects JDBC returns, so Debit, Credit and Balance stay numeric
            // in the model.
            while (rs.next()) {
                Vector row = new Vector(columns);
                for (int i = 1; i <= columns; i++) {
                    row.addElement(rs.getObject(i));
                }
                data.addElement(row);
            }
            // Each search replaces the model with a new read-only one.
            jTable1.setModel(new DefaultTableModel(data, columnNames) {
                @Override
                public boolean isCellEditable(int row, int col) {
                    return false;
                }
            });
            jTable1.setRowHeight(18);
            jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Nine columns at 120 pixels need 1080, more than the 990-pixel scroll pane, so with
            // auto-resize off a horizontal scrollbar appears.
            try {
                for (int index = 0; index < columns; index++) {
                    TableColumn a = jTable1.getColumnModel().getColumn(index);
                    a.setPreferredWidth(120);
                }
            } catch (Exception e) {
            }

            String debit = null;
            String credit = null;
            debitQuery.setString(1, NewCustID.getText());
            ResultSet rs1 = debitQuery.executeQuery();
            // SUM without GROUP BY returns one row even when nothing matches, so each loop runs
            // once.
            while (rs1.next()) {
                debit = rs1.getString(1);
            }
            creditQuery.setString(1, NewCustID.getText());
            ResultSet rs2 = creditQuery.executeQuery();
            while (rs2.next()) {
                credit = rs2.getString(1);
            }
            // SUM over no rows is NULL, which counts as 0.
            if (debit == null) {
                debit = "0";
            }
            if (credit == null) {
                credit = "0";
            }
            // The decimal text of each sum is parsed back to double. For example, debit 15000.00
            // and credit 4500.50 give 10499.5, shown as 10,499.50, and credits above debits give a
            // negative balance.
            double NewBalance = Double.parseDouble(debit) - Double.parseDouble(credit);
            balance.setText(df.format(NewBalance));
        } catch (SQLException sqlex) {
            // A failure is only printed. If it comes after setModel, the grid shows the new rows
            // while the balance label keeps its old value.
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
        NewCustID = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jLabel4 = new javax.swing.JLabel();
        balance = new javax.swing.JLabel();

        // Closing disposes only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Account Statement");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 5));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBackground(new java.awt.Color(102, 0, 0));
        jPanel2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Account Statement");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 1000, 35));

        jLabel2.setText("Customer ID:");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 58, -1, -1));

        // Enter in the ID field runs the search through NewCustIDActionPerformed.
        NewCustID.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NewCustIDActionPerformed(evt);
            }
        });
        jPanel1.add(NewCustID, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 55, 160, -1));

        jLabel3.setText("Customer Name:");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 58, -1, -1));

        // Read-only, and nothing in this class writes it, so the name must be set from outside.
        jTextField1.setEditable(false);
        jPanel1.add(jTextField1, new org.netbeans.lib.awtextra.AbsoluteConstraints(405, 55, 300, -1));

        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(jTable1);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 990, 330));

        jLabel4.setText("Balance (NGN):");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 435, -1, -1));

        balance.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        // Shows 0.00 until the first search completes.
        balance.setText("0.00");
        jPanel1.add(balance, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 435, 160, -1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 1010, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 470, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // No centring call follows, so the window opens at the platform's default position.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void NewCustIDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NewCustIDActionPerformed
        SearchgetTransaction();
    }//GEN-LAST:event_NewCustIDActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JTextField NewCustID;
    private javax.swing.JLabel balance;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    /**
     * Public so that the caller can show the customer's name beside the ID.
     */
    public javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables
}
