/*
 * Places the toolbar above the content body and routes interface setters and panel lookups to the
 * right child.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class BodyTBPanel extends JPanel
{
    private ToolbarPanel toolbarPanel;
    private InnerBodyPanel innerBodyPanel;
    
    public BodyTBPanel(JFrame frame)
    {
        setLayout(new BorderLayout());
        
        toolbarPanel = new ToolbarPanel(frame);
        innerBodyPanel = new InnerBodyPanel(frame);
        
        add(toolbarPanel, BorderLayout.NORTH);
        add(innerBodyPanel, BorderLayout.CENTER);
    }
    
    public void setToolbarInterface(Interface_Toolbar it)
    {
        toolbarPanel.setToolbarInterface(it);
    }
    
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui)
    {
        // The load/update interface goes to both children, while the toolbar interface reaches
        // only the toolbar.
        innerBodyPanel.setLoadUpdateDataInterface(lui);
        toolbarPanel.setLoadUpdateDataInterface(lui);
    }
    
    public JPanel getPanel(String panel)
    {
        return innerBodyPanel.getPanel(panel);
    }
    
    public JPanel getToolbarPanel()
    {
        return toolbarPanel;
    }
}
