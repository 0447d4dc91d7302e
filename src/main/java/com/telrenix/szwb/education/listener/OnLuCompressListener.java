package com.telrenix.szwb.education.listener;

import java.io.File;

public interface OnLuCompressListener {
    /**
     * start
     */
    void onStart();

    /**
     * success
     *
     * @param file the file after compress
     */
    void onSuccess(File file);

    /**
     * error
     *
     * @param e error
     */
    void onError(Throwable e);
}
