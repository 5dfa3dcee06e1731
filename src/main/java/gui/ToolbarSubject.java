package gui;

import java.util.ArrayList;

/**
 * Observers are stored as plain objects. Entries that are not toolbar observers are kept but
 * skipped on notify. Duplicates are allowed, and detach removes one occurrence.
 */
public class ToolbarSubject implements Interface_ToolbarSubject {
    
    //ArrayList containing observers
    private ArrayList observers = new ArrayList();
    
    //method attaches observer to subject
    public void attachObserver(Object obj) {
        observers.add(obj);
    }
    
    //method detaches observer from subject
    public void detachObserver(Object obj) {
        observers.remove(obj);
    }
    
    //method notifies observers of the state changes
    public void notifyObservers(Object frameObject) {
        for (int i = 0; i<observers.size(); i++) {
            Object o = observers.get(i);    //FOR OBSERVER o
            if (o instanceof Interface_ToolbarObserver) {
                ((Interface_ToolbarObserver)o).update(frameObject);   //giving frameObject to each observer
            }
        }
    }
}
