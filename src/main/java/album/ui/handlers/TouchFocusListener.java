package album.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

/**
 * On key-driven devices a touched view takes the focus, so the key cursor continues from it; the
 * touch itself still goes on to the view.
 */
public final class TouchFocusListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v.isFocusable()) {
            v.requestFocus();
        }
        return false;
    }
}
