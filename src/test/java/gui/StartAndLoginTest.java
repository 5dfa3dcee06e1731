/*
 * Checks start-up and login against one program instance that TestSupport starts once for the
 * class, on a freshly deleted database. Tests share the static frame and run in name order, so
 * each relies on the state the earlier ones leave: nobody is logged in for a and b, c logs in, and
 * d logs out. Every read or action on Swing components goes through TestSupport so that it runs on
 * the event dispatch thread.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order is required because the tests depend on each other, for example d can only log out
 * after c has logged in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAndLoginTest {
    /**
     * Shared by every test, so any state one test leaves in the frame is what the next test sees.
     */
    private static MainFrame frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        frame = TestSupport.start();
    }

    /**
     * Treats the body panel's second child as visible only after a successful login; the tests use
     * its visibility to tell logged-in from logged-out.
     */
    private static boolean bodyShown() throws Exception {
        BodyPanel body = TestSupport.get(frame, "bodyPanel");
        return TestSupport.call(() -> body.getComponent(1).isVisible());
    }

    @Test
    public void a_firstStartCreatesTheSeededDatabase() throws Exception {
        assertTrue(new File("IMSDB").isDirectory());
        // A product entry from the seeded data must appear in the product names, which shows the
        // database was filled on first start.
        assertTrue(Arrays.asList(MainFrame.PRODUCT_NAMES).contains("Acifix  [ Tablet ]  [ 20 mg ] (ID_1)"));
        // Only one employee exists in a new database, so the dashboard count checked in c is
        // expected to be 1.
        assertEquals(Arrays.asList("Admin"), Arrays.asList(MainFrame.EMPLOYEE_NAMES));
        assertTrue(MainFrame.ALL_PRODUCT_NAMES.length > 0);
        assertEquals(0, MainFrame.WISH_CART_PRODUCTS_MAP.size());
        assertFalse(bodyShown());
    }

    @Test
    public void b_wrongPasswordOrUnknownUserStaysOnTheLoginCard() throws Exception {
        LoginPanel login = TestSupport.get(TestSupport.get(frame, "bodyPanel"), "loginPanel");
        // Text fields are set on the event thread; the checked exception from the reflective
        // lookup is wrapped because a Runnable cannot throw it.
        TestSupport.run(() -> {
            try {
                ((javax.swing.JTextField) TestSupport.get(login, "usernameField")).setText("admin");
                ((javax.swing.JTextField) TestSupport.get(login, "passwordField")).setText("wrong");
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        TestSupport.click(login, "Log In");
        assertEquals("Invalid Username and/or Password", TestSupport.footer(frame));
        assertFalse(bodyShown());

        // Calls checkLogin directly, skipping the fields, to reach the unknown-user message.
        TestSupport.run(() -> frame.checkLogin("nobody", "admin"));
        assertEquals("Username Not Found !!!", TestSupport.footer(frame));
        assertFalse(bodyShown());
    }

    @Test
    public void c_logInShowsTheDashboardAndTheUser() throws Exception {
        TestSupport.run(() -> frame.checkLogin("admin", "admin"));
        assertTrue(bodyShown());
        assertEquals("1", MainFrame.getUserID());
        assertEquals("ADMIN", MainFrame.getUserRole());
        ToolbarPanel toolbar = TestSupport.toolbar(frame);
        assertEquals("User : Admin", TestSupport.call(() -> ((JLabel) TestSupport.get(toolbar, "userLabel")).getText()));
        DashboardPanel dashboard = TestSupport.panel(frame, "dashboard");
        assertEquals("1", TestSupport.call(() -> ((JLabel) TestSupport.get(dashboard, "employeeNumberValueLabel")).getText()));
        assertEquals("3", TestSupport.call(() -> ((JLabel) TestSupport.get(dashboard, "supplierNumberValueLabel")).getText()));
    }

    @Test
    public void d_logOutAndExitEndsTheProgram() throws Exception {
        java.util.List<Integer> exits = new java.util.ArrayList<>();
        // checkPermission is left empty so that everything else is still allowed, while checkExit
        // records the status and throws, which keeps System.exit from ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ToolbarPanel toolbar = TestSupport.toolbar(frame);
            TestSupport.click(toolbar, "Log Out and Exit");
        } finally {
            // The security manager is removed in finally, so later tests and the test runner can
            // exit normally even if the click fails.
            System.setSecurityManager(null);
        }
        // Exactly one exit attempt with status 0 is expected.
        assertEquals(Arrays.asList(0), exits);
        assertFalse(bodyShown());
    }

    @Test
    public void e_helpMenuOpensTheFaq() throws Exception {
        javax.swing.JMenuItem faq = TestSupport.call(() -> frame.getJMenuBar().getMenu(0).getItem(0));
        // Opened through TestSupport.open because a modal dialog would block a call that waits for
        // the click to return.
        FAQDialog dialog = TestSupport.open(faq::doClick, FAQDialog.class);
        assertEquals("FAQ Page", dialog.getTitle());
        TestSupport.run(dialog::dispose);
    }
}
