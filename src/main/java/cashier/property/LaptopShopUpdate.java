package cashier.property;

import Print.PrintReceipt;

import core.DBAccess;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Prints the receipt of one TransTable row, with the installment as its payment line.
 */
public class LaptopShopUpdate {

    DecimalFormat df1 = new DecimalFormat("###,##0.00");

    /**
     * Loads the row with this Trans_ID in this branch, with its customer's name, and prints its
     * receipt on the default printer. Nothing is printed when no row matches.
     */
    public void loadLaptopShopTransactionInfo(String transId, String branch) {
        String sql = "select t.Amount_Due,t.Amount_Paid,t.Balance,t.Payment_Type,t.Cust_ID,(c.LastName+' '+c.FirstName+' '+c.MiddleName) as [Customer Name],t.Installment from TransTable t,Customers c where t.Cust_ID=c.Cust_ID AND t.Trans_ID=? AND t.Branch=?";

        try (Connection connect = new DBAccess().getConnection()) {
            PreparedStatement stmt = connect.prepareStatement(sql);
            stmt.setString(1, transId);
            stmt.setString(2, branch);
            ResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                PrintReceipt pr = new PrintReceipt();
                pr.setFooter(df1.format(rs.getDouble(1)), df1.format(rs.getDouble(2)), df1.format(rs.getDouble(3)), transId, rs.getString(4), rs.getString(5), rs.getString(6), df1.format(rs.getDouble(7)));

                PrinterJob pj = PrinterJob.getPrinterJob();
                pj.setPrintable(new PrintReceipt.MyPrintable(), PrintReceipt.getPageFormat(pj));
                pj.print();
            }

        } catch (PrinterException ex) {
            Logger.getLogger(LaptopShopUpdate.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e, "Error Message",
                    JOptionPane.ERROR_MESSAGE);
            System.out.println(e);
        }
    }
}
