/*
 * Shows a small modeless startup notice, centered on screen, as soon as it is constructed;
 * disposeDialog hides it and releases it.
 */
package gui;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class StartingDialog extends JDialog {
    
    private final int STARTING_DIALOG_WIDTH = 300;
    private final int STARTING_DIALOG_HEIGHT = 300;
    
    public StartingDialog(JFrame parent) {
        // false makes the dialog modeless, so the constructor returns while the notice stays up.
        super(parent, "Starting D-Curator...", false);
        
        JLabel label = new JLabel("Starting the application...");
        add(label);
        
        setMinimumSize(new Dimension(STARTING_DIALOG_WIDTH, STARTING_DIALOG_HEIGHT));
        // The window's close button is ignored, so the notice stays until disposeDialog is called.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        this.setLocationRelativeTo(null);   //centers a dialog to the center of the screen for each resolution
        pack();
        setVisible(true);
    }
    
    public void disposeDialog() {
        this.setVisible(false);
        this.dispose();
    }
    
}
