/*
 * AppCompatActivity base whose empty onClick lets subclasses register themselves as click
 * listeners and override only the handling they need.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.AppUtils;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    public BaseActivity() {

    }


    @Override
    public void onClick(View v) {

    }
}
