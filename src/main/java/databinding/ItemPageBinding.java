/*
 * Holds one PDF page item, a FrameLayout root and its page ImageView, built either by the
 * constructor or by inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elbenex.album.R;

/**
 * list_item_pdf_page: one rendered PDF page.
 */
public final class ItemPageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView pageView;

    public ItemPageBinding(FrameLayout root, ImageView pageView) {
        this.root = root;
        this.pageView = pageView;
    }

    public static ItemPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_pdf_page, parent, attachToParent);
        ImageView pageView = view.findViewById(R.id.pageView);
        if (pageView == null) {
            // A missing pageView throws a NullPointerException whose message gives the id's
            // package:type/entry name from getResourceName.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pageView)));
        }
        // The view is cast to FrameLayout, so a layout with another root type fails here with
        // ClassCastException.
        return new ItemPageBinding((FrameLayout) view, pageView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
