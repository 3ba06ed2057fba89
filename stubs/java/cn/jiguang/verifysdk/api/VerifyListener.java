// Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk.api), a sign-in service that is not
// rebuilt here: the members this app calls.
package cn.jiguang.verifysdk.api;

/**
 * Login outcome; code 6000 means success and content is then the login token.
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
