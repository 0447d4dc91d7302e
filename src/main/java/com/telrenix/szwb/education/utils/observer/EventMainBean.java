/*
 * Adds nothing to EventBean: each constructor passes its type, position and object unchanged to
 * the matching super constructor, so only the class itself sets these events apart.
 */
package com.telrenix.szwb.education.utils.observer;

public class EventMainBean extends EventBean {

    public EventMainBean(int type) {
        super(type);
    }

    public EventMainBean(int type, Object object) {
        super(type, object);
    }

    public EventMainBean(int type, int position) {
        super(type, position);
    }

    public EventMainBean(int type, int position, Object object) {
        super(type, position, object);
    }
}
