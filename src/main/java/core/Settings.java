package core;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads settings.properties from the working directory, like serverName.txt. The file is read on
 * every call, so a changed setting takes effect in the next window or connection.
 */
public class Settings {

    public static String get(String key) {
        Properties settings = new Properties();
        try (FileReader in = new FileReader("settings.properties")) {
            settings.load(in);
        } catch (IOException ex) {
            Logger.getLogger(Settings.class.getName()).log(Level.SEVERE, null, ex);
        }
        return settings.getProperty(key, "").trim();
    }
}
