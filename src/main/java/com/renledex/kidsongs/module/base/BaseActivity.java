/*
 * Base screen for the app's activities: it places every layout passed to setContentView(int)
 * inside a shared wrapper layout, sets up the support action bar, and adds slide animations on
 * navigation. onCreate flattens the action bar and, for every class other than MainActivity, turns
 * on the up arrow. That arrow is routed through onOptionsItemSelected to onBackPressed, which
 * plays the exit slide for those same classes. Action-bar calls catch NullPointerException, so a
 * theme without an action bar only logs a stack trace.
 */
package com.renledex.kidsongs.module.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.main.MainActivity;

public class BaseActivity extends AppCompatActivity implements BaseView, View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getSupportActionBar() returns null when the theme supplies no action bar, which is
            // why this call is wrapped.
            getSupportActionBar().setElevation(0);//NullPointerException
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The exact class comparison means any subclass of MainActivity would still get the back
        // button.
        if (getClass() != MainActivity.class) {
            showBackButton();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // wrapping root layout
        ViewGroup rootLayout = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_base_layout, null, false);
        FrameLayout bodyLayout = rootLayout.findViewById(R.id.body);
        View rootView = getLayoutInflater().inflate(layoutResID, null);
        bodyLayout.addView(rootView);
        super.setContentView(rootLayout);
    }



    @Override
    public Context getCurrentApplicationContext() {
        return getApplicationContext();
    }

    @Override
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showProgressBody(boolean showProgressBar) {
        View progressBodyView = findViewById(R.id.sign_in_progress);
        // Returns without effect when the current layout lacks the body frame or the progress
        // view, for example when a different setContentView overload was used.
        if (findViewById(R.id.body) == null || progressBodyView == null) {
            return;
        }

        if (showProgressBar) {
            progressBodyView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden progress view takes no space.
            progressBodyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActionBar()
    {
    }

    @Override
    public void hideActionBar()
    {
    }

    public void hideKeyboard()
    {
        View view = getCurrentFocus();
        // getCurrentFocus() is null when no view holds focus, and then there is no window token to
        // hide the keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in showBackButton. Returning true marks
            // the event as consumed.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showBackButton() {
        try {
            // The title is cleared so only the arrow shows. setTitle can itself throw the
            // NullPointerException caught below.
            setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideBackButton() {
        try {
            setTitle(getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The new screen slides in from the right while the current one holds still.
        overridePendingTransition(R.anim.right_in, R.anim.hold);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getClass() != MainActivity.class) {
            // No enter animation is played, and the closing screen slides out to the right.
            // MainActivity closes with the default transition.
            overridePendingTransition(0, R.anim.right_out);
        }
    }
}
