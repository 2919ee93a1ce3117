package com.bralatix.MyInformation;

/**
 * One message of a problem chat: type "1" is the user's, "2" the service's.
 */
final class ChatMessage {
    private String type;
    private String content;

    ChatMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
