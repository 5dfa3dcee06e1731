/*
 * Builds a Swing dashboard from nested panels: a sales and purchase grid of daily and monthly
 * value buttons, two read-only product tables, an inventory grid and a people grid. The
 * constructor assigns every component field through the create methods and only then applies fonts
 * and colors, because styling reads those fields. Refreshing takes two steps: the initiate methods
 * ask the registered Interface_LoadUpdateData callback to update one section, passing "dashboard",
 * and the update methods take a Map of keyed values and write formatted text, pick button colors
 * or refill the tables.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.table.DefaultTableModel;

/**
 * Keeps every dashboard component in a field so that the public setters and update methods can
 * change text and colors after construction.
 */
public class DashboardPanel extends JPanel{
    private JPanel dashboardTopPanel;
    private JPanel dashboardBottomPanel;
    
    /**
     * Sales and purchase area: the left panel holds the value grid and the right panel stacks the
     * two product tables.
     */
    private JPanel dashboardSalesAndPurchasePanel;
    private JPanel dashboardSalesAndPurchaseLeftPanel;
    private JPanel dashboardSalesAndPurchaseRightPanel;
    private JPanel dashboardSalesAndPurchaseRightTopPanel;
    private JPanel dashboardSalesAndPurchaseRightBottomPanel;
    
    private JPanel dashboardInventoryPanel;
    private JPanel dashboardPeoplePanel;
    
    private JLabel dailyPurchaseLabel;
    private JLabel dailySaleLabel;
    private JLabel dailyGrossProfitLabel;
    
    /**
     * Daily values are shown on buttons whose text starts as a placeholder and whose background is
     * set by styleLabelsAndButtons; updateSalesAndPurchasePanel replaces the text and recolors the
     * gross profit button.
     */
    private JButton dailyPurchaseButton;
    private JButton dailySaleButton;
    private JButton dailyGrossProfitButton;
    
    private JLabel monthlyPurchaseLabel;
    private JLabel monthlySaleLabel;
    private JLabel monthlyGrossProfitLabel;
    
    private JButton monthlyPurchaseButton;
    private JButton monthlySaleButton;
    private JButton monthlyGrossProfitButton;
    
    /**
     * Each table is backed by its own model; updateTopAndBottomPanel clears and refills both
     * models on every refresh.
     */
    private JTable topSellingTable;
    private DefaultTableModel topdtm;
    private JTable bottomSellingTable;
    private DefaultTableModel bottomdtm;
    
    /**
     * The value components in the inventory section start with no text, so they show nothing until
     * updateInventoryPanel runs.
     */
    private JLabel inventoryNumberLabel;
    private JLabel inventoryValueLabel;
    private JLabel inventoryExpiryNumberLabel;
    private JLabel inventoryNumberValueLabel;
    private JLabel inventoryValueValueLabel;
    private JButton inventoryExpiryNumberButton;
    
    private JLabel currentInventoryProductNumberLabel;
    private JLabel currentInventoryProductNumberValueLabel;
    
    private JLabel stockLowLabel;
    private JButton stockLowButton;
    
    private JLabel employeeNumberLabel;
    private JLabel customerNumberLabel;
    private JLabel supplierNumberLabel;
    private JLabel employeeNumberValueLabel;
    private JLabel customerNumberValueLabel;
    private JLabel supplierNumberValueLabel;
    
    private final int MAX_NUM_ROW =  5;
    /**
     * Shared by styleLabelsAndButtons, which gives every value component a bold font of this name
     * and size.
     */
    private final int FONT_SIZE = 20;
    private final String FONT_NAME =  "Arial";
    
    /**
     * Preferred size of both table scroll panes; the width is what the EAST region of the sales
     * and purchase panel gives to the tables.
     */
    private final int tableWidth = 300;
    private final int tableHeight = 300;
    
    /**
     * The top panel fills the center and the bottom panel sits south at its preferred height.
     * Styling must run last because it dereferences components that only the create methods
     * assign.
     */
    public DashboardPanel(){
        setLayout(new BorderLayout());
        
        dashboardTopPanel = createDashboardTopPanel();
        dashboardBottomPanel = createDashboardBottomPanel();
        
        add(dashboardTopPanel, BorderLayout.CENTER);
        add(dashboardBottomPanel, BorderLayout.SOUTH);
        
        // set some fields to different font, size and color
        styleLabelsAndButtons();
    }
    
