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
import javax.swing.JComboBox;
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

/*
 * Panel to view people employees
 * Also by creating instances of AllAndSearchPanel()
 */

 
public class People_EmployeePanel extends JPanel{
	
	// components & panel variables
	private AllAndSearchPanel allAndSearchPanel;
	private JPanel employeeViewPanel;
	private JPanel employeeViewControllerPanel;
	private JPanel employeeViewMainPanel;
	private JPanel employeeViewMainInfoPanel;
	private JPanel employeeViewMainAuthenticationPanel;
	
	private JCheckBox addCheckBox;
	private JButton addButton;
	private JButton editButton;
	private JButton deleteButton;
	
	// Components for employee panel
	private JLabel nameLabel;
	private JLabel roleLabel;
	private JLabel phoneLabel;
	private JLabel emailLabel;
	private JLabel addressLabel;
	
	private JLabel usernameLabel;
	private JLabel passwordLabel;
	
	private JTextField nameField;
	private JTextField phoneField;
	private JTextField emailField;
	private JTextArea addressArea;
	
	private JTextField usernameField;
	private JTextField passwordField;
	
	private JComboBox roleOptions;
	
	// Numerical variables
	private final int FIELD_WIDTH = 20;
	private final int PHONE_FIELD_WIDTH = 12;
	private final int AREA_ROW = 10;
	private final int AREA_COLUMN = 30;
	
	// role options array
	private final String[] roleArray = {"ADMIN","USER"};
	private final String DEFAULT_SELECTED_ROLE = "USER";
	
	// Other class refs
	private Interface_LoadUpdateData loadUpdateDataInterface;
	
	// The selected employee map object
	private Map selectedEmployee;
	
	public People_EmployeePanel(){
		// set layout
		setLayout(new BorderLayout());
		
		// Create instance of AllAndSearchPanel & EmployeeViewPanel
		allAndSearchPanel = new AllAndSearchPanel("employee");
		employeeViewPanel = createEmployeeViewPanel();
		
		// Add both panel to this(JPanel)
		add(allAndSearchPanel,BorderLayout.WEST);
		add(employeeViewPanel,BorderLayout.CENTER);
	}
	
	/*
	 * 
	 * Create EmployeeViewPanel
	 * Set Layout
	 * Instanciate ControllerPanel, MainPanel
	 * Add sub-panels & return panel
	 */
	 
	private JPanel createEmployeeViewPanel(){
		
		// create panel
		JPanel panel = new JPanel(new BorderLayout());
		
		// Instantiate sub-panels
		employeeViewControllerPanel = createEmployeeViewControllerPanel();
		employeeViewMainPanel = createEmployeeViewMainPanel();
		
		// add sub-panels
		panel.add(employeeViewControllerPanel,BorderLayout.NORTH);
		panel.add(employeeViewMainPanel,BorderLayout.CENTER);
		
		// return finished panel
		return panel;
	}
	
