/*
 * Keeps a single public boolean flag, false by default, inside a ViewModel.
 */
package com.coloros.scenemode.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OpenQsModel extends ViewModel {
    public boolean qsOpened;
}
