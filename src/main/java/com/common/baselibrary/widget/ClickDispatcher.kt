package com.common.baselibrary.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.common.rootbaselibrary.widget.CheckableImageView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.h_2
import com.google.android.material.textfield.q_2
import com.dalvitro.previewmodule.rs300.ProTemperatureMeasureFragment
import com.dalvitro.settingmodule.device.DeviceDetailActivity
import com.elbenex.album.ui.PdfPreviewActivity
import loadmore.LoadMoreHelper

/**
 * One listener serves many views. kind selects the branch, and target must be the type that branch
 * casts to, or a ClassCastException follows.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ColorPanelDialog.onSaveClicked(target as ColorPanelDialog, view)
            }

            1-> {
                CheckableImageView.onClickToggle(target as CheckableImageView, view)
            }

            2-> {
                val pickerFragment = target as MaterialDatePicker<*>
                pickerFragment.U.setEnabled(pickerFragment.g().isSelectionComplete)
                pickerFragment.P.toggle()
                // 1 becomes 0, and any other value becomes 1.
                pickerFragment.G=if (pickerFragment.G == 1) 0 else 1
                pickerFragment.k(pickerFragment.P)
                pickerFragment.j()
            }

            3-> {
                val s = target as c_2
                val edit = s.i
                // Nothing happens when i is null.
                if (edit != null) {
                    edit.text?.clear()
                    s.q()
                }
            }

            4 -> {
                (target as h_2).u()
            }

            5 -> {
                val s = target as q_2
                val ed = s.f
                if (ed != null) {
                    // The selection end is saved before the transformation method changes and
                    // restored after it. A negative value means no selection and is not restored.
                    val cursor = ed.selectionEnd
                    if (s.f?.transformationMethod is PasswordTransformationMethod) {
                        s.f?.transformationMethod = null
                    } else {
                        s.f?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) s.f?.setSelection(cursor)

                    s.q()
                }
            }

            6 -> {
                ProTemperatureMeasureFragment.invokeOnRulerClick(target as ProTemperatureMeasureFragment, view)
            }

            // Each adapter adds one block of "name：value" lines. An entry named like the block
            // title is skipped, and the block then ends with one newline. With entries A, B and
            // the title last, the block becomes "A：1\nB：2\n" plus "\n". An empty or null list adds
            // the text "null" and a newline.
            7 -> {
                // copies all setting names and values to the clipboard
                var allSettingUiBeans = StringBuilder()
                val t = target as DeviceDetailActivity
                val data = t.adapters

                val dataCount = data.size

                if (dataCount > 0) {
                    for (i in 0 until dataCount) {
                        val settingUiBeans = data[i].settingUiBeans
                        val title = data[i].title

                        val uiList = if (!settingUiBeans.isNullOrEmpty())
                            settingUiBeans.flatMapIndexed { index, bean ->
                                if (bean.uiName == title) emptyList()  // title过滤条件
                                else
                                    listOf("${bean.uiName}：${bean.uiValue}" +
                                            if (index < settingUiBeans.size - 1) "\n" else "")
                            }.joinToString(separator = "")
                        else {
                            LogUtils.d("settingUiBeans is null or empty")
                            null
                        }
                        allSettingUiBeans.append(uiList).append("\n")
                    }
                }
                var allData: String

                val data1 = t.settingAdapter.items
                // settingAdapter entries are not filtered by title, and each ends with its own
                // newline. An empty list appends "null".
                val uiList = if (!data1.isNullOrEmpty())
                    data1.flatMapIndexed { index, bean ->
                        listOf("${bean.uiName}：${bean.uiValue}" + "\n")
                    }.joinToString(separator = "")
                else {
                    LogUtils.d("settingUiBeans is null or empty")
                    null
                }
                allSettingUiBeans.append(uiList)
                allData = allSettingUiBeans.toString()
                ClipboardManager::class.java.cast(t.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText(null, allData)
                    )

                ToastUtils.showShort(t.getString(com.gartelor.reslibrary.R.string.has_copy_data))
            }

            8->{
                // When pdfView is null, only finish runs.
                val t=target as PdfPreviewActivity
                t.finish()
                t.pdfView?.r()
            }

            else->{
                val current = target as LoadMoreHelper
                val currentStatus = current.loadMoreStatus
                val loadMoreAdapter = current.adapter
                // A retry starts only from Fail or Complete. A click during any other status is
                // ignored, so no second load starts.
                when (currentStatus) {
                    LoadMoreStatus.Fail, LoadMoreStatus.Complete -> {
                        val previousStatus = currentStatus
                        val nextStatus = LoadMoreStatus.Loading
                        if (previousStatus !== nextStatus) {
                            current.loadMoreStatus = nextStatus
                            // Position data.size is the footer row just after the last data item.
                            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.data.size)
                            current.loadMoreStatus = nextStatus
                            val loadMoreView = loadMoreAdapter.loadMoreView
                            if (loadMoreView != null) {
                                // Posting lets the footer redraw before the listener runs. Without
                                // a view, the listener is called at once.
                                loadMoreView.post { current.loadMoreListener?.onLoadMore() }
                            } else {
                                current.loadMoreListener?.onLoadMore()
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
