/*
 * Keeps one public boolean flag, false by default, in a ViewModel so it outlives configuration
 * changes.
 */
package com.coloros.scenemode.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CreateFolderViewModel extends ViewModel {
    public boolean folderCreated;
}
