package Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-mail to send: its recipients, subject and message.
 */
public class EmailModel {

    private List<String> recipients = new ArrayList<>();
    private String subject = "";
    private String message = "";

    public List<String> getRecipients() {
        return recipients;
    }

    /**
     * Takes the recipients as a comma-separated list ("a@x.com,b@y.com,"); each address is
     * trimmed and blank entries are dropped.
     */
    public void setRecipients(String commaList) {
        List<String> list = new ArrayList<>();
        for (String s : commaList.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        recipients = list;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
