/*
 * Inventory report screen: the top panel collects an expiry-date filter and a quantity filter, and
 * the Generate button turns them into a map of short option codes that goes to the
 * Interface_LoadUpdateData callback. The two public fill methods replace the rows of a read-only
 * table, which shows one row per batch. Cells are coloured by expiry and two columns act as
 * buttons. A mouse press on those columns deletes batches or adds a product to the wish cart
 * through the same callback. The stockLowReport flag is set when a report is requested and is read
 * later by the delete handler. Until setLoadUpdateDataInterface is called, every callback step is
 * skipped.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class Report_InventoryPanel extends JPanel {

    private JPanel reportControllerPanel, reportViewPanel;
    private JLabel fromDateLabel, toDateLabel, filterLabel, daysToExpireLabel,
            quantityLabel, filterQuantityLabel;
    private JTextField filterQuantityField,
            fromDateField, toDateField;
    private JButton generateReportButton, selectFromDateButton, selectToDateButton,
            clearDateFieldsButton;

    private JTable reportTable;
    private DefaultTableModel dtm;

    /**
     * Column width, in characters, shared by all four text fields.
     */
    private final int FIELD_SIZE = 10;

    /**
     * The item strings are matched literally in the listeners below, so changing one here means
     * changing the equals checks too.
     */
    private final String[] expiryOptionsArray = {"", "Expired", "Less than 3 months", "More than 3 months", "Custom"};
    private final String[] quantityOptionsArray = {"", "Less than", "Greater than", "Stock Low"};
    private JComboBox filterExpiryDateByOptions, filterQuantityByOptions;

    /**
     * Ten spaces are the starting text of the read-only date fields. The Generate handler trims
     * the text, so a date field that was never set reaches Utilities.getSimpleDate as an empty
     * string.
     */
    private final String EMPTY = "          ";

    /**
     * These model indices must match the order of addTableColumns: 0 Product ID, 1 Product Name, 8
     * Expiry Date, 12 Add To Wish Cart, 13 Delete?. Reordering the columns there breaks the
     * renderer and the click handling.
     */
    private final int DELETE_BUTTON_COLUMN = 13, ADD_TO_CART_BUTTON_COLUMN = 12;
    private final int EXPIRY_DATE_COLUMN = 8, PRODUCT_ID_COLUMN = 0, PRODUCT_NAME_COLUMN = 1;

    /**
     * Records whether the last requested report was the stock-low kind. It is reset on every
     * Generate click, and the delete handler uses it to choose between deleting one batch and
     * deleting all batches of a product.
     */
    private boolean stockLowReport = false;

    /**
     * Stays null until the setter is called. Every use checks for null, so report, delete and
     * wish-cart requests do nothing until then, although the table row is still changed locally.
     */
    private Interface_LoadUpdateData loadUpdateDataInterface;

    /**
     * Both sub-panels are built before anything else runs. The view panel creates dtm, which fill
     * and clear calls need.
     */
    public Report_InventoryPanel() {
        setLayout(new BorderLayout());
        reportControllerPanel = createReportControllerPanel();
        reportViewPanel = createReportViewPanel();

        add(reportControllerPanel, BorderLayout.NORTH);
        add(reportViewPanel, BorderLayout.CENTER);
    }

    private JPanel createReportControllerPanel() {
        JPanel panel = new JPanel();

        fromDateLabel = new JLabel("From:");
        toDateLabel = new JLabel("To:");

        fromDateField = new JTextField(FIELD_SIZE);
        toDateField = new JTextField(FIELD_SIZE);

        // The date fields are not editable, so they can only be filled through the DateDialog
        // buttons.
        fromDateField.setEditable(false);
        fromDateField.setText(EMPTY);
        toDateField.setEditable(false);
        toDateField.setText(EMPTY);

        filterLabel = new JLabel("Filter Result : ");
        daysToExpireLabel = new JLabel("Expiry Date Filtering Option : ");
        quantityLabel = new JLabel("Quantity Filtering Option : ");
        filterQuantityLabel = new JLabel("Quantity : ");
        filterQuantityField = new JTextField(FIELD_SIZE);
        filterExpiryDateByOptions = new JComboBox(expiryOptionsArray);

        // Only "Custom" turns on the date pickers. Any other choice blanks both dates first and
        // then disables them, so stale dates are never shown for a non-custom filter.
        filterExpiryDateByOptions.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String selectedOption = String.valueOf(filterExpiryDateByOptions.getSelectedItem());
                if (selectedOption.equals("Custom")) {
                    enableDateFields(true);
                } else {
                    clearDateFields();
                    enableDateFields(false);
                }
            }
        });

        filterQuantityByOptions = new JComboBox(quantityOptionsArray);
        // "Less than" and "Greater than" need a number, so the quantity field is enabled for them.
        // "Stock Low" takes no amount and also blanks and disables the date pickers.
        filterQuantityByOptions.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String selectedOption = String.valueOf(filterQuantityByOptions.getSelectedItem());

                if (selectedOption.equals("Less than") || selectedOption.equals("Greater than")) {
                    enableQuantityAmountField(true);
                } else if (selectedOption.equals("Stock Low")) {
                    enableQuantityAmountField(false);
                    clearDateFields();
                    enableDateFields(false);
                } else {
                    enableQuantityAmountField(false);
                }
            }
        });

        generateReportButton = new JButton("Generate Report");
        // Builds a raw Map of codes for the data layer. EXPIRY_FILTER_OPTION is EXPIRED, LT3, MT3,
        // CUSTOM or an empty string. CUSTOM also puts FROM_DATE and TO_DATE.
        // QUANTITY_FILTER_OPTION is LT, GT, SL or an empty string. LT and GT also put an AMOUNT.
        generateReportButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Map fieldsMap = new HashMap();
                String expiry_filter_option = String.valueOf(filterExpiryDateByOptions.getSelectedItem());
                if (expiry_filter_option.equals("Expired")) {
                    fieldsMap.put("EXPIRY_FILTER_OPTION", "EXPIRED");
                } else if (expiry_filter_option.equals("Less than 3 months")) {
                    fieldsMap.put("EXPIRY_FILTER_OPTION", "LT3");
                } else if (expiry_filter_option.equals("More than 3 months")) {
                    fieldsMap.put("EXPIRY_FILTER_OPTION", "MT3");
                } else if (expiry_filter_option.equals("Custom")) {
                    fieldsMap.put("EXPIRY_FILTER_OPTION", "CUSTOM");
                    //put in the from date and to date
                    String fromDate = Utilities.getSimpleDate(fromDateField.getText().trim());
                    String toDate = Utilities.getSimpleDate(toDateField.getText().trim());
                    fieldsMap.put("FROM_DATE", fromDate);
                    fieldsMap.put("TO_DATE", toDate);
                } else {
                    fieldsMap.put("EXPIRY_FILTER_OPTION", "");
                }

                // The flag is cleared before the quantity option is read, so a stock-low report
                // followed by a normal one does not leave the delete dialog in all-batches mode.
                stockLowReport = false;
                String quantity_filter_option = String.valueOf(filterQuantityByOptions.getSelectedItem());
                if (quantity_filter_option.equals("Less than")) {
                    fieldsMap.put("QUANTITY_FILTER_OPTION", "LT");
                    //convert the quantity to a BigDecimal
                    BigDecimal bd = convertStringToBigDecimal(filterQuantityField.getText().trim());
                    fieldsMap.put("AMOUNT", bd);
                } else if (quantity_filter_option.equals("Greater than")) {
                    fieldsMap.put("QUANTITY_FILTER_OPTION", "GT");
                    //convert the quantity to a BigDecimal
                    BigDecimal bd = convertStringToBigDecimal(filterQuantityField.getText().trim());
                    fieldsMap.put("AMOUNT", bd);
                } else if (quantity_filter_option.equals("Stock Low")) {
                    fieldsMap.put("QUANTITY_FILTER_OPTION", "SL");
                    stockLowReport = true;
                } else {
                    fieldsMap.put("QUANTITY_FILTER_OPTION", "");
                }
                // Stock-low reports go to a separate loader method. Both calls pass the same
                // "inventoryreport" tag.
                if (loadUpdateDataInterface != null) {
                    if (stockLowReport) {
                        loadUpdateDataInterface.loadInventoryStockLowReport(fieldsMap, "inventoryreport");
                    } else {
                        loadUpdateDataInterface.loadInventoryReport(fieldsMap, "inventoryreport");
                    }
                }
            }
        });

        selectFromDateButton = new JButton("...");
        selectFromDateButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog is given the button and the field it belongs to, which it presumably
                // uses to place itself and to write the chosen date into the field.
                DateDialog dd = new DateDialog(null, selectFromDateButton, fromDateField);
                dd.setVisible(true);
            }
        });

        selectToDateButton = new JButton("...");
        selectToDateButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                DateDialog dd = new DateDialog(null, selectToDateButton, toDateField);
                dd.setVisible(true);
            }
        });

        clearDateFieldsButton = new JButton("Clear Both Date Fields");
        clearDateFieldsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearDateFields();
            }
        });

        // Both optional input groups start disabled, which matches the empty first item of each
        // combo box.
        enableDateFields(false);
        enableQuantityAmountField(false);

        // Labels and buttons keep weightx 0 and no fill. Only the three text fields added later
        // get weightx 1.0 with horizontal fill, so they take up any extra width.
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.weighty = 0;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(filterLabel, gc);
        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(daysToExpireLabel, gc);
        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(filterExpiryDateByOptions, gc);
        gc.gridx = 5;
        gc.gridy = 1;
        panel.add(fromDateLabel, gc);
        gc.gridx = 8;
        gc.gridy = 1;
        panel.add(toDateLabel, gc);
        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(quantityLabel, gc);
        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(filterQuantityByOptions, gc);
        gc.gridx = 5;
        gc.gridy = 2;
        panel.add(filterQuantityLabel, gc);
        gc.gridx = 11;
        gc.gridy = 1;
        panel.add(clearDateFieldsButton, gc);
        gc.gridx = 7;
        gc.gridy = 1;
        panel.add(selectFromDateButton, gc);
        gc.gridx = 10;
        gc.gridy = 1;
        panel.add(selectToDateButton, gc);

        gc.weightx = 1.0;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 6;
        gc.gridy = 1;
        panel.add(fromDateField, gc);
        gc.gridx = 9;
        gc.gridy = 1;
        panel.add(toDateField, gc);
        gc.gridx = 6;
        gc.gridy = 2;
        panel.add(filterQuantityField, gc);

        gc.gridx = 0;
        gc.gridy = 3;
        panel.add(generateReportButton, gc);

        panel.setBorder(BorderFactory.createEtchedBorder());

        return panel;
    }

    /**
     * Builds the result table. The Add To Cart and X buttons are never clicked directly: the
     * renderer only paints them, and a mouse listener reacts to presses on those columns.
     */
    private JPanel createReportViewPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        JButton deleteButton = new JButton("X");
        JButton addToWishCartButton = new JButton("Add To Cart");

        // Every cell is read-only, so pressing a button column never opens a cell editor.
        dtm = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        reportTable = new JTable(dtm);
        reportTable.addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // getSelectedRow is passed straight to the model. This relies on the table having
                // no sorter or filter, so that view rows and model rows are the same.
                int row = reportTable.getSelectedRow();
                int column = reportTable.convertColumnIndexToModel(reportTable.getSelectedColumn());
                if (column == DELETE_BUTTON_COLUMN) {
                    // The expiry date is read from the model, which holds the display form set by
                    // getFormattedDate. It is turned back through getSimpleDate before it goes
                    // into the confirmation text and the delete request.
                    String edate = Utilities.getSimpleDate(String.valueOf(reportTable.getModel().getValueAt(row, EXPIRY_DATE_COLUMN)));
                    String product_id = String.valueOf(reportTable.getModel().getValueAt(row, PRODUCT_ID_COLUMN));
                    String product_name = String.valueOf(reportTable.getModel().getValueAt(row, PRODUCT_NAME_COLUMN));
                    String message = "";
                    if (stockLowReport) {
                        message = String.format("Delete ALL Batches for Product:%s, ID:%s ???", product_name, product_id);
                    } else {
                        message = String.format("Delete Product:%s, ID:%s, Expiry Date:%s ???", product_name, product_id, edate);
                    }
                    int choice = JOptionPane.showConfirmDialog(reportControllerPanel, message, "Delete Product Batches", JOptionPane.YES_NO_OPTION);

                    // OK_OPTION and YES_OPTION are both 0, so a Yes answer from the YES_NO dialog
                    // passes this test.
                    if (choice == JOptionPane.OK_OPTION) {
                        Map dateMap = new HashMap();
                        dateMap.put("PRODUCT_ID", product_id);
                        dateMap.put("EXPIRY_DATE", edate);

                        if (loadUpdateDataInterface != null) {
                            // The stockLowReport flag is passed so the data layer can tell a
                            // one-batch delete from an all-batches delete. Either way, only the
                            // clicked row is removed from the table.
                            loadUpdateDataInterface.deleteBatchOfProduct(dateMap, stockLowReport);
                        }

                        //delete the batches for this product (via calling the interface) and clear out this row from the table model
                        ((DefaultTableModel) reportTable.getModel()).removeRow(row);
                    }
                } else if (column == ADD_TO_CART_BUTTON_COLUMN) {
                    // The fill methods store String.valueOf of WISH_CART_ID, so a missing id shows
                    // up as the text "null". That text is the only state in which adding is
                    // offered.
                    String wish_cart_id = String.valueOf(reportTable.getModel().getValueAt(row, ADD_TO_CART_BUTTON_COLUMN));
                    if (wish_cart_id.equalsIgnoreCase("null")) {  //indicate that this entry is not yet added to the wish cart
                        int choice = JOptionPane.showConfirmDialog(reportControllerPanel,
                                "Add this product to purchase wish cart?",
                                "Add Product to Purchase Wish Cart",
                                JOptionPane.YES_NO_OPTION);

                        if (choice == JOptionPane.OK_OPTION) {
                            Map newItemMap = new HashMap();
                            String product_id = String.valueOf(reportTable.getModel().getValueAt(row, PRODUCT_ID_COLUMN));
                            newItemMap.put("PRODUCT_ID", product_id);
                            // The new wish-cart entry starts with quantity "0" and an empty
                            // reminder date. The true flag is passed through to addItemToWishCart
                            // unchanged.
                            newItemMap.put("QUANTITY", "0");
                            newItemMap.put("REMINDER_DATE", "");  //blank for now

                            if (loadUpdateDataInterface != null) {
                                loadUpdateDataInterface.addItemToWishCart(newItemMap, true);
                            }

                            // Writing 0 into the cell makes the renderer show "ADDED" from now on,
                            // and a later press goes to the already-added message, without
                            // reloading the report.
                            reportTable.getModel().setValueAt(0, row, ADD_TO_CART_BUTTON_COLUMN);  //put 0 in the wish cart id field of the table
                        }
                    } else {
                        JOptionPane.showMessageDialog(reportControllerPanel, "This product is already added to wish cart");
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

        // One renderer is shared by all columns. The button columns return fixed components, and
        // every other cell gets a background based on its row's expiry date.
        reportTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                int modelCol = table.convertColumnIndexToModel(col);
                if (modelCol == DELETE_BUTTON_COLUMN) {
                    // The same deleteButton instance is returned for every row. This works because
                    // renderers only paint; they are not live components.
                    return deleteButton;
                } else if (modelCol == ADD_TO_CART_BUTTON_COLUMN) {
                    if (String.valueOf(value).equalsIgnoreCase("null")) {
                        return addToWishCartButton;
                    } else {
                        // Any value other than the text "null", such as the 0 set after adding, is
                        // shown as a plain "ADDED" label.
                        return new JLabel("ADDED");
                    }
                }

                //for other columns, colour the cell by the row's expiry date
                String edate = (String) table.getModel().getValueAt(row, EXPIRY_DATE_COLUMN);
                // The colour rules are checked in order: expired is red, a negative day count that
                // is not flagged expired is grey, fewer than 90 days is yellow, and anything else
                // is white. For example, 45 days left gives yellow, and 200 gives white.
                boolean expired = Utilities.isDateExpired(edate);

                long diff = Utilities.getDaysToExpire(edate);
                // The tooltip is set on the shared renderer, so it shows the day count of the cell
                // being painted, for example "45 days to expire".
                setToolTipText(String.format("%d days to expire", diff));
                if (expired) {
                    comp.setBackground(Utilities.getModifiedRedColor());
                } else if (diff < 0) {
                    comp.setBackground(Utilities.getModifiedGrayColor());
                } else if (diff < 90) {
                    comp.setBackground(Color.YELLOW);
                } else {
                    comp.setBackground(Color.WHITE);
                }

                return comp;
            }
        });

        addTableColumns();

        JScrollPane jsp = new JScrollPane(reportTable);

        panel.add(jsp, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Enables or disables the whole date group together: both fields, both labels and both picker
     * buttons.
     */
    private void enableDateFields(boolean enable) {
        fromDateField.setEnabled(enable);
        toDateField.setEnabled(enable);
        fromDateLabel.setEnabled(enable);
        toDateLabel.setEnabled(enable);
        selectFromDateButton.setEnabled(enable);
        selectToDateButton.setEnabled(enable);
    }

    /**
     * Clears the fields to "" rather than to the ten-space EMPTY value. Either way, the trimmed
     * text is empty.
     */
    private void clearDateFields() {
        fromDateField.setText("");
        toDateField.setText("");
    }

    private void enableQuantityAmountField(boolean enable) {
        //the quantity field is cleared whenever it is enabled or disabled
        filterQuantityField.setText("");
        filterQuantityField.setEnabled(enable);
        filterQuantityLabel.setEnabled(enable);
    }

    /**
     * Removes index 0 once for each starting row. The count is taken first, so the loop does not
     * shrink as rows go.
     */
    private void clearTable() {
        int count = dtm.getRowCount();
        for (int i = 0; i < count; i++) {
            dtm.removeRow(0);
        }
    }

    private void addTableColumns() {
        dtm.addColumn("Product ID");
        dtm.addColumn("Product Name");
        dtm.addColumn("Batch No.");
        dtm.addColumn("Supplier");
        dtm.addColumn("Strength");
        dtm.addColumn("Location");
        dtm.addColumn("Current Selling Price");
        dtm.addColumn("Buying Date");
        dtm.addColumn("Expiry Date");
        dtm.addColumn("Quantity");
        dtm.addColumn("Dosage Type");
        dtm.addColumn("Buying Price");
        dtm.addColumn("Add To Wish Cart");
        dtm.addColumn("Delete?");
    }

    /**
     * Replaces all rows with the regular report. The TreeMap orders rows by the natural order of
     * the map keys, so the keys must be comparable with each other. Each value must be a HashMap
     * of column names. PRODUCTS_ID must be an Integer, because the (int) cast unboxes it and a
     * null there throws. The price and amount values must be BigDecimal or null.
     */
    public void fillUpRowsInTable(Map rowsMap) {
        clearTable();
        TreeMap tmap = new TreeMap(rowsMap);
        tmap.forEach((k, v) -> {
            HashMap rowmap = (HashMap) v;
            int product_id = (int) rowmap.get("PRODUCTS_ID");
            String product_name = String.valueOf(rowmap.get("PRODUCTS_NAME"));
            String product_supplier = String.valueOf(rowmap.get("PRODUCTS_SUPPLIER"));
            String product_unit = String.valueOf(rowmap.get("PRODUCTS_UNIT"));
            String product_strength = String.valueOf(rowmap.get("PRODUCTS_STRENGTH"));
            BigDecimal product_current_selling_price = (BigDecimal) rowmap.get("PRODUCTS_CURRENT_SELLING_PRICE");
            String product_location = String.valueOf(rowmap.get("PRODUCTS_LOCATION"));
            // In the regular report the Quantity column comes from the batch's own
            // EXPIRY_DATES_AMOUNT.
            BigDecimal total_amount = (BigDecimal) rowmap.get("EXPIRY_DATES_AMOUNT");
            String expiry_dates_buying_date = String.valueOf(rowmap.get("EXPIRY_DATES_BUYING_DATE"));

            String expiry_dates_expiry_date = String.valueOf(rowmap.get("EXPIRY_DATES_EXPIRY_DATE"));
            String batch_no = String.valueOf(rowmap.get("EXPIRY_DATES_BATCH_NO"));
            BigDecimal expiry_dates_buying_price = (BigDecimal) rowmap.get("EXPIRY_DATES_BUYING_PRICE");
            String wish_cart_id = String.valueOf(rowmap.get("WISH_CART_ID"));
            // Thirteen values fill model columns 0 to 12. The Delete? column is left null because
            // its renderer ignores the value. Nulls and the text "null" become empty strings
            // through formatNullString, but wish_cart_id is kept raw so the "null" marker
            // survives.
            Object array[] = {
                product_id,
                product_name,
                formatNullString(batch_no),
                formatNullString(product_supplier),
                formatNullString(product_strength),
                formatNullString(product_location),
                formatBigDecimalString(product_current_selling_price),
                Utilities.getFormattedDate(formatNullString(expiry_dates_buying_date)),
                Utilities.getFormattedDate(formatNullString(expiry_dates_expiry_date)),
                formatBigDecimalString(total_amount),
                formatNullString(product_unit),
                formatBigDecimalString(expiry_dates_buying_price),
                wish_cart_id
            };
            dtm.addRow(array);
        });
    }

    /**
     * Same row layout and sorting as fillUpRowsInTable. The only difference is that Quantity comes
     * from TOTAL_AMOUNT, an amount for the whole product.
     */
    public void fillUpStockLowRowsInTable(Map rowsMap) {
        clearTable();
        TreeMap tmap = new TreeMap(rowsMap);
        tmap.forEach((k, v) -> {
            HashMap rowmap = (HashMap) v;
            int product_id = (int) rowmap.get("PRODUCTS_ID");
            String product_name = String.valueOf(rowmap.get("PRODUCTS_NAME"));
            String product_supplier = String.valueOf(rowmap.get("PRODUCTS_SUPPLIER"));
            String product_unit = String.valueOf(rowmap.get("PRODUCTS_UNIT"));
            String product_strength = String.valueOf(rowmap.get("PRODUCTS_STRENGTH"));
            BigDecimal product_current_selling_price = (BigDecimal) rowmap.get("PRODUCTS_CURRENT_SELLING_PRICE");
            String product_location = String.valueOf(rowmap.get("PRODUCTS_LOCATION"));
            BigDecimal total_amount = (BigDecimal) rowmap.get("TOTAL_AMOUNT");

            String expiry_dates_expiry_date = String.valueOf(rowmap.get("EXPIRY_DATES_EXPIRY_DATE"));
            String batch_no = String.valueOf(rowmap.get("EXPIRY_DATES_BATCH_NO"));
            String expiry_dates_buying_date = String.valueOf(rowmap.get("EXPIRY_DATES_BUYING_DATE"));
            BigDecimal expiry_dates_buying_price = (BigDecimal) rowmap.get("EXPIRY_DATES_BUYING_PRICE");
            String wish_cart_id = String.valueOf(rowmap.get("WISH_CART_ID"));

            Object array[] = {
                product_id,
                product_name,
                formatNullString(batch_no),
                formatNullString(product_supplier),
                formatNullString(product_strength),
                formatNullString(product_location),
                formatBigDecimalString(product_current_selling_price),
                Utilities.getFormattedDate(formatNullString(expiry_dates_buying_date)),
                Utilities.getFormattedDate(formatNullString(expiry_dates_expiry_date)),
                formatBigDecimalString(total_amount),
                formatNullString(product_unit),
                formatBigDecimalString(expiry_dates_buying_price),
                wish_cart_id
            };
            dtm.addRow(array);
        });
    }

    /**
     * Handles both a real null and the "null" text that String.valueOf makes from a missing map
     * entry.
     */
    private String formatNullString(String str) {
        if (str == null || str.equalsIgnoreCase("null")) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Strips trailing zeros and prints without an exponent. For example, 12.500 becomes "12.5" and
     * 100 becomes "100" rather than "1E+2". A null input throws inside the try and comes back as
     * an empty string.
     */
    private String formatBigDecimalString(BigDecimal bd) {
        String str = "";
        try {
            str = bd.stripTrailingZeros().toPlainString(); //use this to get rid of trailing zeros!!!!!
        } catch (Exception ex) {
            str = "";
        }
        return str;
    }

    /**
     * Parses through Double, so "7.5" becomes 7.5. Empty, non-numeric or null input falls through
     * the empty catch, and the method returns the zero it started with.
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
     * Sets the callback used by report generation, batch deletion and wish-cart additions. Passing
     * null switches all three off again.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        this.loadUpdateDataInterface = lui;
    }

}
