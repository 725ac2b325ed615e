/*
 * Sets WelcomeActivity's logo field from its layout and clears it on unbind.
 */
package com.vallelia.veryfitpro.module.bind;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds WelcomeActivity's logo.
 */
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.welcomeIv = finder.castView(finder.findRequiredView(source, R.id.welcome_iv, "field 'welcomeIv'"), R.id.welcome_iv, "field 'welcomeIv'");
  }

  @Override
  public void unbind(T target) {
    target.welcomeIv = null;
  }
}
