package core;

/**
 * The company printed on receipts: company.name, company.address and company.tel in
 * settings.properties.
 */
public class CompSession {

    public String getCompName() {
        return Settings.get("company.name");
    }

    public String getAddress() {
        return Settings.get("company.address");
    }

    public String getTel() {
        return Settings.get("company.tel");
    }
}
