/*
 * Opens an IJPEG thermal image from ijpegPath, unpacks its IR image, temperature and visible-light
 * buffers together with the header bean, and shows them for palette and measurement editing. On
 * API levels above R, onCreate only launches a MediaStore write request. On older levels it runs
 * readIrDimensions, allocateSensorBuffers, the unpack, setupImageAndTable, showNavigationFragment
 * and initValriRelPicker, in that order, because each step reads fields set by the one before.
 * Images for which isP2lDIjpeg holds are drawn through the shared DualFusionCameraPreviewManager,
 * which returns temperatures through onTempData. All other images go through a FrameProcessor that
 * returns frames through onDataProcess. The companion merges the current capture with the
 * measurement overlay and the colour bar, and plays audio.
 */
package com.dalvitro.previewmodule

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer

import app.databinding.EditBinding
import app.valrirel.ValriRelAdapter
import app.valrirel.ValriRelItem
import app.utils.AppUtils2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.base.BaseApplication
import com.common.baselibrary.util.AppUtil
import com.common.rootbaselibrary.util.CaptureListener
import com.common.baselibrary.util.DialogUtil
import com.common.baselibrary.util.MMKVUtil
import com.common.baselibrary.util.MyIJpegUtils
import com.common.baselibrary.util.OrientationDegreeUtil
import com.common.baselibrary.util.OrientationDetector
import com.common.baselibrary.widget.HorizontalScrollPickView
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean
import com.common.rootbaselibrary.bean.CustomExifBean
import com.common.rootbaselibrary.callback.BiaoChiTempChangeListener
import com.common.rootbaselibrary.global.RotateFlipIRDegree
import com.common.rootbaselibrary.global.TempUnit
import com.common.rootbaselibrary.global.ViewSource
import com.common.rootbaselibrary.util.BitmapUtils
import com.gartelor.ac020library.bean.DualCommonParams
import com.gartelor.commonlibrary.util.ValrirelType
import com.gartelor.iruvc.ircmd.IRCMDType
import com.gartelor.iruvc.ircmd.IRUtils
import com.gartelor.iruvc.utils.CommonParams
import com.dalvitro.ijpeglibrary.IJpegBean
import com.dalvitro.ijpeglibrary.IJpegBean0210
import com.dalvitro.ijpeglibrary.IJpegUtils
import com.dalvitro.previewmodule.base.TempSettingManager
import com.dalvitro.previewmodule.base.TempUnitUtils
import com.dalvitro.previewmodule.dual.DualEditNavigationFragment
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager
import com.dalvitro.previewmodule.dual.DualTempCallback
import com.dalvitro.previewmodule.listener.DataProcessCallback
import com.dalvitro.previewmodule.mode.FakeColor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elbenex.album.global.LoadViewState

import java.util.ArrayList

/**
 * IJpeg编辑
 */
@Route(path = "/usbir/IJpegEditActivity")
class IJpegEditActivity : BaseActivity(), CaptureListener, HorizontalScrollPickView.SelectListener, DataProcessCallback, OrientationDetector.RefreshUIListener, BiaoChiTempChangeListener, DualTempCallback {

    /**
     * Assigned in getContentView. onCreate uses it right after super.onCreate, so getContentView
     * has to have run by then.
     */
    lateinit var binding: EditBinding
    /**
     * Header of the opened file. Old-format files are converted to this type with
     * rebuildIjpegBean. It is not set on the API > R path of onCreate, which is why
     * resumeDualPreview and mergeCaptureWithOverlay check isInitialized.
     */
    lateinit var ijpegBean0210: IJpegBean0210
    /**
     * Copied from the header by readIrDimensions. Together with irDataHeight it sizes
     * sensorImageSrc at two bytes per pixel.
     */
    var irDataWidth = 0

    var irDataHeight = 0

    /**
     * Together with tempDataHeight this sizes sensorTemperatureSrc. It can differ from the IR
     * dimensions.
     */
    var tempDataWidth = 0

    var tempDataHeight = 0

    /**
     * Five-byte buffer that the unpack calls fill. onCreate turns it into a String to decide which
     * file format to unpack.
     */
    lateinit var versionInfo: ByteArray


    /**
     * Preview size for the file's own rotation. The non-dual layout uses it, and so does the
     * colour-bar offset in mergeCaptureWithOverlay, which therefore needs setupImageAndTable to
     * have run.
     */
    lateinit var mPreviewSize: CameraPreviewSizeBean
    /**
     * Always computed for a 90-degree rotation, whatever the file's rotation is. It only sizes
     * rlMiddleView.
     */
    lateinit var rotatePreviewSize: CameraPreviewSizeBean

    /**
     * Set when the version header is recognised as new. It selects the rotation table in
     * setupImageAndTable and the palette conversion in onCreate.
     */
    @JvmField
    var isNewIjpeg = false

