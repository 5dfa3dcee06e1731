/*
 * Drives the Accounting module through its Swing controls on a running, logged-in frame and checks
 * table rows, total labels, footer messages and refusal dialogs. All tests share the one frame and
 * database opened in startProgram. lastYear writes straight to the database to plant a row a year
 * old, which the current-month view must leave out.
 */
package gui;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
        // Walks named fields from the frame down to the module list and clicks Accounting before
        // the two panels are looked up by name.
        ModuleListPanel modules = TestSupport.get(TestSupport.get(TestSupport.get(TestSupport.get(frame, "bodyPanel"), "bodyTBPanel"), "innerBodyPanel"), "moduleListpanel");
        TestSupport.click(modules, "Accounting");
        expenses = TestSupport.panel(frame, "expense");
        incomes = TestSupport.panel(frame, "income");
    }

    private static void update(Object panel, String box, String name, String amount, String note) throws Exception {
        JComboBox names = TestSupport.get(panel, box);
        TestSupport.run(() -> names.setSelectedItem(name));
        // Field names come from the box name: "expenseNameBox" gives "expenseAmountField" and
        // "expenseNoteField", matching the panel's fields.
        TestSupport.setText(panel, box.replace("NameBox", "AmountField"), amount);
        TestSupport.setText(panel, box.replace("NameBox", "NoteField"), note);
        TestSupport.click((java.awt.Container) panel, "Update");
    }

    // rows of the panel's table as "name=amount"
    private static List<String> rows(Object panel, int nameColumn) throws Exception {
        DefaultTableModel dtm = TestSupport.get(panel, "dtm");
        return TestSupport.call(() -> {
            List<String> rows = new ArrayList<>();
            // Pairs the name column with the column two to its right; for the expense table,
            // column 2 is Name and column 4 is Amount.
            for (int i = 0; i < dtm.getRowCount(); i++) rows.add(dtm.getValueAt(i, nameColumn) + "=" + dtm.getValueAt(i, nameColumn + 2));
            return rows;
        });
    }

    // stores a variable expense or income dated in this month one year back
    private static void lastYear(String insert) throws Exception {
        // LocalDate.toString gives the ISO yyyy-MM-dd form that fills the %s of the insert.
        new model.DatabaseHandler().expenseincomeUpdateQuery(String.format(insert, LocalDate.now().minusYears(1)));
    }

    @Test
    public void expensesAreShownSetAndRecorded() throws Exception {
        lastYear("insert into VARIABLE_EXPENSES(EXPENSE_ID,AMOUNT,EMPLOYEE_ID,EXPENSE_DATE,NOTE) values (4,40,1,'%s','Last year')");
        TestSupport.click(expenses, "Show Expenses");
        // The 40 planted a year back must not count: Food and Drink still shows 0 and so does the
        // total.
        assertEquals(7, rows(expenses, 2).size());
        assertEquals("Food and Drink=0", rows(expenses, 2).get(3));
        assertEquals("Total Expense : 0", TestSupport.label(expenses, "totalAmountLabel"));

        // Under a locale that writes decimals with a comma, "25.5" is still accepted because
        // BigDecimal parsing ignores the locale.
        TestSupport.inLocale(Locale.GERMANY, () -> {
            update(expenses, "expenseNameBox", "Rent", "1200", "");
            update(expenses, "expenseNameBox", "Food and Drink", "50", "Lunch");
            update(expenses, "expenseNameBox", "Food and Drink", "25.5", "Tea");
        });
        assertEquals("Expense Updated Successfully", TestSupport.footer(frame));
        List<String> rows = rows(expenses, 2);
        assertEquals("Rent=1200", rows.get(0));
        // Two updates to the same name add up, 50 + 25.5 = 75.5, and the total is 1200 + 75.5 =
        // 1275.5; Rent shows as 1200, not in exponent form.
        assertEquals("Food and Drink=75.5", rows.get(3));
        assertEquals("Total Expense : 1275.5", TestSupport.label(expenses, "totalAmountLabel"));
    }

    @Test
    public void otherIncomeIsRecordedWithItsNote() throws Exception {
        lastYear("insert into VARIABLE_INCOMES(INCOME_ID,AMOUNT,EMPLOYEE_ID,INCOME_DATE,NOTE) values (1,40,1,'%s','Last year')");
        TestSupport.click(incomes, "Show Incomes");
        assertEquals("Others=0", rows(incomes, 1).get(0));
        update(incomes, "incomeNameBox", "Others", "300", "Storage rent");
        assertEquals("Income Updated Successfully", TestSupport.footer(frame));
        assertEquals("Others=300", rows(incomes, 1).get(0));
        assertEquals("Total Income : 300", TestSupport.label(incomes, "totalAmountLabel"));
    }

    @Test
    public void missingNameOrAmountIsRefused() throws Exception {
        JComboBox names = TestSupport.get(expenses, "expenseNameBox");
        // Clearing the selection hits the first check in the Update handler, before any amount is
        // read.
        TestSupport.run(() -> names.setSelectedIndex(-1));
        TestSupport.click(expenses, "Update");
        assertEquals("Select an Expense Name First", TestSupport.lastMessage());

        // "ten" fails BigDecimal parsing, so the refused expense updates never reach updateExpense
        // and leave the expense totals as the other test expects them.
        update(expenses, "expenseNameBox", "Others", "ten", "");
        assertEquals("Provide a Valid Amount", TestSupport.lastMessage());
        update(incomes, "incomeNameBox", "Others", "", "");
        assertEquals("Provide a Valid Amount", TestSupport.lastMessage());
    }
}
