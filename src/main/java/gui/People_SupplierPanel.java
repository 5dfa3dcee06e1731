/*
 * Shows a searchable supplier list on the left and one supplier's name, phone, email and address
 * on the right, where a supplier can be added or edited. Selecting a list entry asks the callback
 * to load that supplier. fillUpFields fills the fields and keeps the map, and Edit later reads
 * that map's "ID". The check box switches between add mode, with empty editable fields and ADD
 * enabled, and view mode, with cleared read-only fields. Add, Edit, Search and list selection only
 * pass data out through the callback set by setLoadUpdateDataInterface, and skip that call while
 * it is null.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * GUI to Display Suppliers, add new, edit existing
 *
 */
public class People_SupplierPanel extends JPanel
{
	// Sub panels
	private AllAndSearchPanel allAndSearchPanel;
	private JPanel supplierViewPanel;
	private JPanel supplierViewControllerPanel;
	private JPanel supplierViewMainPanel;
	private JPanel supplierViewMainInfoPanel;

	// Controller Panel Components
	private JCheckBox addCheckBox;
	private JButton addButton;
	private JButton editButton;
	private JButton deleteButton;

	// Main Panel Components : labels
	private JLabel nameLabel;
	private JLabel phoneLabel;
	private JLabel emailLabel;
	private JLabel addressLabel;
	// Text Fields
	private JTextField nameField;
	private JTextField phoneField;
	private JTextField emailField;
	private JTextArea addressArea;
	/**
	 * Column counts for the text components; they set preferred widths, not a limit on how much
	 * text can be typed.
	 */
	private final int FIELD_WIDTH = 20;
	private final int PHONE_FIELD_WIDTH = 12;
	private final int AREA_ROW = 10;
	private final int AREA_COLUMN = 30;

	// Callback for loading and updating supplier data
	private Interface_LoadUpdateData loadUpdateDataInterface;
	/**
	 * Holds the last map given to fillUpFields, kept by reference; stays null until then, and Edit
	 * reads its "ID" key, so a supplier must be loaded before Edit is used.
	 */
	private Map selectedSupplier;

	public People_SupplierPanel()
	{
		// Starts with an empty list, read-only fields and ADD and EDIT disabled; the list fills
		// only through setPeopleIntoList or the All button.
		setLayout(new BorderLayout());
		allAndSearchPanel = new AllAndSearchPanel("supplier");
		supplierViewPanel = createSupplierViewPanel();
		add(allAndSearchPanel, BorderLayout.WEST);
		add(supplierViewPanel, BorderLayout.CENTER);
	}

