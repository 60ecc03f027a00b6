/*
 * Drives the user profile screen. createBinding inflates and checks the layout, initViews puts the
 * activity in ActivityStack.activities and onDestroy takes it out again, initListeners obtains the
 * UserViewModel, initData gives each tappable row a UserInfoClickListener, and every onResume
 * redraws the profile through refreshUserInfo. The companion's static helpers take the activity as
 * a parameter and work on its state: uploading the avatar through viewModel.api, opening the photo
 * selector or camera picker as tagged fragments, showing the shared tipsDialog, and queueing image
 * compression. viewModel is lateinit and set only in initListeners, so uploadAvatar needs that to
 * have run first.
 */
package com.dalravik.yeahbox.ui.activity

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bindings.ActivityUserInfoBinding
import app.callback.MultiTargetCallback
import com.dalravik.yeahbox.R
import com.dalravik.yeahbox.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.yscoco.lib.util.StringUtil
import compress.CompressBuilder
import compress.CompressItem
import compress.CompressRunnable
import compress.CompressSource
import compress.CompressTask
import core.AppContext
import dialog.ChoosePhotoDialog
import dialog.CommonDialog
import dialog.ConfirmCallback
import dialog.EditDialog
import app.ui.handlers.UserInfoClickListener
import app.ui.handlers.UserInfoListener
import app.ui.handlers.UserInfoPickCallback
import java.io.File
import java.lang.ref.SoftReference
import compress.CompressListener
import network.FormEncoder
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import selector.SelectorConfig
import picker.CameraPickerFragment
import picker.PhotoSelectorFragment
import androidx.lifecycle.ViewModelProvider
import selector.ActivityHolder
import app.support.MultiAdapter
import selector.SelectionModel
import app.core.ActivityStack
import task.ActivityTask
import util.ClickGuard
import validation.HeaderValidator
import app.viewmodel.AvatarUploadCallback
import app.viewmodel.UserViewModel
import views.ViewBinder

/**
 * 用户信息界面
 */
class UserInfoActivity : BaseActivity<ActivityUserInfoBinding?>() {
    val choosePhotoDialog = ChoosePhotoDialog()
    /**
     * Shared by showResultTips and showTipsDialog; both reconfigure this one instance and skip
     * showing it while it is already added.
     */
    var tipsDialog = CommonDialog()
    val editDialog = EditDialog()
    lateinit var viewModel: UserViewModel
    override fun onDestroy() {
        super.onDestroy()
        // Undoes the add made in initViews, so a destroyed screen does not stay in the stack.
        ActivityStack.activities.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // Profile fields are reread from the registry on every resume, not just at creation.
        refreshUserInfo()
    }

