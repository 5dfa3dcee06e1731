/*
 * Shows one month's expenses in a read-only table and lets the user add an amount to a named
 * expense. The Show Expenses and Update buttons send requests to the Interface_LoadUpdateData set
 * through setLoadUpdateDataInterface, passing the panel name "expense".
 * MainFrame.fillUpRowsInExpense looks up a panel by such a name and calls fillUpRowsInTable on it.
 * Until an interface is set, clicks still check the input but send nothing. fillUpRowsInTable
 * replaces every row and recomputes the total label from the same map.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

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

public class Accounting_ExpensePanel extends JPanel
{

    private JPanel expensesControllerPanel, expensesControllerTopPanel, expensesControllerBottomPanel, expensesViewPanel;
    
    private JButton showButton;
    private JLabel monthValueLabel;
    private JLabel totalAmountLabel;
    /**
     * Sum rebuilt from zero by each fillUpRowsInTable call; it is a field because the forEach
     * lambda there cannot reassign a local variable.
     */
    private BigDecimal totalAmount;
    
    private JLabel expenseNameLabel;
    private JLabel expenseAmountLabel;
    private JLabel expenseNoteLabel;
    private JComboBox expenseNameBox;
    private JTextField expenseAmountField;
    private JTextField expenseNoteField;
    
    private JButton updateButton;
    
    /**
     * The two field sizes are column counts given to the JTextField constructors; GC_SPACE is the
     * pixel inset on every side of each cell in the top row.
     */
    private final int LARGE_FIELD_SIZE = 30;
    private final int SMALL_FIELD_SIZE = 15;
    private final int GC_SPACE = 25;

    private JTable expenseTable;
    /**
     * Model behind expenseTable; rows are added only in fillUpRowsInTable and removed only in
     * clearTable.
     */
    private DefaultTableModel dtm;
    
    /**
     * Null until setLoadUpdateDataInterface is called; both button handlers check it and send
     * nothing while it is null.
     */
    private Interface_LoadUpdateData loadUpdateDataInterface;
    
    public Accounting_ExpensePanel()
    {        
        setLayout(new BorderLayout());
        // The controller panel is built first, yet its Update handler uses expenseTable as the
        // dialog parent; that works because the handler runs only on a click, after
        // createExpensesViewPanel has set the field.
        expensesControllerPanel = createExpensesControllerPanel();
        expensesViewPanel = createExpensesViewPanel();
        
        add(expensesControllerPanel, BorderLayout.NORTH);
        add(expensesViewPanel, BorderLayout.CENTER);
    }
    
    private JPanel createExpensesControllerPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        
        expensesControllerTopPanel = createExpensesControllerTopPanel();
        expensesControllerBottomPanel = createExpensesControllerBottomPanel();
        
        panel.add(expensesControllerTopPanel, BorderLayout.NORTH);
        panel.add(expensesControllerBottomPanel, BorderLayout.CENTER);
        
        panel.setBorder(BorderFactory.createEtchedBorder());
        
        return panel;
    }
    
    private JPanel createExpensesControllerTopPanel()
    {
        JPanel panel = new JPanel();
        
        showButton = new JButton("Show Expenses");
        showButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (loadUpdateDataInterface != null)
                    loadUpdateDataInterface.loadExpense("expense");
            }
        });
        monthValueLabel = new JLabel("");
        setCurrentMonth();
        totalAmountLabel = new JLabel();
        // Shows "Total Expense : 0" until the first fillUpRowsInTable call.
        totalAmountLabel.setText(totalAmountFormatString(new BigDecimal(0)));
        
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.weighty = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        // One constraints object is reused for every cell; GridBagLayout copies the constraints on
        // each add, so changing gridx afterwards does not move components already added.
        gc.insets = new Insets(GC_SPACE, GC_SPACE, GC_SPACE, GC_SPACE);
        
        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(monthValueLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(showButton, gc);

        gc.gridx = 2;
        gc.gridy = 0;
        panel.add(totalAmountLabel, gc);
        
        panel.setBorder(BorderFactory.createEtchedBorder());
        
        return panel;
    }
    
    private JPanel createExpensesControllerBottomPanel()
    {
        JPanel panel = new JPanel();
        
        updateButton = new JButton("Update");
        expenseNameLabel = new JLabel("Select Expense Name : ");
        expenseAmountLabel = new JLabel("Amount : ");
        expenseNoteLabel = new JLabel("Note : ");
        expenseAmountField = new JTextField(SMALL_FIELD_SIZE);
        expenseNoteField = new JTextField(LARGE_FIELD_SIZE);
        // MainFrame.EXPENSE_NAMES is read only here, when the panel is built, so reassigning that
        // static field later does not change the list shown.
        expenseNameBox = new JComboBox(MainFrame.EXPENSE_NAMES);
        // No name is preselected, so getSelectedItem returns null until the user picks one, and
        // the Update handler refuses with a dialog.
        expenseNameBox.setSelectedIndex(-1);
        
        updateButton.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Checks run in the order name, non-empty amount, parsable amount; the first
                // failure shows its message and stops. An empty note is allowed and sent as an
                // empty string.
                Object obj = expenseNameBox.getSelectedItem();
                if (obj != null)
                {
                    String selectedName = String.valueOf(obj);
                    String amount_str = expenseAmountField.getText().trim();
                    String note = expenseNoteField.getText().trim();

                    if (!amount_str.equals(""))
                    {
                        BigDecimal amount;
                        try
                        {
                            // BigDecimal(String) ignores the default locale, so "25.5" parses,
                            // while "25,5", "1,200" or "ten" throw and bring up the same message
                            // as an empty amount.
                            amount = new BigDecimal(amount_str);
                        }
                        catch (NumberFormatException ex)
                        {
                            JOptionPane.showMessageDialog(expenseTable, "Provide a Valid Amount");
                            return;
                        }
                        // NAME carries the selected item's text, AMOUNT the parsed BigDecimal
                        // rather than the typed text, and NOTE the trimmed note.
                        Map valueMap = new HashMap();
                        valueMap.put("NAME", selectedName);
                        valueMap.put("AMOUNT", amount);
                        valueMap.put("NOTE", note);

                        if (loadUpdateDataInterface != null)
                            loadUpdateDataInterface.updateExpense("expense", valueMap);
                    }
                    else
                        JOptionPane.showMessageDialog(expenseTable, "Provide a Valid Amount");
                }
                else
                    JOptionPane.showMessageDialog(expenseTable, "Select an Expense Name First");
            }
        });
        
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.weighty = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);
        
        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(expenseNameLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(expenseNameBox, gc);
        
        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(expenseAmountLabel, gc);
        
        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(expenseNoteLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 3;
        panel.add(updateButton, gc);
        
        // BOTH is set only after the labels, box and button are placed, so just the two text
        // fields stretch to fill their cells.
        gc.fill = GridBagConstraints.BOTH;
        
        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(expenseAmountField, gc);
        
        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(expenseNoteField, gc);
        
        return panel;
    }
    
    private JPanel createExpensesViewPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        
        dtm = new DefaultTableModel()
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                // Every cell is read-only; the table only displays what fillUpRowsInTable puts
                // into it.
                return false;
            }
        };
        
        expenseTable = new JTable(dtm);
        addTableColumns();
        
        JScrollPane jsp = new JScrollPane(expenseTable);
        panel.add(jsp, BorderLayout.CENTER);
        
        return panel;
    }
    
    private void addTableColumns()
    {
        // Column order must match the Object[] built in fillUpRowsInTable, index for index.
        dtm.addColumn("ID");
        dtm.addColumn("Type");
        dtm.addColumn("Name");
        dtm.addColumn("Description");
        dtm.addColumn("Amount");
        dtm.addColumn("Last Updated On");
        dtm.addColumn("Last Updated By");
    }
    
    private void clearTable()
    {
        int count = dtm.getRowCount();
        // Always removes index 0 because each removal shifts the rest up; the count is taken once
        // before the loop, so 3 rows means three removals of row 0.
        for (int i=0; i<count; ++i)
            dtm.removeRow(0);
    }
    
    public void fillUpRowsInTable(Map expenseMap)
    {
        // Each value in expenseMap must be a HashMap with an Integer under ID, since a null ID
        // fails on unboxing. Rows appear in the map's own iteration order.
        clearTable();
        totalAmount = new BigDecimal(0);
        
        expenseMap.forEach((k, v) -> {
            HashMap rowmap = (HashMap)v;
            
            int expense_id = (int)rowmap.get("ID");
            String expense_type = String.valueOf(rowmap.get("TYPE"));
            String expense_name = String.valueOf(rowmap.get("NAME"));
            String expense_description = String.valueOf(rowmap.get("DESCRIPTION"));
            BigDecimal expense_amount = (BigDecimal)rowmap.get("AMOUNT");
            // A null AMOUNT adds nothing to the total and is shown as 0 through
            // formatBigDecimalString.
            if (expense_amount != null)
                totalAmount = totalAmount.add(expense_amount);
            // String.valueOf turns a missing value into the text "null", which formatNullString
            // turns into an empty string for the two last-updated columns.
            String last_updated_on = formatNullString(String.valueOf(rowmap.get("LAST_UPDATED_ON")));
            String last_updated_by = formatNullString(String.valueOf(rowmap.get("LAST_UPDATED_BY")));
            
            Object[] array = {
                expense_id, 
                expense_type, 
                expense_name, 
                expense_description, 
                formatBigDecimalString(expense_amount),
                Utilities.getFormattedDate(last_updated_on),
                last_updated_by
            };
            
            dtm.addRow(array);
        });
        totalAmountLabel.setText(totalAmountFormatString(totalAmount));
    }
    
    private String totalAmountFormatString(BigDecimal bd_num)
    {
        // E.g. 1275.50 becomes "Total Expense : 1275.5".
        String str = formatBigDecimalString(bd_num);
        return String.format(
                "Total Expense : %s", str
        );
    }
    
    private String formatNullString(String str)
    {
        // Matches the text "null" in any case, since callers pass String.valueOf results rather
        // than real nulls.
        return (str == null || str.equalsIgnoreCase("null"))? "" : str;
    }
    
    private String formatBigDecimalString(BigDecimal bd)
    {
        if (bd == null)
            return "0";
        else
            return bd.stripTrailingZeros().toPlainString();
    }
    
    private void setCurrentMonth()
    {
        Calendar cal = Calendar.getInstance();
        // Month name and four-digit year of the current date in the default locale, set once at
        // construction, so a panel left open past a month's end keeps showing the old month.
        monthValueLabel.setText(String.format("Month : %tB, %tY", cal, cal));
    }
    
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui)
    {
        loadUpdateDataInterface = lui;
    }
}
