package standin;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for Microsoft SQL Server (not the real server or its driver). A JDBC driver for URLs
 * "jdbc:sqlserver-standin:PATH" that hands on to an H2 file database at PATH in MSSQLServer mode,
 * with SQL Server's defaults that the program relies on: identifiers and text compared without
 * case, and one database shared by several windows (AUTO_SERVER). A new database gets
 * sql/schema.sql from the working directory. It adds only the two things the program's T-SQL
 * needs that H2 lacks: convert(varchar,X,106), which gives "dd Mon yyyy" text, and text
 * parameters in SQL Server's MM/dd/yyyy[ HH:mm:ss] date form.
 */
public class SqlServerDriver implements Driver {

    static final String PREFIX = "jdbc:sqlserver-standin:";
    static final String H2_OPTIONS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE"
            + ";CASE_INSENSITIVE_IDENTIFIERS=TRUE;IGNORECASE=TRUE;AUTO_SERVER=TRUE";
    static final Pattern CONVERT_106 = Pattern.compile(
            "(?i)convert\\s*\\(\\s*varchar\\s*,\\s*([^,()]+?)\\s*,\\s*106\\s*\\)");
    static final Pattern US_DATE = Pattern.compile("(\\d{2})/(\\d{2})/(\\d{4})( \\d{2}:\\d{2}:\\d{2})?");

    static {
        try {
            DriverManager.registerDriver(new SqlServerDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection h2 = new org.h2.Driver().connect("jdbc:h2:" + url.substring(PREFIX.length()) + H2_OPTIONS, info);
        createSchemaIfNew(h2);
        return (Connection) wrap(h2, Connection.class);
    }

    /** Runs sql/schema.sql, statement by statement, on a database that has no Customers table. */
    static void createSchemaIfNew(Connection h2) throws SQLException {
        try (ResultSet tables = h2.getMetaData().getTables(null, null, "Customers", null)) {
            if (tables.next()) {
                return;
            }
        }
        String schema;
        try {
            schema = new String(Files.readAllBytes(Paths.get("sql", "schema.sql")), "UTF-8");
        } catch (IOException ex) {
            throw new SQLException("sql/schema.sql could not be read for the new database", ex);
        }
        try (Statement stmt = h2.createStatement()) {
            for (String sql : schema.replaceAll("(?m)--.*$", "").split(";")) {
                if (!sql.isBlank()) {
                    stmt.execute(sql);
                }
            }
        }
    }

    /** T-SQL text as H2 runs it. */
    static String translate(String sql) {
        return CONVERT_106.matcher(sql).replaceAll("FORMATDATETIME($1, 'dd MMM yyyy', 'en')");
    }

    /** A text parameter in MM/dd/yyyy[ HH:mm:ss] form becomes yyyy-MM-dd[ HH:mm:ss]. */
    static Object dateParameter(Object value) {
        Matcher date = value instanceof String ? US_DATE.matcher((String) value) : null;
        if (date == null || !date.matches()) {
            return value;
        }
        return date.group(3) + "-" + date.group(1) + "-" + date.group(2) + (date.group(4) == null ? "" : date.group(4));
    }

    /** The connection and its statements, with SQL text and setString values passed through the above. */
    static Object wrap(Object target, Class<?> type) {
        return Proxy.newProxyInstance(SqlServerDriver.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (args != null && args.length > 0 && args[0] instanceof String
                    && (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))) {
                args[0] = translate((String) args[0]);
            }
            if (name.equals("setString")) {
                args[1] = dateParameter(args[1]);
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            if (result instanceof PreparedStatement) {
                return wrap(result, PreparedStatement.class);
            }
            if (result instanceof Statement) {
                return wrap(result, Statement.class);
            }
            return result;
        });
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
