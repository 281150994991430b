/*
 * Keeps one process-wide Observable that passes any object given to broadcastUpdate to its
 * registered observers.
 */
package com.evvario.haascncapp.service;

import java.util.Observable;

public class UpdateNotifier  extends Observable {

    private static UpdateNotifier instance = new UpdateNotifier();

    private UpdateNotifier() {
    }

    public static UpdateNotifier getInstance() {
        return instance;
    }

    public void broadcastUpdate(Object data) {
        // notifyObservers does nothing unless setChanged ran first. Holding the lock keeps the two
        // calls paired for each broadcast.
        synchronized (this) {
            setChanged();
            notifyObservers(data);
        }
    }
}
