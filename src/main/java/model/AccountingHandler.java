/*
 * Keeps the monthly expense and income totals in EXPENSES and INCOMES through one DatabaseHandler.
 * Each load method first rewrites AMOUNT from the current month's detail rows and transactions,
 * then reads the rows joined with the last editor's name, so the figures are recalculated on every
 * load. The update methods either overwrite a fixed expense amount or append a dated detail row,
 * then stamp the parent row with today's date and the employee id; the next load folds that row
 * into the total.
 */
package model;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

public class AccountingHandler 
{
	private MessageDispatcher messageDispatcher;
	private DatabaseHandler dbHandler = new DatabaseHandler();
	
	// doubles single quotes so a value can be embedded in an SQL string literal
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	public String[] loadExpenseNames() throws Exception
	{	
		// Rows of TYPE OTHER are left out; the rest come back in ID order, which the array keeps.
		String query = "select NAME from EXPENSES where TYPE!='OTHER' order by ID asc";
		
		LinkedList expensesList = dbHandler.loadNames(query);
		
		String[] expensesArray = new String[expensesList.size()];
		
		for(int i=0; i<expensesList.size(); i++)
		{
			expensesArray[i] = (String) expensesList.get(i);
		}
		
		return expensesArray;
	}
	
	public String[] loadIncomeNames() throws Exception
	{	
		String query = "select NAME from INCOMES where NAME='Others' order by ID asc";
		
		LinkedList incomesList = dbHandler.loadNames(query);
		
		String[] incomesArray = new String[incomesList.size()];
		
		for(int i=0; i<incomesList.size(); i++)
		{
			incomesArray[i] = (String) incomesList.get(i);
		}
		
		return incomesArray;
	}
	
	public Map loadExpense() throws Exception
	{
		
		// update EXPENSES from VARIABLE_EXPENSES and PURCHASE_TRANSACTIONS for the current month.
		
		String update_query = "update EXPENSES set EXPENSES.AMOUNT=(select sum(VARIABLE_EXPENSES.AMOUNT) from VARIABLE_EXPENSES where VARIABLE_EXPENSES.EXPENSE_ID=EXPENSES.ID and month(VARIABLE_EXPENSES.EXPENSE_DATE)=month(CURRENT_DATE) and year(VARIABLE_EXPENSES.EXPENSE_DATE)=year(CURRENT_DATE)) where EXPENSES.TYPE='VARIABLE'";	
		// The correlated subquery sums this expense's detail rows from the current month and year;
		// with none, SQL SUM yields NULL, so AMOUNT becomes NULL rather than zero.
		dbHandler.expenseincomeUpdateQuery(update_query);
		
		// Not correlated: all purchase transactions of this month are summed into the single row
		// named 'Purchase Cost'.
		update_query = "update EXPENSES set EXPENSES.AMOUNT=(select sum(ITEM_TOTAL_PRICE) as PURCHASE from PURCHASE_TRANSACTIONS where month(TRANSACTION_DATE)=month(CURRENT_DATE) and year(TRANSACTION_DATE)=year(CURRENT_DATE)) where EXPENSES.NAME='Purchase Cost'";
		dbHandler.expenseincomeUpdateQuery(update_query);
		
		// Runs after both updates so the amounts read are fresh; the left join keeps rows with no
		// matching editor, giving a null EMNAME.
		String query = "select EX.ID as EID,EX.NAME as ENAME,EX.TYPE as ETYPE,EX.DESCRIPTION as EDESCRIPTION,EX.AMOUNT as EAMOUNT, EX.LAST_UPDATED_ON as ELAST_UPDATED_ON, EM.NAME  as EMNAME from EXPENSES EX left join EMPLOYEES EM on EX.LAST_UPDATED_BY=EM.ID order by EX.ID";
		
		Map expenseMap = dbHandler.expenseQuery(query);
		
		 return expenseMap;
	}
	