    // Resolves every required child view; the id of the first missing one is reported.
    override fun createBinding(): ActivityUserInfoBinding {
        val view = layoutInflater.inflate(R.layout.activity_user_info, null, false)
        // missingId is advanced to each id just before that id is looked up, so when a lookup
        // returns null the nested ifs fall through holding exactly that id; e.g. if iv_back is
        // absent, missingId is R.id.iv_back when the throw below runs.
        var missingId = R.id.delete_user
        val userDelete = ViewBinder.findChildViewById<LinearLayout>(view, R.id.delete_user)
        if (userDelete != null) {
            missingId = R.id.iv_add
            // iv_add, toolbar and tv_title are only checked for presence; they are not passed to
            // the binding.
            if (ViewBinder.findChildViewById<ImageView>(view, R.id.iv_add) != null) {
                missingId = R.id.iv_back
                val backBtn = ViewBinder.findChildViewById<ImageView>(view, R.id.iv_back)
                if (backBtn != null) {
                    missingId = R.id.iv_user_avatar
                    val ivUserAvatar = ViewBinder.findChildViewById<ShapeableImageView>(view, R.id.iv_user_avatar)
                    if (ivUserAvatar != null) {
                        missingId = R.id.ll_nickname
                        val usernameLayout = ViewBinder.findChildViewById<LinearLayout>(view, R.id.ll_nickname)
                        if (usernameLayout != null) {
                            missingId = R.id.ll_password
                            val passwordLayout = ViewBinder.findChildViewById<LinearLayout>(view, R.id.ll_password)
                            if (passwordLayout != null) {
                                missingId = R.id.ll_phone_edit
                                val phoneLayout = ViewBinder.findChildViewById<LinearLayout>(view, R.id.ll_phone_edit)
                                if (phoneLayout != null) {
                                    missingId = R.id.login_out
                                    val loginOut = ViewBinder.findChildViewById<LinearLayout>(view, R.id.login_out)
                                    if (loginOut != null) {
                                        // A root that is not a ConstraintLayout fails here with
                                        // ClassCastException rather than with the missing-view
                                        // exception.
                                        val rootView = view as ConstraintLayout
                                        missingId = R.id.nickName
                                        val nickName = ViewBinder.findChildViewById<TextView>(view, R.id.nickName)
                                        if (nickName != null) {
                                            missingId = R.id.toolbar
                                            if (ViewBinder.findChildViewById<ConstraintLayout>(view, R.id.toolbar) != null) {
                                                missingId = R.id.tvPhone
                                                val tvPhone = ViewBinder.findChildViewById<TextView>(view, R.id.tvPhone)
                                                if (tvPhone != null) {
                                                    missingId = R.id.tv_title
                                                    if (ViewBinder.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                                        missingId = R.id.userName
                                                        val userName = ViewBinder.findChildViewById<TextView>(view, R.id.userName)
                                                        if (userName != null) {
                                                            missingId = R.id.userPhone
                                                            val userPhone = ViewBinder.findChildViewById<TextView>(view, R.id.userPhone)
                                                            if (userPhone != null) {
                                                                return ActivityUserInfoBinding(
                                                                    rootView, userDelete, backBtn, ivUserAvatar,
                                                                    usernameLayout, passwordLayout, phoneLayout,
                                                                    loginOut, nickName, tvPhone, userName, userPhone
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form, so the message names the view rather
        // than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun finishIfFalse(aBoolean: Boolean?) {}

    override fun initListeners() {
        // Sets the lateinit field that uploadAvatar reads; calling that helper before this line
        // would throw UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun initData() {
        // Each clickable row gets its own UserInfoClickListener with this activity and a distinct
        // index from 0 to 6; binding must already be non-null here, or the !! assertions throw.
        binding!!.backBtn.setOnClickListener(UserInfoClickListener(this, 0))
        binding!!.ivUserAvatar.setOnClickListener(UserInfoClickListener(this, 1))
        binding!!.usernameLayout.setOnClickListener(UserInfoClickListener(this, 2))
        binding!!.phoneLayout.setOnClickListener(UserInfoClickListener(this, 3))
        binding!!.passwordLayout.setOnClickListener(UserInfoClickListener(this, 4))
        binding!!.userDelete.setOnClickListener(UserInfoClickListener(this, 5))
        binding!!.loginOut.setOnClickListener(UserInfoClickListener(this, 6))
    }

    override fun initViews() {
        ActivityStack.activities.add(this)
        // Outside a Chinese locale the row label switches to the email string, which matches
        // refreshUserInfo showing the email instead of the user name.
        if (!isChineseLocale) binding!!.tvPhone.setText(getString(R.string.edit_email))
    }

    fun showResultTips(isSuccess: Boolean, message: String?, callback: ConfirmCallback?) {
        // Calling show on a DialogFragment that is already added throws IllegalStateException, so
        // a request is dropped while the dialog is up.
        if (tipsDialog.isAdded) {
            return
        }
        tipsDialog.iconRes =
            if (isSuccess) R.mipmap.icon_success else R.mipmap.icon_fail
        tipsDialog.cancelVisible = false
        tipsDialog.message = message
        // A null callback leaves whatever callback the shared dialog already holds from an earlier
        // call.
        if (callback != null) {
            tipsDialog.callback = callback
        }
        tipsDialog.show(supportFragmentManager, tag)
    }

    fun refreshUserInfo() {
        val registry = AppContext.registryHolder
        // The text fields are filled only while registry.initializing is true; otherwise only the
        // avatar is reset to the default image. A null user info returns without touching any
        // view.
        if (registry.initializing) {
            val userInfo = registry.getUserInfo() ?: return
            // A null or empty icon URL falls back to the bundled header image; any other value is
            // loaded asynchronously by Glide into the avatar view.
            if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
                binding!!.ivUserAvatar.setImageResource(R.mipmap.icon_user_header)
            } else {
                Glide.with(this).load(userInfo.getIconUrl()).into(binding!!.ivUserAvatar)
            }
            binding!!.userName.setText(userInfo.getNickName())
            binding!!.nickName.setText(userInfo.getNickName())
            // The contact row shows the user name in a Chinese locale and the email otherwise,
            // consistent with the label set in initViews.
            if (isChineseLocale) {
                binding!!.userPhone.setText(userInfo.getUserName())
            } else {
                binding!!.userPhone.setText(userInfo.getEmail())
            }
        } else {
            binding!!.ivUserAvatar.setImageResource(R.mipmap.icon_user_header)
        }
    }

    /* ----------------------- 工具方法 ---------------------- */

    companion object {
        const val REQUEST_PHOTO = 1

        // 上传头像
        @JvmStatic
        fun uploadAvatar(activity: UserInfoActivity, filePath: String?) {
            val viewModel = activity.viewModel
            val callback = ActivityTask(19, activity)
            // A null or empty path reports failure through the ActivityTask at once and sends no
            // request.
            if (StringUtil.isNullOrEmpty(filePath)) {
                callback.onFail()
            } else {
                val file = File(filePath!!)
                var mediaType: MediaType? = null
                // If parsing throws IllegalArgumentException, mediaType stays null and the body is
                // created without a content type.
                try {
                    mediaType = MediaType.parse("image/*")
                } catch (e: IllegalArgumentException) {
                    // An unparsable media type leaves the body without one
                }
                val body = RequestBody.create(mediaType, file)
                val name = file.name
                // Builds the Content-Disposition value as form-data; name=…; filename=…, with both
                // the field name image and the file's own name passed through
                // FormEncoder.appendQuoted.
                val builder = StringBuilder("form-data; name=")
                FormEncoder.appendQuoted(builder, "image")
                if (name != null) {
                    builder.append("; filename=")
                    FormEncoder.appendQuoted(builder, name)
                }
                val disposition = builder.toString()
                // Mirrors HeaderBuilder: a flat name/value list in which only the header name is
                // validated and the value is trimmed before it becomes the okhttp3 Headers for
                // this single part.
                val namesAndValues = ArrayList<String>(20)
                HeaderValidator.checkName("Content-Disposition")
                namesAndValues.add("Content-Disposition")
                namesAndValues.add(disposition.trim())
                val part = MultipartBody.Part.create(Headers.of(*namesAndValues.toTypedArray()), body)
                // The upload is enqueued asynchronously, and its outcome reaches the ActivityTask
                // only through AvatarUploadCallback.
                viewModel.api.uploadAvatar(part).enqueue(AvatarUploadCallback(callback))
            }
        }

        @JvmStatic
        fun showPhotoSelector(activity: UserInfoActivity) {
            // The holder keeps the activity behind a SoftReference, which is read back below.
            val holder = ActivityHolder(activity)
            val selectionModel = MultiAdapter(holder)
            val engine = UserInfoListener(activity, 1)
            val config = selectionModel.target as SelectorConfig
            // The engine and its flag are written before the fast-click check, so they are set
            // even when the click is then ignored.
            config.engine = engine
            config.isEngineEnabled = true
            val resultCallback = UserInfoPickCallback(activity)
            // A click that ClickGuard counts as too fast ends the call without opening anything.
            if (!ClickGuard.isFastClick()) {
                val hostActivity =
                    ((selectionModel.delegate as ActivityHolder).activityRef as SoftReference<*>).get() as Activity?
                        ?: throw NullPointerException("Activity cannot be null")
                val options = selectionModel.target as SelectorConfig
                options.isResultCallbackSet = true
                options.resultCallback = resultCallback
                val fragmentManager: FragmentManager? =
                    if (hostActivity is FragmentActivity) hostActivity.supportFragmentManager else null
                if (fragmentManager == null) {
                    throw NullPointerException("FragmentManager cannot be null")
                }
                // A stale fragment with the same tag is removed before the new one is added
                val fragment = fragmentManager.findFragmentByTag("a")
                if (fragment != null) {
                    // commitAllowingStateLoss lets the removal proceed even after the state has
                    // been saved, though the removal may then be lost if that state is restored.
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                // Added under the same tag a that the lookup above uses, so the next call finds
                // and removes this fragment first.
                AppContext.addFragment(fragmentManager, "a", PhotoSelectorFragment())
            }
        }

        @JvmStatic
        fun showCameraPicker(activity: UserInfoActivity) {
            val holder = ActivityHolder(activity)
            // Follows the same flow as showPhotoSelector, but uses SelectionModel in place of
            // MultiAdapter, UserInfoListener index 0, a MultiTargetCallback as the result callback
            // and the fragment tag u.
            val selectionModel = SelectionModel(holder)
            val engine = UserInfoListener(activity, 0)
            val config = selectionModel.config as SelectorConfig
            config.engine = engine
            config.isEngineEnabled = true
            val resultCallback = MultiTargetCallback(17, activity)
            if (!ClickGuard.isFastClick()) {
                val hostActivity =
                    ((selectionModel.holder as ActivityHolder).activityRef as SoftReference<*>).get() as Activity?
                        ?: throw NullPointerException("Activity cannot be null")
                val options = selectionModel.config as SelectorConfig
                options.resultCallback = resultCallback
                options.isResultCallbackSet = true
                val fragmentManager: FragmentManager? =
                    if (hostActivity is FragmentActivity) hostActivity.supportFragmentManager else null
                if (fragmentManager == null) {
                    throw NullPointerException("FragmentManager cannot be null")
                }
                // A stale fragment with the same tag is removed before the new one is added
                val fragment = fragmentManager.findFragmentByTag("u")
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                // Added under the same tag u that the next call looks for.
                AppContext.addFragment(fragmentManager, "u", CameraPickerFragment())
            }
        }

        @JvmStatic
        fun showTipsDialog(activity: UserInfoActivity, tips: String?, callback: ConfirmCallback?) {
            // This path sets the icon to 0, shows the cancel button, sets the title and assigns
            // the callback even when it is null.
            if (!activity.tipsDialog.isAdded) {
                activity.tipsDialog.iconRes = 0
                activity.tipsDialog.cancelVisible = true
                activity.tipsDialog.title = activity.getString(R.string.tips)
                activity.tipsDialog.message = tips
                activity.tipsDialog.callback = callback
                activity.tipsDialog.show(activity.supportFragmentManager, activity.tag)
            }
        }

        @JvmStatic
        fun compressImages(
            activity: UserInfoActivity,
            ctx: Context?,
            queue: ArrayList<Any?>,
            callback: CompressListener
        ) {
            val builder = CompressBuilder(ctx)
            // index starts at -1 and is raised before use, so each item keeps its position in
            // queue; e.g. [path, file, uri] yields indices 0, 1 and 2.
            var index = -1

            queue.forEach { item ->
                index++
                val sources = builder.sources
                // Each accepted type passes a different last argument to CompressSource: 1 for
                // String, 0 for File and 2 for Uri. Any other element aborts the whole call with
                // IllegalArgumentException before anything is queued.
                if (item is String) sources.add(CompressSource(builder, item, index, 1)) else if (item is File) sources.add(
                    CompressSource(builder, item, index, 0)
                ) else if (item is Uri) sources.add(CompressSource(builder, item, index, 2)) else throw IllegalArgumentException(
                    "Incoming data type exception, " +
                            "it must be String, File, Uri or Bitmap"
                )
            }

            // Set after the sources are added but before CompressTask is built from this builder.
            builder.ignoreSize = 100
            builder.listener = MultiAdapter(activity, callback, 7)
            val task = CompressTask(builder)
            val pending = task.sources
            // A null or empty pending list skips compression and reports an empty string and a
            // NullPointerException to the task's listener, if it has one.
            if (pending != null && pending.size != 0) {
                val iterator = pending.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next() as CompressItem
                    // SERIAL_EXECUTOR runs its runnables one at a time in submission order, so the
                    // items compress one after another and share that executor with other
                    // AsyncTask work in the process.
                    AsyncTask.SERIAL_EXECUTOR.execute(CompressRunnable(task, builder.context, item))
                    // Each item is removed from the pending list right after it is queued, so the
                    // list is empty when the loop ends.
                    iterator.remove()
                }
            } else {
                val listener = task.listener
                listener?.onError("", NullPointerException("image file cannot be null"))
            }
        }
    }

}
