/*
 * Routes user actions from MainFrame to the eight model handlers and sends each result back to
 * MainFrame. Each public method calls one handler inside a try block. It then either passes the
 * returned array or map to a MainFrame display method, or stores it in a static MainFrame field
 * such as PRODUCT_NAMES or NOTES_MAP, which later methods here read. Write methods get a boolean
 * from their handler and pick a success or failure notification from it; after a successful write
 * they reload the matching static name list before redrawing any list built from it. Each method
 * catches Exception from its body and logs it, and the login and most writes also show a failure
 * notification instead of rethrowing.
 */
package controller;

import gui.MainFrame;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.Map;

import model.AccountingHandler;
import model.DashboardHandler;
import model.DatabaseHandler;
import model.MessageDispatcher;
import model.PasswordHandler;
import model.PeopleHandler;
import model.ProductHandler;
import model.ReportHandler;
import model.SettingsHandler;
import model.User;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps no data of its own beyond the handler instances and the frame. Results that must outlive a
 * call are kept in MainFrame's static fields, where other methods here read them back.
 */
public class Controller
{
	/**
	 * Shared by every method. Successful actions log at info, most rejected writes log at warn,
	 * and caught exceptions log at error with the exception attached so the stack trace is
	 * recorded.
	 */
	private static final Logger controller_logger = LogManager.getLogger(Controller.class);

	/**
	 * The only handler that receives the MessageDispatcher, through setDispatcher. handleLogin
	 * uses it to look up a user by name.
	 */
	private PasswordHandler passwordHandler;
	/**
	 * Used only by setupDatabase.
	 */
	private DatabaseHandler databaseHandler;
	/**
	 * Backs the product name caches, product lookups and searches, batch deletion, product add and
	 * edit, and both purchase and sale transactions.
	 */
	private ProductHandler productHandler;
	/**
	 * Backs the employee, customer and supplier loaders, searches, edits, adds and the employee
	 * delete.
	 */
	private PeopleHandler peopleHandler;
	/**
	 * Backs all report loaders; each returns a map that is handed unchanged to the matching
	 * MainFrame fill method.
	 */
	private ReportHandler reportHandler;
	/**
	 * Supplies the four dashboard sections: people, inventory, sales and purchase, and top and
	 * bottom sellers.
	 */
	private DashboardHandler dashboardHandler;
	/**
	 * Backs expense and income names, rows and updates.
	 */
	private AccountingHandler accountingHandler;
	/**
	 * Backs notes and the wish cart; after every successful change, its results are reloaded into
	 * MainFrame's static maps.
	 */
	private SettingsHandler settingsHandler;

	/**
	 * Receives every display update and notification. The catch blocks call it too, so it must be
	 * non-null; otherwise a failure raises a new exception from inside the catch instead of being
	 * reported.
	 */
	private MainFrame mainFrame;

	
	
