/*
 * Keeps a list of handlers of one type and serves them as an array sorted by descending priority.
 * add, remove and removeAll change the list under one lock and clear the cached array. list
 * rebuilds the array on its next call, and every caller gets that same array until the list
 * changes again.
 */
package com.peldelia.btp.api.core.handler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HandlerManager<T extends IHandler> implements IHandlerManager {
    private List<T> handlers = new ArrayList<T>();

    /**
     * Null means the array must be rebuilt. It is volatile so a thread that reads it outside the
     * lock sees a completely sorted array.
     */
    private volatile T[] snapshot = null;

    private Object lock = new Object();

    private WeakReference<Class<T>> handlerClassRef;

    public HandlerManager(Class<T> handlerClass) {
        this.handlerClassRef = new WeakReference<Class<T>>(handlerClass);
    }

    public void add(T handler) {
        if (handler == null)
            return;
        synchronized (lock) {
            handlers.add(handler);
            snapshot = null;
        }
    }

    public void remove(T handler) {
        if (handler == null)
            return;
        synchronized (lock) {
            if (handlers.remove(handler)) {
                snapshot = null;
            }
        }
    }

    public void removeAll() {
        synchronized (lock) {
            handlers.clear();
            snapshot = null;
        }
    }

    public T[] list() {
        T[] sorted = snapshot;
        if (sorted != null)
            return sorted;
        synchronized (lock) {
            // Checked again under the lock because another thread may have built the array while
            // this one waited.
            if (snapshot != null)
                return snapshot;
            T[] array = (T[]) Array.newInstance(handlerClassRef.get(), handlers.size());
            array = handlers.toArray(array);

            // Sorted before it is published, so no caller sees a partly sorted array.
            Arrays.sort(array, new Comparator<T>() {
                public int compare(T o1, T o2) {
                    if (o1 == null || o2 == null)
                        return 1;
                    // Higher priority comes first, so priorities 3, 10 and 5 come out as 10, 5, 3.
                    return o2.getPriority() - o1.getPriority();
                }
            });
            snapshot = array;
            return array;
        }
    }
}
