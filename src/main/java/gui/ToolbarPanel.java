/*
 * Builds the top toolbar: buttons for the purchase wish cart and notes dialogs, today's date, the
 * current user and a log out button. It acts as a toolbar observer: setToolbarInterface registers
 * it with the toolbar subject, and update later rewrites the user label from a MainFrame. The
 * data-loading interface set through setLoadUpdateDataInterface is handed to each dialog as it
 * opens. The last wish cart dialog is kept so that product search items can be forwarded to it.
 */
package gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ToolbarPanel extends JPanel implements Interface_ToolbarObserver {

    /**
     * Holds only the most recently opened wish cart dialog, and stays null until the wish cart
     * button is first pressed.
     */
    private PurchaseWishCartDialog pwcd;
    private JLabel todayDateLabel = new JLabel(""), userLabel;
    private Interface_Toolbar toolbarInterface;

    private Interface_LoadUpdateData loadUpdateDataInterface;

    //constructor
    public ToolbarPanel(JFrame frame) {
        todayDateLabel.setText(Utilities.getDateForToday());
        userLabel = new JLabel("USER");

        JButton wishCartButton = new JButton("Purchase Wish Cart");
        wishCartButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each click creates a new dialog and replaces the previous reference; the data
                // interface is read here, so it may be set after construction.
                pwcd = new PurchaseWishCartDialog(frame, null, loadUpdateDataInterface);
                pwcd.setVisible(true);
            }
        });

        JButton notificationButton = new JButton("Notes +");
        notificationButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The notes dialog is not kept, so nothing in this class reaches it after it
                // opens.
                NotesDialog nd = new NotesDialog(frame, null, loadUpdateDataInterface);
                nd.setVisible(true);
            }
        });

        JButton logoutButton = new JButton("Log Out and Exit");
        logoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no toolbar interface set, the button does nothing.
                if (toolbarInterface != null) {
                    toolbarInterface.logout();
                }
            }
        });

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();   //declare and instantiate GridBagConstraints variables

        // Every cell gets weightx 1 and fills both ways, so spare width is shared across all
        // columns, including the blank spacer label.
        gc.weightx = 1;
        gc.weighty = 0;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(5, 5, 5, 5);

        //adding components to grids
        gc.gridx = 1;
        gc.gridy = 0;
        add(wishCartButton, gc);

        gc.gridx = 2;
        gc.gridy = 0;
        add(notificationButton, gc);


        gc.gridx = 5;
        gc.gridy = 0;
        add(new JLabel("    "), gc);

        //for today label
        gc.gridx = 6;
        gc.gridy = 0;
        add(todayDateLabel, gc);

        gc.gridx = 7;
        gc.gridy = 0;
        add(userLabel, gc);

        //for logout button
        gc.gridx = 8;
        gc.gridy = 0;
        add(logoutButton, gc);

        setBackground(Utilities.getToolbarPanelColor());
        setBorder(BorderFactory.createEtchedBorder());

    }

    @Override
    //method override 'update' method in Interface_ToolbarObserver
    public void update(Object obj) {
        // Any other object passed in by the subject is ignored.
        if (obj instanceof MainFrame) {
            userLabel.setText("User : " + ((MainFrame) obj).getCurrentUser());
        }
    }

    //method for setting toolbarInterface
    public void setToolbarInterface(Interface_Toolbar tinterface) {
        toolbarInterface = tinterface;
        // The argument must be non-null, because registration calls it right away.
        toolbarInterface.addToToolbarSubject(this);
    }

    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        loadUpdateDataInterface = lui;
    }

    public void setItemsInPurchaseWishCartProductSearchDialog(String[] array) {
        // Call only after the wish cart button has been pressed at least once, since that is the
        // only place pwcd is set.
        pwcd.setItemsInPurchaseWishCartProductSearchDialog(array);
    }

}
