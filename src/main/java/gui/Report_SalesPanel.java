/*
 * Builds a sales report screen with a control strip at the top, where the user picks a report type
 * and a date range, and a read-only table below. Pressing Generate Report converts both date
 * fields from the displayed MMM dd, yyyy form to yyyy-MM-dd. It puts them in a map under FROM_DATE
 * and TO_DATE and passes that map, with the chosen report kind, to the data-loading interface set
 * through setLoadUpdateDataInterface. The two public fill methods rebuild the table's columns for
 * their report kind, then add one row per map entry in key order. Every path writes to the single
 * shared table model dtm.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.table.DefaultTableModel;

public class Report_SalesPanel extends JPanel {

    private JPanel reportControllerPanel, reportViewPanel;
    private JLabel reportByLabel, fromDateLabel, toDateLabel, dateLabel;
    private JComboBox reportByOptions;
    private JTextField fromDateField, toDateField;
    private JButton generateReportButton, selectFromDateButton, selectToDateButton, clearDateFieldsButton;
    private JTable reportTable;
    /**
     * Shared by both report layouts; each fill call empties it and rebuilds its columns before any
     * row is added.
     */
    private DefaultTableModel dtm;

    /**
     * Column count hint for both date fields; their real width can grow because they get
     * horizontal fill and weight in the grid.
     */
    private final int FIELD_SIZE = 10;
    /**
     * The empty first entry is the default selection and makes Generate Report show a prompt
     * instead of loading; the other two strings must match the checks in the button listener
     * exactly.
     */
    private final String[] optionsArray = {"", "Product", "Employee"};

    /**
     * Stays null until setLoadUpdateDataInterface is called; until then Generate Report validates
     * and logs but loads nothing.
     */
    private Interface_LoadUpdateData loadUpdateDataInterface;

    //constructor
    public Report_SalesPanel() {
        setLayout(new BorderLayout());

        reportControllerPanel = createReportControllerPanel();
        reportViewPanel = createReportViewPanel();

        add(reportControllerPanel, BorderLayout.NORTH);
        add(reportViewPanel, BorderLayout.CENTER);
    }

    //method creates and returns northController panel
    private JPanel createReportControllerPanel() {
        JPanel panel = new JPanel();

        reportByLabel = new JLabel("Sales Report By : ");
        dateLabel = new JLabel("Date : ");
        fromDateLabel = new JLabel("From:");
        toDateLabel = new JLabel("To:");
        fromDateField = new JTextField(FIELD_SIZE);
        toDateField = new JTextField(FIELD_SIZE);

        // Read-only, so the text can change only through code, such as the date dialogs opened by
        // the two ... buttons or the clear button.
        fromDateField.setEditable(false);
        toDateField.setEditable(false);

        generateReportButton = new JButton("Generate Report");
        // The listener reads reportByOptions when it is clicked, not when it is created, so the
        // combo box can be built further down in this method.
        generateReportButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // String.valueOf turns a null selection into the text null, so only the empty
                // first option leads to the prompt below.
                String reportOption = String.valueOf(reportByOptions.getSelectedItem()).trim();
                // An empty or unparseable field makes getSimpleDate return an empty string, and
                // that string still goes into the map; a field reading N/A passes through
                // unchanged.
                String fromDate = Utilities.getSimpleDate(fromDateField.getText().trim());
                String toDate = Utilities.getSimpleDate(toDateField.getText().trim());

                if (reportOption.equals("")) {
                    JOptionPane.showMessageDialog(reportByOptions, "Select An Option");

                } else {//report option is selected
                    System.out.println(String.format("Generateing %s Report From %s To %s", reportOption, fromDate, toDate));

                    Map fieldsMap = new HashMap();
                    fieldsMap.put("FROM_DATE", fromDate);
                    fieldsMap.put("TO_DATE", toDate);

                    // The two branches differ only in the third argument; any other non-empty
                    // option matches neither and loads nothing.
                    if (reportOption.equals("Product")) {
                        if (loadUpdateDataInterface != null) {
                            loadUpdateDataInterface.loadSalesReport(fieldsMap, "salesreport", "product");
                        }
                    } else if (reportOption.equals("Employee")) {
                        if (loadUpdateDataInterface != null) {
                            loadUpdateDataInterface.loadSalesReport(fieldsMap, "salesreport", "employee");
                        }
                    }
                }
            }
        });

        reportByOptions = new JComboBox(optionsArray);

        selectFromDateButton = new JButton("...");
        selectFromDateButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A new dialog with no parent frame is built on every click, and it receives the
                // button and the target text field.
                DateDialog dd = new DateDialog(null, selectFromDateButton, fromDateField);
                dd.setVisible(true);
            }
        });

        selectToDateButton = new JButton("...");
        selectToDateButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DateDialog dd = new DateDialog(null, selectToDateButton, toDateField);
                dd.setVisible(true);
            }
        });

        clearDateFieldsButton = new JButton("Clear Both Date Fields");
        clearDateFieldsButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fromDateField.setText("");
                toDateField.setText("");
            }
        });

        // Cells are placed by gridx; columns 2, 10 and 11 hold no component and so take no width
        // in GridBagLayout.
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        // Labels, the combo box and the small buttons keep their preferred size and get no spare
        // width.
        gc.weighty = 0;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);

        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(reportByLabel, gc);

        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(reportByOptions, gc);

        gc.gridx = 3;
        gc.gridy = 0;
        panel.add(dateLabel, gc);

        gc.gridx = 4;
        gc.gridy = 0;
        panel.add(fromDateLabel, gc);

        gc.gridx = 7;
        gc.gridy = 0;
        panel.add(toDateLabel, gc);

        gc.gridx = 0;
        gc.gridy = 1;
        // Generate Report sits alone on a second row, under the Sales Report By label.
        panel.add(generateReportButton, gc);

        gc.gridx = 6;
        gc.gridy = 0;
        panel.add(selectFromDateButton, gc);

        gc.gridx = 9;
        gc.gridy = 0;
        panel.add(selectToDateButton, gc);

        //setting up weight for dateFields
        gc.weightx = 1;
        // Both date fields get weightx 1, so they share spare width equally and stretch across
        // their cells.
        gc.fill = GridBagConstraints.HORIZONTAL;

        gc.gridx = 5;
        gc.gridy = 0;
        panel.add(fromDateField, gc);

        gc.gridx = 8;
        gc.gridy = 0;
        panel.add(toDateField, gc);

        // The constraints are not reset, so the clear button also gets weightx 1 and horizontal
        // fill, and it shares spare width with the two date fields.
        gc.gridx = 12;
        gc.gridy = 0;
        panel.add(clearDateFieldsButton, gc);

        panel.setBorder(BorderFactory.createEtchedBorder());

        return panel;
    }

    //method created and return report view panel
    private JPanel createReportViewPanel() {
        JPanel panel = new JPanel(new BorderLayout());  //creating new border layout

        // Overridden so the table is display-only; rows change only through the model calls in
        // this class.
        dtm = new DefaultTableModel() {   //declares and instantiates DefaultTableModel object

            public boolean isCellEditable(int row, int column) {   //sets cells as uneditable
                return false;
            }
        };
        reportTable = new JTable(dtm);
        JScrollPane jsp = new JScrollPane(reportTable);   //adds reportTable to the scrollpane

        panel.add(jsp, BorderLayout.CENTER);   //adds scrollpane to CENTER

        return panel;
    }

    private void clearTable() {
        // The count is read once before the loop. Removing row 0 each time works because the
        // remaining rows shift up, so after count removals the model is empty.
        int count = dtm.getRowCount();
        for (int i = 0; i < count; i++) {
            dtm.removeRow(0);
        }
        // Dropping all columns lets the add*Columns methods start from none; without this, each
        // new report would append its headers after the old ones.
        dtm.setColumnCount(0);
    }

    private void addProductColumns() {
        clearTable();

        // Rows are added by position, so this header order must match the value order built in
        // fillUpRowsInProductTable.
        dtm.addColumn("Invoice No.");
        dtm.addColumn("Product ID");
        dtm.addColumn("Product Name");
        dtm.addColumn("Batch No.");
        dtm.addColumn("Transaction Date");
        dtm.addColumn("Transaction Time");
        dtm.addColumn("Quantity");
        dtm.addColumn("Dosage Type");
        dtm.addColumn("Unit Price");
        dtm.addColumn("Total Price");
    }

    private void addEmployeeColumns() {
        clearTable();
        // Must stay in the same order as the value array built in fillUpRowsInEmployeeTable.
        dtm.addColumn("Employee ID");
        dtm.addColumn("Employee Name");
        dtm.addColumn("Product Name");
        dtm.addColumn("Transaction Date");
        dtm.addColumn("Transaction Time");
        dtm.addColumn("Quantity");
        dtm.addColumn("Dosage Type");
        dtm.addColumn("Unit Price");
        dtm.addColumn("Total Price");
    }

    //method fills up rows in the table with the contents of rowsMap, by product
    public void fillUpRowsInProductTable(Map rowsMap) {
        addProductColumns();

        // Copying into a TreeMap orders rows by the keys' natural order, so the keys must be
        // mutually comparable or the constructor throws ClassCastException; an empty map leaves
        // only the headers.
        TreeMap tmap = new TreeMap(rowsMap);
        tmap.forEach((k, v) -> {
            // Each value must be a HashMap of column values. The (int) casts unbox Integer values,
            // so a null product or employee ID throws NullPointerException.
            HashMap rowmap = (HashMap) v;

            int product_id = (int) rowmap.get("TRANSACTIONS_PRODUCT_ID");
            String invoice_no = String.valueOf(rowmap.get("TRANSACTIONS_INVOICE_NUMBER"));
            // String.valueOf turns an absent entry into the text null instead of failing.
            String product_name = String.valueOf(rowmap.get("PRODUCTS_NAME"));
            String unit = String.valueOf(rowmap.get("PRODUCTS_UNIT"));
            String batch_no = String.valueOf(rowmap.get("TRANSACTIONS_BATCH_NO"));
            BigDecimal amount = (BigDecimal) rowmap.get("TRANSACTIONS_AMOUNT");
            BigDecimal unit_price = (BigDecimal) rowmap.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal total_price = (BigDecimal) rowmap.get("TRANSACTIONS_TOTAL_PRICE");
            int employee_id = (int) rowmap.get("TRANSACTIONS_EMPLOYEE_ID");
            String date = String.valueOf(rowmap.get("TRANSACTIONS_TRANSACTION_DATE"));
            String time = String.valueOf(rowmap.get("TRANSACTIONS_TRANSACTION_TIME"));

            // Quantity is shown without trailing zeros, while unit and total prices go in as
            // BigDecimal objects and are rendered through their toString with full scale.
            Object[] array = new Object[]{invoice_no, product_id, product_name, batch_no, Utilities.getFormattedDate(date), time, formatBigDecimalString(amount), unit, unit_price, total_price};

            dtm.addRow(array);
        });
    }

    //method fills up rows in the table with the contents of rowsMap, by employee
    public void fillUpRowsInEmployeeTable(Map rowsMap) {
        addEmployeeColumns();

        TreeMap tmap = new TreeMap(rowsMap);
        tmap.forEach((k, v) -> {
            // Same per-row rules as the product table: a HashMap value, and an Integer employee ID
            // that must not be null.
            HashMap rowmap = (HashMap) v;

            int employee_id = (int) rowmap.get("TRANSACTIONS_EMPLOYEE_ID");
            String employee_name = String.valueOf(rowmap.get("EMPLOYEES_NAME"));
            String product_name = String.valueOf(rowmap.get("PRODUCTS_NAME"));
            String unit = String.valueOf(rowmap.get("PRODUCTS_UNIT"));
            BigDecimal amount = (BigDecimal) rowmap.get("TRANSACTIONS_AMOUNT");
            BigDecimal unit_price = (BigDecimal) rowmap.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal total_price = (BigDecimal) rowmap.get("TRANSACTIONS_TOTAL_PRICE");
            String date = String.valueOf(rowmap.get("TRANSACTIONS_TRANSACTION_DATE"));
            String time = String.valueOf(rowmap.get("TRANSACTIONS_TRANSACTION_TIME"));

            // Same layout as the product rows minus invoice, product ID and batch; the order
            // matches addEmployeeColumns.
            Object[] array = new Object[]{employee_id, employee_name, product_name, Utilities.getFormattedDate(date), time, formatBigDecimalString(amount), unit, unit_price, total_price};

            dtm.addRow(array);
        });
    }

    //method formats BigDecimal string value to remove trailing zeros
    private String formatBigDecimalString(BigDecimal bd) {
        String result = "";
        try {
            // For example 2.500 becomes 2.5, and 10.00 becomes 10 instead of the 1E+1 that
            // toString would give; a null quantity throws NullPointerException here, which the
            // catch turns into an empty cell.
            result = bd.stripTrailingZeros().toPlainString();
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    /**
     * Must be called before the user presses Generate Report to get any loading, because the field
     * is read at click time.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        loadUpdateDataInterface = lui;
    }

}
