package gui;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

public class AccountingTest {
    private static MainFrame frame;
    private static Accounting_ExpensePanel expenses;
    private static Accounting_IncomePanel incomes;

    @BeforeClass
    public static void startProgram() throws Exception {
        frame = TestSupport.startAndLogin();
        ModuleListPanel modules = TestSupport.get(TestSupport.get(TestSupport.get(TestSupport.get(frame, "bodyPanel"), "bodyTBPanel"), "innerBodyPanel"), "moduleListpanel");
        TestSupport.click(modules, "Accounting");
        expenses = TestSupport.panel(frame, "expense");
        incomes = TestSupport.panel(frame, "income");
    }

    private static void update(Object panel, String box, String name, String amount, String note) throws Exception {
        JComboBox names = TestSupport.get(panel, box);
        TestSupport.run(() -> names.setSelectedItem(name));
        TestSupport.setText(panel, box.replace("NameBox", "AmountField"), amount);
        TestSupport.setText(panel, box.replace("NameBox", "NoteField"), note);
        TestSupport.click((java.awt.Container) panel, "Update");
    }

    // rows of the panel's table as "name=amount"
    private static List<String> rows(Object panel, int nameColumn) throws Exception {
        DefaultTableModel dtm = TestSupport.get(panel, "dtm");
        return TestSupport.call(() -> {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < dtm.getRowCount(); i++) rows.add(dtm.getValueAt(i, nameColumn) + "=" + dtm.getValueAt(i, nameColumn + 2));
            return rows;
        });
    }

    @Test
    public void expensesAreShownSetAndRecorded() throws Exception {
        TestSupport.click(expenses, "Show Expenses");
        assertEquals(7, rows(expenses, 2).size());
        // this month's seeded variable expenses count as well
        BigDecimal food = new BigDecimal(rows(expenses, 2).get(3).replace("Food and Drink=", ""));
        BigDecimal total = new BigDecimal(TestSupport.label(expenses, "totalAmountLabel").replace("Total Expense : ", ""));

        update(expenses, "expenseNameBox", "Rent", "1200", "");
        update(expenses, "expenseNameBox", "Food and Drink", "50", "Lunch");
        update(expenses, "expenseNameBox", "Food and Drink", "25.5", "Tea");
        assertEquals("Expense Updated Successfully", TestSupport.footer(frame));
        List<String> rows = rows(expenses, 2);
        assertEquals("Rent=1200", rows.get(0));
        assertEquals("Food and Drink=" + food.add(new BigDecimal("75.5")).toPlainString(), rows.get(3));
        assertEquals("Total Expense : " + total.add(new BigDecimal("1275.5")).toPlainString(), TestSupport.label(expenses, "totalAmountLabel"));
    }

    @Test
    public void otherIncomeIsRecordedWithItsNote() throws Exception {
        TestSupport.click(incomes, "Show Incomes");
        BigDecimal others = new BigDecimal(rows(incomes, 1).get(0).replace("Others=", ""));
        update(incomes, "incomeNameBox", "Others", "300", "Storage rent");
        assertEquals("Income Updated Successfully", TestSupport.footer(frame));
        assertEquals("Others=" + others.add(new BigDecimal(300)).toPlainString(), rows(incomes, 1).get(0));
    }

    @Test
    public void missingNameOrAmountIsRefused() throws Exception {
        JComboBox names = TestSupport.get(expenses, "expenseNameBox");
        TestSupport.run(() -> names.setSelectedIndex(-1));
        TestSupport.click(expenses, "Update");
        assertEquals("Select an Expense Name First", TestSupport.lastMessage());

        update(expenses, "expenseNameBox", "Others", "ten", "");
        assertEquals("Provide a Valid Amount", TestSupport.lastMessage());
        update(incomes, "incomeNameBox", "Others", "", "");
        assertEquals("Provide a Valid Amount", TestSupport.lastMessage());
    }
}
