/* Stand-in for the mobile ads settings manager: a(...) makes it through the call; b()
   initializes it and a(id) sets the application id, which here do nothing. */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

public class ho {
    public static ho a(Context context, boolean remote, ho$5 call) {
        return call.a();
    }

    public void b() throws RemoteException {
    }

    public void a(String applicationCode) throws RemoteException {
    }
}