	/*
	 * 
	 * Create ControllerPanel(Panel with Add Checkbox, Add Button, Edit Button, Delete Button)
	 * 
	 */
	private JPanel createEmployeeViewControllerPanel(){
		
		// create panel
		JPanel panel = new JPanel();
		
		// initialize Buttons
		addCheckBox = new JCheckBox("");
		addButton = new JButton("ADD");
		// Buttons start disabled. Add mode is entered through the checkbox, and edit and delete
		// through a list selection.
		addButton.setEnabled(false);
		editButton = new JButton("EDIT");
		editButton.setEnabled(false);
		deleteButton = new JButton("DELETE");
		deleteButton.setEnabled(false);
		
		// add action lisenter
		addCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(addCheckBox.isSelected()){
					enableAdd();
				}else{
					disableAdd();
				}
			}
		});
		
		// edit button lisenter
		editButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			
				// check if the selected employee & current user id match or not
				String selected_id = String.valueOf(selectedEmployee.get("ID")).trim();
				String current_id = MainFrame.getUserID().trim();
				
				// Editing is allowed only on one's own record, whatever the role, so an ADMIN
				// editing someone else is refused too.
				if(selected_id.equals(current_id)){
				
					// Grab data from input fields
					String tempName = nameField.getText().trim();
					String tempPhone = phoneField.getText().trim();
					String tempEmail = emailField.getText().trim();
					String tempAddress = addressArea.getText().trim();
					String tempUsername = usernameField.getText().trim();
					String tempPassword = passwordField.getText().trim();
					// only an ADMIN may change a role; anyone else keeps the stored one
					String tempRole = MainFrame.getUserRole().trim().equals("ADMIN") ? String.valueOf(roleOptions.getSelectedItem()) : String.valueOf(selectedEmployee.get("ROLE"));
					
					// Check if any of the fields are empty or not
					if(!tempName.equals("") && !tempPhone.equals("") && !tempAddress.equals("") && !tempUsername.equals("") && !tempPassword.equals("")){
						
						// grab the selected employee's ID
						/*
						 *	Save data to Map
						 */
						Map edittedEmployeeInfo = new HashMap();
						// The ID is copied unchanged from the selected record. The edited values
						// use EDITTED_ keys, while the loaded record uses plain keys such as NAME.
						edittedEmployeeInfo.put("ID", selectedEmployee.get("ID"));
						edittedEmployeeInfo.put("EDITTED_NAME", tempName);
						edittedEmployeeInfo.put("EDITTED_ROLE", tempRole);
						edittedEmployeeInfo.put("EDITTED_PHONE", tempPhone);
						edittedEmployeeInfo.put("EDITTED_EMAIL", tempEmail);
						edittedEmployeeInfo.put("EDITTED_ADDRESS", tempAddress);
						edittedEmployeeInfo.put("EDITTED_USERNAME", tempUsername);
						edittedEmployeeInfo.put("EDITTED_PASSWORD", tempPassword);
						
						
						// Check if loadUpdateDataInterface is set or not
						if(loadUpdateDataInterface != null){
							loadUpdateDataInterface.editEmployeeData(edittedEmployeeInfo);
						}

						// Call enableAdd()
						enableAdd();
						
					}else{
						
						// msg if either of input field is empty
						JOptionPane.showMessageDialog(employeeViewMainPanel,"Must Provide Name, Phone, Address, Username and Password");
					}
				}else{
					JOptionPane.showMessageDialog(null,"You don't have permission to edit this user");
				}
			}
		});
		
		addButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){

				// check current user has ADMIN permission or not
				String current_role = MainFrame.getUserRole().trim();

				// The role is checked before the form, so a non-admin sees the permission message
				// even with blank fields.
				if(current_role.equals("ADMIN")){

					// Grab data from input fields
					String newName = nameField.getText().trim();
					String newPhone = phoneField.getText().trim();
					String newEmail = emailField.getText().trim();
					String newAddress = addressArea.getText().trim();
					String newUsername = usernameField.getText().trim();
					String newPassword = passwordField.getText().trim();
					// For a new employee the role comes straight from the combo box, with USER
					// preselected.
					String newRole = String.valueOf(roleOptions.getSelectedItem());
					
					// Check if any of the fields are empty or not
					if(!newName.equals("") && !newPhone.equals("") && !newAddress.equals("") && !newUsername.equals("") && !newPassword.equals("")){
						
						// Save data to Map
						Map newEmployeeInfo = new HashMap();
						newEmployeeInfo.put("NEW_NAME", newName);
						newEmployeeInfo.put("NEW_ROLE", newRole);
						newEmployeeInfo.put("NEW_PHONE", newPhone);
						newEmployeeInfo.put("NEW_EMAIL", newEmail);
						newEmployeeInfo.put("NEW_ADDRESS", newAddress);
						newEmployeeInfo.put("NEW_USERNAME", newUsername);
						newEmployeeInfo.put("NEW_PASSWORD", newPassword);
						
						// Check if loadUpdateDataInterface is set or not
						if(loadUpdateDataInterface != null){
							loadUpdateDataInterface.addNewEmployee(newEmployeeInfo);
						}
						
						// Call enableAdd()
						enableAdd();
						
					}else{
						// msg if either of input field is empty
						JOptionPane.showMessageDialog(employeeViewMainPanel,"Must Provide Name, Phone, Address, Username and Password");
					}
				}else{
					JOptionPane.showMessageDialog(null,"You don't have permission to add new user");
				}
				
				

			}
		});
		
		// delete button lisenter
		deleteButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				// check current user has ADMIN permission or not
				if(MainFrame.getUserRole().trim().equals("ADMIN")){
					String message = String.format("Delete Employee: %s, ID = %s ?", selectedEmployee.get("NAME"), selectedEmployee.get("ID"));
					int choice = JOptionPane.showConfirmDialog(employeeViewMainPanel, message, "Delete Employee", JOptionPane.YES_NO_OPTION);
					// Choosing No, closing the dialog or having no data interface all leave the
					// record untouched.
					if(choice == JOptionPane.YES_OPTION && loadUpdateDataInterface != null){
						loadUpdateDataInterface.deleteEmployee(selectedEmployee);
					}
				}else{
					JOptionPane.showMessageDialog(null,"You don't have permission to delete this user");
				}
			}
		});
		
		// add buttons to ControllerPanel
		panel.add(addCheckBox);
		panel.add(addButton);
		panel.add(editButton);
		panel.add(deleteButton);
		
		
		// return finished panel
		return panel;
	}
	
	/*
	 * 
	 * Create EmployeeViewMainPanel
	 * Set Layout
	 * Instantiate MainInfoPanel, MainAuthenticationPanel
	 *  Add sub-panels
	 * 
	 */
	private JPanel createEmployeeViewMainPanel(){
		
		// create panel
		JPanel panel = new JPanel(new BorderLayout());
		
		// Instantiate sub-panels
		employeeViewMainInfoPanel = createEmployeeViewMainInfoPanel();
		employeeViewMainAuthenticationPanel = createEmployeeViewMainAuthenticationPanel();
		
		// add sub-panels
		panel.add(employeeViewMainInfoPanel,BorderLayout.NORTH);
		panel.add(employeeViewMainAuthenticationPanel,BorderLayout.CENTER);
		
		// set fields in-disable
		disableAllTextFields();
		
		// set border
		panel.setBorder(BorderFactory.createEtchedBorder());
		
		// return finished panel
		return panel;
	}
	
	/*
	 * 
	 * Create MainInfoPanel
	 * Initialize panel components
	 * Create panel fields
	 * fill sub-panel using grid bag
	 * 
	 */
	private JPanel createEmployeeViewMainInfoPanel(){
		
		// create panel
		JPanel panel = new JPanel();
		
		/*
		 * Create panel fields
		 */
		// initialize fields
		nameLabel = new JLabel("Name : ");
		phoneLabel = new JLabel("Phone : ");
		emailLabel = new JLabel("Email : ");
		addressLabel = new JLabel("Address : ");
		nameField = new JTextField(FIELD_WIDTH);
		phoneField = new JTextField(FIELD_WIDTH);
		emailField = new JTextField(FIELD_WIDTH);
		addressArea = new JTextArea(AREA_ROW,AREA_COLUMN);
		
		// format address area
		addressArea.setLineWrap(true);
		addressArea.setWrapStyleWord(true);
		
		// create scroll panel for address area
		JScrollPane jsp = new JScrollPane(addressArea);
			
		// instantiate Role Options
		roleLabel = new JLabel("Role : ");
		roleOptions = new JComboBox(roleArray);
		// DEFAULT_SELECTED_ROLE must be one of roleArray. For this non-editable combo box, any
		// other value leaves the first entry, ADMIN, selected.
		roleOptions.setSelectedItem(DEFAULT_SELECTED_ROLE);
		
		
		/*
		 * fill sub-panel using grid bag
		 */
		panel.setLayout(new GridBagLayout());  
		
		// GridBagLayout copies the constraints on each add, so the same gc can be changed and
		// reused for the next cell.
		GridBagConstraints gc = new GridBagConstraints();
		gc.weighty = 0;
		gc.weightx = 0;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(5,5,5,5);
		
		// add name & role labels
		gc.gridx = 0;
		gc.gridy = 0;
		panel.add(nameLabel,gc);

		gc.gridx = 2;
		gc.gridy = 0;
		panel.add(roleLabel,gc);
		
		// add phone & email labels
		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(phoneLabel,gc);
		
		gc.gridx = 2;
		gc.gridy = 1;
		panel.add(emailLabel,gc);
		
		// add address label
		gc.gridx = 0;
		gc.gridy = 2;
		panel.add(addressLabel,gc);
		
		// set weight horizontally
		gc.weightx = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		
		// add field of name
		gc.gridx = 1;
		gc.gridy = 0;
		panel.add(nameField,gc);
		
		// add role options
		gc.gridx = 3;
		gc.gridy = 0;
		panel.add(roleOptions,gc);
		
		// add phone & email fields
		gc.gridx = 1;
		gc.gridy = 1;
		panel.add(phoneField,gc);
		
		gc.gridx = 3;
		gc.gridy = 1;
		panel.add(emailField,gc);
		
		// add address field
		gc.fill = GridBagConstraints.BOTH;
		gc.gridx = 1;
		gc.gridy = 2;
		panel.add(jsp,gc);

		// return finished panel
		return panel;
	}
	
	/*
	 * 
	 * Create MainAuthenticationPanel
	 * Initialize panel components
	 * Create panel fields and add to panel using grid bag
	 * 
	 */
	private JPanel createEmployeeViewMainAuthenticationPanel(){
		// create panel
		JPanel panel = new JPanel();
		
		// initialize fields
		usernameLabel = new JLabel("Username : ");
		passwordLabel = new JLabel("Password : ");
		usernameField = new JTextField(FIELD_WIDTH);
		passwordField = new JTextField(FIELD_WIDTH);
		
		/*
		 * fill sub-panel using grid bag
		*/
		panel.setLayout(new GridBagLayout());  
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.weighty = 0;
		gc.weightx = 0;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(5,5,5,5);
		
		// add Username and Password labels
		gc.gridx = 0;
		gc.gridy = 0;
		panel.add(usernameLabel,gc);
		
		gc.gridx = 2;
		gc.gridy = 0;
		panel.add(passwordLabel,gc);
		
		// set weight horizontally
		gc.weightx = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		
		// add Username and Password fields
		gc.gridx = 1;
		gc.gridy = 0;
		panel.add(usernameField,gc);
		
		gc.gridx = 3;
		gc.gridy = 0;
		panel.add(passwordField,gc);
		
		// return finished panel
		return panel;

		
	}
	
	// setter for loadUpdateDataInterface
	public void setLoadUpdateDataInterface(Interface_LoadUpdateData loadUpdateData){
		// Until this is set, add, edit, delete, search and record loading all do nothing beyond
		// resetting the form.
		this.loadUpdateDataInterface = loadUpdateData;
	}
	
	/*
	 * 
	 * Inside enableAdd() method
	 * - Enable addButton and check addCheckBox
	 * - Disable editButton
	 * - enable all input fields
	 * - cleanup all input fields
	 * - clear selection from allAndSearchPanel -> list 
	 */
	 
	 private void enableAdd(){
		addButton.setEnabled(true);
		// setSelected fires no ActionEvent, so this does not re-enter the checkbox listener.
		addCheckBox.setSelected(true);
		editButton.setEnabled(false);
		deleteButton.setEnabled(false);
		enableAllTextFields();
		cleanupAllTextFields();
		// Clearing the selection reaches the list listener with a null value, which it ignores, so
		// this does not switch back to edit mode.
		allAndSearchPanel.itemList.clearSelection();
	 }
	
	 // method to enable all fields
	 private void enableAllTextFields(){
		 nameField.setEditable(true);
		 phoneField.setEditable(true);
		 emailField.setEditable(true);
		 addressArea.setEditable(true);
		 usernameField.setEditable(true);
		 passwordField.setEditable(true);
	 }
	 
	// method to disable all fields
	 private void disableAllTextFields(){
		 nameField.setEditable(false);
		 phoneField.setEditable(false);
		 emailField.setEditable(false);
		 addressArea.setEditable(false);
		 usernameField.setEditable(false);
		 passwordField.setEditable(false);
	 }
	
	// method to cleanup all fields
	 private void cleanupAllTextFields(){
		nameField.setText("");
		phoneField.setText("");
		emailField.setText("");
		addressArea.setText("");
		usernameField.setText("");
		passwordField.setText("");
	 }
	/*
	 * 
	 * Inside disableAdd() method
	 * - Disable addButton
	 * - disable(not editable) all input fields
	 * - cleanup all input fields
	 * - clear selection from allAndSearchPanel -> list 
	 */
	 private void disableAdd(){
		// Edit and delete are left as they are. They are already off, because the box was checked
		// through enableAdd, which disables both.
		addButton.setEnabled(false);
		disableAllTextFields();
		cleanupAllTextFields();
		allAndSearchPanel.itemList.clearSelection();
	 }
	 
	 /*
	 * 
	 * Inside enableEdit() method
	 * - Enable editButton
	 * - Disable addButton
	 * - Uncheck addCheckBox
	 * - Enable all input fields
	 * 
	 */
	 
	 private void enableEdit(){
		// Fields are not cleared here. Their contents come from fillUpFields.
		editButton.setEnabled(true);
		deleteButton.setEnabled(true);
		addButton.setEnabled(false);
		addCheckBox.setSelected(false);
		enableAllTextFields();
	 }
	
	/*
	 * 
	 * Set items within list of allAndSearchPanel
	 */
	public void setPeopleIntoList(String[] array){
		allAndSearchPanel.setItemListModel(array);
	}
	
	/*
	 * Load in employee's data into the fields
	 */
	public void fillUpFields(Map employeeinfo){
		
		// set selected employee
		selectedEmployee = employeeinfo;
		
		//set name, phone, email, address
		nameField.setText(String.valueOf(employeeinfo.get("NAME")));
		phoneField.setText(String.valueOf(employeeinfo.get("PHONE")));
		emailField.setText(String.valueOf(employeeinfo.get("EMAIL")));
		addressArea.setText(String.valueOf(employeeinfo.get("ADDRESS")));
		
		// set role option
		roleOptions.setSelectedItem(String.valueOf(employeeinfo.get("ROLE")));
		
		// check if the selected employee & current user id match or not
		String selected_id = String.valueOf(selectedEmployee.get("ID")).trim();
		String current_id = MainFrame.getUserID().trim();
		
		// display username and password only if the ids match
		if(selected_id.equals(current_id)){
			
			// set username and password
			usernameField.setText(String.valueOf(employeeinfo.get("USERNAME")));
			passwordField.setText(String.valueOf(employeeinfo.get("PASSWORD")));
		}else{
			
			// clean up the fields
			usernameField.setText("");
			passwordField.setText("");
		}
		
		 
	}
	
	/* 
	 * 
	 * Nested class AllAndSearchPanel
	 * Must extend JPanel
	 * Declare/initialize class fields
	 * Create constructor
	 * Create methods and nested inner classes
	 * 
	 */
	class AllAndSearchPanel extends JPanel{
		
		// class fields
		private JTextField searchField;
		private JList itemList;
		private JPanel topPanel;
		private JPanel listPanel;
		private String parentPanel;
		
		// Constructor
		public AllAndSearchPanel(String parentPanelName){
		
			// Set Layout
			parentPanel = parentPanelName;
			setLayout(new BorderLayout());
			
			// Instantiate panels
			topPanel = createTopPanel();
			listPanel = createListPanel();
			
			// Add panels to AllAndSearchPanel
			add(topPanel,BorderLayout.NORTH);
			add(listPanel,BorderLayout.CENTER);
			
			// set border
			setBorder(BorderFactory.createEtchedBorder());	
		}
		
		/*
		 * 
		 * Inside createTopPanel() method
		 * - Create topPanel 
		 * - Create panel fields
		 * - add fields/buttons to the panel
		 * 
		 */
		 
		 private JPanel createTopPanel(){
			JPanel panel = new JPanel();
			
			searchField = new JTextField(10);
			JButton allButton = new JButton("All");
			JButton searchButton = new JButton("Search");
			
			/* Add lisenter to all button
			 * Show all employees in itemList
			 */
			allButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// All reloads the list from MainFrame.EMPLOYEE_NAMES without going through the
					// data interface.
					setItemListModel(MainFrame.EMPLOYEE_NAMES);
				}
			});
			
			searchButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// collect text from searchField
					String searchText = (searchField.getText()).trim();
					
					// check if searchText is empty or not
					if(searchText.equals("")){
						// show msg if empty
						JOptionPane.showMessageDialog(topPanel,"Enter some text to search");
					}else{
						// Search employees by the provided search text
						if(loadUpdateDataInterface != null){
							loadUpdateDataInterface.loadSearchEmployees(searchText,"employee");
						}	
					}
				}
			});
			
			// add fields & buttons to panel
			panel.add(allButton);
			panel.add(searchField);
			panel.add(searchButton);
			
			// return finished panel
			return panel;
			
		 }
		
		/*
		 * Method createListPanel() 
		 * 
		 * - create listPanel
		 * - Set layout
		 * - grab scroll pane for itemList
		 * - Add jsp to listPanel
		 * 
		 */
		private JPanel createListPanel(){
			
			JPanel panel = new JPanel(new BorderLayout());
			itemList = new JList<>();
			
			// set list selection option
			itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			// add lisenter to itemList
			itemList.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					// Intermediate events while the selection is still moving are skipped, so each
					// selection loads the record once.
					if(!e.getValueIsAdjusting()){
						Object obj = itemList.getSelectedValue();
						// This is null when the selection is cleared, for example by enableAdd or
						// disableAdd, and such events do nothing.
						if(obj != null){
							String employee = obj.toString();
							System.out.println(employee + " is selected");
							if(loadUpdateDataInterface != null){
								loadUpdateDataInterface.loadEmployeeData(employee,"employee");
							}
							// This runs even without a data interface, which enables editing on
							// whatever the fields already hold.
							enableEdit();
						}
					}
				}
			});
			
			JScrollPane jsp = new JScrollPane(itemList);
			jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			
			panel.add(jsp,BorderLayout.CENTER);
			
			return panel;
		}
		
		public void setItemListModel(String[] itemArray){
			// The list contents are replaced as a whole by the given array.
			itemList.setListData(itemArray);
		}
		
	}
}
