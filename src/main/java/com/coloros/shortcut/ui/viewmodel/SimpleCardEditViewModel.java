/*
 * View model with two observable card slots, left and right, each a MutableLiveData that holds no
 * value until one is posted or set.
 */
package com.coloros.shortcut.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.coloros.shortcut.ui.BaseViewModel;

import model.CardInfoHolder;

public final class SimpleCardEditViewModel extends BaseViewModel {
    public final MutableLiveData<CardInfoHolder> leftCard = new MutableLiveData<>();
    public final MutableLiveData<CardInfoHolder> rightCard = new MutableLiveData<>();
}
