/*
 * Lists, searches, loads, edits and adds records in EMPLOYEES, CUSTOMERS and SUPPLIERS through a
 * DatabaseHandler, and deletes employees. Name lists feed the detail loaders, which select by
 * exact NAME and copy the returned object into a map keyed by column names. Edit, add and delete
 * methods read maps with EDITTED_, NEW_ or ID keys, build SQL text with each string value passed
 * through escapeSql, and report success only when exactly one row changed.
 */
package model;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PeopleHandler 
{
	private MessageDispatcher messageDispatcher;
	private DatabaseHandler dbHandler = new DatabaseHandler();
	
	// doubles single quotes so a value can be embedded in an SQL string literal
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	public String[] loadEmployeeNames() throws Exception
	{	
		// Sorted by name, so the array is alphabetical; an empty list gives an empty array.
		String query = "select NAME from EMPLOYEES order by NAME asc";
		
		LinkedList employeeList = dbHandler.loadNames(query);
		
		String[] employeeArray = new String[employeeList.size()];
		
		for(int i=0; i<employeeList.size(); i++)
		{
			employeeArray[i] = (String) employeeList.get(i);
		}
		
		return employeeArray;
	}
	
	public String[] loadCustomerNames() throws Exception
	{	
		String query = "select NAME from CUSTOMERS order by NAME asc";
		
		LinkedList customerList = dbHandler.loadNames(query);
		
		String[] customerArray = new String[customerList.size()];
		
		for(int i=0; i<customerList.size(); i++)
		{
			customerArray[i] = (String) customerList.get(i);
		}
		
		return customerArray;
	}	

	public String[] loadSupplierNames() throws Exception
	{	
		String query = "select NAME from SUPPLIERS order by NAME asc";
		
		LinkedList supplierList = dbHandler.loadNames(query);
		
		String[] supplierArray = new String[supplierList.size()];
		
		for(int i=0; i<supplierList.size(); i++)
		{
			supplierArray[i] = (String) supplierList.get(i);
		}
		
		return supplierArray;
	}

	public Map loadEmployeeData(String empName) throws Exception
	{
		Map employeeInfo = new HashMap();
		
		// Selection is by NAME, not ID, so the caller passes a name as stored, such as one taken
		// from loadEmployeeNames.
		String query = "select * from EMPLOYEES where NAME='"+escapeSql(empName)+"'";
		
		Employee employee = dbHandler.employeeQuery(query);
		
		// The map carries eight entries, USERNAME and PASSWORD included.
		employeeInfo.put("ID", employee.getId());
		employeeInfo.put("NAME", employee.getName());
		employeeInfo.put("ROLE", employee.getRole());
		employeeInfo.put("EMAIL", employee.getEmail());
		employeeInfo.put("ADDRESS", employee.getAddress());
		employeeInfo.put("PHONE", employee.getPhone());
		employeeInfo.put("USERNAME", employee.getUsername());
		employeeInfo.put("PASSWORD", employee.getPassword());

		return employeeInfo;
	}
	
	public Map loadCustomerData(String custName) throws Exception
	{
		Map customerInfo = new HashMap();
		
		String query = "select * from CUSTOMERS where NAME='"+escapeSql(custName)+"'";
		
		// Customers and suppliers share the People type, so their maps have the same five keys and
		// no ROLE, USERNAME or PASSWORD.
		People customer = dbHandler.peopleQuery(query);
		
		customerInfo.put("ID", customer.getId());
		customerInfo.put("NAME", customer.getName());
		customerInfo.put("EMAIL", customer.getEmail());
		customerInfo.put("ADDRESS", customer.getAddress());
		customerInfo.put("PHONE", customer.getPhone());
		
		return customerInfo;
	}
	
	public Map loadSupplierData(String supName) throws Exception
	{
		Map supplierInfo = new HashMap();
		
		String query = "select * from SUPPLIERS where NAME='"+escapeSql(supName)+"'";
		
		// Same steps as loadCustomerData, against SUPPLIERS.
		People supplier = dbHandler.peopleQuery(query);
		
		supplierInfo.put("ID", supplier.getId());
		supplierInfo.put("NAME", supplier.getName());
		supplierInfo.put("EMAIL", supplier.getEmail());
		supplierInfo.put("ADDRESS", supplier.getAddress());
		supplierInfo.put("PHONE", supplier.getPhone());
		
		return supplierInfo;
	}
	
	public String[] loadSearchEmployees(String searchText) throws Exception
	{	
		// Case-insensitive substring match: "  Ann " is trimmed and lowered to "ann", giving like
		// '%ann%', which finds "Joanne". An empty text matches every name, a null text throws
		// NullPointerException, and rows come back in no fixed order.
		String query = "select NAME from EMPLOYEES where lower(NAME) like '%"+escapeSql(searchText.trim().toLowerCase())+"%'";

		LinkedList employeeList = dbHandler.loadNames(query);
			
		String[] employeeArray = new String[employeeList.size()];
			
		for(int i=0; i<employeeList.size(); i++)
		{
			employeeArray[i] = (String) employeeList.get(i);
		}
		
		return employeeArray;
	}	
	
	public String[] loadSearchCustomers(String searchText) throws Exception
	{	
		// The text is lowered but not trimmed, so spaces typed around it must also appear in the
		// name.
		String query = "select NAME from CUSTOMERS where lower(NAME) like '%"+escapeSql(searchText.toLowerCase())+"%'";
		
		LinkedList customerList = dbHandler.loadNames(query);
		
		String[] customerArray = new String[customerList.size()];
		
		for(int i=0; i<customerList.size(); i++)
		{
			customerArray[i] = (String) customerList.get(i);
		}
		
		return customerArray;
	}	
	
	public String[] loadSearchSuppliers(String searchText) throws Exception
	{	
		// Same steps as loadSearchCustomers, on SUPPLIERS.
		String query = "select NAME from SUPPLIERS where lower(NAME) like '%"+escapeSql(searchText.toLowerCase())+"%'";
		
		LinkedList supplierList = dbHandler.loadNames(query);
		
		String[] supplierArray = new String[supplierList.size()];
		
		for(int i=0; i<supplierList.size(); i++)
		{
			supplierArray[i] = (String) supplierList.get(i);
		}
		
		return supplierArray;
	}
	
	public void setMessageDispatcher(MessageDispatcher md)
	{
		this.messageDispatcher = md;
	}
	
	public boolean editEmployeeData(Map editted) throws Exception
	{
		
		// String.valueOf then Integer.valueOf accepts ID as an Integer or a numeric String, e.g. 7
		// or "7" both give 7; a missing ID becomes "null" and throws NumberFormatException.
		int id  =  Integer.valueOf(String.valueOf(editted.get("ID"))); 
		// Absent keys turn into the literal text "null", which is then written to the column.
		String name =  String.valueOf(editted.get("EDITTED_NAME"));
		String role =  String.valueOf(editted.get("EDITTED_ROLE"));
		String phone =  String.valueOf(editted.get("EDITTED_PHONE"));
		String email =  String.valueOf(editted.get("EDITTED_EMAIL"));
		String address =  String.valueOf(editted.get("EDITTED_ADDRESS"));
		String username =  String.valueOf(editted.get("EDITTED_USERNAME"));
		String password =  String.valueOf(editted.get("EDITTED_PASSWORD"));
		
		// Every column is rewritten, so the map must carry all seven edited values, not only the
		// changed ones.
		String query = String.format("update EMPLOYEES set NAME='%s', ROLE='%s', PHONE='%s', EMAIL='%s', ADDRESS='%s', USERNAME='%s', PASSWORD='%s' where ID=%d", escapeSql(name),escapeSql(role),escapeSql(phone),escapeSql(email),escapeSql(address),escapeSql(username),escapeSql(password),id);
								
	    int result = dbHandler.addEditDeleteQuery(query);
	    
	    // Exactly one row with that ID counts as success; an ID with no row returns false.
	    if(result==1) return true;
	    else return false;		
	}
	
	public boolean editCustomerData(Map editted) throws Exception
	{
		
		int id  =  Integer.valueOf(String.valueOf(editted.get("ID"))); 
		String name =  String.valueOf(editted.get("EDITTED_NAME"));
		String phone =  String.valueOf(editted.get("EDITTED_PHONE"));
		String email =  String.valueOf(editted.get("EDITTED_EMAIL"));
		String address =  String.valueOf(editted.get("EDITTED_ADDRESS"));
		
		// ID is the key, so the name itself may be changed here.
		String query = String.format("update CUSTOMERS set NAME='%s', PHONE='%s', EMAIL='%s', ADDRESS='%s'  where ID=%d", escapeSql(name),escapeSql(phone),escapeSql(email),escapeSql(address),id);
								
	    int result = dbHandler.addEditDeleteQuery(query);
	    
	    if(result==1) return true;
	    else return false;
	}
	
	public boolean editSupplierData(Map editted) throws Exception
	{
		
		int id  =  Integer.valueOf(String.valueOf(editted.get("ID"))); 
		String name =  String.valueOf(editted.get("EDITTED_NAME"));
		String phone =  String.valueOf(editted.get("EDITTED_PHONE"));
		String email =  String.valueOf(editted.get("EDITTED_EMAIL"));
		String address =  String.valueOf(editted.get("EDITTED_ADDRESS"));
			
		String query = String.format("update SUPPLIERS set NAME='%s', PHONE='%s', EMAIL='%s', ADDRESS='%s'  where ID=%d", escapeSql(name),escapeSql(phone),escapeSql(email),escapeSql(address),id);
								
	    int result = dbHandler.addEditDeleteQuery(query);
	    
	    if(result==1) return true;
	    else return false;
	}
		
	public boolean addNewEmployee(Map newMap) throws Exception
	{
		// Keys use the NEW_ prefix, unlike the EDITTED_ keys of the edit methods.
		String name =  String.valueOf(newMap.get("NEW_NAME"));
		String role =  String.valueOf(newMap.get("NEW_ROLE"));
		String phone =  String.valueOf(newMap.get("NEW_PHONE"));
		String email =  String.valueOf(newMap.get("NEW_EMAIL"));
		String address =  String.valueOf(newMap.get("NEW_ADDRESS"));
		String username =  String.valueOf(newMap.get("NEW_USERNAME"));
		String password =  String.valueOf(newMap.get("NEW_PASSWORD"));
		
		// ID is not listed, so its value comes from the table definition; true when one row is
		// inserted.
		String query = String.format("insert into EMPLOYEES( NAME, ROLE, PHONE, EMAIL, ADDRESS, USERNAME, PASSWORD) values('%s','%s','%s','%s','%s','%s','%s')", escapeSql(name),escapeSql(role),escapeSql(phone),escapeSql(email),escapeSql(address),escapeSql(username),escapeSql(password));
		
		int result = dbHandler.addEditDeleteQuery(query);
		
		if(result==1) return true;
		else return false;
	}

	public boolean deleteEmployee(Map emMap) throws Exception
	{
		// Same ID parsing as the edit methods, via Integer.parseInt.
		int id  = Integer.parseInt(String.valueOf(emMap.get("ID")));
		
		String query = String.format("delete from EMPLOYEES where ID=%d", id);
		
		// Deletes by ID only; returns false when no employee has that ID.
		int result = dbHandler.addEditDeleteQuery(query);
    
	    if(result==1) return true;
	    else return false;
	}
	
	public boolean addNewCustomer(Map newMap) throws Exception
	{
		String name =  String.valueOf(newMap.get("NEW_NAME"));
		String phone =  String.valueOf(newMap.get("NEW_PHONE"));
		String email =  String.valueOf(newMap.get("NEW_EMAIL"));
		String address =  String.valueOf(newMap.get("NEW_ADDRESS"));
	
		// Four columns are stored; missing keys become "null" text as in addNewEmployee.
		String query = String.format("insert into CUSTOMERS( NAME, PHONE, EMAIL, ADDRESS ) values('%s','%s','%s','%s')", escapeSql(name),escapeSql(phone),escapeSql(email),escapeSql(address));
		
		int result = dbHandler.addEditDeleteQuery(query);
		
		if(result==1) return true;
		else return false;
	}

	public boolean addNewSupplier(Map newMap) throws Exception
	{
		String name =  String.valueOf(newMap.get("NEW_NAME"));
		String phone =  String.valueOf(newMap.get("NEW_PHONE"));
		String email =  String.valueOf(newMap.get("NEW_EMAIL"));
		String address =  String.valueOf(newMap.get("NEW_ADDRESS"));
	
		String query = String.format("insert into SUPPLIERS( NAME, PHONE, EMAIL, ADDRESS ) values('%s','%s','%s','%s')", escapeSql(name),escapeSql(phone),escapeSql(email),escapeSql(address));
		
		int result = dbHandler.addEditDeleteQuery(query);
		
		if(result==1) return true;
		else return false;
	}

}
