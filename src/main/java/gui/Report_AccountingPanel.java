/*
 * Builds an expense and income report screen. The top strip holds a report type choice and an
 * optional date range, and a read-only table below shows the results. Pressing Generate puts the
 * converted dates under FROM_DATE and TO_DATE and passes them, with the lowercased type, to the
 * loader set through setLoadUpdateDataInterface. The public fill methods rebuild the table from a
 * map of row maps: they first replace the columns for that report kind, then add one row per entry
 * in key order. Both fill methods share the one table model, so each call wipes the previous
 * report.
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

public class Report_AccountingPanel extends JPanel
{
    //main panel
    private JPanel reportControllerPanel,reportViewPanel; //main panel north,center are jpanel
    //controller panel
    private JLabel reportByLabel,dateLabel,fromDateLabel,toDateLabel; //north -- report by, specific date --> from date --> to date
    /**
     * The first option is the empty string, which stands for "nothing chosen" and makes Generate
     * show a prompt instead of requesting data.
     */
    private JComboBox reportByOptions;
    /**
     * Made read-only below, so users cannot type dates; the text changes only through code, such
     * as the clear button blanking both fields.
     */
    private JTextField fromDateField,toDateField;
    private JButton generateReportButton,selectFromDateButton,selectToDateButton,clearDateFieldsButton;
    private JTable reportTable;
    //table model
    private DefaultTableModel dtm;
    //define field size
    private final int FIELD_SIZE=10;
    //combo box options
    private final String []optionsArray={"","Expense","Income"};
    //interface
    private Interface_LoadUpdateData loadUpdateDataInterface;
    /**
     * The controller panel is built first because it creates the combo box and date fields. dtm is
     * created in createReportViewPanel, so the fill methods only work once the constructor has
     * finished.
     */
    public Report_AccountingPanel()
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
        this.reportByLabel=new JLabel("Report Type : ");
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
        // The listener reads reportByOptions when clicked, not when registered. That is why it
        // still works even though the combo box is assigned a few lines later.
        generateReportButton.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e)
           {
               String reportOption=String.valueOf(reportByOptions.getSelectedItem()).trim();
               // Both dates go through Utilities.getSimpleDate before being sent, so the loader
               // receives that form rather than the text shown in the field.
               String fromDate=Utilities.getSimpleDate(fromDateField.getText().trim());
               String toDate=Utilities.getSimpleDate(toDateField.getText().trim());
               // The blank first option yields "" after trim and is refused with a dialog, so no
               // request is made.
               if(reportOption.equals(""))
               {
                JOptionPane.showMessageDialog(reportByOptions,"Select An Option");   
               }
               else
               {
                   System.out.println(String.format("Generateing %s Report From %s To %s",reportOption,fromDate,toDate));
                   // Raw HashMap; the date range travels only under the keys FROM_DATE and
                   // TO_DATE.
                   Map fieldsMap=new HashMap();
                   fieldsMap.put("FROM_DATE",fromDate);
                   fieldsMap.put("TO_DATE",toDate);
                   if(loadUpdateDataInterface!=null)
                   {
                       // The kind is the lowercased option, so "Expense" is sent as "expense" and
                       // "Income" as "income". With no loader set, a click only prints the log
                       // line.
                       loadUpdateDataInterface.loadAccountingReport(fieldsMap,"accountingreport",reportOption.toLowerCase());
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
               // A new DateDialog is made on every click with a null owner and is given this
               // button and the From field.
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
                // Emptying both fields lets a report be requested with no date range.
                fromDateField.setText("");
                toDateField.setText("");
            }
        });
        //set layout
        panel.setLayout(new GridBagLayout());
        // One constraints object is reused for every add, so each setting persists until
        // overwritten; the order of the assignments below decides which components stretch.
        GridBagConstraints gc=new GridBagConstraints();
        gc.weighty=0.0;
        gc.weightx=0.0;
        gc.fill=GridBagConstraints.NONE;
        gc.insets=new Insets(5,5,5,5);
        // Row 0 uses columns 0, 1, 3-9 and 12. GridBagLayout gives the unused columns 2, 10 and 11
        // no width, so they add no gap.
        gc.gridx=0; //first row first col
        gc.gridy=0;
        panel.add(reportByLabel,gc);
        gc.gridx=1; //first row second col
        gc.gridy=0;
        panel.add(reportByOptions,gc);      
        gc.gridx=3;
        gc.gridy=0;
        panel.add(dateLabel,gc);
        gc.gridx=4;
        gc.gridy=0;
        panel.add(fromDateLabel,gc);
        gc.gridx=7;
        gc.gridy=0;
        panel.add(toDateLabel,gc);
        gc.gridx=0;
        gc.gridy=1;
        // Generate sits alone on the second row, under the type label.
        panel.add(generateReportButton,gc);
        gc.gridx=6;
        gc.gridy=0;
        panel.add(selectFromDateButton,gc);
        gc.gridx=9;
        gc.gridy=0;
        panel.add(selectToDateButton,gc);
        // From here on weightx 1.0 and horizontal fill stay set, so both date fields and the clear
        // button share the spare width. Components added earlier keep their natural size.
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
            // Returning false for every cell makes the table display-only for the user; code still
            // changes it through addRow and removeRow.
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
        // The count is taken first and row 0 is removed that many times, because each removal
        // shifts the later rows up. Then all columns are dropped so a different layout can be
        // added.
        int count=dtm.getRowCount();
        for(int i=0; i<count; i++){dtm.removeRow(0);}
        dtm.setColumnCount(0);
    }
    /**
     * Seven headers in the same order as the row arrays built in fillUpRowsInExpenseTable; the two
     * must change together.
     */
    private void addExpenseColumns(){
        clearTable();
        dtm.addColumn("ID");
        dtm.addColumn("Type");
        dtm.addColumn("Name");
        dtm.addColumn("Description / Note");
        dtm.addColumn("Amount");
        dtm.addColumn("Last Updated On / Expense Date");
        dtm.addColumn("Last Updated By / By Employee");
    }
    /**
     * Six headers matching the arrays in fillUpRowsInIncomeTable; unlike expenses, there is no
     * Type column.
     */
    private void addIncomeColumns(){
        clearTable();
        dtm.addColumn("ID");
        dtm.addColumn("Name");
        dtm.addColumn("Description");
        dtm.addColumn("Amount");
        dtm.addColumn("Last Updated On");
        dtm.addColumn("Last Updated By");
    }
    //table utilities for processing displaying the table
    public void fillUpRowsInExpenseTable(Map rowsMap){
        addExpenseColumns();
        TreeMap tmap=new TreeMap(rowsMap);
        tmap.forEach((k,v)->{
                HashMap rowmap=(HashMap) v;
                //get expense elements
                int expense_id=(int) rowmap.get("EX_ID");
                String expense_name=String.valueOf(rowmap.get("EX_NAME"));
                String expense_type=String.valueOf(rowmap.get("EX_TYPE"));
                //get null values too
                String expense_description=String.valueOf(rowmap.get("EX_DESCRIPTION"));
                BigDecimal expense_amount=(BigDecimal) rowmap.get("EX_AMOUNT");
                String expense_last_updated_on=String.valueOf(rowmap.get("EX_LAST_UPDATED_ON"));
                String employee_name=String.valueOf(rowmap.get("EM_NAME"));
                //get variable expense elements
                BigDecimal variable_expense_amount=(BigDecimal) rowmap.get("VEX_AMOUNT");
                String variable_expense_date=String.valueOf(rowmap.get("VEX_EXPENSE_DATE"));
                String variable_expense_note=String.valueOf(rowmap.get("VEX_NOTE"));
                //add types
                if(expense_type.equals("VARIABLE")){
                    // The date is cleaned before Utilities.getFormattedDate, so a missing date
                    // reaches it as "" rather than "null".
                    Object []array={expense_id,expense_type,expense_name,formatNullString(variable_expense_note),formatBigDecimalString(variable_expense_amount),Utilities.getFormattedDate(formatNullString(variable_expense_date)),formatNullString(employee_name)};
                        dtm.addRow(array);
                }
                else{
                    Object []array={expense_id,expense_type,expense_name,formatNullString(expense_description),formatBigDecimalString(expense_amount),Utilities.getFormattedDate(formatNullString(expense_last_updated_on)),formatNullString(employee_name)};
                    dtm.addRow(array);
                }
        });
    }
    /**
     * Same flow as the expense fill, using INCMS_ keys and the six income columns.
     */
    public void fillUpRowsInIncomeTable(Map rowsMap){
        addIncomeColumns();
        TreeMap tmap=new TreeMap(rowsMap);
        tmap.forEach((k,v)->{
                HashMap rowmap=(HashMap) v;
                //get income elements
                int income_id=(int) rowmap.get("INCMS_ID");
                String income_name=String.valueOf(rowmap.get("INCMS_NAME"));
                //get null values too
                String income_description=String.valueOf(rowmap.get("INCMS_DESCRIPTION"));
                BigDecimal income_amount=(BigDecimal) rowmap.get("INCMS_AMOUNT");
                String income_last_updated_on=String.valueOf(rowmap.get("INCMS_LAST_UPDATED_ON"));
                String employee_name=String.valueOf(rowmap.get("EM_NAME"));
                //get variable income elements
                BigDecimal variable_income_amount=(BigDecimal) rowmap.get("VIN_AMOUNT");
                String variable_income_date=String.valueOf(rowmap.get("VIN_INCOME_DATE"));
                String variable_income_note=String.valueOf(rowmap.get("VIN_NOTE"));
                //add types
                if(income_name.equals("Others")){
                    Object []array={income_id,income_name,formatNullString(variable_income_note),formatBigDecimalString(variable_income_amount),Utilities.getFormattedDate(formatNullString(variable_income_date)),formatNullString(employee_name)};
                        dtm.addRow(array);
                }
                else{
                    Object []array={income_id,income_name,formatNullString(income_description),formatBigDecimalString(income_amount),Utilities.getFormattedDate(formatNullString(income_last_updated_on)),formatNullString(employee_name)};
                    dtm.addRow(array);
                }
        });
    }
    //utilities for formats
    private String formatBigDecimalString(BigDecimal bd){
        String str="";
        //empty string when the value is missing
        try{str=bd.stripTrailingZeros().toPlainString();}
        catch(Exception ex){str="";}
        return str;
    }
    private String formatNullString(String str){
        // Treats both a real null and the text "null" in any case as missing, because values have
        // already passed through String.valueOf. A stored text "NULL" therefore also shows blank.
        if(str!=null && !str.equalsIgnoreCase("null")){
            return str;
        }
        return "";
    }
    /**
     * Until this is called, Generate only logs. Each call replaces the single stored reference.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui)
    {
        this.loadUpdateDataInterface=lui;
    }
}