    /**
     * Built once by initValriRelPicker. While it is null the picker has not been set up yet.
     */
    var listData0: ArrayList<ValriRelItem>? = null

    lateinit var layoutParams: RelativeLayout.LayoutParams
    lateinit var orientationDetector: OrientationDetector

    var valriRelAdapter: ValriRelAdapter? = null

    /**
     * Screen rotation in degrees, updated by onRefresh. showNavigationFragment copies it only
     * once, when the fragment is built.
     */
    var ANGLE = 0

    /**
     * String form of a RotateFlipIRDegree value, derived from image_rotate in setupImageAndTable.
     * It stays null until then.
     */
    var ROTATE_FLIP_IR_DEGREE: String? = null

    /**
     * Created only for non-dual images, in startSingleEdit. For dual images it stays null, so
     * every use except the non-dual branch of selectValriRel is null-safe.
     */
    @JvmField
    var editPresenter: FrameProcessor? = null

    /**
     * Defaults to IJPEG, but the route injector overwrites it from the intent.
     */
    @Autowired(name = "VIEW_SOURCE")
    @JvmField
    var viewSource: ViewSource? = ViewSource.IJPEG

    @Autowired(name = "IJPEG_PATH")
    @JvmField
    var ijpegPath: String? = null

    /**
     * Set by playRawAudio so that onDestroy can release it.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * The three sensor buffers are allocated empty by allocateSensorBuffers and then filled in
     * place by unPackIJpeg. The allocation must therefore come before the unpack.
     */
    lateinit var sensorImageSrc: ByteArray
    lateinit var sensorTemperatureSrc: ByteArray
    /**
     * Fixed size that does not depend on the header's dimensions.
     */
    lateinit var vlImagSrc: ByteArray
    /**
     * Last bitmap delivered through onCaptureAvailable. It is recycled in onStop.
     */
    var mBitmap: Bitmap? = null

    lateinit var exifBean: CustomExifBean
    lateinit var mValriRel: ValrirelType
    @JvmField
    var saving = false

    /**
     * Registered only on the API > R path. Its result goes to an IJpegEditCallbacks.
     */
    lateinit var saveRequestLauncher: ActivityResultLauncher<IntentSenderRequest>
    @JvmField
    var navigationFragment: DualEditNavigationFragment? = null

    init {
        val dataFlowMode = CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT
    }

    /**
     * A back key press opens the save dialog in its plain-save mode (isSaveAndEdit false).
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showSaveDialog(false)
        }
        return false
    }

    /**
     * Needs orientationDetector, which initView creates.
     */
    override fun getScreenDegree(): Int {
        return orientationDetector.currentNormalizedOrientation
    }

    override fun getCurrentRequestedOrientation(): Int {
        return requestedOrientation
    }

    override fun initView() {
        binding.apply {
            tvTitle.setText(FileUtils.getFileNameNoExtension(ijpegPath))

            imgSave.setOnClickListener(IJpegEditToggleOnClickListener(this@IJpegEditActivity))
            imgForward.setOnClickListener(IJpegEditToggleOffClickListener(this@IJpegEditActivity))

            llVideoOnModel.setOnClickListener(clickListener)

        }

        // This activity is the refresh listener, so orientation changes arrive in onRefresh. The
        // detector is enabled in onResume and disabled in onStop.
        orientationDetector = OrientationDetector(Utils.getApp(), this)


        binding.temperatureView.setGestureDectorListener(TemperatureViewGestureListener(this))

        // Clears the GPU pause that onDestroy of an earlier instance may have left on the shared
        // manager.
        if (DualFusionCameraPreviewManager.getInstance().gpuPause) DualFusionCameraPreviewManager.getInstance().gpuPause = false


    }

    /**
     * Stores colorValue under both palette keys. For YP0100 and YP0200 it hides the colour bar,
     * unpauses the frame processor, turns dual isothermal display off, redraws and resets the
     * ruler. For any other palette it only recolours the bar, and only if the bar is visible,
     * using mValriRel rather than colorValue.
     */
    fun applyValriRelMode(colorValue: String) {
        mmkv.encode("IJ_CURRENT_PSEUDO_COLOR_MODE", colorValue)
        mmkv.encode("IJ_PSEUDO_COLOR_MODE_FOR_TABLE", colorValue)

        if (ValrirelType.YP0100.value == colorValue || ValrirelType.YP0200.value == colorValue) {
            binding.apply {
                progressBar.setVisibility(View.GONE)

                // Null-safe because editPresenter does not exist for dual images, nor before
                // startSingleEdit.
                editPresenter?.paused = false

                if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)) {
                    DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.OFF)
                    DualFusionCameraPreviewManager.getInstance().onEditDraw()
                }

                navigationFragment?.resetRuler()

