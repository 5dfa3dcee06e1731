/*
 * Shows the products in the shared wish-cart map as a read-only table in a modal dialog, and lets
 * the user delete entries or add new ones. The constructor builds the table panel first, then the
 * button panel, then fills rows from MainFrame.WISH_CART_PRODUCTS_MAP. Deletes and adds go through
 * the Interface_LoadUpdateData callback when one was given. Adding opens AddItemDialog, whose
 * SelectFromCurrentProductDialog lists MainFrame.PRODUCT_NAMES. Its search text is sent to
 * loadSearchProducts with the tag "purchasewishcart", and results come back through
 * setItemsInPurchaseWishCartProductSearchDialog, which reaches the list only once both nested
 * dialogs exist.
 */
package gui;

import java.awt.BorderLayout;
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
import java.util.TreeMap;

import javax.swing.JButton;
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

public class PurchaseWishCartDialog extends JDialog {
	private AddItemDialog addItemDialog;
	private JButton addItemToWishCartButton;
	private JTable itemsTable;
	private DefaultTableModel itemsdtm;
	/**
	 * Used both as the scroll pane's preferred size and as the dialog's minimum size.
	 */
	private final int itemsTableWidth = 800;
	private final int itemsTableHeight = 300;
	/**
	 * These model indices must match the order of addTableColumns: 0 is "Product ID", 1 is
	 * "Product Name" and 5 is "Delete?".
	 */
	private final int ITEM_ID_COLUMN = 0;
	private final int ITEM_NAME_COLUMN = 1;
	private final int DELETE_BUTTON_COLUMN = 5;

	/**
	 * Every use is guarded by a null check, so with no callback a delete only changes the local
	 * table and an add only closes the dialogs.
	 */
	private Interface_LoadUpdateData loadUpdateDataInterface;
	/**
	 * Lets the nested AddItemDialog close this outer dialog after a successful add.
	 */
	private JDialog wishCartDialog;

	public PurchaseWishCartDialog(JFrame parent, JButton relativeTo, Interface_LoadUpdateData lui) {
		super(parent, "Purchase Wish Cart", true);
		loadUpdateDataInterface = lui;
		wishCartDialog = this;

		setLayout(new BorderLayout());
		add(createItemsTablePanel(), BorderLayout.CENTER);
		add(createItemsControllerPanel(), BorderLayout.SOUTH);
		// Must run after createItemsTablePanel, because that call creates itemsdtm and its
		// columns; called earlier, addRow would hit a null model.
		populateWishCartTable();



		setMinimumSize(new Dimension(itemsTableWidth, itemsTableHeight));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(relativeTo);
	}

