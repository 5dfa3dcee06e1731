/*
 * Checks the sales, purchase, inventory, profit, accounting and due reports against known figures.
 * The class setup logs in and writes the purchase and sale directly through MainFrame methods
 * rather than the panels. Each test then sets a report's options and date range, generates it and
 * compares cells by column index. Some expected counts also include rows from data the program
 * already holds, as with the 29 purchase rows and 33 expired batches.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/*
 * Each report on data made through the program: two Napa (ID 15) batches bought today,
 * one expiring in a month and one in a year, and a sale from the later one, partly on due.
 */
public class ReportsTest {
    private static MainFrame frame;
    /**
     * Dates as yyyy-MM-dd text for today, one month ahead and twelve months ahead, matching the
     * two batch expiries.
     */
    private static String today, inAMonth, inAYear;

    @BeforeClass
    public static void startProgramAndTrade() throws Exception {
        frame = TestSupport.startAndLogin();
        today = date(0);
        inAMonth = date(1);
        inAYear = date(12);

        Map items = new HashMap();
        items.put("0", item("P-REPORT", inAMonth, "5", "2"));
        items.put("1", item("P-REPORT", inAYear, "100", "2"));
        Map purchase = new HashMap();
        purchase.put("INVOICE_NUMBER", "P-REPORT");
        // The purchase totals 5 × 2 + 100 × 2 = 210 and is paid in full, with no discount and no
        // due.
        for (String key : new String[] {"TOTAL_PRICE", "NET_TOTAL_PRICE", "PAID"}) purchase.put(key, new BigDecimal(210));
        purchase.put("DISCOUNT", new BigDecimal(0));
        purchase.put("DUE_AMOUNT", new BigDecimal(0));
        purchase.put("DUE_NOTE", "");
        purchase.put("REMINDER_DATE", "2099-12-31");
        purchase.put("EMPLOYEE_ID", MainFrame.userid);
        TestSupport.run(() -> frame.addNewPurchaseTransaction(items, purchase));

        Map sold = new HashMap();
        // The sale of 30 units at 25 from the year-ahead batch totals 750. Paying 650 leaves a due
        // of 750 - 650 = 100. The sale map starts as a copy of the purchase map, so keys not
        // overridden here, such as DISCOUNT, REMINDER_DATE and EMPLOYEE_ID, carry over.
        HashMap saleItem = item("S-REPORT", inAYear, "30", "25");
        saleItem.put("VAT_PER_AMOUNT", new BigDecimal(0));
        saleItem.put("ITEM_NET_PRICE", new BigDecimal(750));
        sold.put("0", saleItem);
        Map sale = new HashMap(purchase);
        sale.put("INVOICE_NUMBER", "S-REPORT");
        sale.put("TOTAL_PRICE", new BigDecimal(750));
        sale.put("TOTAL_VAT_AMOUNT", new BigDecimal(0));
        sale.put("NET_TOTAL_PRICE", new BigDecimal(750));
        sale.put("PAID", new BigDecimal(650));
        sale.put("DUE_AMOUNT", new BigDecimal(100));
        sale.put("CUSTOMER_NAME", "karim");
        for (String key : new String[] {"CUSTOMER_PHONE", "CUSTOMER_ADDRESS", "CUSTOMER_EMAIL"}) sale.put(key, "");
        TestSupport.run(() -> frame.addNewSalesTransaction(sold, sale));
        assertEquals("Sales Transactions Successful", TestSupport.lastMessage());
    }

    /**
     * Returns the date the given number of months from now, with negatives for the past.
     * Calendar.add clamps the day when the target month is shorter, so 31 March plus one month
     * gives 30 April.
     */
    private static String date(int monthsAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, monthsAhead);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Builds one item line for product 15, with ITEM_TOTAL_PRICE = amount × price and batch number
     * R- followed by the amount, which gives batches R-5 and R-100. The caller adds any sale-only
     * keys.
     */
    private static HashMap item(String invoice, String expiry, String amount, String price) {
        HashMap item = new HashMap();
        item.put("INVOICE_NUMBER", invoice);
        item.put("PRODUCT_ID", 15);
        item.put("AMOUNT", new BigDecimal(amount));
        item.put("UNIT_PRICE", new BigDecimal(price));
        item.put("ITEM_TOTAL_PRICE", new BigDecimal(amount).multiply(new BigDecimal(price)));
        item.put("EMPLOYEE_ID", MainFrame.userid);
        item.put("EXPIRY_DATE", expiry);
        item.put("BATCH_NO", "R-" + amount);
        return item;
    }

