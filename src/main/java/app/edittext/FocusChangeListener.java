/*
 * On every focus change, passes the new focus state to COUIInputView's static a and then calls
 * k(true) on the same view, in that order.
 */
package app.edittext;

import android.view.View;

import com.garberex.appcompat.edittext.COUIInputView;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final COUIInputView inputView;

    public FocusChangeListener(COUIInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        COUIInputView.a(inputView, hasFocus);
        inputView.k(true);
    }
}
