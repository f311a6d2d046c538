package Model;

import core.Settings;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;
import java.util.Properties;

/**
 * Sends an EmailModel by SMTP to the server named in settings.properties.
 */
public class SendModel {

    public void send(EmailModel email) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", Settings.get("mail.smtp.host"));
        props.put("mail.smtp.port", Settings.get("mail.smtp.port"));
        Session session = Session.getInstance(props);

        MimeMessage msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(Settings.get("mail.from")));
        for (String to : email.getRecipients()) {
            msg.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
        }
        msg.setSubject(email.getSubject());
        msg.setText(email.getMessage());
        // With no recipient, or when the server refuses, this throws a MessagingException.
        Transport.send(msg);
    }
}
