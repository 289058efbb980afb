// Stand-in for Crashlytics Answers (com.crashlytics.android.answers, not served here): a login
// event with custom attributes, as presenter/LoginPresenter builds it.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginEvent {

    private final Map<String, String> customAttributes = new LinkedHashMap<>();

    public LoginEvent putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "LoginEvent" + customAttributes;
    }
}
