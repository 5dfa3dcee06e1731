/*
 * Lays out a user name field, a password field and a log-in button in a two-column grid. A click
 * hands the trimmed user name and the password text to whichever Interface_Login was set.
 */
package gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginPanel extends JPanel
{
    private JTextField usernameField;
    private JPasswordField passwordField;
    private JButton loginButton;
    
    private final int FIELD_SIZE = 15;
    
    /**
     * Stays null until setLoginInterface is called, and clicks before that do nothing.
     */
    private Interface_Login loginInterface;
    
    public LoginPanel()
    {
        usernameField = new JTextField(FIELD_SIZE);
        passwordField = new JPasswordField(FIELD_SIZE);
        loginButton = new JButton("Log In");
        
        loginButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Only the user name is trimmed; the password is passed exactly as typed, turned
                // from its char array into a String.
                if (loginInterface != null)
                    loginInterface.checkLogin(usernameField.getText().trim(), new String(passwordField.getPassword()));
            }
        });
        
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(5, 5, 5, 5);
        
        gc.gridx = 0;
        gc.gridy = 0;
        add(new JLabel("User Name : "), gc);
        
        gc.gridx = 1;
        gc.gridy = 0;
        add(usernameField, gc);
        
        gc.gridx = 0;
        gc.gridy = 1;
        add(new JLabel("Password : "), gc);
        
        gc.gridx = 1;
        gc.gridy = 1;
        add(passwordField, gc);
        
        // Column 1 of row 2 places the button under the fields and leaves the label column empty.
        gc.gridx = 1;
        gc.gridy = 2;
        add(loginButton, gc);
    }
    
    public void setLoginInterface(Interface_Login loginInterface)
    {
        this.loginInterface = loginInterface;
    }
}
