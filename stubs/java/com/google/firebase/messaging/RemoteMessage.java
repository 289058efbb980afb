// Stand-in for Firebase Cloud Messaging's RemoteMessage: the sender ("from") and the data
// payload of a delivered message, read from the Intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from = extras == null ? null : extras.getString("from");
        if (extras != null)
            for (String key : extras.keySet())
                if (!"from".equals(key) && extras.get(key) != null)
                    data.put(key, String.valueOf(extras.get(key)));
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
