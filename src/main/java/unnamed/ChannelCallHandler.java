/*
 * Answers the method calls of one platform channel.
 */
package unnamed;

import org.json.JSONException;

public interface ChannelCallHandler {
    void handleMethodCall(ChannelCall call, MethodResult result) throws JSONException;
}