	private JPanel createItemsControllerPanel() {
		JPanel panel = new JPanel();

		addItemToWishCartButton = new JButton("Add Product to Cart");

		addItemToWishCartButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new dialog replaces the stored one on each click, and
				// setItemsInPurchaseWishCartProductSearchDialog forwards to whichever is stored;
				// because it is modal, setVisible blocks until it closes.
				addItemDialog = new AddItemDialog(null, null);
				addItemDialog.setVisible(true);
			}
		});

		panel.add(addItemToWishCartButton);
		return panel;
	}

	private JPanel createItemsTablePanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// No cell can be edited, so a click only selects; the delete column reacts through the
		// mouse listener instead.
		itemsdtm = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		itemsTable = new JTable(itemsdtm);
		// One shared button is returned by the renderer for every delete cell; it is only painted,
		// so clicks are handled by the mouse listener, not by the button.
		final JButton button = new JButton("X");

		itemsTable.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				
			}
			public void mousePressed(MouseEvent e) {
				// Row and column come from the table's selection; the view column is converted to
				// a model index so the delete test still works if columns are dragged to new
				// positions.
				int row = itemsTable.getSelectedRow();
				int column = itemsTable.convertColumnIndexToModel(itemsTable.getSelectedColumn());
				
				// Delete product from wish cart
				if (column == DELETE_BUTTON_COLUMN) {
					// No row sorter is set on this table, so the selected view row is also the
					// model row.
					String item_id = String.valueOf(itemsTable.getModel().getValueAt(row, ITEM_ID_COLUMN));
					String item_name = String.valueOf(itemsTable.getModel().getValueAt(row, ITEM_NAME_COLUMN));
					String message = String.format("Delete Product: %s, ID = %s ?", item_name, item_id);
					int choice = JOptionPane.showConfirmDialog(itemsTable, message, "Delete Product", JOptionPane.YES_NO_OPTION);

					if (choice == JOptionPane.YES_OPTION) {
						// The id is sent as a string under "PRODUCT_ID"; for example, id 42
						// becomes "42".
						Map itemMap = new HashMap();
						itemMap.put("PRODUCT_ID", item_id);
						if (loadUpdateDataInterface != null) {
							// The row is removed from the table after this call, whether or not a
							// callback is present.
							loadUpdateDataInterface.deleteItemFromWishCart(itemMap);
						}
						
						((DefaultTableModel) itemsTable.getModel()).removeRow(row);

					}
				}
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}
		});

		itemsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
			}
		});

		// DefaultTableModel reports Object as every column's class, so this renderer covers all
		// columns; only model column 5 is swapped for the button.
		itemsTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

				int modelCol = table.convertColumnIndexToModel(col);
				if (modelCol == DELETE_BUTTON_COLUMN)
					return button;
				else
					return comp;
			}
		});

		addTableColumns();
		JScrollPane jsp = new JScrollPane(itemsTable);
		jsp.setPreferredSize(new Dimension(itemsTableWidth, itemsTableHeight));

		panel.add(jsp, BorderLayout.CENTER);
		return panel;
	}
	
	private void addTableColumns() {
		itemsdtm.addColumn("Product ID");
		itemsdtm.addColumn("Product Name");
		itemsdtm.addColumn("Quantity");
		itemsdtm.addColumn("Added On");
		itemsdtm.addColumn("Reminder on");
		itemsdtm.addColumn("Delete?");
	}

	private void populateWishCartTable() {
		// Copying into a TreeMap orders rows by ascending key, so keys 3, 1, 2 are added as 1, 2,
		// 3.
		if (MainFrame.WISH_CART_PRODUCTS_MAP != null) {
			TreeMap<Integer, HashMap> tmap = new TreeMap(MainFrame.WISH_CART_PRODUCTS_MAP);
			tmap.forEach(
				(k, v) ->
				{
					HashMap vmap = (HashMap) v;

					// WISH_PRODUCT_ID must hold an Integer and WISH_QUANTITY a BigDecimal, or the
					// casts fail; missing date values become the text "null" before formatting.
					int product_id = (Integer) vmap.get("WISH_PRODUCT_ID");
					String product_name = String.valueOf(vmap.get("WISH_PRODUCT_NAME"));
					BigDecimal wish_quantity = (BigDecimal) vmap.get("WISH_QUANTITY");
					String creation_date = String.valueOf(vmap.get("CREATION_DATE"));
					String reminder_date = String.valueOf(vmap.get("REMINDER_DATE"));

					// Only five values are supplied, so the "Delete?" cell stays empty and the
					// renderer draws the button there.
					Object[] array = {product_id, product_name, formatBigDecimalString(wish_quantity), Utilities.getFormattedDate(creation_date), Utilities.getFormattedDate(reminder_date)};
					itemsdtm.addRow(array);
				}
			);
		}
	}
	
	/**
	 * Strips trailing zeros and prints without an exponent: 2.500 gives "2.5", and 100.00 gives
	 * 1E+2, printed as "100". A null value throws inside the try and yields "".
	 */
	private String formatBigDecimalString(BigDecimal bd) {
		String str = "";
		try {
			str = bd.stripTrailingZeros().toPlainString();
		} catch (Exception ex) {
			str = "";
		}
		return str;
	}
	
	/**
	 * Requires that the user has already opened AddItemDialog and its product selector, since both
	 * references are used without a null check.
	 */
	public void setItemsInPurchaseWishCartProductSearchDialog(String[] array) {
		addItemDialog.setItemsInPurchaseWishCartProductSearchDialog(array);
	}
	
	// Inner Class
	class AddItemDialog extends JDialog {
		/**
		 * Set only when "Select Product" is clicked; setItemsInPurchaseWishCartProductSearchDialog
		 * depends on it.
		 */
		private SelectFromCurrentProductDialog selectCurrentProductDialog;
		private JButton selectProduct;
		private JLabel productNameIDLabel, quantityLabel, reminderDateLabel;
		private JTextField productNameIDField, quantityField, reminderDateField;
		private JButton selectDateButton;
		private JButton addItemButton;
		private final int SMALL_FIELD_SIZE = 15;
		/**
		 * Holds this dialog so the anonymous Add listener can dispose it.
		 */
		private JDialog self;
		
		public AddItemDialog(JFrame parent, Component relativeTo) {
			super(parent, "Add an Product", true);
			setLayout(new BorderLayout());
			self = this;
			add(createItemBodyLeftPanel(), BorderLayout.CENTER);
			setMinimumSize(new Dimension(400, 300));
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setLocationRelativeTo(relativeTo);
		}
	
		private JPanel createItemBodyLeftPanel() {
			JPanel panel = new JPanel(new BorderLayout());

			productNameIDLabel = new JLabel("Product : ");
			quantityLabel = new JLabel("Quantity : ");
			reminderDateLabel = new JLabel("Reminder Date : ");

			productNameIDField = new JTextField(SMALL_FIELD_SIZE);
			// Read-only; it is filled by picking an entry in SelectFromCurrentProductDialog, and
			// the reminder field is likewise filled through DateDialog.
			productNameIDField.setEditable(false);
			quantityField = new JTextField(SMALL_FIELD_SIZE);
			reminderDateField = new JTextField(SMALL_FIELD_SIZE);
			reminderDateField.setEditable(false);
			selectDateButton = new JButton("...");
			selectDateButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// DateDialog is handed reminderDateField, the field that this dialog later
					// reads as the reminder date.
					DateDialog dd = new DateDialog(null, selectDateButton, reminderDateField);
					dd.setVisible(true);
				}
			});

			addItemButton = new JButton("Add");
			addItemButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// All three inputs are trimmed, but only the product is checked for being
					// empty; quantity is passed on as raw text and the date is converted by
					// Utilities.getSimpleDate.
					final String new_item = productNameIDField.getText().trim();
					final String new_date = reminderDateField.getText().trim();
					final String new_quantity = quantityField.getText().trim();

					if (new_item.equals("")) {
						JOptionPane.showMessageDialog(null, "Cannot add an empty product");
					} else {
						Map newItemMap = new HashMap();
						newItemMap.put("NAME_ID", new_item);
						newItemMap.put("QUANTITY", new_quantity);
						newItemMap.put("REMINDER_DATE", Utilities.getSimpleDate(new_date));

						if (loadUpdateDataInterface != null) {
							// The map uses the keys NAME_ID, QUANTITY and REMINDER_DATE; the
							// second argument is false on this path.
							loadUpdateDataInterface.addItemToWishCart(newItemMap, false);	
						}		

						// Close dialogs
						self.dispose();
						// The outer dialog closes too, so its table is not refreshed in place;
						// opening it again rebuilds the rows from the shared map.
						wishCartDialog.dispose();
					}
				}
			});

			// Select product from current product list
			selectProduct = new JButton("Select Product");
			selectProduct.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					selectCurrentProductDialog = new SelectFromCurrentProductDialog(null, selectProduct);
					selectCurrentProductDialog.setVisible(true);
				}
			});

			// GridBag Layout
			panel.setLayout(new GridBagLayout());
			// One constraints object is reused for every component; GridBagLayout keeps its own
			// copy on each add, so later changes do not affect earlier components.
			GridBagConstraints gc = new GridBagConstraints();
			gc.weighty = 1;
			gc.insets = new Insets(5, 5, 5, 5);
			
			// Add components
			gc.weightx = 0;
			// With no weight and no fill, labels and buttons keep their natural size: labels sit
			// in column 0, the select and add buttons in column 1, and the date button in column
			// 2.
			gc.fill = GridBagConstraints.NONE;
			gc.gridx = 1;
			gc.gridy = 0;
			panel.add(selectProduct, gc);

			gc.gridx = 0;
			gc.gridy = 1;
			panel.add(productNameIDLabel, gc);

			gc.gridx = 0;
			gc.gridy = 2;
			panel.add(quantityLabel, gc);

			gc.gridx = 0;
			gc.gridy = 3;
			panel.add(reminderDateLabel, gc);

			gc.gridx = 2;
			gc.gridy = 3;
			panel.add(selectDateButton, gc);

			gc.gridx = 1;
			gc.gridy = 4;
			panel.add(addItemButton, gc);
			
			// Add components
			gc.weightx = 1;
			// The text fields share column 1 and take all extra width, because their weightx is 1
			// and they fill horizontally.
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.gridx = 1;
			gc.gridy = 1;
			panel.add(productNameIDField, gc);

			gc.gridx = 1;
			gc.gridy = 2;
			panel.add(quantityField, gc);

			gc.gridx = 1;
			gc.gridy = 3;
			panel.add(reminderDateField, gc);

			return panel;
		}
		
		/**
		 * selectCurrentProductDialog must already exist, so this works only after "Select Product"
		 * has been clicked.
		 */
		private void setItemsInPurchaseWishCartProductSearchDialog(String[] array) {
			selectCurrentProductDialog.setItemListModel(array);
		}


		// Inner Class
		class SelectFromCurrentProductDialog extends JDialog {
			private JList current_product_list;
			private String[] array;
			private JTextField currentProductsSearchField;
			private final int LARGE_FIELD_SIZE = 20;
			private final int CURRENT_PRODUCT_DIALOG_WIDTH = 400;
			private final int CURRENT_PRODUCT_DIALOG_HEIGHT = 300;

			public SelectFromCurrentProductDialog(JFrame parent, JButton btn) {
				super(parent, "Select a Product", true);

				currentProductsSearchField = new JTextField(LARGE_FIELD_SIZE);
				// Each edit to the search text triggers a product search through the callback.
				currentProductsSearchField.getDocument().addDocumentListener(new ProductDialogDocumentListener());

				// Populate the JList with current items
				array = MainFrame.PRODUCT_NAMES;
				current_product_list = new JList();
				// The list starts with the full shared product-name array until search results
				// replace it through setItemListModel.
				current_product_list.setListData(array);
				current_product_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				current_product_list.addListSelectionListener(new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						// The chosen entry's text goes into the product field unchanged, and the
						// selector closes immediately.
						String productNameWithID = current_product_list.getSelectedValue().toString();
						productNameIDField.setText(productNameWithID);

						// Close CurrentItemList
						dispose();
					}
				});
				JScrollPane jsp = new JScrollPane(current_product_list);

				setLayout(new BorderLayout());
				add(currentProductsSearchField, BorderLayout.NORTH);
				add(jsp, BorderLayout.CENTER);
				setMinimumSize(new Dimension(CURRENT_PRODUCT_DIALOG_WIDTH, CURRENT_PRODUCT_DIALOG_HEIGHT));
				setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				setLocationRelativeTo(btn);
			}

			public void setItemListModel(String[] itemArray) {
				current_product_list.setListData(itemArray);
			}
		}

		class ProductDialogDocumentListener implements DocumentListener {
			@Override
			public void insertUpdate(DocumentEvent e) {
				doWork(e);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				doWork(e);
			}

			/**
			 * Attribute-only changes do not alter the text of a plain field, so they trigger no
			 * search.
			 */
			@Override
			public void changedUpdate(DocumentEvent e) {
			}

			private void doWork(DocumentEvent e) {
				try {
					Document doc = e.getDocument();
					// Sends the whole current text, not just the change: typing "b" after "a"
					// sends "ab", one call per keystroke. Errors are printed rather than shown to
					// the user.
					String str = doc.getText(0, doc.getLength());
					if (loadUpdateDataInterface != null) {
						loadUpdateDataInterface.loadSearchProducts(str, "purchasewishcart");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
