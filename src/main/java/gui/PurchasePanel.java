/*
 * Builds a purchase screen with three areas: a product list with search on the left, product
 * details plus a batch table and a purchase form in the centre, and a cart with invoice totals on
 * the right. Picking a product clears the form and asks the data interface to load that product;
 * fillUpFields, called from outside, fills the read-only details and the batch table. Add To Cart
 * checks the form and stores each line as a map in cartItems under a string counter key, merging
 * lines that share product ID and expiry date. totalPrice, numberOfItemsInCart and invoiceNumber
 * follow the cart, and document listeners keep the item total and net price in step with the typed
 * values. Purchase passes the cart and a summary map to the data interface and then resets all
 * cart state.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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

/**
 * The list panel, the product/purchase panel and the cart panel are built in the constructor and
 * sit in BorderLayout WEST, CENTER and EAST. Several listeners read fields that belong to other
 * areas, so the areas share state through the fields below.
 */
public class PurchasePanel extends JPanel{
	
	private AllAndSearchPanel allAndSearchPanel;
	
	private JPanel productPurchaseMainPanel;
		   private JPanel productInfoPanel;
		   		private JPanel productInfoTopPanel;
		   		private JPanel productInfoTablePanel;
		   private JPanel productPurchasePanel;
	
	private JPanel cartPanel;
		   private JPanel cartHeadPanel;
		   private JPanel cartItemsTablePanel;
		   private JPanel cartControllerPanel;
	
	private JLabel nameLabel, unitLabel, strengthLabel, supplierLabel, buyingPriceLabel, sellingPriceLabel, locationLabel;
	private JTextField nameField, unitField, strengthField, supplierField, sellingPriceField, locationField, buyingPriceField;

	private JLabel batchLabel;
	private JTextField batchField;
	
	private JLabel amountLabel, itemTotalPriceLabel,  expiryDateLabel;
	private JTextField amountValueField, itemTotalPriceField, expiryDateValueField;
	private JButton addToCartButton;
	
	private JButton selectDateButton;
	
	private JLabel invoiceNumberLabel, invoiceNumberValueLabel;
	private String invoiceNumber;
	
	private JLabel totalPriceLabel;
	private JTextField totalPriceField;
	
	private JLabel totalDiscountLabel;
	private JTextField totalDiscountField;
	
	private JLabel netPriceLabel;
	private JTextField netPriceField;
	
	private JButton clearCartButton, purchaseButton;
	
	
	private final int LARGE_FIELD_SIZE = 20;
	private final int SMALL_FIELD_SIZE = 15;
	private final String expiryDateFieldDefaultValue = "Month Day, Year";
	private final String EMPTY = "          ";
	
	
	private Interface_LoadUpdateData loadUpdateDataInterface;
	/**
	 * Holds the map last passed to fillUpFields; Add To Cart reads its NAME and ID entries when it
	 * builds a cart line.
	 */
	private Map selectedProduct;
	/**
	 * The EXPIRY_DATES entry of the selected product, a map of per-batch maps used to fill the
	 * batch table.
	 */
	private Map selectedProductExpiryDates;
	
	
	private JTable expiryDatesTable;
	private DefaultTableModel expirydtm;
	
	
	/**
	 * Cart lines keyed "0", "1", "2"… in the order they were added; null until the first line is
	 * added and after each clear or purchase.
	 */
	private Map cartItems;
	
	/**
	 * Running cart total and the discount and net price captured at purchase; all go back to zero
	 * on clear and after a purchase.
	 */
	private BigDecimal totalPrice = new BigDecimal(0), discount = new BigDecimal(0), netPrice = new BigDecimal(0);
	
	/**
	 * Counts cart lines and supplies the next key; zero means the cart is empty and the next line
	 * starts a new invoice.
	 */
	private int numberOfItemsInCart = 0;

	private JTable cartItemsTable;
	private DefaultTableModel dtm;
	
	
	
	private final int cartTableWidth = 250;
	private final int cartTableHeight = 150;
	
	private final int LIST_JSP_WIDTH = 150;
	private final int LIST_JSP_HEIGHT = 400;
	
	
	
	private final int GC_SPACE = 10;
	
	
	/**
	 * Column index of the expiry date in the batch table; it must match the order in which the
	 * batch table's columns are added.
	 */
	private final int EXPIRY_DATE_COLUMN = 1;
	
	
	/**
	 * Column indexes in the cart table, matching the column order ID, Name, Quantity, Price.
	 */
	private final int CART_ID_COLUMN = 0;
	private final int CART_QUANTITY_COLUMN = 2;
	private final int CART_PRICE_COLUMN = 3;
	

	
	
	/**
	 * Builds the three areas before adding them, because the cart and form builders create fields
	 * that the listeners of other areas read.
	 */
	public PurchasePanel(){
		
		setLayout(new BorderLayout());
		
		// The "purchase" tag is stored by the list panel; the search calls below pass the same tag
		// to the data interface.
		allAndSearchPanel = new AllAndSearchPanel("purchase");
		
		productPurchaseMainPanel = createProductPurchaseMainPanel();
		cartPanel = createProductCartPanel();
		
        
        add(allAndSearchPanel, BorderLayout.WEST);
		add(productPurchaseMainPanel, BorderLayout.CENTER);
		add(cartPanel, BorderLayout.EAST);
		
		
		
	}
	
	private JPanel createProductPurchaseMainPanel(){
		
		JPanel panel = new JPanel(new BorderLayout());
		// The info panel is built before the purchase panel, so the batch table exists when the
		// form's listeners are attached.
		productInfoPanel = createProductInfoPanel();
       productPurchasePanel = createProductPurchasePanel();  
       
       panel.add(productInfoPanel, BorderLayout.NORTH);
       panel.add(productPurchasePanel, BorderLayout.CENTER);
       
       return panel;
		
	}
	
