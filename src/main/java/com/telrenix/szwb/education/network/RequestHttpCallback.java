package com.telrenix.szwb.education.network;

import com.telrenix.szwb.education.entity.StatusMsg;

/**
 * One parsed reply of the server, delivered on the main thread.
 */
public interface RequestHttpCallback {
    void onCallback(StatusMsg msg);
}
