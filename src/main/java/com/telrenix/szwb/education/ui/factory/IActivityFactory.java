/*
 * Contract for turning a split link head and its content into a started screen.
 */
package com.telrenix.szwb.education.ui.factory;

import android.content.Context;

public interface IActivityFactory {
    void createActivity(Context context,String schemeHeader,String linkContent);
}