	public boolean updateExpense(Map valueMap, String userid) throws Exception
	{
		
		// A non-numeric user id throws NumberFormatException before any SQL runs.
		int employee_id = Integer.parseInt(userid);
		
		// A missing key gives the text "null" from String.valueOf, which then goes into the SQL as
		// the name or note.
		String name = String.valueOf(valueMap.get("NAME"));
		BigDecimal amount = (BigDecimal) valueMap.get("AMOUNT");
		String note = String.valueOf(valueMap.get("NOTE"));
		
		// These three names are overwritten in place; any other name is appended as a variable
		// detail row.
		if (name.equals("Rent") || name.equals("Fixed Monthly Bill") || name.equals("Electricity Bill")) 
		{
			// fixed type
			String update_query = String.format(Locale.ROOT, "update EXPENSES set AMOUNT=%f, LAST_UPDATED_ON=CURRENT_DATE, LAST_UPDATED_BY=%d where NAME='%s'", amount,employee_id,escapeSql(name));
			// Locale.ROOT keeps a dot as decimal point and %f prints six decimals, so 1250.5
			// becomes 1250.500000; true only when exactly one row has the name.
			int updated = dbHandler.expenseincomeUpdateQuery(update_query);
			
			if (updated==1) return true;
			else return false;
		}
		else {
			
			// variable type
			String update_query = String.format(Locale.ROOT, "insert into VARIABLE_EXPENSES ("
					+ "EXPENSE_ID,AMOUNT,EMPLOYEE_ID,EXPENSE_DATE,NOTE) values ("
					+ "(select ID from EXPENSES where NAME='%s'),"
					+ "%f,%d,CURRENT_DATE,'%s')",escapeSql(name), amount, employee_id, escapeSql(note));
			
			// Dated CURRENT_DATE, so the next loadExpense counts it in this month's sum.
			int variable_expense_updated = dbHandler.expenseincomeUpdateQuery(update_query);
			
			update_query = String.format("update EXPENSES set LAST_UPDATED_ON=CURRENT_DATE, LAST_UPDATED_BY=%d where NAME='%s'", employee_id,escapeSql(name));
			int expense_updated = dbHandler.expenseincomeUpdateQuery(update_query);
			
			if (expense_updated==1 && variable_expense_updated==1) return true;
			else return false;
		}
	}

	public Map loadIncome() throws Exception
	{
		
		// update INCOMES from VARIABLE_INCOMES and SALES_TRANSACTIONS for the current month.
		
		String update_query = "update INCOMES set INCOMES.AMOUNT=(select sum(VARIABLE_INCOMES.AMOUNT) from VARIABLE_INCOMES where VARIABLE_INCOMES.INCOME_ID=INCOMES.ID and month(VARIABLE_INCOMES.INCOME_DATE)=month(CURRENT_DATE) and year(VARIABLE_INCOMES.INCOME_DATE)=year(CURRENT_DATE)) where INCOMES.NAME='Others'";
		
		// Only the 'Others' row is recalculated from detail rows; a month without any sets it to
		// NULL.
		dbHandler.expenseincomeUpdateQuery(update_query);
		
		
		update_query = "update INCOMES set INCOMES.AMOUNT=(select sum(ITEM_NET_PRICE) as SALES from SALES_TRANSACTIONS where month(TRANSACTION_DATE)=month(CURRENT_DATE) and year(TRANSACTION_DATE)=year(CURRENT_DATE)) where INCOMES.NAME='Sales Revenue'";
		
		// All of this month's sales, summed on ITEM_NET_PRICE, go into 'Sales Revenue'.
		dbHandler.expenseincomeUpdateQuery(update_query);
		
		String query = "select INCOMES.ID as IID, INCOMES.NAME as INAME, INCOMES.DESCRIPTION as IDESCRIPTION, INCOMES.AMOUNT as IAMOUNT, INCOMES.LAST_UPDATED_ON as ILAST_UPDATED_ON, EM.NAME  as EMNAME from INCOMES left join EMPLOYEES EM on INCOMES.LAST_UPDATED_BY=EM.ID order by INCOMES.ID";
		
		Map incomeMap = dbHandler.incomeQuery(query);
		
		 return incomeMap;
	}	
	
	public boolean updateIncome(Map valueMap, String userid) throws Exception
	{
		
		// Income entries are always appended as detail rows; there is no fixed-amount branch as in
		// updateExpense.
		int employee_id = Integer.parseInt(userid);
	
		String name = String.valueOf(valueMap.get("NAME"));
		BigDecimal amount = (BigDecimal) valueMap.get("AMOUNT");
		String note = String.valueOf(valueMap.get("NOTE"));
		
		// variable type
		String update_query = String.format(Locale.ROOT, "insert into VARIABLE_INCOMES ("
				+ "INCOME_ID,AMOUNT,EMPLOYEE_ID,INCOME_DATE,NOTE) values ("
				+ "(select ID from INCOMES where NAME='%s'),"
				+ "%f,%d,CURRENT_DATE,'%s')",escapeSql(name), amount, employee_id, escapeSql(note));
		
		// loadIncome sums detail rows only into 'Others', so entries under any other income name
		// are stored but not counted in its totals.
		int variable_income_updated = dbHandler.expenseincomeUpdateQuery(update_query);
		
		update_query = String.format("update INCOMES set LAST_UPDATED_ON=CURRENT_DATE, LAST_UPDATED_BY=%d where NAME='%s'", employee_id, escapeSql(name));
		int income_updated = dbHandler.expenseincomeUpdateQuery(update_query);
		
		// true only when the insert and the stamp each touched exactly one row.
		if (income_updated==1 && variable_income_updated==1) return true;
		else return false;
	}
	
}
