// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher, not served here): the app only
// constructs it (utils/ChauffeurUtils) and keeps it; no job is scheduled through it.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }
}
