/*
 * Shows the month's income records in a read-only table with a running total, and lets the user
 * send one update (name, amount, note) at a time. The constructor builds a controller area (month
 * label, show button, total label, update form) above a table view. Both buttons forward requests
 * through a Interface_LoadUpdateData set later with setLoadUpdateDataInterface; until it is set,
 * clicks that pass validation do nothing. The table and total change only when fillUpRowsInTable
 * is called with a map of row maps.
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

public class Accounting_IncomePanel extends JPanel
{

    private JPanel incomesControllerPanel, incomesControllerTopPanel, incomesControllerBottomPanel, incomesViewPanel;
    
    private JButton showButton;
    private JLabel monthValueLabel;
    private JLabel totalAmountLabel;
    /**
     * Running sum rebuilt by each fillUpRowsInTable call; it is a field because the lambda there
     * reassigns it, which a local variable would not allow.
     */
    private BigDecimal totalAmount;
    
    private JLabel incomeNameLabel;
    private JLabel incomeAmountLabel;
    private JLabel incomeNoteLabel;
    private JComboBox incomeNameBox;
    private JTextField incomeAmountField;
    private JTextField incomeNoteField;
    
    private JButton updateButton;
    
    private final int LARGE_FIELD_SIZE = 30;
    private final int SMALL_FIELD_SIZE = 15;
    private final int GC_SPACE = 25;

    private JTable incomeTable;
    private DefaultTableModel dtm;
    
    private Interface_LoadUpdateData loadUpdateDataInterface;
    
    public Accounting_IncomePanel()
    {        
        setLayout(new BorderLayout());
        // The controller panel is built first because it creates totalAmountLabel, which
        // fillUpRowsInTable writes to alongside the dtm created by the view panel.
        incomesControllerPanel = createIncomesControllerPanel();
        incomesViewPanel = createIncomesViewPanel();
        
        add(incomesControllerPanel, BorderLayout.NORTH);
        add(incomesViewPanel, BorderLayout.CENTER);
    }
    
    private JPanel createIncomesControllerPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        
        incomesControllerTopPanel = createIncomesControllerTopPanel();
        incomesControllerBottomPanel = createIncomesControllerBottomPanel();
        
        panel.add(incomesControllerTopPanel, BorderLayout.NORTH);
        panel.add(incomesControllerBottomPanel, BorderLayout.CENTER);
        
        panel.setBorder(BorderFactory.createEtchedBorder());
        
        return panel;
    }
    
    private JPanel createIncomesControllerTopPanel()
    {
        JPanel panel = new JPanel();
        
        showButton = new JButton("Show Incomes");
        showButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // A null interface makes the click a no-op; the button itself never touches the
                // table, which only refills through fillUpRowsInTable.
                if (loadUpdateDataInterface != null)
                    loadUpdateDataInterface.loadIncome("income");
            }
        });
        monthValueLabel = new JLabel("");
        // Read once at construction, so the label keeps the month the panel was built in.
        setCurrentMonth();
        totalAmountLabel = new JLabel();
        // Starts as "Total Income : 0" before any data is loaded.
        totalAmountLabel.setText(totalAmountFormatString(new BigDecimal(0)));
        
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.weighty = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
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
    
    private JPanel createIncomesControllerBottomPanel()
    {
        JPanel panel = new JPanel();
        
        updateButton = new JButton("Update");
        incomeNameLabel = new JLabel("Select Income Name : ");
        incomeAmountLabel = new JLabel("Amount : ");
        incomeNoteLabel = new JLabel("Note : ");
        incomeAmountField = new JTextField(SMALL_FIELD_SIZE);
        incomeNoteField = new JTextField(LARGE_FIELD_SIZE);
        incomeNameBox = new JComboBox(MainFrame.INCOME_NAMES);
        // Index -1 leaves no name chosen, so an update is refused until the user picks one.
        incomeNameBox.setSelectedIndex(-1);
        
        updateButton.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Checks run in order: a name must be chosen, the amount must be non-blank, then
                // it must parse as a BigDecimal; each failure shows a dialog and sends nothing.
                Object obj = incomeNameBox.getSelectedItem();
                if (obj != null)
                {
                    String selectedName = String.valueOf(obj);
                    String amount_str = incomeAmountField.getText().trim();
                    // The note may be empty; it is sent as "" rather than skipped.
                    String note = incomeNoteField.getText().trim();

                    if (!amount_str.equals(""))
                    {
                        BigDecimal amount;
                        try
                        {
                            // BigDecimal parsing accepts forms like "-20" or "1e3" but rejects
                            // "abc" or "12,50", which lands in the catch below.
                            amount = new BigDecimal(amount_str);
                        }
                        catch (NumberFormatException ex)
                        {
                            JOptionPane.showMessageDialog(incomeTable, "Provide a Valid Amount");
                            return;
                        }
                        // Keys NAME, AMOUNT and NOTE are the contract with updateIncome; AMOUNT
                        // holds the parsed BigDecimal, not the typed text.
                        Map valueMap = new HashMap();
                        valueMap.put("NAME", selectedName);
                        valueMap.put("AMOUNT", amount);
                        valueMap.put("NOTE", note);

                        if (loadUpdateDataInterface != null)
                            loadUpdateDataInterface.updateIncome("income", valueMap);
                    }
                    else
                        JOptionPane.showMessageDialog(incomeTable, "Provide a Valid Amount");
                }
                else
                    JOptionPane.showMessageDialog(incomeTable, "Select an Income Name First");
            }
        });
        
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.weighty = 1;
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        // Rows 0 to 3 hold name, amount, note and the update button, with labels in column 0 and
        // inputs in column 1.
        gc.insets = new Insets(5, 5, 5, 5);
        
        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(incomeNameLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 0;
        panel.add(incomeNameBox, gc);
        
        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(incomeAmountLabel, gc);
        
        gc.gridx = 0;
        gc.gridy = 2;
        panel.add(incomeNoteLabel, gc);
        
        gc.gridx = 1;
        gc.gridy = 3;
        panel.add(updateButton, gc);
        
        // The same gc is reused; changing fill here affects only the two text fields added after
        // it, while labels, box and button keep NONE.
        gc.fill = GridBagConstraints.BOTH;
        
        gc.gridx = 1;
        gc.gridy = 1;
        panel.add(incomeAmountField, gc);
        
        gc.gridx = 1;
        gc.gridy = 2;
        panel.add(incomeNoteField, gc);
        
        return panel;
    }
    
    private JPanel createIncomesViewPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        
        dtm = new DefaultTableModel()
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                // Every cell refuses edits, so the table is display-only and changes come solely
                // through dtm in code.
                return false;
            }
        };
        
        incomeTable = new JTable(dtm);
        addTableColumns();
        
        JScrollPane jsp = new JScrollPane(incomeTable);
        panel.add(jsp, BorderLayout.CENTER);
        
        return panel;
    }
    
    private void addTableColumns()
    {
        // This column order must match the order of the Object array built in fillUpRowsInTable.
        dtm.addColumn("ID");
        dtm.addColumn("Name");
        dtm.addColumn("Description");
        dtm.addColumn("Amount");
        dtm.addColumn("Last Updated On");
        dtm.addColumn("Last Updated By");
    }
    
    private void clearTable()
    {
        // The count is taken once and row 0 removed that many times, since each removal shifts the
        // remaining rows up and shrinks getRowCount.
        int count = dtm.getRowCount();
        for (int i=0; i<count; ++i)
            dtm.removeRow(0);
    }
    
    /**
     * Replaces all rows with one per map value, in the map's iteration order, and recomputes the
     * total from scratch.
     */
    public void fillUpRowsInTable(Map incomeMap)
    {
        clearTable();
        totalAmount = new BigDecimal(0);
        
        incomeMap.forEach((k, v) -> {
            // Each value must be a HashMap, and its ID an Integer, or the casts here throw.
            HashMap rowmap = (HashMap)v;
            
            int income_id = (int)rowmap.get("ID");
            String income_name = String.valueOf(rowmap.get("NAME"));
            String income_description = String.valueOf(rowmap.get("DESCRIPTION"));
            BigDecimal income_amount = (BigDecimal)rowmap.get("AMOUNT");
            // A null amount is left out of the total and shown as "0" in the table.
            if (income_amount != null)
                totalAmount = totalAmount.add(income_amount);
            // String.valueOf turns a missing value into "null", which formatNullString then blanks
            // out.
            String last_updated_on = formatNullString(String.valueOf(rowmap.get("LAST_UPDATED_ON")));
            String last_updated_by = formatNullString(String.valueOf(rowmap.get("LAST_UPDATED_BY")));
            
            Object[] array = {
                income_id, 
                income_name, 
                income_description, 
                formatBigDecimalString(income_amount),
                Utilities.getFormattedDate(last_updated_on),
                last_updated_by
            };
            
            dtm.addRow(array);
        });
        totalAmountLabel.setText(totalAmountFormatString(totalAmount));
    }
    
    private String totalAmountFormatString(BigDecimal bd_num)
    {
        String str = formatBigDecimalString(bd_num);
        return String.format(
                "Total Income : %s", str
        );
    }
    
    private String formatNullString(String str)
    {
        // Matches "null" in any case, so a value stored as the text "NULL" is also shown empty.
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
        // %tB gives the full month name and %tY the four-digit year, in the default locale, e.g.
        // "Month : March, 2024".
        monthValueLabel.setText(String.format("Month : %tB, %tY", cal, cal));
    }
    
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui)
    {
        loadUpdateDataInterface = lui;
    }
}
