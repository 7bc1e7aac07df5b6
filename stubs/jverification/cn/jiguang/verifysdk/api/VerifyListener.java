// Stand-in for the JVerification SDK: result of the sign-in page (6000 = token, 6002 = cancelled).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
