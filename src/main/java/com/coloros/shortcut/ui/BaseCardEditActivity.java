/*
 * Abstract activity typed by a BaseViewModel subtype and a data binding type; its onCreate adds
 * nothing, so subclasses get whatever BaseViewModelActivity sets up.
 */
package com.coloros.shortcut.ui;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCardEditActivity<T extends BaseViewModel, S extends ViewDataBinding> extends BaseViewModelActivity<T, S> {
    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
