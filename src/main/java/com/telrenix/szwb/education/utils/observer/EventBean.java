/*
 * Immutable event payload holding an integer type, a position kept as clickId and an optional
 * object. The shorter constructors default the position to 0 and the object to null, so a position
 * of 0 cannot be told apart from none.
 */
package com.telrenix.szwb.education.utils.observer;

import java.io.Serializable;

/**
 * EventBus payload: the event code, an optional object and an optional position (click id).
 */
public class EventBean implements Serializable {

    private final int type;
    private final int clickId;
    private final Object obj;

    public EventBean(int type) {
        this(type, 0, null);
    }

    public EventBean(int type, Object obj) {
        this(type, 0, obj);
    }

    public EventBean(int type, int position) {
        this(type, position, null);
    }

    public EventBean(int type, int position, Object obj) {
        this.type = type;
        this.clickId = position;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public int getClickId() {
        return clickId;
    }

    public Object getObj() {
        return obj;
    }
}