	/**
	 * Creates all eight handlers at once, so any method may be called right after construction.
	 * The frame is stored as given, with no null check.
	 */
	public Controller(MainFrame mf)
	{
		mainFrame = mf;
		
		passwordHandler = new PasswordHandler();
		databaseHandler = new DatabaseHandler();
		productHandler = new ProductHandler();
		peopleHandler = new PeopleHandler();
		reportHandler = new ReportHandler();
		dashboardHandler = new DashboardHandler();
		accountingHandler = new AccountingHandler();
		settingsHandler = new SettingsHandler();
	}
	
	
	
	
	/**
	 * Looks up the user by name, then compares the stored password string with the typed one as
	 * UTF-8 bytes. A null user gives the not-found message. A mismatch gives the generic invalid
	 * message and a warn log that names the user. A null typed or stored password makes getBytes
	 * throw, which lands in the catch and shows the generic login error.
	 */
	public void handleLogin(String username, String password)
	{
		try
		{
			User user = passwordHandler.handlePassword(username, password);
			
			if(user == null)
			{
				mainFrame.setFailureNotificationMessage("Username Not Found !!!");
			}
			else 
			{
				// compared in constant time, so the time taken tells nothing of the stored password
				if(MessageDigest.isEqual(user.getPassword().getBytes(StandardCharsets.UTF_8), password.getBytes(StandardCharsets.UTF_8)))
				{
					// Name, id and role are passed to the frame before showLoggedin(true), so they
					// are already in place when the logged-in view is shown.
					mainFrame.setUser(user.getName());
					mainFrame.setUserID(user.getId());
					mainFrame.setUserRole(user.getRole());
					mainFrame.setSeccessNotificationMessage("Successfully Logged in");
					mainFrame.showLoggedin(true);
										
					controller_logger.info(String.format("User:%s (ID:%s) log in successful", user.getName(), user.getId()));
				}
				else
				{
					mainFrame.setFailureNotificationMessage("Invalid Username and/or Password");
					controller_logger.warn(String.format("User:%s (ID:%s) log in failed", user.getName(), user.getId()));
				}
			}
			
		}
		catch(Exception exp)
		{
			// Any exception from the lookup or the comparison ends here, so the user sees one
			// generic message whatever the cause.
			mainFrame.setFailureNotificationMessage("ERROR While Logging In");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Hides the logged-in view, logs who left, then ends the whole JVM with status 0. Nothing
	 * after System.exit runs, so the catch only sees failures from the two calls before it.
	 */
	public void handleLogout()
	{
		try
		{
			mainFrame.showLoggedin(false);
			// The user id comes from MainFrame's static getter, while the name comes from the
			// frame instance.
			controller_logger.info(String.format("User:%s (ID:%s) log out successful", mainFrame.getCurrentUser(), MainFrame.getUserID()));
			
			System.exit(0);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Failures are only printed and logged, with no notification. A caller therefore cannot tell
	 * from here whether the database and table were created.
	 */
	public void setupDatabase()
	{
		try
		{
			databaseHandler.createDatabaseAndTable();
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Passes the dispatcher to the password handler only; no other handler receives it. The
	 * handler exists from the constructor, so this can be called at any time afterwards.
	 */
	public void setDispatcher(MessageDispatcher md)
	{
		passwordHandler.setMessageDispatcher(md);
	}
	
	
	
	
	/**
	 * Replaces MainFrame.CATEGORY_NAMES with the handler's array. If the handler throws, the
	 * assignment is skipped and the previous array stays in place.
	 */
	public void loadCategoryNames()
	{
		try
		{
			String[] categories = productHandler.loadCategoryNames();
			
			MainFrame.CATEGORY_NAMES = categories;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same replace-or-keep rule as loadCategoryNames, applied to MainFrame.ALL_PRODUCT_NAMES.
	 */
	public void loadAllProductNames()
	{
		try
		{
			String[] allProducts = productHandler.loadAllProductNames();
			
			MainFrame.ALL_PRODUCT_NAMES = allProducts;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Refreshes MainFrame.PRODUCT_NAMES. The product add and edit methods call it before redrawing
	 * the product list from that field.
	 */
	public void loadProductNames()
	{
		try
		{
			String[] products = productHandler.loadProductNames();
			
			MainFrame.PRODUCT_NAMES = products;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Unlike loadProductData, the result goes to the product dialog through
	 * fillUpFieldsInProductDialog, with panelName passed through unchanged. A failure leaves the
	 * dialog fields untouched and shows no message.
	 */
	public void loadAllProductData(String name, String panelName)
	{
		try
		{
			Map productInfo = productHandler.loadAllProductData(name);
			
			mainFrame.fillUpFieldsInProductDialog(productInfo, panelName);
			
			controller_logger.info(String.format("Loaded data from ALL-PRODUCT for Product:%s", name));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * excludeExpiredDates goes straight to the handler, and the resulting map fills the panel
	 * named by panelName. No notification is shown on either outcome.
	 */
	public void loadProductData(String name, boolean excludeExpiredDates, String panelName)
	{
		try
		{
			Map productInfo = productHandler.loadProductData(name, excludeExpiredDates);
			
			mainFrame.fillUpFieldsInPanel(productInfo, panelName);
			
			controller_logger.info(String.format("Loaded data for Product:%s", name));
			
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * dateMap and deleteAllBatches are passed straight to the handler, whose boolean picks the
	 * outcome. The dashboard inventory panel is reloaded only on success, so its figures are
	 * redrawn only after a batch was actually removed.
	 */
	public void deleteBatchOfProduct(Map dateMap, boolean deleteAllBatches)
	{
		try
		{
			boolean edittedRow = productHandler.deleteBatchOfProduct(dateMap, deleteAllBatches);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("Batch Deleted Successfully");
				controller_logger.info(String.format("Deleted batch of Product:%n%s", dateMap.toString()));
				mainFrame.reloadDashboardInventoryPanel("dashboard");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("Deleting Batch Failed");
				// A rejected batch delete is logged at error level, and dateMap is written out in
				// full.
				controller_logger.error(String.format("Deleting batch of Product Failed:%n%s", dateMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Deleting Batch");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * The matches replace the product list in the named panel. If the search throws, the list
	 * keeps its previous contents and no message is shown.
	 */
	public void loadSearchProducts(String searchText, String panelName)
	{
		try
		{
			String[] searchArray = productHandler.loadSearchProducts(searchText);
			
			mainFrame.loadProductsInPanelAllAndSearchList(searchArray, panelName);
			
			controller_logger.info(String.format("Request from panel:%s, Search for product like:%s", panelName, searchText));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as loadSearchProducts, but the matches fill the supplier dialog list rather than a
	 * panel list.
	 */
	public void loadSuppliersIntoDialog(String searchText, String panelName)
	{
		try
		{
			String[] searchArray = productHandler.loadSuppliersIntoDialog(searchText);
			
			mainFrame.loadSuppliersIntoSupplierDialogList(searchArray, panelName);
			
			controller_logger.info(String.format("Request from panel:%s, Search for suppliers like:%s", panelName, searchText));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow again; the matches fill the product dialog list for the named panel.
	 */
	public void loadProductsIntoDialog(String searchText, String panelName)
	{
		try
		{
			String[] searchArray = productHandler.loadProductsIntoDialog(searchText);
			
			mainFrame.loadProductsIntoProductDialogList(searchArray, panelName);
			
			controller_logger.info(String.format("Request from Product dialog in panel:%s, Search for product like:%s", panelName, searchText));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * The handler's boolean decides success. A unique-constraint violation gets its own message
	 * saying the changed product already exists. That catch must stay above catch(Exception),
	 * because Java rejects a subclass catch placed after its superclass.
	 */
	public void editProductInformation(Map edittedMap)
	{
		try
		{
			boolean edittedRow = productHandler.editProductInformation(edittedMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("Information Updated Successfully");
				
				// Order matters: loadProductNames refreshes MainFrame.PRODUCT_NAMES, which the
				// next line reads. If that reload throws, loadProductNames swallows the exception
				// and the list is redrawn from the old array.
				loadProductNames();
				mainFrame.loadProductsInPanelAllAndSearchList(MainFrame.PRODUCT_NAMES, "product");
				mainFrame.reloadDashboardInventoryPanel("dashboard");
				controller_logger.info(String.format("Updated information for product:%n%s", edittedMap.toString()));
			}
			else
			{
				mainFrame.setFailureNotificationMessage("Updating Information failed");
				controller_logger.warn(String.format("Updating information failed for product:%n%s", edittedMap.toString()));
			}
		}
		catch(SQLIntegrityConstraintViolationException constraintEx)
		{
			mainFrame.setFailureNotificationMessage("ERROR - Product with changed information already exists");
			controller_logger.warn(String.format("Updating information failed due to unique constraint for product:%n%s", edittedMap.toString()));
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("UnKnown ERROR While Updating Information");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Follows the same flow as editProductInformation for a new product. A duplicate arrives as
	 * SQLIntegrityConstraintViolationException and is reported as already existing. A false return
	 * and any other exception share the generic add error message.
	 */
	public void addNewProduct(Map newMap)
	{
		try
		{
			boolean edittedRow = productHandler.addNewProduct(newMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("New Product Added Successfully");
				
				// The names are reloaded before the list redraw for the same reason as in
				// editProductInformation. The dashboard inventory panel is reloaded last.
				loadProductNames();
				mainFrame.loadProductsInPanelAllAndSearchList(MainFrame.PRODUCT_NAMES, "product");
				controller_logger.info(String.format("Added new product:%n%s", newMap.toString()));
				mainFrame.reloadDashboardInventoryPanel("dashboard");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Adding New Product");
				controller_logger.warn(String.format("Adding new product failed for product:%n%s", newMap.toString()));
			}
		}
		catch(SQLIntegrityConstraintViolationException constraintEx)
		{
			mainFrame.setFailureNotificationMessage("ERROR - Product with given information already exists");
			constraintEx.printStackTrace();
			controller_logger.warn(String.format("Adding new product failed due to unique constraint for product:%n%s", newMap.toString()));
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Adding New Product");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Passes the purchase maps and the group map to the handler in one call, and gets a single
	 * boolean for the whole batch. The outcome is shown twice, as the notification message and in
	 * a dialog. On success, the sales and purchase panel and the inventory panel on the dashboard
	 * are reloaded. On failure, both input maps are logged.
	 */
	public void addNewPurchaseTransaction(Map newPurchaseMaps, Map groupMap)
	{
		try
		{
			boolean allTransactionSuccessful = productHandler.addBatchPurchaseTransactions(newPurchaseMaps, groupMap);
			
			if(allTransactionSuccessful)
			{
				mainFrame.setSeccessNotificationMessage("Purchase Transactions Successful");
				controller_logger.info(String.format("Purchase transactions successful:%n%s", groupMap.toString()));
				mainFrame.reloadDashboardSalesAndPurchasePanel("dashboard");
				mainFrame.reloadDashboardInventoryPanel("dashboard");
				mainFrame.showNotificationDialog("Purchase Transactions Successful");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR Purchase Transactions Failed");
				controller_logger.warn(String.format("Purchase transactions failed:%n%s", newPurchaseMaps.toString()));
				controller_logger.warn(String.format("Group information for failed purchase transactions:%n%s", groupMap.toString()));
				mainFrame.showNotificationDialog("Purchase Transactions Failed");
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR while processing Purchase Transactions");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
			mainFrame.showNotificationDialog("ERROR while processing Purchase Transactions");
		}
	}
	
	
	
	
	/**
	 * Mirrors addNewPurchaseTransaction for sales. On success it also reloads the dashboard's top
	 * and bottom sellers panel, so three dashboard panels are redrawn instead of two.
	 */
	public void addNewSalesTransaction(Map salesMap, Map groupMap)
	{
		try
		{
			boolean allTransactionSuccessful = productHandler.addBatchSaleTransactions(salesMap, groupMap);
			
			if(allTransactionSuccessful)
			{
				mainFrame.setSeccessNotificationMessage("Sales Transactions Successful");
				controller_logger.info(String.format("Sales transactions successful:%n%s", groupMap.toString()));
				mainFrame.reloadDashboardSalesAndPurchasePanel("dashboard");
				mainFrame.reloadDashboardInventoryPanel("dashboard");
				mainFrame.reloadDashboardTopAndBottomPanel("dashboard");
				mainFrame.showNotificationDialog("Sales Transactions Successful");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR!!! Sales Transactions Failed");
				controller_logger.warn(String.format("Sales transactions failed:%n%s", salesMap.toString()));
				controller_logger.warn(String.format("Group information for failed Sales transactions:%n%s", groupMap.toString()));
				mainFrame.showNotificationDialog("Sales Transactions Failed");
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR while processing Sales Transactions");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
			mainFrame.showNotificationDialog("ERROR while processing Sales Transactions");
		}
	}
	
	
	
	
	/**
	 * Replaces MainFrame.EMPLOYEE_NAMES. If the handler throws, the previous array is kept; the
	 * employee add, edit and delete methods redraw their list from this field.
	 */
	public void loadEmployeeNames()
	{
		try
		{
			String[] employees = peopleHandler.loadEmployeeNames();
			
			MainFrame.EMPLOYEE_NAMES = employees;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Replaces MainFrame.CUSTOMER_NAMES on the same terms as loadEmployeeNames.
	 */
	public void loadCustomerNames()
	{
		try
		{
			String[] customers = peopleHandler.loadCustomerNames();
			
			MainFrame.CUSTOMER_NAMES = customers;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Replaces MainFrame.SUPPLIER_NAMES on the same terms as loadEmployeeNames.
	 */
	public void loadSupplierNames()
	{
		try
		{
			String[] suppliers = peopleHandler.loadSupplierNames();
			
			MainFrame.SUPPLIER_NAMES = suppliers;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * All three people searches send their matches to the same frame method,
	 * loadPeopleInPanelAllAndSearchList, with panelName passed through. A failed search leaves the
	 * list unchanged.
	 */
	public void loadSearchEmployees(String searchText, String panelName)
	{
		try
		{
			String[] searchArray = peopleHandler.loadSearchEmployees(searchText);
			
			mainFrame.loadPeopleInPanelAllAndSearchList(searchArray, panelName);
			
			controller_logger.info(String.format("Request from panel:%s, Search for Employees like:%s", panelName, searchText));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * The customer search writes no info log on success, unlike the employee and supplier
	 * searches.
	 */
	public void loadSearchCustomers(String searchText, String panelName)
	{
		try
		{
			String[] searchArray = peopleHandler.loadSearchCustomers(searchText);
			
			mainFrame.loadPeopleInPanelAllAndSearchList(searchArray, panelName);
			
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	public void loadSearchSuppliers(String searchText, String panelName)
	{
		try
		{
			String[] searchArray = peopleHandler.loadSearchSuppliers(searchText);
			
			mainFrame.loadPeopleInPanelAllAndSearchList(searchArray, panelName);
			
			controller_logger.info(String.format("Request from panel:%s, Search for Suppliers like:%s", panelName, searchText));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Fills the named panel from the employee's map. There is no success log and no notification,
	 * and a failure leaves the panel's fields unchanged.
	 */
	public void loadEmployeeData(String employeeName, String panelName)
	{
		try
		{
			Map employeeInfo = peopleHandler.loadEmployeeData(employeeName);
			
			mainFrame.fillUpFieldsInPanel(employeeInfo, panelName);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as loadEmployeeData, using the customer map.
	 */
	public void loadCustomerData(String customerName, String panelName)
	{
		try
		{
			Map customerInfo = peopleHandler.loadCustomerData(customerName);
			
			mainFrame.fillUpFieldsInPanel(customerInfo, panelName);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as loadEmployeeData, using the supplier map.
	 */
	public void loadSupplierData(String supplierName, String panelName)
	{
		try
		{
			Map supplierInfo = peopleHandler.loadSupplierData(supplierName);
			
			mainFrame.fillUpFieldsInPanel(supplierInfo, panelName);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * On success, MainFrame.EMPLOYEE_NAMES is reloaded before the employee list is redrawn from
	 * it. The dashboard people panel is not reloaded here, whereas the add and delete methods do
	 * reload it.
	 */
	public void editEmployeeData(Map edittedFieldsMap)
	{
		try
		{
			boolean edittedRow = peopleHandler.editEmployeeData(edittedFieldsMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("Information Updated Successfully");
				loadEmployeeNames();
				mainFrame.loadPeopleInPanelAllAndSearchList(MainFrame.EMPLOYEE_NAMES, "employee");
				controller_logger.info(String.format("Edit information successful for Employee:%n%s", edittedFieldsMap.toString()));
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Updating Information");
				controller_logger.warn(String.format("Edit information failed for Employee:%n%s", edittedFieldsMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Updating Information");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same refresh order as editEmployeeData, using the customer names and the customer list. A
	 * success writes no info log.
	 */
	public void editCustomerData(Map edittedFieldsMap)
	{
		try
		{
			boolean edittedRow = peopleHandler.editCustomerData(edittedFieldsMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("Information Updated Successfully");
				loadCustomerNames();
				mainFrame.loadPeopleInPanelAllAndSearchList(MainFrame.CUSTOMER_NAMES, "customer");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Updating Information");
				controller_logger.warn(String.format("Edit information failed for Customer:%n%s", edittedFieldsMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Updating Information");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same refresh order as editEmployeeData, using the supplier names and the supplier list.
	 */
	public void editSupplierData(Map edittedFieldsMap)
	{
		try
		{
			boolean edittedRow = peopleHandler.editSupplierData(edittedFieldsMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("Information Updated Successfully");
				loadSupplierNames();
				mainFrame.loadPeopleInPanelAllAndSearchList(MainFrame.SUPPLIER_NAMES, "supplier");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Updating Information");
				controller_logger.warn(String.format("Edit information failed for Supplier:%n%s", edittedFieldsMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Updating Information");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * On success, the refresh runs in this order: reload the employee names, redraw the employee
	 * list from them, then reload the dashboard people panel.
	 */
	public void addNewEmployee(Map newMap)
	{
		try
		{
			boolean edittedRow = peopleHandler.addNewEmployee(newMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("New Employee Added Successfully");
				loadEmployeeNames();
				mainFrame.loadPeopleInPanelAllAndSearchList(MainFrame.EMPLOYEE_NAMES, "employee");
				controller_logger.info(String.format("Added new Employee:%n%s", newMap.toString()));
				mainFrame.reloadDashboardPeoplePanel("dashboard");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Adding New Employee");
				controller_logger.warn(String.format("Failed to add new Employee:%n%s", newMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Adding New Employee");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Uses the same refresh order as addNewEmployee after a successful delete, but writes no info
	 * log on success.
	 */
	public void deleteEmployee(Map emMap)
	{
		try
		{
			boolean deleted = peopleHandler.deleteEmployee(emMap);
			
			if(deleted)
			{
				mainFrame.setSeccessNotificationMessage("Employee Deleted Successfully");
				loadEmployeeNames();
				mainFrame.loadPeopleInPanelAllAndSearchList(MainFrame.EMPLOYEE_NAMES, "employee");
				mainFrame.reloadDashboardPeoplePanel("dashboard");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Deleting Employee");
				// log4j fills the {} placeholder from emMap's toString, so the map is only
				// formatted when error logging is enabled.
				controller_logger.error("ERROR While Deleting Employee: {}", emMap);
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Deleting Employee");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow and refresh order as addNewEmployee, using the customer names, the customer list
	 * and the dashboard people panel.
	 */
	public void addNewCustomer(Map newMap)
	{
		try
		{
			boolean edittedRow = peopleHandler.addNewCustomer(newMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("New Customer Added Successfully");
				loadCustomerNames();
				mainFrame.loadPeopleInPanelAllAndSearchList(MainFrame.CUSTOMER_NAMES, "customer");
				controller_logger.info(String.format("Added new Customer:%n%s", newMap.toString()));
				mainFrame.reloadDashboardPeoplePanel("dashboard");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Adding New Customer");
				controller_logger.warn(String.format("Failed to add new Customer:%n%s", newMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Adding New Customer");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow and refresh order as addNewEmployee, using the supplier names, the supplier list
	 * and the dashboard people panel.
	 */
	public void addNewSupplier(Map newMap)
	{
		try
		{
			boolean edittedRow = peopleHandler.addNewSupplier(newMap);
			
			if(edittedRow)
			{
				mainFrame.setSeccessNotificationMessage("New Supplier Added Successfully");
				loadSupplierNames();
				mainFrame.loadPeopleInPanelAllAndSearchList(MainFrame.SUPPLIER_NAMES, "supplier");
				controller_logger.info(String.format("Added new Supplier:%n%s", newMap.toString()));
				mainFrame.reloadDashboardPeoplePanel("dashboard");
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR While Adding New Supplier");
				controller_logger.warn(String.format("Failed to add new Supplier:%n%s", newMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Adding New Supplier");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * The fields map goes to the handler, and the returned map fills the rows. reportName is
	 * passed only to the frame here, whereas loadAccountingReport and loadDueReport also pass it
	 * to the handler.
	 */
	public void loadSalesReport(Map fieldsMap, String panelName, String reportName)
	{
		try
		{
			Map reportInfo = reportHandler.loadSalesReport(fieldsMap);
			
			mainFrame.fillUpRowsInSalesReport(reportInfo, panelName, reportName);
			
			controller_logger.info(String.format("Loaded Sales report, Report Name:%s:%n%s", reportName, fieldsMap.toString()));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as loadSalesReport for purchases; reportName again goes only to the frame.
	 */
	public void loadPurchaseReport(Map fieldsMap, String panelName, String reportName)
	{
		try
		{
			Map reportInfo = reportHandler.loadPurchaseReport(fieldsMap);
			
			mainFrame.fillUpRowsInPurchaseReport(reportInfo, panelName, reportName);
			
			controller_logger.info(String.format("Loaded Purchase report, Report Name:%s:%n%s", reportName, fieldsMap.toString()));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Takes no report name. The handler's map fills the inventory report in the named panel, and a
	 * failure leaves the existing rows as they were.
	 */
	public void loadInventoryReport(Map fieldsMap, String panelName)
	{
		try
		{
			Map reportInfo = reportHandler.loadInventoryReport(fieldsMap);
			
			mainFrame.fillUpRowsInInventoryReport(reportInfo, panelName);
			
			controller_logger.info(String.format("Loaded Inventory report:%n%s", fieldsMap.toString()));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as loadInventoryReport, but it fills the low-stock report through its own frame
	 * method.
	 */
	public void loadInventoryStockLowReport(Map fieldsMap, String panelName)
	{
		try
		{
			Map reportInfo = reportHandler.loadInventoryStockLowReport(fieldsMap);
			
			mainFrame.fillUpRowsInInventoryStockLowReport(reportInfo, panelName);
			
			controller_logger.info(String.format("Loaded Inventory report:%n%s", fieldsMap.toString()));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as loadInventoryReport, filling the profit report rows.
	 */
	public void loadProfitReport(Map fieldsMap, String panelName)
	{
		try
		{
			Map reportInfo = reportHandler.loadProfitReport(fieldsMap);
			
			mainFrame.fillUpRowsInProfitReport(reportInfo, panelName);
			
			controller_logger.info(String.format("Loaded Profit report:%n%s", fieldsMap.toString()));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * reportName goes to both the handler and the frame, unlike in the sales and purchase reports.
	 */
	public void loadAccountingReport(Map fieldsMap, String panelName, String reportName)
	{
		try
		{
			Map reportInfo = reportHandler.loadAccountingReport(fieldsMap, reportName);
			
			mainFrame.fillUpRowsInAccountingReport(reportInfo, panelName, reportName);
			
			controller_logger.info(String.format("Loaded Accounting report, report Name:%s:%n%s", reportName, fieldsMap.toString()));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Passes reportName to both the handler and the frame, as loadAccountingReport does.
	 */
	public void loadDueReport(Map fieldsMap, String panelName, String reportName)
	{
		try
		{
			Map reportInfo = reportHandler.loadDueReport(fieldsMap, reportName);
			
			mainFrame.fillUpRowsInDueReport(reportInfo, panelName, reportName);
			
			controller_logger.info(String.format("Loaded Due report, report Name:%s:%n%s", reportName, fieldsMap.toString()));
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * The four dashboard updaters only log failures. They neither print the stack trace nor show a
	 * notification, so after a failed refresh the panel keeps the figures it already showed.
	 */
	public void updateDashboardPeople(String panelName)
	{
		try
		{
			Map peopleInfo = dashboardHandler.getPeopleInfo();
			
			mainFrame.updateDashboardPeople(peopleInfo, panelName);
			
			controller_logger.info("Updated Dashboard, Part:People");
		}
		catch(Exception exp)
		{
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Fetches the inventory figures and hands them to the frame for the named panel. Failures are
	 * treated as in updateDashboardPeople.
	 */
	public void updateDashboardInventory(String panelName)
	{
		try
		{
			Map inventoryInfo = dashboardHandler.getInventoryInfo();
			
			mainFrame.updateDashboardInventory(inventoryInfo, panelName);
			
			controller_logger.info("Updated Dashboard, Part:Inventory");
		}
		catch(Exception exp)
		{
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Fetches the sales and purchase figures and passes them to the frame. Failures are treated as
	 * in updateDashboardPeople.
	 */
	public void updateDashboardSalesAndPurchase(String panelName)
	{
		try
		{
			Map salesAndPurchaseInfo = dashboardHandler.getSalesAndPurchaseInfo();
			
			mainFrame.updateDashboardSalesAndPurchase(salesAndPurchaseInfo, panelName);
			
			controller_logger.info("Updated Dashboard, Part:Sales and Purchase");
		}
		catch(Exception exp)
		{
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Fetches the top and bottom selling products. Failures are treated as in
	 * updateDashboardPeople.
	 */
	public void updateDashboardTopAndBottom(String panelName)
	{
		try
		{
			Map topAndBottomInfo = dashboardHandler.getTopAndBottomInfo();
			
			mainFrame.updateDashboardTopAndBottom(topAndBottomInfo, panelName);
			
			controller_logger.info("Updated Dashboard, Part:Top and Bottom Selling Products");
		}
		catch(Exception exp)
		{
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Replaces MainFrame.EXPENSE_NAMES and keeps the previous array if the handler throws. Here
	 * the failure is only logged, not printed.
	 */
	public void loadExpenseNames()
	{
		try
		{
			String[] expenses = accountingHandler.loadExpenseNames();
			
			MainFrame.EXPENSE_NAMES = expenses;
		}
		catch(Exception exp)
		{
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Replaces MainFrame.INCOME_NAMES and keeps the previous array if the handler throws.
	 */
	public void loadIncomeNames()
	{
		try
		{
			String[] incomes = accountingHandler.loadIncomeNames();
			
			MainFrame.INCOME_NAMES = incomes;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Fills the expense rows of the named panel from the handler's map. A failure leaves the rows
	 * unchanged and shows no message.
	 */
	public void loadExpense(String panelName)
	{
		try
		{
			Map expenseInfo = accountingHandler.loadExpense();
			
			mainFrame.fillUpRowsInExpense(expenseInfo, panelName);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Passes the user id held by MainFrame to the handler, so it relies on an id having been set,
	 * as handleLogin does after a successful login. On success, the expense rows are fetched again
	 * from the handler rather than patched in place, so the panel shows what was stored.
	 */
	public void updateExpense(String panelName, Map valueMap)
	{
		try
		{
			boolean updated = accountingHandler.updateExpense(valueMap, MainFrame.getUserID());
			
			if(updated)
			{
				Map expenseInfo = accountingHandler.loadExpense();
				
				mainFrame.fillUpRowsInExpense(expenseInfo, panelName);
				
				mainFrame.setSeccessNotificationMessage("Expense Updated Successfully");
				// The log names the current user from the frame, so each change to an expense can
				// be traced to the person who made it.
				controller_logger.info(String.format("Updating Expense successful by Employee:%s :%n%s", mainFrame.getCurrentUser(), valueMap.toString()));
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR while updating expense");
				controller_logger.warn(String.format("Updating Expense failed by Employee:%s :%n%s", mainFrame.getCurrentUser(), valueMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR while updating expense");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Fills the income rows of the named panel. A failure leaves the rows unchanged and shows no
	 * message.
	 */
	public void loadIncome(String panelName)
	{
		try
		{
			Map incomeInfo = accountingHandler.loadIncome();
			
			mainFrame.fillUpRowsInIncome(incomeInfo, panelName);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as updateExpense for income: the user id comes from MainFrame, and the rows are
	 * reloaded from the handler only after a successful update.
	 */
	public void updateIncome(String panelName, Map valueMap)
	{
		try
		{
			boolean updated = accountingHandler.updateIncome(valueMap, MainFrame.getUserID());
			
			if(updated)
			{
				Map incomeInfo = accountingHandler.loadIncome();
				
				mainFrame.fillUpRowsInIncome(incomeInfo, panelName);
				
				mainFrame.setSeccessNotificationMessage("Income Updated Successfully");
				controller_logger.info(String.format("Updating Income successful by Employee:%s :%n%s", mainFrame.getCurrentUser(), valueMap.toString()));
			}
			else
			{
				mainFrame.setFailureNotificationMessage("ERROR while Updating Income");
				controller_logger.warn(String.format("Updating Income failed by Employee:%s :%n%s", mainFrame.getCurrentUser(), valueMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR while Updating Income");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Stores the notes in the static MainFrame.NOTES_MAP. addNote and deleteNote call this after a
	 * successful change so the map matches storage; no panel is redrawn here.
	 */
	public void loadNotes()
	{
		try
		{
			Map notes = settingsHandler.loadNotes();
			
			MainFrame.NOTES_MAP = notes;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * On success, the cached notes map is reloaded through loadNotes. On a false return or an
	 * exception, the map is left as it was.
	 */
	public void addNote(Map valueMap)
	{
		try
		{
			boolean addedNote = settingsHandler.addNote(valueMap);
			
			if(addedNote)
			{
				mainFrame.setSeccessNotificationMessage("New Note Added Successfully");
				
				loadNotes();
				
				controller_logger.info(String.format("Adding new note successful :%n%s", valueMap.toString()));
			}
			else 
			{
				mainFrame.setFailureNotificationMessage("ERROR While Adding New Note");
				controller_logger.warn(String.format("Adding new note failed :%n%s", valueMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Adding New Note");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Same flow as addNote: a successful delete reloads MainFrame.NOTES_MAP, and any failure
	 * leaves it untouched.
	 */
	public void deleteNote(Map valueMap)
	{
		try
		{
			boolean deletedNote = settingsHandler.deleteNote(valueMap);
			
			if(deletedNote)
			{
				mainFrame.setSeccessNotificationMessage("Note Deleted Successfully");
				
				loadNotes();
				
				controller_logger.info(String.format("Deleting new note successful :%n%s", valueMap.toString()));
			}
			else 
			{
				mainFrame.setFailureNotificationMessage("ERROR While Deleting Note");
				controller_logger.warn(String.format("Deleting new note failed :%n%s", valueMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Deleting Note");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * Stores the wish cart in the static MainFrame.WISH_CART_PRODUCTS_MAP. If the handler throws,
	 * the previous map is kept.
	 */
	public void loadWishCart()
	{
		try
		{
			Map wish_cart_products_map = settingsHandler.loadWishCart();
			
			MainFrame.WISH_CART_PRODUCTS_MAP = wish_cart_products_map;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * fromReportPanel is passed straight to the settings handler with the value map. Only a
	 * successful add reloads the cached wish cart map.
	 */
	public void addItemToWishCart(Map valueMap, boolean fromReportPanel)
	{
		try
		{
			boolean addedItem = settingsHandler.addItemToWishCart(valueMap, fromReportPanel);
			
			if(addedItem)
			{
				mainFrame.setSeccessNotificationMessage("New Product Added to Wish Cart Successfully");
				
				loadWishCart();
				
				controller_logger.info(String.format("Adding new Product to wish cart successful :%n%s", valueMap.toString()));
			}
			else 
			{
				mainFrame.setFailureNotificationMessage("ERROR While Adding New Product to wish cart");
				controller_logger.warn(String.format("Adding new Product to wish cart failed :%n%s", valueMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Adding New Product to wish cart");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
	
	
	
	
	/**
	 * A successful removal reloads MainFrame.WISH_CART_PRODUCTS_MAP through loadWishCart. A false
	 * return or an exception leaves the cached map as it was.
	 */
	public void deleteItemFromWishCart(Map valueMap)
	{
		try
		{
			boolean deletedItem = settingsHandler.deleteItemFromWishCart(valueMap);
			
			if(deletedItem)
			{
				mainFrame.setSeccessNotificationMessage("Product Removed from Wish Cart Successfully");
				
				loadWishCart();
				
				controller_logger.info(String.format("Deleting Product from Wish Cart successful :%n%s", valueMap.toString()));
			}
			else 
			{
				mainFrame.setFailureNotificationMessage("ERROR While Deleting Product from Wish Cart");
				controller_logger.warn(String.format("Deleting Product from Wish Cart failed :%n%s", valueMap.toString()));
			}
		}
		catch(Exception exp)
		{
			mainFrame.setFailureNotificationMessage("ERROR While Deleting Product from Wish Cart");
			exp.printStackTrace();
			controller_logger.error(exp.getMessage(), exp);
		}
	}
}
