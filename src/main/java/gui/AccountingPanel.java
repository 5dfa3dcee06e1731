/*
 * Builds a tabbed panel with an expense page and an income page, and passes a single load/update
 * callback to both so they report through the same handler.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AccountingPanel extends JPanel {
    private Accounting_ExpensePanel expensePanel;
    private Accounting_IncomePanel incomePanel;
    private JTabbedPane jtp;

    public AccountingPanel() {
        setLayout(new BorderLayout());

        expensePanel = new Accounting_ExpensePanel();
        incomePanel = new Accounting_IncomePanel();

        jtp = new JTabbedPane(JTabbedPane.TOP);
        jtp.addTab("Expense", expensePanel);
        jtp.addTab("Income", incomePanel);

        add(jtp);
    }

    /**
     * Call this after construction so the pages get a handler; both pages receive the same
     * reference.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        expensePanel.setLoadUpdateDataInterface(lui);
        incomePanel.setLoadUpdateDataInterface(lui);
    }

    public Accounting_ExpensePanel getExpensePanel() {
        return expensePanel;
    }

    public Accounting_IncomePanel getIncomePanel() {
        return incomePanel;
    }
}
