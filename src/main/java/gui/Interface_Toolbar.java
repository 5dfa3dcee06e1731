/*
 * Toolbar actions: registering an observer with the subject, and logging out.
 */
package gui;

public interface Interface_Toolbar {

    public void addToToolbarSubject(Object observer);
    public void logout();
}
