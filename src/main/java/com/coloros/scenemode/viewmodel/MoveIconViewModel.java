/*
 * Keeps a public int state that starts at 1 and a boolean flag in a ViewModel.
 */
package com.coloros.scenemode.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MoveIconViewModel extends ViewModel {
    public int moveState = 1;
    public boolean iconMoved;
}
