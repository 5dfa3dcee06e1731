/*
 * A modal dialog titled "Select a Date" holds a DateSelectionPanel, which receives the dialog
 * itself and the target text field. The dialog is at least 200 by 300 pixels, is disposed on close
 * and is positioned relative to the given button.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class DateDialog extends JDialog{
    private DateSelectionPanel dateSelectionPanel;
    
    public DateDialog(JFrame parent, JButton relativeTo, JTextField lbl){
        super(parent, "Select a Date", true);
        dateSelectionPanel = new DateSelectionPanel(this, lbl);
        setLayout(new BorderLayout());
        add(dateSelectionPanel, BorderLayout.CENTER);
        setMinimumSize(new Dimension(200, 300));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(relativeTo);
    }
}
