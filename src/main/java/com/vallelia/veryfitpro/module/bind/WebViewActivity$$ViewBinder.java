/*
 * Connects WebViewActivity's web view, progress bar and reload layout to their ids. A missing id
 * makes bind throw with the field name.
 */
package com.vallelia.veryfitpro.module.bind;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds WebViewActivity's views by id.
 */
public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
    target.progressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    target.mLayoutReload = finder.castView(finder.findRequiredView(source, R.id.layout_reload, "field 'mLayoutReload'"), R.id.layout_reload, "field 'mLayoutReload'");
  }

  /**
   * Clears the three fields so the activity stops referencing its views.
   */
  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.progressbar = null;
    target.mLayoutReload = null;
  }
}
