package gui;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Builds a vertical column of seven module buttons, each with an action command naming a module
 * and a keyboard mnemonic. One listener class is shared by all the buttons. It forwards the
 * pressed button's command to the registered selection callback and moves the highlight colour
 * from the previously selected button to the pressed one. The buttons are kept both in named
 * fields and in a list, and in this class the list is used only to style them all the same way.
 */
public class ModuleListPanel extends JPanel {
    /**
     * Raw list of every button in insertion order. styleButtons casts each element back to
     * JButton, so adding any other type would throw a ClassCastException.
     */
    private LinkedList buttonList;
    /**
     * Zero leaves no gap between buttons. The same value is applied to all four sides of each grid
     * cell.
     */
    private int insetsSize = 0;
    private Interface_SelectModule selectModuleInterface;
    /**
     * Button currently painted in the selected colour. It is null until the first click.
     */
    private JButton selectedButton;

    private JButton dashboardButton;
    private JButton productButton;
    private JButton purchaseButton;
    private JButton salesAndReturnButton;
    private JButton peopleButton;
    private JButton reportButton;
    private JButton accountingButton;

    //Font type
    private final String FONT_NAME = "Arial";
    private final int FONT_SIZE = 20;
    private final int FONT_TYPE = Font.PLAIN;

    public ModuleListPanel(){
        buttonList = new LinkedList();

        dashboardButton = new JButton("Dashboard");
        // Action commands double as card names in the module view, so they must match exactly,
        // e.g. "salesandreturn" rather than the label "Sales".
        dashboardButton.setActionCommand("dashboard");
        dashboardButton.setFocusPainted(false);
        buttonList.add(dashboardButton);
        dashboardButton.setMnemonic(KeyEvent.VK_D);

        productButton = new JButton("Product");
        productButton.setActionCommand("product");
        productButton.setFocusPainted(false);
        buttonList.add(productButton);
        productButton.setMnemonic(KeyEvent.VK_P);

        purchaseButton = new JButton("Purchase");
        purchaseButton.setActionCommand("purchase");
        purchaseButton.setFocusPainted(false);
        buttonList.add(purchaseButton);
        // The seven mnemonics D, P, U, S, E, R and A are all distinct. Reusing a letter would make
        // the shortcut ambiguous.
        purchaseButton.setMnemonic(KeyEvent.VK_U);

        salesAndReturnButton = new JButton("Sales");
        salesAndReturnButton.setActionCommand("salesandreturn");
        salesAndReturnButton.setFocusPainted(false);
        buttonList.add(salesAndReturnButton);
        salesAndReturnButton.setMnemonic(KeyEvent.VK_S);

        peopleButton = new JButton("People");
        peopleButton.setActionCommand("people");
        peopleButton.setFocusPainted(false);
        buttonList.add(peopleButton);
        peopleButton.setMnemonic(KeyEvent.VK_E);

        reportButton = new JButton("Report");
        reportButton.setActionCommand("report");
        reportButton.setFocusPainted(false);
        buttonList.add(reportButton);
        reportButton.setMnemonic(KeyEvent.VK_R);

        accountingButton = new JButton("Accounting");
        accountingButton.setActionCommand("accounting");
        accountingButton.setFocusPainted(false);
        buttonList.add(accountingButton);
        accountingButton.setMnemonic(KeyEvent.VK_A);

        // Runs after all seven buttons are in the list, so each one gets the same font and default
        // colour.
        styleButtons(buttonList);

        // Each button gets its own listener instance, but these instances hold no state. Selection
        // state lives in the outer selectedButton field.
        dashboardButton.addActionListener(new ModuleButtonActionListener());
        productButton.addActionListener(new ModuleButtonActionListener());
        purchaseButton.addActionListener(new ModuleButtonActionListener());
        salesAndReturnButton.addActionListener(new ModuleButtonActionListener());
        peopleButton.addActionListener(new ModuleButtonActionListener());
        reportButton.addActionListener(new ModuleButtonActionListener());
        accountingButton.addActionListener(new ModuleButtonActionListener());

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // Equal weights in both directions make the buttons share the panel's space evenly. BOTH
        // fill stretches each button to fill its cell.
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(insetsSize, insetsSize, insetsSize, insetsSize);

        // Each button takes its own row in column 0, with gridy running from 0 to 6 top to bottom
        // in the same order as the list.
        gc.gridx = 0;
        gc.gridy = 0;
        add(dashboardButton, gc);

        gc.gridx = 0;
        gc.gridy = 1;
        add(productButton, gc);

        gc.gridx = 0;
        gc.gridy = 2;
        add(purchaseButton, gc);

        gc.gridx = 0;
        gc.gridy = 3;
        add(salesAndReturnButton, gc);

        gc.gridx = 0;
        gc.gridy = 4;
        add(peopleButton, gc);

        gc.gridx = 0;
        gc.gridy = 5;
        add(reportButton, gc);

        gc.gridx = 0;
        gc.gridy = 6;
        add(accountingButton, gc);

        setBorder(BorderFactory.createEtchedBorder());
    }

    private void styleButtons(LinkedList ll) {
        for(int i=0;i<ll.size();i++){
            ((JButton) ll.get(i)).setFont(new Font(FONT_NAME, FONT_TYPE, FONT_SIZE));
            ((JButton) ll.get(i)).setBackground(Utilities.getModuleDefaultColor());
        }
    }

    public void setSelectModuleInterface(Interface_SelectModule smoduleinterface){
        selectModuleInterface = smoduleinterface;
    }

    class ModuleButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            String sourceButton = e.getActionCommand();
            // With no callback registered, a click still updates the highlighting but switches no
            // view.
            if(selectModuleInterface != null){
                selectModuleInterface.selectModule(sourceButton);
            }

            JButton btn = (JButton) e.getSource();
            btn.setBackground(Utilities.getModuleSelectedColor());

            // Clicking the button that is already selected leaves it highlighted. Otherwise the
            // old button is reset to the default colour.
            if(selectedButton != null && selectedButton != btn){
                selectedButton.setBackground(Utilities.getModuleDefaultColor());
            }

            selectedButton = btn;
        }
    }
}
