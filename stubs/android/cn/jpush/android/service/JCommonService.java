/*
 * Stand-in for JPush (cn.jpush.android, JCommonService): the service JPush binds to in the app's
 * process. With no push service there is nothing to bind, so it is a plain Service.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