    /**
     * Wraps the sales and purchase panel as the only child, placed in the center so it takes all
     * of the top area.
     */
    private JPanel createDashboardTopPanel(){
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        dashboardSalesAndPurchasePanel = createDashboardSalesAndPurchasePanel();
        panel.add(dashboardSalesAndPurchasePanel, BorderLayout.CENTER);
        
        return panel;
    }
    
    /**
     * The value grid in the center takes the extra width; the tables on the east keep their
     * preferred width, set by the scroll panes.
     */
    private JPanel createDashboardSalesAndPurchasePanel(){
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        dashboardSalesAndPurchaseLeftPanel = createDashboardSalesAndPurchaseLeftPanel();
        dashboardSalesAndPurchaseRightPanel = createDashboardSalesAndPurchaseRightPanel();
        
        panel.add(dashboardSalesAndPurchaseLeftPanel, BorderLayout.CENTER);
        panel.add(dashboardSalesAndPurchaseRightPanel, BorderLayout.EAST);
        
        return panel;
    }
    
    /**
     * Grid of captions and value buttons using columns 0, 2 and 4, with gross profit on the left,
     * sale in the middle and purchase on the right. Row 0 holds the daily captions, row 1 the
     * daily buttons, rows 2 and 3 blank spacers, row 4 the monthly captions and row 5 the monthly
     * buttons. Columns 1 and 3 hold no component, so they collapse to zero width.
     */
    private JPanel createDashboardSalesAndPurchaseLeftPanel(){
        JPanel panel = new JPanel();
        
        // Placeholder text that each button shows until the first updateSalesAndPurchasePanel
        // call.
        String value = "VALUE";
        dailyPurchaseLabel = new JLabel("Today's Purchase");
        dailySaleLabel = new JLabel("Today's Sale");
        dailyGrossProfitLabel = new JLabel("Today's Gross Profit");
        
        dailyPurchaseButton = new JButton(value);
        dailySaleButton = new JButton(value);
        dailyGrossProfitButton = new JButton(value);
        
        monthlyPurchaseLabel = new JLabel("Monthly Purchase");
        monthlySaleLabel = new JLabel("Monthly Sale");
        monthlyGrossProfitLabel = new JLabel("Monthly Gross Profit");
        
        monthlyPurchaseButton = new JButton(value);
        monthlySaleButton = new JButton(value);
        monthlyGrossProfitButton = new JButton(value);
        
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        // labels
        gc.weighty = 0.0;
        // weightx 1 in every column splits extra width equally among the three used columns.
        // weighty 0 and fill NONE keep the captions at their natural height and size.
        gc.weightx = 1.0;
       
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5,5,5,5);        // distance around each cell

        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(dailyGrossProfitLabel, gc);
        
        gc.gridx = 2;
        gc.gridy = 0;
        panel.add(dailySaleLabel, gc);
        
        gc.gridx = 4;
        gc.gridy = 0;
        panel.add(dailyPurchaseLabel, gc);
        
        gc.gridx = 0;
        gc.gridy = 4;
        panel.add(monthlyGrossProfitLabel, gc);
        
        gc.gridx = 2;
        gc.gridy = 4;
        panel.add(monthlySaleLabel, gc);
        
        gc.gridx = 4;
        gc.gridy = 4;
        panel.add(monthlyPurchaseLabel, gc);
        
        // row 3
        
        gc.gridx = 0;
        // Rows 2 and 3 hold two-space labels so the gap between the daily and monthly blocks has
        // height. With weighty still 0, each spacer row gets only the text height plus insets.
        gc.gridy = 2;
        panel.add(new JLabel("  "), gc);
        
        gc.gridx = 2;
        gc.gridy = 2;
        panel.add(new JLabel("  "), gc);
        
        gc.gridx = 4;
        gc.gridy = 2;
        panel.add(new JLabel("  "), gc);
        
        // row 4
        
        gc.gridx = 0;
        gc.gridy = 3;
        panel.add(new JLabel("  "), gc);
        
        gc.gridx = 2;
        gc.gridy = 3;
        panel.add(new JLabel("  "), gc);
        
