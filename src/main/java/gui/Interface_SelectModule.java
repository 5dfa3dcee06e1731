/*
 * Callback that receives a module name when the user picks one.
 */
package gui;

public interface Interface_SelectModule {
    public void selectModule(String view);
}