	private JPanel createProductInfoPanel(){
		
		JPanel panel = new JPanel(new BorderLayout());
		
		productInfoTopPanel = createProductInfoTopPanel();
		productInfoTablePanel = createProductInfoTablePanel();
       
        panel.add(productInfoTopPanel, BorderLayout.CENTER);
        panel.add(productInfoTablePanel, BorderLayout.SOUTH);

		return panel;
			
	}
	
	private JPanel createProductInfoTopPanel(){
		
		JPanel panel = new JPanel(new BorderLayout());
		
		//Top Panel (label+field) Panel Details
		nameLabel = new JLabel("Name : ");
		unitLabel = new JLabel("Dosage Type : ");
		strengthLabel = new JLabel("Strength : ");
		nameField = new JTextField(LARGE_FIELD_SIZE);
		unitField = new JTextField(SMALL_FIELD_SIZE);
		strengthField = new JTextField(SMALL_FIELD_SIZE);
		
		supplierLabel = new JLabel("Supplier : ");
		sellingPriceLabel = new JLabel("Selling Price : ");
		locationLabel = new JLabel("Location : ");
		supplierField = new JTextField(LARGE_FIELD_SIZE);
		sellingPriceField = new JTextField(SMALL_FIELD_SIZE);
		locationField = new JTextField(SMALL_FIELD_SIZE);
		
		panel.setLayout(new GridBagLayout());
		
		
		GridBagConstraints gc = new GridBagConstraints();
		
		// Labels are added first with no weight and no fill, then fields with weightx 1 and BOTH,
		// so only the fields take up extra width.
		gc.weighty = 1.0;
		gc.insets = new Insets(GC_SPACE, GC_SPACE, GC_SPACE, GC_SPACE);
		
		
		
		// Rows 0 and 1
		
		gc.weightx = 0.0;
		gc.fill = GridBagConstraints.NONE;
		
		gc.gridx = 0;
		gc.gridy = 0;
		panel.add(nameLabel, gc);
		
		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(supplierLabel, gc);
		
		
		// Row 2
		
		gc.gridx = 0;
		gc.gridy = 2;
		panel.add(unitLabel, gc);
		
		gc.gridx = 3;
		gc.gridy = 2;
		panel.add(sellingPriceLabel, gc);
		
		
		// Row 3
		
		gc.gridx = 0;
		gc.gridy = 3;
		panel.add(strengthLabel, gc);
		
		gc.gridx = 3;
		gc.gridy = 3;
		panel.add(locationLabel, gc);
		
		
		// Row 2
		
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		
		gc.gridx = 1;
		gc.gridy = 2;
		panel.add(unitField, gc);
		
		gc.gridx = 4;
		gc.gridy = 2;
		panel.add(sellingPriceField, gc);
		
		// Row 3
		
		gc.gridx = 1;
		gc.gridy = 3;
		panel.add(strengthField, gc);
		
		gc.gridx = 4;
		gc.gridy = 3;
		panel.add(locationField, gc);
		
		
		// Rows 0 and 1
		
		gc.gridwidth = 4;
		
		gc.gridx = 1;
		gc.gridy = 0;
		panel.add(nameField, gc);
		
		gc.gridx = 1;
		gc.gridy = 1;
		panel.add(supplierField, gc);
		
		// The detail fields only display product data, so they are made read-only as soon as they
		// exist.
		disableTextFields();
		
		return panel;
		
	}
	
