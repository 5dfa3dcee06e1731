package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Modal dialog: the third constructor argument blocks input to the parent frame until the FAQ is
 * closed.
 */
public class FAQDialog extends JDialog {
    public FAQDialog(JFrame parent) {
        super(parent, "FAQ Page", true);
        setLayout(new BorderLayout());

        // Create tabbed pane
        JTabbedPane tabbedPane = new JTabbedPane();

        // Create two options panels
        JPanel option1Panel = createOption1Panel();
        JPanel option2Panel = createOption2Panel();

        // Add panels to tabbed pane
        tabbedPane.add("Option 1", option1Panel);
        tabbedPane.add("Option 2", option2Panel);

        // Add tabbed pane to dialog
        add(tabbedPane, BorderLayout.CENTER);

        // Dialog settings
        setMinimumSize(new Dimension(700, 400));
        // The dialog is disposed on close, releasing its native resources instead of only hiding
        // it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    private JPanel createOption1Panel() {
        JPanel panel = new JPanel();
        // Add components for option 1 here
        panel.add(new JLabel("Option1")); // Example component
        return panel;
    }

    private JPanel createOption2Panel() {
        JPanel panel = new JPanel();
        // Add components for option 2 here
        panel.add(new JLabel("Option2")); // Example component
        return panel;
    }
}
