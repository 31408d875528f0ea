/*
 * Base screen that pages through album items and keeps the current item's name, extension, Uri and
 * path in step with the shown page through updateItemInfo. dispatchKeyEvent turns hardware keys
 * into menu actions and page moves, and passes some keys to mOnKeyEventListener through
 * notifyKeyEvent. A rename starts at refreshAlbum or requestRename. On Android R and later it may
 * first launch a MediaStore write request, whose result comes back through handleWriteResult.
 * renameFile then changes the display name, and renameFileOnDisk renames the file and rescans it;
 * the RenameFileResultListener hears success or failure. onBackPressed returns isRenamed to the
 * caller, and subclasses supply refreshInfo.
 */
package com.elbenex.album.internal.ui

import android.app.Dialog
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import androidx.viewpager2.widget.ViewPager2

import com.common.baselibrary.base.AlbumClickListener
import com.dalvitro.ijpeglibrary.IJpegUtils
import com.elbenex.album.MimeType
import com.elbenex.album.R
import com.elbenex.album.global.AlbumType
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.internal.ui.base.BaseActivity
import com.elbenex.album.listener.FragmentKeyEventListener
import com.elbenex.album.listener.OnFragmentInteractionListener
import com.elbenex.album.listener.OnRefreshAlbumListener
import com.elbenex.album.listener.RenameFileResultListener
import com.elbenex.album.util.KeyEventHelper

