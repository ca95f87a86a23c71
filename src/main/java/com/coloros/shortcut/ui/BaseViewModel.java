/*
 * Empty ViewModel base that bounds the view model type parameters of the screen base classes.
 */
package com.coloros.shortcut.ui;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
