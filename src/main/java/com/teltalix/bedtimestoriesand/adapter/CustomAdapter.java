/*
 * Supplies ViewPager pages from an array of raw video resource ids. Each page inflates a
 * full-screen video view that starts playing at once and restarts whenever it completes. The page
 * object returned to the pager is the inflated view itself, added to and removed from the
 * container directly.
 */
package com.teltalix.bedtimestoriesand.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.widget.FullScreenVideoView;

public class CustomAdapter extends PagerAdapter {
    LayoutInflater layoutInflater;
    private Context context;
    /**
     * The length sets the page count, and each entry becomes the last path segment of an
     * android.resource URI under this app's package.
     */
    private Integer[] videoList;


    public CustomAdapter(Context context, Integer[] videoList) {
        this.context = context;
        this.videoList = videoList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem( final ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.list_item_pager, container, false);
        final FullScreenVideoView videoView = view.findViewById(R.id.video_view);
        // Uri object to refer the resource from the videoList
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + videoList[position]);
        // sets the resource from the videoList to the VideoView
        videoView.setVideoURI(uri);
        // The pager also instantiates off-screen neighbour pages, so their videos start as soon as
        // they are created.
        videoView.start();

        // this will play the video again and again
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting from the completion callback replays the same video in an endless
                // loop.
                videoView.start();
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return videoList.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
