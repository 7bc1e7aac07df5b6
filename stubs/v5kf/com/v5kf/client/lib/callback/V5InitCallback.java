// Stand-in for the V5 customer-chat SDK: result of V5ClientAgent.init.
package com.v5kf.client.lib.callback;

public interface V5InitCallback {
    void onSuccess(String result);

    void onFailure(String errorMsg);
}
