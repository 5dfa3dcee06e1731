/*
 * Swing panel for building a sales cart and recording the sale: a product list on the left,
 * product details with stock per batch in the middle, and the cart with invoice and payment fields
 * on the right. Picking a product in the list asks the Interface_LoadUpdateData callback to load
 * it, and the public fillUpFields shows a product map with its batch rows. Picking a batch row
 * supplies the batch number, expiry date and available stock that Add To Cart checks against.
 * Document listeners keep derived amounts current as the user types: quantity and selling price
 * drive item VAT, item total and item net price, while cart total, discount and amount paid drive
 * net payable, due and change. Add To Cart stores each line as a map in cartItems plus a matching
 * cart table row, merges lines with the same product and expiry date, and keeps running totals;
 * Sell hands the lines and an invoice summary map to the callback, and both Sell and Clear All
 * reset the cart state.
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
 * All cart state lives in fields shared by the listeners: numberOfItemsInCart is both the next
 * cart key and the next cart table row, cartItems and the cart table must stay in step, and the
 * running BigDecimal totals are reset only by Sell or Clear All.
 */
public class SalesAndReturnPanel extends JPanel {

    private AllAndSearchPanel allAndSearchPanel;
    private JPanel productSalesMainPanel;
    private JPanel productInfoPanel;
    private JPanel productInfoTopPanel;
    private JPanel productInfoTablePanel;
    private JPanel productSalesPanel;
    private JPanel cartPanel;
    private JPanel cartHeadPanel;
    private JPanel cartItemsTablePanel;
    private JPanel cartControllerPanel;
    private JLabel nameLabel;
    private JLabel unitLabel;
    private JLabel strengthLabel;
    private JLabel supplierLabel;
    private JLabel buyingPriceLabel;
    private JLabel sellingPriceLabel;
    private JLabel locationLabel;
    private JTextField nameField;
    private JTextField unitField;
    private JTextField strengthField;
    private JTextField supplierField;
    private JTextField buyingPriceField;
    private JTextField locationField;
    private JTextField sellingPriceField;
    private JLabel amountLabel;
    private JLabel itemTotalPriceLabel;
    private JLabel expiryDateLabel;
    private JLabel itemNetPriceLabel;
    private JLabel vatPercentageLabel;
    private JLabel vatAmountLabel;
    private JTextField amountValueField;
    private JTextField expiryDateValueField;
    private JTextField itemTotalPriceField;
    private JTextField itemNetPriceField;
    private JTextField vatPercentageField;
    private JTextField vatAmountField;
    private JButton addToCartButton;

    private JLabel invoiceNumberLabel;
    private JLabel invoiceNumberValueLabel;
    private String invoiceNumber;
    private JLabel customerNameLabel;
    private JLabel customerPhoneLabel;
    private JLabel customerAddressLabel;
    private JLabel customerEmailLabel;
    private JTextField customerNameField;
    private JTextField customerPhoneField;
    private JTextField customerAddressField;
    private JTextField customerEmailField;
    private JLabel totalPriceLabel;
    private JTextField totalPriceField;
    private JLabel otherChargesLabel;
    private JTextField otherChargesField;
    private JLabel totalDiscountLabel;
    private JTextField totalDiscountField;
    private JLabel netPriceLabel;
    private JTextField netPriceField;
    private JLabel amountPaidLabel;
    private JTextField amountPaidField;
    private JLabel dueLabel;
    private JTextField dueField;
    private JLabel amountToReturnLabel;
    private JTextField amountToReturnField;
    private JButton clearCartButton;
    private JButton sellButton;

    private final int LARGE_FIELD_SIZE = 15;
    private final int SMALL_FIELD_SIZE = 10;

    /**
     * Placeholder shown in the expiry field until a batch row is picked; Add To Cart treats this
     * exact text as no batch chosen, and cleanUpSalesPanel puts it back.
     */
    private final String expiryDateFieldDefaultValue = "Year-Month-Day";
    /**
     * Blank text shown in the invoice number label while no invoice is open; it is written back
     * after each sale or clear.
     */
    private final String EMPTY = "          ";

    private Interface_LoadUpdateData loadUpdateDataInterface;

    /**
     * Product map last passed to fillUpFields; Add To Cart reads its NAME and ID, so a line can
     * only be added after a product has been shown.
     */
    private Map selectedProduct;
    /**
     * Batch map taken from the product's EXPIRY_DATES entry; each value is a map with BATCH_NO,
     * EXPIRY_DATE, BUYING_DATE, AMOUNT and BUYING_PRICE.
     */
    private Map selectedProductExpiryDates;
    private JTable expiryDatesTable;
    private DefaultTableModel expirydtm;

    /**
     * Running sum of the VAT-inclusive net prices of the cart lines, shown in the total price
     * field; each add or merge adds only its own new net price.
     */
    private BigDecimal totalVattedPrice = new BigDecimal(0);
    /**
     * Running sum of quantity times VAT per quantity over every added or merged amount, sent with
     * the sale as TOTAL_VAT_AMOUNT.
     */
    private BigDecimal totalVatAmount = new BigDecimal(0);
    /**
     * Discount and net price are filled from their display fields only when Sell runs, and are set
     * back to zero afterward.
     */
    private BigDecimal totalDiscount = new BigDecimal(0);
    private BigDecimal totalNetPrice = new BigDecimal(0);
    /**
     * Number of distinct cart lines. Its value before increment becomes the new line's key, so
     * keys run 0, 1, 2 in the same order as cart table rows; merges do not change it. Zero means
     * no invoice is open.
     */
    private int numberOfItemsInCart = 0;
    /**
     * Cart lines keyed by the string form of their index; null until the first line is added and
     * again after each Sell or Clear All.
     */
    private Map cartItems;
    /**
     * A new empty map is created on each add and stored under CUSTOMER in that line;
     * clearCustomerInformation sets the field back to null.
     */
    private Map customerInfo;

    private JTable cartItemsTable;
    private DefaultTableModel dtm;

    private final int cartTableWidth = 250;
    private final int cartTableHeight = 150;

    private final int LIST_JSP_WIDTH = 150;
    private final int LIST_JSP_HEIGHT = 400;

    /**
     * Stock of the selected batch row. It is zero when no row is chosen, so any positive quantity
     * then fails the stock check.
     */
    private BigDecimal availableAmount = new BigDecimal(0);
    /**
     * Batch number of the selected expiry row, copied into each new cart line as BATCH_NO.
     */
    private String selected_batch_no = "";

    private final int GC_SPACE = 10;