import adapter.PreviewPagerAdapter
import album.config.AlbumDefaults
import album.config.AlbumOptions
import album.ui.handlers.TouchFocusListener
import device.CalendarUtils
import app.album2.AlbumFileUtils

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BasePreviewActivity:BaseActivity() ,OnFragmentInteractionListener,OnRefreshAlbumListener{
    /**
     * Set in onCreate from AlbumDefaults.DEFAULT_OPTIONS, but only when multiSelect is on. Most
     * methods dereference it with !!, so they rely on onCreate having passed that check.
     */
    @JvmField
    var settings: AlbumOptions? =null
    /**
     * Holds the requested name across the write-permission round trip, because handleWriteResult
     * renames to this value rather than to an argument.
     */
    var pendingName: String? = null
    /**
     * Text after the only dot of the item name, or "error" when the name does not split into
     * exactly two parts; see updateItemInfo.
     */
    var fileExtension: String? = null
    /**
     * Set by each rename path that succeeds and returned under "extra_result_rename" in
     * onBackPressed; onDestroy clears it.
     */
    var isRenamed = false
    /**
     * Full path after a disk rename; the scanner callback compares scanned paths against it so
     * that success is reported once.
     */
    var renamePath: String? = null
    /**
     * EXIF Make of the current file, or empty when the tag is missing or the file cannot be read.
     */
    var imgTagMake: String = ""
    var mProgressDialog: Dialog? = null
    /** The delete confirmation shown from the TEMPERA menu, whose keys PreviewKeyListener handles. */
    @JvmField
    var dialog: Dialog? = null
    /**
     * Receives the keys that notifyKeyEvent forwards; while null, those keys are dropped.
     */
    @JvmField
    var mOnKeyEventListener: FragmentKeyEventListener? = null
    // Message 1000 (TEMPERA): the menu's delete button takes the focus once the page is shown.
    val mHandler = Handler(Looper.myLooper()!!) { msg ->
        if (msg.what == 1000) mImgTempDelete?.requestFocus()
        // Returning true marks every message, not just 1000, as handled.
        true
    }
    /**
     * Replaced by each refreshAlbum call, so only the most recent caller hears the outcome of a
     * rename.
     */
    var mRenameFileResultListener:RenameFileResultListener?=null

    /**
     * Registered in onCreate; a launched write request reports back through handleWriteResult.
     */
    var mWriteRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    @JvmField
    var mViewPager: ViewPager2? = null
    @JvmField
    var adapter: PreviewPagerAdapter? = null

    lateinit var mEditText: AppCompatTextView
    lateinit var mSendReport: AppCompatTextView
    var mShareBtn: AppCompatTextView? = null
    var mDeleteBtn: AppCompatTextView? = null

    /**
     * Index that navigatePage starts from and updates after each move; it is -1 before the first
     * move.
     */
    @JvmField
    var mPreviousPos = -1
    /**
     * Scratch index for navigatePage; on a clamped move it keeps the end index while mPreviousPos
     * stays unchanged.
     */
    var mPos = -1

    var mCurrentItem: Item?=null

    /**
     * File path of the current item; renameFile re-reads it from the Uri, and the scanner callback
     * replaces it with renamePath.
     */
    @JvmField
    var mCurrentImagePath: String? = null

    /**
     * The current path with the item name removed, e.g. "/sd/DCIM/a.jpg" with name "a.jpg" gives
     * "/sd/DCIM/".
     */
    var mCurrentImagePathDir: String? = null

    var mBackBtn: ImageView? = null
    /**
     * The TEMPERA pop-up menu; its visibility decides whether dispatchKeyEvent consumes keys or
     * lets focus move through the menu.
     */
    var mTempMenu: View? = null
    @JvmField
    var mImgTempDelete: View?= null
    var mImgTempInfo: View? = null
    var mTvInfo: TextView? = null
    var mImgTempRgb: View? = null

    var mInfoBtn: AppCompatImageView? = null

    var mTvTitle: TextView? = null

    /**
     * Info overlay; in TEMPERA mode, a quick BACK press hides it before anything else.
     */
    @JvmField
    var mInfoLayout: FrameLayout? = null

    /**
     * Name shown in the title and the info panel; renameFile replaces it with the new name.
     */
    var fileNameWithoutExtension: String? = null

    /**
     * Latch for notifyKeyEvent: while true, no further key reaches the listener until
     * dispatchKeyEvent clears it.
     */
    var isHandleKeyEvent = false

    /**
     * Becomes true once the user grants write access, so later renames in this activity skip the
     * write request.
     */
    var isResultOk = false


    /**
     * One click listener shared by the back, info, bottom bar and TEMPERA menu buttons.
     */
    val mListener = ActivityClickListener(this, 0)

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // TEMPERA mode: on key down, mid-length MENU or BACK presses go to the fragment; on key
        // up, quick presses drive the menu and paging.
        if (AlbumType.TEMPERA == settings!!.albumType) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                    if (KeyEventHelper.isMidPress(event)) {
                        notifyKeyEvent(event)
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (KeyEventHelper.isMidPress(event)) {
                        notifyKeyEvent(event)
                    }
                }
            } else if (event.action == KeyEvent.ACTION_UP) {
                if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                    if (KeyEventHelper.isQuickPress(event)) {
                        // The first quick MENU opens the menu and focuses delete; while the menu
                        // is open, MENU clicks whichever view holds focus.
                        if (mTempMenu!!.visibility != View.VISIBLE) {
                            mTempMenu!!.visibility = View.VISIBLE
                            mImgTempDelete!!.requestFocus()
                        } else if (window.currentFocus != null) {
                            window.currentFocus!!.performClick()
                        }
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (KeyEventHelper.isQuickPress(event)) {
                        // BACK closes one layer per press, first the info overlay, then the menu,
                        // and only then leaves the screen.
                        if (mInfoLayout!!.visibility == View.VISIBLE) {
                            mInfoLayout!!.visibility = View.GONE
                        } else {
                            if (mTempMenu!!.visibility == View.VISIBLE) {
                                mTempMenu!!.visibility = View.INVISIBLE
                            } else {
                                onBackPressed()
                            }
                        }
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (KeyEventHelper.isQuickPress(event)) {
                        // UP and DOWN turn pages only while the menu is closed; UP goes back a
                        // page and DOWN goes forward.
                        if (mTempMenu!!.visibility != View.VISIBLE) {
                            navigatePage(false)
                        }
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (KeyEventHelper.isQuickPress(event)) {
                        if (mTempMenu!!.visibility != View.VISIBLE) {
                            navigatePage(true)
                        }
                    }
                }
                // Every key-up in this mode releases the latch, so the next mid press can reach
                // the fragment again.
                isHandleKeyEvent = false
            }
            // While the menu is hidden, each event is consumed here and no view sees it; while it
            // is shown, normal dispatch moves focus among the menu items.
            return if (mTempMenu!!.visibility == View.VISIBLE) {
                super.dispatchKeyEvent(event)
            } else {
                true
            }
        } else if (CalendarUtils.isKeyDevice()) {
            // Key devices act on key down: ENTER goes to the fragment, UP and DOWN turn pages, and
            // LEFT and RIGHT go to the fragment.
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // ENTER is always consumed here, but only a quick press reaches the listener.
                    if (KeyEventHelper.isQuickPress(event)) {
                        notifyKeyEvent(event)
                    }
                    isHandleKeyEvent = false
                    return true
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    navigatePage(false)
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    navigatePage(true)
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // The latch is released at once, so every LEFT or RIGHT down reaches the
                    // listener, not just the first.
                    notifyKeyEvent(event)
                    isHandleKeyEvent = false
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    notifyKeyEvent(event)
                    isHandleKeyEvent = false
                }
            }
        }
        // Paging keys on key devices, and every key outside TEMPERA mode, also take the normal
        // dispatch path.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Sets DISPLAY_NAME on the current Uri, shows the new name and refreshes the subclass view. It
     * then tries the disk rename. On a SecurityException under Q or later that carries a user
     * action, the method launches that action; handleWriteResult later calls this method again.
     * Any other failure, or one with no launcher, goes to the listener as a failure.
     */
    fun renameFile(newName: String?) {
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, newName)
            contentResolver.update(mCurrentUri!!, values, null, null)
            mTvTitle!!.post(Runnable {
                // Posted to the title view, which applies the text on the UI thread.
                mTvTitle!!.text = newName

            })
            isRenamed = true
            fileNameWithoutExtension = newName
            // The path is read again from the Uri after the provider update, so renameFileOnDisk
            // works on the path the provider now reports.
            mCurrentImagePath = AlbumFileUtils.getFilePath(this, mCurrentUri)
            refreshInfo()
            // The listener hears success from here only when renameFileOnDisk returns false. When
            // it returns true, the disk rename and rescan have started, and success is told once
            // the scanner has indexed the new path.
            if (!renameFileOnDisk(newName)){
                if(mRenameFileResultListener!=null){
                    mRenameFileResultListener?.renameFileSuccess(newName)
                }
            }
        } catch (se: SecurityException) {
            se.printStackTrace()
            settings!!.logger!!.logE("BasePreviewActivity", "update fail  = $se")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && se is RecoverableSecurityException
            ) {
                if (mWriteRequestLauncher != null) {
                    val intentSender = se.userAction
                        .actionIntent.intentSender
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    // Returning here leaves the outcome to handleWriteResult, so the failure
                    // callback below is not called.
                    mWriteRequestLauncher!!.launch(request)
                    return
                }
            }
            if(mRenameFileResultListener!=null){
                mRenameFileResultListener?.renameFileFail(newName)
            }
        }
    }

    /**
     * A PDF, judged from the current Uri's path, is renamed directly. Otherwise, on R or later
     * without prior consent, and unless the app runs under the listed package, a write request for
     * the current Uri is launched first. Without a launcher, the listener hears a failure. In all
     * other cases the rename runs at once.
     */
    fun requestRename(newFileName: String?) {
        pendingName = newFileName
        val isPdf = MimeType.isPdf(
            AlbumFileUtils.getFilePath(
                this,
                mCurrentUri
            )
        )
        if (isPdf) {
            renameFile(newFileName)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isResultOk) {
                if ("com.dalvitro.mobiplus" != getPackageName()) {
                    // Ask the user for write access to the current item first
                    val editRequest: PendingIntent = MediaStore.createWriteRequest(
                        contentResolver, object : ArrayList<Uri?>() {
                            init {
                                add(mCurrentUri)
                            }
                        })
                    val intentSender = editRequest.intentSender
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    if (mWriteRequestLauncher != null) {
                        mWriteRequestLauncher!!.launch(request)
                    }else{
                        if(mRenameFileResultListener!=null){
                            mRenameFileResultListener?.renameFileFail(newFileName)
                        }
                    }
                }else{
                    renameFile(newFileName)
                }
            } else {
                renameFile(newFileName)
            }
        }
    }

    /**
     * Moves one page from mPreviousPos, forward when true and back when false. At either end it
     * returns before changing the page or mPreviousPos. With 3 items and mPreviousPos 2, forward
     * gives 3, which is clamped to 2 and returns; with mPreviousPos 0, back gives -1, which is
     * clamped to 0 and returns.
     */
    fun navigatePage(bl: Boolean) {
        mPos = mPreviousPos
        if (bl) {
            mPos += 1
            if (mPos > adapter!!.items.size - 1) {
                mPos = adapter!!.items.size - 1
                return
            }
        } else {
            mPos -= 1
            if (mPos < 0) {
                mPos = 0
                return
            }
        }
        mViewPager!!.currentItem = mPos
        mPreviousPos = mPos
    }

    /**
     * On RESULT_OK, records consent and reads the header of the current file into a 5-byte tag
     * buffer. The edit and report buttons show only when the signature equals "IJPEG", ignoring
     * case. The rename to pendingName then goes ahead; a refusal is told to the listener as a
     * failure.
     */
    fun handleWriteResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            isResultOk = true
            val tag = ByteArray(5)
            val packInfo = IJpegUtils.unPackIJpegWithoutImg(mCurrentImagePath, tag)
            val signName = packInfo.ijpeg_sign
            if ("IJPEG".equals(signName, ignoreCase = true)) {
                mEditText!!.visibility = View.VISIBLE
                mSendReport.visibility = View.VISIBLE
            } else {
                mEditText!!.visibility = View.GONE
                mSendReport.visibility = View.GONE
            }
            // pendingName was stored before the request launched, so this rename uses the name the
            // user asked for.
            renameFile(pendingName)
        } else {
            mRenameFileResultListener?.renameFileFail(pendingName)
        }
    }

    // Renames the file on disk to the new name plus the old extension and rescans both paths
    fun renameFileOnDisk(newName: String?):Boolean{
        settings!!.logger!!.logD("BasePreviewActivity", "currentPath: " + mCurrentImagePath)
        // The target name is newName, a dot, and the old extension. The extension is taken only
        // when the last dot comes after the last separator: "/sd/a/p.jpg" with "x" gives "x.jpg",
        // while "/sd/a.b/p" gives "x." with no extension.
        var allFileName: String? = ""
        allFileName = newName
        allFileName += "."
        val currentPath = mCurrentImagePath
        if (!TextUtils.isEmpty(currentPath)) {
            val lastPoint = currentPath!!.lastIndexOf('.')
            val lastSlash = currentPath.lastIndexOf(File.separator.toCharArray()[0])
            if (lastPoint != -1) {
                if (lastSlash < lastPoint) {
                    allFileName += currentPath.substring(lastPoint + 1)
                }
            }
        }
        settings!!.logger!!.logD("BasePreviewActivity", "allFileName: $allFileName")
        val curFile = if (TextUtils.isEmpty(currentPath)) null else File(currentPath!!)
        // An empty path, a missing file or an unchanged name skips the disk rename and returns
        // false, so renameFile reports success itself.
        if (curFile != null && curFile.exists() && !TextUtils.isEmpty(allFileName) && curFile.name != allFileName) {
            val newFile = File(curFile.parent.toString() + File.separator + allFileName)
            // An existing file with the target name is never overwritten; the method then returns
            // false.
            if (!newFile.exists()) {
                if (curFile.renameTo(newFile)) {
                    renamePath = currentPath!!.substring(0, currentPath.lastIndexOf(File.separator.toCharArray()[0])) + File.separator + allFileName
                    settings!!.logger!!.logD("BasePreviewActivity", "onMediaScannerConnected newPath: $renamePath")
                    // Both the old and the new path are scanned. The client's callbacks can arrive
                    // off the UI thread, which is why the views and the listener are touched
                    // through runOnUiThread.
                    MediaScannerConnection.scanFile(
                        this, arrayOf(mCurrentImagePath, renamePath), null, object : MediaScannerConnection.MediaScannerConnectionClient {
                            override fun onMediaScannerConnected() {

                            }

                            // Runs once per scanned path. Each call writes the display name to the
                            // returned Uri, if there is one, and moves mCurrentImagePath to
                            // renamePath. Only the call for renamePath reports success, so the
                            // listener hears it once.
                            override fun onScanCompleted(path: String?, uri: Uri?) {
                                settings!!.logger!!.logD("BasePreviewActivity", "onMediaScannerConnected uri: $uri")
                                val contentValues = ContentValues()
                                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, allFileName)
                                uri?.let { contentResolver.update(it, contentValues, null, null) }
                                mCurrentImagePath = renamePath
                                settings!!.logger!!.logD("BasePreviewActivity", "contentValues newName: $allFileName")
                                runOnUiThread { mTvTitle!!.text = allFileName }
                                isRenamed = true
                                if (path == renamePath) runOnUiThread { mRenameFileResultListener?.renameFileSuccess(newName) }
                            }
                        }
                    )

                    // True tells renameFile that success will be reported from the scanner
                    // callback, not from renameFile itself.
                    return true
                }
            }
        }
        return false
    }

    /**
     * Forwards at most one event per latch cycle; later events are dropped until dispatchKeyEvent
     * clears isHandleKeyEvent.
     */
    fun notifyKeyEvent(event: KeyEvent) {
        if (isHandleKeyEvent) {
            return
        }
        isHandleKeyEvent = true
        if (mOnKeyEventListener != null) {
            mOnKeyEventListener!!.keyEvent(event)
        }
    }

    @JvmField
    var mCurrentUri: Uri? = null
    /**
     * Splits the name on dots after dropping trailing empty parts. "IMG_01.jpg" gives "IMG_01" and
     * "jpg"; "a.b.jpg", "noext" and "photo." do not give exactly two parts, so both fields become
     * "error".
     */
    fun updateItemInfo(item: Item) {
        mCurrentItem = item
        val splitNameData = item.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (settings!!.allowEdit) settings!!.logger!!.logD(
            "BasePreviewActivity",
            "updateSize->name = " + mCurrentItem?.name
        )
        fileNameWithoutExtension = if (splitNameData.size == 2) splitNameData[0] else "error"
        val splitExtName = mCurrentItem!!.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (settings!!.allowEdit) settings!!.logger!!.logD(
            "BasePreviewActivity",
            "updateSize->name = " + mCurrentItem?.name
        )
        fileExtension = if (splitExtName.size == 2) splitExtName[1] else "error"
        mTvTitle!!.text = fileNameWithoutExtension
        mCurrentUri = mCurrentItem!!.uri
        mCurrentImagePath = mCurrentItem!!.path
        mCurrentImagePathDir = mCurrentImagePath!!.replace(mCurrentItem!!.name, "")

        // A missing Make tag and an IOException both yield an empty string, and so does a path
        // that cannot be opened.
        val strImgTagMake: String = try {
            val exifData = ExifInterface(
                mCurrentImagePath!!
            )
            val strMake = exifData.getAttribute("Make")
            if (!TextUtils.isEmpty(strMake)) {
                strMake!!
            } else ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        imgTagMake = strImgTagMake

        if (settings!!.allowEdit) settings!!.logger!!.logD(
            "BasePreviewActivity",
            "updateSize->fileNameWithoutExten = $fileNameWithoutExtension" +
                    "\nfileNameExten = $fileExtension" +
                    "\ncurrentPath = $mCurrentImagePath" +
                    "\ncurrentPathDir = $mCurrentImagePathDir" +
                    "\nstrImgTagMake = $strImgTagMake"
        )

        // The edit button shows only for images whose Make is one of the listed values or equals
        // the configured save directory. The report button also needs allowDetail.
        if (MimeType.isImage(item.mimeType) &&
            (strImgTagMake == "InfiRay"
                    || strImgTagMake == "InfiRay_Thermometer"
                    || strImgTagMake == "Energy_Thermometer"
                    || strImgTagMake == settings!!.saveDirectory)
        ) {
            mEditText!!.visibility = View.VISIBLE
            if (settings!!.allowDetail) {
                // On one device family, the report button gets its own background before it is
                // shown.
                if (CalendarUtils.isAufcDevice()) {
                    val myGrad: GradientDrawable = ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_report_shape_aufc
                    ) as GradientDrawable
                    mSendReport.background = myGrad
                }
                mSendReport.visibility = View.VISIBLE
            }
        } else {
            mEditText!!.visibility = View.GONE
            mSendReport.visibility = View.GONE
        }
        // Both branches start with the menu hidden. TEMPERA mode also links focus from back to
        // delete to info, and info's down target is itself, so focus stops there; the RGB item is
        // hidden.
        if (AlbumType.TEMPERA == settings!!.albumType) {
            mTempMenu!!.visibility = View.INVISIBLE
            mImgTempDelete!!.nextFocusUpId = R.id.iv_back
            mImgTempDelete!!.nextFocusDownId = R.id.imgTempInfo
            mImgTempInfo!!.nextFocusUpId = R.id.imgTempDelete
            mImgTempRgb!!.visibility = View.GONE
            mImgTempInfo!!.nextFocusDownId = R.id.imgTempInfo
            mTvInfo!!.text = resources.getString(R.string.video_info_album)
        } else {
            mTempMenu!!.visibility = View.INVISIBLE
        }
    }

    abstract fun refreshInfo()

    /**
     * Finishes with RESULT_CANCELED before any view is bound when multiSelect is off. In that case
     * settings and every view stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings: AlbumOptions = AlbumDefaults.DEFAULT_OPTIONS
        if (!settings.multiSelect) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        setContentView(R.layout.activity_base_preview)
        this.settings = settings
        mInfoLayout = findViewById<View>(R.id.fl_info) as FrameLayout
        mInfoLayout!!.setOnClickListener(mListener)
        mViewPager = findViewById<View>(R.id.pager) as ViewPager2
        // The TS_P album type gets its own pager background colour.
        if (this.settings!!.albumType == AlbumType.TS_P) {
            mViewPager!!.setBackgroundColor(
                resources.getColor(R.color.color_055654, null)
            )
        }
        mViewPager!!.registerOnPageChangeCallback(PreviewPageChangeListener(this))
        adapter = PreviewPagerAdapter(this)
        mViewPager!!.adapter = adapter
        mTempMenu = findViewById(R.id.icTempMenu)
        mImgTempDelete = findViewById(R.id.imgTempDelete)
        mImgTempInfo = findViewById(R.id.imgTempInfo)
        mTvInfo = findViewById(R.id.tvInfo)
        mImgTempRgb = findViewById(R.id.imgTempRgb)
        // Only TEMPERA mode wires the menu items, adding a touch listener next to the shared click
        // listener.
        if (AlbumType.TEMPERA == this.settings!!.albumType) {
            mImgTempDelete!!.setOnClickListener(mListener)
            mImgTempInfo!!.setOnClickListener(mListener)
            mImgTempRgb!!.setOnClickListener(mListener)
            val touchListener = TouchFocusListener()
            mImgTempDelete!!.setOnTouchListener(touchListener)
            mImgTempInfo!!.setOnTouchListener(touchListener)
            mImgTempRgb!!.setOnTouchListener(touchListener)
        }
        val commonTopBar = findViewById<View>(R.id.pre_top_bar)!!
        commonTopBar.visibility = View.VISIBLE
        mBackBtn = (commonTopBar.findViewById<View>(R.id.iv_back) as ImageView)
        mBackBtn!!.setOnClickListener(mListener)
        // Key devices hide the back button and, below, the whole top bar, since keys drive
        // navigation there.
        if (CalendarUtils.isKeyDevice()) {
            mBackBtn!!.visibility = View.GONE
        }
        mTvTitle = commonTopBar.findViewById<View>(R.id.tv_title) as TextView
        mInfoBtn = commonTopBar.findViewById<View>(R.id.iv_right) as AppCompatImageView
        mInfoBtn!!.setImageResource(R.drawable.icon_pic_info)
        mInfoBtn!!.setOnClickListener(mListener)
        if (AlbumType.TEMPERA != this.settings!!.albumType) {
            mInfoBtn!!.visibility = View.VISIBLE
        }
        if (CalendarUtils.isKeyDevice()) {
            commonTopBar.visibility = View.GONE
        }
        if (CalendarUtils.isTc2cDevice()) {
            mBackBtn!!.setImageResource(R.drawable.icon_back_tc2c)
        }
        if (CalendarUtils.isTsDevice()) {
            mInfoBtn!!.visibility = View.GONE
        }
        // The device type picks which bottom bar layout is used; only the TS bar adds a detail
        // button.
        if (CalendarUtils.isThermalPDevice()) {
            mBottomBar = findViewById(R.id.pre_bottom_bar_p)
        } else if (CalendarUtils.isTsDevice()) {
            mBottomBar = findViewById(R.id.pre_bottom_bar_ts)
            (mBottomBar!!.findViewById<View>(R.id.tv_detail) as AppCompatTextView).setOnClickListener(mListener)
        } else {
            mBottomBar = findViewById(R.id.pre_bottom_bar)
        }
        mShareBtn = mBottomBar!!.findViewById<View>(R.id.tv_share) as AppCompatTextView
        mDeleteBtn = mBottomBar!!.findViewById<View>(R.id.tv_delete) as AppCompatTextView
        mSendReport = mBottomBar!!.findViewById<View>(R.id.tv_report) as AppCompatTextView
        mEditText = mBottomBar!!.findViewById<View>(R.id.tv_edit) as AppCompatTextView
        mSendReport.setOnClickListener(mListener)
        mEditText.setOnClickListener(mListener)
        mShareBtn!!.setOnClickListener(mListener)
        mDeleteBtn!!.setOnClickListener(mListener)
        // The bottom bar is visible only when isVisibleAndEnabled is off, the album type is not
        // TEMPERA and the device is not a key device.
        if (!this.settings!!.isVisibleAndEnabled && AlbumType.TEMPERA != this.settings!!.albumType && !CalendarUtils.isKeyDevice()) {
            mBottomBar!!.visibility = View.VISIBLE
        } else {
            Log.i("BasePreviewActivity", "bottomBar Gone")
            mBottomBar!!.visibility = View.GONE
        }
        if (CalendarUtils.isTc2cDevice()) {
            mBackBtn!!.setImageResource(R.drawable.icon_back_tc2c)
            mDeleteBtn!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_tc2c_delete,null
                ), null, null
            )
            mDeleteBtn!!.text = ""
            mShareBtn!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_tc2c_share,null
                ), null, null
            )
            mShareBtn!!.text = ""
            mEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_tc2c_edit,null
                ), null, null
            )
            mEditText.text = ""
            mSendReport.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_tc2c_report,null
                ), null, null
            )
            mSendReport.text = ""
        }
        if (CalendarUtils.isAufcDevice() || CalendarUtils.isThermalPDevice()) {
            mBackBtn!!.setImageResource(R.drawable.ic_forward_thermalp)
            mInfoBtn!!.setImageResource(R.drawable.icon_pic_info_p)
        }
        // Down focus from the back button enters the TEMPERA menu at delete.
        mBackBtn!!.nextFocusDownId = R.id.imgTempDelete
        if (AlbumType.TEMPERA == this.settings!!.albumType) {
            // Message 1000 arrives after 50 ms, and mHandler then gives focus to the delete item.
            mHandler.sendEmptyMessageDelayed(1000, 50)
        }
        // Registered during onCreate, as the ActivityResult API requires before the activity
        // starts.
        mWriteRequestLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultCallback<ActivityResult> { result: ActivityResult ->
                handleWriteResult(result)
            })
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultCallback<ActivityResult> {
                it?.let {
                    data->
                    if (data.data != null) {
                        val done =
                            data.data!!.getBooleanExtra("EXTRA_CREATE_PDF_SUCCESS", false)
                        if (done) {
                            isRenamed = true
                        }
                    }
                    if(mRenameFileResultListener!=null){
                        if(data.resultCode== RESULT_OK){
                            mRenameFileResultListener?.renameFileSuccess(pendingName)
                        }else{
                            mRenameFileResultListener?.renameFileFail(pendingName)
                        }
                    }
                }
            }
        )

    }
    /**
     * Any returned intent with EXTRA_CREATE_PDF_SUCCESS set marks the item renamed. Request 1000
     * returning RESULT_OK closes this screen with result 10001.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val isRenameSuccess = data.getBooleanExtra("EXTRA_CREATE_PDF_SUCCESS", false)
            if (isRenameSuccess) {
                this@BasePreviewActivity.isRenamed = true
            }
        }
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(10001)
            finish()
        }
    }

    /**
     * Always returns RESULT_OK, with "extra_result_apply" false and "extra_result_rename" holding
     * isRenamed.
     */
    final override fun onBackPressed() {
        val originalSelected = false
        val returnData = Intent()
        returnData.putExtra("extra_result_apply", originalSelected)
        returnData.putExtra("extra_result_rename", isRenamed)
        setResult(RESULT_OK, returnData)
        finish()
        super.onBackPressed()
    }

    var mBottomBar: View? = null

    override fun onDestroy() {
        super.onDestroy()
        // The result was already set in onBackPressed, so clearing the flag here does not change
        // what the caller receives.
        isRenamed = false
    }

    /**
     * Stores the listener, then follows requestRename, which judges PDF from the current Uri's
     * path.
     */
    final override fun refreshAlbum(
        newFileName: String?,
        listener: RenameFileResultListener
    ) {
        mRenameFileResultListener=listener
        requestRename(newFileName)
    }

    /**
     * Same flow as requestRename, except PDF is judged from the given path. The write request
     * still targets mCurrentUri.
     */
    final override fun refreshAlbum(
        newFileName: String?,
        path: String?,
        listener: RenameFileResultListener
    ) {
        mRenameFileResultListener=listener
        this.pendingName = newFileName
        val anInt = MimeType.isPdf(path)
        if (anInt) {
            renameFile(newFileName)
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isResultOk) {
                if ("com.dalvitro.mobiplus" != getPackageName()) {
                    // Ask the user for write access to the current item first
                    val editRequest: PendingIntent = MediaStore.createWriteRequest(
                        contentResolver, object : ArrayList<Uri?>() {
                            init {
                                add(mCurrentUri)
                            }
                        })
                    val intentSender = editRequest.intentSender
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    if (mWriteRequestLauncher != null) {
                        mWriteRequestLauncher!!.launch(request)
                    }else{
                        if(mRenameFileResultListener!=null){
                            mRenameFileResultListener?.renameFileFail(newFileName)
                        }
                    }
                }else{
                    renameFile(newFileName)
                }
            } else {
                renameFile(newFileName)
            }
        }
    }

    companion object {
        @JvmStatic
        fun showFileInfo(activity: BasePreviewActivity) {
            val fileInfoView = activity.findViewById<View>(R.id.include_info)!!
            val nameTv = fileInfoView.findViewById <View>(R.id.tv_name) as TextView
            nameTv.movementMethod = ScrollingMovementMethod.getInstance()
            val sizeTv = fileInfoView.findViewById <View>(R.id.tv_size) as TextView
            val moreInfoTv = fileInfoView.findViewById <View>(R.id.tv_more_info) as TextView
            moreInfoTv.movementMethod = ScrollingMovementMethod.getInstance()
            activity.settings!!.imageEngine!!.loadThumbnailByFilePath(
                activity,
                fileInfoView.findViewById <View>(R.id.iv_image) as ImageView,
                activity.mCurrentImagePath,
                10
            )

            nameTv.text = activity.fileNameWithoutExtension

            val editBtn = fileInfoView.findViewById<View>(R.id.iv_edit) as ImageView
            // The edit icon is hidden whenever isVisibleAndEnabled is on in the default options.
            if (AlbumDefaults.DEFAULT_OPTIONS.isVisibleAndEnabled) {
                editBtn.visibility = View.GONE
            } else {
                editBtn.visibility = View.VISIBLE
            }
            editBtn.setOnClickListener (
                AlbumClickListener(
                    activity,
                    nameTv,
                    4
                )
            )
            var createdTime = ""
            var fileSize: String? = ""
            val resolver = activity.contentResolver
            val mCurrentUri = activity.mCurrentUri

            // Without a Uri, a toast is shown and the size, time and more-info texts are left as
            // they were.
            if (mCurrentUri == null) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.open_detail_fail),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val cursor = resolver.query(mCurrentUri, null, null, null, null)
                try {
                    // When there are several rows, the last one wins. DATE_ADDED is read as
                    // seconds and multiplied by 1000 for Date, e.g. 1000 becomes 1000000 ms.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            fileSize = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                            val longSize = java.lang.Long.valueOf(fileSize)
                            val addDateColumn = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED))
                            val addDate = java.lang.Long.valueOf(addDateColumn)
                            val createdTimeStampMilSec = addDate * 1000L
                            var formattedTime = ""
                            formattedTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                                Date(createdTimeStampMilSec)
                            )
                            createdTime = formattedTime
                            fileSize = AlbumFileUtils.formatFileSize(longSize)
                        } while (cursor.moveToNext())
                    }
                } finally {
                    cursor?.close()
                }
                // With no rows, both parts stay empty and the text is just " · ".
                val tvContent = "$fileSize · $createdTime"
                sizeTv.text = tvContent
                // For images, the extra line shows settings.title; for other types it is hidden.
                if (MimeType.isImage(activity.mCurrentItem!!.mimeType)) {
                    moreInfoTv.visibility = View.VISIBLE
                    moreInfoTv.text = activity.settings!!.title
                } else {
                    moreInfoTv.visibility = View.GONE
                }
            }
        }

        const val DEFAULT_MODE = 0
    }
}
