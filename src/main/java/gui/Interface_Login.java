/*
 * Callback that hands entered login credentials over for checking.
 */
package gui;

public interface Interface_Login {
    public void checkLogin(String username, String password);
}
