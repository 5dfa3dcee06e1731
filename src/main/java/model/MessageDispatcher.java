package model;

public interface MessageDispatcher // interface between model and controller/gui
{
	/**
	 * Called by model classes to pass a text message to the registered dispatcher.
	 */
	public void notifyMessage(String msg);
}
