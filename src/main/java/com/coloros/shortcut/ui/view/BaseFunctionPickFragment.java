/*
 * Abstract fragment adding nothing to BaseViewModelFragment beyond fixing its view model and
 * binding type bounds.
 */
package com.coloros.shortcut.ui.view;

import androidx.databinding.ViewDataBinding;

import com.coloros.shortcut.ui.BaseViewModel;

public abstract class BaseFunctionPickFragment<T extends BaseViewModel, S extends ViewDataBinding> extends BaseViewModelFragment<T, S> {
}
