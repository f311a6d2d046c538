/*
 * Builds a compose window with a recipient line, a subject line and a wrapping message area above
 * a Send button, and holds an EmailModel that callers set and read through its accessor pair. The
 * class attaches no listener to Send; the public input fields and button let other code fill the
 * form and react to a click, as EmailTest does by setting the text fields and calling doClick.
 * Closing the window disposes only this frame.
 */
package view;

import Model.EmailModel;
import javax.swing.ImageIcon;

/**
 * The e-mail window: recipients (comma-separated), subject, message and Send.
 */
public class EmailView extends javax.swing.JFrame {

    /**
     * Set only through setEmail; the constructor leaves it null, so getEmail returns null until a
     * caller supplies a model.
     */
    private EmailModel email;

    /**
     * Creates new form EmailView
     */
    public EmailView() {
        // Must run first, since it creates every component that the public fields and the lines
        // below use.
        initComponents();
        // The icon file is looked up relative to the working directory.
        this.setIconImage(new ImageIcon("images/invex.png").getImage());
        // Centring on the screen uses the size that pack() set inside initComponents, so this call
        // has to come after it.
        setLocationRelativeTo(null);
    }

    public EmailModel getEmail() {
        return email;
    }

    public void setEmail(EmailModel email) {
        this.email = email;
    }

    /**
     * Creates the components and lays them out with GroupLayout as a label column and a stretching
     * input column, then pack() sizes the frame to their preferred sizes.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        txtRecepient = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtSubject = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtMessage = new javax.swing.JTextArea();
        btnSend = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE releases just this window, so closing a compose window leaves the
        // window that opened it running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Send E-mail");

        jLabel1.setText("To:");

        jLabel2.setText("Subject:");

        jLabel3.setText("Message:");

        // Twenty columns by eight rows set the preferred size of the message area, and word
        // wrapping keeps long lines within the scroll pane's width instead of scrolling sideways.
        txtMessage.setColumns(20);
        txtMessage.setLineWrap(true);
        txtMessage.setRows(8);
        txtMessage.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtMessage);

        btnSend.setText("Send");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the three labels share one leading column and the inputs share another.
        // The recipient field's preferred width of 400 and maximum of Short.MAX_VALUE let that
        // column stretch, and the 0-to-max gap before Send pushes the button to the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtRecepient, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(txtSubject)
                    .addComponent(jScrollPane1)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnSend)))
                .addContainerGap())
        );
        // Vertically, each label sits on the baseline of its input. Only the message scroll pane,
        // preferred height 180 with no upper limit, takes extra height, so resizing grows the
        // message area while the single-line fields keep their preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txtRecepient, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(txtSubject, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSend)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton btnSend;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Public so that code outside the class can read and fill the form directly.
     */
    public javax.swing.JTextArea txtMessage;
    public javax.swing.JTextField txtRecepient;
    public javax.swing.JTextField txtSubject;
    // End of variables declaration//GEN-END:variables
}
