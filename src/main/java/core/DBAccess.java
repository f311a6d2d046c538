package core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens the program's database: db.driver is loaded and db.url opened with db.user and
 * db.password, all from settings.properties.
 */
public class DBAccess {

    public Connection getConnection() throws SQLException, ClassNotFoundException {
        Class.forName(Settings.get("db.driver"));
        return DriverManager.getConnection(Settings.get("db.url"), Settings.get("db.user"), Settings.get("db.password"));
    }
}
