/*
 * Binds the eight view fields of a FlyingFearFreeAdapter.ViewHolder to views found under the
 * item's root. Each view is required and checked against its declared type, so a layout lacking
 * any of the ids, or declaring a different class, fails at binding time. unbind nulls every field
 * and may run once; a second call throws IllegalStateException.
 */
package com.teltalix.bedtimestoriesand.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltalix.bedtimestoriesand.R;

public class FlyingFearFreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlyingFearFreeAdapter.ViewHolder target;

  @UiThread
  public FlyingFearFreeAdapter$ViewHolder_ViewBinding(FlyingFearFreeAdapter.ViewHolder target, View source) {
    // source is the item view that ViewHolder passes to ButterKnife.bind(this, v).
    this.target = target;

    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tvVideoName, "field 'tvVideoName'", TextView.class);
    target.tvVideoTag = Utils.findRequiredViewAsType(source, R.id.tvVideoTag, "field 'tvVideoTag'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tv_lockUnlock = Utils.findRequiredViewAsType(source, R.id.tv_lockUnlock, "field 'tv_lockUnlock'", TextView.class);
    target.iv_iconPlay = Utils.findRequiredViewAsType(source, R.id.iv_iconPlay, "field 'iv_iconPlay'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", FrameLayout.class);
    // The layout must declare iv_backiamge as a RoundedImageView or this cast check fails.
    target.iv_backiamge = Utils.findRequiredViewAsType(source, R.id.iv_backiamge, "field 'iv_backiamge'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyingFearFreeAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; target becomes null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are cleared; the holder and item view themselves are left
    // intact.
    target.tvVideoName = null;
    target.tvVideoTag = null;
    target.tvVideoTime = null;
    target.llItem = null;
    target.tv_lockUnlock = null;
    target.iv_iconPlay = null;
    target.ll_main = null;
    target.iv_backiamge = null;
  }
}
