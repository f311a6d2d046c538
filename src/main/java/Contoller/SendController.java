/*
 * On each Send click, passes the view's current e-mail to SendModel, then shows either the
 * recipient count or the failure text in a dialog.
 */
package Contoller;

import Model.SendModel;
import jakarta.mail.MessagingException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;
import view.EmailView;

/**
 * Wires the EmailView's Send button to SendModel and shows the outcome.
 */
public class SendController {

    public SendController(EmailView view, SendModel model) {
        view.btnSend.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    model.send(view.getEmail());
                    // The count comes from the view's e-mail after a successful send.
                    int n = view.getEmail().getRecipients().size();
                    JOptionPane.showMessageDialog(view, "E-mail sent to " + n + " recipient(s).", "E-mail", JOptionPane.INFORMATION_MESSAGE);
                } catch (MessagingException ex) {
                    // Only MessagingException is caught, and its message is shown as the error.
                    JOptionPane.showMessageDialog(view, ex.getMessage(), "E-mail Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }
}
