/*
 * Browses and edits customers, with a searchable name list on the left and a detail form on the
 * right. Selecting a name asks the handler to load that customer and switches the form into edit
 * mode. fillUpFields shows the customer and keeps the map whose ID the EDIT button later sends.
 * Ticking the checkbox switches to add mode, which clears the form. Both ADD and EDIT require a
 * name and phone, hand a map to the handler, and then return the form to a cleared add mode.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class People_CustomerPanel extends JPanel{

    private AllAndSearchPanel allAndSearchPanel;
    
    private JPanel customerViewPanel;
    
    private JPanel customerViewControllerPanel;
    
    private JPanel customerViewMainPanel;
    
    private JPanel customerViewMainInfoPanel;
        
    private JCheckBox addCheckBox;
    
    private JButton addButton;
    
    private JButton editButton;
    
    private JButton deleteButton;
    
    private JLabel nameLabel;
    
    private JLabel phoneLabel;

    private JLabel emailLabel;
    
    private JLabel addressLabel;
    
    private JTextField nameField;
    
    private JTextField phoneField;
    
    private JTextField emailField;
    
    private JTextArea addressArea;
    
    private final int FIELD_WIDTH = 20;
    
    private final int PHONE_FIELD_WIDTH = 12;
    
    private final int AREA_ROW = 10;
    
    private final int AREA_COLUMN = 30;
    
    private final String EMPTY = "          ";
    
    private Interface_LoadUpdateData loadUpdateDataInterface;

    /**
     * The map last passed to fillUpFields. The EDIT button reads its ID to name the customer being
     * changed.
     */
    private Map selectedCustomer;

    public People_CustomerPanel() {
        this.setLayout(new BorderLayout());
        allAndSearchPanel = new AllAndSearchPanel("customer");
        customerViewPanel = createCustomerViewPanel();
        this.add(allAndSearchPanel, BorderLayout.WEST);
        this.add(customerViewPanel, BorderLayout.CENTER);
    }

    private JPanel createCustomerViewPanel(){
        JPanel panel = new JPanel(new BorderLayout());
        customerViewControllerPanel = createCustomerViewControllerPanel();
        customerViewMainPanel = createCustomerViewMainPanel();
        
        panel.add(customerViewControllerPanel, BorderLayout.NORTH);
        panel.add(customerViewMainPanel, BorderLayout.CENTER);
        return panel;
    }
    
    /**
     * At start the ADD and EDIT buttons are disabled and the checkbox is unticked, and the form is
     * made read-only later in createCustomerViewMainPanel.
     */
    private JPanel createCustomerViewControllerPanel(){
        JPanel panel = new JPanel();
        addCheckBox = new JCheckBox("");
        deleteButton = new JButton("Delete");
        addButton = new JButton("ADD");
        addButton.setEnabled(false);
        editButton = new JButton("EDIT");
        editButton.setEnabled(false);
        
        addCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Ticking the box makes the form editable and empty. Unticking it makes the form
                // read-only and empty. Either way the list selection is cleared.
                if(addCheckBox.isSelected()){
                    enableAdd();
                } else {
                    disableAdd();
                }
            }
        });
        
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String tempName = nameField.getText().trim();
                String tempPhone = phoneField.getText().trim();
                String tempEmail = emailField.getText().trim();
                String tempAddress = addressArea.getText().trim();

                // Email and address may be empty, but name and phone may not. Each value is
                // trimmed first, so a name of only spaces is rejected.
                if (!tempName.equals("") && !tempPhone.equals("")){
                    // Edited values are sent under EDITTED_* keys, next to the ID of the customer
                    // loaded by the last fillUpFields call.
                    Map edittedCustomerInfo = new HashMap<>();
                    edittedCustomerInfo.put("ID", selectedCustomer.get("ID"));
                    edittedCustomerInfo.put("EDITTED_NAME", tempName);
                    edittedCustomerInfo.put("EDITTED_PHONE", tempPhone);
                    edittedCustomerInfo.put("EDITTED_EMAIL", tempEmail);
                    edittedCustomerInfo.put("EDITTED_ADDRESS", tempAddress);
                    
                    if (loadUpdateDataInterface != null){
                        loadUpdateDataInterface.editCustomerData(edittedCustomerInfo);
                    }
                    // After a successful edit the form returns to add mode, so the edited values
                    // are cleared from view.
                    enableAdd();
                } else {
                    JOptionPane.showMessageDialog(customerViewMainPanel, "Must Provide Name and Phone");
                }
            }
           
        });
        
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String newName = nameField.getText().trim();
                String newPhone = phoneField.getText().trim();
                String newEmail = emailField.getText().trim();
                String newAddress = addressArea.getText().trim();
                if (!newName.equals("") && !newPhone.equals("")){
                    Map newCustomerInfo = new HashMap<>();
                    // New customers use NEW_* keys and carry no ID.
                    newCustomerInfo.put("NEW_NAME", newName);
                    newCustomerInfo.put("NEW_PHONE", newPhone);
                    newCustomerInfo.put("NEW_EMAIL", newEmail);
                    newCustomerInfo.put("NEW_ADDRESS", newAddress);
                    
                    if (loadUpdateDataInterface != null){
                        loadUpdateDataInterface.addNewCustomer(newCustomerInfo);
                    }
                    enableAdd();
                } else {
                    JOptionPane.showMessageDialog(customerViewMainPanel, "Must Provide Name and Phone");
                }
            }
        });
        
        panel.add(addCheckBox);
        panel.add(addButton);
        panel.add(editButton);
        return panel;
    }
    
    private JPanel createCustomerViewMainPanel(){
        JPanel panel = new JPanel(new BorderLayout());
        customerViewMainInfoPanel = createCustomerViewMainInfoPanel();
        panel.add(customerViewMainInfoPanel, BorderLayout.CENTER);
        
        // Runs after the info panel is built, because the text fields are only created there.
        disableAllTextFields();
        
        panel.setBorder(BorderFactory.createEtchedBorder());
        return panel;
    }
    
    private JPanel createCustomerViewMainInfoPanel(){
        JPanel panel = new JPanel();
        nameLabel = new JLabel("Name : ");
        phoneLabel = new JLabel("Phone : ");
        emailLabel = new JLabel("Email : ");
        addressLabel = new JLabel("Address : ");
        nameField = new JTextField(FIELD_WIDTH);
        phoneField = new JTextField(FIELD_WIDTH);
        
        emailField = new JTextField(FIELD_WIDTH);
        addressArea = new JTextArea(AREA_ROW, AREA_COLUMN);
        addressArea.setLineWrap(true);
        addressArea.setWrapStyleWord(true);
        JScrollPane jsp = new JScrollPane(addressArea);

        
        // The form is a two-by-two grid of label and field pairs: name and email on the first row,
        // phone and address on the second. Labels keep their natural width, fields stretch
        // horizontally, and the address scroll pane fills both ways.
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.weighty = 0;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        
        gc.insets = new Insets(5, 5, 5, 5);
        
        gc.gridx = 0; gc.gridy = 0;
        panel.add(nameLabel, gc);
        
        gc.gridx = 2; gc.gridy = 0;
        panel.add(emailLabel, gc);
        
        gc.gridx = 0; gc.gridy = 1;
        panel.add(phoneLabel, gc);
        
        gc.gridx = 2; gc.gridy = 1;
        panel.add(addressLabel, gc);
        
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 1; gc.gridy = 0;
        panel.add(nameField, gc);
        
        gc.gridx = 3; gc.gridy = 0;
        panel.add(emailField, gc);
        
        gc.gridx = 1; gc.gridy = 1;
        panel.add(phoneField, gc);
        
        gc.fill = GridBagConstraints.BOTH;
        gc.gridx = 3; gc.gridy = 1;
        panel.add(jsp, gc);
        
        return panel;
    }

    /**
     * Add mode: ADD is enabled, the checkbox is ticked and EDIT is disabled, and the cleared
     * fields are editable. Clearing the list selection fires the list listener with a null value,
     * which it ignores.
     */
    private void enableAdd(){
        addButton.setEnabled(true);
        addCheckBox.setSelected(true);
        editButton.setEnabled(false);
        enableAllTextFields();
        cleanupAllTextFields();
        allAndSearchPanel.itemList.clearSelection();
    }
    
    private void enableAllTextFields(){
        nameField.setEditable(true);
        phoneField.setEditable(true);
        emailField.setEditable(true);
        addressArea.setEditable(true);
    }
    
    private void disableAllTextFields(){
        nameField.setEditable(false);
        phoneField.setEditable(false);
        emailField.setEditable(false);
        addressArea.setEditable(false);
    }
    
    private void cleanupAllTextFields(){
        nameField.setText("");
        phoneField.setText("");
        emailField.setText("");
        addressArea.setText("");
    }
    
    /**
     * Leaves the checkbox alone, because this runs when the user unticks it.
     */
    private void disableAdd(){
        addButton.setEnabled(false);
        disableAllTextFields();
        cleanupAllTextFields();
        allAndSearchPanel.itemList.clearSelection();
    }
    
    /**
     * Enable edit button and disable add 
     */
    private void enableEdit() {
        // The fields are not cleared here, so they keep whatever text they held until fillUpFields
        // replaces it.
        editButton.setEnabled(true);
        addButton.setEnabled(false);
        addCheckBox.setSelected(false);
        enableAllTextFields();
    }
    
    /**
     * Replaces the whole name list with the given array.
     */
    public void setPeopleIntoList(String[] array) {
        allAndSearchPanel.setItemListModel(array);
    }
    
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        this.loadUpdateDataInterface = lui;
    }
    
    /**
     * Left-hand list of customer names with All and Search controls. Its private itemList is also
     * cleared directly by the outer panel's mode methods.
     */
    class AllAndSearchPanel extends JPanel{
        private JTextField searchField;
        
        private JList itemList;
        
        private JPanel topPanel;
        
        private JPanel listPanel;
        
        private String parentPanel;

        public AllAndSearchPanel(String pp) {
            parentPanel = pp;
            this.setLayout(new BorderLayout());
            topPanel = createTopPanel();
            listPanel = createListPanel();
            this.add(topPanel, BorderLayout.NORTH);
            this.add(listPanel, BorderLayout.CENTER);
            this.setBorder(BorderFactory.createEtchedBorder());
        }
        
        private JPanel createTopPanel(){
            JPanel panel = new JPanel();
            searchField = new JTextField(10);
            JButton allButton = new JButton("All");
            JButton searchButton = new JButton("Search");
            allButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // All reloads the list from MainFrame.CUSTOMER_NAMES and does not go through
                    // the handler.
                    setItemListModel(MainFrame.CUSTOMER_NAMES);
                }   
            });
            searchButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String searchText = searchField.getText().trim();
                    // An empty or whitespace-only search is refused with a message. Otherwise the
                    // text goes to loadSearchCustomers, and the list changes only when
                    // setItemListModel or setPeopleIntoList is later called.
                    if (searchText.equals("")){
                        JOptionPane.showMessageDialog(topPanel, "Enter some text to search");
                    } else {
                        if (loadUpdateDataInterface != null){
                            loadUpdateDataInterface.loadSearchCustomers(searchText, "customer");
                        }
                    }
                }
            });
                                   
            panel.add(allButton);
            panel.add(searchField);
            panel.add(searchButton);    
            return panel;
        }
        
        private JPanel createListPanel(){
            JPanel panel = new JPanel(new BorderLayout());
            itemList = new JList();
            itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            itemList.addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    // Acts only on a settled, non-null selection, so clearSelection calls from the
                    // mode methods do not trigger a load.
                    if (!e.getValueIsAdjusting()){
                        Object obj = itemList.getSelectedValue();
                        if (obj != null){
                            String customer = obj.toString();
                            System.out.println(customer + " is selected");
                            if (loadUpdateDataInterface != null){
                                // The customer is requested by its displayed name, and the form
                                // switches to edit mode whether or not a handler is set.
                                loadUpdateDataInterface.loadCustomerData(customer, "customer");
                                
                            }
                            enableEdit();
                        }
                    }
                }
            });
            JScrollPane jsp = new JScrollPane(itemList);
            // Names always show a vertical bar and never a horizontal one, so long names are cut
            // off rather than scrolled.
            jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            panel.add(jsp, BorderLayout.CENTER);
            return panel;
        }

        public void setItemListModel(String[] itemArray){
            itemList.setListData(itemArray);
        }
    }

    /**
     * Each value is converted with String.valueOf, so a missing key shows as the text "null". For
     * example, a map without EMAIL fills the email field with "null".
     */
    public void fillUpFields(Map customerinfo){
        this.selectedCustomer = customerinfo;
        nameField.setText(String.valueOf(customerinfo.get("NAME")));
        phoneField.setText(String.valueOf(customerinfo.get("PHONE")));
        emailField.setText(String.valueOf(customerinfo.get("EMAIL")));
        addressArea.setText(String.valueOf(customerinfo.get("ADDRESS")));

    }

}
