/*
 * Lets a user type recipients and a message, then on Send posts both to an HTTP gateway and
 * reports its reply. The constructor lays out the window, and the Send button's listener calls
 * jButton1ActionPerformed, which calls sendSMS. sendSMS reads the two text areas at that moment,
 * so anything that fills jTextArea2 from outside must do so before the click. Each click opens a
 * new connection, and nothing is kept between sends.
 */
package Classes;

import core.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Sends one message to the comma-separated numbers in jTextArea2 through the SMS gateway at
 * sms.url, and shows the gateway's answer.
 */
public class SMSAlart extends javax.swing.JFrame {

    public SMSAlart() {
        // The components must exist before the icon is set or any field is read, so this call
        // comes first.
        initComponents();
        // The icon path is relative, so it is resolved against the process's working directory.
        setIconImage(new ImageIcon("images/invex.png").getImage());
    }

    /**
     * Posts the form fields "to" (the recipients text) and "message" to sms.url. The answer body
     * is shown as it came; for a status of 400 or more it is read from the error stream.
     */
    public void sendSMS() {
        try {
            // Both texts are form-encoded so that commas, spaces and ampersands cannot break the
            // body; for example "0801,0802" becomes "0801%2C0802" and "Hi there" becomes
            // "Hi+there".
            String form = "to=" + URLEncoder.encode(jTextArea2.getText(), StandardCharsets.UTF_8)
                    + "&message=" + URLEncoder.encode(jTextArea1.getText(), StandardCharsets.UTF_8);
            // A malformed address here raises MalformedURLException, which is an IOException, so
            // it ends in the error dialog below.
            HttpURLConnection conn = (HttpURLConnection) new URL(Settings.get("sms.url")).openConnection();
            conn.setRequestMethod("POST");
            // Without doOutput set, getOutputStream throws a ProtocolException.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Closing the stream finishes the body before the response code is asked for.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String answer;
            // getResponseCode waits for the reply. For a status of 400 or more, getInputStream
            // would throw, so the error stream is read instead to show the gateway's own text.
            try (InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // This runs on the event thread from the button, so the window does not respond until
            // the gateway has answered.
            JOptionPane.showMessageDialog(this, answer, "SMS", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            // The exception itself is the message, so the dialog shows its class name and text.
            JOptionPane.showMessageDialog(this, ex, "Error Message", JOptionPane.ERROR_MESSAGE);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Send SMS");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 5));
        // AbsoluteLayout puts each component at a fixed x, y, width and height; -1 keeps the
        // preferred size.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("To:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        jTextArea2.setColumns(20);
        jTextArea2.setLineWrap(true);
        jTextArea2.setRows(3);
        jScrollPane2.setViewportView(jTextArea2);

        jPanel1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 330, 60));

        jLabel2.setText("Message:");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 95, -1, -1));

        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 95, 330, 120));

        jButton1.setText("Send");
        // Clicks are forwarded to jButton1ActionPerformed, which only calls sendSMS.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 230, 80, -1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 445, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 280, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
        // Centres the window on screen; it follows pack so that the final size is known.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        sendSMS();
    }//GEN-LAST:event_jButton1ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;
    /**
     * Public, so code outside this class can preset the recipients before the window is shown.
     */
    public javax.swing.JTextArea jTextArea2;
    // End of variables declaration//GEN-END:variables
}
