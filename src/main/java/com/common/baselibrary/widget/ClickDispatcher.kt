/*
 * Handles a view click by running one of two screen actions, chosen by kind, on the target cast to
 * the screen class that action needs. Kind 7 builds a text dump of a device detail screen's
 * grouped and flat settings and puts it on the clipboard. Kind 8 closes a PDF preview and recycles
 * its view. Any other kind does nothing, and a target of the wrong class throws
 * ClassCastException.
 */
package com.common.baselibrary.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalvitro.settingmodule.device.DeviceDetailActivity
import com.elbenex.album.ui.PdfPreviewActivity

class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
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

                        // Beans named like the group title are dropped, and the others become
                        // "name：value" lines with no newline after the last one; title A with
                        // beans A, B=1, C=2 gives "B：1\nC：2".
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
                        // A null uiList appends the text "null", so an empty group still adds a
                        // line to the copy.
                        allSettingUiBeans.append(uiList).append("\n")
                    }
                }
                var allData: String

                val data1 = t.settingAdapter.items
                val uiList = if (!data1.isNullOrEmpty())
                    // Unlike the groups above, no title filter applies here, and every item,
                    // including the last, ends with a newline.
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
                val t=target as PdfPreviewActivity
                t.finish()
                // The safe call skips recycling when pdfView is null.
                t.pdfView?.recycle()
            }
        }
    }
}
