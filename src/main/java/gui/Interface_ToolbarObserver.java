/*
 * Observer side of the toolbar: receives whatever data the subject broadcasts.
 */
package gui;

public interface Interface_ToolbarObserver {
    public void update(Object data);
}
