/*
 * Builds the application window, starts the Controller and stands between it and the panels in
 * both directions. Panels call the overridden interface methods, which mostly hand their arguments
 * to a Controller method of the same or a similar name; addToToolbarSubject instead registers an
 * observer with ToolbarSubject. The Controller is given this frame, and the public fill, load,
 * update and reload methods take a panel name, look the panel up in BodyPanel and cast it to the
 * type that takes the data. Shared name lists and the logged-in user's id and role sit in static
 * fields, so other classes read them without a frame reference.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import controller.Controller;

/*
 * The main window: joins the panels to the Controller
 */
public class MainFrame extends JFrame implements Interface_Login, Interface_Toolbar, Interface_LoadUpdateData
{
    // lists that the panels read
    public static String[] CATEGORY_NAMES;
    public static String[] ALL_PRODUCT_NAMES;
    public static String[] PRODUCT_NAMES;
    public static String[] EMPLOYEE_NAMES;
    public static String[] CUSTOMER_NAMES;
    public static String[] SUPPLIER_NAMES;
    public static String[] EXPENSE_NAMES;
    public static String[] INCOME_NAMES;
    public static Map NOTES_MAP;
    public static Map WISH_CART_PRODUCTS_MAP;
    /**
     * Unlike the other shared fields, which stay null until something assigns them, the tax charge
     * starts at zero.
     */
    public static BigDecimal TAXES_CHARGES = new BigDecimal(0);
    
    // the logged in user
    public static String userid;
    /**
     * The role is static and private, readable only through getUserRole, while userid is also a
     * public static field; currentUser belongs to each frame and is read through getCurrentUser.
     */
    private static String userRole;
    private String currentUser;
    
    private Controller controller;
    private BodyPanel bodyPanel;
    private FooterPanel footerPanel;
    /**
     * Holds observers attached through addToToolbarSubject; showLoggedin notifies them with this
     * frame after a successful login.
     */
    private ToolbarSubject toolbarSubject = new ToolbarSubject();
    
