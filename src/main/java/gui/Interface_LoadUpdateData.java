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
     * Load all products with specified sorting
     *
     * @param type  Sort field
     * @param order Sort direction
     */
    public void loadAllProductData(String type, String order);

    /**
     * Load a single product by ID (also used to check whether it exists)
     *
     * @param productID The product identifier
     */
    public void loadProductData(String productID, boolean flag, String purpose);

    /**
     * Delete multiple products in one operation
     *
     * @param batchProduct Products to delete
     */
    public void deleteBatchOfProduct(Map batchProduct, boolean flag);

    /**
     * Search products by filter and match condition
     *
     * @param filter    Search field
     * @param condition Match type
     */
    public void loadSearchProducts(String filter, String condition);

    /**
     * Load suppliers into a dialog
     *
     * @param filter    Search field
     * @param condition Match type
     */
    public void loadSuppliersIntoDialog(String filter, String condition);

    /**
     * Load products into a dialog
     *
     * @param filter    Search field
     * @param condition Match type
     */
    public void loadProductsIntoDialog(String filter, String condition);

    /**
     * Update existing product data
     *
     * @param data Map of product data
     */
    public void editProductData(Map data);

    /**
     * Add new products
     *
     * @param products Map of new products
     */
    public void addNewProduct(Map products);

    // PURCHASE MANAGEMENT METHODS

    /**
     * Add new purchase transaction
     */
    public void addNewPurchaseTransaction(Map details, Map info);

    // SALES MANAGEMENT METHODS

    /**
     * Add new sales transaction
     */
    public void addNewSalesTransaction(Map details, Map info);

    // EMPLOYEE MANAGEMENT METHODS

    /**
     * Search employees
     *
     * @param filter    Search field
     * @param condition Match type
     */
    public void loadSearchEmployees(String filter, String condition);

    /**
     * Load employee data
     *
     * @param filter    Search field
     * @param condition Match type
     */
    public void loadEmployeeData(String filter, String condition);

    /**
     * Update existing employee data
     *
     * @param info Employee updates
     */
    public void editEmployeeData(Map info);

    /**
     * Add new employee
     *
     * @param details New employee information
     */
    public void addNewEmployee(Map details);

    /**
     * Delete employee
     *
     * @param info Employee identification
     */
    public void deleteEmployee(Map info);

    // CUSTOMER MANAGEMENT METHODS

    /**
     * Load customer data
     *
     * @param filter    Search field
     * @param condition Match type
     */
    public void loadCustomerData(String filter, String condition);

    /**
     * Search customers
     *
     * @param type  Search field
     * @param value Search value
     */
    public void loadSearchCustomers(String type, String value);

    /**
     * Update existing customer data
     *
     * @param customerData Customer updates
     */
    public void editCustomerData(Map customerData);

    /**
     * Add new customer
     *
     * @param customerData New customer information
     */
    public void addNewCustomer(Map customerData);

    // SUPPLIER MANAGEMENT METHODS

    /**
     * Load supplier data
     *
     * @param type  Search field
     * @param value Search value
     */
    public void loadSupplierData(String type, String value);

    /**
     * Search suppliers
     *
     * @param type  Search field
     * @param value Search value
     */
    public void loadSearchSuppliers(String type, String value);

    /**
     * Update existing supplier data
     *
     * @param supplierData Supplier updates
     */
    public void editSupplierData(Map supplierData);

    /**
     * Add new supplier
     *
     * @param supplierData New supplier information
     */
    public void addNewSupplier(Map supplierData);

    // REPORTING METHODS

    /**
     * Load sales report data for a date range
     */
    public void loadSalesReport(Map report, String startDate, String endDate);

    /**
     * Load purchase report data for a date range
     */
    public void loadPurchaseReport(Map report, String startDate, String endDate);

    /**
     * Load inventory report data
     */
    public void loadInventoryReport(Map report, String category);

    /**
     * Load inventory report data for low stock
     */
    public void loadInventoryStockLowReport(Map report, String category);

    /**
     * Load profit report data
     */
    public void loadProfitReport(Map report, String method);

    /**
     * Load accounting report data for a date range
     */
    public void loadAccountingReport(Map report, String startDate, String endDate);

    /**
     * Load due report data for a date range
     */
    public void loadDueReport(Map report, String startDate, String endDate);

    // DASHBOARD UPDATE METHODS

    /**
     * Update the people section of the dashboard
     */
    public void updateDashboardPeople(String period);

    /**
     * Update the inventory section of the dashboard
     */
    public void updateDashboardInventory(String period);

    /**
     * Update the sales and purchase section of the dashboard
     */
    public void updateDashboardSalesAndPurchase(String period);

    /**
     * Update the top and bottom section of the dashboard
     */
    public void updateDashboardTopAndBottom(String period);

    // ACCOUNTING MANAGEMENT METHODS

    /**
     * Load expense data by ID
     *
     * @param id Expense identifier
     */
    public void loadExpense(String id);

    /**
     * Update existing expense
     *
     * @param id      Expense ID
     * @param expense Expense updates
     */
    public void updateExpense(String id, Map expense);

    /**
     * Load income data by ID
     *
     * @param id Income identifier
     */
    public void loadIncome(String id);

    /**
     * Update existing income
     *
     * @param id     Income ID
     * @param income Income updates
     */
    public void updateIncome(String id, Map income);

    // NOTE METHODS

    /**
     * Store a note
     *
     * @param note Note information
     */
    public void addNote(Map note);

    /**
     * Delete a note
     *
     * @param note Note identifier
     */
    public void deleteNote(Map note);

    // PRODUCERS WISH MANAGEMENT METHODS

    /**
     * Store producer wish record
     *
     * @param details Item details
     */
    public void addItemToWishCart(Map details, boolean flag);

    /**
     * Delete producer wish record
     *
     * @param details Item to remove
     */
    public void deleteItemFromWishCart(Map details);

}
