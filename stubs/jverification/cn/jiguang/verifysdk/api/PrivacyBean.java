// Stand-in for the JVerification SDK: one agreement link of the sign-in page's privacy line.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    final String name;
    final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.separator = separator;
    }
}
