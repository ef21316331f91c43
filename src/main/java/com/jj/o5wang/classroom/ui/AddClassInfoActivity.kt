/*
 * Lets the user post a class showcase entry for one class: text plus up to 9 photos shown in a
 * 3-column grid. The grid's list holds real photos plus at most one trailing ADD_PIC_FLAG tile,
 * which opens the camera; the add, sanitize and delete helpers keep that tile last and drop it
 * once 9 photos are present. Photos come back through onActivityResult and are appended by
 * addPhoto. On commit, any photos without a photoUrl are uploaded first, the returned URLs are
 * stored on each item, and then the text and URLs are posted for classId.
 */
package com.jj.o5wang.classroom.ui

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.ClassInfoPhoto
import com.jj.o5wang.classroom.adapter.ClassInfoPhotoAdapter
import com.jj.o5wang.ev.O5wangClassInfoChangedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.utils.PhotoUploader
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityAddClassInfoBinding
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.content
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.TakePhotoActivity
import net.pellazo.compat.ImagePicker
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.min

//添加照片的占位标记
private const val ADD_PIC_FLAG = "ADD"

/**
 * 班级风采添加
 */
class AddClassInfoActivity : BaseActivity<ActivityAddClassInfoBinding>() {

    private var photoAdapter: ClassInfoPhotoAdapter? = null
    /**
     * Read from the launching intent in init and sent as the target of addClassInfo; empty when
     * the extra is absent.
     */
    private var classId = ""//班级id
    /**
     * Used only to build the header text, together with schoolName.
     */
    private var className = ""//班级名称
    private var schoolName = ""//学校名称