                if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210) && binding.progressBar.visibility == View.VISIBLE) {
                    DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.OFF)

                    DualFusionCameraPreviewManager.getInstance().onEditDraw()

                }

                progressBar.setVisibility(View.GONE)
            }
        }else{
            if (binding.progressBar.visibility == View.VISIBLE) {
                binding.progressBar.updateValriRel(AppUtils2.parseValriRelInt(mValriRel.value))
            }
        }
    }

    /**
     * Must run before allocateSensorBuffers, which sizes its buffers from these four values.
     */
    fun readIrDimensions(info: IJpegBean0210) {
        irDataWidth = info.ir_width.toInt()
        irDataHeight = info.ir_height.toInt()
        tempDataWidth = info.temp_width.toInt()
        tempDataHeight = info.temp_height.toInt()
        LogUtils.d("irDataWidth:$irDataWidth irDataHeight:$irDataHeight tempDataWidth:$tempDataWidth tempDataHeight:$tempDataHeight")
    }

    /**
     * Builds the navigation fragment from a snapshot of the current rotation, IR buffer and
     * palette, and adds it under "tag_temperature". Each call adds one more fragment. The bean
     * builder, select listener and checked callback each get their own IJpegEditCallbacks
     * instance.
     */
    fun showNavigationFragment() {
        val configuration = FakeColor().apply {
            viewSource = this@IJpegEditActivity.viewSource
            screenDegree = ANGLE
            imageSrc = sensorImageSrc
            imageWidth = irDataWidth
            imageHeight = irDataHeight
            isDual = true
            valriRel = mValriRel
            isP2lDIjpeg = MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)
            ROTATE_FLIP_IR_DEGREE = this@IJpegEditActivity.ROTATE_FLIP_IR_DEGREE
        }
        val fragment = DualEditNavigationFragment.newInstance(configuration).also {
            navigationFragment = it
            it.setViewSource(ViewSource.IJPEG)
            it.setIJpegBean0210Builder(IJpegEditCallbacks(this@IJpegEditActivity))
            it.setIsDualImage(MyIJpegUtils.isP2lDIjpeg(ijpegBean0210))
            it.setSelectListener(IJpegEditCallbacks(this@IJpegEditActivity))
            it.setCheckedCallback(IJpegEditCallbacks(this@IJpegEditActivity))

        }
        supportFragmentManager.beginTransaction()
            .apply {
                add(R.id.container, fragment, "tag_temperature")
                commit()
            }
    }

    /**
     * Maps image_rotate to a rotation string, sizes the views, and configures the shared
     * TempSettingManager from the header. The two tables differ by a quarter turn: image_rotate 1
     * gives DEGREE_90 for a new file but DEGREE_180 for an old one. A value outside 0..3 leaves
     * ROTATE_FLIP_IR_DEGREE unchanged.
     */
    fun setupImageAndTable() {

        val imageRotate = ijpegBean0210.image_rotate.toInt()
        LogUtils.i("imageRotate=$imageRotate isNewIjpeg = $isNewIjpeg")

        if (isNewIjpeg) {
            when (imageRotate) {
                0 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_0.toString()

                1 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_90.toString()

                2 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_180.toString()

                3 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_270.toString()

            }
        } else {

            when (imageRotate) {
                0 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_90.toString()

                1 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_180.toString()

                2 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_270.toString()

                3 -> ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_0.toString()

            }
        }

        mPreviewSize = OrientationDegreeUtil.getCameraPreviewSizeBean(this@IJpegEditActivity, ROTATE_FLIP_IR_DEGREE, irDataWidth, irDataHeight)

        // Dual images take their size from the CameraPreviewSizeBean singleton. The same
        // LayoutParams instance is then shared by cameraView, temperatureView and rlMainView.
        if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)) {

            CameraPreviewSizeBean.getInstance().calculatePreviewSize(this@IJpegEditActivity)

            layoutParams = binding.cameraView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = CameraPreviewSizeBean.getInstance().dualCameraPreviewWidth
            layoutParams.height = CameraPreviewSizeBean.getInstance().dualCameraPreviewHeight
            binding.cameraView.layoutParams = layoutParams
            binding.temperatureView.layoutParams = layoutParams

            val filterParamsLL = LinearLayout.LayoutParams(CameraPreviewSizeBean.getInstance().dualCameraPreviewWidth,
                CameraPreviewSizeBean.getInstance().dualCameraPreviewHeight)

            binding.rlMiddleView.layoutParams = filterParamsLL
            binding.rlMainView.layoutParams = layoutParams

            binding.temperatureView.configureImage(480, 640, MyIJpegUtils.getInstance().getImageRotateFromIjpeg(ijpegBean0210.image_rotate), viewSource, ijpegBean0210.image_org_type)

        } else {

            // rlMainView gets its own LayoutParams of the same size. Registering the capture
            // listener is what makes cameraView deliver bitmaps to onCaptureAvailable.
            layoutParams = RelativeLayout.LayoutParams(mPreviewSize.getmCameraPreviewWidth(), mPreviewSize.getmCameraPreviewHight())
            binding.rlMainView.layoutParams = RelativeLayout.LayoutParams(mPreviewSize.getmCameraPreviewWidth(), mPreviewSize.getmCameraPreviewHight())
            binding.cameraView.layoutParams = layoutParams

            binding.cameraView.setShowSize(irDataWidth, irDataHeight, ROTATE_FLIP_IR_DEGREE)
            binding.cameraView.setmCaptureListener(this)

            binding.temperatureView.layoutParams = layoutParams

            binding.temperatureView.configureImage(irDataWidth, irDataHeight, MyIJpegUtils.getInstance().getImageRotateFromIjpeg(ijpegBean0210.image_rotate), viewSource, ijpegBean0210.image_org_type)

        }

        binding.temperatureView.setRefreshUIListener(this)
        binding.temperatureView.setSourceView(viewSource)

        // Replaces the TemperatureViewGestureListener set in initView with an empty one, then
        // clears any drawing.
        binding.temperatureView.setGestureDetectorListener(EmptyGestureListener())
        binding.temperatureView.clearDrawing()

        // Each element is narrowed to its low 8 bits, so a value of 200 would become -56.
        val distTable = ijpegBean0210.dist_table
        val distTableByte = ByteArray(distTable.size)
        for (i in distTable.indices) {
            distTableByte[i] = distTable[i].toByte()
        }

        // Each element is narrowed to its low 16 bits through toInt().toShort().
        val nucTTable = ijpegBean0210.nuc_t_table
        val nucTTableByte = ShortArray(nucTTable.size)
        for (i in nucTTable.indices) {
            nucTTableByte[i] = nucTTable[i].toInt().toShort()
        }

       val emssivity = ijpegBean0210.ems.toFloat()
        val tau= ijpegBean0210.env_temp.toFloat()
        val tu =ijpegBean0210.env_temp.toFloat()
        val distance =ijpegBean0210.dist.toFloat()
        val humidity = ijpegBean0210.hum.toFloat()


        // TempSettingManager is a process-wide singleton. The values set here stay in place until
        // onDestroy calls destroy.
        TempSettingManager.getInstance().viewSource=ViewSource.IJPEG
        TempSettingManager.getInstance().setTauData(distTableByte, distTableByte, 0L)
        TempSettingManager.getInstance().setEnvParams(
            emssivity,
            tau,
            tu,
            distance,
            humidity)
        TempSettingManager.getInstance().setGainStatus(ijpegBean0210.gain_state)
        // UNIT_C maps to Celsius and UNIT_F to Fahrenheit. Any other stored unit falls through to
        // Kelvin.
        val initialUnit = if (ijpegBean0210.temp_unit.toInt() == com.dalvitro.ijpeglibrary.util.CommonParams.TempUnit.UNIT_C.value) TempUnit.UNITC.toString()
        else if (ijpegBean0210.temp_unit.toInt() == com.dalvitro.ijpeglibrary.util.CommonParams.TempUnit.UNIT_F.value) TempUnit.UNITF.toString()
        else TempUnit.UNITK.toString()
        TempSettingManager.getInstance().tempUnit = initialUnit
        TempSettingManager.getInstance().ijpegBean = ijpegBean0210

        // Only P2 images get a correction handle built from the factory parameters.
        // fact_status_gain == 1 selects HIGH_GAIN and anything else selects LOW_GAIN. For other
        // images ijpegHandle keeps whatever it held before.
        if (MyIJpegUtils.isP2Image(ijpegBean0210)) {
            val handle = IRUtils.getTemperatureCorrectionTempCalInfo(
                IRCMDType.USB_IR_256_384,
                CommonParams.GainMode.GAIN_MODE_HIGH_LOW,
                if (ijpegBean0210.fact_status_gain == 1) CommonParams.GainStatus.HIGH_GAIN else CommonParams.GainStatus.LOW_GAIN,
                nucTTableByte,
                nucTTableByte,
                ijpegBean0210.fact_def_ems,
                ijpegBean0210.fact_def_tau,
                ijpegBean0210.fact_def_ta,
                ijpegBean0210.fact_def_tu
            )
            TempSettingManager.getInstance().ijpegHandle = handle
        }
    }


    /**
     * Two bytes per pixel, so a 256x192 IR frame needs 98304 bytes. It must run after
     * readIrDimensions and before unPackIJpeg.
     */
    fun allocateSensorBuffers() {

        sensorImageSrc = ByteArray(irDataWidth * irDataHeight * 2)
        sensorTemperatureSrc = ByteArray(tempDataWidth * tempDataHeight * 2)
        vlImagSrc = ByteArray(2560 * 1920 * 2)

        rotatePreviewSize = OrientationDegreeUtil.getCameraPreviewSizeBean(this@IJpegEditActivity, RotateFlipIRDegree.DEGREE_90.toString(), irDataWidth, irDataHeight)
        binding.rlMiddleView.layoutParams = LinearLayout.LayoutParams(rotatePreviewSize.getmCameraPreviewWidth(), rotatePreviewSize.getmCameraPreviewHight())
        binding.progressBar.setVisibility(View.GONE)

    }

    /**
     * Runs its body only once, while listData0 is null. The adapter's load state depends on
     * whether the image is dual. image_cur_color maps by hundreds to a picker index, so 100 gives
     * 0 and 700 gives 6. Any value that is not a multiple of 100 between 100 and 1200 falls back
     * to DEFAULT_INDEX.
     */
    fun initValriRelPicker() {

        if (listData0 == null) {
            listData0 = AppUtils2.getValriRelList(this@IJpegEditActivity, MyIJpegUtils.isP2lDIjpeg(ijpegBean0210))
            if (valriRelAdapter == null) {

                var loadViewState = LoadViewState.USB_IR_RS001_P2

                if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)) {
                    loadViewState = LoadViewState.USB_IR_DUAL_P4
                }

                valriRelAdapter = ValriRelAdapter(this@IJpegEditActivity, viewSource, loadViewState, listData0!!, sensorImageSrc, irDataWidth, irDataHeight, MyIJpegUtils.isP2lDIjpeg(ijpegBean0210), ROTATE_FLIP_IR_DEGREE)
            }
            valriRelAdapter!!.rotation = ANGLE
            binding.valriRelPicker.setAdapter(valriRelAdapter)
            binding.valriRelPicker.setSelectListener(this)
            val cur_color = ijpegBean0210.image_cur_color
            var index = DEFAULT_INDEX
            if (cur_color == 100) {
                index = 0
            } else if (cur_color == 200) {
                index = 1
            } else if (cur_color == 300) {
                index = 2
            } else if (cur_color == 400) {
                index = 3
            } else if (cur_color == 500) {
                index = 4
            } else if (cur_color == 600) {
                index = 5
            } else if (cur_color == 700) {
                index = 6
            } else if (cur_color == 800) {
                index = 7
            } else if (cur_color == 900) {
                index = 8
            } else if (cur_color == 1000) {
                index = 9
            } else if (cur_color == 1100) {
                index = 10
            } else if (cur_color == 1200) {
                index = 11
            }
            binding.valriRelPicker.setDefaultSelectedIndex(index)

            binding.rlValriRelPick.setOnClickListener(clickListener)

        }
    }


    /**
     * For dual images both limits are converted with toKelvinFromCelsius in either branch, then
     * set as the isothermal bounds before a redraw. For other images the frame processor's range
     * is widened by 0.5 on each side, so 30 and 20 become 30.5 and 19.5.
     */
    override fun onBiaoChiTempChange(maxTemp: Float, minTemp: Float) {
        if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)) {
            if (ijpegBean0210.temp_unit.toInt() != 1) {
                LogUtils.d(
                    "当前数据：" +
                            "转换：："+"=max="+ TempUnitUtils.toKelvinFromCelsius(maxTemp)+";;"+"min====::"+TempUnitUtils.toKelvinFromCelsius(minTemp)
                )

                DualFusionCameraPreviewManager.getInstance().setIsothermalHighK(TempUnitUtils.toKelvinFromCelsius(maxTemp))
                DualFusionCameraPreviewManager.getInstance().setIsothermalLowK(TempUnitUtils.toKelvinFromCelsius(minTemp))
                DualFusionCameraPreviewManager.getInstance().onEditDraw()
            }else{
                DualFusionCameraPreviewManager.getInstance().setIsothermalHighK(TempUnitUtils.toKelvinFromCelsius(maxTemp))
                DualFusionCameraPreviewManager.getInstance().setIsothermalLowK(TempUnitUtils.toKelvinFromCelsius(minTemp))
                DualFusionCameraPreviewManager.getInstance().onEditDraw()
            }


        } else {
            LogUtils.d("当前数据==$maxTemp")
            editPresenter?.let {
                it.maxTemp = maxTemp + 0.5f
                it.minTemp = minTemp - 0.5f
            }

        }



    }

    /**
     * Only the bitmap is kept. The raw image and temperature arrays are ignored.
     */
    override fun onCaptureAvailable(bitmap: Bitmap?, imageSrc: ByteArray?, tempSrc: ByteArray?) {
        mBitmap = bitmap
    }

    /**
     * Above API R, this only asks for write access to ijpegPath; it loads nothing. Below that, the
     * order matters. The dimensions size the buffers, the unpack fills them, and the palette and
     * bean they produce then feed setup, the fragment and the picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cameraView.setViewSource(ViewSource.IJPEG)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            versionInfo = ByteArray(5)
            saveRequestLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), IJpegEditCallbacks(this@IJpegEditActivity))

            val file: Uri = AppUtil.getFileUriByPath(ijpegPath, this@IJpegEditActivity)

            // createWriteRequest takes a collection, so a one-element ArrayList carrying the
            // file's Uri is passed.
            val writeRequest = MediaStore.createWriteRequest(this@IJpegEditActivity.contentResolver, object : ArrayList<Uri>() {
                init {
                    add(file)
                }
            })


            saveRequestLauncher.launch(IntentSenderRequest.Builder(writeRequest.intentSender).build())
        } else {
            versionInfo = ByteArray(5)

            exifBean = MyIJpegUtils.getInstance().getExifBeanByPath(ijpegPath)

            readIrDimensions(IJpegUtils.unPackIJpegWithoutImg(ijpegPath, versionInfo) as IJpegBean0210)
            allocateSensorBuffers()

            // The five version bytes are decoded with the platform default charset, and the result
            // decides which unpack path and bean type are used.
            val header = String(versionInfo)
            if (MyIJpegUtils.getInstance().isNewIjpeg(header)) {
                ijpegBean0210 = IJpegUtils.unPackIJpeg(sensorImageSrc, sensorTemperatureSrc, vlImagSrc, ijpegPath, versionInfo) as IJpegBean0210
                isNewIjpeg = true
            } else {
                val iJpegBean = IJpegUtils.unPackIJpeg(sensorImageSrc, sensorTemperatureSrc, vlImagSrc, ijpegPath, versionInfo) as IJpegBean
                ijpegBean0210 = MyIJpegUtils.getInstance().rebuildIjpegBean(iJpegBean)
                isNewIjpeg = false
            }


            if (MyIJpegUtils.isP2Image(ijpegBean0210))
                TempSettingManager.getInstance().isImageFromP2 = true
            else
                TempSettingManager.getInstance().isImageFromP2 = false


            // Both formats keep the palette in image_cur_color, but it is converted differently
            // for new and old files.
            mValriRel = if (isNewIjpeg)
                AppUtils2.intToValrirelType(ijpegBean0210.image_cur_color)
            else
                AppUtils2.toValrirelType(ijpegBean0210.image_cur_color)


            // Runs before startSingleEdit, so editPresenter is still null here and its unpause is
            // skipped.
            applyValriRelMode(mValriRel.value)

            LogUtils.i("iJpegBean = " + ijpegBean0210.toString().toString() + "\n"
                    + "IMAGE_PATH = " + ijpegPath + "\n"
                    + "sensorImagSrc.length = " + sensorImageSrc.size + "\n"
                    + "sensorTemperatureSrc.length = " + sensorTemperatureSrc.size + "\n"
                    + "vlImagSrc.length = " + vlImagSrc.size + "\n"
                    + "mValriRel = " + mValriRel + "\n"
                    + "isNewIjpeg = " + isNewIjpeg
            )

            setupImageAndTable()
            showNavigationFragment()
            initValriRelPicker()
            // Dual images start rendering later, when onStart calls resumeDualPreview.
            if (!MyIJpegUtils.isP2lDIjpeg(ijpegBean0210))
                startSingleEdit()

        }
    }

    /**
     * Callback from FrameProcessor, used for non-dual images only. It pushes the processed frame
     * to cameraView and the temperature map to temperatureView.
     */
    override fun onDataProcess(imgSrc: ByteArray, temparatureSrc: ByteArray, vlImgSrc: ByteArray, temperatures: ByteArray) {
        binding.cameraView.onSensorFrame(imgSrc, temparatureSrc, vlImgSrc)
        binding.temperatureView.setTemperature(temperatures)
        binding.temperatureView.startRefresh()
    }


    /**
     * Tears down the shared singletons. The GPU is paused and the temperature callback detached,
     * because DualFusionCameraPreviewManager outlives this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("onDestroy")

        mediaPlayer?.release()
        binding.cameraView.destroySurfaceView()
        binding.temperatureView.clearMeasurements()
        TempSettingManager.getInstance().destroy()
        if (!DualFusionCameraPreviewManager.getInstance().gpuPause)
            DualFusionCameraPreviewManager.getInstance().gpuPause = true
        DualFusionCameraPreviewManager.getInstance().setDualTempCallback(null)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.i("onPause")
    }

    /**
     * Converts the detector's orientation into degrees, then rotates the control bar and the
     * picker's items to match.
     */
    override fun onRefresh(orientation: Int) {
        ANGLE = OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), orientation)
        binding.llVideoOnModel.setRotation(ANGLE.toFloat())
        valriRelAdapter?.let {
            it.rotation = ANGLE
            binding.valriRelPicker.updateView()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("onResume")
        orientationDetector.enable()
        // Bound to this activity as lifecycle owner, so the observer only receives events while
        // the activity is active.
        LiveEventBus.get("color_panel_show", ViewSource::class.java).observe(this, FragmentEventObserver(this@IJpegEditActivity, 6) as Observer<ViewSource>)
    }

    /**
     * The colour is looked up by interval, not selectedPosition, in a list that is rebuilt on
     * every selection.
     */
    override fun onSelect(helperView: View?, selectedPosition: Int, interval: Int) {
        val colorType = (
                AppUtils2.getValriRelList(this, MyIJpegUtils.isP2lDIjpeg(ijpegBean0210))[interval] as ValriRelItem).colorType
        selectValriRel(colorType)
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("onStart")
        // Returns immediately while ijpegBean0210 is not loaded, which is the case on the API > R
        // path.
        resumeDualPreview()

    }

    override fun onStop() {
        super.onStop()
        LogUtils.i("onStop")
        orientationDetector.disable()
        binding.temperatureView.stopRefresh()
        editPresenter?.let {
            // Cancels the frame processor's pending task, if any, so that no frames arrive after
            // stopRefresh.
            if ((it.scheduledTask != null)) {
                if (!it.scheduledTask.isCancelled) it.scheduledTask.cancel(true)
            }
        }
        TempSettingManager.getInstance().tempDialog?.dismiss()
        TempSettingManager.getInstance().tempDialog = null
        // mBitmap is recycled here but not cleared, so a later use before the next capture would
        // see a recycled bitmap.
        mBitmap?.recycle()
        try {
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
        LogUtils.i("onStop end")
    }

    /**
     * Called by DualFusionCameraPreviewManager once resumeDualPreview has registered this
     * activity.
     */
    override fun onTempData(data: ByteArray) {
        LogUtils.d("IJpegEditActivity==onTempData")

            binding.temperatureView.setTemperature(data)
            binding.temperatureView.startRefresh()


    }

    /**
     * For dual images the three buffers are packed back to back as IR, then temperature, then
     * visible light. With sizes 1000, 2000 and 3000 the array is 6000 bytes long, with temperature
     * at offset 1000 and visible light at 3000. Each source buffer must be at least its header
     * size, or arraycopy throws. For other images it reschedules the frame processor's task.
     */
    fun resumeDualPreview() {
        if (!::ijpegBean0210.isInitialized) {
            return
        }
        if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)) {
            val mImageSources = ByteArray(
                ((ijpegBean0210.ir_data_size + ijpegBean0210.temp_data_size + ijpegBean0210.vl_data_size).toInt())
            )

            System.arraycopy(
                sensorImageSrc,
                0,
                mImageSources,
                0,
                ijpegBean0210.ir_data_size.toInt()
            )

            System.arraycopy(
                sensorTemperatureSrc,
                0,
                mImageSources,
                ijpegBean0210.ir_data_size.toInt(),
                ijpegBean0210.temp_data_size.toInt()
            )

            System.arraycopy(
                vlImagSrc,
                0,
                mImageSources,
                (ijpegBean0210.ir_data_size + ijpegBean0210.temp_data_size).toInt(),
                ijpegBean0210.vl_data_size.toInt()
            )
            LogUtils.i("imageSrc.length:" + sensorImageSrc.size + " imageSrc[100]:" + sensorImageSrc[100] + "\n"
                    + "temperatureSrc.length:" + sensorTemperatureSrc.size + " temperatureSrc[100]:" + sensorTemperatureSrc[100] + "\n"
                    + "vlImageSrc.length:" + vlImagSrc.size + " vlImageSrc[100]:" + vlImagSrc[100])

            if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)) {
                binding.cameraView.setDualEditData(mImageSources)
            }

            //mixMode
            BaseApplication.getInstance().isDebugVersion
            val mixMode: String =
                MyIJpegUtils.getInstance().getMixMode(ijpegBean0210.mix_type)
            MMKVUtil.getInstance().putString("IJ_MIX_MODE", mixMode)

            DualFusionCameraPreviewManager.getInstance()
                .setIJpegBean0210(ijpegBean0210)
            DualFusionCameraPreviewManager.getInstance().setViewSource(ViewSource.IJPEG)
            // Zoom is enabled for any IR width other than 256.
            DualFusionCameraPreviewManager.getInstance().setEditEnableZetaZoom((irDataWidth != 256))
            DualFusionCameraPreviewManager.getInstance().initData();
            // The palette keys are written again because each start runs the manager's setup
            // afresh.
            mmkv.encode("IJ_CURRENT_PSEUDO_COLOR_MODE", mValriRel.value)
            mmkv.encode("IJ_PSEUDO_COLOR_MODE_FOR_TABLE", mValriRel.value)
            binding.cameraView.setDualFusionStart(MyIJpegUtils.isP2lDIjpeg(ijpegBean0210));
            DualFusionCameraPreviewManager.getInstance().gpuPause = false

            DualFusionCameraPreviewManager.getInstance().setDualTempCallback(this)

            return


        }

        editPresenter?.scheduleFrameTask()

    }

    fun selectValriRel(valrirelType: ValrirelType) {
        // Set before dispatch, because applyValriRelMode reads mValriRel when it updates the
        // colour bar.
        mValriRel = valrirelType
        // Dual images switch palette through the manager's index and redraw. Otherwise
        // editPresenter is non-null here, because onCreate ran startSingleEdit for every non-dual
        // image.
        if (MyIJpegUtils.isP2lDIjpeg(ijpegBean0210)) {
            DualFusionCameraPreviewManager.getInstance().setPaletteMode(AppUtils2.valriRelToDualIndex(mValriRel.value))
            DualFusionCameraPreviewManager.getInstance().onEditDraw()
        } else {
            editPresenter!!.valrirelType = mValriRel
        }
        applyValriRelMode(mValriRel.value)
    }

    /**
     * The processor gets the rotation string as fileName, the current palette, and the IR and
     * temperature buffers as its latest frame. It then schedules its task and delivers results
     * through onDataProcess.
     */
    fun startSingleEdit() {
        editPresenter = FrameProcessor(irDataWidth, irDataHeight)
        editPresenter!!.dataCallback = this
        LogUtils.d("setRotateFlipIRDegree , ROTATE_FLIP_IR_DEGREE = $ROTATE_FLIP_IR_DEGREE")
        editPresenter!!.fileName = ROTATE_FLIP_IR_DEGREE
        editPresenter!!.valrirelType = mValriRel
        editPresenter!!.latestFrame = sensorImageSrc
        editPresenter!!.latestResult = sensorTemperatureSrc
        editPresenter!!.scheduleFrameTask()
    }

    /**
     * A property initializer, so it runs during construction and exists before initView attaches
     * it.
     */
    val clickListener = ViewToggleClickListener(this)

    override fun getContentView(): View {
        binding = EditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun updateFonts() {
    }


    /**
     * isSaveAndEdit is passed through to the dialog listener unchanged.
     */
    fun showSaveDialog(isSaveAndEdit:Boolean) {
        DialogUtil.showIJpegEditSaveDialog(
            this@IJpegEditActivity,
            getString(com.gartelor.reslibrary.R.string.promopt),
            getString(com.gartelor.reslibrary.R.string.promopt_save),
            IJpegEditSaveDialogListener(this,isSaveAndEdit)
        )
    }




    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * A null screenshot falls back to cameraView's last capture. If there is none either, a
         * save-failure toast is shown and null is returned. The overlay comes from
         * temperatureView. For dual images the colour bar is centred vertically: a 1000 px bitmap
         * and a 300 px bar give an offset of 350. Otherwise the offset is half of the preview
         * height minus 284 dp. The bar is drawn only while visible, 80 dp in from the screen's
         * right edge.
         */
        @JvmStatic
        fun mergeCaptureWithOverlay(activity: IJpegEditActivity, screenshot: Bitmap?): Bitmap? {

            LogUtils.d("getCameraViewgetCameraView===")

            val mergeBitmap = if (screenshot == null) {
                if (activity.binding.cameraView.captureBean == null) {
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.save_fail)
                    return null
                }
                BitmapUtils.mergeBitmap(
                    activity.binding.cameraView.captureBean.getmScaledBitmap(),
                    activity.binding.temperatureView.regionAndValueBitmap
                )
            } else {
                BitmapUtils.mergeBitmap(screenshot, activity.binding.temperatureView.regionAndValueBitmap)
            }

            val offsetY = if (activity::ijpegBean0210.isInitialized && MyIJpegUtils.isP2lDIjpeg(activity.ijpegBean0210)) {
                (mergeBitmap.height / 2) - (activity.binding.progressBar.height / 2)
            } else {
                ((activity.mPreviewSize.getmCameraPreviewHight()
                        - ConvertUtils.dp2px(284f)) / 2)
            }
            return if (activity.binding.progressBar.visibility == View.VISIBLE) {
                BitmapUtils.getMergeTemProgressbarBitmap(
                    mergeBitmap,
                    activity.binding.progressBar, ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f),
                    offsetY
                )
            } else {
                mergeBitmap
            }

        }

        /**
         * The player is stored on the activity so that onDestroy releases it, and it is started at
         * once.
         */
        @JvmStatic
        fun playRawAudio(activity: IJpegEditActivity, context: Application, audioRes: Int) {
            val player = MediaPlayer.create(context, audioRes)
            activity.mediaPlayer = player
            player.setOnPreparedListener(MediaStartListener(0))
            player.setOnCompletionListener(MediaReleaseListener(0))
            player.start()
        }

    }



}
