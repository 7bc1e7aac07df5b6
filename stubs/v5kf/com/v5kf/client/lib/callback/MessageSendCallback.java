// Stand-in for the V5 customer-chat SDK: result of V5ClientAgent.sendMessage.
package com.v5kf.client.lib.callback;

import com.v5kf.client.lib.entity.V5Message;

public interface MessageSendCallback {
    void onSuccess(V5Message message);
}