    /**
     * Column indexes into the expiry table model. They must match the column order in
     * createProductInfoTablePanel and the row arrays in populateExpiryTable; two of these names
     * point at the same expiry date column.
     */
    private final int EXPIRY_DATE_COLUMN = 1;
    private final int EXPIRY_BATCH_COLUMN = 0;
    private final int EXPIRY_EXPIRY_DATE_COLUMN = 1;
    private final int EXPIRY_AMOUNT_COLUMN = 3;

    /**
     * Column indexes into the cart table model, matching the row array built in
     * addNewItemToCartTable.
     */
    private final int CART_ID_COLUMN = 0;
    private final int CART_QUANTITY_COLUMN = 2;
    private final int CART_PRICE_COLUMN = 3;
    /**
     * Result slot for getKeyForIDDate: a lambda body cannot assign a local variable of the
     * enclosing method, so the match is written here instead.
     */
    private String matched_cart_item_key;

    /**
     * Builds the three regions in order. The Add To Cart listener, created inside the sales panel,
     * refers to cart widgets that are created afterwards; this works because it only reads them
     * when clicked.
     */
    public SalesAndReturnPanel() {
        super();
        setLayout(new BorderLayout());
        allAndSearchPanel = new AllAndSearchPanel("salesandreturn");
        productSalesMainPanel = createProductSalesMainPanel();
        cartPanel = createProductCartPanel();
        add(allAndSearchPanel, BorderLayout.WEST);
        add(productSalesMainPanel, BorderLayout.CENTER);
        add(cartPanel, BorderLayout.EAST);
    }

    private JPanel createProductSalesMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        productInfoPanel = createProductInfoPanel();
        productSalesPanel = createProductSalesPanel();

        panel.add(productInfoPanel, BorderLayout.NORTH);
        panel.add(productSalesPanel, BorderLayout.CENTER);

