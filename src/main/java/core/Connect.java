package core;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The connection the SMS and e-mail look-ups use: the same database as DBAccess. A failure is
 * logged and gives null, so the caller's own catch reports it.
 */
public class Connect {

    public Connection getConnection() throws FileNotFoundException {
        try {
            return new DBAccess().getConnection();
        } catch (SQLException | ClassNotFoundException ex) {
            Logger.getLogger(Connect.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
