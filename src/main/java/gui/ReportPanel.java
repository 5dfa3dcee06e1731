/*
 * Groups six report panels into one tabbed pane, with tabs in a fixed order: sales, purchase,
 * inventory, profit, accounting and due. setLoadUpdateDataInterface passes one shared callback to
 * all six. The getters expose each panel so other code can reach a specific report directly.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ReportPanel extends JPanel {
   private Report_SalesPanel salesReportPanel;
   private Report_PurchasePanel purchaseReportPanel;
   private Report_InventoryPanel inventoryReportPanel;
   private Report_ProfitPanel profitReportPanel;
   private Report_AccountingPanel accountingReportPanel;
   private Report_DuePanel dueReportPanel;
   private JTabbedPane jtp;

   public ReportPanel() {
      setLayout(new BorderLayout());
      
      salesReportPanel = new Report_SalesPanel();
      purchaseReportPanel = new Report_PurchasePanel();
      inventoryReportPanel = new Report_InventoryPanel();
      profitReportPanel = new Report_ProfitPanel();
      accountingReportPanel = new Report_AccountingPanel();
      dueReportPanel = new Report_DuePanel();

      jtp = new JTabbedPane(JTabbedPane.TOP);
      jtp.addTab("Sales Report", salesReportPanel);
      jtp.addTab("Purchase Report", purchaseReportPanel);
      jtp.addTab("Inventory Report", inventoryReportPanel);
      jtp.addTab("Profit Report", profitReportPanel);
      jtp.addTab("Accounting Report", accountingReportPanel);
      jtp.addTab("Due Report", dueReportPanel);

      add(jtp);
   }

   /**
    * Each panel receives the same instance, so all reports load and update data through one
    * callback; panels work without it only until this is called.
    */
   public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
      salesReportPanel.setLoadUpdateDataInterface(lui);
      purchaseReportPanel.setLoadUpdateDataInterface(lui);
      inventoryReportPanel.setLoadUpdateDataInterface(lui);
      profitReportPanel.setLoadUpdateDataInterface(lui);
      accountingReportPanel.setLoadUpdateDataInterface(lui);
      dueReportPanel.setLoadUpdateDataInterface(lui);

   }

   /**
    * The getters return the same panel objects that are shown in the tabs, so changes made through
    * them appear in the visible report.
    */
   public Report_SalesPanel getSalesReportPanel() {
      return salesReportPanel;
   }

   public Report_PurchasePanel getPurchaseReportPanel() {
      return purchaseReportPanel;
   }

   public Report_InventoryPanel getInventoryReportPanel() {
      return inventoryReportPanel;
   }

   public Report_ProfitPanel getProfitReportPanel() {
      return profitReportPanel;
   }

   public Report_AccountingPanel getAccountingReportPanel() {
      return accountingReportPanel;
   }

   public Report_DuePanel getDueReportPanel() {
      return dueReportPanel;
   }
}
