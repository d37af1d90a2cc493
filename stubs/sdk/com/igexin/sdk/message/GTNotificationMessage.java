// Stand-in for the push SDK's notification message (com.getui:gtsdk is not served).
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String payload;
    private final String content;

    public GTNotificationMessage(String payload, String content) {
        this.payload = payload;
        this.content = content;
    }

    public String getPayload() {
        return payload;
    }

    public String getContent() {
        return content;
    }
}
