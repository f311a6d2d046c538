package core;

/**
 * The signed-in staff member. The login screen is not part of this program, so the values come
 * from staff.name, staff.department and staff.branch in settings.properties.
 */
public class LoginSession {

    public String getName() {
        return Settings.get("staff.name");
    }

    public String getDepartment() {
        return Settings.get("staff.department");
    }

    public String getBranch() {
        return Settings.get("staff.branch");
    }
}
