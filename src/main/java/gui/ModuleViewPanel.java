package gui;

import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Holds one instance of each of the seven module panels as cards in a CardLayout and shows one at
 * a time by name. It hands the same data interface to all seven, and resolves names to panel
 * instances, including sub-panels nested inside the people, report and accounting panels.
 * Dashboard is the first card added, so it is the one shown at first.
 */
public class ModuleViewPanel extends JPanel {
    private DashboardPanel dashboardPanel;
    private ProductPanel productPanel;
    private PurchasePanel purchasePanel;
    private SalesAndReturnPanel salesAndReturnPanel;
    private PeoplePanel peoplePanel;
    private ReportPanel reportPanel;
    private AccountingPanel accountingPanel;

    public ModuleViewPanel(){

        setLayout(new CardLayout());

        dashboardPanel = new DashboardPanel();
        productPanel = new ProductPanel();
        purchasePanel = new PurchasePanel();
        salesAndReturnPanel = new SalesAndReturnPanel();
        peoplePanel = new PeoplePanel();
        reportPanel = new ReportPanel();
        accountingPanel = new AccountingPanel();

        // These names are the keys setModuleVisible expects. CardLayout.show does nothing for a
        // name that was never registered, and the current card stays visible.
        add(dashboardPanel, "dashboard");
        add(productPanel, "product");
        add(purchasePanel, "purchase");
        add(salesAndReturnPanel, "salesandreturn");
        add(peoplePanel, "people");
        add(reportPanel, "report");
        add(accountingPanel, "accounting");

        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * The argument should be one of the card names registered in the constructor, such as
     * "product".
     */
    public void setModuleVisible(String module){
        CardLayout cl = (CardLayout) getLayout();
        cl.show(this, module);
    }

    /**
     * All seven panels receive the same interface instance, so every module shares one data-layer
     * implementation.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui){
        productPanel.setLoadUpdateDataInterface(lui);
        purchasePanel.setLoadUpdateDataInterface(lui);
        salesAndReturnPanel.setLoadUpdateDataInterface(lui);
        peoplePanel.setLoadUpdateDataInterface(lui);
        reportPanel.setLoadUpdateDataInterface(lui);
        dashboardPanel.setLoadUpdateDataInterface(lui);
        accountingPanel.setLoadUpdateDataInterface(lui);
    }

    /**
     * Top-level names match the card names. The other names reach into a parent panel's getter,
     * e.g. "income" returns accountingPanel.getIncomePanel(). An unknown name returns null, so
     * callers must check before casting or using the result. A null name throws
     * NullPointerException from the string switch.
     */
    public JPanel getPanel(String panel){
        switch(panel){
            case "dashboard":
                return dashboardPanel;
            case "product":
                return productPanel;
            case "purchase":
                return purchasePanel;
            case "salesandreturn":
                return salesAndReturnPanel;
            case "people":
                return peoplePanel;
            case "report":
                return reportPanel;
            case "accounting":
                return accountingPanel;
            case "employee":
                return peoplePanel.getEmployeePanel();
            case "customer":
                return peoplePanel.getCustomerPanel();
            case "supplier":
                return peoplePanel.getSupplierPanel();
            case "salesreport":
                return reportPanel.getSalesReportPanel();
            case "purchasereport":
                return reportPanel.getPurchaseReportPanel();
            case "inventoryreport":
                return reportPanel.getInventoryReportPanel();
            case "profitreport":
                return reportPanel.getProfitReportPanel();
            case "accountingreport":
                return reportPanel.getAccountingReportPanel();
            case "duereport":
                return reportPanel.getDueReportPanel();
            case "expense":
                return accountingPanel.getExpensePanel();
            case "income":
                return accountingPanel.getIncomePanel();
            default:
                return null;
        }
    }
}
