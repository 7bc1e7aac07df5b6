// Stand-in for the JVerification SDK: result of a pre-login (7000 = success).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
