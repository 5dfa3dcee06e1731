/*
 * Wraps an embedded, encrypted Apache Derby database stored in a directory under the working
 * directory. It turns SQL text into plain Java results: numbered maps of row maps, lists of
 * display strings, or single model objects. Most public methods open their own connection from
 * DATABASE_URL, run one or more statements, copy the rows out and end by calling shutDownDatabase,
 * which stops the whole database so that the next call boots it again. expiryDateExists and
 * salesAndPurchaseTransactionHandler instead work on a connection the caller passes in and leave
 * it open, so a caller can run several of them in one unit of work. createDatabaseAndTable must
 * run first on a fresh install, because it builds and seeds the tables these queries name.
 */
package model;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class DatabaseHandler {
    /**
     * Directory name of the database. It is resolved against the current working directory
     * wherever it is used, so the directory the application starts in decides which database
     * opens.
     */
    public static final String DATABASE_NAME = "IMSDB";
    
    /**
     * Connection URL built once, when the class loads, from the absolute database path plus the
     * boot password Derby needs to open the encrypted database. Every method that opens its own
     * connection uses it. createDatabaseAndTable and shutDownDatabase build their own URLs from
     * DATABASE_NAME on each call, so those agree with this one only while the working directory
     * stays the same.
     */
    public static String DATABASE_URL = "jdbc:derby:"+ Paths.get(DATABASE_NAME).toAbsolutePath()+";bootPassword=BOOT_PASSWORD_PLACEHOLDER";

    
    /**
     * Runs the caller's select and copies each row into its own map keyed by column name. These
     * row maps are stored under Integer keys 1, 2, 3 in result-set order. The query must yield all
     * six columns read below, or the ResultSet lookup throws. The outer container is a HashMap, so
     * callers that need row order should fetch keys 1 to size() rather than iterate. An empty
     * result gives an empty map.
     */
    public Map loadWishCart(String query) throws Exception{
        Map wishCartMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        // The row counter starts at 1, so the first row lands under key 1 and the last under the
        // row count; with three rows the keys are 1, 2 and 3.
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("WISH_CART_ID",resultSet.getInt("WISH_CART_ID"));
            rowmap.put("WISH_PRODUCT_ID",resultSet.getInt("WISH_PRODUCT_ID"));
            rowmap.put("WISH_PRODUCT_NAME",resultSet.getString("WISH_PRODUCT_NAME"));
            rowmap.put("WISH_QUANTITY",resultSet.getBigDecimal("WISH_QUANTITY"));
            rowmap.put("CREATION_DATE",resultSet.getString("CREATION_DATE"));
            rowmap.put("REMINDER_DATE",resultSet.getString("REMINDER_DATE"));
            wishCartMap.put(count++,rowmap);
        }
        // Stops the database after the rows are copied out. The map holds only Integer, String and
        // BigDecimal values, so it stays usable once the connection is gone.
        shutDownDatabase();
        return wishCartMap;
    }
    
    /**
     * Same numbered-map shape as loadWishCart, for rows carrying ID, NOTE, EMPLOYEE_ID and the two
     * date columns, with the dates read as strings through getString. Any filtering, such as by
     * status or employee, comes entirely from the query passed in.
     */
    public Map loadNotes(String query) throws Exception{
        Map notesMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("ID",resultSet.getInt("ID"));
            rowmap.put("NOTE",resultSet.getString("NOTE"));
            rowmap.put("EMPLOYEE_ID",resultSet.getInt("EMPLOYEE_ID"));
            rowmap.put("CREATION_DATE",resultSet.getString("CREATION_DATE"));
            rowmap.put("REMINDER_DATE",resultSet.getString("REMINDER_DATE"));
            notesMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return notesMap;
    }
    
    /**
     * Runs a counting query on the caller's connection and reports whether its NUM column is
     * exactly 1. It does not shut the database down and leaves the connection to the caller, so it
     * can share a transaction with salesAndPurchaseTransactionHandler calls on the same
     * connection.
     */
    public boolean expiryDateExists(String query, Connection connection) throws Exception{
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        // MIN_VALUE marks that no row was read: an empty result leaves it in place and the method
        // returns false. If several rows come back, only the last one's NUM counts.
        int num = Integer.MIN_VALUE;
        while(resultSet.next()){
            num = resultSet.getInt("NUM");
        }
        // Only a count of exactly one gives true: NUM 0 gives false, and so does NUM 2, so the
        // query must be shaped so that a match counts as one.
        if(num == 1){
            return true;
        }
        return false;
    }
    
    /**
     * Executes an insert, update or delete on the caller's connection and returns the affected-row
     * count. Commit or rollback, and the database's lifetime, are left to the caller. For example,
     * an update touching three batch rows returns 3.
     */
    public int salesAndPurchaseTransactionHandler(String query, Connection connection) throws Exception{
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        int affectedRows = statement.executeUpdate(query);
        System.out.println("Affected rows : "+affectedRows);
        return affectedRows;
    }
    
    /**
     * Copies expense rows into a numbered map of row maps and renames the query's E-prefixed
     * columns to plain keys, so EID becomes ID and EAMOUNT becomes AMOUNT. LAST_UPDATED_BY is
     * taken from an EMNAME column, so the query must supply that alias.
     */
    public Map expenseQuery(String query) throws Exception{
        Map expenseMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("ID",resultSet.getInt("EID"));
            rowmap.put("TYPE",resultSet.getString("ETYPE"));
            rowmap.put("NAME",resultSet.getString("ENAME"));
            rowmap.put("DESCRIPTION",resultSet.getString("EDESCRIPTION"));
            rowmap.put("AMOUNT",resultSet.getBigDecimal("EAMOUNT"));
            rowmap.put("LAST_UPDATED_ON",resultSet.getString("ELAST_UPDATED_ON"));
            rowmap.put("LAST_UPDATED_BY",resultSet.getString("EMNAME"));
            expenseMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return expenseMap;
    }
    
    /**
     * Runs one data-changing statement on a fresh connection under JDBC's default auto-commit, so
     * the change is committed before the database is shut down. Returns the number of rows the
     * statement touched.
     */
    public int expenseincomeUpdateQuery(String query) throws Exception{
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        int affectedRows = statement.executeUpdate(query);
        System.out.println("Affected rows : "+affectedRows);
        shutDownDatabase();
        return affectedRows;
    }
    
    /**
     * Income counterpart of expenseQuery. The I-prefixed columns map to the same plain keys,
     * except that there is no TYPE key, and the updater's name again comes from an EMNAME column.
     */
    public Map incomeQuery(String query) throws Exception{
        Map incomeMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("ID",resultSet.getInt("IID"));
            rowmap.put("NAME",resultSet.getString("INAME"));
            rowmap.put("DESCRIPTION",resultSet.getString("IDESCRIPTION"));
            rowmap.put("AMOUNT",resultSet.getBigDecimal("IAMOUNT"));
            rowmap.put("LAST_UPDATED_ON",resultSet.getString("ILAST_UPDATED_ON"));
            rowmap.put("LAST_UPDATED_BY",resultSet.getString("EMNAME"));
            incomeMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return incomeMap;
    }
    
    /**
     * Builds an inventory summary from five fixed queries on EXPIRY_DATES, all run through one
     * statement. Each new executeQuery replaces the previous result set, so each loop reads its
     * rows before the next query runs. The values end up with mixed types: the product count is an
     * Integer, the two sums are BigDecimal and the last two counts are strings. A key whose query
     * yields no row keeps its string "0".
     */
    public Map getInventoryInfoQuery() throws Exception{
        Map inventory = new HashMap();
        // These string defaults survive only if a query yields no row. The key is spelled
        // TOTAL_Quantity, and callers must match that spelling exactly.
        inventory.put("TOTAL_PRODUCT_NUMBER","0");
        inventory.put("TOTAL_Quantity","0");
        inventory.put("TOTAL_STOCK_VALUE","0");
        inventory.put("EXPIRY_DATE_OVER_NUMBER","0");
        inventory.put("STOCK_LOW_NUMBER","0");

        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        // Counts products, not batches, that still have stock. A product with three batches, two
        // of them holding a positive AMOUNT, adds one to the total.
        String query = "select count(distinct EXPIRY_DATES.PRODUCT_ID) as TOTAL_PRODUCT_NUMBER from EXPIRY_DATES where EXPIRY_DATES.AMOUNT > 0 ";
        
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            inventory.put("TOTAL_PRODUCT_NUMBER",resultSet.getInt("TOTAL_PRODUCT_NUMBER"));
        }
        
        // Sums AMOUNT over every batch; empty batches add zero. On an empty table, SQL sum gives
        // NULL, so the key then holds null rather than the "0" default.
        query = "select sum(EXPIRY_DATES.AMOUNT) as TOTAL_Quantity from EXPIRY_DATES";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            inventory.put("TOTAL_Quantity",resultSet.getBigDecimal("TOTAL_Quantity"));
        }
        
        // Gives stock value at buying cost, batch by batch. Batches of 20 units at 2.5 and 10
        // units at 3 give 20 × 2.5 + 10 × 3 = 80.
        query = "select sum(EXPIRY_DATES.AMOUNT * EXPIRY_DATES.BUYING_PRICE) as TOTAL_STOCK_VALUE from EXPIRY_DATES";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            inventory.put("TOTAL_STOCK_VALUE",resultSet.getBigDecimal("TOTAL_STOCK_VALUE"));
        }
        
        // Counts batch rows, not distinct products, that still hold stock and whose expiry date is
        // before today. A batch expiring today is not yet counted.
        query = "select count(*) as EXPIRY_DATE_OVER_NUMBER from EXPIRY_DATES where EXPIRY_DATES.AMOUNT>0 and EXPIRY_DATES.EXPIRY_DATE<CURRENT_DATE";
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            // This count is read with getString, so the map holds text here while the product
            // count above is an Integer.
            inventory.put("EXPIRY_DATE_OVER_NUMBER",resultSet.getString("EXPIRY_DATE_OVER_NUMBER"));
        }
        
        // A product counts as low when it has at least one batch with stock and the sum of AMOUNT
        // over all its batches is below its STOCK_LOW_THRESHOLD. With a threshold of 50 and
        // batches of 20 and 25, the total 45 is below 50, so the product adds one. A product whose
        // batches are all empty is left out by the AMOUNT > 0 filter.
        query = "select count(distinct EXPIRY_DATES.PRODUCT_ID) as STOCK_LOW_NUMBER from EXPIRY_DATES inner join PRODUCTS on EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID where EXPIRY_DATES.AMOUNT > 0 and (select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) < PRODUCTS.STOCK_LOW_THRESHOLD ";
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            inventory.put("STOCK_LOW_NUMBER",resultSet.getString("STOCK_LOW_NUMBER"));
        }
        
        shutDownDatabase();
        return inventory;

    }
    
    /**
     * Returns today's and this month's purchase and sales totals as BigDecimal values, each
     * defaulting to zero. Purchases are summed from ITEM_TOTAL_PRICE and sales from
     * ITEM_NET_PRICE, so the two figures come from differently named price columns.
     */
    public Map getSalesAndPurchaseInfoQuery() throws Exception{
        Map salesAndPurchase = new HashMap();
        salesAndPurchase.put("DAILY_PURCHASE",new BigDecimal(0));
        salesAndPurchase.put("DAILY_SALE",new BigDecimal(0));
        salesAndPurchase.put("MONTHLY_PURCHASE",new BigDecimal(0));
        salesAndPurchase.put("MONTHLY_SALE",new BigDecimal(0));

        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        String query = "select sum(ITEM_TOTAL_PRICE) as PURCHASE from PURCHASE_TRANSACTIONS where TRANSACTION_DATE=CURRENT_DATE ";
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            // A sum over no matching rows is SQL NULL. Testing the text first keeps the BigDecimal
            // zero default instead of storing null, so callers can add or format the value without
            // a null check.
            if(resultSet.getString("PURCHASE")!=null)
                salesAndPurchase.put("DAILY_PURCHASE",resultSet.getBigDecimal("PURCHASE"));
        }
        
        query = "select sum(ITEM_NET_PRICE) as SALE from SALES_TRANSACTIONS where TRANSACTION_DATE=CURRENT_DATE ";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            if(resultSet.getString("SALE")!=null)
                salesAndPurchase.put("DAILY_SALE",resultSet.getBigDecimal("SALE"));
        }
        
        // Month and year must both match, so the same month of last year is excluded. The day part
        // is ignored, so every row dated in the current calendar month counts, whatever its day.
        query = "select sum(ITEM_TOTAL_PRICE) as PURCHASE from PURCHASE_TRANSACTIONS where MONTH(TRANSACTION_DATE)=MONTH(CURRENT_DATE) and YEAR(TRANSACTION_DATE)=YEAR(CURRENT_DATE) ";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            if(resultSet.getString("PURCHASE")!=null)
                salesAndPurchase.put("MONTHLY_PURCHASE",resultSet.getBigDecimal("PURCHASE"));
        }
        
        query = "select sum(ITEM_NET_PRICE) as SALE from SALES_TRANSACTIONS where MONTH(TRANSACTION_DATE)=MONTH(CURRENT_DATE) and YEAR(TRANSACTION_DATE)=YEAR(CURRENT_DATE) ";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            if(resultSet.getString("SALE")!=null)
                salesAndPurchase.put("MONTHLY_SALE",resultSet.getBigDecimal("SALE"));
        }
        
        shutDownDatabase();
        return salesAndPurchase;
    }
    
    
    /**
     * Ranks products by the sum of their sales ITEM_NET_PRICE. The five highest go under TOP and
     * the five lowest under BOTTOM, each as a map keyed 1 to 5 in rank order. Only products with
     * at least one sales row appear, because both queries inner-join SALES_TRANSACTIONS to
     * PRODUCTS. With fewer than ten sold products the two lists overlap; with three sold products,
     * both hold the same three in opposite order.
     */
    public Map getTopAndBottomInfoQuery() throws Exception{
        Map topAndBottom = new HashMap();
        // The inner maps are placed in the result before they are filled, so the rows added below
        // show up through topAndBottom without a second put.
        Map topMap = new HashMap(), bottomMap = new HashMap();
        topAndBottom.put("TOP",topMap);
        topAndBottom.put("BOTTOM",bottomMap);

        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        // Grouping by both PRODUCT_ID and NAME lets NAME appear in the select list. PAMOUNT is the
        // quantity sold and PTOTAL the revenue, and fetch first 5 rows only caps the ranking at
        // five.
        String query = "select T.PRODUCT_ID as PID, P.NAME as PNAME, sum(T.AMOUNT) as PAMOUNT, sum(T.ITEM_NET_PRICE) as PTOTAL from SALES_TRANSACTIONS T inner join PRODUCTS P on T.PRODUCT_ID=P.ID group by T.PRODUCT_ID, P.NAME order by PTOTAL desc fetch first 5 rows only";
        
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map tempMap = new HashMap();
            tempMap.put("NAME",resultSet.getString("PNAME"));
            tempMap.put("ID",resultSet.getInt("PID"));
            tempMap.put("AMOUNT",resultSet.getBigDecimal("PAMOUNT"));
            tempMap.put("TOTAL",resultSet.getBigDecimal("PTOTAL"));
            topMap.put(count++,tempMap);
        }
        
        // Same ranking in ascending order, so key 1 here holds the sold product with the lowest
        // revenue.
        query = "select T.PRODUCT_ID as PID, P.NAME as PNAME, sum(T.AMOUNT) as PAMOUNT, sum(T.ITEM_NET_PRICE) as PTOTAL from SALES_TRANSACTIONS T inner join PRODUCTS P on T.PRODUCT_ID=P.ID group by T.PRODUCT_ID, P.NAME order by PTOTAL asc fetch first 5 rows only";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        // Reset so that the bottom ranking also starts at key 1 rather than continuing from the
        // top list's count.
        count = 1;
        while(resultSet.next()){
            Map tempMap = new HashMap();
            tempMap.put("NAME",resultSet.getString("PNAME"));
            tempMap.put("ID",resultSet.getInt("PID"));
            tempMap.put("AMOUNT",resultSet.getBigDecimal("PAMOUNT"));
            tempMap.put("TOTAL",resultSet.getBigDecimal("PTOTAL"));
            bottomMap.put(count++,tempMap);
        }
        shutDownDatabase();
        return topAndBottom;

    }
    
    /**
     * Counts the rows in EMPLOYEES, CUSTOMERS and SUPPLIERS and returns the counts as strings.
     * They are read through getString so they match the "0" defaults in type. count(*) always
     * returns one row, so the defaults are overwritten whenever the queries succeed.
     */
    public Map getPeopleNumberQuery() throws Exception{
        Map people = new HashMap();
        people.put("EMPLOYEE_NUMBER","0");
        people.put("CUSTOMER_NUMBER","0");
        people.put("SUPPLIER_NUMBER","0");

        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        String query = "select count(*) as NUMBER from EMPLOYEES";
        
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            people.put("EMPLOYEE_NUMBER",resultSet.getString("NUMBER"));
        }
        
        query = "select count(*) as NUMBER from CUSTOMERS";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            people.put("CUSTOMER_NUMBER",resultSet.getString("NUMBER"));
        }
        
        query = "select count(*) as NUMBER from SUPPLIERS";
        System.out.println("The Query is : "+query);
        resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            people.put("SUPPLIER_NUMBER",resultSet.getString("NUMBER"));
        }
        
        shutDownDatabase();
        return people;

    }
    
    /**
     * Copies a caller-built sales report into a numbered map of row maps. The query must alias its
     * columns with the TRANSACTIONS_, EMPLOYEES_ and PRODUCTS_ names read below, or the lookup
     * throws, and dates and times come back as strings. The key set is identical to
     * purchaseReportQuery's, so the same code can read rows from either report.
     */
    public Map salesReportQuery(String query) throws Exception{
        Map rowsMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("TRANSACTIONS_ID",resultSet.getInt("TRANSACTIONS_ID"));
            rowmap.put("TRANSACTIONS_INVOICE_NUMBER",resultSet.getString("TRANSACTIONS_INVOICE_NUMBER"));
            rowmap.put("TRANSACTIONS_EMPLOYEE_ID",resultSet.getInt("TRANSACTIONS_EMPLOYEE_ID"));
            rowmap.put("TRANSACTIONS_PRODUCT_ID",resultSet.getInt("TRANSACTIONS_PRODUCT_ID"));
            rowmap.put("EMPLOYEES_NAME",resultSet.getString("EMPLOYEES_NAME"));
            rowmap.put("PRODUCTS_NAME",resultSet.getString("PRODUCTS_NAME"));
            rowmap.put("PRODUCTS_UNIT",resultSet.getString("PRODUCTS_UNIT"));
            rowmap.put("TRANSACTIONS_AMOUNT",resultSet.getBigDecimal("TRANSACTIONS_AMOUNT"));
            rowmap.put("TRANSACTIONS_UNIT_PRICE",resultSet.getBigDecimal("TRANSACTIONS_UNIT_PRICE"));
            rowmap.put("TRANSACTIONS_TOTAL_PRICE",resultSet.getBigDecimal("TRANSACTIONS_TOTAL_PRICE"));
            rowmap.put("TRANSACTIONS_TRANSACTION_DATE",resultSet.getString("TRANSACTIONS_TRANSACTION_DATE"));
            rowmap.put("TRANSACTIONS_TRANSACTION_TIME",resultSet.getString("TRANSACTIONS_TRANSACTION_TIME"));
            rowmap.put("TRANSACTIONS_EXPIRY_DATE",resultSet.getString("TRANSACTIONS_EXPIRY_DATE"));
            rowmap.put("TRANSACTIONS_BATCH_NO",resultSet.getString("TRANSACTIONS_BATCH_NO"));
            rowsMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return rowsMap;
    }
    
    /**
     * Same column contract and row shape as salesReportQuery. TRANSACTIONS_TOTAL_PRICE holds
     * whatever column the caller aliases to that name, because the mapping itself does not tell
     * sales and purchases apart.
     */
    public Map purchaseReportQuery(String query) throws Exception{
        Map rowsMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("TRANSACTIONS_ID",resultSet.getInt("TRANSACTIONS_ID"));
            rowmap.put("TRANSACTIONS_INVOICE_NUMBER",resultSet.getString("TRANSACTIONS_INVOICE_NUMBER"));
            rowmap.put("TRANSACTIONS_EMPLOYEE_ID",resultSet.getInt("TRANSACTIONS_EMPLOYEE_ID"));
            rowmap.put("TRANSACTIONS_PRODUCT_ID",resultSet.getInt("TRANSACTIONS_PRODUCT_ID"));
            rowmap.put("EMPLOYEES_NAME",resultSet.getString("EMPLOYEES_NAME"));
            rowmap.put("PRODUCTS_NAME",resultSet.getString("PRODUCTS_NAME"));
            rowmap.put("PRODUCTS_UNIT",resultSet.getString("PRODUCTS_UNIT"));
            rowmap.put("TRANSACTIONS_AMOUNT",resultSet.getBigDecimal("TRANSACTIONS_AMOUNT"));
            rowmap.put("TRANSACTIONS_UNIT_PRICE",resultSet.getBigDecimal("TRANSACTIONS_UNIT_PRICE"));
            rowmap.put("TRANSACTIONS_TOTAL_PRICE",resultSet.getBigDecimal("TRANSACTIONS_TOTAL_PRICE"));
            rowmap.put("TRANSACTIONS_TRANSACTION_DATE",resultSet.getString("TRANSACTIONS_TRANSACTION_DATE"));
            rowmap.put("TRANSACTIONS_TRANSACTION_TIME",resultSet.getString("TRANSACTIONS_TRANSACTION_TIME"));
            rowmap.put("TRANSACTIONS_EXPIRY_DATE",resultSet.getString("TRANSACTIONS_EXPIRY_DATE"));
            rowmap.put("TRANSACTIONS_BATCH_NO",resultSet.getString("TRANSACTIONS_BATCH_NO"));
            rowsMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return rowsMap;
    }
    
    
    /**
     * Turns a caller-built product-and-batch query into a numbered map with one row map per result
     * row, so a product with several batches yields several rows. Amounts and prices are kept as
     * BigDecimal. Dates and WISH_CART_ID are read as strings, so a SQL NULL in any of them arrives
     * as null.
     */
    public Map inventoryReportQuery(String query) throws Exception{
        Map rowsMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("PRODUCTS_ID",resultSet.getInt("PRODUCTS_ID"));
            rowmap.put("PRODUCTS_NAME",resultSet.getString("PRODUCTS_NAME"));
            rowmap.put("PRODUCTS_SUPPLIER",resultSet.getString("PRODUCTS_SUPPLIER"));
            rowmap.put("PRODUCTS_UNIT",resultSet.getString("PRODUCTS_UNIT"));
            rowmap.put("PRODUCTS_STRENGTH",resultSet.getString("PRODUCTS_STRENGTH"));
            rowmap.put("PRODUCTS_CURRENT_SELLING_PRICE",resultSet.getBigDecimal("PRODUCTS_CURRENT_SELLING_PRICE"));
            rowmap.put("PRODUCTS_LOCATION",resultSet.getString("PRODUCTS_LOCATION"));
            rowmap.put("EXPIRY_DATES_EXPIRY_DATE",resultSet.getString("EXPIRY_DATES_EXPIRY_DATE"));
            rowmap.put("EXPIRY_DATES_BATCH_NO",resultSet.getString("EXPIRY_DATES_BATCH_NO"));
            rowmap.put("EXPIRY_DATES_BUYING_DATE",resultSet.getString("EXPIRY_DATES_BUYING_DATE"));
            rowmap.put("EXPIRY_DATES_BUYING_PRICE",resultSet.getBigDecimal("EXPIRY_DATES_BUYING_PRICE"));
            rowmap.put("EXPIRY_DATES_AMOUNT",resultSet.getBigDecimal("EXPIRY_DATES_AMOUNT"));
            // WISH_CART_ID is read with getString even though it is an ID, so the row holds its
            // text form, or null.
            rowmap.put("WISH_CART_ID",resultSet.getString("WISH_CART_ID"));
            rowsMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return rowsMap;
    }
    
    /**
     * Builds rows for products rather than batches. Each row carries TOTAL_AMOUNT, the stock
     * summed by the caller's query, with PRODUCTS_STOCK_LOW_THRESHOLD beside it. The batch-level
     * keys found in inventoryReportQuery rows are filled with fixed values below, because a
     * product row has no single batch to take them from.
     */
    public Map inventoryStockLowReportQuery(String query) throws Exception{
        Map rowsMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("PRODUCTS_ID",resultSet.getInt("PRODUCTS_ID"));
            rowmap.put("PRODUCTS_NAME",resultSet.getString("PRODUCTS_NAME"));
            rowmap.put("PRODUCTS_SUPPLIER",resultSet.getString("PRODUCTS_SUPPLIER"));
            rowmap.put("PRODUCTS_UNIT",resultSet.getString("PRODUCTS_UNIT"));
            rowmap.put("PRODUCTS_STRENGTH",resultSet.getString("PRODUCTS_STRENGTH"));
            rowmap.put("PRODUCTS_CURRENT_SELLING_PRICE",resultSet.getBigDecimal("PRODUCTS_CURRENT_SELLING_PRICE"));
            rowmap.put("PRODUCTS_STOCK_LOW_THRESHOLD",resultSet.getBigDecimal("PRODUCTS_STOCK_LOW_THRESHOLD"));
            rowmap.put("PRODUCTS_LOCATION",resultSet.getString("PRODUCTS_LOCATION"));
            rowmap.put("TOTAL_AMOUNT",resultSet.getBigDecimal("TOTAL_AMOUNT"));
            // The three batch text fields get N/A and the buying price gets null. Code reading
            // these keys therefore gets text where inventoryReportQuery gives text, and null where
            // it gives a BigDecimal.
            rowmap.put("EXPIRY_DATES_EXPIRY_DATE","N/A");
            rowmap.put("EXPIRY_DATES_BATCH_NO","N/A");
            rowmap.put("EXPIRY_DATES_BUYING_DATE","N/A");
            rowmap.put("EXPIRY_DATES_BUYING_PRICE",null);
            rowmap.put("WISH_CART_ID",resultSet.getString("WISH_CART_ID"));
            rowsMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return rowsMap;
    }
    
    /**
     * Copies a caller-built per-product profit query into a numbered map. Quantity, buying price,
     * selling price and TOTAL_GROSS_PROFIT are taken as the query computes them; no arithmetic is
     * done here.
     */
    public Map profitReportQuery(String query) throws Exception{
        Map rowsMap = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("REPORT_PRODUCT_ID",resultSet.getInt("REPORT_PRODUCT_ID"));
            rowmap.put("REPORT_PRODUCT_NAME",resultSet.getString("REPORT_PRODUCT_NAME"));
            rowmap.put("REPORT_PRODUCT_UNIT",resultSet.getString("REPORT_PRODUCT_UNIT"));
            rowmap.put("TOTAL_QUANTITY_SOLD",resultSet.getBigDecimal("TOTAL_QUANTITY_SOLD"));
            rowmap.put("REPORT_BUYING_PRICE",resultSet.getBigDecimal("REPORT_BUYING_PRICE"));
            rowmap.put("REPORT_SELLING_PRICE",resultSet.getBigDecimal("REPORT_SELLING_PRICE"));
            rowmap.put("TOTAL_GROSS_PROFIT",resultSet.getBigDecimal("TOTAL_GROSS_PROFIT"));
            rowsMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return rowsMap;
    }
    
    /**
     * Produces the expense side of an accounting report for the inclusive range fromDate to
     * toDate. Inside one transaction it first rewrites EXPENSES so that the report shows this
     * month's purchase total and blank amounts for variable expenses. It then reads the joined
     * rows and undoes the rewrite, so the stored table is left as it was. The read sees the
     * uncommitted updates because it runs on the same connection. The two dates are bound as
     * strings, so they must be in a form Derby accepts as a DATE, such as yyyy-mm-dd.
     */
    public Map accountingExpenseReportQuery(String fromDate, String toDate) throws Exception{
        Map rowsMap = new HashMap();
        
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        // the updates below only shape the report and are rolled back afterwards
        connection.setAutoCommit(false);
        Statement statement = connection.createStatement();
        // Sets the 'Purchase Cost' row to the sum of this calendar month's purchases; the name
        // must match the seeded row exactly. With no purchases this month, the subquery yields
        // NULL and the amount shows as null.
        String query = "update EXPENSES set EXPENSES.AMOUNT=(select sum(ITEM_TOTAL_PRICE) as PURCHASE from PURCHASE_TRANSACTIONS where month(TRANSACTION_DATE)=month(CURRENT_DATE) and year(TRANSACTION_DATE)=year(CURRENT_DATE)) where EXPENSES.NAME='Purchase Cost'";
        System.out.println("The Query is : "+query);
        statement.executeUpdate(query);
        // Clears amount and updater on every VARIABLE expense, so those rows carry no figures of
        // their own. Their figures come only from the VARIABLE_EXPENSES entries joined below.
        query = "update EXPENSES set LAST_UPDATED_ON=null, LAST_UPDATED_BY=null,AMOUNT=null  where TYPE='VARIABLE'";
        System.out.println("The Query is : "+query);
        statement.executeUpdate(query);
        // The left joins keep every expense row. A VARIABLE expense with two entries in range
        // yields two rows carrying VEX_ values. Any expense with no entry in range, as is usual
        // for FIXED rows, appears once with null VEX_ fields and its stored amount. The employee
        // join matches either the entry's employee or the expense's last updater, so for a cleared
        // VARIABLE row the name comes from the entry.
        query = "select EX.ID as EX_ID, EX.TYPE as EX_TYPE, EX.NAME as EX_NAME, EX.AMOUNT as EX_AMOUNT, EX.DESCRIPTION as EX_DESCRIPTION, EX.LAST_UPDATED_ON as EX_LAST_UPDATED_ON, EM.NAME as EM_NAME, VEX.AMOUNT as VEX_AMOUNT, VEX.EXPENSE_DATE as VEX_EXPENSE_DATE, VEX.NOTE as VEX_NOTE from EXPENSES EX left join VARIABLE_EXPENSES VEX on (EX.ID=VEX.EXPENSE_ID and VEX.EXPENSE_DATE between ? and ?) left join EMPLOYEES EM on (VEX.EMPLOYEE_ID=EM.ID or EX.LAST_UPDATED_BY=EM.ID) ";
        System.out.println("The Query is : "+query);
        PreparedStatement selectStatement = connection.prepareStatement(query);
        // Both ends of the between test are inclusive, so a range from the first to the last day
        // of a month takes in entries dated on both of those days.
        selectStatement.setString(1, fromDate);
        selectStatement.setString(2, toDate);
        ResultSet resultSet = selectStatement.executeQuery();
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("EX_ID",resultSet.getInt("EX_ID"));
            rowmap.put("EX_TYPE",resultSet.getString("EX_TYPE"));
            rowmap.put("EX_NAME",resultSet.getString("EX_NAME"));
            rowmap.put("EX_AMOUNT",resultSet.getBigDecimal("EX_AMOUNT"));
            rowmap.put("EX_DESCRIPTION",resultSet.getString("EX_DESCRIPTION"));
            rowmap.put("EX_LAST_UPDATED_ON",resultSet.getString("EX_LAST_UPDATED_ON"));
            rowmap.put("EM_NAME",resultSet.getString("EM_NAME"));
            rowmap.put("VEX_AMOUNT",resultSet.getBigDecimal("VEX_AMOUNT"));
            rowmap.put("VEX_EXPENSE_DATE",resultSet.getString("VEX_EXPENSE_DATE"));
            rowmap.put("VEX_NOTE",resultSet.getString("VEX_NOTE"));
            rowsMap.put(count++,rowmap);
        }
        
        // Undoes the two updates above, then restores auto-commit so the connection is back in its
        // default mode before the database is stopped.
        connection.rollback();
        connection.setAutoCommit(true);
        
        shutDownDatabase();
        return rowsMap;
    }
    
    /**
     * Income counterpart of accountingExpenseReportQuery, with the same update, read and rollback
     * sequence inside one transaction. 'Sales Revenue' is set to this month's sales total, and
     * 'Others' is blanked so that its figures come only from the VARIABLE_INCOMES entries in the
     * inclusive date range.
     */
    public Map accountingIncomeReportQuery(String fromDate, String toDate) throws Exception{
        Map rowsMap = new HashMap();
        
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        // the updates below only shape the report and are rolled back afterwards
        connection.setAutoCommit(false);
        Statement statement = connection.createStatement();
        // Sums the ITEM_NET_PRICE of this calendar month's sales into the row named exactly 'Sales
        // Revenue'. If there are no sales this month, the amount becomes NULL.
        String query = "update INCOMES set INCOMES.AMOUNT=(select sum(ITEM_NET_PRICE) as SALES from SALES_TRANSACTIONS where month(TRANSACTION_DATE)=month(CURRENT_DATE) and year(TRANSACTION_DATE)=year(CURRENT_DATE)) where INCOMES.NAME='Sales Revenue'";
        System.out.println("The Query is : "+query);
        statement.executeUpdate(query);
        // Only the row named 'Others' is cleared here, because INCOMES has no TYPE column to
        // select by, unlike the expense report.
        query = "update INCOMES set LAST_UPDATED_ON=null, LAST_UPDATED_BY=null,AMOUNT=null  where NAME='Others'";
        System.out.println("The Query is : "+query);
        statement.executeUpdate(query);
        // Each income row appears once per VARIABLE_INCOMES entry in the range, or once with null
        // VIN_ fields when it has none. The employee name comes from the entry's employee or from
        // the income's last updater.
        query = "select INCMS.ID as INCMS_ID, INCMS.NAME as INCMS_NAME, INCMS.AMOUNT as INCMS_AMOUNT, INCMS.DESCRIPTION as INCMS_DESCRIPTION, INCMS.LAST_UPDATED_ON as INCMS_LAST_UPDATED_ON, EM.NAME as EM_NAME, VIN.AMOUNT as VIN_AMOUNT, VIN.INCOME_DATE as VIN_INCOME_DATE, VIN.NOTE as VIN_NOTE from INCOMES INCMS left join VARIABLE_INCOMES VIN on (INCMS.ID=VIN.INCOME_ID and VIN.INCOME_DATE between ? and ?)left join EMPLOYEES EM on (VIN.EMPLOYEE_ID=EM.ID or INCMS.LAST_UPDATED_BY=EM.ID) ";
        System.out.println("The Query is : "+query);
        PreparedStatement selectStatement = connection.prepareStatement(query);
        selectStatement.setString(1, fromDate);
        selectStatement.setString(2, toDate);
        ResultSet resultSet = selectStatement.executeQuery();
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("INCMS_ID",resultSet.getInt("INCMS_ID"));
            rowmap.put("INCMS_NAME",resultSet.getString("INCMS_NAME"));
            rowmap.put("INCMS_AMOUNT",resultSet.getBigDecimal("INCMS_AMOUNT"));
            rowmap.put("INCMS_DESCRIPTION",resultSet.getString("INCMS_DESCRIPTION"));
            rowmap.put("INCMS_LAST_UPDATED_ON",resultSet.getString("INCMS_LAST_UPDATED_ON"));
            rowmap.put("EM_NAME",resultSet.getString("EM_NAME"));
            rowmap.put("VIN_AMOUNT",resultSet.getBigDecimal("VIN_AMOUNT"));
            rowmap.put("VIN_INCOME_DATE",resultSet.getString("VIN_INCOME_DATE"));
            rowmap.put("VIN_NOTE",resultSet.getString("VIN_NOTE"));
            rowsMap.put(count++,rowmap);
        }
        // Rolling back before shutdown discards the temporary 'Sales Revenue' total and the
        // blanked 'Others' row.
        connection.rollback();
        connection.setAutoCommit(true);
        shutDownDatabase();
        return rowsMap;
    }
    
    
    /**
     * Lists purchase invoices dated within the inclusive range that still have DUE_AMOUNT above
     * zero, newest first by date and then time, each with the employee's name. A fully paid
     * invoice, with due 0, never appears. An invoice whose EMPLOYEE_ID matches no employee is
     * dropped by the inner join.
     */
    public Map duePurchaseReportQuery(String fromDate, String toDate) throws Exception{
        Map rowsMap = new HashMap();

        Connection connection = DriverManager.getConnection(DATABASE_URL);
        String query = "select PGT.INVOICE_NUMBER, PGT.TOTAL_PRICE, PGT.DISCOUNT, PGT.NET_TOTAL_PRICE, PGT.PAID, PGT.DUE_AMOUNT, PGT.TRANSACTION_DATE, PGT.TRANSACTION_TIME, EM.NAME as EMPLOYEE_NAME from PURCHASE_GROUP_TRANSACTIONS PGT join EMPLOYEES EM on PGT.EMPLOYEE_ID=EM.ID where (PGT.TRANSACTION_DATE between ? and ? and PGT.DUE_AMOUNT > 0) order by PGT.TRANSACTION_DATE desc, PGT.TRANSACTION_TIME desc ";
        System.out.println("The Query is : "+query);
        PreparedStatement statement = connection.prepareStatement(query);
        statement.setString(1, fromDate);
        statement.setString(2, toDate);
        ResultSet resultSet = statement.executeQuery();
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("INVOICE_NUMBER",resultSet.getString("INVOICE_NUMBER"));
            rowmap.put("TOTAL_PRICE",resultSet.getBigDecimal("TOTAL_PRICE"));
            rowmap.put("DISCOUNT",resultSet.getBigDecimal("DISCOUNT"));
            rowmap.put("NET_TOTAL_PRICE",resultSet.getBigDecimal("NET_TOTAL_PRICE"));
            rowmap.put("PAID",resultSet.getBigDecimal("PAID"));
            rowmap.put("DUE_AMOUNT",resultSet.getBigDecimal("DUE_AMOUNT"));
            rowmap.put("TRANSACTION_DATE",resultSet.getString("TRANSACTION_DATE"));
            rowmap.put("TRANSACTION_TIME",resultSet.getString("TRANSACTION_TIME"));
            rowmap.put("EMPLOYEE_NAME",resultSet.getString("EMPLOYEE_NAME"));
            rowsMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return rowsMap;
    }
    
    
    /**
     * Sales counterpart of duePurchaseReportQuery, adding the customer name and phone stored on
     * each invoice. The same inclusive range, positive-due filter, newest-first order and employee
     * join apply.
     */
    public Map dueSalesReportQuery(String fromDate, String toDate) throws Exception{
        Map rowsMap = new HashMap();

        Connection connection = DriverManager.getConnection(DATABASE_URL);
        String query = "select SGT.INVOICE_NUMBER, SGT.TOTAL_PRICE, SGT.DISCOUNT, SGT.NET_TOTAL_PRICE, SGT.PAID, SGT.DUE_AMOUNT, SGT.CUSTOMER_NAME, SGT.CUSTOMER_PHONE, SGT.TRANSACTION_DATE, SGT.TRANSACTION_TIME,  EM.NAME as EMPLOYEE_NAME from SALES_GROUP_TRANSACTIONS SGT join EMPLOYEES EM on SGT.EMPLOYEE_ID=EM.ID where (SGT.TRANSACTION_DATE between ? and ? and SGT.DUE_AMOUNT > 0) order by SGT.TRANSACTION_DATE desc, SGT.TRANSACTION_TIME desc ";
        System.out.println("The Query is : "+query);
        PreparedStatement statement = connection.prepareStatement(query);
        statement.setString(1, fromDate);
        statement.setString(2, toDate);
        ResultSet resultSet = statement.executeQuery();
        int count = 1;
        while(resultSet.next()){
            Map rowmap = new HashMap();
            rowmap.put("INVOICE_NUMBER",resultSet.getString("INVOICE_NUMBER"));
            rowmap.put("TOTAL_PRICE",resultSet.getBigDecimal("TOTAL_PRICE"));
            rowmap.put("DISCOUNT",resultSet.getBigDecimal("DISCOUNT"));
            rowmap.put("NET_TOTAL_PRICE",resultSet.getBigDecimal("NET_TOTAL_PRICE"));
            rowmap.put("PAID",resultSet.getBigDecimal("PAID"));
            rowmap.put("DUE_AMOUNT",resultSet.getBigDecimal("DUE_AMOUNT"));
            rowmap.put("CUSTOMER_NAME",resultSet.getString("CUSTOMER_NAME"));
            rowmap.put("CUSTOMER_PHONE",resultSet.getString("CUSTOMER_PHONE"));
            rowmap.put("TRANSACTION_DATE",resultSet.getString("TRANSACTION_DATE"));
            rowmap.put("TRANSACTION_TIME",resultSet.getString("TRANSACTION_TIME"));
            rowmap.put("EMPLOYEE_NAME",resultSet.getString("EMPLOYEE_NAME"));
            rowsMap.put(count++,rowmap);
        }
        shutDownDatabase();
        return rowsMap;
    }
    
    /**
     * Looks up the NAME column of the given table by ID and returns it, or an empty string when no
     * row matches. The table name is placed into the SQL text as given, so it must be a real table
     * with NAME and ID columns. For example, ("SUPPLIERS", 2) runs select NAME from SUPPLIERS
     * where ID=2.
     */
    public String getNameFromId(String table, int id) throws Exception{
        String str = "";
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        String query = String.format("select NAME from %s where ID=%d",table,id);
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            // String.valueOf turns a NULL name into the four-letter text "null" rather than a Java
            // null.
            str = String.valueOf(resultSet.getString("NAME"));
        }
        shutDownDatabase();
        return str;
    }
    
    /**
     * Returns a map with the NAME and UNIT of one product. Both default to empty strings, so an
     * unknown ID yields two empty values rather than missing keys.
     */
    public HashMap getProductNameUnitFromId(int id) throws Exception{
        HashMap nameunitmap = new HashMap();
        nameunitmap.put("NAME", "");
        nameunitmap.put("UNIT", "");
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        String query = String.format("select NAME,UNIT from PRODUCTS where ID=%d",id);
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        while(resultSet.next()){
            nameunitmap.put("NAME", resultSet.getString("NAME"));
            nameunitmap.put("UNIT", resultSet.getString("UNIT"));
        }
        shutDownDatabase();
        return nameunitmap;
    }
    
    /**
     * Runs the caller's account lookup and builds a User from the matching row, with the PASSWORD
     * column copied in unchanged. Returns null when no row matches; if several match, the last one
     * read wins.
     */
    public User passwordQuery(String query) throws Exception{
        User user = null;
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            user = new User();
            user.setUsername(resultSet.getString("USERNAME"));
            user.setPassword(resultSet.getString("PASSWORD"));
            user.setName(resultSet.getString("NAME"));
            user.setId(resultSet.getString("ID"));
            user.setRole(resultSet.getString("ROLE"));
        }
        shutDownDatabase();
        return user;
    }
    /**
     * Collects the NAME column of every row in result-set order, so any sorting must come from the
     * query. The query must select a column called NAME.
     */
    public LinkedList loadNames(String query) throws Exception{
        LinkedList ll = new LinkedList();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            ll.add(resultSet.getString("NAME"));
        }
        shutDownDatabase();
        return ll;
    }
    
    /**
     * Returns category names ordered by ID. For the seeded table that is insertion order, so list
     * position i holds the category with ID i + 1, as long as no IDs have been skipped.
     */
    public LinkedList loadCategoryNames() throws Exception{
        LinkedList ll = new LinkedList();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        String query = "select CATEGORY_NAME from CATEGORIES order by ID asc";
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            String temp_name = resultSet.getString("CATEGORY_NAME");
            ll.add(temp_name);
        }
        shutDownDatabase();
        return ll;
    }
    /**
     * Builds one display string per ALL_PRODUCTS row, sorted by brand name, with dosage type,
     * strength and ID. For brand Alpha, type Syrup, strength 100 ml and ID 7, the entry is Alpha
     * [ Syrup ]    [ 100 ml ] (ID_7); the ID can be read back from the (ID_n) suffix.
     */
    public LinkedList loadAllProductNames() throws Exception{
        LinkedList ll = new LinkedList();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        String query = "select * from ALL_PRODUCTS order by BRAND_NAME asc";
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            String bname = resultSet.getString("BRAND_NAME");
            String dtype = resultSet.getString("DOSAGE_TYPE");
            String strength = resultSet.getString("STRENGTH");
            // Strength is cut to at most 20 characters: a 26-character strength keeps its first
            // 20, and a shorter one is kept whole.
            String temp_name = String.format("%s    [ %s ]    [ %s ] (ID_%d)"
                    ,bname
                    ,dtype
                    ,strength.substring(0, strength.length()>20 ? 20 : strength.length())
                    ,resultSet.getInt("ID")
                    );
            ll.add(temp_name);
        }
        shutDownDatabase();
        return ll;
    }
    /**
     * Same display-string format as loadAllProductNames but over PRODUCTS, sorted by NAME. UNIT
     * goes in the first brackets, and the brackets are separated by two spaces instead of four.
     */
    public LinkedList loadProductNames() throws Exception{
        LinkedList ll = new LinkedList();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        String query = "select * from PRODUCTS order by NAME asc";
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            String name = resultSet.getString("NAME");
            String unit = resultSet.getString("UNIT");
            String strength = resultSet.getString("STRENGTH");
            String temp_name = String.format("%s  [ %s ]  [ %s ] (ID_%d)"
                    ,name
                    ,unit
                    ,strength.substring(0, strength.length()>20 ? 20 : strength.length())
                    ,resultSet.getInt("ID")
                    );
            ll.add(temp_name);
        }
        shutDownDatabase();
        return ll;
    }
    
    /**
     * Case-insensitive substring search over product NAME and GENERIC_NAME. Returns the same
     * strings as loadProductNames for the matching products, in name order.
     */
    public LinkedList loadSearchProductNames(String searchText) throws Exception{
        LinkedList ll = new LinkedList();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        String query = "select * from PRODUCTS where lower(NAME) like ? or lower(GENERIC_NAME) like ? order by NAME asc";
        System.out.println("The Query is : "+query);
        PreparedStatement statement = connection.prepareStatement(query);
        // Lower-casing both sides and wrapping the text in % makes it a match anywhere in the
        // string: searching "Ab" becomes %ab% and matches any name containing ab. An empty search
        // text becomes %%, which matches every product with a non-null name or generic name. A %
        // or _ typed by the user acts as a wildcard rather than a literal character.
        String pattern = "%"+searchText.toLowerCase()+"%";
        statement.setString(1, pattern);
        statement.setString(2, pattern);
        ResultSet resultSet = statement.executeQuery();
        
        while(resultSet.next()){
            String name = resultSet.getString("NAME");
            String unit = resultSet.getString("UNIT");
            String strength = resultSet.getString("STRENGTH");
            String temp_name = String.format("%s  [ %s ]  [ %s ] (ID_%d)"
                    ,name
                    ,unit
                    ,strength.substring(0, strength.length()>20 ? 20 : strength.length())
                    ,resultSet.getInt("ID")
                    );
            ll.add(temp_name);
        }
        shutDownDatabase();
        return ll;
    }
    
    /**
     * Case-insensitive substring search over supplier names, with the same %text% pattern rules,
     * returning just the names in alphabetical order.
     */
    public LinkedList loadSearchSuppliersNames(String searchText) throws Exception{
        LinkedList ll = new LinkedList();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        String query = "select NAME, ID from SUPPLIERS where lower(NAME) like ? order by NAME asc";
        System.out.println("The Query is : "+query);
        PreparedStatement statement = connection.prepareStatement(query);
        statement.setString(1, "%"+searchText.toLowerCase()+"%");
        ResultSet resultSet = statement.executeQuery();
        
        while(resultSet.next()){
            String temp_name = resultSet.getString("NAME");
            ll.add(temp_name);
        }
        shutDownDatabase();
        return ll;
    }
    
    /**
     * Searches ALL_PRODUCTS by brand or generic name with the same %text% pattern rules as
     * loadSearchProductNames. Returns the four-space display strings of loadAllProductNames.
     */
    public LinkedList loadSearchDialogProductNames(String searchText) throws Exception{
        LinkedList ll = new LinkedList();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        String query = "select * from ALL_PRODUCTS where lower(BRAND_NAME) like ? or lower(GENERIC_NAME) like ? order by BRAND_NAME asc";
        System.out.println("The Query is : "+query);
        PreparedStatement statement = connection.prepareStatement(query);
        String pattern = "%"+searchText.toLowerCase()+"%";
        statement.setString(1, pattern);
        statement.setString(2, pattern);
        ResultSet resultSet = statement.executeQuery();
        
        while(resultSet.next()){
            String bname = resultSet.getString("BRAND_NAME");
            String dtype = resultSet.getString("DOSAGE_TYPE");
            String strength = resultSet.getString("STRENGTH");
            String temp_name = String.format("%s    [ %s ]    [ %s ] (ID_%d)"
                    ,bname
                    ,dtype
                    ,strength.substring(0, strength.length()>20 ? 20 : strength.length())
                    ,resultSet.getInt("ID")
                    );
            ll.add(temp_name);
        }
        shutDownDatabase();
        return ll;
    }
    
    

    /**
     * Loads one product from the caller's query, which must select the PRODUCTS columns plus
     * SUPPLIER_NAME and CATEGORY_NAME, then attaches its batches from EXPIRY_DATES. The query is
     * expected to match a product, because the batch lookup reads the ID of the product built
     * here. If it matches several, the last row read is used.
     */
    public Product productQuery(String query, boolean excludeExpiredDates) throws Exception{
        Product product = null;
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            product = new Product();
            product.setId(resultSet.getInt("ID"));
            product.setName(resultSet.getString("NAME"));
            product.setGenericName(resultSet.getString("GENERIC_NAME"));
            product.setSupplierName(resultSet.getString("SUPPLIER_NAME"));
            product.setUnit(resultSet.getString("UNIT"));
            product.setStrength(resultSet.getString("STRENGTH"));
            product.setSize(resultSet.getString("SIZE"));
            product.setCurrentBuyingPrice(resultSet.getBigDecimal("CURRENT_BUYING_PRICE"));
            product.setCurrentSellingPrice(resultSet.getBigDecimal("CURRENT_SELLING_PRICE"));
            product.setLocation(resultSet.getString("LOCATION"));
            product.setProductNote(resultSet.getString("PRODUCT_NOTE"));
            product.setCategoryName(resultSet.getString("CATEGORY_NAME"));
            product.setOrgin(resultSet.getString("ORIGIN"));
            product.setVat(resultSet.getBigDecimal("VAT"));
            product.setStockLowThreshold(resultSet.getBigDecimal("STOCK_LOW_THRESHOLD"));
        }
        
        // The second query reuses the same statement, which closes the product result set. That is
        // harmless here, because the product has already been fully copied.
        String subq = "select * from EXPIRY_DATES where PRODUCT_ID="+product.getId();
        // With the flag set, only batches expiring today or later are attached: a batch expiring
        // today stays, while one that expired yesterday is dropped. Without the flag, all batches
        // are included, even empty ones.
        if(excludeExpiredDates){
            subq = "select * from EXPIRY_DATES where PRODUCT_ID="+product.getId()+" and EXPIRY_DATE>=CURRENT_DATE";
        }
        System.out.println("The Query is : "+subq);
        LinkedList<Expiry_Date> ll = new LinkedList<>();
        resultSet = statement.executeQuery(subq);
        while(resultSet.next()){
            Expiry_Date ed = new Expiry_Date();
            ed.setProductId(resultSet.getInt("PRODUCT_ID"));
            ed.setExpiryDate(resultSet.getString("EXPIRY_DATE"));
            ed.setBuyingDate(resultSet.getString("BUYING_DATE"));
            ed.setAmount(resultSet.getBigDecimal("AMOUNT"));
            ed.setBuyingPrice(resultSet.getBigDecimal("BUYING_PRICE"));
            ed.setBatchNo(resultSet.getString("BATCH_NO"));
            ll.add(ed);
        }
        // The list is attached even when it is empty, so a product with no batches gets an empty
        // list rather than none.
        product.setExpiryDates(ll);
        shutDownDatabase();
        return product;
    }
    
    /**
     * Returns one ALL_PRODUCTS record as a flat map rather than a numbered one. With several rows,
     * each overwrites the previous; with none, the map is empty.
     */
    public Map allProductQuery(String query) throws Exception{
        Map productInfo = new HashMap();
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            productInfo.put("ID",resultSet.getInt("ID"));
            productInfo.put("BRAND_NAME",resultSet.getString("BRAND_NAME"));
            productInfo.put("GENERIC_NAME",resultSet.getString("GENERIC_NAME"));
            productInfo.put("MANUFACTURER",resultSet.getString("MANUFACTURER"));
            productInfo.put("DOSAGE_TYPE",resultSet.getString("DOSAGE_TYPE"));
            productInfo.put("STRENGTH",resultSet.getString("STRENGTH"));
        }
        shutDownDatabase();
        return productInfo;
    }

    /**
     * Builds an Employee from the caller's query, copying the stored username and password along
     * with the contact fields. Returns null when no row matches and the last row when several do.
     */
    public Employee employeeQuery(String query) throws Exception{
        Employee employee = null;
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            employee = new Employee();
            employee.setId(resultSet.getInt("ID"));
            employee.setName(resultSet.getString("NAME"));
            employee.setRole(resultSet.getString("ROLE"));
            employee.setEmail(resultSet.getString("EMAIL"));
            employee.setAddress(resultSet.getString("ADDRESS"));
            employee.setPhone(resultSet.getString("PHONE"));
            employee.setUsername(resultSet.getString("USERNAME"));
            employee.setPassword(resultSet.getString("PASSWORD"));
        }
        shutDownDatabase();
        return employee;
    }
    
    /**
     * Builds a People record from ID, NAME, EMAIL, ADDRESS and PHONE. Both CUSTOMERS and SUPPLIERS
     * have these columns, so one query shape serves either table. Returns null when nothing
     * matches.
     */
    public People peopleQuery(String query) throws Exception{
        People people = null;
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        ResultSet resultSet = statement.executeQuery(query);
        
        while(resultSet.next()){
            people = new People();
            people.setId(resultSet.getInt("ID"));
            people.setName(resultSet.getString("NAME"));
            people.setEmail(resultSet.getString("EMAIL"));
            people.setAddress(resultSet.getString("ADDRESS"));
            people.setPhone(resultSet.getString("PHONE"));
        }
        shutDownDatabase();
        return people;
    }
    
    
    /**
     * General write path: runs any statement through executeUpdate on a fresh auto-commit
     * connection and returns the affected-row count, which is 0 for a statement that changes no
     * rows.
     */
    public int addEditDeleteQuery(String query) throws Exception{
        Connection connection = DriverManager.getConnection(DATABASE_URL);
        Statement statement = connection.createStatement();
        System.out.println("The Query is : "+query);
        int affectedRows = statement.executeUpdate(query);
        System.out.println("Affected rows : "+affectedRows);
        shutDownDatabase();
        return affectedRows;
    }

    /**
     * Creates and seeds the database only when its directory is absent; otherwise it reports that
     * the database exists and changes nothing. Tables are created parents first, because later
     * tables declare foreign keys to earlier ones. The seed rows rely on identity columns starting
     * at 1, so that hard-coded references such as SUPPLIER_ID 1 or EMPLOYEE_ID 1 point at rows
     * inserted just before. A failure midway throws after the directory already exists, so a later
     * call skips creation.
     */
    public void createDatabaseAndTable()  throws Exception{
        //create database and tables on the fly
        if(!Files.exists(Paths.get(DatabaseHandler.DATABASE_NAME).toAbsolutePath()))
           //if database doesn't exist then creates the database file first
        {
            // create=true makes Derby build the database directory, and dataEncryption with the
            // given algorithm and boot password encrypts it on disk. DATABASE_URL supplies the
            // same boot password to open it later, so the two must stay in step.
            String databasepath = "jdbc:derby:"+ Paths.get(DatabaseHandler.DATABASE_NAME).toAbsolutePath()+";create=true;dataEncryption=true;encryptionAlgorithm=Blowfish/CBC/NoPadding;bootPassword=BOOT_PASSWORD_PLACEHOLDER";
            Connection connection = DriverManager.getConnection(databasepath);
            //it creates database in application root directory when 'create=true' is applied
            //after creating database we must prepare statement for creating tables
            Statement statement = connection.createStatement();
            System.out.println("database created");
            String query = "";
            query = "create table CATEGORIES ( "+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "CATEGORY_NAME varchar(100) not null )";
            statement.executeUpdate(query);
            System.out.println("CATEGORIES table created");
            // Insertion order fixes these IDs at 1 to 19, so the CATEGORY_ID 12 used by every
            // seeded product is the twelfth name in this list.
            query = "insert into CATEGORIES(CATEGORY_NAME) values ('Medicinals'), ('Cold and Flu'), ('First Aid'), ('Baby'), ('Family Planning'), ('Skin Care'), ('Toiletries'), ('Oral Care'), ('Intimacy'), ('Fragrances'), ('Giftwares'), ('Hair Care'), ('Healthy Kids'), ('Household and Domestic'), ('Medical Devices'), ('Vitamins'), ('Cosmetics'), ('Pet Care'), ('Others') ";
            System.out.println("CATEGORIES table row affected : "+statement.executeUpdate(query));

            
            // Supplier names must be unique. The three seeded suppliers take IDs 1 to 3, and the
            // seeded products use only 1 and 2.
            query = "create table SUPPLIERS ( "+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "NAME varchar(50) not null,"+
                    "EMAIL varchar(30), "+
                    "ADDRESS varchar(50), "+
                    "PHONE varchar(12), "+
                    "unique (NAME))";
            statement.executeUpdate(query);
            System.out.println("SUPPLIERS table created");
            query = "insert into SUPPLIERS (NAME, EMAIL, ADDRESS, PHONE) values ('Beximco','products@beximco.com','BD','054789541256'),('Square','products@square.com','BD','954784156325'),('Incepta','products@incepta.com','BD','642578653452')";
            System.out.println("SUPPLIERS table row affected : "+statement.executeUpdate(query));
            
            // A product is unique by its combination of name, generic name, supplier, unit,
            // strength and size, so the same name may repeat with a different strength. The checks
            // keep prices and threshold non-negative, VAT between 0 and 100, and ORIGIN either
            // LOCAL or IMPORTED.
            query = "create table PRODUCTS ( "+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "NAME varchar(50) not null, "+
                    "GENERIC_NAME varchar(255) default '', "+
                    "SUPPLIER_ID integer not null, "+
                    "UNIT varchar(50) not null, "+
                    "STRENGTH varchar(255) not null, "+
                    "SIZE varchar(255) not null default '', "+
                    "CURRENT_BUYING_PRICE decimal(10,2) default 0.0, "+
                    "CURRENT_SELLING_PRICE decimal(10,2) default 0.0, "+
                    "PRODUCT_NOTE varchar(255), "+
                    "LOCATION varchar(30), "+
                    "CATEGORY_ID integer not null, "+
                    "ORIGIN varchar(20) not null, "+
                    "VAT decimal(5,2) default 0.0, "+
                    "STOCK_LOW_THRESHOLD decimal(10,2) default 0, "+
                    "unique (NAME, GENERIC_NAME, SUPPLIER_ID, UNIT, STRENGTH, SIZE), foreign key(CATEGORY_ID) references CATEGORIES(ID), "+
                    "foreign key(SUPPLIER_ID) references SUPPLIERS(ID), "+
                    "constraint CHECK_ORIGIN check (ORIGIN in ('LOCAL','IMPORTED')), "+
                    "constraint CHECK_CURRENT_BUYING_PRICE check (CURRENT_BUYING_PRICE >= 0), "+
                    "constraint CHECK_CURRENT_SELLING_PRICE check (CURRENT_SELLING_PRICE >= 0), "+
                    "constraint CHECK_VAT check (VAT between 0.00 and 100.00), "+
                    "constraint CHECK_STOCK_LOW_THRESHOLD check (STOCK_LOW_THRESHOLD >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("PRODUCTS table created");
            // All seeded products use CATEGORY_ID 12 and ORIGIN LOCAL and leave GENERIC_NAME,
            // SIZE, VAT and STOCK_LOW_THRESHOLD at their defaults. Their identity IDs follow row
            // order, which the EXPIRY_DATES and PURCHASE_TRANSACTIONS seeds below depend on.
            query = "insert into PRODUCTS (NAME, SUPPLIER_ID, UNIT, STRENGTH, CURRENT_BUYING_PRICE, CURRENT_SELLING_PRICE, LOCATION, CATEGORY_ID, ORIGIN) values ('Acifix', 1,'Tablet', '20 mg', 2, 3,'A-2', 12, 'LOCAL'),('Amdocal', 1,'Tablet','10 mg',1.5 , 2,'A-4', 12, 'LOCAL'),('Azithrocin IV', 1,'', '', 10, 15, 'Freezer', 12, 'LOCAL'),('Atova', 1,'Tablet', '10 mg', 1.5, 2.5, 'A-3', 12, 'LOCAL'),('Atova', 1,'Tablet', '20 mg', 2.5, 3.5, 'A-3', 12, 'LOCAL'),('Atova', 1,'Tablet', '40 mg', 3, 3.5, 'A-3', 12, 'LOCAL'),('Betapro', 1,'Tablet', '5 mg', 5, 7, 'A-10', 12, 'LOCAL'),('Betapro', 1,'Tablet', '10 mg', 10, 15, 'A-10', 12, 'LOCAL'),('Bexipred', 1,'Tablet', '20 mg', 5, 6, 'A-2', 12, 'LOCAL'),('Bexipred Eye Drop', 1,'Eye Drop', '5 ml', 20, 25,'Freezer', 12, 'LOCAL'),('Bextram Teen Hm', 1,'Tablet', '', 10, 15,'A-5', 12, 'LOCAL'),('Burnsil', 1,'Cream','25 g', 30, 35,'A-8', 12, 'LOCAL'),('Bextram Kidz', 1,'Syrup', '100 ml', 20, 22,'Freezer', 12, 'LOCAL'),('Lucidol Injection', 1,'Injection', '2 ml', 10, 12,'Freezer', 12, 'LOCAL'),('Napa', 1,'Tablet', '500 mg', 20, 25,'A-3', 12, 'LOCAL'),('Napa Extend', 1,'Tablet', '665 mg', 25, 30,'A-3', 12, 'LOCAL'),('Napa Rapid', 1,'Tablet', '500 mg', 20, 25,'A-3', 12, 'LOCAL'),('Respira', 1,'Tablet', '2 mg', 10, 15,'A-5', 12, 'LOCAL'),('Symbion Bexicap', 1,'Capsule', '200 mg', 20, 25,'A-4', 12, 'LOCAL'),('Tycil', 1,'Capsule', '500 mg', 10, 15,'A-4', 12, 'LOCAL'),('Tofen', 1,'Tablet', '1 mg', 15, 20,'A-6', 12, 'LOCAL'),('Xidolac', 1,'Tablet', '10 mg', 20, 25,'A-7', 12, 'LOCAL'),('Zolax', 1,'Tablet', '0.5 mg', 10, 12,'A-10', 12, 'LOCAL'),('Ecotrim', 1,'Cream', '10 g', 30, 35,'A-5', 12, 'LOCAL'),('Emonium Injection', 1,'Injection', '2 ml', 5, 8,'Freezer', 12, 'LOCAL'),('Calorate Kit', 1,'Tablet', '150 mg', 7, 8,'A-8', 12, 'LOCAL'),('Candoral oral gel', 1,'Gel', '15 g', 10, 12,'Freezer', 12, 'LOCAL'),('Cox B', 1,'Capsule', '200 mg', 4, 5,'A-8', 12, 'LOCAL'),('D-Rise', 1,'Capsule', '20000 IU', 10, 15,'A-5', 12, 'LOCAL'),('Diapro 60 MR', 1,'Tablet', '60 mg', 8, 12,'A-7', 12, 'LOCAL'),('Dextromethorphan', 1,'Syrup', '100 ml', 5, 10,'Freezer', 12, 'LOCAL'),('Anadol', 2,'Tablet', '100 mg', 4, 6,'B-2', 12, 'LOCAL'),('Alacot Eye Drops', 2,'Eye Drop', '5 ml', 10, 18,'Freezer', 12, 'LOCAL'),('Zif-CI', 2,'Tablet','', 5, 7,'B-1', 12, 'LOCAL'),('Deprex', 2,'Tablet', '5 mg', 3, 5,'B-5', 12, 'LOCAL'),('Dyvon Plus', 2,'Ointment', '20 g', 20, 25,'Freezer', 12, 'LOCAL'),('Entacyd Plus', 2,'Tablet','', 15, 18,'B-6', 12, 'LOCAL'),('Evit', 2,'Tablet', '20 mg', 6, 10,'B-4', 12, 'LOCAL'),('Orostar Antiseptic Mouthwash', 2,'Mouthwash', '120 ml', 30, 35,'Freezer', 12, 'LOCAL'),('Oxifun', 2,'Cream', '10 g', 12, 15,'Freezer', 12, 'LOCAL'),('Xcid', 2,'Tablet', '500 mg', 7, 10,'B-5', 12, 'LOCAL')";
            System.out.println("PRODUCTS table row affected : "+statement.executeUpdate(query));
            
            // ALL_PRODUCTS and WISH_CART come from statements held in Database_Queries; this
            // method only executes them, in this position of the creation order.
            statement.executeUpdate(Database_Queries.CREATE_ALL_PRODUCTS);
            System.out.println("ALL_PRODUCTS table created");
            System.out.println("ALL_PRODUCTS table row affected : "+statement.executeUpdate(Database_Queries.INSERT_ALL_PRODUCTS));
            
            statement.executeUpdate(Database_Queries.CREATE_WISH_CART);
            System.out.println("WISH_CART table created");

            
            // Batches are keyed by product and expiry date together, so one product cannot hold
            // two batches with the same expiry date. Inserting a second such batch fails instead
            // of merging the amounts.
            query = "create table EXPIRY_DATES ( "+
                    "PRODUCT_ID integer not null, "+
                    "BATCH_NO varchar(20), "+
                    "EXPIRY_DATE date not null, "+
                    "BUYING_DATE date, "+
                    "AMOUNT decimal(10,2), "+
                    "BUYING_PRICE decimal(10,2), "+
                    "primary key (PRODUCT_ID, EXPIRY_DATE), "+
                    "foreign key(PRODUCT_ID) references PRODUCTS(ID), "+
                    "constraint CHECK_EXPIRY_DATES_AMOUNT check (AMOUNT >= 0), "+
                    "constraint CHECK_BUYING_PRICE check (BUYING_PRICE >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("EXPIRY_DATES table created");
            // Every PRODUCT_ID here refers to a product seeded above. Products 12 and 19 each get
            // four batches, with different expiry dates as the composite key requires.
            query = "insert into EXPIRY_DATES (PRODUCT_ID, BATCH_NO,EXPIRY_DATE, BUYING_DATE, AMOUNT, BUYING_PRICE) values (1,'541256','2018-12-07', '2017-01-07', 20, 2.5),(10, '541023','2018-11-15', '2017-02-15', 10, 3),(11, '564102','2018-10-14', '2017-03-14', 15, 5),"
                    + "(12, '894521','2018-09-13', '2017-04-13', 25, 10),(12, '672354','2018-12-13', '2017-04-13', 25, 10),(12, '807354','2018-10-13', '2017-04-13', 25, 10),(12, '970453','2019-05-13', '2017-04-13', 25, 10),"
                    + "(13, '650145','2018-08-12', '2017-05-12', 32, 15),(14, '750125','2018-12-04', '2017-06-04', 30, 8),(16, '985410','2018-07-01', '2017-07-01', 30, 7),"
                    + "(17, '456201','2018-04-30', '2017-08-30', 50, 13),(19, '601387','2018-05-27', '2017-09-27', 60, 20),(19, '978564','2018-11-07', '2017-09-27', 60, 20),"
                    + "(19, '304570','2019-01-14', '2017-09-27', 60, 20),(19, '798543','2019-06-30', '2017-09-27', 60, 20),(2, '940253','2017-05-26', '2016-08-26', 40, 25),"
                    + "(20, '705634','2018-04-25', '2016-09-25', 20, 30),(21, '460573','2018-07-28', '2016-10-28', 31, 18),(24, '806791','2017-09-24', '2016-11-24', 40, 4),"
                    + "(25, '670453','2018-11-23', '2016-12-23', 14, 6),(27, '940561','2019-05-22', '2018-01-22', 15, 4.5),(28, '840652','2019-05-21', '2018-02-21', 25, 10),"
                    + "(3, '872560','2019-05-20', '2018-03-20', 20, 12),(30, '654128','2019-05-19', '2018-04-19', 35, 8),(34, '860354','2019-05-18', '2018-05-18', 30, 6),"
                    + "(35, '705462','2019-05-17', '2018-06-17', 10, 2),(38, '504358','2019-05-07', '2018-07-07', 40, 10),(39, '980564','2019-05-06', '2018-08-06', 45, 5),"
                    + "(5, '705862','2019-05-05', '2018-09-05', 50, 3),(4, '650892','2019-05-04', '2018-10-04', 55, 7),(6, '706843','2019-05-03', '2018-11-03', 45, 15),"
                    + "(8, '054632','2019-05-02', '2018-12-02', 60, 18),(9, '970130','2019-05-01', '2018-10-01', 40, 20)";
            System.out.println("EXPIRY_DATES table row affected : "+statement.executeUpdate(query));
            
            // Employees are unique by the pair of name and username, not by username alone, and
            // ROLE is limited to ADMIN or USER.
            query = "create table EMPLOYEES ( "+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "NAME varchar(50) not null, "+
                    "ROLE varchar(10), "+
                    "EMAIL varchar(30), "+
                    "ADDRESS varchar(50), "+
                    "PHONE varchar(15), "+
                    "USERNAME varchar(20), "+
                    "PASSWORD varchar(40),"+
                    "unique (NAME,USERNAME), "+
                    "constraint CHECK_ROLE check (ROLE in ('ADMIN','USER')) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("EMPLOYEES table created");
            // Seeds a single ADMIN account, which receives ID 1; the purchase, expense, income and
            // note seeds all reference that ID.
            query = "insert into EMPLOYEES (NAME, ROLE, EMAIL, ADDRESS, PHONE, USERNAME, PASSWORD) values ('Admin','ADMIN','admin@abc.com','NY','054789541256', 'admin', 'admin') ";
            System.out.println("EMPLOYEES table row affected : "+statement.executeUpdate(query));
            
            // Line items of purchases. ITEM_TOTAL_PRICE is a stored column, not computed from
            // AMOUNT and UNIT_PRICE, so it must be filled on insert for the purchase totals in
            // this class to count the row.
            query = "create table PURCHASE_TRANSACTIONS ( "+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "INVOICE_NUMBER varchar(20), "+
                    "PRODUCT_ID integer, "+
                    "AMOUNT decimal(10,2), "+
                    "UNIT_PRICE decimal(10,2), "+
                    "ITEM_TOTAL_PRICE decimal(10,2), "+
                    "EMPLOYEE_ID integer, "+
                    "TRANSACTION_DATE date, "+
                    "TRANSACTION_TIME time, "+
                    "EXPIRY_DATE date, "+
                    "BATCH_NO varchar(20), "+
                    "foreign key(PRODUCT_ID) references PRODUCTS(ID), "+
                    "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), "+
                    "constraint CHECK_PURCHASE_TRANSACTIONS_AMOUNT check (AMOUNT >= 0), "+
                    "constraint CHECK_PURCHASE_TRANSACTIONS_UNIT_PRICE check (UNIT_PRICE >= 0), "+
                    "constraint CHECK_PURCHASE_TRANSACTIONS_ITEM_TOTAL_PRICE check (ITEM_TOTAL_PRICE >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("PURCHASE_TRANSACTIONS table created");
            // These seed rows omit ITEM_TOTAL_PRICE, which stays NULL, and SQL sum skips NULLs, so
            // they add nothing to the purchase totals read elsewhere in this class. They all share
            // one invoice number, and no matching PURCHASE_GROUP_TRANSACTIONS row is seeded.
            query = "insert into PURCHASE_TRANSACTIONS (PRODUCT_ID, INVOICE_NUMBER, BATCH_NO, AMOUNT, UNIT_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, EXPIRY_DATE) "
                    +
                    "values (9, 'P-20181001-212015', '541256',40, 20, 1, '2018-10-01', '2019-05-01'),(8, 'P-20181001-212015', '576520',60, 18, 1, '2018-12-02', '2019-05-02'),(6, 'P-20181001-212015', '542357',45, 15, 1, '2018-11-03', '2019-05-03'),(4, 'P-20181001-212015', '647842',55, 7, 1, '2018-10-04', '2019-05-04'),(5, 'P-20181001-212015', '697542',50, 3, 1, '2018-09-05', '2019-05-05'),(39, 'P-20181001-212015', '450237',45, 5,  1, '2018-08-06', '2019-05-06'),(38, 'P-20181001-212015', '975403',40, 10,  1, '2018-07-07', '2019-05-07'),(35, 'P-20181001-212015', '670453',10, 2,  1, '2018-06-17', '2019-05-17'),"
                    + "(34, 'P-20181001-212015', '970412',30, 6,  1, '2018-05-18', '2019-05-18'),(30, 'P-20181001-212015', '670453',35, 8,  1, '2018-04-19', '2019-05-19'),(3, 'P-20181001-212015', '607850',20, 12,  1, '2018-03-20', '2019-05-20'),(28, 'P-20181001-212015', '704358',25, 10,  1, '2018-02-21', '2019-05-21'),(27, 'P-20181001-212015', '670423',15, 4.5,  1, '2018-01-22', '2019-05-22'),(25, 'P-20181001-212015', '670453',14, 6, 1, '2016-12-23', '2018-11-23'),"
                    + "(24, 'P-20181001-212015', '604752',40, 4,  1, '2016-11-24', '2017-09-24'),(21, 'P-20181001-212015', '705435',31, 18,  1, '2016-10-28', '2018-07-28'),(20, 'P-20181001-212015', '837504',20, 30,  1, '2016-09-25', '2018-04-25'),(2, 'P-20181001-212015', '604752',40, 25,  1, '2016-08-26', '2017-05-26'),(19, 'P-20181001-212015', '045867',60, 20, 1, '2017-09-27', '2018-05-27'),(17, 'P-20181001-212015', '604573',50, 13, 1, '2017-08-30', '2018-04-30'),(16, 'P-20181001-212015', '670423',30, 7,  1, '2017-07-01', '2018-07-01'),"
                    + "(14, 'P-20181001-212015', '570453',30, 8,  1, '2017-06-04', '2018-12-04'),(13, 'P-20181001-212015', '057643',32, 15,  1, '2017-05-12', '2018-08-12'),(12, 'P-20181001-212015', '045863',25, 10,  1, '2017-04-13', '2018-09-13'),(11, 'P-20181001-212015', '735468',15, 5, 1, '2017-03-14', '2018-10-14'),(10, 'P-20181001-212015', '850435',10, 3,  1, '2017-02-15', '2018-11-15'),(1, 'P-20181001-212015', '640253',20, 2.5,  1, '2017-01-07', '2018-12-07')";
            System.out.println("PURCHASE_TRANSACTIONS table row affected : "+statement.executeUpdate(query));
            
            // One row per purchase invoice, keyed by INVOICE_NUMBER, holding the totals, the
            // payment and the due amount that duePurchaseReportQuery filters on. All money columns
            // must be non-negative.
            query = "create table PURCHASE_GROUP_TRANSACTIONS ( "+
                    "INVOICE_NUMBER varchar(20) not null primary key, "+
                    "TOTAL_PRICE decimal(10,2), "+
                    "DISCOUNT decimal(10,2), "+
                    "NET_TOTAL_PRICE decimal(10,2), "+
                    "PAID decimal(10,2), "+
                    "DUE_AMOUNT decimal(10,2), "+
                    "DUE_NOTE varchar(250), "+
                    "TRANSACTION_DATE date, "+
                    "TRANSACTION_TIME time, "+
                    "REMINDER_DATE date, "+
                    "EMPLOYEE_ID integer, "+
                    "constraint CHECK_PURCHASE_GROUP_TOTAL_PRICE check (TOTAL_PRICE >= 0), "+
                    "constraint CHECK_PURCHASE_GROUP_DISCOUNT check (DISCOUNT >= 0), "+
                    "constraint CHECK_PURCHASE_GROUP_NET_TOTAL_PRICE check (NET_TOTAL_PRICE >= 0), "+
                    "constraint CHECK_PURCHASE_GROUP_PAID check (PAID >= 0), "+
                    "constraint CHECK_PURCHASE_GROUP_DUE_AMOUNT check (DUE_AMOUNT >= 0)"+
                    ")";
            statement.executeUpdate(query);
            System.out.println("PURCHASE_GROUP table created");


            // Sales line items with per-unit VAT and ITEM_NET_PRICE, the column every sales total
            // and ranking in this class sums. No seed rows are added, so those figures start at
            // zero and the rankings start empty.
            query = "create table SALES_TRANSACTIONS ( "+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "INVOICE_NUMBER varchar(20), "+
                    "PRODUCT_ID integer, "+
                    "AMOUNT decimal(10,2), "+
                    "UNIT_PRICE decimal(10,2), "+
                    "VAT_PER_AMOUNT decimal(10,2), "+
                    "ITEM_NET_PRICE decimal(10,2), "+
                    "EMPLOYEE_ID integer, "+
                    "TRANSACTION_DATE date, "+
                    "TRANSACTION_TIME time, "+
                    "EXPIRY_DATE date, "+
                    "BATCH_NO varchar(20), "+
                    "foreign key(PRODUCT_ID) references PRODUCTS(ID), "+
                    "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), "+
                    "constraint CHECK_SALES_TRANSACTIONS_AMOUNT check (AMOUNT >= 0), "+
                    "constraint CHECK_SALES_TRANSACTIONS_UNIT_PRICE check (UNIT_PRICE >= 0), "+
                    "constraint CHECK_SALES_TRANSACTIONS_VAT_PER_AMOUNT check (VAT_PER_AMOUNT >= 0), "+
                    "constraint CHECK_SALES_TRANSACTIONS_ITEM_NET_PRICE check (ITEM_NET_PRICE >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("SALES_TRANSACTIONS table created");
            
            // Sales invoice header keyed by INVOICE_NUMBER. Unlike the purchase header, it stores
            // the customer's details directly, requires CUSTOMER_NAME and adds TOTAL_VAT_AMOUNT.
            query = "create table SALES_GROUP_TRANSACTIONS ( "+
                    "INVOICE_NUMBER varchar(20) not null primary key, "+
                    "TOTAL_PRICE decimal(10,2), "+
                    "TOTAL_VAT_AMOUNT decimal(10,2), "+
                    "DISCOUNT decimal(10,2), "+
                    "NET_TOTAL_PRICE decimal(10,2), "+
                    "PAID decimal(10,2), "+
                    "DUE_AMOUNT decimal(10,2), "+
                    "CUSTOMER_NAME varchar(50) not null, "+
                    "CUSTOMER_EMAIL varchar(30), "+
                    "CUSTOMER_ADDRESS varchar(50), "+
                    "CUSTOMER_PHONE varchar(15), "+
                    "DUE_NOTE varchar(250), "+
                    "TRANSACTION_DATE date, "+
                    "TRANSACTION_TIME time, "+
                    "REMINDER_DATE date, "+
                    "EMPLOYEE_ID integer, "+
                    "constraint CHECK_SALES_GROUP_TOTAL_PRICE check (TOTAL_PRICE >= 0), "+
                    "constraint CHECK_SALES_GROUP_TOTAL_VAT_AMOUNT check (TOTAL_VAT_AMOUNT >= 0), "+
                    "constraint CHECK_SALES_GROUP_DISCOUNT check (DISCOUNT >= 0), "+
                    "constraint CHECK_SALES_GROUP_NET_TOTAL_PRICE check (NET_TOTAL_PRICE >= 0), "+
                    "constraint CHECK_SALES_GROUP_PAID check (PAID >= 0), "+
                    "constraint CHECK_SALES_GROUP_DUE_AMOUNT check (DUE_AMOUNT >= 0)"+
                    ")";
            statement.executeUpdate(query);
            System.out.println("SALES_GROUP table created");
           
            // Customers have the same ID, NAME, EMAIL, ADDRESS and PHONE columns as SUPPLIERS,
            // with unique names; three sample customers are seeded.
            query = "create table CUSTOMERS ( "+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "NAME varchar(50) not null,"+
                    "EMAIL varchar(30), "+
                    "ADDRESS varchar(50), "+
                    "PHONE varchar(12), "+
                    "unique (NAME) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("CUSTOMERS table created");
            query = "insert into CUSTOMERS (NAME, EMAIL, ADDRESS, PHONE) values ('rahim','','','054789541256'),('karim','','','095474584512'),('jamal','','','058479854126')";
            System.out.println("CUSTOMERS table row affected : "+statement.executeUpdate(query));

            
            // TYPE decides how the accounting report treats a row. VARIABLE rows are blanked there
            // and rely on VARIABLE_EXPENSES, while FIXED and OTHER rows show their stored amount.
            query = "create table EXPENSES ("+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "NAME varchar(50), "+
                    "TYPE varchar(10), "+
                    "DESCRIPTION varchar(200), "+
                    "AMOUNT decimal(10,2), "+
                    "LAST_UPDATED_ON date, "+
                    "LAST_UPDATED_BY integer, "+
                    "foreign key(LAST_UPDATED_BY) references EMPLOYEES(ID), "+
                    "constraint CHECK_TYPE check (TYPE in ('FIXED','VARIABLE','OTHER')), "+
                    "constraint CHECK_EXPENSES_AMOUNT check (AMOUNT >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("EXPENSES table created");
            // Insertion order fixes the IDs, so the two VARIABLE expenses get 4 and 5, which the
            // VARIABLE_EXPENSES seed uses. 'Purchase Cost' must keep this exact name for the
            // report update to find it. The FIXED and VARIABLE rows start with amount 0 and the
            // admin as last updater.
            query = "insert into EXPENSES (NAME,TYPE,DESCRIPTION,AMOUNT,LAST_UPDATED_ON,LAST_UPDATED_BY) "+
                    "values ('Rent','FIXED','Shop Rent',0,'0001-01-01',1), "+
                    "('Fixed Monthly Bill','FIXED', 'Monthly Fixed Bills related to shop',0,'0001-01-01',1), "+
                    "('Electricity Bill','FIXED','Electricity Bill for the shop',0,'0001-01-01',1), "+
                    "('Food and Drink','VARIABLE','Cost of foods and drinks related to shop',0,'0001-01-01',1), "+
                    "('Others','VARIABLE','Other Costs',0,'0001-01-01',1), "+
                    "('Purchase Cost','OTHER','Total Cost of Product Purchase',0, null, null), "+
                    "('Employee Salary','OTHER','Total Employee Salaries',0, null, null)";
            System.out.println("EXPENSES table row affected : "+statement.executeUpdate(query));
            
            // Dated individual entries against a VARIABLE expense, each with an amount and the
            // employee who recorded it. The expense report joins these rows by date range.
            query = "create table VARIABLE_EXPENSES ("+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "EXPENSE_ID integer, "+
                    "AMOUNT decimal(10,2), "+
                    "EMPLOYEE_ID integer, "+
                    "EXPENSE_DATE date, "+
                    "NOTE varchar(200), "+
                    "foreign key(EXPENSE_ID) references EXPENSES(ID), "+
                    "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), "+
                    "constraint CHECK_VARIABLE_EXPENSES_AMOUNT check (AMOUNT >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("VARIABLE EXPENSES table created");
            // Every sample entry points at expense 4 or 5, the two VARIABLE rows, and at employee
            // 1.
            query = "insert into VARIABLE_EXPENSES(EXPENSE_ID,AMOUNT,EMPLOYEE_ID,EXPENSE_DATE,NOTE) "+
                    "values "+
                    "(4,50,1,'2018-09-25','Breakfast'), "+
                    "(4,60,1,'2018-08-25','Lunch'), "+
                    "(4,100,1,'2018-09-15','Tea'), "+
                    "(5,200,1,'2018-09-10','Fixing Furniture'),"+
                    "(5,30,1,'2018-11-15','Transportation'), "+
                    "(4,20,1,'2018-12-25','Breakfast'), "+
                    "(5,1000,1,'2018-09-04','Painting Shop'), "+
                    "(5,500,1,'2018-05-15','Supplies'), "+
                    "(4,50,1,'2018-07-17','Lunch'), "+
                    "(4,60,1,'2018-02-09','Lunch'), "+
                    "(5,150,1,'2018-06-26','Supplies'), "+
                    "(5,5000,1,'2018-01-01','Buying Printer')";
            System.out.println("VARIABLE EXPENSES table row affected : "+statement.executeUpdate(query));
            
            
            // INCOMES has no TYPE column, so the income report picks its special rows by name
            // instead.
            query = "create table INCOMES ("+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "NAME varchar(50), "+
                    "DESCRIPTION varchar(200), "+
                    "AMOUNT decimal(10,2), "+
                    "LAST_UPDATED_ON date, "+
                    "LAST_UPDATED_BY integer, "+
                    "foreign key(LAST_UPDATED_BY) references EMPLOYEES(ID), "+
                    "constraint CHECK_INCOMES_AMOUNT check (AMOUNT >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("INCOMES table created");
            // 'Others' gets ID 1 and 'Sales Revenue' gets ID 2. accountingIncomeReportQuery
            // matches both names literally.
            query = "insert into INCOMES (NAME,DESCRIPTION,AMOUNT,LAST_UPDATED_ON,LAST_UPDATED_BY) values ('Others','Other Sources of Income',0,null,null), ('Sales Revenue', 'Revenue Generated by Sales',0,null,null)";
            System.out.println("INCOMES table row affected : "+statement.executeUpdate(query));
            
            query = "create table VARIABLE_INCOMES ("+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "INCOME_ID integer, "+
                    "AMOUNT decimal(10,2), "+
                    "EMPLOYEE_ID integer, "+
                    "INCOME_DATE date, "+
                    "NOTE varchar(200), "+
                    "foreign key(INCOME_ID) references INCOMES(ID), "+
                    "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), "+
                    "constraint CHECK_VARIABLE_INCOMES_AMOUNT check (AMOUNT >= 0) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("VARIABLE INCOMES table created");
            // Both sample entries point at income 1, the 'Others' row, which is the row whose
            // figures the income report takes from this table.
            query = "insert into VARIABLE_INCOMES(INCOME_ID,AMOUNT,EMPLOYEE_ID,INCOME_DATE,NOTE) "+
                    "values "+
                    "(1,2000,1,'2018-09-25','Storing Materials for ABC'), "+
                    "(1,500,1,'2018-10-25','Selling Products for ABC')";
            System.out.println("VARIABLE INCOMES table row affected : "+statement.executeUpdate(query));
            
            
            // Notes default to ACTIVE and may only be ACTIVE or ARCHIVED. Each belongs to an
            // employee and can carry a reminder date.
            query = "create table NOTES ("+
                    "ID integer not null primary key generated always as identity (start with 1, increment by 1), "+
                    "EMPLOYEE_ID integer, "+
                    "NOTE varchar(250), "+
                    "STATUS varchar(15) default 'ACTIVE', "+
                    "CREATION_DATE date, "+
                    "REMINDER_DATE date, "+
                    "foreign key(EMPLOYEE_ID) references EMPLOYEES(ID), "+
                    "constraint CHECK_STATUS check (STATUS in ('ACTIVE','ARCHIVED')) "+
                    ")";
            statement.executeUpdate(query);
            System.out.println("NOTES table created");
            // Three sample notes for the admin, each with a reminder date far in the future.
            query = "insert into NOTES(EMPLOYEE_ID, NOTE, CREATION_DATE, REMINDER_DATE) "+
                    "values "+
                    "(1,'top-up stock for Napa, Mouthwash', '2018-10-20', '2099-12-30'), "+
                    "(1,'pay shop rent', '2018-10-25', '2099-12-30'), "+
                    "(1,'hold package for ABC', '2018-10-30', '2099-12-30')";
            System.out.println("NOTES table row affected : "+statement.executeUpdate(query));
            
        }//end if block
        else {
            // The database already exists, so nothing is created or seeded, even if some tables
            // are missing.
            System.out.println("database already exists!!!");
        }
    }

    /**
     * Stops the named Derby database so its files are released. Derby reports a successful
     * shutdown by throwing an SQLException, so the catch is reached on a normal call and only
     * prints that exception. The next getConnection with DATABASE_URL boots the database again,
     * which is how each public method can reconnect after an earlier call has shut it down.
     */
    public void shutDownDatabase(){
        try {
            // The URL names the database directory, so only this database is stopped, while the
            // Derby engine itself stays loaded.
            String databasepath = "jdbc:derby:"+ Paths.get(DatabaseHandler.DATABASE_NAME).toAbsolutePath()+";shutdown=true";
            DriverManager.getConnection(databasepath);
        } 
        catch (Exception e) {
            // On a normal shutdown this prints Derby's shutdown exception; any other failure is
            // printed the same way and not rethrown.
            System.out.println(e);
        }
    }
}
