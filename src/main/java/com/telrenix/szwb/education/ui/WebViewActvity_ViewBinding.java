/*
 * Binds the WebView with id activity_webView in the activity's layout to its webContainer field,
 * and clears that field again on unbind.
 */
package com.telrenix.szwb.education.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class WebViewActvity_ViewBinding implements Unbinder {
  private WebViewActvity target;

  public WebViewActvity_ViewBinding(WebViewActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActvity_ViewBinding(WebViewActvity target, View source) {
    this.target = target;

    target.webContainer = Utils.findRequiredViewAsType(source, R.id.activity_webView, "field 'webContainer'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActvity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainer = null;
  }
}
