/*
 * Subject side of the toolbar: holds observers and pushes data to them.
 */
package gui;

public interface Interface_ToolbarSubject {
    public void attachObserver(Object observer);
    public void detachObserver(Object observer);
    public void notifyObservers(Object data);
}
