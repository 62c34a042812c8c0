package com.example.webrtccloudgame.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.OnClick

import app.network.ApiClient
import app.network.RequestFactory
import app.base.DispatchListener
import app.base.BaseActivity
import app.base.BaseFragment
import com.dravefen.utils.DateUtils
import app.telribex.PermissionCallback
import com.example.webrtccloudgame.AppCleanup
import com.example.webrtccloudgame.service.FileUploadService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalverio.telribex.R
import com.zalverio.telribex.bean.GuestListBean
import com.zalverio.telribex.bean.MessageBoxInfo
import com.zalverio.telribex.bean.MessageEvent
import com.zalverio.telribex.db.MessageBoxInfoDao
import common.ListUtils
import contract.MainContractView
import app.dispatch.ActionDispatcher
import app.dialog.AppManagerBottomSheet
import app.dialog.ClickDispatcher
import app.dialog.ControlOrUploadSheet
import app.dialog.DeviceManagerSheet
import app.dialog.ActionDialog
import manager.AppManager
import app.account.MessageBoxPresenter
import app.account.ResponseCallback
import app.callback.MainPermissionCallback
import app.callback.FreshDialog
import app.telribex.TelriBexUtils
import app.telribex.GuestManager
import app.telribex.PermissionHelper
import utils.SessionLogger
import app.telribex.Session
import views.ViewUtils

