// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher, not served here): the back end
// a FirebaseJobDispatcher is built on. Nothing of it is called by the app.
package com.firebase.jobdispatcher;

public interface Driver {
}
