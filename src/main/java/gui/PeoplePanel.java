/*
 * Groups the employee, customer and supplier panels as tabs in a single container. One data
 * handler is passed on to all three tabs, and getters expose each tab so that callers can push
 * data into it.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PeoplePanel extends JPanel {

    private People_EmployeePanel employeePanel;

    private People_CustomerPanel customerPanel;

    private People_SupplierPanel supplierPanel;

    private JTabbedPane jtp;
    
    public PeoplePanel(){   
        this.setLayout(new BorderLayout());
        employeePanel = new People_EmployeePanel();
        customerPanel = new People_CustomerPanel();
        supplierPanel = new People_SupplierPanel();
       
        jtp = new JTabbedPane(JTabbedPane.TOP);
        
        jtp.addTab("Employee", employeePanel);
        
        jtp.addTab("Customer", customerPanel);
        
        jtp.addTab("Supplier", supplierPanel);
        
        add(jtp);
                
    }

    /**
     * Gives all three tabs the same handler. Until this is called, their data calls are skipped by
     * the panels' null checks.
     */
    public void setLoadUpdateDataInterface(Interface_LoadUpdateData lui) {
        employeePanel.setLoadUpdateDataInterface(lui);
        customerPanel.setLoadUpdateDataInterface(lui);
        supplierPanel.setLoadUpdateDataInterface(lui);
    }
    
    public People_EmployeePanel getEmployeePanel(){
        return employeePanel;
    }
    
    public People_CustomerPanel getCustomerPanel(){
        return customerPanel;
    }
    
    public People_SupplierPanel getSupplierPanel(){
        return supplierPanel;
    }
    
}
