/*
 * Mirrors the view's three text fields into the shared EmailModel. The constructor hands the model
 * to the view and copies the current text once. It then attaches one listener to all three
 * documents, so any insert, removal or attribute change copies every field again.
 */
package Contoller;

import Model.EmailModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import view.EmailView;

/**
 * Keeps the EmailModel filled from the EmailView's recipient, subject and message fields.
 */
public class EmailController {

    private final EmailView view;
    private final EmailModel model;

    public EmailController(EmailView view, EmailModel model) {
        this.view = view;
        this.model = model;
        view.setEmail(model);
        // Text already in the fields fires no event, so it is copied here.
        updateModel();

        DocumentListener listener = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                updateModel();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateModel();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                updateModel();
            }
        };
        view.txtRecepient.getDocument().addDocumentListener(listener);
        view.txtSubject.getDocument().addDocumentListener(listener);
        view.txtMessage.getDocument().addDocumentListener(listener);
    }

    /**
     * Recipients go through EmailModel's comma splitting; subject and message are copied as typed.
     */
    private void updateModel() {
        model.setRecipients(view.txtRecepient.getText());
        model.setSubject(view.txtSubject.getText());
        model.setMessage(view.txtMessage.getText());
    }
}
