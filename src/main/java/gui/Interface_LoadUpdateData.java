package gui;

import java.util.Map;

/**
 * Interface_LoadUpdateData - Data Layer Communication Adapter
 * <p>
 * Communication bridge between the presentation and data layers.
 * The GUI panels call these methods to load and update data without
 * knowing how the data is stored.
 */
public interface Interface_LoadUpdateData {

    // PRODUCT MANAGEMENT METHODS

    /**
     * Load a catalog product into the product panel's fields
     *
     * @param name      Catalog product label ending in "(ID_n)"
     * @param panelName Panel that receives the data
     */
    public void loadAllProductData(String name, String panelName);

    /**
     * Load a product and its expiry-date batches
     *
     * @param name                Product label ending in "(ID_n)"
     * @param excludeExpiredDates Leave out batches already expired
     * @param panelName           Panel that receives the data
     */
    public void loadProductData(String name, boolean excludeExpiredDates, String panelName);

    /**
     * Delete a batch of a product, or all its batches
     *
     * @param dateMap          PRODUCT_ID and EXPIRY_DATE of the batch
     * @param deleteAllBatches Delete every batch of the product
     */
    public void deleteBatchOfProduct(Map dateMap, boolean deleteAllBatches);

    /**
     * Search products by name
     *
     * @param searchText Text to search for
     * @param panelName  Panel that receives the list
     */
    public void loadSearchProducts(String searchText, String panelName);

    /**
     * Load suppliers into a dialog
     *
     * @param searchText Text to search for
     * @param panelName  Panel that receives the list
     */
    public void loadSuppliersIntoDialog(String searchText, String panelName);

    /**
     * Load catalog products into a dialog
     *
     * @param searchText Text to search for
     * @param panelName  Panel that receives the list
     */
    public void loadProductsIntoDialog(String searchText, String panelName);

    /**
     * Update existing product data
     *
     * @param edittedMap Map of product data
     */
    public void editProductData(Map edittedMap);

    /**
     * Add a new product
     *
     * @param newMap Map of new product data
     */
    public void addNewProduct(Map newMap);

    // PURCHASE MANAGEMENT METHODS

    /**
     * Add new purchase transaction
     */
    public void addNewPurchaseTransaction(Map newPurchaseMaps, Map groupMap);

    // SALES MANAGEMENT METHODS

    /**
     * Add new sales transaction
     */
    public void addNewSalesTransaction(Map salesMap, Map groupMap);

    // EMPLOYEE MANAGEMENT METHODS

    /**
     * Search employees
     *
     * @param searchText Text to search for
     * @param panelName  Panel that receives the list
     */
    public void loadSearchEmployees(String searchText, String panelName);

    /**
     * Load employee data
     *
     * @param employeeName Name of the employee
     * @param panelName    Panel that receives the data
     */
    public void loadEmployeeData(String employeeName, String panelName);

    /**
     * Update existing employee data
     *
     * @param edittedFieldsMap Employee updates
     */
    public void editEmployeeData(Map edittedFieldsMap);

    /**
     * Add new employee
     *
     * @param newMap New employee information
     */
    public void addNewEmployee(Map newMap);

    /**
     * Delete employee
     *
     * @param emMap Employee identification
     */
    public void deleteEmployee(Map emMap);

    // CUSTOMER MANAGEMENT METHODS

    /**
     * Load customer data
     *
     * @param customerName Name of the customer
     * @param panelName    Panel that receives the data
     */
    public void loadCustomerData(String customerName, String panelName);

    /**
     * Search customers
     *
     * @param searchText Text to search for
     * @param panelName  Panel that receives the list
     */
    public void loadSearchCustomers(String searchText, String panelName);

    /**
     * Update existing customer data
     *
     * @param edittedFieldsMap Customer updates
     */
    public void editCustomerData(Map edittedFieldsMap);

    /**
     * Add new customer
     *
     * @param newMap New customer information
     */
    public void addNewCustomer(Map newMap);

    // SUPPLIER MANAGEMENT METHODS

    /**
     * Load supplier data
     *
     * @param supplierName Name of the supplier
     * @param panelName    Panel that receives the data
     */
    public void loadSupplierData(String supplierName, String panelName);

    /**
     * Search suppliers
     *
     * @param searchText Text to search for
     * @param panelName  Panel that receives the list
     */
    public void loadSearchSuppliers(String searchText, String panelName);

    /**
     * Update existing supplier data
     *
     * @param edittedFieldsMap Supplier updates
     */
    public void editSupplierData(Map edittedFieldsMap);

    /**
     * Add new supplier
     *
     * @param newMap New supplier information
     */
    public void addNewSupplier(Map newMap);

    // REPORTING METHODS

    /**
     * Load sales report data for a date range
     */
    public void loadSalesReport(Map fieldsMap, String panelName, String reportName);

    /**
     * Load purchase report data for a date range
     */
    public void loadPurchaseReport(Map fieldsMap, String panelName, String reportName);

    /**
     * Load inventory report data
     */
    public void loadInventoryReport(Map fieldsMap, String panelName);

    /**
     * Load inventory report data for low stock
     */
    public void loadInventoryStockLowReport(Map fieldsMap, String panelName);

    /**
     * Load profit report data for a date range
     */
    public void loadProfitReport(Map fieldsMap, String panelName);

    /**
     * Load accounting report data for a date range
     */
    public void loadAccountingReport(Map fieldsMap, String panelName, String reportName);

    /**
     * Load due report data for a date range
     */
    public void loadDueReport(Map fieldsMap, String panelName, String reportName);

    // DASHBOARD UPDATE METHODS

    /**
     * Update the people section of the dashboard
     */
    public void updateDashboardPeople(String panelName);

    /**
     * Update the inventory section of the dashboard
     */
    public void updateDashboardInventory(String panelName);

    /**
     * Update the sales and purchase section of the dashboard
     */
    public void updateDashboardSalesAndPurchase(String panelName);

    /**
     * Update the top and bottom section of the dashboard
     */
    public void updateDashboardTopAndBottom(String panelName);

    // ACCOUNTING MANAGEMENT METHODS

    /**
     * Load this month's expenses
     *
     * @param panelName Panel that receives the rows
     */
    public void loadExpense(String panelName);

    /**
     * Record an expense
     *
     * @param panelName Panel that receives the rows
     * @param valueMap  NAME, AMOUNT and NOTE of the expense
     */
    public void updateExpense(String panelName, Map valueMap);

    /**
     * Load this month's incomes
     *
     * @param panelName Panel that receives the rows
     */
    public void loadIncome(String panelName);

    /**
     * Record an income
     *
     * @param panelName Panel that receives the rows
     * @param valueMap  NAME, AMOUNT and NOTE of the income
     */
    public void updateIncome(String panelName, Map valueMap);

    // NOTE METHODS

    /**
     * Store a note
     *
     * @param valueMap Note information
     */
    public void addNote(Map valueMap);

    /**
     * Delete a note
     *
     * @param valueMap Note identifier
     */
    public void deleteNote(Map valueMap);

    // PURCHASE WISH CART METHODS

    /**
     * Add a product to the purchase wish cart
     *
     * @param valueMap        Item details
     * @param fromReportPanel The item comes from the inventory report
     */
    public void addItemToWishCart(Map valueMap, boolean fromReportPanel);

    /**
     * Remove a product from the purchase wish cart
     *
     * @param valueMap Item to remove
     */
    public void deleteItemFromWishCart(Map valueMap);

}
