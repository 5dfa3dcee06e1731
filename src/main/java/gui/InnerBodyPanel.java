/*
 * Puts the module button list on the west and the module views in the center, and links them so
 * that a button press shows the matching view. It also passes the data interface and panel lookups
 * through to the view panel.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class InnerBodyPanel extends JPanel {
    private ModuleListPanel moduleListpanel;
    private ModuleViewPanel moduleViewPanel;

    public InnerBodyPanel(JFrame frame) {
        setLayout(new BorderLayout());

        moduleListpanel = new ModuleListPanel();
        moduleViewPanel = new ModuleViewPanel();

        // The button's action command is used directly as the card name, so the two panels' module
        // names must match.
        moduleListpanel.setSelectModuleInterface(new Interface_SelectModule() {
            @Override
            public void selectModule(String module) {
                moduleViewPanel.setModuleVisible(module);
            }
        });

        add(moduleListpanel, BorderLayout.WEST);
        add(moduleViewPanel, BorderLayout.CENTER);
    }

    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        moduleViewPanel.setLoadUpdateDataInterface(lui);
    }

    public JPanel getPanel(String panel) {
        return moduleViewPanel.getPanel(panel);
    }
}
