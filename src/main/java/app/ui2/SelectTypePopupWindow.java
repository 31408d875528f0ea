/*
 * Popup window that offers a radio choice of media type. The constructor inflates pop_select,
 * requires six views in it and wraps them in a LabelGroupBinding, then sets up the window and
 * shows the buttons whose type bits are enabled in AlbumDefaults.DEFAULT_OPTIONS.enabledTypes.
 * Checking a button runs a SelectTypeListener of kind 0, which reports the type bits to listener
 * and dismisses the popup, so setOnSelectListener has to be called before the user picks.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import album.config.AlbumDefaults;
import app.binding.LabelGroupBinding;
import com.elbenex.album.R;
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow;

import views.ViewFinder;
import androidx.core.content.res.ResourcesCompat;

public final class SelectTypePopupWindow extends PopupWindow
{

    public final LabelGroupBinding views;
    /**
     * Receives the chosen type bits from SelectTypeListener; null until setOnSelectListener is
     * called.
     */
    public SelectTypePopWindow.OnSelectListener listener;

    public SelectTypePopupWindow(Context context)
    {
        // AppCompat's listPopupWindowStyle is the default style attribute applied to the window.
        super(context, null, androidx.appcompat.R.attr.listPopupWindowStyle);

        LayoutInflater from = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent given, layout attributes on the root element of pop_select are not
        // applied.
        View root = from.inflate(R.layout.pop_select, null);
        int id_rb_select_all = R.id.rb_select_all;
        // Each required view is looked up in turn, and the first one missing aborts construction
        // with a NullPointerException naming its resource id, so views is assigned only when all
        // six are present.
        RadioButton rb_select_all = (RadioButton) ViewFinder.findChildViewById(root, id_rb_select_all);
        if (rb_select_all != null)
        {
            int id_rb_select_gif = R.id.rb_select_gif;
            RadioButton rb_select_gif = (RadioButton) ViewFinder.findChildViewById(root, id_rb_select_gif);
            if (rb_select_gif != null)
            {
                int id_rb_select_pdf = R.id.rb_select_pdf;
                RadioButton rb_select_pdf = (RadioButton) ViewFinder.findChildViewById(root, id_rb_select_pdf);
                if (rb_select_pdf != null)
                {
                    int id_rb_select_pic = R.id.rb_select_pic;
                    RadioButton rb_select_pic = (RadioButton) ViewFinder.findChildViewById(root, id_rb_select_pic);
                    if (rb_select_pic != null)
                    {
                        int id_rb_select_video = R.id.rb_select_video;
                        RadioButton rb_select_video = (RadioButton) ViewFinder.findChildViewById(root, id_rb_select_video);
                        if (rb_select_video != null)
                        {
                            int id_rg_select = R.id.rg_select;
                            RadioGroup rg_select = (RadioGroup) ViewFinder.findChildViewById(root, id_rg_select);
                            if (rg_select != null)
                            {
                                // The root view must be a CardView, otherwise the cast throws.
                                views = new LabelGroupBinding(
                                    (CardView) root,
                                    rb_select_all,
                                    rb_select_gif,
                                    rb_select_pdf,
                                    rb_select_pic,
                                    rb_select_video,
                                    rg_select,
                                    2
                                );
                            }
                            else
                            {
                                throw new NullPointerException(
                                    "Missing required view with ID: " +
                                    root.getResources().getResourceName(id_rg_select)
                                );
                            }
                        }
                        else
                        {
                            throw new NullPointerException(
                                "Missing required view with ID: " +
                                root.getResources().getResourceName(id_rb_select_video)
                            );
                        }
                    }
                    else
                    {
                        throw new NullPointerException(
                            "Missing required view with ID: " +
                            root.getResources().getResourceName(id_rb_select_pic)
                        );
                    }
                }
                else
                {
                    throw new NullPointerException(
                        "Missing required view with ID: " +
                        root.getResources().getResourceName(id_rb_select_pdf)
                    );
                }
            }
            else
            {
                throw new NullPointerException(
                    "Missing required view with ID: " +
                    root.getResources().getResourceName(id_rb_select_gif)
                );
            }
        }
        else
        {
            throw new NullPointerException(
                "Missing required view with ID: " +
                root.getResources().getResourceName(id_rb_select_all)
            );
        }

        // WRAP_CONTENT in both directions sizes the popup to the inflated layout.
        setContentView(root);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable, here the transparent color resource, together with
        // setOutsideTouchable lets a touch outside the popup dismiss it.
        setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                context.getResources(),
                R.color.transparent,
                null
            )
        );
        setOutsideTouchable(true);

        // Media type bits: 1 = picture, 2 = video, 4 = pdf, 8 = gif
        int mediaFilter = AlbumDefaults.DEFAULT_OPTIONS.enabledTypes;
        // Mask 7 covers the picture, video and pdf bits, so this view appears when any of those is
        // enabled; enabledTypes 9 (picture and gif) shows it plus the views for bits 1 and 8, and
        // leaves the other two as the layout set them.
        if ((mediaFilter & 7) != 0)
        {
            ((RadioButton) views.stvArea).setVisibility(View.VISIBLE);
        }
        if ((mediaFilter & 1) != 0)
        {
            ((RadioButton) views.stvShow).setVisibility(View.VISIBLE);
        }
        if ((mediaFilter & 2) != 0)
        {
            ((RadioButton) views.stvStart).setVisibility(View.VISIBLE);
        }
        if ((mediaFilter & 4) != 0)
        {
            ((RadioButton) views.stvHide).setVisibility(View.VISIBLE);
        }
        if ((mediaFilter & 8) != 0)
        {
            ((RadioButton) views.stvCreate).setVisibility(View.VISIBLE);
        }

        ((RadioGroup) views.stvEdit).setOnCheckedChangeListener(
            new SelectTypeListener(this, 0)
        );
    }

    /**
     * Must be set before any button is checked, since the kind-0 listener calls it with no null
     * check.
     */
    public void setOnSelectListener(SelectTypePopWindow.OnSelectListener l)
    {
        listener = l;
    }
}
