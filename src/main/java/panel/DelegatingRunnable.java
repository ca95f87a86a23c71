/*
 * One Runnable carries two unrelated jobs, chosen by a type code that the constructor sets. Type 0
 * records a panel content view's height into a dialog fragment field. Type 1 resumes a coroutine
 * continuation on a given dispatcher. The target and argument fields swap roles between the two
 * types.
 */
package panel;

import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment;
import com.garberex.appcompat.panel.COUIPanelFragment;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DelegatingRunnable implements Runnable {
    /**
     * 0 from the fragment constructor and 1 from the coroutine constructor; the switch in run
     * reads nothing else.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public DelegatingRunnable(CoroutineDispatcher dispatcher, CancellableContinuationImpl barrier) {
        this.type = 1;
        this.argument = dispatcher;
        this.target = barrier;
    }

    public DelegatingRunnable(COUIBottomSheetDialogFragment dialogFragment, COUIPanelFragment content) {
        this.type = 0;
        this.target = dialogFragment;
        this.argument = content;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                COUIBottomSheetDialogFragment dialogFragment = (COUIBottomSheetDialogFragment)this.target;
                COUIPanelFragment content = (COUIPanelFragment)this.argument;
                // Stores 0 when there is no content or it has no view yet, otherwise the view's
                // height in pixels, which is still 0 if the view has not been laid out.
                dialogFragment.g = content != null && content.getView() != null ? content.getView().getHeight() : 0;
                break;

            // Any type other than 0 lands here, so the casts assume the dispatcher constructor
            // built this instance.
            default:
                // Resumes with the shared success instance right away on this thread, without dispatching.
                Unit result = Unit.INSTANCE;
                ((CancellableContinuation)this.target).resumeUndispatched((CoroutineDispatcher)this.argument, result);
        }

    }
}