import java.io.File
import java.util.HashSet
import java.util.LinkedList
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MessageBoxPresenter>(), MainContractView, BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener,
    PermissionCallback, AppCleanup {
    var currentFragment: BaseFragment? = null

    @BindView(R.id.bottom_navigation)
    lateinit var bottomNavigation: BottomNavigationView

    var homeFragment: HomeFragment? = null
    var myFragment: MyFragment? = null
    var mallFragment: MallFragment? = null

    var pageFragments: ArrayList<BaseFragment>? = null

    @BindView(R.id.device_operate_rl)
    lateinit var deviceOperateRl: View
    @BindView(R.id.message_box_parent_cv)
    lateinit var messageBoxparentCv: CardView
    @BindView(R.id.message_box_title_tv)
    lateinit var messageBoxTitleTv: TextView
    @BindView(R.id.message_box_content_tv)
    lateinit var messageBoxContentTv: TextView
    @BindView(R.id.message_box_close)
    lateinit var messageBoxClose: View
    @BindView(R.id.tv_number)
    lateinit var tvNumber: TextView
    @BindView(R.id.tv_sync_tips)
    lateinit var tvSyncTips: TextView
    @BindView(R.id.tv_sync_running)
    lateinit var tvSyncRunningTips: TextView
    @BindView(R.id.iv_sync_icon)
    lateinit var ivSyncIcon: ImageView

    override fun setupSystemBars() {
        enableEdgeToEdge()
    }

    var cameraImagePath: String? = null
    var currentPage: Int = 0
    var firstResume: Boolean = true
    private val PAGE_RESTORED = "main.page"

    var pendingPage: Int = -1
    val pendingFragments = HashSet<BaseFragment>()
    val messageQueue: LinkedList<MessageBoxInfo> = LinkedList()
    var messageSubscription: Disposable? = null

    val permissionHelper = PermissionHelper()
    var pendingInstallPath: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 36866 && resultCode == RESULT_OK) {
            val path = data?.data
            if (path == null) {
                TelriBexUtils.makeToast(context, getString(R.string.upload_path_error), Toast.LENGTH_SHORT).show()
                return
            }
            val selectedFile = TelriBexUtils.getPathFromUri(this, path)
            if (selectedFile == null) {
                TelriBexUtils.makeToast(context, getString(R.string.upload_path_error), Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(this, FileUploadService::class.java)
            intent.action = "action_download"
            val fileName: String? = null
            intent.putExtra("filename", fileName)
            intent.putExtra("filepath", selectedFile)

            startService(intent)
        } else if (requestCode == 36869 && resultCode == RESULT_OK) {
            TelriBexUtils.makeToast(this, getString(R.string.camera_op_success), Toast.LENGTH_LONG).show()
            val opt = BitmapFactory.Options()
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeFile(cameraImagePath, opt)
            // The bounds pass sizes the sample so that neither side exceeds about 1024 px. For
            // example, 4000×3000 gives ceil(max(3.91, 2.93)) = 4. If decoding fails, outWidth is
            // -1, and any value of 1 or less is treated as 1.
            opt.inSampleSize = Math.ceil(
                Math.max(
                    opt.outWidth * 1.0 / 1024,
                    opt.outHeight * 1.0 / 1024,
                )
            ).toInt()
            opt.inJustDecodeBounds = false
            BitmapFactory.decodeFile(cameraImagePath, opt)
        } else if (requestCode == 1002) {
            installApk(pendingInstallPath)
        } else if (requestCode == 36867 && resultCode == RESULT_OK) {
            // A RESULT_OK from UploadInstalledAppActivity must carry an Intent; a null one throws
            // here. An empty apkPath is reported as a path error.
            val apkPath = data!!.getStringExtra("apkPath")
            val apkName = data.getStringExtra("apkName")
            if (TextUtils.isEmpty(apkPath)) {
                TelriBexUtils.makeToast(context, getString(R.string.upload_path_error), Toast.LENGTH_SHORT).show()
                return
            }

            val intent = Intent(this, FileUploadService::class.java)
            intent.action = "action_download"
            intent.putExtra("filename", apkName)
            intent.putExtra("filepath", apkPath)
            startService(intent)
        } else if (requestCode == 36868 && resultCode == RESULT_OK) {
            homeFragment?.let { it.refreshDevices() }
        } else if (requestCode == 36870 && resultCode == RESULT_OK) {
            val result = data!!.getStringExtra("result")
            if ("1" == result) {
                homeFragment?.let { it.refreshDeviceList() }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i("MainActivity home", "onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onCreate(savedInstanceState)

        // 添加Activity到管理器
        AppManager.getInstance()
        // This is paired with the removal in onDestroy, so the manager's list holds only live
        // instances.
        AppManager.activities.add(this)

        // 首次展示时上报展示事件
        val sharedPreferences = getSharedPreferences("cp_config", Context.MODE_PRIVATE)
        // The report is sent only while this preference reads true; a missing key counts as true.
        if (sharedPreferences.getBoolean("first show event", true)) {
            val info = presenter as MessageBoxPresenter
            RequestFactory.getInstance()
            val info1: MutableMap<String, String> = TreeMap<String, String>()
            info1.put("system", "android")
            info1.put("channel", RequestFactory.channel)
            val clientVersion = RequestFactory.clientVersion
            info1.put("client_version", clientVersion)
            ApiClient.getInstance().getApi().getPopupAds(RequestFactory.channel, "android", clientVersion, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(ResponseCallback(info, 4))
        }
    }

    override fun onDestroy() {
        SessionLogger.close()

        // 从管理器中移除Activity
        AppManager.getInstance()
        AppManager.activities.remove(this)

        super.onDestroy()
        // 清理消息框相关资源
        messageSubscription?.let { it.dispose() }
    }

    override fun initPresenter() {
        super.initPresenter()
        // instance points at the newest MainActivity and is never cleared in this class.
        instance = this
        this.presenter = MessageBoxPresenter()
        this.presenter.attachView(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFragment is HomeFragment) {
            // 当 searchView 隐藏时，不进行触摸事件分发处理
            if ((currentFragment as HomeFragment).searchView == null || (currentFragment as HomeFragment).searchView!!.visibility == View.VISIBLE) {
                if (isTouchOutside((currentFragment as HomeFragment).searchView, ev!!) && (isTouchOutside(
                        (currentFragment as HomeFragment).homeSearch, ev
                    ))
                ) {
                    // 如果触摸不在文本框和搜索按钮上，则处理文本框失焦
                    (currentFragment as HomeFragment).hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 隐藏消息框，并在后台调度后展示队列中的下一项
     */
    fun showNextMessage() {
        // 先隐藏消息框
        messageBoxparentCv.visibility = View.GONE
        if (!messageQueue.isEmpty()) {
            val item = messageQueue.poll()
            if (item == null) {
                throw NullPointerException("item is null")
            } else {
                val source = Single.just(item)
                val unit = TimeUnit.MILLISECONDS
                val timerScheduler = Schedulers.computation()
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(timerScheduler, "scheduler is null")
                // The next item comes up half a second after the box was hidden.
                val delayedSource = source.delay(500L, unit, timerScheduler)
                val ioScheduler = Schedulers.io()
                Objects.requireNonNull(ioScheduler, "scheduler is null")
                val mainScheduler = AndroidSchedulers.mainThread()
                val callback = DispatchListener(22, this)
                val subscription = delayedSource.subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(callback)
                this.messageSubscription = subscription
            }
        }
    }


    override fun setupPages() {
        bottomNavigation.setItemRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))

        // 初始化隐藏 消息框、设备多选操作框
        ViewUtils.gone(messageBoxparentCv)
        ViewUtils.gone(deviceOperateRl)

        pageFragments = ArrayList()
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        homeFragment!!.mainActivity = this
        if (myFragment == null) {
            myFragment = MyFragment()
        }
        if (mallFragment == null) {
            mallFragment = MallFragment()
        }

        // The order of this list is the page index: 0 home, 1 mall, 2 my. It must match the ids
        // array below, onNavigationItemSelected and the 0..2 clamp in restoreFragments.
        pageFragments!!.add(homeFragment!!)
        pageFragments!!.add(mallFragment!!)
        pageFragments!!.add(myFragment!!)

        bottomNavigation.setItemIconTintList(null)

        bottomNavigation.setOnNavigationItemSelectedListener(this)

        bottomNavigation.setOnNavigationItemReselectedListener(this)

        val ids = intArrayOf(R.id.page_1, R.id.page_2, R.id.page_3)
        // Selecting the item may route through the listeners set above. The explicit showPage call
        // below makes sure the page is shown either way, and pendingFragments keeps the two calls
        // from adding a fragment twice.
        bottomNavigation.setSelectedItemId(ids[currentPage])

        showPage(currentPage)

        // 处理消息中心点击链接的消息
        handleMessageLink(intent)

        (presenter as MessageBoxPresenter).syncMessageBox()
        val appVersionName = TelriBexUtils.getAppVersionName(
            this, packageName
        )
        if (!TextUtils.isEmpty(appVersionName)) {
            val info8 = presenter as MessageBoxPresenter
            if (info8.isViewAttached()) {
                RequestFactory.getInstance()
                ApiClient.getInstance().getApi().checkUpdate(appVersionName, RequestFactory.channel, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to((info8.callback as BaseActivity<*>).bindToLifecycle())
                    .subscribe(ResponseCallback(info8, 5))
            }
            val info9 = presenter as MessageBoxPresenter
            if (info9.isViewAttached()) {
                RequestFactory.getInstance()
                ApiClient.getInstance().getApi().getContactInfo(appVersionName, RequestFactory.channel, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to((info9.callback as BaseActivity<*>).bindToLifecycle())
                    .subscribe(app.subscribe.RiskReportClient(20) as io.reactivex.rxjava3.core.Observer<Any>)
            }
        }
    }

    override fun onRefresh() {
        val info = presenter as MessageBoxPresenter
        val userName = Session.username
        TelriBexUtils.getAppVersionName(this, packageName)
        info.loadMessages(userName)
        (presenter as MessageBoxPresenter).startSecondPoll()
        (presenter as MessageBoxPresenter).uploadStatus()
        (presenter as MessageBoxPresenter).submitAction(Session.username, Session.userToken)
    }

    fun checkLoginAndSync() {
        AppManager.getInstance().addActivity(this)
        if (Session.isLoggedIn()) {
            (presenter as MessageBoxPresenter).requestRemoteAction(Session.username, Session.userToken)
        } else {
            (presenter as MessageBoxPresenter).uploadStatus()
        }
    }

    /**
     * Pages are shown by hiding and showing fragments, never by replacing them, so each page keeps
     * its state. If the state is already saved, a transaction would throw, so the index is parked
     * in pendingPage. onResume replays it, and onSaveInstanceState saves it in place of
     * currentPage.
     */
    fun showPage(index: Int) {
        if (isFinishing || isDestroyed) return
        if (pageFragments == null || index < 0 || index >= pageFragments!!.size) return

        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved) {
            // Safety: activity state saved -> skip transaction
            pendingPage = index
            return
        }

        val transaction = fragmentManager.beginTransaction()
        val targetFragment = pageFragments!!.get(index)
        currentFragment = targetFragment
        currentPage = index

        // Hide the other pages.
        val it = pageFragments!!.iterator()
        while (it.hasNext()) {
            val fragment = it.next()
            // A fragment whose add is still pending reports isAdded as false until the commit
            // runs. pendingFragments covers that gap, so a fast second switch still hides it.
            if (fragment !== targetFragment && (fragment.isAdded || pendingFragments.contains(fragment))) {
                transaction.hide(fragment)
            }
        }

        // commit() runs later. Without the pendingFragments check, two showPage calls before that
        // commit would add the same fragment twice, which the FragmentManager rejects.
        if (!targetFragment.isAdded && !pendingFragments.contains(targetFragment)) {
            pendingFragments.add(targetFragment)
            // The tag is the class's simple name. restoreFragments looks pages up by the literal
            // tags "HomeFragment", "MallFragment" and "MyFragment", so renaming a page class
            // breaks restore.
            transaction.add(
                R.id.fragment_container,
                targetFragment,
                targetFragment.javaClass.simpleName
            )
            // The fragment leaves pendingFragments only once the add has really been committed,
            // and from then on isAdded takes over.
            transaction.runOnCommit {
                pendingFragments.remove(targetFragment)
            }
        } else {
            transaction.show(targetFragment)
        }

        transaction.commit()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var index = 0
        when (item.itemId) {
            R.id.page_1 -> index = 0
            R.id.page_2 -> index = 1
            R.id.page_3 -> index = 2
        }
        showPage(index)
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
    }

    /**
     * 点击设备操作的四个按钮
     *
     * @param view
     */
    @OnClick(
        R.id.main_patch_device,
        R.id.device_control,
        R.id.device_batch_app_tv,
        R.id.device_sync
    )
    fun onViewClicked(view: View) {
        val deviceIdsSet = HomeFragment.getSelectedUuids()
        val selectedCount = ListUtils.sizeOf(deviceIdsSet)
        // This guard covers all four buttons, so even leaving sync mode through device_sync needs
        // at least one selected device.
        if (selectedCount == 0) {
            TelriBexUtils.showShortToast(this, getString(R.string.common_pls_select))
            return
        }

        // The dialogs receive the already formatted count text, not the number.
        val count = tvNumber.text.toString()
        when (view.id) {
            R.id.device_control -> {
                ControlOrUploadSheet(this@MainActivity).apply {
                    payload = count
                    show()
                }
            }
            R.id.main_patch_device -> {
                DeviceManagerSheet(this@MainActivity).apply {
                    countText = count
                    show()
                }
            }
            R.id.device_batch_app_tv -> {
                AppManagerBottomSheet(this@MainActivity).apply {
                    countText = count
                    show()
                }
            }
            R.id.device_sync -> {
                if (HomeFragment.isSyncMode) {
                    exitSyncMode()
                } else {
                    TelriBexUtils.logWithTag("sync-mode", "ENTER sync mode from home (selected=$selectedCount)")
                    tvSyncRunningTips.visibility = View.VISIBLE
                    HomeFragment.isSyncMode = true
                    tvSyncTips.setText(R.string.exit_home_sync_mode)
                    tvSyncTips.setTextColor(resources.getColor(R.color.red_normal))
                    ivSyncIcon.setImageResource(R.drawable.ic_exit_red)

                    val parent = tvNumber.parent as ConstraintLayout
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(parent)
                    constraintSet.clear(tvNumber.id, ConstraintSet.END)
                    constraintSet.connect(tvNumber.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

                    // 靠左对齐
                    constraintSet.setHorizontalBias(tvNumber.id, 0.0f)
                    constraintSet.applyTo(parent)

                    val params = tvNumber.layoutParams as ConstraintLayout.LayoutParams
                    // 20 dp is converted to pixels; at a density of 2.75 this is 55 px.
                    // exitSyncMode resets it to 0.
                    val newStartMargin = (20f * resources.displayMetrics.density).toInt()
                    params.setMarginStart(newStartMargin)
                    tvNumber.layoutParams = params
                }
            }
        }
    }

    /**
     * 退出同步模式
     */
    fun exitSyncMode() {
        TelriBexUtils.logWithTag("sync-mode", "EXIT sync mode from home")
        HomeFragment.isSyncMode = false
        tvSyncRunningTips.visibility = View.GONE
        tvSyncTips.setText(R.string.home_sync_mode)
        tvSyncTips.setTextColor(resources.getColor(R.color.common_black_txt_color))
        ivSyncIcon.setImageResource(R.drawable.ic_script)

        val parent = tvNumber.parent as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)
        constraintSet.clear(tvNumber.id, ConstraintSet.END)
        constraintSet.connect(tvNumber.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(tvNumber.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        // 水平居中
        constraintSet.setHorizontalBias(tvNumber.id, 0.5f)
        constraintSet.applyTo(parent)

        // 重置 margin
        val params = tvNumber.layoutParams as ConstraintLayout.LayoutParams
        params.setMarginStart(0)
        tvNumber.layoutParams = params

        // Listeners are told via event 40 that sync mode has ended.
        postMessageEvent(40, 0)
    }

    /**
     * 处理首页设备操作回调
     */
    fun updateBatchBar(type: Int, count: Int, bean: GuestListBean?) {
        if (type == 10) {
            ViewUtils.gone(deviceOperateRl)
            ViewUtils.visible(bottomNavigation)
            exitSyncMode()
            return
        }
        // In sync mode only the count text changes, and the operation bar and navigation keep
        // their current visibility. Types not listed here are ignored.
        if (type == 9) {
            tvNumber.text = getString(R.string.dialog_select_count, count)
            if (!HomeFragment.isSyncMode) {
                ViewUtils.visible(deviceOperateRl)
                ViewUtils.gone(bottomNavigation)
                return
            }
        } else {
            if (type == 4) {
                // Request codes 101 (storage) and 102 (camera) are the same values that
                // openPickerForRequest switches on.
                permissionHelper.requestPermissions(this, PermissionHelper.storagePermissions, 101, this)
                return
            }
            if (type == 3) {
                bottomNavigation.setSelectedItemId(R.id.page_2)
                return
            }
            if (type == 6) {
                permissionHelper.requestPermissions(this, PermissionHelper.cameraStoragePermissions, 102, this)
            }
        }
    }

    /**
     * 结束当前进程
     */
    override fun cleanup() {
        // This kills the process directly, so no further lifecycle callbacks such as onDestroy
        // run.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * 处理退出登录
     */
    override fun onLogout(type: Int) {
        (presenter as MessageBoxPresenter).cancelSecondPoll()
        (presenter as MessageBoxPresenter).uploadStatus()

        // 清空所有连接
        val connections = GuestManager.trackedTasks
        // The keys are copied first, because removing entries while iterating the live key set
        // would throw ConcurrentModificationException.
        for (key in ArrayList(connections.keys)) {
            connections.remove(key)
        }

        // 统计登出方式（根据参数区分来源）
        val logoutSource = when (type) {
            0 -> "user_logout"           // 用户主动点击登出按钮
            1 -> "session_expired"       // 会话过期自动登出
            2 -> "session_replaced"      // 被其他设备替换登出
            3 -> "account_deleted"       // 账号被删除引起登出
            else -> "unknown"
        }

        startActivity(Intent(context, Login2Activity::class.java).putExtra("analytics_login_source", logoutSource))
        finish()
    }

    companion object {
        @JvmField
        var instance: MainActivity? = null

        // 判断触摸点是否在视图区域之外
        @JvmStatic
        fun isTouchOutside(view: View?, ev: MotionEvent): Boolean {
            // 判断触摸点是否在目标View内部
            if (view != null) {
                val location = intArrayOf(0, 0)
                view.getLocationInWindow(location)
                val x = location[0]
                val y = location[1]
                val width = view.width
                val height = view.height
                val right = x + width
                val bottom = y + height
                // The comparisons are strict, so a touch exactly on an edge counts as outside. For
                // example, a view at (100,200) that is 300×50 contains only 100<x<400 and
                // 200<y<250. A null view returns false, so it never triggers clearing.
                val isInside = ev.x > x && ev.x < right && ev.y > y && ev.y < bottom
                return !isInside
            }
            return false
        }

        @JvmStatic
        fun postMessageEvent(eventType: Int, id: Int) {
            val event = MessageEvent()
            event.eventType = eventType
            event.id = id
            EventBus.getDefault().post(event)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // A page requested while the state was saved has not been shown yet. Saving it means the
        // recreated activity opens on the page the user last chose.
        val savePageIndex = if (pendingPage >= 0) pendingPage else currentPage
        outState.putInt(PAGE_RESTORED, savePageIndex)
        super.onSaveInstanceState(outState)
        Log.i("MainActivity home", "onSaveInstanceState()")
        outState.putString("key", "save state")
    }

    override fun restoreFragments(savedInstanceState: Bundle?) {
        // restore page fragments from saved instance state
        if (savedInstanceState != null) {
            val fragmentManager = this.supportFragmentManager
            // restore
            homeFragment = fragmentManager.findFragmentByTag("HomeFragment") as HomeFragment?
            mallFragment = fragmentManager.findFragmentByTag("MallFragment") as MallFragment?
            myFragment = fragmentManager.findFragmentByTag("MyFragment") as MyFragment?

            // 默认选中未隐藏的页面，并把页码限制在范围内
            var defPage = 0
            if (mallFragment != null && !mallFragment!!.isHidden) {
                defPage = 1
            } else if (myFragment != null && !myFragment!!.isHidden) {
                defPage = 2
            }

            // The saved index is clamped to the three pages because it indexes the ids array in
            // setupPages. For example, 5 becomes 2 and -1 becomes 0. defPage is used only when the
            // key is absent.
            var currentPageFix = max(0,
                                    min(2, savedInstanceState.getInt(PAGE_RESTORED, defPage)))
            currentPage = currentPageFix
        }
    }

    override fun recreateOnUiThread() {
        this.runOnUiThread { recreate() }
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()

        // The parked page is replayed here, after onPostResume has made transactions legal again.
        // It is cleared first, so a second save does not keep it alive.
        if (pendingPage >= 0) {
            val target = pendingPage
            pendingPage = -1
            showPage(target)
        }

        // This assumes setupPages has already filled pageFragments; if it has not, the !! throws.
        for (i in 0..<pageFragments!!.size) {
            pageFragments!!.get(i).onFirstVisible()
        }

        if (Session.isLoggedIn()) {
            val info = presenter as MessageBoxPresenter

            // A sign-in made before this screen existed reached no onRefresh: the first resume fetches.
            if (info.lastQueryTime == -1L) info.loadMessages(Session.username)
            if (info.lastQueryTime != -1L) {
                val cost = System.currentTimeMillis() - info.lastQueryTime
                // 3 hours
                if (cost >= 3 * 60 * 60 * 1000) {
                    val userName = Session.username
                    TelriBexUtils.getAppVersionName(
                        this,
                        this.packageName
                    )
                    info.loadMessages(userName)
                }
            }
        } else {
            // Only the first resume after creation opens the login screen. Returning from it
            // without logging in does not reopen it.
            if (firstResume) {
                // not login -> show log in
                startActivity(Intent(this, Login2Activity::class.java).putExtra("analytics_login_source", "cold_start"))
            }
        }

        firstResume = false

        if (AppManager.sessionExpired) {
            val event = MessageEvent(4)
            EventBus.getDefault().post(event)
        }
    }

    override fun onRestart() {
        super.onRestart()
        val info2 = presenter as MessageBoxPresenter
        // Coming back from the background puts the device-list poll in mode 2 (every 5 ticks,
        // count restarted) and skips the next screen refresh of mode 0.
        info2.pendingCount = 2
        info2.syncCount = 0
        info2.deleteCount = 2
    }

    public override fun onStart() {
        super.onStart()
        // The timers are started only for the home page, but onStop stops them whatever page is
        // shown.
        if (bottomNavigation.selectedItemId == R.id.page_1) {
            (presenter as MessageBoxPresenter).startFirstPoll()
            (presenter as MessageBoxPresenter).startSecondPoll()

            // 重新启用历史设备连接下拉刷新
            if (homeFragment != null) {
                homeFragment!!.homeRefresh.isEnabled = true
            }
        }
    }

    public override fun onStop() {
        (presenter as MessageBoxPresenter).cancelFirstPoll()
        (presenter as MessageBoxPresenter).cancelSecondPoll()
        super.onStop()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.i("MainActivity home", "onRestoreInstanceState()")
        if (savedInstanceState != null) {
            val strValue = savedInstanceState.getString("key")
            Log.i("MainActivity home", "onRestoreInstanceState() value: $strValue")
        }
    }

    var lastBackPressTime = 0L

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // The first press is always consumed with a toast, because lastBackPressTime starts at
            // 0. For example, presses at t=0 and t=1500 ms exit, while t=0 and t=2500 ms only
            // toast again.
            if (currentTime - lastBackPressTime > 2000) {//两次点击间隔是否超过两秒
                TelriBexUtils.makeToast(
                    this,
                    getString(R.string.common_click_one_more_for_exit),
                    Toast.LENGTH_SHORT
                ).show()
                lastBackPressTime = currentTime
                return true
            }
            // 退出应用
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    fun installApk(path: String?) {
        val packageName = context.packageName
        var canInstall = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             canInstall =
                packageManager.canRequestPackageInstalls()
        }// 先判断手机是否有安装未知来源应用的权限

        if (canInstall) {
            val intent2 = Intent(Intent.ACTION_VIEW)
            // path must be non-null on this branch, because File(null) throws. The authority must
            // equal the provider's authorities in the manifest.
            val installFile = File(path)
            // 参数2 清单文件中provider节点里面的authorities ; 参数3  共享的文件
            val data = FileProvider.getUriForFile(
                context,
                "$packageName.fileProvider",
                installFile
            )
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 对目标应用临时授权该Uri所代表的文件
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            intent2.setDataAndType(data, "application/vnd.android.package-archive")
            startActivity(intent2)
            // The activity finishes after handing the APK to the installer.
            finish()
        } else {
            val openSettingDialog = ActionDialog(this, 0)
            openSettingDialog.callback = MainPermissionCallback(this)
            openSettingDialog.show()
            val tips: String? = getString(R.string.permission_aks_for_install)
            openSettingDialog.messageOrNegative.setText(tips)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.eventType == 35) {
            val intent = Intent(this, FileUploadService::class.java)
            intent.action = "SHOW_DIALOG"
            startService(intent)
            return
        }

        if (event.eventType == 0) {
            TelriBexUtils.popBackStackIfAny(this)
            return
        }

        // 显示支付返回页面
        if (event.eventType == 3) {
            bottomNavigation.setSelectedItemId(R.id.page_1)

            val bundle = Bundle()
            bundle.putInt("payResult", event.payResult)
            bundle.putInt("isWx", 0)

            var payResultFragment = PayResultFragment()
            payResultFragment.arguments = bundle

            TelriBexUtils.showFragment(
                this,
                payResultFragment,
                R.id.fragment2_container,
                "payResult"
            )
            return
        }

        if (event.eventType == 4001) {
            // 清空数据和缓存
            (presenter as MessageBoxPresenter).uploadStatus()
            // 退出登录
            (presenter as MessageBoxPresenter).submitAction(
                Session.username,
                Session.userToken
            )
            // 跳转首页
            bottomNavigation.setSelectedItemId(R.id.page_1)
            // 将状态清空
            AppManager.sessionExpired = false
            // This event is handled by the 1102 branch below, which switches the screen-refresh
            // mode to 1 and restarts its count when it was different.
            postMessageEvent(1102, 1)

            // 提示弹窗
            var builder = FreshDialog(
                this,
                R.style.loadingDialog
            )
            builder.show()

            return
        }

        // Unlike 4001 and 4002, this branch does not clear data or log out. It only returns to
        // home and shows the relogin dialog.
        if (event.eventType == 4) {
            // 跳转首页
            bottomNavigation.setSelectedItemId(R.id.page_1)
            // 将状态清空
            AppManager.sessionExpired = false
            postMessageEvent(1102, 1)

            // 提示弹窗
            var builder = FreshDialog(
                this,
                R.style.loadingDialog
            )
            builder.show()

            return
        }

        // This is the same as 4001, except the relogin dialog gets the common tips title and
        // refresh-view content instead of its defaults.
        if (event.eventType == 4002) {
            // 清空数据和缓存
            (presenter as MessageBoxPresenter).uploadStatus()
            // 退出登录
            (presenter as MessageBoxPresenter).submitAction(
                Session.username,
                Session.userToken
            )
            // 跳转首页
            bottomNavigation.setSelectedItemId(R.id.page_1)
            val title = getString(R.string.common_tips)
            val content = getString(R.string.common_refresh_view)
            // 将状态清空
            AppManager.sessionExpired = false
            postMessageEvent(1102, 1)

            // 提示弹窗
            val builder = FreshDialog(
                this,
                R.style.loadingDialog
            )
            builder.titleContent = title
            builder.messageContent = content
            builder.show()

            return
        }

        // Events 5, 66 and 77 behave identically here. Only handleMessageLink tells them apart, by
        // picking a pay tab.
        if (event.eventType == 5) {
            val dMallFragment = mallFragment
            if (dMallFragment != null) {
                dMallFragment.needsTabReset = true
            }
            bottomNavigation.setSelectedItemId(R.id.page_2)

            return
        }

        if (event.eventType == 66) {
            val dMallFragment = mallFragment
            if (dMallFragment != null) {
                dMallFragment.needsTabReset = true
            }
            bottomNavigation.setSelectedItemId(R.id.page_2)

            return
        }

        if (event.eventType == 77) {
            val dMallFragment = mallFragment
            if (dMallFragment != null) {
                dMallFragment.needsTabReset = true
            }
            bottomNavigation.setSelectedItemId(R.id.page_2)

            return
        }

        // 启动定时器上传设备信息
        if (event.eventType == 11) {
            // The device info timer runs only while the home page is selected; onStart applies the
            // same rule.
            if (bottomNavigation.selectedItemId == R.id.page_1) {
                (presenter as MessageBoxPresenter).startFirstPoll()
            }

            return
        }

        // 停止定时器上传设备信息
        if (event.eventType == 12) {
            (presenter as MessageBoxPresenter).cancelFirstPoll()

            return
        }

        if (event.eventType == 14) {
            return
        }

        if (event.eventType == 15) {

            // 动态获取权限
            permissionHelper.requestPermissions(
                this,
                PermissionHelper.storagePermissions,
                101,
                this
            )
            return
        }

        if (event.eventType == 17) {
            startActivityForResult(Intent(context, UploadInstalledAppActivity::class.java), 36867)
            return
        }

        if (event.eventType == 18) {
            val id = event.id
            val info = presenter as MessageBoxPresenter
            val userName = Session.username
            val queryBuilder = ActionDispatcher.getInstance().getDaoSession().messageBoxQuery()
            val usernameProperty = MessageBoxInfoDao.Properties.Username
            queryBuilder.where(usernameProperty.eq(userName))
            val idProperty = MessageBoxInfoDao.Properties.Id
            queryBuilder.where(idProperty.eq(id))
            val query = queryBuilder.rx()
            // Both filters are applied, so a row matches only when its id belongs to the signed-in
            // user name.
            val source = query.list().subscribeOn(rx.schedulers.Schedulers.io())
            // The matching rows; the callback marks the first one read.
            source.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ResponseCallback(info, 6))
            return
        }

        if (event.eventType == 19) {
            startActivityForResult(Intent(context, DeviceGroupManagerActivity::class.java), 36868)
            return
        }

        // Event 1101 sets the device-list poll mode and restarts its count.
        if (event.eventType == 1101) {
            val guestInfo = event.id
            (presenter as MessageBoxPresenter).pendingCount = guestInfo
            (presenter as MessageBoxPresenter).syncCount = 0
            (presenter as MessageBoxPresenter).deleteCount = guestInfo
            return
        }

        // Event 1102 sets the screen-refresh mode. Its count restarts only when the mode actually
        // changes, so reposting the same id keeps the count.
        if (event.eventType == 1102) {
            val info = presenter as MessageBoxPresenter
            val v = event.id
            if (v != info.unreadCount) {
                info.readCount = 0
                info.unreadCount = v
            }
        } else {
            val napSync = event.eventType

            // 开启 session 记录
            if (napSync == 1201) {
                SessionLogger.enabled = true

                // 初始化session文件，确保立即创建
                synchronized(SessionLogger.lock) {
                    SessionLogger.open()
                }

                val path = synchronized(SessionLogger.lock) {
                    SessionLogger.path ?: "not-created"
                }
                // 立即记录一行
                SessionLogger.write("[log] manual session opened path=$path")

                return
            }
            // 停止记录 session
            if (napSync == 1202) {
                SessionLogger.close()

                return
            }
        }
    }

    override fun onGranted(action: Int) {
        when (action) {
            102 -> {
                val intent2 = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When external storage is not mounted, the camera gets no EXTRA_OUTPUT and
                // cameraImagePath keeps its previous value, which the 36869 result handler then
                // decodes.
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    val camera_path = Environment.getExternalStorageDirectory().absolutePath + "/Pictures/"
                    val tempFile = File(camera_path)
                    if (!tempFile.exists()) {
                        tempFile.mkdirs()
                    }
                    // The timestamp names the file so that each capture gets a fresh path. A
                    // leftover file with the same name is deleted first.
                    this@MainActivity.cameraImagePath = camera_path + System.currentTimeMillis() + ".jpg"
                    val file = File(this@MainActivity.cameraImagePath!!)
                    if (file.exists()) {
                        file.delete()
                    }
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent2.putExtra(
                        MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this@MainActivity, "$packageName.fileProvider", File(
                        this@MainActivity.cameraImagePath!!
                        ))
                    )
                }
                // 36869 is handled in onActivityResult; the camera result is matched by this code.
                startActivityForResult(intent2, 36869) //拍照操作码
            }
            101 -> {
                val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                intent1.type = "*/*"
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent1.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(intent1, 36866) //上传操作码
            }
        }
    }

    override fun onDenied(resId: Int) {
        TelriBexUtils.makeToast(
            context, PermissionHelper.getDeniedMessage(resId), Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * 处理消息中心点击链接跳转消息页面
     */
    fun handleMessageLink(intent: Intent?) {
        if (intent != null) {
            val eventType = intent.getIntExtra("message_link_event_type", -1)
            if (eventType != -1) {
                intent.removeExtra("message_link_event_type")

                // The extra is removed before acting, so a later pass over the same intent does
                // not repeat the navigation.
                if (eventType == 4) {
                    bottomNavigation.setSelectedItemId(R.id.page_1)
                    return
                }
                if (eventType == 5
                        || eventType == 66
                        || eventType == 77) {

                    val dMallFragment = mallFragment
                    if (dMallFragment != null) {
                        // This is set to false here, whereas onMessageEvent sets true for the same
                        // event types.
                        dMallFragment.needsTabReset = false

                        // Event 5 selects tab 0, 66 selects 1 and 77 selects 2. If mallFragment is
                        // null, the page still switches but no tab is chosen.
                        var lastPaymentMethod = 0
                        if (eventType != 5) {
                            if (eventType == 66) {
                                lastPaymentMethod = 1
                            } else if (eventType == 77) {
                                lastPaymentMethod = 2
                            } else {
                                lastPaymentMethod = -1
                            }
                        }

                        if (lastPaymentMethod != -1) {
                            dMallFragment.pendingTabIndex = lastPaymentMethod
                            dMallFragment.applyPendingTab()
                        }
                    }

                    bottomNavigation.setSelectedItemId(R.id.page_2)
                    return
                }
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)

        // The operation bar is toggled here only in sync mode. Event 41 means entering
        // split-screen and 42 means leaving it.
        if (isInMultiWindowMode && HomeFragment.isSyncMode) {
            ViewUtils.gone(deviceOperateRl)
        } else if (!isInMultiWindowMode && HomeFragment.isSyncMode) {
            ViewUtils.visible(deviceOperateRl)
        }
        // isInMultiWindowMode表示当前进入或离开分屏模式状态
        val multiWindowMessage = MessageEvent(if (isInMultiWindowMode) 41 else 42)
        EventBus.getDefault().post(multiWindowMessage)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 重新刷新获取数据
        if (homeFragment != null) {
            homeFragment!!.refreshDevices()
        }

        // 显示消息中心跳转的消息
        handleMessageLink(intent)

        // 跳转到首页
        val backFirstPageIndex = intent.getIntExtra("page choice home", -1)
        // Any index of 0 or more sends the user to home; the value itself is not used.
        if (backFirstPageIndex >= 0) {
            bottomNavigation.setSelectedItemId(R.id.page_1)
        }
        if (intent.action != null && intent.action == "SHOW_DIALOG") {
            val intent1 = Intent(this, FileUploadService::class.java)
            intent1.action = "SHOW_DIALOG"
            startService(intent1)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 调用动态权限处理相关函数
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A value other than 0 (PERMISSION_GRANTED) means the first switch permission is missing,
        // so the settings switch is turned off to match. homeFragment must already exist.
        if (ContextCompat.checkSelfPermission(this, PermissionHelper.audioPermissions[0]) != 0) {
            val settingsDialog = homeFragment!!.globalSettingsFragment
            if (settingsDialog != null) {
                val permissionSwitch = settingsDialog.micSwitch
                if (permissionSwitch != null) {
                    permissionSwitch.isChecked = false
                }
            }
        }
    }

    fun showPayResult() {
        bottomNavigation.setSelectedItemId(R.id.page_1)

        val bundle = Bundle()
        bundle.putInt("payResult", 0)
        bundle.putInt("isWx", 0)

        val payResultFragment = PayResultFragment()
        payResultFragment.arguments = bundle

        TelriBexUtils.showFragment(
            this,
            payResultFragment,
            R.id.fragment2_container,
            "payResult"
        )
    }

    fun showMessageBox(bean: MessageBoxInfo) {
        // An item is shown only if status is 1, it has shows left, and now falls within [date,
        // endDate] inclusive. For example, showTimes 3 with hasShowTimes 3 is skipped. Skipped
        // items recurse into the next queued one, once per consecutive skip.
        if (bean.status == 1 && bean.showTimes - bean.hasShowTimes > 0) {
            val beginTime = DateUtils.toMillis(bean.date)
            val endTime = DateUtils.toMillis(bean.endDate)
            val currentTimeMillis = System.currentTimeMillis()

            if (currentTimeMillis <= endTime && currentTimeMillis >= beginTime) {
                messageBoxparentCv.setVisibility(View.VISIBLE)

                messageBoxTitleTv.setText(bean.title)
                messageBoxContentTv.setText(bean.body)
                messageBoxClose.setOnClickListener(ClickDispatcher(8, this@MainActivity))
                messageBoxparentCv.setOnClickListener(ActivityClickListener(this, bean, 1))

                // The count is raised and persisted as soon as the box appears, whether or not the
                // user reads or closes it.
                bean.hasShowTimes++
                (presenter as MessageBoxPresenter).saveMessage(bean)
            } else {
                if (messageQueue.isEmpty()) {
                    return
                } else {
                    showMessageBox(messageQueue.poll())
                }
            }
        } else {
            if (messageQueue.isEmpty()) {
                return
            } else {
                showMessageBox(messageQueue.poll())
            }
        }
    }

    /**
     * 更新消息队列
     */
    fun setMessageQueue(list: ArrayList<MessageBoxInfo>) {
        // A delayed show left over from the old queue is cancelled before the queue is replaced.
        // Otherwise an item from the previous list could still pop up.
        if (messageSubscription != null) {
            val messageSubscription2 = messageSubscription
            if (messageSubscription2 != null) {
                messageSubscription2.dispose()
            }
        }
        messageQueue.clear()
        messageQueue.addAll(list)
        if (messageSubscription != null) {
            val messageSubscription3 = messageSubscription
            if (messageSubscription3 != null) {
                messageSubscription3.dispose()
            }
        }
        if (!messageQueue.isEmpty()) {
            showMessageBox(messageQueue.poll())
        }
    }
}
