/*
 * Empty subclass of the support library Fragment that adds no behavior of its own.
 */
package com.bralatix.util;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
