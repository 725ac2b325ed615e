package com.vallelia.veryfitpro.base;

/**
 * An app-wide event on EventBus: a type and, for some types, data.
 */
public class BaseMessage {

    private final int type;
    private final Object data;

    public BaseMessage(int type) {
        this(type, null);
    }

    public BaseMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", data=" + data + '}';
    }
}
