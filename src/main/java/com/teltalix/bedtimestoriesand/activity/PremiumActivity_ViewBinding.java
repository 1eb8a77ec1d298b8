/*
 * Links PremiumActivity's view fields to views in a layout and sends clicks on six of them to the
 * activity's onViewClicked. The constructor looks up each id under a root view and requires the
 * view to exist with the expected type. It stores each view in the target's field, and for each
 * clickable one it keeps a private reference and attaches a debouncing listener. unbind reverses
 * all of this once: it drops the target, nulls every bound field, and detaches and forgets each
 * listener. A second call throws IllegalStateException.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.widget.DButton;
import com.teltalix.bedtimestoriesand.widget.DTextView;

public class PremiumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that bindings were already
   * cleared.
   */
  private PremiumActivity target;

  /**
   * Each of these clickable references exists so unbind can detach the listener after the target's
   * own fields have been nulled.
   */
  private View imgBackClickable;

  private View restorePurchaseClickable;

  private View notNowClickable;

  private View btnPurchaseClickable;

  private View bestValueClickable;

  private View popularValueClickable;

  /**
   * Searches from the activity's window decor view, so the content layout must already be set or
   * the required lookups fail.
   */
  @UiThread
  public PremiumActivity_ViewBinding(PremiumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ids are resolved under source, which must contain every view listed here.
   */
  @UiThread
  public PremiumActivity_ViewBinding(final PremiumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before assigning it.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same method with the clicked view, so the activity must tell
        // the sources apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only; no click listener is attached to txtMenuOne.
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'btnPurchase'", DButton.class);
    btnPurchaseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore_purchase, "field 'tv_restore_purchase' and method 'onViewClicked'");
    target.tv_restore_purchase = Utils.castView(view, R.id.tv_restore_purchase, "field 'tv_restore_purchase'", DTextView.class);
    restorePurchaseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The following views are display-only: they are required and type-checked but get no
    // listener.
    target.tvUnlockContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_unlockContentTitle, "field 'tvUnlockContentTitle'", DTextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvOneLifetime = Utils.findRequiredViewAsType(source, R.id.tv_one_lifetime, "field 'tvOneLifetime'", DTextView.class);
    target.txtSingleUnlock = Utils.findRequiredViewAsType(source, R.id.txt_single_unlock, "field 'txtSingleUnlock'", DTextView.class);
    target.tv_single_price = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tv_single_price'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_bestValue, "field 'cl_bestValue' and method 'onViewClicked'");
    target.cl_bestValue = Utils.castView(view, R.id.cl_bestValue, "field 'cl_bestValue'", ConstraintLayout.class);
    bestValueClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvAllLifetime = Utils.findRequiredViewAsType(source, R.id.tv_all_lifetime, "field 'tvAllLifetime'", DTextView.class);
    target.txtAllUnlock = Utils.findRequiredViewAsType(source, R.id.txt_all_unlock, "field 'txtAllUnlock'", DTextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_PopularValue, "field 'cl_PopularValue' and method 'onViewClicked'");
    target.cl_PopularValue = Utils.castView(view, R.id.cl_PopularValue, "field 'cl_PopularValue'", ConstraintLayout.class);
    popularValueClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_now, "field 'tvNotNow' and method 'onViewClicked'");
    target.tvNotNow = Utils.castView(view, R.id.tv_not_now, "field 'tvNotNow'", DTextView.class);
    notNowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumActivity target = this.target;
    // Makes unbind one-shot; calling it again throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that even a partial unbind leaves this object marked as cleared.
    this.target = null;

    // Nulling the fields lets the activity's views be freed while the activity object lives on;
    // the activity reads null from them afterwards.
    target.imgBack = null;
    target.txtMenuOne = null;
    target.btnPurchase = null;
    target.tv_restore_purchase = null;
    target.tvUnlockContentTitle = null;
    target.ivStar = null;
    target.tvOneLifetime = null;
    target.txtSingleUnlock = null;
    target.tv_single_price = null;
    target.cl_bestValue = null;
    target.ivCrown = null;
    target.tvAllLifetime = null;
    target.txtAllUnlock = null;
    target.tvAllPrice = null;
    target.cl_PopularValue = null;
    target.tvNotNow = null;

    // Each anonymous listener captured the activity, so removing it breaks the view-to-activity
    // reference.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    btnPurchaseClickable.setOnClickListener(null);
    btnPurchaseClickable = null;
    restorePurchaseClickable.setOnClickListener(null);
    restorePurchaseClickable = null;
    bestValueClickable.setOnClickListener(null);
    bestValueClickable = null;
    popularValueClickable.setOnClickListener(null);
    popularValueClickable = null;
    notNowClickable.setOnClickListener(null);
    notNowClickable = null;
  }
}