	private JPanel createProductInfoTablePanel(){
		
		 JPanel panel = new JPanel(new BorderLayout()); 
		 
		 
		 // Overriding isCellEditable makes every batch cell read-only; rows change only through
		 // populateExpiryTable and clearExpiryTable.
		 expirydtm = new DefaultTableModel(){
				
				public boolean isCellEditable(int row, int column){
					return false;
				}
				
		  };
		  
		  
				// Table Components
		      
		      expiryDatesTable = new JTable(expirydtm);
		      
		      expiryDatesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

				@Override
				public void valueChanged(ListSelectionEvent e) {
					
					// Acts only on the final event of a selection change, so dragging across rows
					// does not refill the form for each row.
					if(!e.getValueIsAdjusting()){
						
						int row = expiryDatesTable.getSelectedRow();
						
						// The row is -1 when the selection is cleared, for example by
						// clearSelection after an item is added, and the form is then left alone.
						if(row != -1){
							
							// String.valueOf turns a missing batch number into the text "null",
							// which formatNullString turns into an empty field.
							String batch = String.valueOf(expiryDatesTable.getModel().getValueAt(row, 0));
							batchField.setText(formatNullString(batch));
							
							String edate = String.valueOf(expiryDatesTable.getModel().getValueAt(row, EXPIRY_DATE_COLUMN));
							// Copies the displayed expiry date, so the form's date field now
							// differs from its placeholder and passes the Add To Cart check.
							expiryDateValueField.setText(edate);
							
						}
						
					}
					
				}
		    	  
		      });
		      
		      // Colours every cell of a row by that row's expiry date, and the tooltip shows the
		      // day count from Utilities.getDaysToExpire.
		      expiryDatesTable.setDefaultRenderer(
					Object.class,
					new DefaultTableCellRenderer() {

						@Override
						public Component getTableCellRendererComponent(
								JTable table, Object value, boolean isSelected,
								boolean hasFocus, int row, int col) {
							
							final Component comp = super.getTableCellRendererComponent(table, value, isSelected,
									hasFocus, row, col);
							

							//get the general condition
							String edate = (String) table.getModel().getValueAt(row, EXPIRY_DATE_COLUMN);
							// The first matching case wins: selected rows are cyan, expired ones
							// red, negative day counts grey, fewer than 90 days yellow, and all
							// others white; for example, 45 days gives yellow and 120 days gives
							// white.
							boolean expired = Utilities.isDateExpired(edate);
							long diff = Utilities.getDaysToExpire(edate);
							
							
							//set the tooltip
							setToolTipText(String.format("%d days to expire", diff));							
							
							//set color
							if(isSelected){
								comp.setBackground(Color.CYAN);
							}
							
							else if(expired){
								comp.setBackground(Color.RED);
							}
							
							else if(diff < 0){
								comp.setBackground(Color.GRAY);
							}
							
							else if(diff < 90){
								comp.setBackground(Color.YELLOW);
							}
							
							else{
								comp.setBackground(Color.WHITE);
							}
							
							return comp;
						}

						
					});
		      
		      
		      
		   // Columns of the table
				
				expirydtm.addColumn("Batch No.");
				// Adding Batch No. first and Expiry Date second puts them at column 0 and
				// EXPIRY_DATE_COLUMN, which the selection listener and renderer read.
				expirydtm.addColumn("Expiry Date");
				expirydtm.addColumn("Buying Date");
				expirydtm.addColumn("Quantity");
				expirydtm.addColumn("Buying Price");
		      
			  JScrollPane jsp = new JScrollPane(expiryDatesTable);
			  // The batch table uses the cart table's size constants, so both tables start at the
			  // same preferred size.
			  jsp.setPreferredSize(new Dimension(cartTableWidth, cartTableHeight));
		      
		      panel.add(jsp, BorderLayout.CENTER);
		
		return panel;
		
	}
	
	private JPanel createProductPurchasePanel(){
		
		JPanel panel = new JPanel();
		
		batchLabel = new JLabel("Batch No. : ");
		batchField = new JTextField(LARGE_FIELD_SIZE);
		
		amountLabel = new JLabel("Quantity : *");
		amountValueField = new JTextField(LARGE_FIELD_SIZE);
		
		buyingPriceLabel = new JLabel("Buying Price : *");
		buyingPriceField = new JTextField(LARGE_FIELD_SIZE);
		
		itemTotalPriceLabel = new JLabel("Item Total Price : ");
		itemTotalPriceField = new JTextField(LARGE_FIELD_SIZE);
		// The item total is derived, not typed; ValueFieldDocumentListener writes it whenever
		// quantity or buying price changes.
		itemTotalPriceField.setEditable(false);
		
		
		selectDateButton = new JButton("...");
		selectDateButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is given the date button and the expiry field; this panel only reads
				// the field's text back when Add To Cart is pressed.
				DateDialog dd = new DateDialog(null, selectDateButton, expiryDateValueField);
				dd.setVisible(true);
			}
			
		});
		
		expiryDateLabel = new JLabel("Expiry Date : *");
		// Starts with the placeholder text and cannot be typed into, so a date comes only from the
		// dialog or from a batch table row.
		expiryDateValueField = new JTextField(expiryDateFieldDefaultValue);
		expiryDateValueField.setEditable(false);
		
		
		
		//Listener for quantity and unit price
				amountValueField.getDocument().addDocumentListener(new ValueFieldDocumentListener());
				// Both fields share one listener class, which checks which document fired and
				// recomputes quantity times buying price.
				buyingPriceField.getDocument().addDocumentListener(new ValueFieldDocumentListener());
				
		
		addToCartButton = new JButton("Add To Cart");
		addToCartButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				
				
				// Reads the list's selection directly, so a product must be highlighted even if
				// its details were shown before.
				Object selected = allAndSearchPanel.itemList.getSelectedValue();
				
				if(selected == null){
					JOptionPane.showMessageDialog(allAndSearchPanel, "Please Select a Product To Purchase");
				}
				
				else{
					
					//gathering the info about selected product to buy
					
					BigDecimal amountsToBuy = convertStringToBigDecimal(amountValueField.getText().trim());
					// Text that does not parse becomes zero, so letters or an empty field fail the
					// checks below instead of throwing.
					BigDecimal bprice = convertStringToBigDecimal(buyingPriceField.getText().trim());
					// For example, quantity 3 and price 2.5 give 7.50, which is added to the cart
					// total.
					BigDecimal itemTotalPrice = amountsToBuy.multiply(bprice);
					String batch_no = batchField.getText().trim();
					
					// The checks run in order: quantity must be above zero, then buying price,
					// then the expiry date must differ from the placeholder.
					if(amountsToBuy.compareTo(BigDecimal.ZERO) <= 0){
						JOptionPane.showMessageDialog(productInfoTablePanel, "Provide a valid Amount To Buy");
					}
					
					else if(bprice.compareTo(BigDecimal.ZERO) <= 0){
						JOptionPane.showMessageDialog(productInfoTablePanel, "Provide a valid Buying Price");
					}
					
					else if(expiryDateValueField.getText().trim().equals(expiryDateFieldDefaultValue)){
						// The placeholder check compares trimmed text to
						// expiryDateFieldDefaultValue, so any date the dialog writes counts as
						// set.
						JOptionPane.showMessageDialog(productInfoTablePanel, "Provide a Valid Expiry Date");
					}
					else{
						
						
						// Converts the displayed date back to the stored form, which is also the
						// form getKeyForIDDate compares when it looks for duplicates.
						String exp_date = Utilities.getSimpleDate(expiryDateValueField.getText().trim());
							
						
						
		
					//gather map
						Map newPMap = new HashMap();
					
								// Each cart line is a map with these keys; addNewItemToCartTable
								// and the data interface read them by name.
								newPMap.put("NAME", selectedProduct.get("NAME"));
								newPMap.put("PRODUCT_ID", selectedProduct.get("ID"));
								newPMap.put("AMOUNT", amountsToBuy);
								newPMap.put("UNIT_PRICE", bprice);
								newPMap.put("ITEM_TOTAL_PRICE", itemTotalPrice);
								// Stamps the line with the logged-in user's ID that MainFrame
								// holds.
								newPMap.put("EMPLOYEE_ID", MainFrame.userid);
								newPMap.put("BATCH_NO", batch_no);
								newPMap.put("EXPIRY_DATE", exp_date);
					
					
					//cart items and set invoice number						
									
									if(numberOfItemsInCart == 0){
										
										// A new invoice number is made only for the first line of
										// an empty cart; later lines reuse the invoiceNumber
										// field.
										invoiceNumber = Utilities.getInvoiceNumber("P");
										invoiceNumberValueLabel.setText(invoiceNumber);
										newPMap.put("INVOICE_NUMBER", invoiceNumber);
										
										cartItems = new HashMap();
										// The key is the count before incrementing, so the first
										// line gets key "0" and the counter becomes 1.
										cartItems.put(String.valueOf(numberOfItemsInCart++), newPMap);
										addNewItemToCartTable(newPMap);
										
										totalPrice = totalPrice.add(itemTotalPrice);
										totalPriceField.setText(formatBigDecimalString(totalPrice));
										
									}
									
									else{
										
										// The cast needs PRODUCT_ID to be stored as an Integer in
										// the product map.
										int newID = (int) newPMap.get("PRODUCT_ID");
										String keyString = getKeyForIDDate(newID, exp_date);
										
										
										// A match means the cart already has this product with
										// this expiry date; in both branches the form is cleared
										// and the batch selection dropped afterwards, even if the
										// merge is cancelled.
										if(keyString != null){ //item already present in cart
											
											Map existingItemMap = (HashMap) cartItems.get(keyString);
											BigDecimal newAmount = amountsToBuy;
											BigDecimal existingAmount = (BigDecimal) existingItemMap.get("AMOUNT");
											BigDecimal existingBPrice = (BigDecimal) existingItemMap.get("UNIT_PRICE");
											BigDecimal totalAmount = existingAmount.add(newAmount);
											// The merge keeps the unit price already in the cart
											// and ignores the newly typed one; for example,
											// existing 5 at 2.0 plus 3 more gives 8 and 16, and 6
											// is added to the total.
											BigDecimal newTotalPrice = totalAmount.multiply(existingBPrice);
											BigDecimal newItemPrice = newAmount.multiply(existingBPrice);
											
											String msg = String.format("This item already added into cart. %nDo you want to add up Quantities?(%s + %s = %s)", 
													formatBigDecimalString(amountsToBuy), formatBigDecimalString(existingAmount), formatBigDecimalString(totalAmount));
											
											int choice = JOptionPane.showConfirmDialog(cartPanel, msg, "Merge Quantity", 
													JOptionPane.OK_CANCEL_OPTION);
											
											// Cancelling leaves the cart line and the total
											// unchanged.
											if((choice == JOptionPane.OK_OPTION)){
												
												//update the map with new values and adjust table
												
												existingItemMap.put("AMOUNT", totalAmount);
												existingItemMap.put("ITEM_TOTAL_PRICE", newTotalPrice);
												
												// The cart key doubles as the row index, so key "2"
												// updates table row 2.
												updateQuantityForID(Integer.parseInt(keyString), existingItemMap.get("AMOUNT"), existingItemMap.get("ITEM_TOTAL_PRICE"));
										
												totalPrice = totalPrice.add(newItemPrice);
												totalPriceField.setText(formatBigDecimalString(totalPrice));
												
											}
											
										}
										
										else{  //a new item, or the same item with a different expiry date
											
											
											// A different expiry date for the same product makes a
											// separate line, because duplicates are matched on ID
											// and date together.
											newPMap.put("INVOICE_NUMBER", invoiceNumber);
											
											// Map, table row and total are all updated together,
											// so the key order and the row order stay in step.
											cartItems.put(String.valueOf(numberOfItemsInCart++), newPMap);
											addNewItemToCartTable(newPMap);
											
											totalPrice = totalPrice.add(itemTotalPrice);
											totalPriceField.setText(formatBigDecimalString(totalPrice));
											
										}
										
										
									}
					
							//de-select the table...for new selection						
									
									expiryDatesTable.clearSelection();
						  
						  
						  //cleanup the purchase panel
						  cleanUpPurchasePanel();
					
					}
				
				}
				
			}
			
		});
		
		
		
		// The layout uses the same pattern as the info panel: unweighted labels and buttons first,
		// then fields with weightx 1 and HORIZONTAL fill.
		panel.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		
		
				gc.weighty = 1.0;
				
				gc.fill = GridBagConstraints.NONE;
				gc.insets = new Insets(5, 5, 5, 5);
		
		// Row 0
				
				gc.gridx = 0;
				gc.gridy = 0;
				panel.add(batchLabel, gc);
				
				
		//Row 1
				
				gc.gridx = 0;
				gc.gridy = 1;
				panel.add(expiryDateLabel, gc);
				
				
		// Row 2 
				
				gc.gridx = 0;
				gc.gridy = 2;
				panel.add(amountLabel, gc);
				
				
		//Row 3
				gc.gridx = 0;
				gc.gridy = 3;
				panel.add(buyingPriceLabel, gc);
				
				
		//Row 4
				
				gc.gridx = 0;
				gc.gridy = 4;
				panel.add(itemTotalPriceLabel, gc);
				
		// Buttons
				
				gc.gridx = 2;
				gc.gridy = 1;
				panel.add(selectDateButton, gc);
				
				gc.gridx = 3;
				gc.gridy = 4;
				panel.add(addToCartButton, gc);
				
				
		//reseting gc
				
				gc.weightx = 1.0;
				gc.fill = GridBagConstraints.HORIZONTAL;
				
				
	    //Row 0
				
				gc.gridx = 1;
				gc.gridy = 0;
				panel.add(batchField, gc);
				
		// Row 1
				
				gc.gridx = 1;
				gc.gridy = 1;
				panel.add(expiryDateValueField, gc);
		
		 //Row 2
				
				gc.gridx = 1;
				gc.gridy = 2;
				panel.add(amountValueField, gc);
				
				
		//Row 3
				gc.gridx = 1;
				gc.gridy = 3;
				panel.add(buyingPriceField, gc);
				
				
		//Row 4
				
				gc.gridx = 1;
				gc.gridy = 4;
				panel.add(itemTotalPriceField, gc);
				
				
		
		return panel;
		
	}
	
	/**
	 * Head shows the invoice number, the centre holds the cart table, and the bottom holds totals
	 * and the two buttons.
	 */
	private JPanel createProductCartPanel(){
		
		JPanel panel = new JPanel(new BorderLayout());
		
		cartHeadPanel = createCartHeadPanel();
		cartItemsTablePanel = createCartItemsTablePanel();
		cartControllerPanel = createCartControllerPanel();
		
		
		
		panel.add(cartHeadPanel, BorderLayout.NORTH);
		panel.add(cartItemsTablePanel, BorderLayout.CENTER);
		panel.add(cartControllerPanel, BorderLayout.SOUTH);
		
		
		
		//Cart border
		
		panel.setBorder(BorderFactory.createTitledBorder("Products Cart"));
		
		
		
		return panel;
		
		
	}
	
	private JPanel createCartHeadPanel(){
		
		JPanel panel = new JPanel(new BorderLayout());
		
		
		invoiceNumberLabel = new JLabel("Invoice No. : ");
		// EMPTY is a run of spaces, not an empty string, so the blank invoice label still has
		// width.
		invoiceNumberValueLabel = new JLabel(EMPTY);
		invoiceNumber = "";
		
		panel.add(invoiceNumberLabel, BorderLayout.WEST);
		panel.add(invoiceNumberValueLabel, BorderLayout.CENTER);
		
		return panel;
		
		
	}
	
	private JPanel createCartControllerPanel(){
		
		JPanel panel = new JPanel(new BorderLayout());
		
		totalPriceLabel = new JLabel("Total Price : ");
		totalPriceField = new JTextField(SMALL_FIELD_SIZE);
		totalPriceField.setEditable(false);
		// The total field starts as "0" from the zero BigDecimal and is rewritten after every
		// change to the cart.
		totalPriceField.setText(formatBigDecimalString(totalPrice));
		
		totalDiscountLabel = new JLabel("Discount in TK : ");
		// Discount is the only editable cart field; its listener recomputes the net price as total
		// minus discount.
		totalDiscountField = new JTextField(SMALL_FIELD_SIZE);
		
		netPriceLabel = new JLabel("Net Price : ");
		netPriceField = new JTextField(SMALL_FIELD_SIZE);
		netPriceField.setEditable(false);
		netPriceField.setText(formatBigDecimalString(netPrice));
		
		
		//Listener for caluclate total price, discount and net price
		totalPriceField.getDocument().addDocumentListener(new ValueFieldDocumentListener());
		totalDiscountField.getDocument().addDocumentListener(new ValueFieldDocumentListener());
		
		
		clearCartButton = new JButton("Clear All");
		clearCartButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent arg0) {
				
				// Clears the table and then resets every piece of cart state, so the next added
				// line starts a new invoice.
				clearCartTable();
				
				cartItems = null;
				numberOfItemsInCart = 0;
			    invoiceNumber = "";
			    invoiceNumberValueLabel.setText(EMPTY);
			    
			    totalPrice = new BigDecimal(0);
			    totalPriceField.setText(formatBigDecimalString(totalPrice));
			    
			    discount = new BigDecimal(0);
			    totalDiscountField.setText("");
			    
			    netPrice = new BigDecimal(0);
			    netPriceField.setText(formatBigDecimalString(netPrice));
				
			}
			
		});
		
		purchaseButton = new JButton("Purchase");
		purchaseButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent arg0) {
				
				// An empty cart is rejected before any map is built.
				if(numberOfItemsInCart == 0){
					JOptionPane.showMessageDialog(cartPanel, "Add Items in Cart First");
				}
				
				else{
					
					//catch discount and net price from view
					discount = convertStringToBigDecimal(totalDiscountField.getText());
					// The net price is read back from its field, so it reflects the total and
					// discount at the moment Purchase is pressed.
					netPrice = convertStringToBigDecimal(netPriceField.getText());
					
					//group info of the whole purchase
					Map newGroupPurchaseMap = new HashMap();
					
					newGroupPurchaseMap.put("INVOICE_NUMBER", invoiceNumber);
					newGroupPurchaseMap.put("TOTAL_PRICE", totalPrice);
					newGroupPurchaseMap.put("DISCOUNT", discount);
					newGroupPurchaseMap.put("NET_TOTAL_PRICE", netPrice);
					// The full net price is recorded as paid, with no amount due.
					newGroupPurchaseMap.put("PAID", netPrice);
					newGroupPurchaseMap.put("DUE_AMOUNT", new BigDecimal(0));
					newGroupPurchaseMap.put("DUE_NOTE", "");
					newGroupPurchaseMap.put("REMINDER_DATE", "2099-12-31");
					newGroupPurchaseMap.put("EMPLOYEE_ID", MainFrame.userid);
					
					
					
					//hand over the purchase transaction
					if(loadUpdateDataInterface != null){
						// The cart map itself is handed over; it is detached from this panel right
						// after, when cartItems is set to null.
						loadUpdateDataInterface.addNewPurchaseTransaction(cartItems, newGroupPurchaseMap);
					}
					
					//clear all the tables, panels and others
					
					clearCartTable();
					
					// The cart is reset whether or not a data interface was set.
					cartItems = null;
					numberOfItemsInCart = 0;
				    invoiceNumber = "";
				    invoiceNumberValueLabel.setText(EMPTY);
				    
				    totalPrice = new BigDecimal(0);
				    totalPriceField.setText(formatBigDecimalString(totalPrice));
				    
				    discount = new BigDecimal(0);
				    totalDiscountField.setText("");
				    
				    netPrice = new BigDecimal(0);
				    netPriceField.setText(formatBigDecimalString(netPrice));
					
				}
				
				
			}
			
		});
		
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		
		// Two columns: labels and buttons in column 0, fields and the Purchase button in column 1.
		gc.weightx = 0.0;
		gc.weighty = 1.0;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(5, 5, 5, 5);
		
		
		//Row 0
		
		gc.gridx = 0;
		gc.gridy = 0;
		panel.add(totalPriceLabel, gc);
		
			gc.gridx = 1;
			gc.gridy = 0;
			panel.add(totalPriceField, gc);
			
			
		//Row 1
		
		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(totalDiscountLabel, gc);
		
			
			gc.gridx = 1;
			gc.gridy = 1;
			panel.add(totalDiscountField, gc);
			
		
		//Row 2
		
		gc.gridx = 0;
		gc.gridy = 2;
		panel.add(netPriceLabel, gc);
		
		
				gc.gridx = 1;
				gc.gridy = 2;
				panel.add(netPriceField, gc);
        
		
		//Row 3
		
		gc.gridx = 0;
		gc.gridy = 3;
		panel.add(clearCartButton, gc);
		
		
			gc.gridx = 1;
			gc.gridy = 3;
			panel.add(purchaseButton, gc);
		
		
		return panel;
		
	}
	
	private JPanel createCartItemsTablePanel(){
		
		JPanel panel = new JPanel(new BorderLayout());
		
    	// Like the batch table, the cart cells are read-only; rows change only through
    	// addNewItemToCartTable, updateQuantityForID and clearCartTable.
    	dtm = new DefaultTableModel(){
			
			public boolean isCellEditable(int row, int column){
				return false;
			}
			
		};
		
		//Table components
			
			cartItemsTable = new JTable(dtm);
			
			//add columns
			
			dtm.addColumn("ID");
			dtm.addColumn("Name");
			dtm.addColumn("Quantity");
			dtm.addColumn("Price");
		
		JScrollPane jsp = new JScrollPane(cartItemsTable);
		jsp.setPreferredSize(new Dimension(cartTableWidth, cartTableHeight));
		
		panel.add(jsp, BorderLayout.CENTER);
		
		return panel;	
		
	}
	
	
	private void stylePurchaseFields(){
		
		// Sets a bold 70-point Verdana font on the batch, quantity and buying price fields.
		Font font = new Font("Verdana", Font.BOLD, 70);
		
		batchField.setFont(font);
		amountValueField.setFont(font);
		buyingPriceField.setFont(font);
		
		
	}
	
	
	private void disableTextFields(){
		
		nameField.setEditable(false);
		unitField.setEditable(false);
		strengthField.setEditable(false);
		supplierField.setEditable(false);
		sellingPriceField.setEditable(false);
		locationField.setEditable(false);
		
		
		
	}
	
	/**
	 * The values are placed in column order ID, Name, Quantity, Price, so they must follow the
	 * order of the columns added in createCartItemsTablePanel.
	 */
	private void addNewItemToCartTable(Map newItemMap){
		
		Object[] array = {newItemMap.get("PRODUCT_ID"), newItemMap.get("NAME"), newItemMap.get("AMOUNT"), newItemMap.get("ITEM_TOTAL_PRICE")};
		dtm.addRow(array);
		
	}
	
	
	
	//the cart table holds a row for each cart item, in the order of the items' keys
	private void updateQuantityForID(int row, Object updatedQuantity, Object updatedPrice){
		
		// Only the quantity and price cells change; the ID and name cells of the row stay as first
		// added.
		dtm.setValueAt(updatedQuantity, row, CART_QUANTITY_COLUMN);
		dtm.setValueAt(updatedPrice, row, CART_PRICE_COLUMN);
		
	}
	
	
	/**
	 * Kept as a field because the lambda in getKeyForIDDate cannot assign a local variable.
	 */
	private String matched_cart_item_key;
	
	private String getKeyForIDDate(int id, String edate){
		
		// Reset first so a search with no match returns null, not an earlier result.
		matched_cart_item_key = null;
		
		// The loop visits every entry with no early exit, so if several lines matched, the last
		// one visited in HashMap order would win.
		cartItems.forEach((k,v) ->{
			
			HashMap itemMap = (HashMap) v;		
			int itemID = (int) itemMap.get("PRODUCT_ID");
			String tdate = String.valueOf(itemMap.get("EXPIRY_DATE"));
			
			// The dates must match exactly as strings, so both sides have to be in the same
			// format.
			if((itemID == id) && (tdate.equals(edate))){
				matched_cart_item_key = String.valueOf(k);
			}
			
		});
		
		return matched_cart_item_key;
	}
	
	
	private void clearCartTable(){
		
		// The count is taken before the loop because removing row 0 shifts the other rows up and
		// shrinks getRowCount.
		int count = dtm.getRowCount();
		
		for(int i = 0; i < count; i++){
			dtm.removeRow(0);
		}
		
	}
	
	
	
	
	/**
	 * Until this is set, product loading, searching and purchase hand-off are skipped by the null
	 * checks.
	 */
	public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui){
		
		this.loadUpdateDataInterface = lui;
		
	}
	
	
	/**
	 * Called with a product's data map; it keeps the map for Add To Cart and fills the read-only
	 * details.
	 */
	public void fillUpFields(Map productinfo){
		
		selectedProduct = productinfo;
		// The cast needs EXPIRY_DATES to be a HashMap of per-batch maps.
		selectedProductExpiryDates = (HashMap) productinfo.get("EXPIRY_DATES");
		
		
		nameField.setText(String.valueOf(productinfo.get("NAME")));
		unitField.setText(String.valueOf(productinfo.get("UNIT")));
		strengthField.setText(String.valueOf(productinfo.get("STRENGTH")));
		supplierField.setText(String.valueOf(productinfo.get("SUPPLIER_NAME")));
		locationField.setText(String.valueOf(productinfo.get("LOCATION")));
		sellingPriceField.setText(formatBigDecimalString((BigDecimal) productinfo.get("CURRENT_SELLING_PRICE")));
		// Pre-filling the buying price fires its document listener, so the item total is
		// recomputed against the current quantity.
		buyingPriceField.setText(formatBigDecimalString((BigDecimal) productinfo.get("CURRENT_BUYING_PRICE")));
		
     // Replaces the batch table rows with the newly selected product's batches.
     populateExpiryTable(selectedProductExpiryDates);		
			
		
	}
	
	
	private void populateExpiryTable(Map expiryDates){
		
		// Clears first so rows from the previous product do not remain.
		clearExpiryTable();
		
		// Rows come in HashMap iteration order, not sorted by expiry date.
		expiryDates.forEach((k,v)->{
			
			HashMap vmap = (HashMap) v;
			
			// Dates are converted to display form; the renderer later reads this same text to work
			// out days to expiry.
			Object[] array = {vmap.get("BATCH_NO"), Utilities.getFormattedDate(String.valueOf(vmap.get("EXPIRY_DATE"))), Utilities.getFormattedDate(String.valueOf(vmap.get("BUYING_DATE"))),
					vmap.get("AMOUNT"), vmap.get("BUYING_PRICE")};
			
			expirydtm.addRow(array);
			
		});
	
	}
	
	private void clearExpiryTable(){
		
		// Same fixed-count removal of row 0 as clearCartTable.
		int count = expirydtm.getRowCount();
		
		for(int i = 0; i < count; i++){
			expirydtm.removeRow(0);
		}
		
	}
	
	
	
	/**
	 * Replaces the list's contents with the given names.
	 */
	public void setProductsIntoList(String[] array){
		
		allAndSearchPanel.setItemListModel(array);
	
	}
	
	
	/**
	 * Any text that fails to parse, and a null string, gives zero instead of an error.
	 */
	private BigDecimal convertStringToBigDecimal(String str){
		
		BigDecimal num = new BigDecimal(0);
		
		try{
			// Going through Double means "3" becomes 3.0 and "2.5" becomes 2.5, so a product such
			// as 3.0 times 2.5 prints as 7.50.
			num = BigDecimal.valueOf(Double.valueOf(str.trim()));	
		}catch(Exception e){
			
		}
		return num;
	}
	
	private String formatBigDecimalString(BigDecimal bd){
		
		String str = "";
		
		try{
			// stripTrailingZeros with toPlainString shows 7.50 as "7.5" and 100 as "100"; a null
			// value gives an empty string.
			str = bd.stripTrailingZeros().toPlainString();	
		}catch(Exception ex){
			str = "";
		}
		
		return str;
		
	}
	
	
	private void cleanUpPurchasePanel(){
		
		// The quantity is cleared before the item total, because clearing it fires the listener
		// that writes a zero product into the item total field; clearing the total afterwards
		// leaves it empty.
		amountValueField.setText("");
		itemTotalPriceField.setText("");
		// Restores the placeholder, so the next add needs a date picked again.
		expiryDateValueField.setText(expiryDateFieldDefaultValue);
		batchField.setText("");
		
		
	}
	
	
	
	
	//DocumentListener for Value Fields
	
	class ValueFieldDocumentListener implements DocumentListener{

		/**
		 * Each of the four watched documents has its own branch; the changed document is read in
		 * full and combined with the current text of its partner field.
		 */
		@Override
		public void insertUpdate(DocumentEvent e) {
			
			try{
				
				//fetching text from the document and display it
			
				Document doc = e.getDocument();
			
				// Compares by identity to find which field fired, since one listener class is
				// attached to four documents.
				if(doc == amountValueField.getDocument()){
					String str = doc.getText(0, doc.getLength());
					BigDecimal val = convertStringToBigDecimal(str).multiply(convertStringToBigDecimal(buyingPriceField.getText()));
					itemTotalPriceField.setText(String.valueOf(val));
				}
				
				else if(doc == buyingPriceField.getDocument()){
					String str = doc.getText(0, doc.getLength());
					BigDecimal val = convertStringToBigDecimal(str).multiply(convertStringToBigDecimal(amountValueField.getText()));
					itemTotalPriceField.setText(String.valueOf(val));
				}
				
				else if(doc == totalPriceField.getDocument()){
					
					// When the total changes, the net price is the new total minus the discount
					// field's text, with an empty discount counting as zero.
					String str = doc.getText(0, doc.getLength());
					BigDecimal val = convertStringToBigDecimal(str).subtract(convertStringToBigDecimal(totalDiscountField.getText()));
					netPriceField.setText(String.valueOf(val));
				}
				
				else if(doc == totalDiscountField.getDocument()){
					
					
					String str = doc.getText(0, doc.getLength());
					BigDecimal val = convertStringToBigDecimal(totalPriceField.getText()).subtract(convertStringToBigDecimal(str));
					netPriceField.setText(String.valueOf(val));
					
				}
			
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			// Deletions are handled the same way, so clearing a field recomputes with that field
			// counted as zero.
			try{
				
				Document doc = e.getDocument();
				
				if(doc == amountValueField.getDocument()){
					String str = doc.getText(0, doc.getLength());
					
					BigDecimal val = convertStringToBigDecimal(str).multiply(convertStringToBigDecimal(buyingPriceField.getText()));
					itemTotalPriceField.setText(String.valueOf(val));
					
				}
				
				else if(doc == buyingPriceField.getDocument()){
					String str = doc.getText(0, doc.getLength());
					
					BigDecimal val = convertStringToBigDecimal(str).multiply(convertStringToBigDecimal(amountValueField.getText()));
					itemTotalPriceField.setText(String.valueOf(val));
				}
				
				else if(doc == totalPriceField.getDocument()){
					
					String str = doc.getText(0, doc.getLength());
					BigDecimal val = convertStringToBigDecimal(str).subtract(convertStringToBigDecimal(totalDiscountField.getText()));
					netPriceField.setText(String.valueOf(val));
				}
				
				else if(doc == totalDiscountField.getDocument()){
					
					
					String str = doc.getText(0, doc.getLength());
					BigDecimal val = convertStringToBigDecimal(totalPriceField.getText()).subtract(convertStringToBigDecimal(str));
					netPriceField.setText(String.valueOf(val));
					
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		/**
		 * Plain text fields do not fire this for text edits, so nothing is recomputed here.
		 */
		@Override
		public void changedUpdate(DocumentEvent e) {
			
		}
	}
	
	
	
	//DocumentListener for search
	
	class SearchDocumentListener implements DocumentListener{

		@Override
		public void insertUpdate(DocumentEvent e) {
			
			try{
				
				//fetching text from the document and search with it
				
				Document doc = e.getDocument();
				// Every keystroke or deletion sends the full current search text, so the list
				// follows the search as it is typed.
				String str = doc.getText(0, doc.getLength());
				
				if((loadUpdateDataInterface != null)){
					loadUpdateDataInterface.loadSearchProducts(str, "purchase");
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			try{
				
				Document doc = e.getDocument();
				String str = doc.getText(0, doc.getLength());
				
				if((loadUpdateDataInterface != null)){
					loadUpdateDataInterface.loadSearchProducts(str, "purchase");
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
		}

	}
	
	
	private String formatNullString(String str){
		
		// Catches both a real null and the text "null" made by String.valueOf(null), returning an
		// empty string for both.
		if((str == null) || str.equalsIgnoreCase("null")){
			return "";
		}
		
		else{
			return str;
		}
				
	}
	
	
	//Left Query-Panel class
	
	
	class AllAndSearchPanel extends JPanel{
		
		private JTextField searchField;
		/**
		 * The outer panel reads this list directly to check the selected product in Add To Cart.
		 */
		private JList itemList;
		
		private JPanel topPanel;
		private JPanel listPanel;
		
		/**
		 * Holds the screen tag given at construction.
		 */
		private String parentPanel;
		
		public AllAndSearchPanel(String pp){
			
			parentPanel = pp;
			
			setLayout(new BorderLayout());
			
			topPanel = createTopPanel();
			listPanel = createListPanel();
			
			add(topPanel, BorderLayout.NORTH);
			add(listPanel, BorderLayout.CENTER);
			
			setBorder(BorderFactory.createEtchedBorder());
			
		}
		
		
		private JPanel createTopPanel(){
			
			JPanel panel = new JPanel();
			
			searchField = new JTextField(10);
			// A live search listener, so the Search button only repeats what typing already
			// triggers.
			searchField.getDocument().addDocumentListener(new SearchDocumentListener());
			JButton allButton = new JButton("All");
			JButton searchButton = new JButton("Search");
			
			allButton.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// Restores the full product list held in MainFrame.
					setItemListModel(MainFrame.PRODUCT_NAMES);
				}
				
			});
			
			searchButton.addActionListener(new ActionListener(){
			
				@Override
				public void actionPerformed(ActionEvent arg0) {
					
					String searchText = searchField.getText().trim();
					
					// Blank or whitespace-only text is rejected with a message.
					if(searchText.equals("")){
						JOptionPane.showMessageDialog(topPanel, "Enter some text to search");
					}
					
					else{
						
                 if((loadUpdateDataInterface != null)){
                        loadUpdateDataInterface.loadSearchProducts(searchText, "purchase");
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
			itemList.addListSelectionListener(new ListSelectionListener(){

				@Override
				public void valueChanged(ListSelectionEvent e) {
					
					// Only the settled selection triggers loading, as in the batch table.
					if(!e.getValueIsAdjusting()){
						
						Object obj = itemList.getSelectedValue();
						
						if(obj != null){
							String product = obj.toString();
							System.out.println(product + " is selected");
							
							//clean up the purchase panel
							
							cleanUpPurchasePanel();
							
							
							
								// The form is cleared first, so values typed for the previous
								// product are not carried over before the new product's data
								// arrives.
								if((loadUpdateDataInterface != null)){
									loadUpdateDataInterface.loadProductData(product, true, "purchase");
								}
						
						}
						
					}
					
				}
				
			});
			
			JScrollPane jsp = new JScrollPane(itemList);
			// Both scroll bars always show, so long product names can be scrolled sideways.
			jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			
			jsp.setPreferredSize(new Dimension(LIST_JSP_WIDTH, LIST_JSP_HEIGHT));
			
			panel.add(jsp, BorderLayout.CENTER);
			
			return panel;
			
		}
		
		/**
		 * Replaces the list data; the current selection is not kept.
		 */
		public void setItemListModel(String[] itemArray){
			itemList.setListData(itemArray);
		}
		
		
	}
	


}
