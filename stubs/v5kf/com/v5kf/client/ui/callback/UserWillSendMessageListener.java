// Stand-in for the V5 customer-chat SDK: sees (and may replace) what the user is about to send.
package com.v5kf.client.ui.callback;

import com.v5kf.client.lib.entity.V5Message;

public interface UserWillSendMessageListener {
    V5Message onUserWillSendMessage(V5Message message);
}
