// Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk.api), a sign-in service that is not
// rebuilt here: the members this app calls.
package cn.jiguang.verifysdk.api;

/**
 * Pre-login outcome; code 7000 means success.
 */
public interface PreLoginListener {

    void onResult(int code, String content);
}
