/*
 * Lazily created singleton whose makeURL returns urlTail unchanged, adding no base URL or prefix.
 */
package com.welvotor.mmlib.environmentmanager;

public class EVURLBuilder {

    private  static EVURLBuilder ourInstance ;

    public static EVURLBuilder getInstance() {

        // Every call locks, so only one instance is ever created across threads.
        synchronized (EVURLBuilder.class){
            if (ourInstance == null)
            {
                ourInstance = new EVURLBuilder();
            }

            return ourInstance;
        }
    }

    private EVURLBuilder() {
    }

    public String makeURL(String urlTail){
        return urlTail;

    }
}
