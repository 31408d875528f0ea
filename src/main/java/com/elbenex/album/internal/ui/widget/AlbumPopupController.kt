/*
 * Builds the folder popup once in the constructor, then keeps the folder label in step with the
 * folder picked. The constructor inflates pop_albums, finds its list and sets up the PopupWindow;
 * setupArrow stores and hides the label. selectAlbum casts view to TextView and storageKey to
 * AlbumPathAdapter, so setupArrow must run and the adapter must be stored before any folder is
 * picked.
 */
package com.elbenex.album.internal.ui.widget

import adapter.AlbumPathAdapter
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import com.common.baselibrary.base.AlbumClickListener
import com.elbenex.album.R
import com.elbenex.album.internal.entity.Album
import views.ViewFinder

/**
 * The album folder popup: a list of the album's folders (pop_albums) shown under the folder label.
 * storageKey holds the folder adapter, view the folder label, cache the PopupWindow and owner the
 * popup's binding.
 */
class AlbumPopupController {

    @JvmField
    var storageKey: Any? = null

    @JvmField
    var view: Any? = null

    @JvmField
    var cache: Any? = null

    @JvmField
    val owner: Any?

    constructor(context: Context) {
        val window = PopupWindow(context, null, androidx.appcompat.R.attr.listPopupWindowStyle)
        cache = window
        val view = (context.getSystemService("layout_inflater") as LayoutInflater)
            .inflate(R.layout.pop_albums, null, false)
        // A layout without rv_albums fails here with the id's resource name in the message.
        val rvAlbums = R.id.rv_albums
        val list = ViewFinder.findChildViewById(view, rvAlbums) as RecyclerView?
        if (list == null) {
            val resourceName = view.resources.getResourceName(rvAlbums)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val popup = view as CardView
        owner = ContainerBinding(popup, list, 2)
        window.contentView = popup
        // -2 is WRAP_CONTENT, so the popup takes the size of the card.
        window.width = -2
        window.height = -2
        val resources = context.resources
        val transparent = R.color.transparent
        // The popup gets a transparent background drawable, so only the card's own look shows.
        window.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, transparent, null))
        window.isOutsideTouchable = true
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun setupArrow(view: TextView) {
        this.view = view
        // Index 2 of compoundDrawables is the right-hand drawable; a label without one throws on
        // setColorFilter below.
        val drawable = view.compoundDrawables[2]
        val array = (this.view as TextView).context.theme
            .obtainStyledAttributes(intArrayOf(com.tm.p2s.R.attr.album_element_color))
        // If the theme lacks album_element_color, the tint is 0.
        val color = array.getColor(0, 0)
        array.recycle()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        (this.view as TextView).visibility = View.GONE
        (this.view as TextView).setOnClickListener(AlbumClickListener(this, view, 7))
    }

    /**
     * Dismisses the popup and shows the name of the album at [position] in the text view.
     */
    fun selectAlbum(context: Context, position: Int) {
        (cache as PopupWindow).dismiss()

        val cursor = (storageKey as AlbumPathAdapter).cursor
        cursor.moveToPosition(position)
        val albumPath = Album.valueOf(cursor).getDisplayName(context)
        val textView = (view as TextView)
        // The label stays hidden until the first folder is picked. That first pick fades it in
        // from alpha 0 over config_longAnimTime, and later picks only change its text.
        if (textView.visibility == View.VISIBLE) {
            textView.text = albumPath
        } else {
            textView.alpha = 0.0f
            textView.visibility = View.VISIBLE
            textView.text = albumPath
            textView.animate()
                .alpha(1.0f)
                .setDuration(
                    context.resources.getInteger(android.R.integer.config_longAnimTime)
                        .toLong()
                )
                .start()
        }
    }
}
