/*
 * Callback for an operation's outcome: success, or failure with an error message.
 */
package app.util;

public interface ResultListener {

    void onSuccess();

    void onError(String errorMsg);
}
