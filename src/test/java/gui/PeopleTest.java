/*
 * Exercises the customer, supplier and employee panels end to end, including the dashboard counts
 * after each change and which employee actions a USER-role login is refused. The tests share one
 * logged-in frame and run in name order, a_ to d_, so each builds on the records and login left by
 * the earlier ones. A stored value is checked by picking another entry and then the edited one
 * again, so the fields are refilled rather than left as typed.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PeopleTest {
    private static MainFrame frame;
    private static DashboardPanel dashboard;

    @BeforeClass
    public static void startProgram() throws Exception {
        frame = TestSupport.startAndLogin();
        dashboard = TestSupport.panel(frame, "dashboard");
    }

    /**
     * Fills the three contact fields shared by the people panels; the panel passed must have
     * fields with these names.
     */
    private static void fill(Object panel, String name, String phone, String address) throws Exception {
        TestSupport.setText(panel, "nameField", name);
        TestSupport.setText(panel, "phoneField", phone);
        TestSupport.setText(panel, "addressArea", address);
    }

    @Test
    public void a_customerIsAddedSearchedShownAndEdited() throws Exception {
        People_CustomerPanel customers = TestSupport.panel(frame, "customer");
        TestSupport.check(customers, "addCheckBox");
        fill(customers, "selim", "01711000000", "Dhaka");
        TestSupport.click(customers, "ADD");
        assertTrue(Arrays.asList(MainFrame.CUSTOMER_NAMES).contains("selim"));
        // Adding one customer raises the dashboard customer count to 4.
        assertEquals("4", TestSupport.label(dashboard, "customerNumberValueLabel"));

        // The search field sits inside the nested allAndSearchPanel. The upper-case text SEL is
        // expected to match the lower-case entry, so the search must ignore case.
        TestSupport.setText(TestSupport.get(customers, "allAndSearchPanel"), "searchField", "SEL");
        TestSupport.click(customers, "Search");
        assertEquals(Arrays.asList("selim"), TestSupport.listed(customers));

        TestSupport.pick(customers, "selim");
        assertEquals("01711000000", TestSupport.text(customers, "phoneField"));
        TestSupport.setText(customers, "phoneField", "01999000000");
        TestSupport.click(customers, "EDIT");
        assertEquals("Information Updated Successfully", TestSupport.footer(frame));
        TestSupport.pick(customers, "karim");
        TestSupport.pick(customers, "selim");
        assertEquals("01999000000", TestSupport.text(customers, "phoneField"));
    }

    @Test
    public void b_newSupplierReachesTheProductFormAndCanBeEdited() throws Exception {
        People_SupplierPanel suppliers = TestSupport.panel(frame, "supplier");
        TestSupport.check(suppliers, "addCheckBox");
        fill(suppliers, "Renata", "0255000000", "Dhaka");
        TestSupport.click(suppliers, "ADD");
        assertTrue(Arrays.asList(MainFrame.SUPPLIER_NAMES).contains("Renata"));
        // The new supplier likewise raises the dashboard supplier count to 4.
        assertEquals("4", TestSupport.label(dashboard, "supplierNumberValueLabel"));

        TestSupport.pick(suppliers, "Renata");
        TestSupport.setText(suppliers, "addressArea", "Gazipur");
        TestSupport.click(suppliers, "EDIT");
        TestSupport.pick(suppliers, "Square");
        TestSupport.pick(suppliers, "Renata");
        assertEquals("Gazipur", TestSupport.text(suppliers, "addressArea"));
    }

    @Test
    public void c_employeeIsAddedShownWithoutCredentialsAndDeleted() throws Exception {
        People_EmployeePanel employees = TestSupport.panel(frame, "employee");
        TestSupport.check(employees, "addCheckBox");
        fill(employees, "Rina", "01811000000", "Khulna");
        TestSupport.setText(employees, "usernameField", "rina");
        TestSupport.setText(employees, "passwordField", "secret");
        TestSupport.click(employees, "ADD");
        // The employee list must hold exactly the admin and the new employee, in that order, and
        // the dashboard must show 2.
        assertEquals(Arrays.asList("Admin", "Rina"), Arrays.asList(MainFrame.EMPLOYEE_NAMES));
        assertEquals("2", TestSupport.label(dashboard, "employeeNumberValueLabel"));

        TestSupport.pick(employees, "Rina");
        assertEquals("Khulna", TestSupport.text(employees, "addressArea"));
        // The username field is expected to come back blank for the newly added employee but
        // filled for the admin.
        assertEquals("", TestSupport.text(employees, "usernameField"));
        TestSupport.pick(employees, "Admin");
        assertEquals("admin", TestSupport.text(employees, "usernameField"));
        TestSupport.setText(employees, "phoneField", "0100");
        TestSupport.click(employees, "EDIT");
        TestSupport.pick(employees, "Rina");
        TestSupport.pick(employees, "Admin");
        assertEquals("0100", TestSupport.text(employees, "phoneField"));

        TestSupport.pick(employees, "Rina");
        TestSupport.click(employees, "DELETE");
        // The confirmation text, which names the employee and its ID 2, is read as the last
        // message. The deletion must then go through, and the count drops back to 1.
        assertEquals("Delete Employee: Rina, ID = 2 ?", TestSupport.lastMessage());
        assertEquals("Employee Deleted Successfully", TestSupport.footer(frame));
        assertFalse(Arrays.asList(MainFrame.EMPLOYEE_NAMES).contains("Rina"));
        assertEquals("1", TestSupport.label(dashboard, "employeeNumberValueLabel"));
    }

    @Test
    public void d_panelsRefuseWhatTheUserMayNotDo() throws Exception {
        People_EmployeePanel employees = TestSupport.panel(frame, "employee");
        TestSupport.check(employees, "addCheckBox");
        // An empty phone makes the add fail with a message naming all five required fields.
        fill(employees, "Mita", "", "Sylhet");
        TestSupport.click(employees, "ADD");
        assertEquals("Must Provide Name, Phone, Address, Username and Password", TestSupport.lastMessage());

        // The add box is checked again before the second attempt. That attempt creates a USER-role
        // employee and then logs in as it, so every step after this runs with USER rights.
        TestSupport.check(employees, "addCheckBox");
        fill(employees, "Mita", "0177", "Sylhet");
        TestSupport.setText(employees, "usernameField", "mita");
        TestSupport.setText(employees, "passwordField", "m1");
        javax.swing.JComboBox roles = TestSupport.get(employees, "roleOptions");
        TestSupport.run(() -> roles.setSelectedItem("USER"));
        TestSupport.click(employees, "ADD");
        TestSupport.run(() -> frame.checkLogin("mita", "m1"));
        assertEquals("USER", MainFrame.getUserRole());

        TestSupport.pick(employees, "Admin");
        TestSupport.setText(employees, "phoneField", "0155");
        TestSupport.click(employees, "EDIT");
        // As a USER, editing and deleting the admin are both refused, and the admin stays in the
        // list.
        assertEquals("You don't have permission to edit this user", TestSupport.lastMessage());
        TestSupport.click(employees, "DELETE");
        assertEquals("You don't have permission to delete this user", TestSupport.lastMessage());
        assertTrue(Arrays.asList(MainFrame.EMPLOYEE_NAMES).contains("Admin"));

        TestSupport.pick(employees, "Mita");
        // Choosing ADMIN on the logged-in user's own record and saving does not raise the role:
        // logging in again still gives USER.
        TestSupport.run(() -> roles.setSelectedItem("ADMIN"));
        TestSupport.click(employees, "EDIT");
        TestSupport.run(() -> frame.checkLogin("mita", "m1"));
        assertEquals("USER", MainFrame.getUserRole());

        TestSupport.check(employees, "addCheckBox");
        fill(employees, "Tania", "0166", "Rajshahi");
        TestSupport.setText(employees, "usernameField", "tania");
        TestSupport.setText(employees, "passwordField", "t1");
        // A USER cannot add employees either, so the new name must not appear in the list.
        TestSupport.click(employees, "ADD");
        assertEquals("You don't have permission to add new user", TestSupport.lastMessage());
        assertFalse(Arrays.asList(MainFrame.EMPLOYEE_NAMES).contains("Tania"));
    }
}
