/*
 * Shows a form for building an analysis report on one JPEG image, whose path and view source
 * arrive through ARouter injection. getContentView must run before the other methods, because they
 * all read the lateinit binding. initView reads the capture date and time from the image's EXIF
 * DATETIME tag into tvTime, builds an AnalysisStatus from the form, and checks the six switches;
 * on API levels above R it then asks MediaStore for write access to the image. initData hands this
 * activity to listener objects for the button, text field, arrow and switches. Picking a date
 * overwrites tvTime.
 */
package com.dalvitro.previewmodule

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.util.AppUtil
import com.common.rootbaselibrary.global.ViewSource
import com.dalvitro.previewmodule.mode.AnalysisStatus
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.listener.OnDateSetListener

import app.debug.MiscUtils
import databinding.ActivityIjpegAnalysisBinding

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/usbir/IJpegAnalysisActivity")
class IJpegAnalysisActivity : BaseActivity(),
    OnDateSetListener {

    /**
     * Must be non-null before initView runs: ijpegPath!! there throws NullPointerException, which
     * the IOException catch does not stop.
     */
    @JvmField
    @Autowired(name = "IJPEG_PATH")
    var ijpegPath: String? = null

    /**
     * Stays SENSOR when the launching intent carries no VIEW_SOURCE extra.
     */
    @JvmField
    @Autowired(name = "VIEW_SOURCE")
    var viewSourceIJpeg: ViewSource? = ViewSource.SENSOR

    @JvmField
    val maxSize = 800
    @JvmField
    var mAnalysisStatus: AnalysisStatus? = null

    lateinit var mBinding: ActivityIjpegAnalysisBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getContentView(): View {
        mBinding = ActivityIjpegAnalysisBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Each switch gets its own index from 0 to 5: swDis 0, swTempe 1, swDate 2, swName 3, swPlace
     * 4, swEms 5.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mBinding!!.tvNext.setOnClickListener(ReportClickListener(this))
        mBinding!!.etAnalysis.addTextChangedListener(LengthLimitWatcher(this))
        mBinding!!.ivArrow.setOnClickListener(TimePickerClickListener(this))
        mBinding!!.swDate.setOnCheckedChangeListener(
            AnalysisSwitchListener(
                this,
                2
            )
        )
        mBinding!!.swName.setOnCheckedChangeListener(
            AnalysisSwitchListener(
                this,
                3
            )
        )
        mBinding!!.swPlace.setOnCheckedChangeListener(
            AnalysisSwitchListener(
                this,
                4
            )
        )
        mBinding!!.swEms.setOnCheckedChangeListener(
            AnalysisSwitchListener(
                this,
                5
            )
        )
        mBinding!!.swDis.setOnCheckedChangeListener(
            AnalysisSwitchListener(
                this,
                0
            )
        )
        mBinding!!.swTempe.setOnCheckedChangeListener(
            AnalysisSwitchListener(
                this,
                1
            )
        )
    }


    public override fun initView() {
        mBinding!!.stHeadbar.title.setText(com.gartelor.reslibrary.R.string.generate_report)
        mBinding!!.stHeadbar.backLayout.setOnClickListener(CloseClickListener(this))
        mBinding!!.tvNext.isEnabled = true
        // The status built below copies this default name, so it must be set first.
        mBinding!!.etAnalysisName.setText(getString(com.gartelor.reslibrary.R.string.analysis_title))
        var time: String = "unknown"
        var data: String = "unknown"
        try {
            // An unreadable file throws IOException here, which leaves both date and time as
            // unknown.
            val exifInterface = ExifInterface(ijpegPath!!)
            val dataTimeString: String? = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
            // EXIF DATETIME has the layout yyyy:MM:dd HH:mm:ss, so splitting on the space yields
            // the date part, then the time part. A missing tag, or one with no space, keeps both
            // values unknown.
            val array = dataTimeString?.split(" ")?.dropLastWhile { it.isEmpty() }
            if(array != null && array.size > 1) {
                data = array[0]
                time = array[1]
            }
            LogUtils.d("当前时间===：" + time + "::data + " + data)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Date and time are joined by two spaces, so with no EXIF data this shows "unknown
        // unknown".
        mBinding?.tvTime?.text = "$data  $time"

        // Built also when the EXIF read fails (the time then stays "unknown"). All six flags
        // start true, matching the switches checked below.
        mAnalysisStatus = AnalysisStatus(
            mBinding?.etAnalysisName?.text.toString(),
            "",
            mBinding?.tvTime?.text.toString(),
            true, true, true, true, true, true
        )
        // Setting isChecked calls the listeners from initData only for switches whose state
        // actually changes.
        mBinding!!.swTempe.isChecked = true
        mBinding!!.swDis.isChecked = true
        mBinding!!.swEms.isChecked = true
        mBinding!!.swName.isChecked = true
        mBinding!!.swPlace.isChecked = true
        mBinding!!.swDate.isChecked = true

        // R is API 30, so this runs on 31 and up only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            saveFile(this)
        }
    }


    /**
     * Assigned only in saveFile, so it stays uninitialized wherever saveFile is not called.
     */
    lateinit var resultLauncher: ActivityResultLauncher<IntentSenderRequest>

    // Asks the user for write access to the image through MediaStore
    @RequiresApi(Build.VERSION_CODES.R)
    private fun saveFile(context: Context) {
        // AndroidX allows this registration only before the activity reaches STARTED, so saveFile
        // must be called during creation.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
            }
        }
        // The write request below names only this one Uri, built from the stored path.
        val fileUri = AppUtil.getFileUriByPath(ijpegPath, context)
        val editPendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                MediaStore.createWriteRequest(
                    contentResolver,
                    object : ArrayList<Uri?>() {
                        init {
                            add(fileUri)
                        }
                    })
            else null
        // Callers reach this only above API R, so the null branch is never taken and the !! does
        // not throw on that path.
        val intentSender = editPendingIntent!!.intentSender
        val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
        resultLauncher.launch(intentSenderRequest)
    }


    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        val date = Date(millseconds)
        // This pattern matches the EXIF DATETIME layout. It formats with the default locale and
        // time zone. mAnalysisStatus is not updated here.
        val dateString = SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(date)
        mBinding?.tvTime?.text = dateString
    }


    /**
     * Applies the app typeface to the header title and thirteen form text views.
     */
    override fun updateFonts() {
        MiscUtils.applyAppTypeface(mBinding.stHeadbar.title)
        MiscUtils.applyAppTypeface(mBinding.tvTime)
        MiscUtils.applyAppTypeface(mBinding.tvDate)
        MiscUtils.applyAppTypeface(mBinding.tvNext)
        MiscUtils.applyAppTypeface(mBinding.tvEms)
        MiscUtils.applyAppTypeface(mBinding.tvDistach)
        MiscUtils.applyAppTypeface(mBinding.tvNumber)
        MiscUtils.applyAppTypeface(mBinding.tvName)
        MiscUtils.applyAppTypeface(mBinding.tvPlace)
        MiscUtils.applyAppTypeface(mBinding.tvTempe)
        MiscUtils.applyAppTypeface(mBinding.tvReportInfo)
        MiscUtils.applyAppTypeface(mBinding.tvAnalysisConclusions)
        MiscUtils.applyAppTypeface(mBinding.tvCase)
        MiscUtils.applyAppTypeface(mBinding.tvReportName)
    }
}
