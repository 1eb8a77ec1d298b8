/*
 * Launch screen: a ViewPager shows CustomAdapter's pages for a single raw clip, R.raw.intro. The
 * skip label starts HomeActivity and finishes this activity, so pressing back from home does not
 * come back to the intro.
 */
package com.teltalix.bedtimestoriesand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.adapter.CustomAdapter;

/**
 * The launcher: pages through the intro videos until skip opens HomeActivity.
 */
public class SplashActivity extends Activity {

    @BindView(R.id.tv_skipbutton)
    TextView tv_skipbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView, or tv_skipbutton would still be null when its
        // listener is set below.
        ButterKnife.bind(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new CustomAdapter(this, new Integer[]{R.raw.intro}));

        tv_skipbutton.setOnClickListener(view -> {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        });
    }
}
