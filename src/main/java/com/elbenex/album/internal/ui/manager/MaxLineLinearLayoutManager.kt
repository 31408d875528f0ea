/*
 * Sizes a RecyclerView from its first item instead of auto-measuring. For a horizontal list the
 * height becomes one item tall unless the spec fixes it exactly, which keeps the list to a single
 * line.
 */
package com.elbenex.album.internal.ui.manager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *限制 接入 recycleview 使用LinearLayoutManager的滑动控件的最大行数
 */
class MaxLineLinearLayoutManager protected constructor() :
    LinearLayoutManager(null, 0, false) {
    /**
     * 当总条目大于0的时候关闭自动测量，由onMeasure根据第一个条目的View自行测量
     */
    override fun isAutoMeasureEnabled(): Boolean {
        // When there are items, auto-measure is turned off so that onMeasure below does its own
        // pass; an empty list keeps the default behaviour.
        return if (itemCount > 0) {
            false
        } else super.isAutoMeasureEnabled()
    }

    /**
     * 测量RecyclerView宽高，设置宽高为自定义的值
     */
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // An empty list uses the default measurement.
        if (itemCount <= 0||itemCount==0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }

        //从缓存里面获取第一个View
        val view = recycler.getViewForPosition(0)
        // The first item is fetched, added, measured with its margins and decorations, then
        // recycled, so only its size is kept.
        addView(view)
        measureChildWithMargins(view, 0, 0)

        //获取这个View的宽高
        val childWidth = getDecoratedMeasuredWidth(view)
        val childHeight = getDecoratedMeasuredHeight(view)
        val heightHint = childHeight
        // 清除之前添加的View
        removeAndRecycleView(view, recycler)
        //获取宽测量规则的mode
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        //获取高测量规则的mode
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        //子View宽高
        var measuredWidth = 0
        var measuredHeight = 0
        // Example: a horizontal list with an AT_MOST height spec of 800 and a first item 120 tall
        // measures 120 high, while its width always comes from the width spec.
        if (orientation == RecyclerView.HORIZONTAL) {
            measuredHeight = if (heightMode == View.MeasureSpec.EXACTLY) {
                View.MeasureSpec.getSize(heightSpec)
            } else {
                heightHint
            }
        } else {
            // In vertical orientation the width is an exact spec size, or otherwise the first
            // item's width.
            measuredWidth = if (widthMode == View.MeasureSpec.EXACTLY) {
                View.MeasureSpec.getSize(widthSpec)
            } else {
                childWidth
            }
        }
        //保存测量后的宽高
        setMeasuredDimension(
            if (orientation == RecyclerView.HORIZONTAL) View.MeasureSpec.getSize(widthSpec) else measuredWidth,
            measuredHeight
        )
    }
}
