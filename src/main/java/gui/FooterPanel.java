/*
 * Shows a status strip with a scrollable two-row notification area in the center and a read-only
 * contact text area on the east side. The notification area's background colour signals whether
 * the last message was a success or a failure.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FooterPanel extends JPanel {
    private JTextArea notificationArea; // for showing success or failure notification
    private JTextArea companyInfoArea;

    public FooterPanel(){
        setLayout(new BorderLayout());

        companyInfoArea = new JTextArea(2, 20);
        companyInfoArea.setEditable(false);
        companyInfoArea.setText(String.format("D-Curator, Developed By TBD%nContact : 011-XXXXXXXX"));
        companyInfoArea.setBackground(Utilities.getFooterPanelCompanyColor());

        notificationArea = new JTextArea(2, 20);
        notificationArea.setEditable(false);
        notificationArea.setBackground(Utilities.getFooterPanelSuccessColor());

        add(new JScrollPane(notificationArea), BorderLayout.CENTER);
        add(companyInfoArea, BorderLayout.EAST);
        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * Resets the background to the success colour before writing, so a colour left by an earlier
     * failure does not stay. The new message replaces any earlier text.
     */
    public void setSuccessNotification(String message){
        notificationArea.setBackground(Utilities.getFooterPanelSuccessColor());
        notificationArea.setText(message);
    }

    /**
     * Same as the success case except for the colour. The failure colour stays until the next
     * success call.
     */
    public void setFailureNotification(String message){
        notificationArea.setBackground(Utilities.getFooterPanelFailureColor());
        notificationArea.setText(message);
    }
}
