/*
 * Fills DownloadActivity's three view fields from a root view and routes ivBack clicks to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * detaching the listener. Each binding can be unbound only once.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltalix.bedtimestoriesand.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    private View ivBackClickable;

    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is absent from
        // the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Kept so unbind can later remove the click listener from this same view.
        ivBackClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // target is cleared on the first unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivBack = null;
        target.ll_nodata = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        ivBackClickable.setOnClickListener(null);
        ivBackClickable = null;
    }
}