    override fun viewBind(layoutInflater: LayoutInflater): ActivityAddClassInfoBinding {
        return ActivityAddClassInfoBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.add_class_info_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.add_class_info_bg)
            .fitsSystemWindows(true)
            .init()
    }

    override fun init() {
        classId = intent.getStringExtra("classId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        schoolName = intent.getStringExtra("schoolName") ?: ""
        // Header reads "school · class", for example "No.1 School · Class 3".
        binding.addClassInfoTvClassInfo.text = schoolName + " · " + className
        binding.addClassInfoToolbarIvBack.onClick {
            finish()
        }

        binding.addClassInfoTvCommit.onClick {
            commit()
        }

        // The grid starts with only the ADD tile, so the first tap opens the camera.
        initPhotoAdapter(mutableListOf(ClassInfoPhoto(ADD_PIC_FLAG)))
    }

    /**
     * 打开照相
     */
    private fun openCamera() {
        // The camera is launched only from the granted callback; a refusal only shows a toast.
        PermissionManager.requestPermissionWithNotice(
            this,
            "拍摄照片，用于丰富您的班级圈动态内容，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            {
                //获得了授权
                val i = Intent(this, TakePhotoActivity::class.java)
                // Remaining slots out of 9, for example 6 photos already chosen gives 3, passed as
                // album_photo_size to cap what the camera screen returns.
                val count = 9 - fullPhotoPaths().size
                if (count <= 0) {
                    toastCError("最多一次发9张图片")
                    return@requestPermissionWithNotice
                }
                i.putExtra("album_photo_size", count)
                startActivityForResult(i, 10087)
            },
            {
                toastCError("拍照需要授予相机权限!")
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results are handled here. Failed or cancelled results go to super, while
        // successful results with other request codes are dropped without reaching super.
        if (resultCode == RESULT_OK) {
            //启动拍照Activity得到返回结果
            when (requestCode) {
                10087 -> {
                    //拍摄照片
                    var photoPath = data?.getStringExtra("IMAGE_FILE") ?: ""
                    if (photoPath.length > 0) {
                        addPhoto(mutableListOf(photoPath))
                    }

                    val photoPaths = data?.getStringArrayListExtra("IMAGE_FILES")
                        ?: emptyList<String>()
                    if (photoPaths.isNotEmpty()) {
                        addPhoto(photoPaths)
                    }
                }
                else -> {
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 调用本地相册
     */
    private fun openAlbum() {
        // The ADD tile is not counted, so the picker limit is 9 minus the real photos.
        val photoSize = photoAdapter?.datas?.count { it.photoPath != ADD_PIC_FLAG } ?: 0
        ImagePicker.openAlbumWithCompressV2(this, 9 - photoSize) { photos ->
            addPhoto(photos)
        }
    }

    /**
     * 初始化照片Adapter
     */
    private fun initPhotoAdapter(clsInfoPhotos: MutableList<ClassInfoPhoto>) {
        // The first call creates and wires the adapter. Later calls only replace its data with a
        // copy of the given list.
        var adapter = photoAdapter
        if (adapter == null) {
            adapter = ClassInfoPhotoAdapter()
            photoAdapter = adapter
            adapter.setData(clsInfoPhotos.toMutableList())
            adapter.setOnItemClickListener(object :
                GenericAdapter.OnItemClickListener<ClassInfoPhoto> {
                override fun onItemClick(data: ClassInfoPhoto, pos: Int) {
                    // Tapping a real photo does nothing; only the ADD tile opens the camera.
                    if (data.photoPath == ADD_PIC_FLAG) {
                        openCamera()
                    }
                }
            })
            adapter.addOnSubViewClickListener(R.id.item_rv_homework_book_iv_delete,
                object : GenericAdapter.OnItemClickListener<ClassInfoPhoto> {
                    override fun onItemClick(data: ClassInfoPhoto, pos: Int) {
                        // The delete icon is ignored on the ADD tile, so the tile can never be
                        // removed this way.
                        if (data.photoPath != ADD_PIC_FLAG) {
                            deletePhoto(data, pos)
                        }
                    }
                })
            // Three columns, so 9 photos fill a 3x3 grid.
            binding.addClassInfoRvPhotos.layoutManager = GridLayoutManager(this, 3)
            binding.addClassInfoRvPhotos.adapter = photoAdapter
        } else {
            adapter.setData(clsInfoPhotos.toMutableList())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 加入一张照片
     */
    private fun addPhoto(photo: String) {
        val adapter = photoAdapter ?: return
        val datas = adapter.datas ?: return
        // New photos go into the ADD tile's slot. With no ADD tile the grid is full and nothing is
        // added.
        val index = datas.indexOfLast { it.photoPath == ADD_PIC_FLAG }
        if (index == -1) {
            return
        }
        // Below 9 entries the photo is inserted before the tile. At 9 entries (8 photos + ADD) the
        // tile itself is replaced, leaving 9 photos and no ADD tile.
        if (datas.size < 9) {
            adapter.insertAndNotify(index, ClassInfoPhoto(photo))
        } else {
            adapter.changeAndNotify(index, ClassInfoPhoto(photo))
        }
    }

    /**
     * 加入多张照片
     */
    private fun addPhoto(photos: List<String>) {
        val adapter = photoAdapter ?: return
        val datas = adapter.datas ?: return
        if (photos.isEmpty()) {
            return
        }
        //重点:因为ADD_PIC占位的存在,加上filter的时候可能存在多个ADD_PIC,必须保证ADD_PIC在adapter尾部,且只存在一个
        sanitizeAdd(datas, adapter)
        val canAddPhoto = datas.any { it.photoPath == ADD_PIC_FLAG }//可以增加照片
        // Example: 5 photos + ADD gives size 6, realPhotoSize 5, maxCanAddSize 4.
        val realPhotoSize = datas.size - (if (canAddPhoto) 1 else 0)
        val maxCanAddSize = 9 - realPhotoSize
        val resultSize = if (canAddPhoto) {
            // At most 8 real photos can coexist with the ADD tile. With 5 existing, 2 new photos
            // (total 7) are all taken, while 4 new photos (total 9) are capped at 9 - 5 = 4.
            if (photos.size + realPhotoSize <= 8) {
                photos.size
            } else {
                9 - realPhotoSize
            }
        } else {
            // Without an ADD tile there are normally 9 photos already, so this usually yields 0
            // and returns below.
            min(maxCanAddSize, photos.size)
        }
        if (resultSize <= 0) return
        // Extra picks beyond the limit are silently dropped, keeping the first ones in order.
        val newPhotos = photos.take(resultSize).map { ClassInfoPhoto(it) }
        if (canAddPhoto && newPhotos.size + realPhotoSize <= 8) {
            // Inserting at the ADD tile's index places the new photos before it, so the tile stays
            // last.
            adapter.insertAndNotify(datas.size - 1, newPhotos)
        } else {
            if (canAddPhoto) {
                // The total reaches 9 here, so the ADD tile is removed before appending, leaving a
                // full grid with no tile.
                adapter.deleteAndNotify(datas.size - 1)
                adapter.appendAndNotify(newPhotos)
            } else {
                adapter.appendAndNotify(newPhotos)
            }
        }
    }

    /**
     * 清理ADD_PIC,只能存在一个,且在结尾
     */
    private fun sanitizeAdd(
        datas: MutableList<ClassInfoPhoto>,
        adapter: ClassInfoPhotoAdapter
    ) {
        //找到add
        val addIndex = datas.indices.filter { datas[it].photoPath == ADD_PIC_FLAG }
        if (addIndex.isEmpty()) return
        val lastAddIndex = addIndex.last()
        // Walking from the end means each deletion only shifts entries already visited, so the
        // indices still to be checked stay valid.
        for (index in datas.size - 1 downTo 0) {
            if (datas[index].photoPath == ADD_PIC_FLAG) {
                if (index != lastAddIndex) {
                    adapter.deleteAndNotify(index)
                }
            }
        }
        //最后一个add不在结尾
        if (lastAddIndex != datas.size - 1) {
            // The surviving ADD entry is moved to the end by removing it and appending the same
            // object.
            val addPic = datas[lastAddIndex]
            adapter.deleteAndNotify(lastAddIndex)
            adapter.appendAndNotify(addPic)
        }
    }

    /**
     * 删除一张照片
     */
    private fun deletePhoto(photo: ClassInfoPhoto, pos: Int) {
        val adapter = photoAdapter ?: return
        val datas = adapter.datas ?: return
        if (pos < 0 || pos >= datas.size) return
        if (datas[pos].photoPath == ADD_PIC_FLAG) {
            return
        }
        //若adapter中不存在ADD_PIC,删除后在尾部补上ADD_PIC
        val canAddPhoto = datas.any { it.photoPath == ADD_PIC_FLAG }
        adapter.deleteAndNotify(pos)
        if (!canAddPhoto) {
            adapter.appendAndNotify(ClassInfoPhoto(ADD_PIC_FLAG))
        }
    }

    /**
     * 获得所有图片路径
     */
    private fun fullPhotoPaths(): List<String> {
        val datas = photoAdapter?.datas ?: return emptyList()
        // Counts only real photos; openCamera uses this to compute the remaining slots.
        return datas.map { it.photoPath }.filter { it != ADD_PIC_FLAG }
    }

    /**
     * 获得所有未上传图片
     */
    private fun pendingUploadPhotoPaths(): List<String> {
        val datas = photoAdapter?.datas ?: return emptyList()
        // An empty photoUrl marks a photo not yet uploaded. If a save is retried, photos uploaded
        // earlier keep their URLs and are not sent again.
        return datas.filter { it.photoUrl.isEmpty() }.map { it.photoPath }
            .filter { it != ADD_PIC_FLAG }
    }

    /**
     * 提交发表
     */
    private fun commit() {
        val content = binding.addClassInfoEtContent.content()
        // Text is required even when photos are attached.
        if (content.isEmpty()) {
            toastCError("请先输入点内容吧！")
            return
        }
        if (fullPhotoPaths().isNotEmpty()) {
            //有图片
            val paths = pendingUploadPhotoPaths()
            if (paths.isNotEmpty()) {
                val uploader = PhotoUploader(this, paths)
                // Reports progress per photo so the loading dialog can show, for example, "3/5".
                uploader.addUploadingCallback { currentIndex, photoSize, size ->
                    Logger.d("正在上传:$currentIndex/$photoSize,总图片数:$size")
                    showLoading("上传进度:$currentIndex/$photoSize")

                }
                uploader.addUploadedCallback {
                    hideLoading()
                    this.photoAdapter?.datas?.forEach { photo ->
                        val url = it[photo.photoPath]
                        if (!url.isNullOrEmpty()) {
                            photo.photoUrl = url
                        }
                    }
                    // Proceeds to the post only from this callback, after the URLs have been
                    // written back.
                    onAllPhotoUploaded()
                }
                showLoading("上传中")
                uploader.uploadPhotos()
            } else {
                //全部上传完了
                onAllPhotoUploaded()
            }
        } else {
            //无图片
            commitFinal(content, emptyList())
        }
    }

    /**
     * 所有照片上传完毕
     */
    private fun onAllPhotoUploaded() {
        // Only items holding a URL are sent, so the ADD tile and any photo that failed to upload
        // are excluded.
        val urls =
            this.photoAdapter?.datas?.filter { it.photoUrl.isNotEmpty() }?.map { it.photoUrl }
                ?.filter { it != ADD_PIC_FLAG } ?: emptyList()
        commitFinal(binding.addClassInfoEtContent.content(), urls)
    }

    /**
     * 调用接口保存
     */
    private fun commitFinal(content: String, urls: List<String>) {
        // Request body is {"content": text, "imgs": [urls...]}, sent as a string; imgs is an empty
        // array when there are no photos.
        val ids = JSONObject()
        ids.put("content", content)
        val imgs = JSONArray()
        urls.forEach { url ->
            imgs.put(url)
        }
        ids.put("imgs", imgs)
        showLoading("保存中")
        // The network call and parse run inside Coroutines.async; the callbacks below hide the
        // loading dialog on either outcome.
        Coroutines.async(this) {
            val apiService = HttpManager.getInstance().apiService()
            return@async parse(apiService.addClassInfo(classId, ids.toString()))
        }.onSuccess {
            hideLoading()
            toastCSuccess("保存成功!")
            // Notifies other screens through EventBus that the class showcase list changed, then
            // closes this screen.
            EventBusHelper.send(O5wangClassInfoChangedEvent())
            finish()
        }.onError {
            hideLoading()
            // On failure the screen stays open with its content and uploaded URLs, so pressing
            // commit again retries only the save and any photos still pending.
            toastCError("保存失败:${it.msg()},请重试")
        }.start()

    }

}
