/*
 * Binds HomeActivity's views. It looks up the record grid and five clickable views under a root
 * view, assigns the grid to the activity's field, and sends each click to onViewClicked through a
 * debouncing listener. Each clickable view is kept so unbind can remove its listener, and unbind
 * clears the activity reference and may run only once.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltalix.bedtimestoriesand.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View rateClickable;

  private View mindtClickable;

  private View shareClickable;

  private View downloadClickable;

  private View mailClickable;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the ID is missing from the layout; the string names the
    // field or method for that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_rate, "method 'onViewClicked'");
    rateClickable = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mindt, "method 'onViewClicked'");
    mindtClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share, "method 'onViewClicked'");
    shareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    downloadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mail, "method 'onViewClicked'");
    mailClickable = view;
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
    HomeActivity target = this.target;
    // Because target is set to null first, a second unbind throws instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners stops the views from holding the activity through them.
    rateClickable.setOnClickListener(null);
    rateClickable = null;
    mindtClickable.setOnClickListener(null);
    mindtClickable = null;
    shareClickable.setOnClickListener(null);
    shareClickable = null;
    downloadClickable.setOnClickListener(null);
    downloadClickable = null;
    mailClickable.setOnClickListener(null);
    mailClickable = null;
  }
}
