package com.zenbefen.android.factory;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The app's host of a module fragment: shows the fragment named by the extra FRAGMENT, with all
 * extras (sign and the link's params) as its arguments.
 */
public class ModuleFragmentActivity extends Activity {
    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a container with an id to add into, so one is generated.
        container.setId(View.generateViewId());
        setContentView(container);
        // A missing or unknown class name, a class that is not a Fragment, or one without a public
        // no-argument constructor ends in the catch, which closes the screen.
        try {
            Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra(FRAGMENT)).newInstance();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