        gc.gridx = 4;
        gc.gridy = 3;
        panel.add(new JLabel("  "), gc);
        
        // row 2: value for daily sales and purchase
        
        gc.weighty = 1.0;
        // The constraints object is reused, so these settings also apply to the monthly buttons
        // added below. Rows 1 and 5 get weighty 1 and split the extra vertical space equally, and
        // fill BOTH stretches each button over its whole cell.
        gc.weightx = 1.0;
        gc.fill = GridBagConstraints.BOTH;
        
        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(dailyGrossProfitButton, gc);
        
        gc.gridx = 2;
        gc.gridy = 1;
        panel.add(dailySaleButton, gc);
        
        gc.gridx = 4;
        gc.gridy = 1;
        panel.add(dailyPurchaseButton, gc);
        
        // row 6: value for monthly sales and purchase
        gc.gridx = 0;
        gc.gridy = 5;
        panel.add(monthlyGrossProfitButton, gc);
        
        gc.gridx = 2;
        gc.gridy = 5;
        panel.add(monthlySaleButton, gc);
        
        gc.gridx = 4;
        gc.gridy = 5;
        panel.add(monthlyPurchaseButton, gc);
                
        panel.setBorder(BorderFactory.createTitledBorder("Sales and Purchase"));
        
        return panel;
    }
    
    /**
     * The top table sits north at its preferred height and the bottom table fills the center, so
     * only the bottom one grows when the panel is taller.
     */
    private JPanel createDashboardSalesAndPurchaseRightPanel(){
        JPanel panel = new JPanel(new BorderLayout());
        
        dashboardSalesAndPurchaseRightTopPanel = createDashboardSalesAndPurchaseRightTopPanel();
        dashboardSalesAndPurchaseRightBottomPanel = createDashboardSalesAndPurchaseRightBottomPanel();
        
        panel.add(dashboardSalesAndPurchaseRightTopPanel, BorderLayout.NORTH);
        panel.add(dashboardSalesAndPurchaseRightBottomPanel, BorderLayout.CENTER);
        
        return panel;
    }
    
    /**
     * Both models share these three headers. Rows added later must supply their values in the same
     * order: name, quantity, total.
     */
    private void addCols(DefaultTableModel dtm){
        dtm.addColumn("Name");
        dtm.addColumn("Quantity");
        dtm.addColumn("Total");
        
    }
    
    private JPanel createDashboardSalesAndPurchaseRightTopPanel(){
        JPanel panel = new JPanel(new BorderLayout());
        
        // isCellEditable returns false for every cell, so a user cannot edit the table; addRow and
        // removeRow on the model still work.
        topdtm = new DefaultTableModel(){
            public boolean isCellEditable(int row, int colmn){
                return false;
            }
        };
        
        // set up table column
        addCols(topdtm);
        
        // get a table
        topSellingTable = new JTable(topdtm);
        
        // get a scroll pane for that table
        JScrollPane jsp = new JScrollPane(topSellingTable);
        panel.add(jsp, BorderLayout.CENTER);
        
        // The size is set on the scroll pane rather than the table, so the table scrolls inside a
        // fixed 300 by 300 preferred area.
        jsp.setPreferredSize(new Dimension(tableWidth, tableHeight));
        panel.setBorder(BorderFactory.createTitledBorder("Top Selling Products"));
        
        return panel;
    }
    
    /**
     * Built the same way as the top table, but backs the bottom selling list through bottomdtm.
     */
    private JPanel createDashboardSalesAndPurchaseRightBottomPanel(){
        JPanel panel = new JPanel(new BorderLayout());
        
        bottomdtm = new DefaultTableModel(){
            public boolean isCellEditable(int row, int colmn){
                return false;
            }
        };
        
        // set up table column
        addCols(bottomdtm);
        
        // get a table
        bottomSellingTable = new JTable(bottomdtm);
        
        // get a scroll pane for that table
        JScrollPane jsp = new JScrollPane(bottomSellingTable);
        panel.add(jsp, BorderLayout.CENTER);
        
        jsp.setPreferredSize(new Dimension(tableWidth, tableHeight));
        panel.setBorder(BorderFactory.createTitledBorder("Bottom Selling Products"));
        
        return panel;
    }
    
    /**
     * Inventory is placed west and people east. The center stays empty, so any extra width becomes
     * a gap between the two groups.
     */
    private JPanel createDashboardBottomPanel(){
        JPanel panel = new JPanel(new BorderLayout());
        
        dashboardInventoryPanel = createDashboardInventoryPanel();
        dashboardPeoplePanel = createDashboardPeoplePanel();
        
        panel.add(dashboardInventoryPanel, BorderLayout.WEST);
        panel.add(dashboardPeoplePanel, BorderLayout.EAST);
        
        return panel;
    }
    
    /**
     * Column 0 holds three captions and column 1 their values in rows 0 to 2. Columns 2 to 4 hold
     * two-space spacer labels in row 0, and columns 5 and 6 hold a second caption and value pair
     * in rows 0 and 1. With all weights 0, the grid keeps its preferred size and is centered in
     * the panel.
     */
    private JPanel createDashboardInventoryPanel(){
        JPanel panel = new JPanel();
        
        inventoryNumberLabel = new JLabel("All Products Quantity : ");
        inventoryValueLabel = new JLabel("Total Stock Value : ");
        inventoryExpiryNumberLabel = new JLabel("Number of Expired Products : ");
        
        inventoryNumberValueLabel = new JLabel();
        inventoryValueValueLabel = new JLabel();
        inventoryExpiryNumberButton = new JButton();
        
        currentInventoryProductNumberLabel = new JLabel("Current Inventory Products : ");
        currentInventoryProductNumberValueLabel = new JLabel();
        
        stockLowLabel = new JLabel("Stock Low Products : ");
        stockLowButton = new JButton();
        
        // add these fields to the panel using GridBagLayout
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        
        gc.weighty = 0.0;
        gc.weightx = 0.0;
        
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);
        
        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(inventoryNumberLabel, gc);
        
        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(inventoryValueLabel, gc);
        
        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(inventoryExpiryNumberLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(inventoryNumberValueLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(inventoryValueValueLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(inventoryExpiryNumberButton, gc);
        
        // spacer columns
        gc.gridx = 2;
        // Three spacer columns put a fixed horizontal gap between the first and second caption and
        // value groups.
        gc.gridy = 0;
        panel.add(new JLabel("  "), gc);
        
        gc.gridx = 3;
        gc.gridy = 0;
        panel.add(new JLabel("  "), gc);
        
        gc.gridx = 4;
        gc.gridy = 0;
        panel.add(new JLabel("  "), gc);
        
        gc.gridx = 5;
        gc.gridy = 0;
        panel.add(currentInventoryProductNumberLabel,gc);
        
        gc.gridx = 6;
        gc.gridy = 0;
        panel.add(currentInventoryProductNumberValueLabel, gc);
        
        gc.gridx = 5;
        gc.gridy = 1;
        panel.add(stockLowLabel, gc);
        
        gc.gridx = 6;
        gc.gridy = 1;
        panel.add(stockLowButton, gc);
        
        panel.setBorder(BorderFactory.createTitledBorder("Inventory"));
        
        return panel;
    }
    
    /**
     * Two-column grid with captions in column 0 and counts in column 1, one row each for
     * employees, customers and suppliers.
     */
    private JPanel createDashboardPeoplePanel(){
        JPanel panel = new JPanel();
        
        // Placeholder shown until updatePeoplePanel replaces it.
        String value = "Value";
        employeeNumberLabel = new JLabel("Number of Employees : ");
        customerNumberLabel = new JLabel("Number of Customer : ");
        supplierNumberLabel = new JLabel("Number of Supplier : ");
        
        employeeNumberValueLabel = new JLabel(value);
        customerNumberValueLabel = new JLabel(value);
        supplierNumberValueLabel = new JLabel(value);
        
        // use GridBagLayout
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        
        gc.weighty = 0.0;
        gc.weightx = 0.0;
        
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);
        
        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(employeeNumberLabel, gc);
        
        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(customerNumberLabel, gc);
        
        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(supplierNumberLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(employeeNumberValueLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(customerNumberValueLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(supplierNumberValueLabel, gc);
        
        panel.setBorder(BorderFactory.createTitledBorder("People"));
        
        return panel;
    }
    
    /**
     * Stays null until setLoadUpdateDataInterface is called; while it is null, every initiate
     * method does nothing.
     */
    private Interface_LoadUpdateData loadUpdateDataInterface;
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData loadUpdateData) {
        this.loadUpdateDataInterface = loadUpdateData;
    }
    
    /**
     * Each setter below only replaces the text of one component. Background colors are left to the
     * update methods.
     */
    public void setDailyPurchaseButton(String value){
        dailyPurchaseButton.setText(value);
    }
    
    public void setDailySaleButton(String value){
        dailySaleButton.setText(value);
    }
    
    public void setDailyGrossProfitButton(String value){
        dailyGrossProfitButton.setText(value);
    }
    
    public void setMonthlyPurchaseButton(String value){
        monthlyPurchaseButton.setText(value);
    }
    
    public void setMonthlySaleButton(String value){
        monthlySaleButton.setText(value);
    }
    
    public void setMonthlyGrossProfitButton(String value){
        monthlyGrossProfitButton.setText(value);
    }
    
    public void setInventoryNumberValueLabel(String value){
        inventoryNumberValueLabel.setText(value);
    }
    
    public void setInventoryValueValueLabel(String value){
        inventoryValueValueLabel.setText(value);
    }
    
    public void setCurrentInventoryProductNumberValueLabel(String value){
        currentInventoryProductNumberValueLabel.setText(value);
    }
    
    public void setInventoryExpiryNumberButton(String value){
        inventoryExpiryNumberButton.setText(value);
    }
    
    public void setEmployeeNumberValueLabel(String value){
        employeeNumberValueLabel.setText(value);
    }
    
    public void setCustomerNumberValueLabel(String value){
        customerNumberValueLabel.setText(value);
    }
    
    public void setSupplierNumberValueLabel(String value){
        supplierNumberValueLabel.setText(value);
    }
    
    public void setStockLowButton(String value){
        stockLowButton.setText(value);
    }
    
    /**
     * Value components get a bold 20-point Arial font. Profit buttons start green, sale buttons
     * orange, purchase buttons light gray, and the expired-products button red.
     * setFocusPainted(false) keeps the focus rectangle off the buttons. The stock-low button gets
     * no background here; its first color comes from updateInventoryPanel.
     */
    private void styleLabelsAndButtons(){
        // people related
        employeeNumberValueLabel.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        customerNumberValueLabel.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        supplierNumberValueLabel.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        
        // inventory related
        inventoryExpiryNumberButton.setBackground(Utilities.getModifiedRedColor());
        inventoryExpiryNumberButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        inventoryExpiryNumberButton.setFocusPainted(false);
        
        inventoryValueValueLabel.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        inventoryNumberValueLabel.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        currentInventoryProductNumberValueLabel.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        
        
        stockLowButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        stockLowButton.setFocusPainted(false);
        
        // topPanel, sales and purchase
        monthlyGrossProfitButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        // This green is only the starting color; each updateSalesAndPurchasePanel call replaces it
        // through styleProfitButtons.
        monthlyGrossProfitButton.setBackground(Color.GREEN);
        monthlyGrossProfitButton.setFocusPainted(false);
        
        monthlySaleButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        monthlySaleButton.setBackground(Color.ORANGE);
        monthlySaleButton.setFocusPainted(false);
        
        monthlyPurchaseButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        monthlyPurchaseButton.setBackground(Color.LIGHT_GRAY);
        monthlyPurchaseButton.setFocusPainted(false);
        
        dailyGrossProfitButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        dailyGrossProfitButton.setBackground(Color.GREEN);
        dailyGrossProfitButton.setFocusPainted(false);
        
        dailySaleButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        dailySaleButton.setBackground(Color.ORANGE);
        dailySaleButton.setFocusPainted(false);
        
        dailyPurchaseButton.setFont(new Font(FONT_NAME, Font.BOLD, FONT_SIZE));
        dailyPurchaseButton.setBackground(Color.LIGHT_GRAY);
        dailyPurchaseButton.setFocusPainted(false);
    }
    
    /**
     * true selects green and false the red from Utilities. It is used for the profit buttons and
     * also for the expired and stock-low count buttons, so true means the good state in each case.
     */
    private void styleProfitButtons(JButton button, boolean flag){
        if(flag){
            button.setBackground(Color.GREEN);
        }
        else{
            button.setBackground(Utilities.getModifiedRedColor());
        }
    }
    
    /**
     * null becomes "0". Otherwise trailing zeros are stripped and the number is printed without an
     * exponent: 1500.00 strips to 1.5E+3, which toPlainString prints as "1500", and 12.50 prints
     * as "12.5".
     */
    private String formatBigDecimalString(BigDecimal bd){
        if(bd == null){
            return "0";
        }
        return bd.stripTrailingZeros().toPlainString();
    }
    
    private void clearTopAndBottomTable(){        
        // The count is read once and row 0 is removed on each pass, so n passes empty a table of n
        // rows. Removing index i instead would skip rows as the later rows shift down.
        int top_count = topdtm.getRowCount();
        for(int i = 0; i < top_count; i++){
            topdtm.removeRow(0);
        }
        
        int bottom_count = bottomdtm.getRowCount();
        for(int i = 0; i < bottom_count; i++){
            bottomdtm.removeRow(0);
        }
    }
    
    /**
     * Each initiate method asks the registered callback to refresh one section, always passing
     * "dashboard".
     */
    public void initiateUpdatePeoplePanel(){
        if(loadUpdateDataInterface != null){
            loadUpdateDataInterface.updateDashboardPeople("dashboard");
        }
    }
    
    public void initiateUpdateInventoryPanel(){
        if(loadUpdateDataInterface != null){
            loadUpdateDataInterface.updateDashboardInventory("dashboard");
        }
    }
    
    public void initiateUpdateSalesAndPurchasePanel(){
        if(loadUpdateDataInterface != null){  
            loadUpdateDataInterface.updateDashboardSalesAndPurchase("dashboard");
        }
    }
    
    public void initiateUpdateTopAndBottomPanel(){
        if(loadUpdateDataInterface != null){
            loadUpdateDataInterface.updateDashboardTopAndBottom("dashboard");
        }
    }
    
    /**
     * String.valueOf is given the Object returned by get, so a missing key shows the text "null"
     * rather than failing.
     */
    public void updatePeoplePanel(Map peopleInfo){
        setEmployeeNumberValueLabel(String.valueOf(peopleInfo.get("EMPLOYEE_NUMBER")));
        setCustomerNumberValueLabel(String.valueOf(peopleInfo.get("CUSTOMER_NUMBER")));
        setSupplierNumberValueLabel(String.valueOf(peopleInfo.get("SUPPLIER_NUMBER")));
       
    }
    
    public void updateInventoryPanel(Map inventoryInfo){
        // These values must be BigDecimal or null; null is shown as "0" by formatBigDecimalString,
        // and any other type throws ClassCastException.
        BigDecimal total_item_number = (BigDecimal)inventoryInfo.get("TOTAL_Quantity");
        BigDecimal total_stock_value = (BigDecimal)inventoryInfo.get("TOTAL_STOCK_VALUE");
        setInventoryNumberValueLabel(formatBigDecimalString(total_item_number));
        setInventoryValueValueLabel(formatBigDecimalString(total_stock_value));
        
        // The count is parsed from its string form, so an Integer, Long or numeric String all
        // work; a missing key gives "null" and throws NumberFormatException. For example, 3 turns
        // the button red and 0 turns it green.
        int expired_products_number = Integer.parseInt(String.valueOf(inventoryInfo.get("EXPIRY_DATE_OVER_NUMBER")));
        setInventoryExpiryNumberButton(String.valueOf(inventoryInfo.get("EXPIRY_DATE_OVER_NUMBER")));
        if(expired_products_number > 0){
            styleProfitButtons(inventoryExpiryNumberButton, false);
        }
        else{
            styleProfitButtons(inventoryExpiryNumberButton, true);
        }
        
        // The value must be an Integer to unbox to int: null throws NullPointerException, and a
        // Long throws ClassCastException.
        int current_inventory_product_number = (int)inventoryInfo.get("TOTAL_PRODUCT_NUMBER");
        setCurrentInventoryProductNumberValueLabel(String.valueOf(current_inventory_product_number));
        
        // Same parse and color rule as the expired count: a positive count selects red, zero or
        // less selects green.
        int low_stock_product = Integer.parseInt(String.valueOf(inventoryInfo.get("STOCK_LOW_NUMBER")));
        if(low_stock_product > 0){
            styleProfitButtons(stockLowButton, false);
        }
        else{
            styleProfitButtons(stockLowButton, true);
        }
        setStockLowButton(String.valueOf(inventoryInfo.get("STOCK_LOW_NUMBER")));
    }
    
    /**
     * Gross profit is sale minus purchase, for both the day and the month. For example, sale
     * 250.00 and purchase 300.00 give -50.00, shown as "-50" on a red button.
     */
    public void updateSalesAndPurchasePanel(Map salesAndPurchase){
        BigDecimal daily_purchase = (BigDecimal)salesAndPurchase.get("DAILY_PURCHASE");
        BigDecimal daily_sale = (BigDecimal)salesAndPurchase.get("DAILY_SALE");
        // subtract dereferences both operands, so all four amounts must be present; the null
        // branch of formatBigDecimalString does not protect this path.
        BigDecimal daily_gross_profit = daily_sale.subtract(daily_purchase);
        
        BigDecimal monthly_purchase = (BigDecimal)salesAndPurchase.get("MONTHLY_PURCHASE");
        BigDecimal monthly_sale = (BigDecimal)salesAndPurchase.get("MONTHLY_SALE");
        BigDecimal monthly_gross_profit = monthly_sale.subtract(monthly_purchase);
        
        // set value 
        setDailyPurchaseButton(formatBigDecimalString(daily_purchase));
        setDailySaleButton(formatBigDecimalString(daily_sale));
        setDailyGrossProfitButton(formatBigDecimalString(daily_gross_profit));
        
        setMonthlyPurchaseButton(formatBigDecimalString(monthly_purchase));
        setMonthlySaleButton(formatBigDecimalString(monthly_sale));
        setMonthlyGrossProfitButton(formatBigDecimalString(monthly_gross_profit));
        
        // set styles
        if(daily_gross_profit.compareTo(new BigDecimal(0)) == -1){
            styleProfitButtons(dailyGrossProfitButton, false);
        }
        else{
            styleProfitButtons(dailyGrossProfitButton, true);
        }
        
        if(monthly_gross_profit.compareTo(new BigDecimal(0)) == -1){
            styleProfitButtons(monthlyGrossProfitButton, false);
        }
        else{
            styleProfitButtons(monthlyGrossProfitButton, true);
        }
    }
    
    public void updateTopAndBottomPanel(Map topAndBottomInfo){
        // Both entries must be HashMaps: another Map type throws ClassCastException, and a missing
        // entry makes the TreeMap copy throw NullPointerException.
        Map top = (HashMap) topAndBottomInfo.get("TOP");
        Map bottom = (HashMap) topAndBottomInfo.get("BOTTOM");
        
        // clear previous data
        clearTopAndBottomTable();
        
        // Copying into a TreeMap orders rows by the natural order of the keys, not by the
        // HashMap's iteration order. For example, Integer keys 3, 1, 2 give rows in the order 1,
        // 2, 3. Keys must be mutually comparable and non-null, or the copy throws.
        TreeMap ttmap = new TreeMap(top);
        ttmap.forEach((k, v) -> {
            HashMap vmap = (HashMap)v;
            // Each value is a HashMap with NAME, ID, AMOUNT and TOTAL. ID is parsed as an int from
            // its string form and combined with NAME by Utilities.getProductNameWithID.
            String NameWithID = Utilities.getProductNameWithID(String.valueOf(vmap.get("NAME")), Integer.parseInt(String.valueOf(vmap.get("ID"))));
            // The row order matches addCols: the name with its ID, AMOUNT under Quantity, and
            // TOTAL under Total.
            Object[] array = {NameWithID, vmap.get("AMOUNT"), vmap.get("TOTAL")};
            topdtm.addRow(array);
        });
        
        TreeMap tbmap = new TreeMap(bottom);
        tbmap.forEach((k, v) -> {
            HashMap vmap = (HashMap)v;
            // Same row construction as the top table, filling bottomdtm in the key order of the
            // bottom map.
            String NameWithID = Utilities.getProductNameWithID(String.valueOf(vmap.get("NAME")), Integer.parseInt(String.valueOf(vmap.get("ID"))));
            Object[] array = {NameWithID, vmap.get("AMOUNT"), vmap.get("TOTAL")};
            bottomdtm.addRow(array);
        });
        
    }
}
