/*
 * Non-cancelable modal dialog that shows a spinner and, when its holder carries a message, a
 * visible text label with that message.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elbenex.album.R;
import com.elbenex.album.internal.ui.widget.SpinView;

public final class LoadingDialog extends Dialog
{

    public TextView details_label;
    public final LoadingDialogHolder mDialogInfo;

    public LoadingDialog(LoadingDialogHolder dialogInfo, Context context)
    {
        super(context);
        mDialogInfo = dialogInfo;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because Android rejects
        // it once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_loading_dialog);

        Window window = getWindow();
        // A fully transparent window background leaves only the layout's own drawing visible,
        // while FLAG_DIM_BEHIND darkens the screen behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Neither back nor an outside tap closes the dialog, so the caller must dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ViewGroup container = (FrameLayout) findViewById(R.id.rce_container);
        SpinView progress_bar = new SpinView(getContext());
        // 40 dp converted to pixels with rounding from the system display density; at density
        // 1.33, 53.2 + 0.5 truncates to 53.
        int size = (int) ((40 * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
        container.addView(progress_bar, new ViewGroup.LayoutParams(size, size));

        // The message is read once, at creation; details_label stays null when there is none.
        String message = mDialogInfo.message;
        if (message != null)
        {
            details_label = findViewById(R.id.rce_details_label);
            details_label.setVisibility(View.VISIBLE);
            details_label.setText(message);
        }
    }
}