        return panel;
    }

    private JPanel createProductInfoPanel() {

        JPanel panel = new JPanel(new BorderLayout());

        productInfoTopPanel = createProductInfoTopPanel();
        productInfoTablePanel = createProductInfoTablePanel();

        panel.add(productInfoTopPanel, BorderLayout.CENTER);
        panel.add(productInfoTablePanel, BorderLayout.SOUTH);

        return panel;
    }

    /**
     * Lays out the read-only product details on a grid. Labels keep their natural size, and the
     * fields take the extra width.
     */
    private JPanel createProductInfoTopPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        nameLabel = new JLabel("Name : ");
        unitLabel = new JLabel("Dosage Type : ");
        strengthLabel = new JLabel("Strength : ");

        nameField = new JTextField(LARGE_FIELD_SIZE);
        unitField = new JTextField(SMALL_FIELD_SIZE);
        strengthField = new JTextField(SMALL_FIELD_SIZE);

        supplierLabel = new JLabel("Supplier : ");
        buyingPriceLabel = new JLabel("Buying Price : ");

        locationLabel = new JLabel("Location : ");

        supplierField = new JTextField(LARGE_FIELD_SIZE);
        buyingPriceField = new JTextField(SMALL_FIELD_SIZE);
        locationField = new JTextField(SMALL_FIELD_SIZE);

        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.weighty = 1;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(GC_SPACE, GC_SPACE, GC_SPACE, GC_SPACE);

        //name
        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(nameLabel, gc);

        //supplier
        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(supplierLabel, gc);

        //dosage type
        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(unitLabel, gc);

        //strength
        gc.gridx = 0;
        gc.gridy = 3;
        panel.add(strengthLabel, gc);

        //buying price
        gc.gridx = 3;
        gc.gridy = 2;
        panel.add(buyingPriceLabel, gc);

        //location
        gc.gridx = 3;
        gc.gridy = 3;
        panel.add(locationLabel, gc);

        //text fields
        gc.weightx = 1;
        gc.fill = GridBagConstraints.BOTH;

        //dosage type
        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(unitField, gc);

        //strength
        gc.gridx = 1;
        gc.gridy = 3;
        panel.add(strengthField, gc);

        //buying price
        gc.gridx = 4;
        gc.gridy = 2;
        panel.add(buyingPriceField, gc);

        //location
        gc.gridx = 4;
        gc.gridy = 3;
        panel.add(locationField, gc);

        //name
        gc.gridwidth = 4;
        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(nameField, gc);

        //supplier
        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(supplierField, gc);

        // The product detail fields are display only; fillUpFields writes them.
        disableTextFields();
        return panel;
    }

    /**
     * Builds the read-only batch table. Picking a row is the only way to set the batch number,
     * expiry date and available stock that Add To Cart uses.
     */
    private JPanel createProductInfoTablePanel() {

        JPanel panel = new JPanel(new BorderLayout());

        // No cell is editable, so the table only changes through populateExpiryTable and
        // clearExpiryTable.
        expirydtm = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        expiryDatesTable = new JTable(expirydtm);

        expiryDatesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Acts only on the final selection event, and ignores row -1, which is what the
                // clearSelection call in Add To Cart produces.
                if (!e.getValueIsAdjusting()) {
                    int row = expiryDatesTable.getSelectedRow();
                    if (row != -1) { //means anything selected
                        selected_batch_no = String.valueOf(expiryDatesTable.getModel().getValueAt(row, EXPIRY_BATCH_COLUMN));
                        String edate = String.valueOf(expiryDatesTable.getModel().getValueAt(row, EXPIRY_EXPIRY_DATE_COLUMN));
                        expiryDateValueField.setText(edate);
                        // The quantity cell is parsed from its text, so a non-numeric value would
                        // throw here.
                        availableAmount = new BigDecimal(String.valueOf(expiryDatesTable.getValueAt(row, EXPIRY_AMOUNT_COLUMN)));
                        System.out.println("available amount : " + availableAmount.toPlainString());
                    }
                }
            }
        });

        // Colours every cell of a row by that row's expiry date, checked in this order: selected
        // is cyan, expired is red, negative days left is gray, under 90 days is yellow, and
        // anything else is white. For example, an unselected batch with 45 days left is yellow.
        expiryDatesTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

                // The cast requires the expiry date column to hold String values.
                String edate = (String) table.getModel().getValueAt(row, EXPIRY_DATE_COLUMN);
                boolean expired = Utilities.isDateExpired(edate);

                long diff = Utilities.getDaysToExpire(edate);

                setToolTipText(String.format("%d days to expire", diff));

                if (isSelected) {
                    comp.setBackground(Color.CYAN);
                } else if (expired) {
                    //give red
                    comp.setBackground(Color.RED);

                } else if (diff < 0) {
                    //expired , give gray
                    comp.setBackground(Color.GRAY);

                } else if (diff < 90) {
                    //yellow
                    comp.setBackground(Color.YELLOW);
                } else {
                    //give normal white color
                    comp.setBackground(Color.WHITE);
                }

                return comp;
            }

        });

        // This column order fixes the EXPIRY_* index constants above.
        expirydtm.addColumn("Batch No.");
        expirydtm.addColumn("Expiry Date");
        expirydtm.addColumn("Buying Date");
        expirydtm.addColumn("Quantity");
        expirydtm.addColumn("Buying Price");
        JScrollPane jsp = new JScrollPane(expiryDatesTable);
        jsp.setPreferredSize(new Dimension(cartTableWidth, cartTableHeight));

        panel.add(jsp, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Builds the quantity and price entry area and the Add To Cart action that validates a line
     * and merges it into the cart.
     */
    private JPanel createProductSalesPanel() {
        JPanel panel = new JPanel();

        amountLabel = new JLabel("Quantity : *");
        amountValueField = new JTextField(SMALL_FIELD_SIZE);

        sellingPriceLabel = new JLabel("Selling Price : *");
        sellingPriceField = new JTextField(SMALL_FIELD_SIZE);

        itemTotalPriceLabel = new JLabel("Item Total Price : ");
        itemTotalPriceField = new JTextField(SMALL_FIELD_SIZE);
        itemTotalPriceField.setEditable(false);

        itemNetPriceLabel = new JLabel("Item Net Price : ");
        itemNetPriceField = new JTextField(SMALL_FIELD_SIZE);
        itemNetPriceField.setEditable(false);

        vatPercentageLabel = new JLabel("VAT % : ");
        vatPercentageField = new JTextField(SMALL_FIELD_SIZE);
        vatPercentageField.setEditable(false);

        vatAmountLabel = new JLabel("VAT per quantity : ");
        vatAmountField = new JTextField(SMALL_FIELD_SIZE);
        vatAmountField.setEditable(false);

        expiryDateLabel = new JLabel("Expiry Date : *");
        // Starts with the placeholder and is not editable, so only a batch selection can replace
        // its text.
        expiryDateValueField = new JTextField(expiryDateFieldDefaultValue);
        expiryDateValueField.setEditable(false);

        // Both listeners recompute item VAT, item total and item net price on every edit; the
        // derived fields have no listeners of their own.
        amountValueField.getDocument().addDocumentListener(new ValueFieldDocumentListener());
        sellingPriceField.getDocument().addDocumentListener(new ValueFieldDocumentListener());

        addToCartButton = new JButton("Add To Cart");

        addToCartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // The product list selection is checked first, before any field is parsed.
                Object selected = allAndSearchPanel.itemList.getSelectedValue();

                if (selected == null) {
                    JOptionPane.showMessageDialog(allAndSearchPanel, "Please Select a Product To Purchase");
                    return;
                }

                //first get all the values and convert to big decimal except id strings
                BigDecimal amountsToBuy = convertStringToBigDecimal(amountValueField.getText().trim());
                BigDecimal selling_price = convertStringToBigDecimal(sellingPriceField.getText());
                // VAT per quantity is taken from its display field, which the value listener keeps
                // current.
                BigDecimal tempVatAmount = convertStringToBigDecimal(vatAmountField.getText());

                BigDecimal item_net_price = convertStringToBigDecimal(itemNetPriceField.getText().trim());

                // Checks run in order and stop at the first failure: positive quantity, positive
                // price, a batch chosen, then quantity not above the batch stock. compareTo == 1
                // means strictly greater, so buying exactly the available stock passes.
                if (amountsToBuy.compareTo(BigDecimal.ZERO) <= 0) {

                    JOptionPane.showMessageDialog(productInfoTablePanel, "Provide a valid Amount To Buy");
                } else if (selling_price.compareTo(BigDecimal.ZERO) <= 0) {
                    JOptionPane.showMessageDialog(productInfoTablePanel, "Provide a valid Selling Price");

                } else if (expiryDateValueField.getText().trim().equals(expiryDateFieldDefaultValue)) {

                    JOptionPane.showMessageDialog(productInfoTablePanel, "Provide a Valid Expiry Date");

                } else if (amountsToBuy.compareTo(availableAmount) == 1) {
                    JOptionPane.showMessageDialog(productInfoTablePanel, "Insufficient Stock For This Product");

                } else {

                    // The expiry date is normalised once and used both in the stored line and as
                    // half of the duplicate key, so all lines compare in the same format.
                    String exp_date = Utilities.getSimpleDate(expiryDateValueField.getText().trim());

                    // Every cart entry has this map shape; Sell passes these maps on as they are.
                    Map newSMap = new HashMap();
                    customerInfo = new HashMap();
                    newSMap.put("NAME", selectedProduct.get("NAME"));
                    newSMap.put("PRODUCT_ID", selectedProduct.get("ID"));
                    newSMap.put("AMOUNT", amountsToBuy);
                    newSMap.put("UNIT_PRICE", selling_price);
                    newSMap.put("VAT_PER_AMOUNT", tempVatAmount);
                    newSMap.put("ITEM_NET_PRICE", item_net_price);
                    newSMap.put("EMPLOYEE_ID", MainFrame.userid);
                    newSMap.put("BATCH_NO", selected_batch_no);
                    newSMap.put("CUSTOMER", customerInfo);
                    newSMap.put("EXPIRY_DATE", exp_date);

                    //first product in an empty cart
                    if (numberOfItemsInCart == 0) {

                        //new invoice
                        invoiceNumber = Utilities.getInvoiceNumber("S");
                        invoiceNumberValueLabel.setText(invoiceNumber);

                        newSMap.put("INVOICE_NUMBER", invoiceNumber);

                        //AMOUNT -> the number of items to buy
                        cartItems = new HashMap();

                        //add the map to the cartItems list and add the row together too
                        cartItems.put(String.valueOf(numberOfItemsInCart++), newSMap);

                        addNewItemToCartTable(newSMap);
                        totalVattedPrice = totalVattedPrice.add(item_net_price);
                        totalPriceField.setText(formatBigDecimalString(totalVattedPrice));

                        // VAT total grows by quantity times VAT per quantity, for example 3 × 1.5
                        // = 4.5.
                        totalVatAmount = totalVatAmount.add(amountsToBuy.multiply(tempVatAmount));

                    } else {

                        // The cast requires PRODUCT_ID to be an Integer; any other type throws
                        // ClassCastException here.
                        int newID = (int) newSMap.get("PRODUCT_ID");
                        // The same product with the same expiry date counts as the same line,
                        // whatever batch or price was entered.
                        String keyString = getKeyForIDDate(newID, exp_date);
                        if (keyString != null) {

                            Map existingItemMap = (HashMap) cartItems.get(keyString);

                            // A merge keeps the existing line's unit price and VAT per quantity.
                            // Example: existing 2, new 3, price 10 and VAT 1.5 give a total
                            // quantity of 5, a line net price of 5 × 11.5 = 57.5, and a cart total
                            // that grows by 3 × 11.5 = 34.5.
                            BigDecimal newAmount = amountsToBuy;
                            BigDecimal existingAmount = (BigDecimal) existingItemMap.get("AMOUNT");
                            BigDecimal existingSPrice = (BigDecimal) existingItemMap.get("UNIT_PRICE");
                            BigDecimal existingVatPerAmount = (BigDecimal) existingItemMap.get("VAT_PER_AMOUNT");

                            BigDecimal newTotalAmount = existingAmount.add(newAmount);
                            BigDecimal newTotalNetPrice = newTotalAmount.multiply(existingSPrice.add(existingVatPerAmount));

                            BigDecimal new_item_net_price = newAmount.multiply(existingSPrice.add(existingVatPerAmount));

                            String msg = String.format("This item already added into cart. %nDo you want to add up Quantities?(%s + %s = %s)",
                                    formatBigDecimalString(newAmount), formatBigDecimalString(existingAmount), formatBigDecimalString(newTotalAmount));
                            int choice = JOptionPane.showConfirmDialog(cartPanel, msg, "Merge Quantity", JOptionPane.OK_CANCEL_OPTION);

                            // Cancel leaves the cart and totals untouched, but the entry area is
                            // still cleaned below.
                            if (choice == JOptionPane.OK_OPTION) {

                                // The stock check is repeated on the combined quantity, against
                                // the stock of the currently selected batch.
                                if (newTotalAmount.compareTo(availableAmount) == 1) {
                                    JOptionPane.showMessageDialog(productInfoTablePanel, "Total quantity exceeds available stock");
                                } else {

                                    existingItemMap.put("AMOUNT", newTotalAmount);
                                    existingItemMap.put("ITEM_NET_PRICE", newTotalNetPrice);

                                    //now also update the quantity and price of the cart table
                                    updateQuantityForID(Integer.parseInt(keyString),
                                            existingItemMap.get("AMOUNT"), existingItemMap.get("ITEM_NET_PRICE"));
                                    // Only the newly added portion goes into the running totals;
                                    // the existing part was counted when it was first added.
                                    totalVattedPrice = totalVattedPrice.add(new_item_net_price);
                                    totalPriceField.setText(formatBigDecimalString(totalVattedPrice));

                                    totalVatAmount = totalVatAmount.add(newAmount.multiply(existingVatPerAmount));
                                }

                            }

                        } else {

                            // A distinct line joins the open invoice under the next key.
                            newSMap.put("INVOICE_NUMBER", invoiceNumber);

                            cartItems.put(String.valueOf(numberOfItemsInCart++), newSMap);

                            addNewItemToCartTable(newSMap);
                            totalVattedPrice = totalVattedPrice.add(item_net_price);
                            totalPriceField.setText(formatBigDecimalString(totalVattedPrice));
                            totalVatAmount = totalVatAmount.add(amountsToBuy.multiply(tempVatAmount));
                        }
                    }

                    // Clears the batch choice and resets quantity, expiry and stock, so each add
                    // needs a fresh batch selection. This runs even after a refused or cancelled
                    // merge.
                    expiryDatesTable.clearSelection();
                    cleanUpSalesPanel();
                }

            }
        });

        // Labels sit in columns 0 and 2 at natural size; fields in columns 1 and 3 share the extra
        // width.
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.weighty = 1;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);

        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(amountLabel, gc);

        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(sellingPriceLabel, gc);

        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(itemTotalPriceLabel, gc);

        gc.gridx = 0;
        gc.gridy = 3;
        panel.add(itemNetPriceLabel, gc);

        gc.gridx = 2;
        gc.gridy = 0;
        panel.add(expiryDateLabel, gc);

        gc.gridx = 2;
        gc.gridy = 1;
        panel.add(vatPercentageLabel, gc);

        gc.gridx = 2;
        gc.gridy = 2;
        panel.add(vatAmountLabel, gc);

        //add button
        gc.gridx = 3;
        gc.gridy = 3;
        panel.add(addToCartButton, gc);

        //textfields here
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;

        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(amountValueField, gc);

        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(sellingPriceField, gc);

        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(itemTotalPriceField, gc);

        gc.gridx = 1;
        gc.gridy = 3;
        panel.add(itemNetPriceField, gc);

        gc.gridx = 3;
        gc.gridy = 0;
        panel.add(expiryDateValueField, gc);

        gc.gridx = 3;
        gc.gridy = 1;
        panel.add(vatPercentageField, gc);

        gc.gridx = 3;
        gc.gridy = 2;
        panel.add(vatAmountField, gc);

        return panel;
    }

    /**
     * Only the product detail fields are locked here; the sales and cart fields set their own
     * editability.
     */
    private void disableTextFields() {
        nameField.setEditable(false);
        unitField.setEditable(false);
        strengthField.setEditable(false);
        supplierField.setEditable(false);
        buyingPriceField.setEditable(false);
        locationField.setEditable(false);
    }

    //the cart table holds a row for each cart item, in the order of the items' keys
    private void updateQuantityForID(int row, Object updatedQuantity, Object updatedPrice) {

        //now update the quantity value
        dtm.setValueAt(updatedQuantity, row, CART_QUANTITY_COLUMN);
        // The price column receives the line's full net price, matching what addNewItemToCartTable
        // shows.
        dtm.setValueAt(updatedPrice, row, CART_PRICE_COLUMN);
    }

    /**
     * Scans every cart line for the given product ID and expiry date and returns its key, or null
     * when none matches. At most one line matches, because Add To Cart never stores a second line
     * for the same pair.
     */
    private String getKeyForIDDate(int id, String edate) {

        // Reset first so a match from a previous call cannot leak into this one.
        matched_cart_item_key = null;
        cartItems.forEach((k, v) -> {

            HashMap itemMap = (HashMap) v;

            int itemID = (int) itemMap.get("PRODUCT_ID");
            // String.valueOf lets the stored date compare as text with the normalised date passed
            // in.
            String tdate = String.valueOf(itemMap.get("EXPIRY_DATE"));
            if (itemID == id && tdate.equals(edate)) {
                matched_cart_item_key = String.valueOf(k);
            }

        });

        return matched_cart_item_key;
    }

    /**
     * Stacks the invoice and customer header, the cart table, and the totals with their buttons.
     */
    private JPanel createProductCartPanel() {

        JPanel panel = new JPanel(new BorderLayout());

        cartHeadPanel = createCartHeadPanel();
        cartItemsTablePanel = createCartItemsTablePanel();
        cartControllerPanel = createCartControllerPanel();

        panel.add(cartHeadPanel, BorderLayout.NORTH);
        panel.add(cartItemsTablePanel, BorderLayout.CENTER);
        panel.add(cartControllerPanel, BorderLayout.SOUTH);

        panel.setBorder(BorderFactory.createTitledBorder("Products Cart"));

        return panel;
    }

    private JPanel createCartHeadPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        invoiceNumberLabel = new JLabel("Invoice No. : ");
        invoiceNumberValueLabel = new JLabel(EMPTY);//a tentative value
        // An empty invoice number means no invoice is open; the first add assigns one.
        invoiceNumber = "";

        customerNameLabel = new JLabel("Customer Name : ");
        customerPhoneLabel = new JLabel("Phone: ");
        customerAddressLabel = new JLabel("Address : ");
        customerEmailLabel = new JLabel("Email : ");

        customerNameField = new JTextField(SMALL_FIELD_SIZE);
        customerPhoneField = new JTextField(SMALL_FIELD_SIZE);
        customerAddressField = new JTextField(SMALL_FIELD_SIZE);
        customerEmailField = new JTextField(SMALL_FIELD_SIZE);

        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.weighty = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);

        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(invoiceNumberLabel, gc);

        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(invoiceNumberValueLabel, gc);

        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(customerNameLabel, gc);

        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(customerPhoneLabel, gc);

        gc.gridx = 0;
        gc.gridy = 3;
        panel.add(customerAddressLabel, gc);

        gc.gridx = 0;
        gc.gridy = 4;
        panel.add(customerEmailLabel, gc);

        // add text fields
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;

        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(customerNameField, gc);

        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(customerPhoneField, gc);

        gc.gridx = 1;
        gc.gridy = 3;
        panel.add(customerAddressField, gc);

        gc.gridx = 1;
        gc.gridy = 4;
        panel.add(customerEmailField, gc);

        return panel;
    }

    private JPanel createCartItemsTablePanel() {

        JPanel panel = new JPanel(new BorderLayout());

        // Cart rows are display only: quantity and price change through updateQuantityForID, and
        // rows are removed through clearCartTable.
        dtm = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        cartItemsTable = new JTable(dtm);

        // This column order fixes the CART_* constants.
        dtm.addColumn("ID");
        dtm.addColumn("Name");
        dtm.addColumn("Quantity");
        dtm.addColumn("Price");

        JScrollPane jsp = new JScrollPane(cartItemsTable);
        jsp.setPreferredSize(new Dimension(cartTableWidth, cartTableHeight));

        panel.add(jsp, BorderLayout.CENTER);

        return panel;
    }

    private JPanel createCartControllerPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        totalPriceLabel = new JLabel("Total Price : ");
        totalPriceField = new JTextField(SMALL_FIELD_SIZE);
        totalPriceField.setEditable(false);

        otherChargesLabel = new JLabel("Tax & Other Charges : ");
        otherChargesField = new JTextField(SMALL_FIELD_SIZE);
        // Charges come from a shared MainFrame setting and are not editable; net payable adds them
        // to the cart total.
        otherChargesField.setText(formatBigDecimalString(MainFrame.TAXES_CHARGES));
        otherChargesField.setEditable(false);

        totalDiscountLabel = new JLabel("Discount : ");
        // Discount and amount paid are the only editable amounts here; both feed net, due and
        // change through SellPanelDocumentListener.
        totalDiscountField = new JTextField(SMALL_FIELD_SIZE);

        netPriceLabel = new JLabel("Net Payable Price : ");
        netPriceField = new JTextField(SMALL_FIELD_SIZE);
        netPriceField.setEditable(false);

        amountPaidLabel = new JLabel("Amount Paid : *");
        amountPaidField = new JTextField(SMALL_FIELD_SIZE);

        dueLabel = new JLabel("Due : ");
        dueField = new JTextField(SMALL_FIELD_SIZE);
        dueField.setEditable(false);

        amountToReturnLabel = new JLabel("Amount To Return : ");
        amountToReturnField = new JTextField(SMALL_FIELD_SIZE);
        amountToReturnField.setEditable(false);

        // Only these four fields are watched. A change to the total or discount rewrites net
        // price, whose own listener then updates due and change, so one edit ripples through all
        // three.
        totalPriceField.getDocument().addDocumentListener(new SellPanelDocumentListener());
        totalDiscountField.getDocument().addDocumentListener(new SellPanelDocumentListener());
        netPriceField.getDocument().addDocumentListener(new SellPanelDocumentListener());
        amountPaidField.getDocument().addDocumentListener(new SellPanelDocumentListener());

        clearCartButton = new JButton("Clear All");
        clearCartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                //clear all the text fields
                clearCustomerInformation();
                // Rows are removed before cartItems is dropped, so the table and map empty
                // together.
                clearCartTable();

                cartItems = null;
                numberOfItemsInCart = 0;

                invoiceNumber = "";
                invoiceNumberValueLabel.setText(EMPTY);//a tentative value

                totalVatAmount = new BigDecimal(0);
                totalNetPrice = new BigDecimal(0);
                totalVattedPrice = new BigDecimal(0);
                totalDiscount = new BigDecimal(0);

                // Writing the reset total and clearing discount and paid fire the sell listeners,
                // which recompute net, due and change from these values; net payable becomes the
                // charges alone.
                totalPriceField.setText(formatBigDecimalString(totalVattedPrice));
                totalDiscountField.setText("");
                amountPaidField.setText("");
            }
        });

        sellButton = new JButton("Sell");
        sellButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // An empty cart is refused before any field is read.
                if (numberOfItemsInCart == 0) {

                    //no items in cart
                    JOptionPane.showMessageDialog(cartPanel, "Add Items in Cart First");
                } else {

                    String cname = customerNameField.getText().trim();
                    String cphone = customerPhoneField.getText().trim();
                    String caddress = customerAddressField.getText().trim();
                    String cemail = customerEmailField.getText().trim();

                    // Totals are re-read from the displayed fields, so the sale records what the
                    // user saw; unparseable text becomes zero.
                    totalVattedPrice = convertStringToBigDecimal(totalPriceField.getText());
                    totalDiscount = convertStringToBigDecimal(totalDiscountField.getText());
                    totalNetPrice = convertStringToBigDecimal(netPriceField.getText());
                    BigDecimal paid = convertStringToBigDecimal(amountPaidField.getText());
                    BigDecimal due = convertStringToBigDecimal(dueField.getText());

                    // The listener floors due at zero, so overpayment also lands here: with a net
                    // of 95 and 100 entered, PAID is recorded as 95.
                    if (due.compareTo(BigDecimal.ZERO) == 0) {
                        //nothing due, so the whole net price counts as paid
                        paid = totalNetPrice;
                    }

                    // Invoice summary sent alongside cartItems; TOTAL_VAT_AMOUNT comes from the
                    // running field, not from a displayed value.
                    Map newGroupSalesMap = new HashMap();
                    newGroupSalesMap.put("INVOICE_NUMBER", invoiceNumber);
                    newGroupSalesMap.put("TOTAL_PRICE", totalVattedPrice);
                    newGroupSalesMap.put("TOTAL_VAT_AMOUNT", totalVatAmount);
                    newGroupSalesMap.put("DISCOUNT", totalDiscount);
                    newGroupSalesMap.put("NET_TOTAL_PRICE", totalNetPrice);
                    newGroupSalesMap.put("PAID", paid);
                    newGroupSalesMap.put("DUE_AMOUNT", due);
                    newGroupSalesMap.put("DUE_NOTE", "");
                    newGroupSalesMap.put("CUSTOMER_NAME", cname);
                    newGroupSalesMap.put("CUSTOMER_PHONE", cphone);
                    newGroupSalesMap.put("CUSTOMER_ADDRESS", caddress);
                    newGroupSalesMap.put("CUSTOMER_EMAIL", cemail);
                    newGroupSalesMap.put("REMINDER_DATE", "2099-12-31");
                    newGroupSalesMap.put("EMPLOYEE_ID", MainFrame.userid);

                    /**
                     * *
                     * we check if there is due if so there must be at least
                     * customer name
                     *
                     */
                    boolean goAhead;
                    // compareTo == 1 means due is above zero, which requires a customer name;
                    // phone, address and email may stay empty.
                    if (due.compareTo(BigDecimal.ZERO) == 1) {

                        if (cname.equals("")) {
                            goAhead = false;
                        } else {
                            goAhead = true;
                        }

                    } else {
                        goAhead = true;
                    }

                    // The reset below runs whether or not a callback is set.
                    if (goAhead) {
                        if (loadUpdateDataInterface != null) {
                            loadUpdateDataInterface.addNewSalesTransaction(cartItems, newGroupSalesMap);
                        }

                        //clear cart table
                        clearCustomerInformation();
                        clearCartTable();

                        cartItems = null;
                        numberOfItemsInCart = 0;

                        invoiceNumber = "";
                        invoiceNumberValueLabel.setText(EMPTY);//a tentative value

                        totalVatAmount = new BigDecimal(0);
                        totalNetPrice = new BigDecimal(0);
                        totalVattedPrice = new BigDecimal(0);
                        totalDiscount = new BigDecimal(0);
                        totalPriceField.setText(formatBigDecimalString(totalVattedPrice));
                        totalDiscount = new BigDecimal(0);
                        totalDiscountField.setText("");
                        amountPaidField.setText("");

                    } else {

                        // On refusal nothing is reset, so the user can enter a name and press Sell
                        // again.
                        JOptionPane.showMessageDialog(cartHeadPanel, "Must provide customer name as payment is not complete");
                    }
                }
            }
        });

        // Labels go in column 0 and values in column 1, with the two buttons on the last row.
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.weightx = 0;
        gc.weighty = 1;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);

        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(totalPriceLabel, gc);

        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(totalPriceField, gc);

        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(otherChargesLabel, gc);

        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(otherChargesField, gc);

        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(totalDiscountLabel, gc);

        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(totalDiscountField, gc);

        gc.gridx = 0;
        gc.gridy = 3;
        panel.add(netPriceLabel, gc);

        gc.gridx = 1;
        gc.gridy = 3;
        panel.add(netPriceField, gc);

        gc.gridx = 0;
        gc.gridy = 4;
        panel.add(amountPaidLabel, gc);

        gc.gridx = 1;
        gc.gridy = 4;
        panel.add(amountPaidField, gc);

        gc.gridx = 0;
        gc.gridy = 5;
        panel.add(dueLabel, gc);

        gc.gridx = 1;
        gc.gridy = 5;
        panel.add(dueField, gc);

        gc.gridx = 0;
        gc.gridy = 6;
        panel.add(amountToReturnLabel, gc);

        gc.gridx = 1;
        gc.gridy = 6;
        panel.add(amountToReturnField, gc);

        gc.gridx = 0;
        gc.gridy = 7;
        panel.add(clearCartButton, gc);

        gc.gridx = 1;
        gc.gridy = 7;
        panel.add(sellButton, gc);

        return panel;
    }

    /**
     * Clears the customer text fields and drops customerInfo; lines already in the cart keep the
     * map they were given.
     */
    private void clearCustomerInformation() {
        customerNameField.setText("");
        customerPhoneField.setText("");
        customerAddressField.setText("");
        customerEmailField.setText("");
        customerInfo = null;
    }

    /**
     * Removes row 0 repeatedly because each removal shifts the remaining rows up; the count is
     * taken first because getRowCount shrinks during the loop.
     */
    private void clearCartTable() {
        int count = dtm.getRowCount();
        for (int i = 0; i < count; i++) {
            dtm.removeRow(0);
        }
    }

    /**
     * Row values in CART_* column order: product ID, name, quantity and the line's net price.
     */
    private void addNewItemToCartTable(Map newItemMap) {

        Object[] array = new Object[]{newItemMap.get("PRODUCT_ID"),
            newItemMap.get("NAME"), newItemMap.get("AMOUNT"), newItemMap.get("ITEM_NET_PRICE")};

        dtm.addRow(array);

    }

    /**
     * Resets the per-line entry state after an add or a new product selection. When the quantity
     * held text, clearing it fires the value listener, which writes zero into item total and item
     * net price before the item total is blanked; selling price and the VAT fields keep their
     * values.
     */
    private void cleanUpSalesPanel() {

        amountValueField.setText("");
        itemTotalPriceField.setText("");

        expiryDateValueField.setText(expiryDateFieldDefaultValue);

        // With zero stock, Add To Cart refuses until another batch row is chosen.
        availableAmount = new BigDecimal(0);
        selected_batch_no = "";
    }

    /**
     * Parses through Double, so any text Double.valueOf accepts works, and anything that throws
     * yields zero, including null, empty or non-numeric text. Example: " 2.50 " becomes 2.5,
     * because the double drops the trailing zero.
     */
    private BigDecimal convertStringToBigDecimal(String str) {
        BigDecimal num = new BigDecimal(0);
        try {
            num = BigDecimal.valueOf(Double.valueOf(str.trim()));
        } catch (Exception e) {

        }

        return num;
    }

    /**
     * Callback used for product loading, searches and recording sales; each use checks for null
     * and skips the call when none is set.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        loadUpdateDataInterface = lui;
    }

    /**
     * Replaces the product names shown in the left-hand list.
     */
    public void setProductsIntoList(String[] array) {
        allAndSearchPanel.setItemListModel(array);
    }

    /**
     * Public entry point that shows a product map. It must hold EXPIRY_DATES as a HashMap, and the
     * price and VAT entries as BigDecimal or null; null shows as empty text.
     */
    public void fillUpFields(Map productinfo) {
        selectedProduct = productinfo;
        selectedProductExpiryDates = (HashMap) productinfo.get("EXPIRY_DATES");

        nameField.setText(String.valueOf(productinfo.get("NAME")));
        unitField.setText(String.valueOf(productinfo.get("UNIT")));
        strengthField.setText(String.valueOf(productinfo.get("STRENGTH")));
        supplierField.setText(String.valueOf(productinfo.get("SUPPLIER_NAME")));
        buyingPriceField.setText(formatBigDecimalString((BigDecimal) productinfo.get("CURRENT_BUYING_PRICE")));
        locationField.setText(String.valueOf(productinfo.get("LOCATION")));
        // VAT % is written before selling price because the selling price listener reads it to
        // compute VAT per quantity; in the reverse order, VAT would use the previous product's
        // rate.
        vatPercentageField.setText(formatBigDecimalString((BigDecimal) productinfo.get("VAT")));
        sellingPriceField.setText(formatBigDecimalString((BigDecimal) productinfo.get("CURRENT_SELLING_PRICE")));

        // Replaces the batch rows with this product's; no row is selected afterward, so the user
        // must pick a batch.
        populateExpiryTable(selectedProductExpiryDates);

    }

    /**
     * stripTrailingZeros followed by toPlainString gives compact text with no exponent: 12.500
     * shows as 12.5, and 1E+2 as 100. Null or any other failure gives an empty string.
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
     * Clears first so rows from the previous product never mix in; rows follow the map's iteration
     * order, and each array follows the expiry table's column order.
     */
    private void populateExpiryTable(Map expiryDates) {

        clearExpiryTable();

        expiryDates.forEach((k, v) -> {

            HashMap vmap = (HashMap) v;

            Object[] array = {vmap.get("BATCH_NO"),
                Utilities.getFormattedDate(String.valueOf(vmap.get("EXPIRY_DATE"))),
                Utilities.getFormattedDate(String.valueOf(vmap.get("BUYING_DATE"))),
                vmap.get("AMOUNT"),
                vmap.get("BUYING_PRICE")};

            expirydtm.addRow(array);

        });
    }

    /**
     * Uses the same row-0 removal as clearCartTable.
     */
    private void clearExpiryTable() {
        int count = expirydtm.getRowCount();
        for (int i = 0; i < count; i++) {
            expirydtm.removeRow(0);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="All the listeners">
    class ValueFieldDocumentListener implements DocumentListener {

        /**
         * Recomputes the item figures from whichever field changed. Example: price 10 with VAT 15%
         * gives VAT per quantity 10 × 0.15 = 1.5; quantity 3 then gives an item total of 30 and an
         * item net price of 3 × 11.5 = 34.5. Empty or non-numeric text counts as zero.
         */
        private void doTheWork(DocumentEvent e) {
            try {
                Document doc = e.getDocument();
                if (doc == amountValueField.getDocument()) {
                    String amount_str = doc.getText(0, doc.getLength());

                    BigDecimal quant = convertStringToBigDecimal(amount_str);
                    BigDecimal solo_selling_price = convertStringToBigDecimal(sellingPriceField.getText());

                    BigDecimal tempVatAmount = convertStringToBigDecimal(vatAmountField.getText());

                    // Quantity edits reuse the VAT per quantity already shown, which the selling
                    // price branch keeps current.
                    BigDecimal vatted_selling_price = solo_selling_price.add(tempVatAmount);

                    BigDecimal tempItemTotalPrice = quant.multiply(solo_selling_price);
                    itemTotalPriceField.setText(formatBigDecimalString(tempItemTotalPrice));

                    BigDecimal tempItemNetPrice = quant.multiply(vatted_selling_price);
                    itemNetPriceField.setText(formatBigDecimalString(tempItemNetPrice));

                } else if (doc == sellingPriceField.getDocument()) {
                    String sp_str = doc.getText(0, doc.getLength());
                    BigDecimal solo_selling_price = convertStringToBigDecimal(sp_str);

                    BigDecimal vat_percent = convertStringToBigDecimal(vatPercentageField.getText());
                    // Dividing by 100 always has an exact result, so BigDecimal.divide without a
                    // scale cannot throw here.
                    BigDecimal vat_value = vat_percent.divide(new BigDecimal(100));
                    BigDecimal tempVatAmount = solo_selling_price.multiply(vat_value);
                    // vatAmountField has no listener, so this write does not re-enter; the branch
                    // computes the net price itself from the new VAT.
                    vatAmountField.setText(formatBigDecimalString(tempVatAmount));

                    BigDecimal vatted_selling_price = solo_selling_price.add(tempVatAmount);

                    BigDecimal quant = convertStringToBigDecimal(amountValueField.getText());
                    BigDecimal tempItemTotalPrice = quant.multiply(solo_selling_price);
                    itemTotalPriceField.setText(formatBigDecimalString(tempItemTotalPrice));

                    BigDecimal tempItemNetPrice = quant.multiply(vatted_selling_price);
                    itemNetPriceField.setText(formatBigDecimalString(tempItemNetPrice));
                }

            } catch (Exception ex) {
                // Errors are printed, and the derived fields keep whatever was written before the
                // failure.
                ex.printStackTrace();
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            doTheWork(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            doTheWork(e);
        }

        /**
         * changedUpdate reports attribute changes, which do not alter the numbers, so only inserts
         * and removals recompute.
         */
        @Override
        public void changedUpdate(DocumentEvent e) {

        }
    }

    class SellPanelDocumentListener implements DocumentListener {

        /**
         * Keeps net payable, due and change in step. A total or discount edit sets net = total +
         * charges - discount, and that write fires this listener again for the net field, which
         * sets due = net - paid and change = paid - net, each floored at zero. Example: total 100,
         * charges 5 and discount 10 give a net of 95; paying 100 then gives due 0 and change 5.
         */
        private void doTheWOrk(DocumentEvent e) {
            try {

                Document doc = e.getDocument();
                if (doc == totalPriceField.getDocument()) {
                    String total_price_str = doc.getText(0, doc.getLength());
                    BigDecimal tempTotalPrice = convertStringToBigDecimal(total_price_str);

                    BigDecimal tempTaxCharges = convertStringToBigDecimal(otherChargesField.getText());

                    BigDecimal tempDiscount = convertStringToBigDecimal(totalDiscountField.getText());

                    BigDecimal tempNetPayable = tempTotalPrice.add(tempTaxCharges).subtract(tempDiscount);
                    netPriceField.setText(formatBigDecimalString(tempNetPayable));

                } else if (doc == totalDiscountField.getDocument()) {
                    String discount_str = doc.getText(0, doc.getLength());
                    BigDecimal tempDiscount = convertStringToBigDecimal(discount_str);

                    BigDecimal tempTaxCharges = convertStringToBigDecimal(otherChargesField.getText());

                    BigDecimal tempTotalPrice = convertStringToBigDecimal(totalPriceField.getText());

                    BigDecimal tempNetPayable = tempTotalPrice.add(tempTaxCharges).subtract(tempDiscount);
                    netPriceField.setText(formatBigDecimalString(tempNetPayable));

                } else if (doc == netPriceField.getDocument()) {

                    String net_price_str = doc.getText(0, doc.getLength());
                    BigDecimal tempNetPayable = convertStringToBigDecimal(net_price_str);

                    BigDecimal tempPaid = convertStringToBigDecimal(amountPaidField.getText());

                    BigDecimal tempDue = tempNetPayable.subtract(tempPaid);

                    // A negative due means overpayment, so due is shown as zero.
                    if (tempDue.compareTo(new BigDecimal(0)) == -1) {
                        dueField.setText(formatBigDecimalString(new BigDecimal(0)));
                    } else {
                        dueField.setText(formatBigDecimalString(tempDue));
                    }

                    BigDecimal tempReturn = tempPaid.subtract(tempNetPayable);
                    if (tempReturn.compareTo(new BigDecimal(0)) == -1) {

                        amountToReturnField.setText(formatBigDecimalString(new BigDecimal(0)));
                    } else {
                        amountToReturnField.setText(formatBigDecimalString(tempReturn));
                    }

                } else if (doc == amountPaidField.getDocument()) {

                    // Same due and change rule as the net price branch, driven by edits to amount
                    // paid.
                    String net_price_str = doc.getText(0, doc.getLength());
                    BigDecimal tempPaid = convertStringToBigDecimal(net_price_str);

                    BigDecimal tempNetPayable = convertStringToBigDecimal(netPriceField.getText());

                    BigDecimal tempDue = tempNetPayable.subtract(tempPaid);

                    if (tempDue.compareTo(new BigDecimal(0)) == -1) {
                        dueField.setText(formatBigDecimalString(new BigDecimal(0)));
                    } else {
                        dueField.setText(formatBigDecimalString(tempDue));
                    }

                    BigDecimal tempReturn = tempPaid.subtract(tempNetPayable);
                    if (tempReturn.compareTo(new BigDecimal(0)) == -1) {

                        amountToReturnField.setText(formatBigDecimalString(new BigDecimal(0)));
                    } else {
                        amountToReturnField.setText(formatBigDecimalString(tempReturn));
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            doTheWOrk(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            doTheWOrk(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
        }
    }

    /**
     * Runs a product search with the full current text on every edit of the search field,
     * including deletions; an empty field is passed on as well.
     */
    class SearchDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            try {
                Document doc = e.getDocument();
                String str = doc.getText(0, doc.getLength());

                if (loadUpdateDataInterface != null) {
                    loadUpdateDataInterface.loadSearchProducts(str, "salesandreturn");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            try {
                Document doc = e.getDocument();
                String str = doc.getText(0, doc.getLength());

                if (loadUpdateDataInterface != null) {
                    loadUpdateDataInterface.loadSearchProducts(str, "salesandreturn");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
        }
    }

    /**
     * Left-hand product list with search controls; its selection is what Add To Cart checks and
     * what starts loading a product's data.
     */
    class AllAndSearchPanel extends JPanel {

        private JTextField searchField;
        private JList itemList;
        private JPanel topPanel;
        private JPanel listPanel;
        private String parentPanel;

        public AllAndSearchPanel(String pp) {
            super();

            parentPanel = pp;

            setLayout(new BorderLayout());

            topPanel = createTopPanel();
            listPanel = createListPanel();

            add(topPanel, BorderLayout.NORTH);
            add(listPanel, BorderLayout.CENTER);

            setBorder(BorderFactory.createEtchedBorder());

        }

        /**
         * The Search button requires non-empty trimmed text, while the field's own listener
         * searches on every keystroke; All restores the full name list from MainFrame.
         */
        private JPanel createTopPanel() {
            JPanel panel = new JPanel();

            searchField = new JTextField(SMALL_FIELD_SIZE);
            searchField.getDocument().addDocumentListener(new SearchDocumentListener());
            JButton allButton = new JButton("All");
            JButton searchButton = new JButton("Search");

            allButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    setItemListModel(MainFrame.PRODUCT_NAMES);

                }
            });
            searchButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    String searchText = searchField.getText().trim();
                    if (searchText.equals("")) {

                        JOptionPane.showMessageDialog(topPanel, "Enter some text to search");

                    } else {
                        if (loadUpdateDataInterface != null) {
                            loadUpdateDataInterface.loadSearchProducts(searchText, "salesandreturn");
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

                    // Acts once per finished selection and skips a null value, which occurs when
                    // the list data is replaced.
                    if (!e.getValueIsAdjusting()) {

                        Object obj = itemList.getSelectedValue();
                        if (obj != null) {

                            String product = obj.toString();
                            System.out.println(product + " is selected");

                            //we request the main program to go get the extra information of the product
                            cleanUpSalesPanel();

                            // The previous product's batch and stock have already been reset by
                            // cleanUpSalesPanel before this load request.
                            if (loadUpdateDataInterface != null) {
                                loadUpdateDataInterface.loadProductData(product, true, "salesandreturn");
                            }

                        }
                    }
                }
            });

            JScrollPane jsp = new JScrollPane(itemList);
            jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            jsp.setPreferredSize(new Dimension(LIST_JSP_WIDTH, LIST_JSP_HEIGHT));

            panel.add(jsp, BorderLayout.CENTER);

            return panel;
        }

        /**
         * Replaces the list data, which also clears the list selection.
         */
        public void setItemListModel(String[] itemArray) {
            itemList.setListData(itemArray);
        }
    }

//</editor-fold>
}
