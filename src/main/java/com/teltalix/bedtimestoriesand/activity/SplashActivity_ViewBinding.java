/*
 * Binds SplashActivity's one tv_skipbutton field to a required TextView found under a root view,
 * which is the window decor view when none is given, and nulls that field on unbind. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltalix.bedtimestoriesand.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Fails when tv_skipbutton is absent from the layout or is not a TextView.
    target.tv_skipbutton = Utils.findRequiredViewAsType(source, R.id.tv_skipbutton, "field 'tv_skipbutton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skipbutton = null;
  }
}
