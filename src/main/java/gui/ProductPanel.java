/*
 * Builds a Swing panel for viewing, adding and editing products, along with the batch rows (expiry
 * dates) of the selected product. A searchable list on the left picks a product and passes its
 * text to the Interface_LoadUpdateData callback; fillUpFields later receives a product map, stores
 * it as selectedProduct and fills the form and the batch table from it. Two check boxes switch
 * between add mode and edit mode, each unlocking the form and its own button, and the ADD and EDIT
 * buttons validate the form and send a key/value map to the callback. Inner dialogs for choosing a
 * supplier or a product, and document listeners on the search fields, send their lookups through
 * the same callback, so until setLoadUpdateDataInterface is called the null checks stop those
 * requests.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.Document;

public class ProductPanel extends JPanel  {
	
	//Private Properties
	private AllAndSearchPanel allAndSearchPanel;
	/**
	 * A new dialog is created on each press of the supplier "..." button, and
	 * setSuppliersIntoSupplierDialogList writes into the most recently created one.
	 */
	private SupplierDialog supplierDialog;
	/**
	 * A new dialog is created on each press of Select Product; setProductsIntoProductDialogList
	 * needs at least one press first, because until then this field is null.
	 */
	private SelectProductDialog selectProductDialog;
	
	private JPanel productViewPanel;
	private JPanel productViewControllerPanel;
	private JPanel productViewMainPanel;
	private JPanel productViewMainLeftPanel;
	private JPanel productViewMainRightPanel;
	private JPanel productViewTablePanel;
	/**
	 * Mode toggles: enableAdd unticks the edit box and enableEdit unticks the add box, so at most
	 * one of the two modes is on at a time.
	 */
	private JCheckBox addCheckBox;
	private JCheckBox editCheckBox;
	private JButton deleteButton;
	private JButton selectProduct;
	
	private JLabel nameLabel;
	private JTextField nameField;
	private JLabel genericNameLabel;
	private JTextField genericNameField;
	private JLabel unitLabel;
	private JTextField unitField;
	private JButton unitButton;
	private JLabel strengthLabel;
	private JTextField strengthField;
	private JLabel sizeLabel;
	private JTextField sizeField;
	private JLabel originLabel;
	private JComboBox originBox; //local or imported 
	private JLabel locationLabel;
	private JTextField locationField;
	
	private JLabel supplierLabel;
	private JTextField supplierField;
	private JButton supplierButton;
	private JLabel categoryLabel;
	private JComboBox categoryBox;
	private JLabel buyingPriceLabel;
	private JTextField buyingPriceField;
	private JLabel sellingPriceLabel;
	private JTextField sellingPriceField;
	private JLabel noteLabel;
	private JTextField noteField;
	private JLabel vatLabel;
	private JTextField vatField;
	private JLabel stockLowThresholdLabel;
	private JTextField stockLowThresholdField;

	/**
	 * Items of originBox; the box starts with no selection, and both ADD and EDIT reject an empty
	 * origin.
	 */
	private final String[] origins = {"LOCAL", "IMPORTED"};
	private final int LARGE_FIELD_SIZE = 20;
	private final int SMALL_FIELD_SIZE = 10;
	private final int SUPPLIER_DIALOG_WIDTH = 300;
	private final int SUPPLIER_DIALOG_HEIGHT = 250;
	private final int ALL_PRODUCT_DIALOG_WIDTH = 400;
	private final int ALL_PRODUCT_DIALOG_HEIGHT = 300;
	/**
	 * Preferred pixel size of the scroll pane that holds the batch table.
	 */
	private final int expiryTableWidth = 300;
	private final int expiryTableHeight = 250;
	private final int LIST_JSP_WIDTH = 200;
	private final int LIST_JSP_HEIGHT = 400;
	/**
	 * Model column indices in the batch table: 5 is the sixth column "Delete?" and 1 is "Expiry
	 * Date". They must match the order of the addColumn calls in createProductViewTablePanel.
	 */
	private final int DELETE_BUTTON_COLUMN = 5;
	private final int EXPIRY_DATE_COLUMN = 1;
	
	private JButton addButton;
	private JButton editButton;
	private JTable expiryDatesTable;
	/**
	 * Model behind the batch table; populateTable and fillUpFields fill it, and cleanupTable and
	 * the delete click remove rows from it.
	 */
	private DefaultTableModel dtm;
	
	/**
	 * Link to the rest of the program; every outbound request in this class checks it for null
	 * first.
	 */
	private Interface_LoadUpdateData loadUpdateDataInterface;
	
	/**
	 * Product map last passed to fillUpFields, or null after enableAdd. Edit mode and batch
	 * deletion read its "ID" key.
	 */
	private Map selectedProduct;
	
	/**
	 * Places the product list on the west and the form with its batch table in the center.
	 */
	public ProductPanel() {
		setLayout(new BorderLayout());
		
		allAndSearchPanel = new AllAndSearchPanel("product");
		productViewPanel = createProductViewPanel();
		
		add(allAndSearchPanel,BorderLayout.WEST);
		add(productViewPanel,BorderLayout.CENTER);
	}
	
	/**
	 * Stacks the mode controls, the form and the batch table; each create method also stores the
	 * components it builds in fields.
	 */
	private JPanel createProductViewPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		
		productViewControllerPanel = createProductViewControllerPanel();
		productViewMainPanel = createProductViewMainPanel();
		productViewTablePanel = createProductViewTablePanel();
		
		panel.add(productViewControllerPanel, BorderLayout.NORTH);
		panel.add(productViewMainPanel, BorderLayout.CENTER);
		panel.add(productViewTablePanel, BorderLayout.SOUTH);
		
		return panel;
	}
	
	/**
	 * Builds the two mode check boxes and the ADD and EDIT buttons, which stay disabled until
	 * their mode is switched on.
	 */
	private JPanel createProductViewControllerPanel() {
		JPanel panel = new JPanel();
		
		addCheckBox = new JCheckBox("");
		editCheckBox = new JCheckBox("");
		addButton = new JButton("ADD");
		addButton.setEnabled(false);
		editButton = new JButton("EDIT");
		editButton.setEnabled(false);
		
		addCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Both branches go through enableAdd, so unticking also wipes the form, the list
				// selection, selectedProduct and the batch table.
				if(addCheckBox.isSelected()) {
					enableAdd(true);
				}
				else {
					enableAdd(false);
				}
			}
		});
		
		editCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(editCheckBox.isSelected()) {
					/**
					 * editing is only allowed once a product is selected,
					 * otherwise unexpected overwriting could be done to the database
					 */
					if(selectedProduct == null) {
						// Untick the box so it does not stay checked while edit mode is actually
						// off.
						JOptionPane.showMessageDialog(allAndSearchPanel, "Select a product first");
						editCheckBox.setSelected(false);
					}
					else {
						enableEdit(true);
					}					
				}
				else {
					enableEdit(false);
				}
			}
		});

		/****************** Event Handling for EDIT ************************/
		editButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				/**
				 * edit only when a product is selected
				 */
				if(selectedProduct != null) {
					// Text values are trimmed, and an unselected combo (null) becomes "" so the
					// checks below treat it as missing.
					String tempName = nameField.getText().trim();
					String tempGenericName = genericNameField.getText().trim();
					String tempSupplierName = supplierField.getText().trim();
					String tempUnit = unitField.getText().trim();
					String tempStrength = strengthField.getText().trim();
					String tempBuyingPrice = buyingPriceField.getText().trim();
					String tempSellingPrice = sellingPriceField.getText().trim();
					String tempLocation = locationField.getText().trim();
					String tempSize = sizeField.getText().trim();
					String tempNote = noteField.getText().trim();
					String tempCategoryName = (categoryBox.getSelectedItem()==null)?"":String.valueOf(categoryBox.getSelectedItem());
					String tempOrgin = (originBox.getSelectedItem()==null)?"":String.valueOf(originBox.getSelectedItem());
					String tempVat = vatField.getText().trim();
					String tempStockLowThreshold = stockLowThresholdField.getText().trim();
					
					// Checks run in a fixed order and only the first failure is shown. Example:
					// name "Aspirin" with both supplier and dosage type empty shows only "Supplier
					// can not be empty", and nothing is sent.
					if(tempName.equals("")) {
						JOptionPane.showMessageDialog(productViewPanel, "Name can not be empty");
					}
					else if(tempSupplierName.equals("")) {
						JOptionPane.showMessageDialog(productViewPanel, "Supplier can not be empty");
					}
					else if(tempUnit.equals("")) {
						JOptionPane.showMessageDialog(productViewPanel, "Dosage Type can not be empty");
					}
					else if(tempStrength.equals("")) {
						JOptionPane.showMessageDialog(productViewPanel, "Strength can not be empty");
					}
					else if(tempCategoryName.equals("")) {
						JOptionPane.showMessageDialog(productViewPanel, "Category must be selected");
					}
					else if(tempOrgin.equals("")) {
						JOptionPane.showMessageDialog(productViewPanel, "Origin must be selected");
					}
					else if(tempSellingPrice.equals("")) {
						JOptionPane.showMessageDialog(productViewPanel, "Selling Price can not be empty");
					}
					else if(tempSize.equals("") && !tempCategoryName.equals("Medicinals")) {
						JOptionPane.showMessageDialog(productViewPanel,"Size can not be empty for Non-Medicinal Products");
					}
					else {
						// Sends the selected product's ID plus every field under an EDITTED_ key.
						// Prices, VAT and threshold go as unparsed strings, and the optional
						// fields may be "".
						Map editted = new HashMap();
						editted.put("ID", selectedProduct.get("ID"));
						editted.put("EDITTED_NAME", tempName);
						editted.put("EDITTED_GENERIC_NAME", tempGenericName);
						editted.put("EDITTED_SUPPLIER_NAME", tempSupplierName);
						editted.put("EDITTED_UNIT", tempUnit);
						editted.put("EDITTED_STRENGTH", tempStrength);
						editted.put("EDITTED_BUYING_PRICE", tempBuyingPrice);
						editted.put("EDITTED_SELLING_PRICE", tempSellingPrice);
						editted.put("EDITTED_LOCATION", tempLocation);
						editted.put("EDITTED_SIZE", tempSize);
						editted.put("EDITTED_NOTE", tempNote);
						editted.put("EDITTED_CATEGORY_NAME", tempCategoryName);
						editted.put("EDITTED_ORIGIN", tempOrgin);
						editted.put("EDITTED_VAT", tempVat);
						editted.put("EDITTED_STOCK_LOW_THRESHOLD", tempStockLowThreshold);
						
						if(loadUpdateDataInterface != null) {
							loadUpdateDataInterface.editProductData(editted);
						}
						
						// Switching to add mode after sending clears the form, the list selection,
						// selectedProduct and the table, and leaves edit mode.
						enableAdd(true);
					}
					
				
				}
			
			}
			
		});
		/****************** Event Handling for ADD ************************/
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reads and validates the form the same way as EDIT, but sends NEW_ keys and no
				// ID, so it does not depend on selectedProduct.
				String newName = nameField.getText().trim();
				String newGenericName = genericNameField.getText().trim();
				String newSupplierName = supplierField.getText().trim();
				String newUnit = unitField.getText().trim();
				String newStrength = strengthField.getText().trim();
				String newBuyingPrice = buyingPriceField.getText().trim();
				String newSellingPrice = sellingPriceField.getText().trim();
				String newLocation = locationField.getText().trim();
				String newSize = sizeField.getText().trim();
				String newNote = noteField.getText().trim(); 
				String newCategoryName = (categoryBox.getSelectedItem()==null)?"":String.valueOf(categoryBox.getSelectedItem());
				String newOrgin = (originBox.getSelectedItem()==null)?"":String.valueOf(originBox.getSelectedItem());
				String newVat = vatField.getText().trim();	
				String newStockLowThreshold = stockLowThresholdField.getText().trim();
				if(newName.equals("")) {
					JOptionPane.showMessageDialog(productViewPanel, "Name can not be empty");
				}
				else if(newSupplierName.equals("")) {
					JOptionPane.showMessageDialog(productViewPanel, "Supplier can not be empty");
				}
				else if(newUnit.equals("")) {
					JOptionPane.showMessageDialog(productViewPanel, "Dosage Type can not be empty");
				}
				else if(newStrength.equals("")) {
					JOptionPane.showMessageDialog(productViewPanel, "Strength can not be empty");
				}
				else if(newCategoryName.equals("")) {
					JOptionPane.showMessageDialog(productViewPanel, "Category must be selected");
				}
				else if(newOrgin.equals("")) {
					JOptionPane.showMessageDialog(productViewPanel, "Origin must be selected");
				}
				else if(newSellingPrice.equals("")) {
					JOptionPane.showMessageDialog(productViewPanel, "Selling Price can not be empty");
				}
				else if(newSize.equals("") && !newCategoryName.equals("Medicinals")) {
					JOptionPane.showMessageDialog(productViewPanel,"Size can not be empty for Non-Medicinal Products");
				}
				else {
					Map newmap = new HashMap();
					newmap.put("NEW_NAME", newName);
					newmap.put("NEW_GENERIC_NAME", newGenericName);
					newmap.put("NEW_SUPPLIER_NAME", newSupplierName);
					newmap.put("NEW_UNIT", newUnit);
					newmap.put("NEW_STRENGTH", newStrength);
					newmap.put("NEW_BUYING_PRICE", newBuyingPrice);
					newmap.put("NEW_SELLING_PRICE", newSellingPrice);
					newmap.put("NEW_LOCATION", newLocation);
					newmap.put("NEW_SIZE", newSize);
					newmap.put("NEW_NOTE", newNote);
					newmap.put("NEW_CATEGORY_NAME", newCategoryName);
					newmap.put("NEW_ORIGIN", newOrgin);
					newmap.put("NEW_VAT", newVat);
					newmap.put("NEW_STOCK_LOW_THRESHOLD", newStockLowThreshold);
					
					if(loadUpdateDataInterface != null) {
						loadUpdateDataInterface.addNewProduct(newmap);
					}
					
					// Resets the form through enableAdd while keeping add mode on, ready for the
					// next entry.
					enableAdd(true);
				}
				
				
			}
			
		});
		panel.add(addCheckBox);
		panel.add(addButton);
		panel.add(editCheckBox);
		panel.add(editButton);
		
		return panel;
	}
	
	/**
	 * Joins the left and right form halves and then locks them.
	 */
	private JPanel createProductViewMainPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		
		productViewMainLeftPanel = createProductViewMainLeftPanel();
		productViewMainRightPanel = createProductViewMainRightPanel();
		
		panel.add(productViewMainLeftPanel, BorderLayout.WEST);
		panel.add(productViewMainRightPanel, BorderLayout.EAST);
		// Runs only after both halves exist because it touches fields in each. It leaves the form
		// read-only and Select Product disabled until a mode is chosen.
		enableAllEditableFields(false);
		panel.setBorder(BorderFactory.createEtchedBorder());
		
		return panel;
	}
	
	/**
	 * Left half of the form: labels in column 0, inputs in column 1, and Select Product above them
	 * at row 0, column 1.
	 */
	private JPanel createProductViewMainLeftPanel() {
		JPanel panel = new JPanel();
		
		selectProduct = new JButton("Select Product");
		selectProduct.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog has no parent frame and is placed near the button. It is modal, so
				// setVisible blocks until a choice or a close disposes it.
				selectProductDialog = new SelectProductDialog(null,selectProduct);
				selectProductDialog.setVisible(true);
			}
		});
		
		categoryLabel = new JLabel("Category : *");
		categoryBox = new JComboBox(MainFrame.CATEGORY_NAMES);
		// Index -1 leaves nothing selected, so getSelectedItem returns null and validation reports
		// "Category must be selected" until the user picks one.
		categoryBox.setSelectedIndex(-1);
		categoryBox.setEditable(false);
		
		nameLabel = new JLabel("Name : *");
		genericNameLabel = new JLabel("Generic Name : *");
		unitLabel = new JLabel("Dosage Type : *");
		strengthLabel = new JLabel("Strength : *");
		originLabel = new JLabel("Origin : *");
		locationLabel = new JLabel("Location : ");
		
		nameField = new JTextField(LARGE_FIELD_SIZE);
		genericNameField = new JTextField(LARGE_FIELD_SIZE);
		unitField = new JTextField(LARGE_FIELD_SIZE);
		strengthField = new JTextField(LARGE_FIELD_SIZE);
		originBox = new JComboBox(origins);
		originBox.setSelectedIndex(-1);
		originBox.setEditable(false);
		locationField = new JTextField(LARGE_FIELD_SIZE);
		
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// One constraints object serves every add; GridBagLayout copies it on each add, so only
		// the values changed just before an add take effect.
		gc.weighty = 1.0;
		gc.insets = new Insets(5,5,5,5);
		
		/**
		 * add selectProduct button
		 */
		
		gc.weightx = 0.0;
		// Labels, the button and the combos keep their natural size; the text fields added later
		// with weightx 1.0 and BOTH take the extra width.
		gc.fill = GridBagConstraints.NONE;
		
		gc.gridx = 1;
		gc.gridy = 0;
		panel.add(selectProduct, gc);

		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(categoryLabel, gc);
		
		gc.gridx = 1;
		gc.gridy = 1;
		panel.add(categoryBox, gc);
		
		gc.gridx = 0;
		gc.gridy = 2;
		panel.add(nameLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 3; 
		panel.add(genericNameLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 4;
		panel.add(unitLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 5;
		panel.add(strengthLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 6;
		panel.add(originLabel, gc);
		
		gc.gridx = 1;
		gc.gridy = 6;
		panel.add(originBox, gc);
		
		gc.gridx = 0;
		gc.gridy = 7;
		panel.add(locationLabel, gc);
		
		// From here on, components stretch to fill their cells.
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		
		gc.gridx = 1;
		gc.gridy = 2;
		panel.add(nameField, gc);
		
		gc.gridx = 1;
		gc.gridy = 3;
		panel.add(genericNameField, gc);
		
		gc.gridx = 1;
		gc.gridy = 4;
		panel.add(unitField, gc);
		
		gc.gridx = 1;
		gc.gridy = 5;
		panel.add(strengthField, gc);
		
		gc.gridx = 1;
		gc.gridy = 7;
		panel.add(locationField, gc);
		
		return panel;
	}
	
	/**
	 * Right half of the form, with the same grid scheme; the supplier "..." button sits in column
	 * 2 beside the supplier field.
	 */
	private JPanel createProductViewMainRightPanel() {
		JPanel panel = new JPanel();
		
		supplierLabel = new JLabel("Supplier : *");
		buyingPriceLabel = new JLabel("Buying Price : ");
		sellingPriceLabel = new JLabel("Selling Price : *");
		sizeLabel = new JLabel("Size : ");
		noteLabel = new JLabel("Note : ");
		vatLabel = new JLabel ("VAT(%) during Sales : ");
		stockLowThresholdLabel = new JLabel ("Stock Low Quantity : ");
		
		supplierField = new JTextField(LARGE_FIELD_SIZE);
		buyingPriceField = new JTextField(LARGE_FIELD_SIZE);
		sellingPriceField = new JTextField(LARGE_FIELD_SIZE);
		sizeField = new JTextField(LARGE_FIELD_SIZE);
		noteField = new JTextField(LARGE_FIELD_SIZE);
		vatField = new JTextField(SMALL_FIELD_SIZE);
		stockLowThresholdField = new JTextField(SMALL_FIELD_SIZE);
		
		// The supplier name is meant to come from the dialog; enableAllEditableFields later sets
		// this field's editable state along with the others.
		supplierField.setEditable(false);
		supplierButton = new JButton("...");
		supplierButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog writes the chosen supplier name straight into supplierField.
				supplierDialog = new SupplierDialog(null,supplierButton,supplierField);
				supplierDialog.setVisible(true);
			}
		});
		
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.weighty = 1.0;
		gc.insets = new Insets(5,5,5,5);
	
		//adding empty label to alignment
		
		gc.weightx = 0.0;
		gc.fill = GridBagConstraints.NONE;
		
		gc.gridx = 0;
		gc.gridy = 0;
		// Filling row 0 puts the supplier row at row 1, level with the category row on the left.
		panel.add(new JLabel(), gc);
		
		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(supplierLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 2;
		panel.add(buyingPriceLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 3;
		panel.add(sellingPriceLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 4;
		panel.add(sizeLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 5;
		panel.add(vatLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 6;
		panel.add(stockLowThresholdLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 7;
		panel.add(noteLabel, gc);
		
		gc.gridx = 2;
		gc.gridy = 1;
		panel.add(supplierButton, gc);
		
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		
		gc.gridx = 1;
		gc.gridy = 1;
		panel.add(supplierField, gc);
		
		gc.gridx = 1;
		gc.gridy = 2;
		panel.add(buyingPriceField, gc);
		
		gc.gridx = 1;		gc.gridy = 3;
		panel.add(sellingPriceField, gc);
		
		gc.gridx = 1;
		gc.gridy = 4;
		panel.add(sizeField, gc);
		
		gc.gridx = 1;
		gc.gridy = 5;
		panel.add(vatField, gc);
		
		gc.gridx = 1;
		gc.gridy = 6;
		panel.add(stockLowThresholdField, gc);
		
		
		gc.gridx = 1;
		gc.gridy = 7;
		panel.add(noteField, gc);
		
		return panel;
	}
	
	/**
	 * Builds the read-only batch table, with row colouring by expiry date and a delete action on
	 * the last column.
	 */
	private JPanel createProductViewTablePanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// A single button instance is returned by the renderer for every Delete? cell. It is only
		// painted there; clicks are handled by the mouse listener below.
		JButton button = new JButton("X");
		
		dtm = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int row, int column) {
				// No cell is editable, so clicks select rows instead of starting an edit.
				return false;
			}
		};
		expiryDatesTable = new JTable(dtm);
		expiryDatesTable.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
		
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				// The view column is converted to its model index so that a dragged column still
				// maps to DELETE_BUTTON_COLUMN. No row sorter is set in this code, so the view row
				// is used directly as the model row.
				int row = expiryDatesTable.getSelectedRow();
				int column = expiryDatesTable.convertColumnIndexToModel(expiryDatesTable.getSelectedColumn());
				
				if(column == DELETE_BUTTON_COLUMN) {
					// The expiry date as shown in the table; Utilities.getSimpleDate converts it
					// before it is sent with the product ID.
					String edate = (String)expiryDatesTable.getModel().getValueAt(row, EXPIRY_DATE_COLUMN);
					//feedback to administrator if he really wants to delete the row from the table 
					String message = String.format("Delete Batch With Expiry Date:%s ???",edate);
					int choice = JOptionPane.showConfirmDialog(expiryDatesTable, message, "Delete Product Batch", JOptionPane.YES_NO_OPTION);
					if(choice == JOptionPane.YES_OPTION) {
						//get the EXPIRY_DATE and send it to the controller
						Map dateMap = new HashMap();
						dateMap.put("PRODUCT_ID", selectedProduct.get("ID"));
						dateMap.put("EXPIRY_DATE", Utilities.getSimpleDate(edate));
						if(loadUpdateDataInterface != null) { 
							loadUpdateDataInterface.deleteBatchOfProduct(dateMap,false);
						}
						((DefaultTableModel)expiryDatesTable.getModel()).removeRow(row);
					}
				}
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
	
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				
			}
		});
		
		/******** Cell rendering by Expiry Date ******/
		
		expiryDatesTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer(){
			@Override
			public Component getTableCellRendererComponent(JTable table, 
														   Object value, 
														   boolean isSelected, 
														   boolean hasFocus, 
														   int row,
														   int col) {
				
				// Calling super first gives the shared renderer with its text and selection state
				// set; only the background and tooltip are changed after that.
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
				int modelCol = table.convertColumnIndexToModel(col);
				if(modelCol == DELETE_BUTTON_COLUMN) {
					// The delete column shows the X button and skips the expiry checks.
					return button;
				}
				
				// Every cell in a row reads the same expiry date, so the whole row gets one colour
				// and one tooltip.
				String edate = (String)table.getModel().getValueAt(row, EXPIRY_DATE_COLUMN);
				long diff = Utilities.getDaysToExpire(edate);
				String message = String.format("%d days to expire", diff);
				setToolTipText(message);
				
				boolean expired = Utilities.isDateExpired(edate);
				
				// The first match wins: selected is cyan, expired is a red tint, negative days is
				// gray, under 90 days is yellow, otherwise white. Example: 45 days left and not
				// expired gives yellow; 200 days gives white. Every branch sets a colour because
				// the renderer component is reused for each cell, and a skipped set would carry
				// over the previous cell's colour.
				if(isSelected) {
					comp.setBackground(Color.CYAN);
				}				
				else if(expired) {
					comp.setBackground(Utilities.getModifiedRedColor());// modified RED
				}
				else if(diff < 0) {
					comp.setBackground(Color.GRAY);
				}
				else if(diff <90) {
					comp.setBackground(Color.YELLOW);
				}
				else {
					comp.setBackground(Color.WHITE);
				}
				return comp;
			}
			
		});
		/*****************************************************************************/
		dtm.addColumn("Batch No.");
		// The order of these columns fixes the indices that EXPIRY_DATE_COLUMN (1) and
		// DELETE_BUTTON_COLUMN (5) rely on.
		dtm.addColumn("Expiry Date");
		dtm.addColumn("Buying Date");
		dtm.addColumn("Quantity");
		dtm.addColumn("Buying Price");
		dtm.addColumn("Delete?");
		
		JScrollPane jsp = new JScrollPane(expiryDatesTable);
		jsp.setPreferredSize(new Dimension(expiryTableWidth, expiryTableHeight));
		panel.add(jsp, BorderLayout.CENTER);
		
		return panel;
	}
	
	/**
	 * Toggles the editable text fields, the supplier button and Select Product together;
	 * categoryBox and originBox are not changed here.
	 */
	private void enableAllEditableFields(boolean enable) {
		/**
		 * the selectProduct button follows the same enabled state as the
		 * editable fields, so it is disabled when the page is initialized
		 */
		selectProduct.setEnabled(enable);
		nameField.setEditable(enable);
		genericNameField.setEditable(enable);
		unitField.setEditable(enable);
		strengthField.setEditable(enable);
		locationField.setEditable(enable);
		supplierField.setEditable(enable);
		supplierButton.setEnabled(enable); 
		buyingPriceField.setEditable(enable);
		sellingPriceField.setEditable(enable);
		sizeField.setEditable(enable);
		vatField.setEditable(enable);
		stockLowThresholdField.setEditable(enable);
		noteField.setEditable(enable);
	}
	
	/**
	 * switches add mode on or off, leaves edit mode and clears
	 * the fields, the list selection, the selected product and the table
	 */
	private void enableAdd(boolean enable) {
		addButton.setEnabled(enable);
		
		addCheckBox.setSelected(enable);
		editCheckBox.setSelected(false);
		editButton.setEnabled(false);
		enableAllEditableFields(enable);
		cleanupAllFields();
		// Clearing the selection fires the list listener with no selected value, which it ignores
		// because it only acts on a non-null value.
		allAndSearchPanel.itemList.clearSelection();
		selectedProduct = null;
		cleanupTable();
	 }
	
	/**
	 * Unlike enableAdd, it keeps the field contents and selectedProduct, so the loaded product can
	 * be changed in place.
	 */
	private void enableEdit(boolean enable) {
		editButton.setEnabled(enable);
		editCheckBox.setSelected(enable);
		addButton.setEnabled(false);
		addCheckBox.setSelected(false);
		enableAllEditableFields(enable);
		// Must come after enableAllEditableFields, which would otherwise have enabled Select
		// Product; in edit mode it stays disabled while the fields are editable.
		selectProduct.setEnabled(false);
	}
	
	/**
	 * Sets every text field to "" and both combos to no selection; it does not touch
	 * selectedProduct or the batch table.
	 */
	private void cleanupAllFields() {
		nameField.setText("");
		genericNameField.setText("");
		unitField.setText("");
		strengthField.setText("");
		originBox.setSelectedIndex(-1);
		locationField.setText("");
		supplierField.setText("");
		categoryBox.setSelectedIndex(-1);
		buyingPriceField.setText("");
		sellingPriceField.setText("");
		sizeField.setText("");
		vatField.setText("");
		stockLowThresholdField.setText("");
		noteField.setText("");
	}
	
	private void cleanupTable() {
		// The count is read once, and row 0 is removed that many times; with 3 rows, three
		// removals leave the table empty.
		int count = dtm.getRowCount();
		
		for(int i=0;i < count;i++) {
			dtm.removeRow(0);
		}
	}
	
	/**
	 * Each value of the map is a HashMap holding BATCH_NO, EXPIRY_DATE, BUYING_DATE, AMOUNT and
	 * BUYING_PRICE, and the outer keys are ignored. Row order follows the map's iteration order.
	 * Each row carries five values, and DefaultTableModel pads the sixth, Delete?, cell with null.
	 */
	private void populateTable(Map expiryDates) {
		cleanupTable();
		expiryDates.forEach((k, v)->{
			HashMap vmap = (HashMap)v;
			Object[] array = {
					vmap.get("BATCH_NO"),
					Utilities.getFormattedDate(String.valueOf(vmap.get("EXPIRY_DATE"))),
					Utilities.getFormattedDate(String.valueOf(vmap.get("BUYING_DATE"))),
					formatBigDecimalString((BigDecimal)vmap.get("AMOUNT")),
					formatBigDecimalString((BigDecimal)vmap.get("BUYING_PRICE")),
				};
				dtm.addRow(array);			
		});
	}
	
	/**
	 * Must be called before requests can reach the rest of the program.
	 */
	public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
		loadUpdateDataInterface = lui;
	}
	
	/**
	 * Stores the map as selectedProduct, rebuilds the batch table from its EXPIRY_DATES map, then
	 * copies each value into the form. String.valueOf shows a missing key as the text "null",
	 * while BigDecimal values go through formatBigDecimalString, which turns a missing one into
	 * "".
	 */
	public void fillUpFields(Map productinfo) {
		selectedProduct = productinfo;
		
		Map expDates = (HashMap)productinfo.get("EXPIRY_DATES");
		// The name printed is the field's text from before this method overwrites it.
		System.out.println(this.nameField.getText()+ " has " + expDates.size() + " Expiry Dates");
		this.populateTable(expDates);
		
		
		nameField.setText(String.valueOf(productinfo.get("NAME")));
		genericNameField.setText(String.valueOf(productinfo.get("GENERIC_NAME")));
		
		supplierField.setText(String.valueOf(productinfo.get("SUPPLIER_NAME")));
		unitField.setText(String.valueOf(productinfo.get("UNIT")));
		strengthField.setText(String.valueOf(productinfo.get("STRENGTH")));
		buyingPriceField.setText(formatBigDecimalString((BigDecimal)productinfo.get("CURRENT_BUYING_PRICE")));
		sellingPriceField.setText(formatBigDecimalString((BigDecimal)productinfo.get("CURRENT_SELLING_PRICE")));
		sizeField.setText(String.valueOf(productinfo.get("SIZE")));
		
		locationField.setText(String.valueOf(productinfo.get("LOCATION")));
		noteField.setText(String.valueOf(productinfo.get("PRODUCT_NOTE")));
		
		// On a non-editable combo, setSelectedItem leaves the selection unchanged when the value
		// is not one of its items.
		categoryBox.setSelectedItem(productinfo.get("CATEGORY_NAME"));
		originBox.setSelectedItem(String.valueOf(productinfo.get("ORIGIN")));
		
		vatField.setText(formatBigDecimalString((BigDecimal)productinfo.get("VAT")));
		stockLowThresholdField.setText(formatBigDecimalString((BigDecimal)productinfo.get("STOCK_LOW_THRESHOLD")));
	}
	
	/**
	 * Fills only five form fields from a map with different key names; it leaves selectedProduct,
	 * the other fields and the batch table as they are.
	 */
	public void fillUpFieldsInDialog(Map productinfo) {
		nameField.setText(String.valueOf(productinfo.get("BRAND_NAME")));
		genericNameField.setText(String.valueOf(productinfo.get("GENERIC_NAME")));
		supplierField.setText(String.valueOf(productinfo.get("MANUFACTURER")));
		unitField.setText(String.valueOf(productinfo.get("DOSAGE_TYPE")));
		strengthField.setText(String.valueOf(productinfo.get("STRENGTH")));
	}
	
	/**
	 * Drops trailing zeros without scientific notation, e.g. 12.500 becomes "12.5" and 100.00
	 * becomes "100" instead of "1E+2". A null argument or any other exception gives "".
	 */
	private String formatBigDecimalString(BigDecimal bd) {
		String str = "";
		
		try {
			str = bd.stripTrailingZeros().toPlainString();
		}
		catch(Exception ex) {
			str = "";
		}
		
		return str;
		
	}
	
	/**
	 * Replaces the contents of the left product list with the given names.
	 */
	public void setProductsIntoList(String[] array) {
		allAndSearchPanel.setItemListModel(array);
	}
	
	public void setProductsIntoProductDialogList(String[] array) {
		selectProductDialog.setItemListModel(array);
	}
	
	public void setSuppliersIntoSupplierDialogList(String[] array) {
		supplierDialog.setItemListModel(array);
	}
	
	class SupplierDialogDocumentListener implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			doWork(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			doWork(e);
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
		
		}
		
		private void doWork(DocumentEvent e) {
			try {
				Document doc = e.getDocument();
				// The whole document is read each time, so typing "ab" sends "a" and then "ab".
				String str = doc.getText(0, doc.getLength());
				if(loadUpdateDataInterface != null) {
					loadUpdateDataInterface.loadSuppliersIntoDialog(str,"product");
				}
			}
			catch(Exception ex) {
				// Exceptions from reading the text or from the callback are printed here rather
				// than passed back into the text edit.
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Live search for the Select Product dialog, sending each edit through loadProductsIntoDialog.
	 */
	class ProductDialogDocumentListener implements DocumentListener{

		@Override
		public void insertUpdate(DocumentEvent e) {
			doWork(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			doWork(e);
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			
		}
		
		private void doWork(DocumentEvent e) {
			try {
				Document doc = e.getDocument();
				String str = doc.getText(0, doc.getLength());
				if(loadUpdateDataInterface != null) {
					loadUpdateDataInterface.loadProductsIntoDialog(str,"product");
				}
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Live search for the left product list; typing sends requests the same way the Search button
	 * does.
	 */
	class SearchDocumentListener implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			doWork(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			doWork(e);
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
		
		}
		
		private void doWork(DocumentEvent e) {
			try {
				Document doc = e.getDocument();
				String str = doc.getText(0, doc.getLength());
				if(loadUpdateDataInterface != null) {
					loadUpdateDataInterface.loadSearchProducts(str, "product");
				}
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
	}
		
	/**
	 * Modal supplier picker, filled first from MainFrame.SUPPLIER_NAMES; setItemListModel replaces
	 * the list when search results arrive.
	 */
	class SupplierDialog extends JDialog {
		private JList supplier_list;
		private String[] array;
		private JTextField supplierSearchField = new JTextField(LARGE_FIELD_SIZE);
		
		public SupplierDialog(JFrame parent, JButton btn, JTextField fld) {
			super(parent,"Select Supplier",true);
			supplierSearchField.getDocument().addDocumentListener(new SupplierDialogDocumentListener());

			array = MainFrame.SUPPLIER_NAMES;
			supplier_list = new JList();
			supplier_list.setListData(array);
			supplier_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			supplier_list.addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					// The first selection copies the name into the given field and closes the
					// dialog.
					String val = supplier_list.getSelectedValue().toString();
					fld.setText(val);
					dispose();
				}
			});
			
			JScrollPane jsp = new JScrollPane(supplier_list);
			setLayout(new BorderLayout());
			
			add(supplierSearchField, BorderLayout.NORTH);
			add(jsp,BorderLayout.CENTER);
			
			setMinimumSize(new Dimension(SUPPLIER_DIALOG_WIDTH, SUPPLIER_DIALOG_HEIGHT));
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setLocationRelativeTo(btn); 
		}
		
		public void setItemListModel(String[] itemArray) {
			supplier_list.setListData(itemArray);
		}
	}
	
	/**
	 * Modal product picker, filled first from MainFrame.ALL_PRODUCT_NAMES and refreshed by
	 * setItemListModel.
	 */
	class SelectProductDialog extends JDialog {
		private JList all_product_list;
		private String[] array;
		private JTextField allProductsSearchField = new JTextField(LARGE_FIELD_SIZE);
		
		public SelectProductDialog(JFrame parent, JButton btn) {
			super(parent,"Select a Product",true);
			allProductsSearchField.getDocument().addDocumentListener(new ProductDialogDocumentListener());

			array = MainFrame.ALL_PRODUCT_NAMES;
			all_product_list = new JList();
			all_product_list.setListData(array);
			all_product_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			all_product_list.addListSelectionListener(new ListSelectionListener() {

				@Override
				public void valueChanged(ListSelectionEvent e) {
					// The chosen entry's text is sent as it is. The form is cleared before the
					// request, so the old values are gone when the new data arrives.
					String productNameWithID = all_product_list.getSelectedValue().toString();
					cleanupAllFields();
					if(loadUpdateDataInterface != null) {
						loadUpdateDataInterface.loadAllProductData(productNameWithID,"product");
					}
					dispose();
				} 
			});
			
			JScrollPane jsp = new JScrollPane(all_product_list);
			setLayout(new BorderLayout());
			
			add(allProductsSearchField, BorderLayout.NORTH);
			add(jsp,BorderLayout.CENTER);
			
			setMinimumSize(new Dimension(ALL_PRODUCT_DIALOG_WIDTH, ALL_PRODUCT_DIALOG_HEIGHT));
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setLocationRelativeTo(btn); 
		}
		
		public void setItemListModel(String[] itemArray) {
			all_product_list.setListData(itemArray);
		}
	}
	
	/**
	 * Left column: a search bar over a single-selection list of product names; choosing an entry
	 * requests that product's data.
	 */
	class AllAndSearchPanel extends JPanel {
		private JTextField searchField;
		private JList itemList;
		private JPanel topPanel;
		private JPanel listPanel;
		private String parentPanel;
		
		public AllAndSearchPanel(String pp) {
			parentPanel = pp;
			setLayout(new BorderLayout());
			
			topPanel = createTopPanel();
			listPanel = createListPanel();
			
			add(topPanel,BorderLayout.NORTH);
			add(listPanel,BorderLayout.CENTER);
			
			setBorder(BorderFactory.createEtchedBorder());
		}
		
		private JPanel createTopPanel() {
			JPanel panel = new JPanel();
			
			searchField = new JTextField(SMALL_FIELD_SIZE);
			searchField.getDocument().addDocumentListener(new SearchDocumentListener());
			JButton allButton = new JButton("All");
			JButton searchButton = new JButton("Search");
			
			allButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// "All" shows MainFrame.PRODUCT_NAMES directly, with no request through the
					// callback.
					setItemListModel(MainFrame.PRODUCT_NAMES);
				}
			});
			
			searchButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					String searchText = searchField.getText().trim();
					// Blank or whitespace-only text is rejected with a message; any other text is
					// sent through loadSearchProducts.
					if(searchText.equals("")) {
						JOptionPane.showMessageDialog(topPanel, "Enter some text to search");
					}
					else {
						//load search products
						if(loadUpdateDataInterface != null) {
							loadUpdateDataInterface.loadSearchProducts(searchText,"product");
						}
					}
				}
			});
			
			panel.add(allButton);
			panel.add(searchField);
			panel.add(searchButton);
			
			return panel;
		}
		
		private JPanel createListPanel() {
			JPanel panel = new JPanel(new BorderLayout());
			
			itemList = new JList();
			itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			itemList.addListSelectionListener(new ListSelectionListener() {
			
				@Override
				public void valueChanged(ListSelectionEvent e) {
					// Waits until the selection has settled, so a drag through the list sends one
					// request instead of one per row passed.
					if(!e.getValueIsAdjusting()) {
						 Object obj = itemList.getSelectedValue(); 
						 if(obj != null) {
							String product = obj.toString();
							System.out.println(product+" is selected");
							// The form is cleared and edit mode left before the request, so values
							// from the previous product do not mix with the new one.
							cleanupAllFields();
							//leaves edit mode, which also disables the selectProduct button
							enableEdit(false);
							if(loadUpdateDataInterface != null) {
								loadUpdateDataInterface.loadProductData(product,false,"product");
							}
						 }
					}
				}
			});
			
			JScrollPane jsp = new JScrollPane(itemList);
			// Both scrollbars are always shown, and the pane's preferred size is fixed in pixels.
			jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jsp.setPreferredSize(new Dimension(LIST_JSP_WIDTH, LIST_JSP_HEIGHT));
			panel.add(jsp,BorderLayout.CENTER);
			
			return panel;
		}
		
		public void setItemListModel(String[] itemArray) {
			itemList.setListData(itemArray);
		}
	}
}