    // sets the report's choice and date range ("" for all dates) and generates it; returns the rows
    private static List<List<Object>> generate(Object panel, String box, String option, String from, String to) throws Exception {
        // A null box skips the choice, for a report that has none. Non-empty dates are converted
        // with Utilities.getFormattedDate before being typed.
        if (box != null) {
            JComboBox options = TestSupport.get(panel, box);
            TestSupport.run(() -> options.setSelectedItem(option));
        }
        TestSupport.setText(panel, "fromDateField", from.isEmpty() ? "" : Utilities.getFormattedDate(from));
        TestSupport.setText(panel, "toDateField", to.isEmpty() ? "" : Utilities.getFormattedDate(to));
        TestSupport.click((java.awt.Container) panel, "Generate Report");
        JTable table = TestSupport.get(panel, "reportTable");
        // Copies every cell, row by row, into plain lists inside TestSupport.call, so the
        // assertions compare fixed values rather than the live table.
        return TestSupport.call(() -> {
            List<List<Object>> rows = new ArrayList<>();
            for (int r = 0; r < table.getRowCount(); r++) {
                List<Object> row = new ArrayList<>();
                for (int c = 0; c < table.getColumnCount(); c++) row.add(table.getValueAt(r, c));
                rows.add(row);
            }
            return rows;
        });
    }

    @Test
    public void salesReportByProductAndByEmployee() throws Exception {
        Report_SalesPanel report = TestSupport.panel(frame, "salesreport");
        // Today's single sale appears once, with 30 in column 6. A range from two months ago to
        // one month ago leaves it out.
        List<List<Object>> rows = generate(report, "reportByOptions", "Product", today, today);
        assertEquals(1, rows.size());
        assertEquals("S-REPORT", rows.get(0).get(0));
        assertEquals("30", rows.get(0).get(6));
        assertEquals(0, generate(report, "reportByOptions", "Product", date(-2), date(-1)).size());
        rows = generate(report, "reportByOptions", "Employee", "", "");
        assertEquals("Admin", rows.get(0).get(1));
    }

    @Test
    public void purchaseReportByProductAndByEmployee() throws Exception {
        Report_PurchasePanel report = TestSupport.panel(frame, "purchasereport");
        // Today's purchase gives two product rows, one per batch, while the employee view over all
        // dates gives 29 rows.
        assertEquals(2, generate(report, "reportByOptions", "Product", today, today).size());
        assertEquals(29, generate(report, "reportByOptions", "Employee", "", "").size());
    }

    /**
     * Sets the quantity filter and its value, then passes the expiry filter and date range on to
     * generate. The tests pass empty strings for filters they don't use.
     */
    private static List<List<Object>> inventory(String expiry, String quantity, String amount, String from, String to) throws Exception {
        Report_InventoryPanel report = TestSupport.panel(frame, "inventoryreport");
        JComboBox quantityOptions = TestSupport.get(report, "filterQuantityByOptions");
        TestSupport.run(() -> quantityOptions.setSelectedItem(quantity));
        TestSupport.setText(report, "filterQuantityField", amount);
        return generate(report, "filterExpiryDateByOptions", expiry, from, to);
    }

    /**
     * Collects column 2, the batch number, of each row.
     */
    private static List<Object> batches(List<List<Object>> rows) {
        List<Object> batches = new ArrayList<>();
        for (List<Object> row : rows) batches.add(row.get(2));
        return batches;
    }

    @Test
    public void inventoryReportFiltersByExpiryAndQuantity() throws Exception {
        // R-5 expires in a month and R-100 in a year, so they fall on opposite sides of the
        // 3-month filters. After the sale, R-100 holds 100 - 30 = 70, so the quantity filters pick
        // R-5 for less than 10 and R-100 for greater than 60.
        assertEquals(List.of("R-5"), batches(inventory("Less than 3 months", "", "", "", "")));
        assertEquals(List.of("R-100"), batches(inventory("More than 3 months", "", "", "", "")));
        assertEquals(33, inventory("Expired", "", "", "", "").size());
        TestSupport.inLocale(java.util.Locale.GERMANY, () -> assertEquals(List.of("R-5"), batches(inventory("", "Less than", "10", "", ""))));
        assertTrue(batches(inventory("", "Greater than", "60", "", "")).equals(List.of("R-100")));
    }

