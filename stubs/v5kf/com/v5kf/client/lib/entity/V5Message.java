// Stand-in for the V5 customer-chat SDK: a chat message; a plain one carries a text.
package com.v5kf.client.lib.entity;

public class V5Message {
    private String content;

    public V5Message() {
    }

    public V5Message(String content) {
        this.content = content;
    }

    public String getDefaultContent() {
        return content;
    }
}
