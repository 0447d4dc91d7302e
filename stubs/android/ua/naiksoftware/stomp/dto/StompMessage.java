/*
 * Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, StompMessage): a STOMP frame
 * (command, headers, body), written out and read back in the STOMP 1.2 text form
 * "COMMAND\nkey:value\n...\n\nbody\0".
 */
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.List;

public class StompMessage {

    private final String mStompCommand;
    private final List<StompHeader> mStompHeaders;
    private final String mPayload;

    public StompMessage(String stompCommand, List<StompHeader> stompHeaders, String payload) {
        mStompCommand = stompCommand;
        mStompHeaders = stompHeaders;
        mPayload = payload;
    }

    public String getStompCommand() {
        return mStompCommand;
    }

    public String getPayload() {
        return mPayload;
    }

    public String findHeader(String key) {
        for (StompHeader header : mStompHeaders) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    public String compile() {
        StringBuilder frame = new StringBuilder(mStompCommand).append('\n');
        for (StompHeader header : mStompHeaders) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        frame.append('\n');
        if (mPayload != null) {
            frame.append(mPayload);
        }
        return frame.append('\0').toString();
    }

    /** Reads a frame; a heart-beat (only line ends) gives null. */
    public static StompMessage from(String data) {
        String text = data.replace("\r\n", "\n");
        int start = 0;
        while (start < text.length() && text.charAt(start) == '\n') {
            start++;
        }
        // A blank or heart-beat-only frame gives null here, where the library returns a frame with
        // the UNKNOWN command, so callers must check for null.
        if (start >= text.length() || text.charAt(start) == '\0') {
            return null;
        }
        int headEnd = text.indexOf("\n\n", start);
        String head = headEnd < 0 ? text.substring(start) : text.substring(start, headEnd);
        String body = headEnd < 0 ? "" : text.substring(headEnd + 2);
        int nul = body.indexOf('\0');
        if (nul >= 0) {
            body = body.substring(0, nul);
        }
        String[] lines = head.split("\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
            }
        }
        return new StompMessage(lines[0].trim(), headers, body);
    }
}