	private JPanel createSupplierViewPanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		supplierViewControllerPanel = createSupplierViewControllerPanel();
		supplierViewMainPanel = createSupplierViewMainPanel();
		panel.add(supplierViewControllerPanel, BorderLayout.NORTH);
		panel.add(supplierViewMainPanel, BorderLayout.CENTER);
		return panel;
	}

	private JPanel createSupplierViewControllerPanel()
	{
		JPanel panel = new JPanel();
		// Starts unselected, matching the read-only view mode that createSupplierViewMainPanel
		// sets up.
		addCheckBox = new JCheckBox("");
		deleteButton = new JButton("Delete");
		addButton = new JButton("ADD");
		addButton.setEnabled(false);
		editButton = new JButton("EDIT");
		editButton.setEnabled(false);

		// Add Check Box Listener
		addCheckBox.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Either branch clears the fields and the list selection, so toggling the box
				// always discards any typed or loaded values.
				if (addCheckBox.isSelected())
					enableAdd();
				else
					disableAdd();
			}

		});

		// Edit Button ACTION
		editButton.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Only name and phone are required after trimming, so email and address may be
				// sent as empty strings.
				String tempName = nameField.getText().trim();
				String tempPhone = phoneField.getText().trim();
				String tempEmail = emailField.getText().trim();
				String tempAddress = addressArea.getText().trim();

				// Check if any of the add fields empty
				if (tempName.equals("") || tempPhone.equals(""))
				{
					JOptionPane.showMessageDialog(supplierViewMainPanel, "Must Provide Name and Phone");
					return;
				}

				// If values are valid, name and phone values

				Map edittedSupplierInfo = new HashMap();
				// The ID comes from the last loaded supplier, not from the fields, so the edit
				// applies to whichever supplier was selected last.
				edittedSupplierInfo.put("ID", selectedSupplier.get("ID"));

				// The "EDITTED_" keys differ from the "NEW_" keys used by ADD, so whatever
				// receives the map can tell an edit from a new supplier.
				edittedSupplierInfo.put("EDITTED_NAME", tempName);
				edittedSupplierInfo.put("EDITTED_PHONE", tempPhone);
				edittedSupplierInfo.put("EDITTED_EMAIL", tempEmail);
				edittedSupplierInfo.put("EDITTED_ADDRESS", tempAddress);

				if (loadUpdateDataInterface != null)
				{
					loadUpdateDataInterface.editSupplierData(edittedSupplierInfo);
				}

				// After sending, the panel drops into add mode: fields cleared and editable, EDIT
				// disabled, selection cleared.
				enableAdd();

			}

		});

		// ADD BUTTON action
		addButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String newName = nameField.getText().trim();
				String newPhone = phoneField.getText().trim();
				String newEmail = emailField.getText().trim();
				String newAddress = addressArea.getText().trim();

				// Check if any of the add fields empty
				if (newName.equals("") || newPhone.equals(""))
				{
					JOptionPane.showMessageDialog(supplierViewMainPanel, "Must Provide Name and Phone");
					return;
				}

				// If values are valid, name and phone values
				Map newSupplierInfo = new HashMap();
				newSupplierInfo.put("NEW_NAME", newName);
				newSupplierInfo.put("NEW_PHONE", newPhone);
				newSupplierInfo.put("NEW_EMAIL", newEmail);
				newSupplierInfo.put("NEW_ADDRESS", newAddress);

				// With no callback set, nothing is saved, yet enableAdd below still clears what
				// the user typed.
				if (loadUpdateDataInterface != null)
				{
					loadUpdateDataInterface.addNewSupplier(newSupplierInfo);
				}

				// Switch back to the add mode with empty, editable fields
				enableAdd();
			}

		});

		panel.add(addCheckBox);
		panel.add(addButton);
		panel.add(editButton);

		return panel;
	}

	private JPanel createSupplierViewMainPanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		// The info panel must be built first because disableAllTextFields dereferences the fields
		// it creates.
		supplierViewMainInfoPanel = createSupplierViewMainInfoPanel();
		panel.add(supplierViewMainInfoPanel, BorderLayout.CENTER);

		// Disable All Text fields
		disableAllTextFields();

		panel.setBorder(BorderFactory.createEtchedBorder());

		return panel;
	}

	/**
	 * Main Info Panel
	 */
	private JPanel createSupplierViewMainInfoPanel()
	{
		JPanel panel = new JPanel();

		// main components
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

		// Layout and Placing Components
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		// Builds a two-row, four-column grid: labels in columns 0 and 2 with weight 0, inputs in
		// columns 1 and 3; the same constraints object is reused, so each setting persists until
		// changed.
		gc.weighty = 0;
		gc.weightx = 0;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(5, 5, 5, 5);

		// Labels column 1
		gc.gridx = 0;
		gc.gridy = 0;
		panel.add(nameLabel, gc);

		// Labels column 2
		gc.gridx = 2;
		gc.gridy = 0;
		panel.add(emailLabel, gc);

		// same column different row
		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(phoneLabel, gc);

		gc.gridx = 2;
		gc.gridy = 1;
		panel.add(addressLabel, gc);

		// Text Fields Column 1
		gc.weightx = 1;
		// From here every input gets weightx 1 and horizontal fill, so extra panel width goes to
		// the input columns and none to the labels.
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 1;
		gc.gridy = 0;
		panel.add(nameField, gc);

		// Text Fields Column 2
		gc.gridx = 3;
		gc.gridy = 0;
		panel.add(emailField, gc);

		// Same Column, Different Row

		gc.gridx = 1;
		gc.gridy = 1;
		panel.add(phoneField, gc);

		// The address scroll pane fills its whole cell; weighty stays 0 for every cell, so extra
		// vertical space in the panel is not handed to this row.
		gc.fill = GridBagConstraints.BOTH;
		gc.gridx = 3;
		gc.gridy = 1;
		panel.add(jsp, gc);

		return panel;
	}

	/**
	 * Enable Add
	 */
	private void enableAdd()
	{
		// setSelected changes the box without firing its ActionListener, so this does not re-enter
		// enableAdd.
		addButton.setEnabled(true);
		addCheckBox.setSelected(true);
		editButton.setEnabled(false);

		enableAllTextFields();
		cleanupAllTextFields();
		// Clearing the selection fires the list listener with a null value, which it ignores, so
		// no supplier is loaded here.
		allAndSearchPanel.itemList.clearSelection();
	}

	/**
	 * Enable All Text Fields
	 */
	private void enableAllTextFields()
	{
		nameField.setEditable(true);
		phoneField.setEditable(true);
		emailField.setEditable(true);
		addressArea.setEditable(true);
	}

	/**
	 * Disable All Text Fields
	 */
	private void disableAllTextFields()
	{
		nameField.setEditable(false);
		phoneField.setEditable(false);
		emailField.setEditable(false);
		addressArea.setEditable(false);
	}

	/**
	 * Cleanup All Text Fields
	 */
	private void cleanupAllTextFields()
	{
		nameField.setText("");
		phoneField.setText("");
		emailField.setText("");
		addressArea.setText("");
	}

	private void disableAdd()
	{
		// EDIT is left as it was; it is already disabled whenever the box was selected, since
		// enableAdd disables it.
		addButton.setEnabled(false);

		disableAllTextFields();
		cleanupAllTextFields();
		allAndSearchPanel.itemList.clearSelection();

	}

	/**
	 * Leaves field text untouched, because the list listener runs the load callback before calling
	 * this, and the fields are made editable for changes.
	 */
	private void enableEdit()
	{
		editButton.setEnabled(true);
		addButton.setEnabled(false);
		addCheckBox.setSelected(false);
		enableAllTextFields();
	}

	/**
	 * Replaces the entire list contents; any current selection is lost.
	 */
	public void setPeopleIntoList(String[] array)
	{
		allAndSearchPanel.setItemListModel(array);
	}

	/**
	 * Panel with All /Search Button and Supplier List
	 *
	 */
	class AllAndSearchPanel extends JPanel
	{
		// Main Components
		private JTextField searchField;
		private JList itemList;
		// Sub Panel
		private JPanel topPanel;
		private JPanel listPanel;

		// Name of the panel that owns this list
		private String parentPanel;

		/**
		 * Builds the search bar above the scrolling list; the list starts empty.
		 */
		public AllAndSearchPanel(String pp)
		{
			parentPanel = pp;

			setLayout(new BorderLayout());
			topPanel = createTopPanel();
			listPanel = createListPanel();
			add(topPanel, BorderLayout.NORTH);
			add(listPanel, BorderLayout.CENTER);

			setBorder(BorderFactory.createEtchedBorder());
		}

		/**
		 * Top Panel with search and ALL
		 */
		private JPanel createTopPanel()
		{
			JPanel panel = new JPanel();
			searchField = new JTextField(10);
			JButton allButton = new JButton("All");
			JButton searchButton = new JButton("Search");

			allButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Resets the list to whatever MainFrame.SUPPLIER_NAMES holds at the moment of
					// the click, dropping any search results.
					setItemListModel(MainFrame.SUPPLIER_NAMES);
				}
			});

			searchButton.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					String searchText = searchField.getText().trim();
					// A blank or whitespace-only query only shows a message; the callback is not
					// called.
					if (searchText.equals(""))
					{
						JOptionPane.showMessageDialog(topPanel, "Enter some text to search");
					}
					else
					{
						if (loadUpdateDataInterface != null)
						{
							// This panel does not change the list itself; any results must come
							// back from outside.
							loadUpdateDataInterface.loadSearchSuppliers(searchText, "supplier");
						}
					}
				}

			});

			panel.add(allButton);
			panel.add(searchField);
			panel.add(searchButton);

			return panel;
		}

		/**
		 * List Panel
		 */
		private JPanel createListPanel()
		{
			JPanel panel = new JPanel(new BorderLayout());
			itemList = new JList();

			// set single selection Model
			itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			itemList.addListSelectionListener(new ListSelectionListener()
			{

				@Override
				public void valueChanged(ListSelectionEvent e)
				{
					// Skips intermediate events during a mouse drag so one click loads one
					// supplier, and the null check skips events caused by clearSelection.
					if (!e.getValueIsAdjusting())
					{
						Object obj = itemList.getSelectedValue();
						if (obj != null)
						{
							String supplier = obj.toString();

							System.out.println(supplier + " is selected");

							// Call Load Interface
							if (loadUpdateDataInterface != null)
							{
								// Loads the supplier by its displayed text, so list entries must
								// be strings the callback can look up.
								loadUpdateDataInterface.loadSupplierData(supplier, "supplier");
							}

							enableEdit();
						}
					}
				}

			});

			JScrollPane jsp = new JScrollPane(itemList);
			// The vertical bar is always shown and the horizontal one never, so long names are cut
			// off rather than scrolled.
			jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jsp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			panel.add(jsp, BorderLayout.CENTER);
			return panel;
		}

		public void setItemListModel(String[] itemArray)
		{
			itemList.setListData(itemArray);
		}
	}

	/**
	 * May be set or replaced at any time; every caller of the field checks for null first.
	 */
	public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui)
	{
		this.loadUpdateDataInterface = lui;
	}

	/**
	 * Stores the map for Edit and fills each field with String.valueOf of its value; for example,
	 * a map with no "EMAIL" key gives null, which shows up as the text "null" in the email field.
	 */
	public void fillUpFields(Map supplierinfo)
	{
		// Get supplier info
		selectedSupplier = supplierinfo;

		// Fill up fields with info
		nameField.setText(String.valueOf(supplierinfo.get("NAME")));
		phoneField.setText(String.valueOf(supplierinfo.get("PHONE")));
		emailField.setText(String.valueOf(supplierinfo.get("EMAIL")));
		addressArea.setText(String.valueOf(supplierinfo.get("ADDRESS")));
	}
}