    @Test
    public void inventoryCustomExpiryRangeKeepsOutABatchOutsideIt() throws Exception {
        // A range from today to two months ahead takes in the one-month batch but not the one-year
        // batch.
        assertEquals(List.of("R-5"), batches(inventory("Custom", "", "", today, date(2))));
    }

    @Test
    public void inventoryStockLowAndBatchDeletion() throws Exception {
        // Edits product 15 with a stock-low threshold of 200, passing each field with the EDITTED_
        // prefix. The stock then totals 5 + 70 = 75, below 200, so the stock-low filter lists the
        // product once with 75 in column 9.
        Map napa = new HashMap();
        napa.put("ID", 15);
        String[][] fields = {{"NAME", "Napa"}, {"GENERIC_NAME", ""}, {"SUPPLIER_NAME", "Beximco"}, {"UNIT", "Tablet"},
            {"STRENGTH", "500 mg"}, {"SIZE", ""}, {"BUYING_PRICE", "20"}, {"SELLING_PRICE", "25"}, {"LOCATION", "A-3"},
            {"NOTE", ""}, {"CATEGORY_NAME", "Medicinals"}, {"ORIGIN", "LOCAL"}, {"VAT", "0"}, {"STOCK_LOW_THRESHOLD", "200"}};
        for (String[] field : fields) napa.put("EDITTED_" + field[0], field[1]);
        TestSupport.run(() -> frame.editProductData(napa));
        List<List<Object>> rows = inventory("", "Stock Low", "", "", "");
        assertEquals(1, rows.size());
        assertEquals("Napa", rows.get(0).get(1));
        assertEquals("75", rows.get(0).get(9));

        // Column 13 of the first less-than-3-months row deletes batch R-5, after which that filter
        // returns no rows.
        rows = inventory("Less than 3 months", "", "", "", "");
        Report_InventoryPanel report = TestSupport.panel(frame, "inventoryreport");
        TestSupport.press(TestSupport.get(report, "reportTable"), 0, 13);
        assertEquals("Batch Deleted Successfully", TestSupport.footer(frame));
        assertEquals(0, inventory("Less than 3 months", "", "", "", "").size());
    }

    @Test
    public void profitReportForARange() throws Exception {
        // Today's sale gives 30 units in column 3 and a profit of 750 - 30 × 2 = 690 in column 6.
        List<List<Object>> rows = generate(TestSupport.panel(frame, "profitreport"), null, null, today, today);
        assertEquals(1, rows.size());
        assertEquals("30", rows.get(0).get(3));
        assertEquals("690", rows.get(0).get(6));
    }

    @Test
    public void accountingReportShowsExpensesAndIncomesOfTheRange() throws Exception {
        // An expense and an income of 40 are recorded with different notes. Expense rows carry
        // note and amount in columns 3 and 4; income rows carry them in columns 2 and 3.
        Map expense = new HashMap();
        expense.put("NAME", "Others");
        expense.put("AMOUNT", new BigDecimal(40));
        expense.put("NOTE", "stationery");
        TestSupport.run(() -> frame.updateExpense("expense", expense));
        Map income = new HashMap(expense);
        income.put("NOTE", "storage");
        TestSupport.run(() -> frame.updateIncome("income", income));

        Report_AccountingPanel report = TestSupport.panel(frame, "accountingreport");
        List<Object> notes = new ArrayList<>();
        for (List<Object> row : generate(report, "reportByOptions", "Expense", today, today)) notes.add(row.get(3) + "=" + row.get(4));
        assertTrue(notes.contains("stationery=40"));
        notes.clear();
        for (List<Object> row : generate(report, "reportByOptions", "Income", today, today)) notes.add(row.get(2) + "=" + row.get(3));
        assertTrue(notes.contains("storage=40"));
        // An income range ending a month ago must not contain the note recorded today.
        assertEquals(0, generate(report, "reportByOptions", "Income", date(-2), date(-1)).stream().filter(row -> "storage".equals(row.get(2))).count());
    }

    @Test
    public void dueReportForPurchasesAndSales() throws Exception {
        Report_DuePanel report = TestSupport.panel(frame, "duereport");
        // The purchase was paid in full, so there is no purchase due today. The sale's due of 100
        // shows in column 5, with the customer name in column 6.
        assertEquals(0, generate(report, "reportByOptions", "Purchase", today, today).size());
        List<List<Object>> rows = generate(report, "reportByOptions", "Sales", today, today);
        assertEquals(1, rows.size());
        assertEquals("100", rows.get(0).get(5));
        assertEquals("karim", rows.get(0).get(6));
    }
}
