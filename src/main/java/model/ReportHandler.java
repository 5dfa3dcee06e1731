/*
 * Builds the SQL text for sales, purchase, inventory, low-stock and profit reports from a map of
 * form values. It hands each finished query to a DatabaseHandler method, which returns the rows as
 * a Map. Date bounds come from the FROM_DATE and TO_DATE entries, and blank values are widened to
 * a fixed far-past and far-future date so an open range still fits a between clause. Date text
 * placed inside quotes first goes through escapeLiteral. Accounting and due reports build no query
 * here: they pass the widened dates straight to a DatabaseHandler method chosen by a report name.
 */
package model;

import gui.Utilities;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReportHandler 
{
    private MessageDispatcher messageDispatcher;
    /**
     * Created with each handler and shared by every load method, which runs its report through it.
     */
    private DatabaseHandler dbHandler = new DatabaseHandler();
    
    /**
     * Returns sales rows in the date range, newest first by date and then by time. String.valueOf
     * turns a missing key into the text "null", which the empty check does not widen, so callers
     * supply both keys, even as empty strings.
     */
    public Map loadSalesReport(Map fieldsMap) throws Exception
    {
        String fromDate = convertEmptyFromDate(String.valueOf(fieldsMap.get("FROM_DATE")));
        String toDate = convertEmptyToDate(String.valueOf(fieldsMap.get("TO_DATE")));
        
        // Item net price is aliased as TRANSACTIONS_TOTAL_PRICE, so the row keys match those of
        // the purchase report. Both bounds are inclusive under between.
        String query = String.format("select ST.ID as TRANSACTIONS_ID, ST.INVOICE_NUMBER as TRANSACTIONS_INVOICE_NUMBER, ST.EMPLOYEE_ID as TRANSACTIONS_EMPLOYEE_ID, "
        + "ST.PRODUCT_ID as TRANSACTIONS_PRODUCT_ID, ST.UNIT_PRICE as TRANSACTIONS_UNIT_PRICE, ST.AMOUNT as TRANSACTIONS_AMOUNT, "
        + "ST.ITEM_NET_PRICE as TRANSACTIONS_TOTAL_PRICE, ST.TRANSACTION_DATE as TRANSACTIONS_TRANSACTION_DATE, ST.TRANSACTION_TIME as TRANSACTIONS_TRANSACTION_TIME, "
        + "ST.EXPIRY_DATE as TRANSACTIONS_EXPIRY_DATE, ST.BATCH_NO as TRANSACTIONS_BATCH_NO, PRODUCTS.NAME as PRODUCTS_NAME, PRODUCTS.UNIT as PRODUCTS_UNIT, "
        + "EMPLOYEES.NAME as EMPLOYEES_NAME "
        + "from SALES_TRANSACTIONS ST join PRODUCTS on ST.PRODUCT_ID=PRODUCTS.ID join EMPLOYEES on ST.EMPLOYEE_ID=EMPLOYEES.ID "
        + "where ST.TRANSACTION_DATE between '%s' and '%s' order by ST.TRANSACTION_DATE desc, ST.TRANSACTION_TIME desc ", escapeLiteral(fromDate), escapeLiteral(toDate));
        
        Map rowsMap = dbHandler.salesReportQuery(query);
        
        return rowsMap;
    }
    
    /**
     * Only an exact empty string is replaced; any other text, including whitespace, is used as
     * given.
     */
    private String convertEmptyFromDate(String fromDate)
    {
        if(fromDate.equals(""))
        {
            return "1900-01-01";
        }
        return fromDate;
    }
    
    private String convertEmptyToDate(String toDate)
    {
        if(toDate.equals(""))
        {
            return "2100-12-30";
        }
        return toDate;
    }
    
    /**
     * Doubles each single quote so the value cannot close its SQL literal early, e.g. O'Neil
     * becomes O''Neil.
     */
    private String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }
    
    public Map loadPurchaseReport(Map fieldsMap) throws Exception
    {
        String fromDate = convertEmptyFromDate(String.valueOf(fieldsMap.get("FROM_DATE")));
        String toDate = convertEmptyToDate(String.valueOf(fieldsMap.get("TO_DATE")));
        
        // Same shape as the sales query, but it reads PURCHASE_TRANSACTIONS and maps
        // ITEM_TOTAL_PRICE to the shared total-price alias.
        String query = String.format("select PT.ID as TRANSACTIONS_ID, PT.INVOICE_NUMBER as TRANSACTIONS_INVOICE_NUMBER, PT.EMPLOYEE_ID as TRANSACTIONS_EMPLOYEE_ID, "
        + "PT.PRODUCT_ID as TRANSACTIONS_PRODUCT_ID, PT.UNIT_PRICE as TRANSACTIONS_UNIT_PRICE, PT.AMOUNT as TRANSACTIONS_AMOUNT, "
        + "PT.ITEM_TOTAL_PRICE as TRANSACTIONS_TOTAL_PRICE, PT.TRANSACTION_DATE as TRANSACTIONS_TRANSACTION_DATE, PT.TRANSACTION_TIME as TRANSACTIONS_TRANSACTION_TIME, "
        + "PT.EXPIRY_DATE as TRANSACTIONS_EXPIRY_DATE, PT.BATCH_NO as TRANSACTIONS_BATCH_NO, PRODUCTS.NAME as PRODUCTS_NAME, PRODUCTS.UNIT as PRODUCTS_UNIT, "
        + "EMPLOYEES.NAME as EMPLOYEES_NAME "
        + "from PURCHASE_TRANSACTIONS PT join PRODUCTS on PT.PRODUCT_ID=PRODUCTS.ID join EMPLOYEES on PT.EMPLOYEE_ID=EMPLOYEES.ID "
        + "where PT.TRANSACTION_DATE between '%s' and '%s' order by PT.TRANSACTION_DATE desc, PT.TRANSACTION_TIME desc ", escapeLiteral(fromDate), escapeLiteral(toDate));
        
        Map rowsMap = dbHandler.purchaseReportQuery(query);
        
        return rowsMap;
    }
    
    /**
     * Lists stock batches joined to their product, with optional supplier and wish-cart columns.
     * Rows are filtered by the expiry and quantity options and sorted by product name.
     */
    public Map loadInventoryReport(Map fieldsMap) throws Exception
    {
        String expiry_filter_option = String.valueOf(fieldsMap.get("EXPIRY_FILTER_OPTION"));
        
        String expiry_date_condition = "";
        
        // An option other than EXPIRED, LT3, MT3 or CUSTOM leaves the expiry condition empty, so
        // no expiry filter is applied.
        if(expiry_filter_option.equals("EXPIRED"))
        {
            expiry_date_condition = "EXPIRY_DATES.EXPIRY_DATE < CURRENT_DATE";
        }
        else if(expiry_filter_option.equals("LT3"))
        {
            // LT3 keeps batches expiring from today up to the date Utilities gives as three months
            // ahead; MT3 below keeps those expiring after that date.
            expiry_date_condition = String.format("EXPIRY_DATES.EXPIRY_DATE between CURRENT_DATE and '%s'", Utilities.getDateAfterThreeMonths());
        }
        else if(expiry_filter_option.equals("MT3"))
        {
            expiry_date_condition = String.format("EXPIRY_DATES.EXPIRY_DATE > '%s'", Utilities.getDateAfterThreeMonths());
        }
        else if(expiry_filter_option.equals("CUSTOM"))
        {
            String fromDate = convertEmptyFromDate(String.valueOf(fieldsMap.get("FROM_DATE")));
            String toDate = convertEmptyToDate(String.valueOf(fieldsMap.get("TO_DATE")));
            expiry_date_condition = String.format("EXPIRY_DATES.EXPIRY_DATE between '%s' and '%s'", escapeLiteral(fromDate), escapeLiteral(toDate));
        }
        
        String quantity_filter_option = String.valueOf(fieldsMap.get("QUANTITY_FILTER_OPTION"));
        // Starts with the positive-amount test, so batches with zero or negative stock are always
        // left out. The LT and GT options only append to this test.
        String amount_condition = "EXPIRY_DATES.AMOUNT > 0 ";
        
        if(quantity_filter_option.equals("LT"))
        {
            // AMOUNT must be a BigDecimal here or the cast throws. Locale.ROOT keeps a dot as the
            // decimal separator, so 5 is written as 5.000000 whatever the default locale.
            BigDecimal bd = (BigDecimal)fieldsMap.get("AMOUNT");
            amount_condition += String.format(Locale.ROOT, "and EXPIRY_DATES.AMOUNT < %f", bd);
        }
        else if(quantity_filter_option.equals("GT"))
        {
            BigDecimal bd = (BigDecimal)fieldsMap.get("AMOUNT");
            amount_condition += String.format(Locale.ROOT, "and EXPIRY_DATES.AMOUNT > %f", bd);
        }
        else if(quantity_filter_option.equals("SL"))
        {
            
        }
        
        String query = "select PRODUCTS.ID as PRODUCTS_ID, PRODUCTS.NAME as PRODUCTS_NAME, SUPPLIERS.NAME as PRODUCTS_SUPPLIER, PRODUCTS.UNIT as PRODUCTS_UNIT, "
        + "PRODUCTS.STRENGTH as PRODUCTS_STRENGTH, PRODUCTS.CURRENT_SELLING_PRICE as PRODUCTS_CURRENT_SELLING_PRICE, PRODUCTS.LOCATION as PRODUCTS_LOCATION, "
        + "EXPIRY_DATES.EXPIRY_DATE as EXPIRY_DATES_EXPIRY_DATE, EXPIRY_DATES.BATCH_NO as EXPIRY_DATES_BATCH_NO, EXPIRY_DATES.BUYING_DATE as EXPIRY_DATES_BUYING_DATE, "
        + "EXPIRY_DATES.BUYING_PRICE as EXPIRY_DATES_BUYING_PRICE, EXPIRY_DATES.AMOUNT as EXPIRY_DATES_AMOUNT, WISH_CART.ID as WISH_CART_ID "
        + "from PRODUCTS join EXPIRY_DATES on PRODUCTS.ID=EXPIRY_DATES.PRODUCT_ID "
        + "left join SUPPLIERS on PRODUCTS.SUPPLIER_ID=SUPPLIERS.ID "
        + "left join WISH_CART on PRODUCTS.ID=WISH_CART.WISH_PRODUCT_ID ";
        
        // Puts whichever conditions are non-empty under one where clause, with "and" between them
        // when both are present.
        if(expiry_date_condition.equals(""))
        {
            if(amount_condition.equals(""))
            {

            }
            else
            {
                query += "where "+amount_condition;
            }
        }
        else
        {
            if(amount_condition.equals(""))
            {
                query += "where "+expiry_date_condition;
            }
            else
            {
                query += "where "+expiry_date_condition+" and "+amount_condition;
            }
        }

        query += " order by PRODUCTS.NAME asc";
        
        Map rowsMap = dbHandler.inventoryReportQuery(query);
        
        return rowsMap;
    }
    
    /**
     * Lists products whose total stock over all batches is above zero but below the product's
     * STOCK_LOW_THRESHOLD, one row per product and wish-cart entry.
     */
    public Map loadInventoryStockLowReport(Map fieldsMap) throws Exception
    {
        String expiry_filter_option = String.valueOf(fieldsMap.get("EXPIRY_FILTER_OPTION"));
        
        String expiry_date_condition = "";
        
        if(expiry_filter_option.equals("EXPIRED"))
        {
            // Each expiry condition ends in "and", so it can sit directly in front of the stock
            // subqueries in the where clause; the empty default adds nothing.
            expiry_date_condition = "EXPIRY_DATES.EXPIRY_DATE < CURRENT_DATE and ";
        }
        else if(expiry_filter_option.equals("LT3"))
        {
            expiry_date_condition = String.format("EXPIRY_DATES.EXPIRY_DATE between CURRENT_DATE and '%s' and ", Utilities.getDateAfterThreeMonths());
        }
        else if(expiry_filter_option.equals("MT3"))
        {
            expiry_date_condition = String.format("EXPIRY_DATES.EXPIRY_DATE > '%s' and ", Utilities.getDateAfterThreeMonths());
        }
        else if(expiry_filter_option.equals("CUSTOM"))
        {
            String fromDate = convertEmptyFromDate(String.valueOf(fieldsMap.get("FROM_DATE")));
            String toDate = convertEmptyToDate(String.valueOf(fieldsMap.get("TO_DATE")));
            expiry_date_condition = String.format("EXPIRY_DATES.EXPIRY_DATE between '%s' and '%s' and ", escapeLiteral(fromDate), escapeLiteral(toDate));
        }
        
        // The subqueries sum every batch of the product regardless of the expiry filter, while
        // TOTAL_AMOUNT sums only the batches that pass it. Example: batches of 3 and 4 with a
        // threshold of 10 give a subquery total of 7, so the product is listed.
        String query = "select PRODUCTS.ID as PRODUCTS_ID, PRODUCTS.NAME as PRODUCTS_NAME, SUPPLIERS.NAME as PRODUCTS_SUPPLIER, PRODUCTS.UNIT as PRODUCTS_UNIT, "
        + "PRODUCTS.STRENGTH as PRODUCTS_STRENGTH, PRODUCTS.CURRENT_SELLING_PRICE as PRODUCTS_CURRENT_SELLING_PRICE, PRODUCTS.LOCATION as PRODUCTS_LOCATION, "
        + "PRODUCTS.STOCK_LOW_THRESHOLD as PRODUCTS_STOCK_LOW_THRESHOLD, sum(EXPIRY_DATES.AMOUNT) as TOTAL_AMOUNT, WISH_CART.ID as WISH_CART_ID "
        + "from EXPIRY_DATES inner join PRODUCTS on EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID "
        + "left join SUPPLIERS on PRODUCTS.SUPPLIER_ID=SUPPLIERS.ID "
        + "left join WISH_CART on PRODUCTS.ID=WISH_CART.WISH_PRODUCT_ID "
        + "where  "+expiry_date_condition+"(select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES "
        + "where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) > 0 and (select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) < PRODUCTS.STOCK_LOW_THRESHOLD "
        + "group by PRODUCTS.ID, PRODUCTS.NAME, SUPPLIERS.NAME, PRODUCTS.UNIT, PRODUCTS.STRENGTH, PRODUCTS.CURRENT_SELLING_PRICE, PRODUCTS.LOCATION, "
        + "PRODUCTS.STOCK_LOW_THRESHOLD, WISH_CART.ID "
        + "order by PRODUCTS.NAME asc ";
        
        Map rowsMap = dbHandler.inventoryStockLowReportQuery(query);
        
        return rowsMap;
    }
    
    /**
     * Matches each sale dated within the range to the batch rows of the same product that share
     * its expiry date, then aggregates per product.
     */
    public Map loadProfitReport(Map fieldsMap) throws Exception
    {
        String fromDate = convertEmptyFromDate(String.valueOf(fieldsMap.get("FROM_DATE")));
        String toDate = convertEmptyToDate(String.valueOf(fieldsMap.get("TO_DATE")));
        
        // Gross profit is the quantity sold times the gap between the average selling price and
        // the average buying price. For example, 5 sold at an average of 12 with an average cost
        // of 10 gives 5 × 2 = 10.
        String query = String.format("select PRODUCTS.ID as REPORT_PRODUCT_ID, PRODUCTS.NAME as REPORT_PRODUCT_NAME, PRODUCTS.UNIT as REPORT_PRODUCT_UNIT, "
        + "avg(EXPIRY_DATES.BUYING_PRICE) as REPORT_BUYING_PRICE, avg(SALES_TRANSACTIONS.UNIT_PRICE) as REPORT_SELLING_PRICE, "
        + "sum(SALES_TRANSACTIONS.AMOUNT) as TOTAL_QUANTITY_SOLD, (sum(SALES_TRANSACTIONS.AMOUNT)*(avg(SALES_TRANSACTIONS.UNIT_PRICE)-avg(EXPIRY_DATES.BUYING_PRICE))) as TOTAL_GROSS_PROFIT "
        + "from EXPIRY_DATES inner join PRODUCTS on EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID join SALES_TRANSACTIONS on "
        + "SALES_TRANSACTIONS.PRODUCT_ID=PRODUCTS.ID and SALES_TRANSACTIONS.EXPIRY_DATE=EXPIRY_DATES.EXPIRY_DATE "
        + "where SALES_TRANSACTIONS.TRANSACTION_DATE between '%s' and '%s' "
        + "group by PRODUCTS.ID, PRODUCTS.NAME, PRODUCTS.UNIT "
        + "order by PRODUCTS.NAME asc ", escapeLiteral(fromDate), escapeLiteral(toDate));
        
        Map rowsMap = dbHandler.profitReportQuery(query);
        
        return rowsMap;
    }
    
    /**
     * Picks the DatabaseHandler call by reportName, and any name other than expense or income
     * returns an empty map. The widened dates are passed as given, without escapeLiteral.
     */
    public Map loadAccountingReport(Map fieldsMap, String reportName) throws Exception
    {
        String fromDate = convertEmptyFromDate(String.valueOf(fieldsMap.get("FROM_DATE")));
        String toDate = convertEmptyToDate(String.valueOf(fieldsMap.get("TO_DATE")));

        Map rowsMap = new HashMap();

        if(reportName.equals("expense"))
        {
            rowsMap = dbHandler.accountingExpenseReportQuery(fromDate, toDate);
        }
        else if(reportName.equals("income"))
        {
            rowsMap = dbHandler.accountingIncomeReportQuery(fromDate, toDate);
        }

        return rowsMap;
    }

    /**
     * Same dispatch as loadAccountingReport, choosing between purchase and sales dues; any other
     * name gives an empty map.
     */
    public Map loadDueReport(Map fieldsMap, String reportName) throws Exception
    {
        String fromDate = convertEmptyFromDate(String.valueOf(fieldsMap.get("FROM_DATE")));
        String toDate = convertEmptyToDate(String.valueOf(fieldsMap.get("TO_DATE")));

        Map rowsMap = new HashMap();

        if(reportName.equals("purchase"))
        {
            rowsMap = dbHandler.duePurchaseReportQuery(fromDate, toDate);
        }
        else if(reportName.equals("sales"))
        {
            rowsMap = dbHandler.dueSalesReportQuery(fromDate, toDate);
        }

        return rowsMap;
    }
}