    public static void main(String[] args)
    {
        // Building the frame inside invokeLater keeps all Swing construction on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                new MainFrame();
            }
        });
    }
    
    public MainFrame()
    {
        super("D-Curator");
        // The starting dialog stays up through database setup and name loading and is disposed
        // just before the frame is shown.
        StartingDialog startingDialog = new StartingDialog(this);
        
        // Passing this frame lets the Controller call its public methods; setupDatabase runs
        // before any load call.
        controller = new Controller(this);
        controller.setupDatabase();
        // The name lists are requested before BodyPanel is created; Accounting_ExpensePanel, for
        // one, reads EXPENSE_NAMES only when its combo box is built.
        controller.loadCategoryNames();
        controller.loadAllProductNames();
        controller.loadProductNames();
        controller.loadEmployeeNames();
        controller.loadCustomerNames();
        controller.loadSupplierNames();
        controller.loadExpenseNames();
        controller.loadIncomeNames();
        controller.loadNotes();
        controller.loadWishCart();
        
        bodyPanel = new BodyPanel(this);
        footerPanel = new FooterPanel();
        // BodyPanel receives this frame as the handler for all three interfaces.
        bodyPanel.setLoginInterface(this);
        bodyPanel.setToolbarInterface(this);
        bodyPanel.setLoadUpdateDataInterface(this);
        
        setLayout(new BorderLayout());
        add(bodyPanel, BorderLayout.CENTER);
        add(footerPanel, BorderLayout.SOUTH);
        setJMenuBar(createMenuBar());
        
        // Setting the minimum size enlarges the window to at least 1200 by 700 before
        // setLocationRelativeTo(null) centres it on the screen, so the centring uses that size.
        setMinimumSize(new Dimension(1200, 700));
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        startingDialog.disposeDialog();
        setVisible(true);
    }
    
    private JMenuBar createMenuBar()
    {
        JMenuBar menuBar = new JMenuBar();
        JMenu helpMenu = new JMenu("Help");
        JMenuItem faqItem = new JMenuItem("FAQ");
        faqItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new FAQDialog(MainFrame.this).setVisible(true);
            }
        });
        helpMenu.add(faqItem);
        menuBar.add(helpMenu);
        return menuBar;
    }
    
    // LOGIN STATE
    
    public void setUser(String name)
    {
        currentUser = name;
    }
    
    public void setUserID(String id)
    {
        // Static, so the id set at login is shared by every MainFrame and read through getUserID
        // without a reference to this frame.
        userid = id;
    }
    
    public void setUserRole(String role)
    {
        userRole = role;
    }
    
    public String getCurrentUser()
    {
        return currentUser;
    }
    
    public static String getUserID()
    {
        return userid;
    }
    
    public static String getUserRole()
    {
        return userRole;
    }
    
    public void showLoggedin(boolean loggedIn)
    {
        // On a successful login the body and toolbar view is shown, toolbar observers are told,
        // and then each of the four dashboard sections is asked to reload through the panel named
        // "dashboard"; otherwise the login panel comes back.
        if (loggedIn)
        {
            bodyPanel.showBodyTBPanel(true);
            toolbarSubject.notifyObservers(this);
            reloadDashboardPeoplePanel("dashboard");
            reloadDashboardInventoryPanel("dashboard");
            reloadDashboardSalesAndPurchasePanel("dashboard");
            reloadDashboardTopAndBottomPanel("dashboard");
        }
        else
        {
            bodyPanel.showLoginPanel(true);
        }
    }
    
    @Override
    public void checkLogin(String username, String password)
    {
        controller.handleLogin(username, password);
    }
    
    @Override
    public void addToToolbarSubject(Object observer)
    {
        toolbarSubject.attachObserver(observer);
    }
    
    @Override
    public void logout()
    {
        controller.handleLogout();
    }
    
    // NOTIFICATIONS
    
    public void setSeccessNotificationMessage(String message)
    {
        // Shown in the footer rather than in a dialog; showNotificationDialog is the modal choice.
        footerPanel.setSuccessNotification(message);
    }
    
    public void setFailureNotificationMessage(String message)
    {
        footerPanel.setFailureNotification(message);
    }
    
    public void showNotificationDialog(String message)
    {
        // Modal and centred on this frame; the call does not return until the user closes the
        // dialog.
        JOptionPane.showMessageDialog(this, message);
    }
    
    // DATA BACK FROM THE CONTROLLER TO THE PANELS
    
    public void fillUpFieldsInPanel(Map info, String panelName)
    {
        // Looks the panel up by name, then dispatches on its runtime type; a name that maps to a
        // panel of another type, or to null, is silently ignored because instanceof is false for
        // both.
        JPanel panel = bodyPanel.getPanel(panelName);
        if (panel instanceof ProductPanel)
            ((ProductPanel) panel).fillUpFields(info);
        else if (panel instanceof PurchasePanel)
            ((PurchasePanel) panel).fillUpFields(info);
        else if (panel instanceof SalesAndReturnPanel)
            ((SalesAndReturnPanel) panel).fillUpFields(info);
        else if (panel instanceof People_EmployeePanel)
            ((People_EmployeePanel) panel).fillUpFields(info);
        else if (panel instanceof People_CustomerPanel)
            ((People_CustomerPanel) panel).fillUpFields(info);
        else if (panel instanceof People_SupplierPanel)
            ((People_SupplierPanel) panel).fillUpFields(info);
    }
    
    public void fillUpFieldsInProductDialog(Map info, String panelName)
    {
        ((ProductPanel) bodyPanel.getPanel(panelName)).fillUpFieldsInDialog(info);
    }
    
    public void loadProductsInPanelAllAndSearchList(String[] array, String panelName)
    {
        // The wish cart name is not looked up as a body panel; its product list goes to a search
        // dialog on the toolbar panel, and the return skips the lookup below.
        if (panelName.equals("purchasewishcart"))
        {
            ((ToolbarPanel) bodyPanel.getToolbarPanel()).setItemsInPurchaseWishCartProductSearchDialog(array);
            return;
        }
        JPanel panel = bodyPanel.getPanel(panelName);
        if (panel instanceof ProductPanel)
            ((ProductPanel) panel).setProductsIntoList(array);
        else if (panel instanceof PurchasePanel)
            ((PurchasePanel) panel).setProductsIntoList(array);
        else if (panel instanceof SalesAndReturnPanel)
            ((SalesAndReturnPanel) panel).setProductsIntoList(array);
    }
    
    public void loadSuppliersIntoSupplierDialogList(String[] array, String panelName)
    {
        ((ProductPanel) bodyPanel.getPanel(panelName)).setSuppliersIntoSupplierDialogList(array);
    }
    
    public void loadProductsIntoProductDialogList(String[] array, String panelName)
    {
        ((ProductPanel) bodyPanel.getPanel(panelName)).setProductsIntoProductDialogList(array);
    }
    
    public void loadPeopleInPanelAllAndSearchList(String[] array, String panelName)
    {
        // Only the three people panel types take the list; any other name does nothing.
        JPanel panel = bodyPanel.getPanel(panelName);
        if (panel instanceof People_EmployeePanel)
            ((People_EmployeePanel) panel).setPeopleIntoList(array);
        else if (panel instanceof People_CustomerPanel)
            ((People_CustomerPanel) panel).setPeopleIntoList(array);
        else if (panel instanceof People_SupplierPanel)
            ((People_SupplierPanel) panel).setPeopleIntoList(array);
    }
    
    public void fillUpRowsInSalesReport(Map rowsMap, String panelName, String reportName)
    {
        // Casts first, then picks the table by reportName, "product" or "employee"; any other
        // report name leaves the panel unchanged.
        Report_SalesPanel panel = (Report_SalesPanel) bodyPanel.getPanel(panelName);
        if (reportName.equals("product"))
            panel.fillUpRowsInProductTable(rowsMap);
        else if (reportName.equals("employee"))
            panel.fillUpRowsInEmployeeTable(rowsMap);
    }
    
    public void fillUpRowsInPurchaseReport(Map rowsMap, String panelName, String reportName)
    {
        Report_PurchasePanel panel = (Report_PurchasePanel) bodyPanel.getPanel(panelName);
        if (reportName.equals("product"))
            panel.fillUpRowsInProductTable(rowsMap);
        else if (reportName.equals("employee"))
            panel.fillUpRowsInEmployeeTable(rowsMap);
    }
    
    public void fillUpRowsInInventoryReport(Map rowsMap, String panelName)
    {
        ((Report_InventoryPanel) bodyPanel.getPanel(panelName)).fillUpRowsInTable(rowsMap);
    }
    
    public void fillUpRowsInInventoryStockLowReport(Map rowsMap, String panelName)
    {
        ((Report_InventoryPanel) bodyPanel.getPanel(panelName)).fillUpStockLowRowsInTable(rowsMap);
    }
    
    public void fillUpRowsInProfitReport(Map rowsMap, String panelName)
    {
        ((Report_ProfitPanel) bodyPanel.getPanel(panelName)).fillUpRowsInTable(rowsMap);
    }
    
    public void fillUpRowsInAccountingReport(Map rowsMap, String panelName, String reportName)
    {
        // E.g. reportName "income" fills the income table; unlike the instanceof methods, a wrong
        // panel name throws here before reportName is checked.
        Report_AccountingPanel panel = (Report_AccountingPanel) bodyPanel.getPanel(panelName);
        if (reportName.equals("expense"))
            panel.fillUpRowsInExpenseTable(rowsMap);
        else if (reportName.equals("income"))
            panel.fillUpRowsInIncomeTable(rowsMap);
    }
    
    public void fillUpRowsInDueReport(Map rowsMap, String panelName, String reportName)
    {
        // Same pattern with "purchase" and "sales" as the report names that pick a table.
        Report_DuePanel panel = (Report_DuePanel) bodyPanel.getPanel(panelName);
        if (reportName.equals("purchase"))
            panel.fillUpRowsInPurchaseTable(rowsMap);
        else if (reportName.equals("sales"))
            panel.fillUpRowsInSalesTable(rowsMap);
    }
    
    public void fillUpRowsInExpense(Map expenseMap, String panelName)
    {
        ((Accounting_ExpensePanel) bodyPanel.getPanel(panelName)).fillUpRowsInTable(expenseMap);
    }
    
    public void fillUpRowsInIncome(Map incomeMap, String panelName)
    {
        ((Accounting_IncomePanel) bodyPanel.getPanel(panelName)).fillUpRowsInTable(incomeMap);
    }
    
    public void updateDashboardPeople(Map peopleInfo, String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).updatePeoplePanel(peopleInfo);
    }
    
    public void updateDashboardInventory(Map inventoryInfo, String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).updateInventoryPanel(inventoryInfo);
    }
    
    public void updateDashboardSalesAndPurchase(Map salesAndPurchaseInfo, String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).updateSalesAndPurchasePanel(salesAndPurchaseInfo);
    }
    
    public void updateDashboardTopAndBottom(Map topAndBottomInfo, String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).updateTopAndBottomPanel(topAndBottomInfo);
    }
    
    public void reloadDashboardPeoplePanel(String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).initiateUpdatePeoplePanel();
    }
    
    public void reloadDashboardInventoryPanel(String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).initiateUpdateInventoryPanel();
    }
    
    public void reloadDashboardSalesAndPurchasePanel(String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).initiateUpdateSalesAndPurchasePanel();
    }
    
    public void reloadDashboardTopAndBottomPanel(String panelName)
    {
        ((DashboardPanel) bodyPanel.getPanel(panelName)).initiateUpdateTopAndBottomPanel();
    }
    
    // Interface_LoadUpdateData: each request goes to the Controller
    
    @Override
    public void loadAllProductData(String name, String panelName)
    {
        controller.loadAllProductData(name, panelName);
    }
    
    @Override
    public void loadProductData(String name, boolean excludeExpiredDates, String panelName)
    {
        controller.loadProductData(name, excludeExpiredDates, panelName);
    }
    
    @Override
    public void deleteBatchOfProduct(Map dateMap, boolean deleteAllBatches)
    {
        controller.deleteBatchOfProduct(dateMap, deleteAllBatches);
    }
    
    @Override
    public void loadSearchProducts(String searchText, String panelName)
    {
        controller.loadSearchProducts(searchText, panelName);
    }
    
    @Override
    public void loadSuppliersIntoDialog(String searchText, String panelName)
    {
        controller.loadSuppliersIntoDialog(searchText, panelName);
    }
    
    @Override
    public void loadProductsIntoDialog(String searchText, String panelName)
    {
        controller.loadProductsIntoDialog(searchText, panelName);
    }
    
    @Override
    public void editProductData(Map edittedMap)
    {
        // The names differ here: editProductData is handed to editProductInformation.
        controller.editProductInformation(edittedMap);
    }
    
    @Override
    public void addNewProduct(Map newMap)
    {
        controller.addNewProduct(newMap);
    }
    
    @Override
    public void addNewPurchaseTransaction(Map newPurchaseMaps, Map groupMap)
    {
        controller.addNewPurchaseTransaction(newPurchaseMaps, groupMap);
    }
    
    @Override
    public void addNewSalesTransaction(Map salesMap, Map groupMap)
    {
        controller.addNewSalesTransaction(salesMap, groupMap);
    }
    
    @Override
    public void loadSearchEmployees(String searchText, String panelName)
    {
        controller.loadSearchEmployees(searchText, panelName);
    }
    
    @Override
    public void loadEmployeeData(String employeeName, String panelName)
    {
        controller.loadEmployeeData(employeeName, panelName);
    }
    
    @Override
    public void editEmployeeData(Map edittedFieldsMap)
    {
        controller.editEmployeeData(edittedFieldsMap);
    }
    
    @Override
    public void addNewEmployee(Map newMap)
    {
        controller.addNewEmployee(newMap);
    }
    
    @Override
    public void deleteEmployee(Map emMap)
    {
        controller.deleteEmployee(emMap);
    }
    
    @Override
    public void loadCustomerData(String customerName, String panelName)
    {
        controller.loadCustomerData(customerName, panelName);
    }
    
    @Override
    public void loadSearchCustomers(String searchText, String panelName)
    {
        controller.loadSearchCustomers(searchText, panelName);
    }
    
    @Override
    public void editCustomerData(Map edittedFieldsMap)
    {
        controller.editCustomerData(edittedFieldsMap);
    }
    
    @Override
    public void addNewCustomer(Map newMap)
    {
        controller.addNewCustomer(newMap);
    }
    
    @Override
    public void loadSupplierData(String supplierName, String panelName)
    {
        controller.loadSupplierData(supplierName, panelName);
    }
    
    @Override
    public void loadSearchSuppliers(String searchText, String panelName)
    {
        controller.loadSearchSuppliers(searchText, panelName);
    }
    
    @Override
    public void editSupplierData(Map edittedFieldsMap)
    {
        controller.editSupplierData(edittedFieldsMap);
    }
    
    @Override
    public void addNewSupplier(Map newMap)
    {
        controller.addNewSupplier(newMap);
    }
    
    @Override
    public void loadSalesReport(Map fieldsMap, String panelName, String reportName)
    {
        controller.loadSalesReport(fieldsMap, panelName, reportName);
    }
    
    @Override
    public void loadPurchaseReport(Map fieldsMap, String panelName, String reportName)
    {
        controller.loadPurchaseReport(fieldsMap, panelName, reportName);
    }
    
    @Override
    public void loadInventoryReport(Map fieldsMap, String panelName)
    {
        controller.loadInventoryReport(fieldsMap, panelName);
    }
    
    @Override
    public void loadInventoryStockLowReport(Map fieldsMap, String panelName)
    {
        controller.loadInventoryStockLowReport(fieldsMap, panelName);
    }
    
    @Override
    public void loadProfitReport(Map fieldsMap, String panelName)
    {
        controller.loadProfitReport(fieldsMap, panelName);
    }
    
    @Override
    public void loadAccountingReport(Map fieldsMap, String panelName, String reportName)
    {
        controller.loadAccountingReport(fieldsMap, panelName, reportName);
    }
    
    @Override
    public void loadDueReport(Map fieldsMap, String panelName, String reportName)
    {
        controller.loadDueReport(fieldsMap, panelName, reportName);
    }
    
    @Override
    public void updateDashboardPeople(String panelName)
    {
        // The request side of the updateDashboardPeople pair; the Map overload is the one that
        // writes into DashboardPanel.
        controller.updateDashboardPeople(panelName);
    }
    
    @Override
    public void updateDashboardInventory(String panelName)
    {
        controller.updateDashboardInventory(panelName);
    }
    
    @Override
    public void updateDashboardSalesAndPurchase(String panelName)
    {
        controller.updateDashboardSalesAndPurchase(panelName);
    }
    
    @Override
    public void updateDashboardTopAndBottom(String panelName)
    {
        controller.updateDashboardTopAndBottom(panelName);
    }
    
    @Override
    public void loadExpense(String panelName)
    {
        // Accounting_ExpensePanel calls this with "expense" from its Show Expenses button.
        controller.loadExpense(panelName);
    }
    
    @Override
    public void updateExpense(String panelName, Map valueMap)
    {
        // From the expense panel's Update handler, valueMap holds NAME, AMOUNT as a BigDecimal,
        // and the trimmed NOTE.
        controller.updateExpense(panelName, valueMap);
    }
    
    @Override
    public void loadIncome(String panelName)
    {
        controller.loadIncome(panelName);
    }
    
    @Override
    public void updateIncome(String panelName, Map valueMap)
    {
        controller.updateIncome(panelName, valueMap);
    }
    
    @Override
    public void addNote(Map valueMap)
    {
        controller.addNote(valueMap);
    }
    
    @Override
    public void deleteNote(Map valueMap)
    {
        controller.deleteNote(valueMap);
    }
    
    @Override
    public void addItemToWishCart(Map valueMap, boolean fromReportPanel)
    {
        // fromReportPanel is passed on unchanged along with the item map.
        controller.addItemToWishCart(valueMap, fromReportPanel);
    }
    
    @Override
    public void deleteItemFromWishCart(Map valueMap)
    {
        controller.deleteItemFromWishCart(valueMap);
    }
}
