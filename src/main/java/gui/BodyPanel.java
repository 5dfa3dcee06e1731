/*
 * Switches the main window body between a login card and the working area (toolbar plus content)
 * with a CardLayout, and passes interfaces and panel lookups through to those children.
 */
package gui;

import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class BodyPanel extends JPanel
{
    private LoginPanel loginPanel;
    private BodyTBPanel bodyTBPanel;
    
    public BodyPanel(JFrame frame)
    {
        loginPanel = new LoginPanel();
        bodyTBPanel = new BodyTBPanel(frame);
        
        setLayout(new CardLayout());
        // The first card added is the one CardLayout shows at start, so the login card appears
        // first.
        add(loginPanel, "login");
        add(bodyTBPanel, "bodytb");
        setBorder(BorderFactory.createEtchedBorder());
    }
    
    public void setLoginInterface(Interface_Login loginInterface)
    {
        loginPanel.setLoginInterface(loginInterface);
    }
    
    public void setPanelVisible(String panel)
    {
        CardLayout cl = (CardLayout)this.getLayout();
        // An unknown name leaves the current card showing.
        cl.show(this, panel);
    }
    
    public void showBodyTBPanel(boolean loginSuccessful)
    {
        // Only true switches cards; false keeps whatever card is visible.
        if (loginSuccessful)
            setPanelVisible("bodytb");
    }
    
    public void showLoginPanel(boolean logout)
    {
        if (logout)
            setPanelVisible("login");
    }
    
    public void setToolbarInterface(Interface_Toolbar it)
    {
        bodyTBPanel.setToolbarInterface(it);
    }
    
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui)
    {
        bodyTBPanel.setLoadUpdateDataInterface(lui);
    }
    
    public JPanel getPanel(String panel)
    {
        return bodyTBPanel.getPanel(panel);
    }
    
    public JPanel getToolbarPanel()
    {
        return bodyTBPanel.getToolbarPanel();
    }
}
