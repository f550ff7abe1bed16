/*
 * Test helper: the engine's side of a channel call. It records each reply and, when it has a
 * label, prints it.
 */
package com.cardnest.cardnest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.ChannelCall;
import unnamed.MethodResult;

public class Replies implements MethodResult {
    public final List<Object> values = new ArrayList<>();
    public boolean notImplemented;
    public String label;

    @Override
    public void success(Object result) {
        values.add(result);
        if (label != null) System.out.println(label + " -> " + result);
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        if (label != null) System.out.println(label + " -> notImplemented");
    }

    // Sends one call through the activity's handler for the channel.
    public static Replies call(MainActivity activity, String channel, String method, Object arguments) throws JSONException {
        Replies replies = new Replies();
        if (System.getProperty("test", "").equals("StartExample")) replies.label = channel + " " + method;
        activity.channelHandlers.get(channel).handleMethodCall(new ChannelCall(method, arguments), replies);
        return replies;
    }
}
