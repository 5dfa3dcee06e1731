/*
 * Builds a screen for reports of unpaid amounts on purchases or sales, with a type choice, an
 * optional date range and a read-only result table. Generate maps the choice to the fixed kind
 * "purchase" or "sales" and passes the converted FROM_DATE and TO_DATE to loadDueReport on the
 * loader set through setLoadUpdateDataInterface. fillUpRowsInPurchaseTable and
 * fillUpRowsInSalesTable then rebuild the shared table model: they reset its columns for that kind
 * and add one row per entry in key order. Money values are shown without trailing zeros, and a
 * missing amount shows as an empty cell.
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

public class Report_DuePanel extends JPanel
{
    //main panel
    private JPanel reportControllerPanel,reportViewPanel; //main panel north,center are jpanel
    //controller panel
    private JLabel reportByLabel,dateLabel,fromDateLabel,toDateLabel; //north -- report by, specific date --> from date --> to date
    /**
     * Holds "", "Purchase" and "Sales"; the blank first entry means no report type has been
     * picked.
     */
    private JComboBox reportByOptions;
    /**
     * Read-only so users cannot type dates; the clear button blanks both, and each "..." button
     * passes its field to a DateDialog.
     */
    private JTextField fromDateField,toDateField;
    private JButton generateReportButton,selectFromDateButton,selectToDateButton,clearDateFieldsButton;
    private JTable reportTable;
    //table model
    private DefaultTableModel dtm;
    //define field size
    private final int FIELD_SIZE=10;
    //combo box options
    private final String []optionsArray={"","Purchase","Sales"};
    //interface
    private Interface_LoadUpdateData loadUpdateDataInterface;
    /**
     * dtm and the input fields exist only after the two create methods run, so the fill methods
     * and listeners depend on construction finishing first.
     */
    public Report_DuePanel()
    {
        setLayout(new BorderLayout());
        reportControllerPanel=createReportControllerPanel();
        reportViewPanel=createReportViewPanel();
        add(reportControllerPanel,BorderLayout.NORTH);
        add(reportViewPanel,BorderLayout.CENTER);
    }
    //create north panel for controller
    private JPanel createReportControllerPanel()
    {
        JPanel panel=new JPanel();
        //create labels
        this.reportByLabel=new JLabel("Due Report By : ");
        this.dateLabel=new JLabel("Date : ");
        this.fromDateLabel=new JLabel("From:");
        this.toDateLabel=new JLabel("To:");
        //create text fields
        this.fromDateField=new JTextField(FIELD_SIZE);
        this.toDateField=new JTextField(FIELD_SIZE);
        this.fromDateField.setEditable(false);
        this.toDateField.setEditable(false);
        //create main panel button
        this.generateReportButton=new JButton("Generate Report");
        // The listener looks up reportByOptions when clicked, so it still sees the combo box even
        // though it is created after this registration.
        generateReportButton.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e)
           {
               String reportOption=String.valueOf(reportByOptions.getSelectedItem()).trim();
               // Dates are converted with Utilities.getSimpleDate before sending; empty fields are
               // passed in as empty text.
               String fromDate=Utilities.getSimpleDate(fromDateField.getText().trim());
               String toDate=Utilities.getSimpleDate(toDateField.getText().trim());
               // A blank selection gets a prompt and no request.
               if(reportOption.equals(""))
               {
                JOptionPane.showMessageDialog(reportByOptions,"Select An Option");   
               }
               else
               {
                   System.out.println(String.format("Generateing %s Report From %s To %s",reportOption,fromDate,toDate));
                   Map fieldsMap=new HashMap();
                   fieldsMap.put("FROM_DATE",fromDate);
                   fieldsMap.put("TO_DATE",toDate);
                   // Only the two display options send anything, each as a fixed lowercase kind. A
                   // missing loader means the click only prints the log line.
                   if(reportOption.equals("Purchase"))
                   {
                       if(loadUpdateDataInterface!=null)
                       {
                           loadUpdateDataInterface.loadDueReport(fieldsMap,"duereport","purchase");
                       }
                   }
                   else if(reportOption.equals("Sales"))
                   {
                      if(loadUpdateDataInterface!=null)
                       {
                           loadUpdateDataInterface.loadDueReport(fieldsMap,"duereport","sales");
                       }
                   }
               }
           }
        });
        //create combo box
        this.reportByOptions=new JComboBox(optionsArray);
        this.selectFromDateButton=new JButton("...");
        this.selectFromDateButton.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e)
           {
               // A new dialog with a null owner is created per click and given this button and the
               // From field.
               DateDialog dd=new DateDialog(null,selectFromDateButton,fromDateField);
               dd.setVisible(true);
           }
        });
        this.selectToDateButton=new JButton("...");
        this.selectToDateButton.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e)
           {
               DateDialog dd=new DateDialog(null,selectToDateButton,toDateField);
               dd.setVisible(true);
           }
        });
        this.clearDateFieldsButton=new JButton("Clear Both Date Fields");
        this.clearDateFieldsButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // With both fields empty, a report can be requested with no date range.
                fromDateField.setText("");
                toDateField.setText("");
            }
        });
        //set layout
        panel.setLayout(new GridBagLayout());
        // The constraints object is shared by all adds, so values persist; the weight and fill
        // changes further down affect only components added after them.
        GridBagConstraints gc=new GridBagConstraints();
        gc.weighty=0.0;
        gc.weightx=0.0;
        gc.fill=GridBagConstraints.NONE;
        gc.insets=new Insets(5,5,5,5);
        gc.gridx=0; //first row first col
        gc.gridy=0;
        panel.add(reportByLabel,gc);
        gc.gridx=1; //first row second col
        gc.gridy=0;
        panel.add(reportByOptions,gc);      
        gc.gridx=3;
        gc.gridy=0;
        panel.add(dateLabel,gc);
        // Generate goes on the second row, below the type label; adding it earlier than in the
        // other rows does not change the grid positions.
        gc.gridx=0;
        gc.gridy=1;
        panel.add(generateReportButton,gc);
        gc.gridx=4;
        gc.gridy=0;
        panel.add(fromDateLabel,gc);
        gc.gridx=7;
        gc.gridy=0;
        panel.add(toDateLabel,gc);
        gc.gridx=6;
        gc.gridy=0;
        panel.add(selectFromDateButton,gc);
        gc.gridx=9;
        gc.gridy=0;
        panel.add(selectToDateButton,gc);
        // From here weightx 1.0 and horizontal fill remain in force, so the two date fields and
        // the clear button take the extra width.
        gc.weightx=1.0;
        gc.fill=GridBagConstraints.HORIZONTAL;
        gc.gridx=5;
        gc.gridy=0;
        panel.add(fromDateField,gc);
        gc.gridx=8;
        gc.gridy=0;
        panel.add(toDateField,gc);
        gc.gridx=12;
        gc.gridy=0;
        panel.add(clearDateFieldsButton,gc);
        //set border
        panel.setBorder(BorderFactory.createEtchedBorder());
        return panel;
    }
    //create center panel for table view
    private JPanel createReportViewPanel()
    {
        JPanel panel=new JPanel(new BorderLayout());
        //add table model let the cell non editable by sending isCellEditable & return false for all cell
        this.dtm=new DefaultTableModel()
        {
            // All cells are refused for editing, so the table only displays what the fill methods
            // add.
            public boolean isCellEditable(int row,int column)
            {
              return false;  
            }
        };
        //create table with that dtm
        this.reportTable=new JTable(dtm);
        JScrollPane jsp=new JScrollPane(reportTable);
        //add to main panel
        panel.add(jsp,BorderLayout.CENTER);
        return panel;
    }
    //table utilities for display
    private void clearTable()
    {
        // The count is fixed first and row 0 is removed repeatedly, since every removal moves the
        // remaining rows up. Clearing the columns then allows a different header set.
        int count=dtm.getRowCount();
        for(int i=0; i<count; i++){dtm.removeRow(0);}
        dtm.setColumnCount(0);
    }
    /**
     * Nine headers, in the same order as the array built in fillUpRowsInPurchaseTable.
     */
    private void addPurchaseColumns(){
        clearTable();
        dtm.addColumn("Invoice No.");
        dtm.addColumn("Total Price");
        dtm.addColumn("Discount");
        dtm.addColumn("Net Total Price");
        dtm.addColumn("Paid");
        dtm.addColumn("Due Amount");
        dtm.addColumn("Transaction Date");
        dtm.addColumn("Transaction Time");
        dtm.addColumn("Employee");
    }
    /**
     * Eleven headers: the purchase set plus Customer Name and Phone after Due Amount, matching
     * fillUpRowsInSalesTable.
     */
    private void addSalesColumns(){
        clearTable();
        dtm.addColumn("Invoice No.");
        dtm.addColumn("Total Price");
        dtm.addColumn("Discount");
        dtm.addColumn("Net Total Price");
        dtm.addColumn("Paid");
        dtm.addColumn("Due Amount");
        dtm.addColumn("Customer Name");
        dtm.addColumn("Phone");
        dtm.addColumn("Transaction Date");
        dtm.addColumn("Transaction Time");
        dtm.addColumn("Employee");
    }
    /**
     * Each value must be a HashMap for one invoice. Rows are added in the natural order of the
     * outer keys via the TreeMap copy, so those keys must be comparable and non-null.
     */
    public void fillUpRowsInPurchaseTable(Map rowsMap){
        addPurchaseColumns();
        TreeMap tmap=new TreeMap(rowsMap);
        tmap.forEach((k,v)->{
                HashMap rowmap=(HashMap) v;
                //get purchase elements
                String invoice_number=String.valueOf(rowmap.get("INVOICE_NUMBER"));
                // Each cast fails with ClassCastException if the stored value is not a BigDecimal;
                // null passes through and is shown blank.
                BigDecimal total_price=(BigDecimal) rowmap.get("TOTAL_PRICE");
                BigDecimal discount=(BigDecimal) rowmap.get("DISCOUNT");
                BigDecimal net_total_price=(BigDecimal) rowmap.get("NET_TOTAL_PRICE");
                BigDecimal paid=(BigDecimal) rowmap.get("PAID");
                BigDecimal due_amount=(BigDecimal) rowmap.get("DUE_AMOUNT");
                String transaction_date=String.valueOf(rowmap.get("TRANSACTION_DATE"));
                String transaction_time=String.valueOf(rowmap.get("TRANSACTION_TIME"));
                String employee_name=String.valueOf(rowmap.get("EMPLOYEE_NAME"));
                //add to table
                Object []array={invoice_number,formatBigDecimalString(total_price),formatBigDecimalString(discount),formatBigDecimalString(net_total_price),formatBigDecimalString(paid),formatBigDecimalString(due_amount),Utilities.getFormattedDate(transaction_date),transaction_time,employee_name};
                dtm.addRow(array);
        });
    }
    /**
     * Same flow as the purchase fill, adding the customer name and phone between the amounts and
     * the date.
     */
    public void fillUpRowsInSalesTable(Map rowsMap){
        addSalesColumns();
        TreeMap tmap=new TreeMap(rowsMap);
        tmap.forEach((k,v)->{
                HashMap rowmap=(HashMap) v;
                //get sales elements
                String invoice_number=String.valueOf(rowmap.get("INVOICE_NUMBER"));
                BigDecimal total_price=(BigDecimal) rowmap.get("TOTAL_PRICE");
                BigDecimal discount=(BigDecimal) rowmap.get("DISCOUNT");
                BigDecimal net_total_price=(BigDecimal) rowmap.get("NET_TOTAL_PRICE");
                BigDecimal paid=(BigDecimal) rowmap.get("PAID");
                BigDecimal due_amount=(BigDecimal) rowmap.get("DUE_AMOUNT");
                String customer_name=String.valueOf(rowmap.get("CUSTOMER_NAME"));
                String customer_phone=String.valueOf(rowmap.get("CUSTOMER_PHONE"));
                String transaction_date=String.valueOf(rowmap.get("TRANSACTION_DATE"));
                String transaction_time=String.valueOf(rowmap.get("TRANSACTION_TIME"));
                String employee_name=String.valueOf(rowmap.get("EMPLOYEE_NAME"));
                //add to table
                Object []array={invoice_number,formatBigDecimalString(total_price),formatBigDecimalString(discount),formatBigDecimalString(net_total_price),formatBigDecimalString(paid),formatBigDecimalString(due_amount),customer_name,customer_phone,Utilities.getFormattedDate(transaction_date),transaction_time,employee_name};
                dtm.addRow(array);
        });
    }
    /**
     * Strips trailing zeros and prints in plain form: 0.00 becomes "0" and 1500.50 becomes
     * "1500.5". A null value throws inside the try and gives "".
     */
    private String formatBigDecimalString(BigDecimal bd){
        String str="";
        //empty string when the value is missing
        try{str=bd.stripTrailingZeros().toPlainString();}
        catch(Exception ex){str="";}
        return str;
    }
    /**
     * Each call replaces the single stored loader; without one, Generate only logs.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui)
    {
        this.loadUpdateDataInterface=lui;
    }
}
