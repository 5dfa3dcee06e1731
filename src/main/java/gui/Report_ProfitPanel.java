/*
 * Builds the profit-report screen: a strip of date-range controls above a read-only table.
 * Generate Report trims both date fields, passes each through Utilities.getSimpleDate, puts them
 * in a map under FROM_DATE and TO_DATE, and passes that map to loadProfitReport with
 * "profitreport", if a loader has been set through setLoadUpdateDataInterface. Rows appear when
 * fillUpRowsInTable is called. That call rebuilds the columns in dtm and adds one row per map
 * entry, in key order.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class Report_ProfitPanel extends JPanel {
    
    private JPanel reportControllerPanel;
    private JPanel reportViewPanel;
    
    private JLabel reportByLabel;
    
    private JLabel dateLabel;
    private JLabel fromDateLabel;
    private JLabel toDateLabel;
    private JTextField fromDateField;
    private JTextField toDateField;
    
    private JButton generateReportButton;
    private JButton selectFromDateButton;
    private JButton selectToDateButton;
    private JButton clearDateFieldsButton;
    
    private JTable reportTable;
    /**
     * The one model behind reportTable. clearTable, addColumns and fillUpRowsInTable change it in
     * place, so the JTable never has to be rebound.
     */
    private DefaultTableModel dtm;
    
    private final int FIELD_SIZE = 10;
    
    private Interface_LoadUpdateData loadUpdateDataInterface;
    
    public Report_ProfitPanel() {
	setLayout(new BorderLayout());
	
	reportControllerPanel = createReportControllerPanel();
	reportViewPanel = createReportViewPanel();
	
	add(reportControllerPanel, BorderLayout.NORTH);
	add(reportViewPanel, BorderLayout.CENTER);
    }
    
    private JPanel createReportControllerPanel() {
	JPanel panel = new JPanel();
	
	reportByLabel = new JLabel("Profit Report ");
	dateLabel = new JLabel("Date : ");
	fromDateLabel = new JLabel("From:");
	toDateLabel = new JLabel("To:");
	
	fromDateField = new JTextField(FIELD_SIZE);
	toDateField = new JTextField(FIELD_SIZE);
	// Users cannot type dates. The text changes only through code, such as the clear button below,
	// or the date dialog, which is handed the field.
	fromDateField.setEditable(false);
	toDateField.setEditable(false);
	
	generateReportButton = new JButton("Generate Report");
	generateReportButton.addActionListener(new ActionListener(){
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Fields are read when the button is clicked, so an empty field left by Clear is passed on
		// as it stands.
		String fromDate = Utilities.getSimpleDate(fromDateField.getText().trim());
		String toDate = Utilities.getSimpleDate(toDateField.getText().trim());
		System.out.println(String.format("Generateing Profit Report From %s To %s", fromDate, toDate));
		
		Map fieldsMap = new HashMap();
		fieldsMap.put("FROM_DATE", fromDate);
		fieldsMap.put("TO_DATE", toDate);
		
		// With no loader set, a click only prints the log line.
		if(loadUpdateDataInterface != null)
		    loadUpdateDataInterface.loadProfitReport(fieldsMap, "profitreport");
		
		
	    }
	});
	
	selectFromDateButton = new JButton("...");
	selectFromDateButton.addActionListener(new ActionListener(){
	    @Override
	    public void actionPerformed(ActionEvent e) {
		DateDialog dd = new DateDialog(null, selectFromDateButton, fromDateField);
		dd.setVisible(true);
	    }
	});
	
	selectToDateButton = new JButton("...");
	selectToDateButton.addActionListener(new ActionListener(){
	    @Override
	    public void actionPerformed(ActionEvent e) {
		DateDialog dd = new DateDialog(null, selectToDateButton, toDateField);
		dd.setVisible(true);
		
	    }
	});
	
	clearDateFieldsButton = new JButton("Clear Both Date Fields");
	clearDateFieldsButton.addActionListener(new ActionListener(){
	    @Override
	    public void actionPerformed(ActionEvent e) {
		fromDateField.setText("");
		toDateField.setText("");
	    }
	});
	
	// Row 0 uses grid columns 0 (title), 3 (Date), 4 (From), 5 (from field), 6 (its button), 7
	// (To), 8 (to field), 9 (its button) and 12 (clear). Columns 1, 2, 10 and 11 are empty and so
	// take no width. Generate Report sits alone on row 1.
	panel.setLayout(new GridBagLayout());
	
	GridBagConstraints gc = new GridBagConstraints();
	gc.weighty = 0;
	gc.weightx = 0;
	gc.fill = GridBagConstraints.NONE;
	gc.insets = new Insets(5,5,5,5); // padding
	
	
	gc.gridx = 0; gc.gridy = 0;
	panel.add(reportByLabel, gc);
	
	
	gc.gridx = 3; gc.gridy = 0;
	panel.add(dateLabel, gc);
	
	gc.gridx = 4; gc.gridy = 0;
	panel.add(fromDateLabel, gc);
	
	gc.gridx = 7; gc.gridy = 0;
	panel.add(toDateLabel, gc);
	
	
	gc.gridx = 0; gc.gridy = 1;
	panel.add(generateReportButton, gc);
	
	
	gc.gridx = 6; gc.gridy = 0;
	panel.add(selectFromDateButton, gc);
	
	gc.gridx = 9; gc.gridy = 0;
	panel.add(selectToDateButton, gc);
	
	
	// The same constraints object is reused, so every component added after this point inherits
	// weightx 1 and horizontal fill. Only the date fields and the clear button share the extra
	// width.
	gc.weightx = 1;
	gc.fill = GridBagConstraints.HORIZONTAL;
	
	gc.gridx = 5; gc.gridy = 0;
	panel.add(fromDateField, gc);
	
	gc.gridx = 8; gc.gridy = 0;
	panel.add(toDateField, gc);
	
	gc.gridx = 12; gc.gridy = 0;
	panel.add(clearDateFieldsButton, gc);
	
	panel.setBorder(BorderFactory.createEtchedBorder());
	
	return panel;
    }
    
    private JPanel createReportViewPanel() {
	JPanel panel = new JPanel(new BorderLayout());
	
	// No cell can be edited, which keeps the report read-only. The model starts with no columns,
	// so the table stays blank until fillUpRowsInTable runs.
	dtm = new DefaultTableModel(){
	    @Override
	    public boolean isCellEditable(int row, int column) {
		return false;
	    }
	};
	
	
	reportTable = new JTable(dtm);
	
	
	JScrollPane jsp = new JScrollPane(reportTable);
	
	panel.add(jsp, BorderLayout.CENTER);
	
	return panel;
    }
    
    //<editor-fold defaultstate="collapsed" desc="Table Methods">
    
    private void clearTable() {
	// The count is taken once, before removing, because removeRow shrinks the model. Removing
	// index 0 that many times empties it: 3 rows means three removals of row 0. Dropping the
	// columns afterwards lets the next caller define its own.
	int count = dtm.getRowCount();
	
	for(int i = 0; i < count; i++) {
	    dtm.removeRow(0);
	}
	
	dtm.setColumnCount(0);
    }
    
    /**
     * Clearing first stops repeated reports from stacking duplicate columns. These seven headers
     * fix the order that each row array must follow.
     */
    private void addColumns() {
	clearTable();
	
	dtm.addColumn("Product ID");
	dtm.addColumn("Product Name");
	dtm.addColumn("Dosage Type");
	dtm.addColumn("Total Quantity Sold");
	dtm.addColumn("Average Buying Price");
	dtm.addColumn("Average Selling Price");
	dtm.addColumn("Total Gross Profit");
    }
    
    public void fillUpRowsInTable(Map rowsMap) {
	addColumns();
	
	// The TreeMap copy orders rows by the natural order of the keys, so the keys must be mutually
	// comparable. Each value must be a HashMap.
	TreeMap tmap = new TreeMap(rowsMap);
	
	tmap.forEach((k, v) -> {
	    HashMap rowmap = (HashMap)v;
	    
	    // This value is unboxed to int, so REPORT_PRODUCT_ID must be a non-null Integer. The name
	    // and unit go through String.valueOf, so a missing one shows as the text null.
	    int product_id = (Integer)rowmap.get("REPORT_PRODUCT_ID");
	    String product_name = String.valueOf(rowmap.get("REPORT_PRODUCT_NAME"));
	    String unit = String.valueOf(rowmap.get("REPORT_PRODUCT_UNIT"));
	    
	    BigDecimal total_quantity_sold = (BigDecimal)rowmap.get("TOTAL_QUANTITY_SOLD");
	    BigDecimal buying_price = (BigDecimal)rowmap.get("REPORT_BUYING_PRICE");
	    BigDecimal selling_price = (BigDecimal)rowmap.get("REPORT_SELLING_PRICE");
	    BigDecimal total_gross_profit = (BigDecimal)rowmap.get("TOTAL_GROSS_PROFIT");
	    
	    Object[] array = {
		product_id, product_name, unit, 
		formatBigDecimalString(total_quantity_sold), 
		formatBigDecimalString(buying_price), 
		formatBigDecimalString(selling_price),
		formatBigDecimalString(total_gross_profit)
	    };
	    
	    dtm.addRow(array);
	    
	});
    }
    
    /**
     * Drops trailing zeros without switching to exponent form: 12.500 becomes 12.5, and 100.00
     * becomes 100 rather than 1E+2. A null argument throws inside the try and comes back as an
     * empty string.
     */
    private String formatBigDecimalString(BigDecimal bd) {
	String str = "";
	
	try {
	    str = bd.stripTrailingZeros().toPlainString();
	} catch(Exception ex) {
	    str = "";
	}
	
	return str;
    }
    
    //</editor-fold>
    
    
    
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
	loadUpdateDataInterface = lui;
    }
    
    
    
}
