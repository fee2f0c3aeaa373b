package com.welrovan.theme.store;

import android.app.Activity;

import model.ThemeInfo;
import v2.ThemeDetailLayoutBinding;

/**
 * The store's theme detail screen: the theme shown (dataBean) and its layout's binding, whose
 * like heart and count the like listener updates.
 */
public class ThemeDetailActivity extends Activity {
    public ThemeInfo dataBean;
    public ThemeDetailLayoutBinding binding;
}
