/*
 * Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, StompHeader): one "key:value" header of a frame.
 */
package ua.naiksoftware.stomp.dto;

public class StompHeader {

    private final String mKey;
    private final String mValue;

    public StompHeader(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
