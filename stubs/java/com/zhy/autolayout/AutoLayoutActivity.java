// Stand-in for hongyang's AutoLayout com.zhy.autolayout.AutoLayoutActivity: an AppCompatActivity whose layouts are
// the plain Auto*Layout views (the library only swapped the layout classes in onCreateView).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
