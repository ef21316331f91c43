/*
 * Shows one student's homework report for one day and lets the teacher edit a written remark,
 * record, play and delete audio remarks, then preview, save or send the report. init reads the
 * student id and day from the intent and fetches the report; on success initDailyReport builds the
 * subject rows, fills the remark and audio list, sets the title and wires the buttons. Saving and
 * sending both go through postDailyReport, which first uploads each recorded audio that has no
 * url, one at a time through uploadMedia and mediaUploaded, and only then posts a form map with
 * the audio urls joined by "|". Playback state (audioPlayer, currentPlayingUrl,
 * currentPlayingPosition) is shared by the play and delete handlers and the player's own
 * callbacks.
 */
package com.jj.o5wang.clazz.ui

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.marginTop
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.clazz.adapter.Audio
import com.jj.o5wang.clazz.adapter.AudioRecordListAdapter
import com.jj.o5wang.http.DailyReport
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangDailyReportBinding
import java.io.File
import net.pellazo.base.utils.AudioPlayer
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class DailyReportActivity :
    BaseActivity<ActivityO5wangDailyReportBinding>() {
    override fun viewBind(layoutInflater: LayoutInflater) =
        ActivityO5wangDailyReportBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.home_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Both fields fall back to an empty string when the extra is missing, and are passed unchanged
     * to getDailyReport and to the save map.
     */
    private var studentId: String = ""
    private var day: String = ""
    /**
     * The extras must be read before fetchDailyReportInfo, because the request reads studentId and
     * day from these fields.
     */
    override fun init() {
        studentId = intent.getStringExtra("student_id").orEmpty()
        day = intent.getStringExtra("day").orEmpty()
        fetchDailyReportInfo()
    }

    /**
     * Stays null until the fetch succeeds; every init step returns early or falls back to empty
     * data while it is null.
     */
    private var dailyReport: DailyReport? = null
    /**
     * Created on the first record tap and reused for later recordings, so the callback is set only
     * once.
     */
    private var mRecordingAudioFragment: RecordingAudioDialogFragment? = null

    private fun fetchDailyReportInfo() {
        this.showLoading()
        // The parsed response becomes dailyReport; the loading view is hidden on both the success
        // and the error path.
        Coroutines.async(this) {
            val service = HttpManager.getInstance().apiService()
            service.getDailyReport(this@DailyReportActivity.studentId, this@DailyReportActivity.day).parse()
        }.onSuccess {
            // Stored before initDailyReport because each init step reads dailyReport.
            dailyReport = it
            initDailyReport()
            this@DailyReportActivity.hideLoading()
        }.onError {
            "获取日报失败:${it.msg()}".toastCError()
            this@DailyReportActivity.hideLoading()
        }.start()
    }

    /**
     * Keeps the send flag while uploads run, since mediaUploaded re-enters postDailyReport without
     * knowing whether the user tapped send or save.
     */
    private var postDailyReportSend: Boolean = false
    /**
     * Starts the upload chain at the next pending audio, or posts straight away when nothing is
     * pending.
     */
    private fun uploadMedias() {
        getPendingUploadMedia()?.let {
            uploadMedia(it)
        } ?: run {
            postDailyReport(postDailyReportSend)
        }
    }

    // Returns the last recorded audio that has no uploaded url yet
    private fun getPendingUploadMedia(): Audio? {
        // Entries built by initAudio always carry a non-empty url, so only audios added by
        // newAudio can be picked here.
        var needUploadFile: Audio? = null
        audioAdapter?.datas?.forEach {
            if (it.audio_url.isEmpty()) {
                needUploadFile = it
            }
        }
        return needUploadFile
    }

    /**
     * Runs after each successful upload: it uploads the next pending audio, or posts the
     * report once none is left.
     */
    internal fun mediaUploaded() {
        getPendingUploadMedia()?.let {
            uploadMedia(it)
        } ?: run {
            postDailyReport(postDailyReportSend)
        }
    }

    /**
     * Re-entered from mediaUploaded after every successful upload, with the flag stored in
     * postDailyReportSend; it posts only when no audio is left without a url.
     */
    private fun postDailyReport(send: Boolean) {
        // Stored first so the flag survives the upload round trips triggered below.
        postDailyReportSend = send
        // All recorded audios are uploaded first; posting resumes once they are done
        if (getPendingUploadMedia() != null) {
            uploadMedias()
            return
        }
        // content is added only when the remark is non-empty, and send only when true, so the
        // server sees these keys as absent otherwise.
        val overallString = text(binding.dailyReportEtMark)
        val map = mutableMapOf<String, String>()
        map["student_id"] = studentId
        map["day"] = day
        if (overallString.isNotEmpty()) {
            map["content"] = overallString
        }
        if (send) {
            map["send"] = "1"
        }
        // By this point no entry is pending, so the urls are all uploaded; with urls a, b and c
        // the value becomes "a|b|c", and with one url there is no separator.
        var audioList = audioAdapter?.datas ?: mutableListOf()
        if (audioList.isNotEmpty()) {
            val overallAudio = StringBuilder()
            overallAudio.append(audioList[0].audio_url)
            if (audioList.size > 1) {
                for (index in 1 until audioList.size) {
                    overallAudio.append("|")
                    overallAudio.append(audioList[index].audio_url)
                }
            }
            map["audio"] = overallAudio.toString()
        }
        Coroutines.async(this) {
            val service = HttpManager.getInstance().apiService()
            // saveDailyReport may return null, and then the success branch still runs and shows
            // the saved toast.
            service.saveDailyReport(map)?.parse()
        }.onSuccess {
            "保存成功!".toastCSuccess()
        }.onError {
            "保存失败:${it.msg()}".toastCError()
        }.start()
    }

    private fun genSubjectInfoLayout() {
        // Each call appends new rows to the container, so it only builds rows for the subjects in
        // the current report.
        val subjects = dailyReport?.subs ?: return
        for (index in subjects.indices) {
            val info = subjects[index]
            val subjectLayout =
                LayoutInflater.from(this@DailyReportActivity)
                    .inflate(R.layout.layout_o5wang_daily_report_homework_info_item, null)
            val rootLayout = subjectLayout.findViewById<View>(R.id.layout_daily_report_homework_info_item_v_root)
            // Only the first row gets the 14px top margin, separating the list from the content
            // above it.
            if (index == 0) {
                rootLayout.marginTop(14.px)
            }
            subjectLayout.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_subject)
                ?.text = info.subject_name
            subjectLayout.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_page_count)
                ?.text = "${info.page_count}"
            subjectLayout.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_timu_count)
                ?.text = "${info.answer_all_count}"
            // Shows right/wrong counts: 10 answers with 3 wrong gives "7/3".
            subjectLayout.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_timu_state)
                ?.text = "${info.answer_all_count - info.answer_wrong_count}/${info.answer_wrong_count}"
            subjectLayout.findViewById<TextView>(R.id.layout_daily_report_homework_info_item_tv_timu_right_per)
                ?.text = "${info.acc}%"
            binding.dailyReportToolbarVSubjectInfoContainer.addView(subjectLayout)
        }
    }

    /**
     * -1 and "" together mean nothing is playing; every stop path resets both.
     */
    private var currentPlayingPosition = -1
    private var currentPlayingUrl = ""
    /**
     * Runs once per successful fetch, after dailyReport is set.
     */
    private fun initDailyReport() {
        genSubjectInfoLayout()
        initMarkAndAudio()
        initStudent()
        initOtherLayout()
    }

    private fun initOtherLayout() {
        binding.dailyReportToolbarIvBack.onClick {
            finish()
        }
        // Send posts with send = true; the save button below posts with false, and both run the
        // same upload-then-post chain.
        binding.dailyReportTvSendToParent.onClick {
            postDailyReport(true)
        }
        // Edits dailyReport.overall in place and hands the object to the preview screen through
        // its static field before starting it, so the preview shows the current remark and audio
        // urls.
        binding.dailyReportTvPreviewReport.onClick {
            val intent = Intent(this@DailyReportActivity, DailyReportPreviewActivity::class.java)
            intent.putExtra("day", day)
            val overallString = text(binding.dailyReportEtMark)
            val audioList = audioAdapter?.datas ?: mutableListOf()
            val overallAudio = StringBuilder()
            if (audioList.isNotEmpty()) {
                overallAudio.append(audioList[0].audio_url)
                if (audioList.size > 1) {
                    for (index in 1 until audioList.size) {
                        overallAudio.append("|")
                        overallAudio.append(audioList[index].audio_url)
                    }
                }
            }
            // With no text and no audio both fields become empty strings; otherwise they take the
            // edited remark and the "|"-joined urls.
            if (overallString.isEmpty() && overallAudio.isEmpty()) {
                dailyReport?.overall?.run {
                    content = ""
                    audio = ""
                }
            } else {
                dailyReport?.overall?.run {
                    content = overallString
                    audio = overallAudio.toString()
                }
            }
            DailyReportPreviewActivity.dailyReport = dailyReport
            startActivity(intent)
        }
        binding.dailyReportVSaveReport.onClick {
            postDailyReport(false)
        }
    }

    private fun initStudent() {
        dailyReport?.student?.let {
            if (it.name.isNotEmpty()) {
                binding.dailyReportToolbarTvTitle.text = "${it.name}的作业日报"
            }
        }
    }

    private fun initMarkAndAudio() {
        dailyReport?.overall?.let {
            // The saved remark replaces the field only when non-empty; a null or empty audio still
            // calls initAudio("") so the adapter and list are always set up.
            if (!it.content.isNullOrEmpty()) {
                binding.dailyReportEtMark.setText(it.content)
            }
            if (!it.audio.isNullOrEmpty()) {
                initAudio(it.audio)
            } else {
                initAudio("")
            }
        } ?: initAudio("")
        // The notice explains why the microphone is needed; on grant the permission is checked
        // again before the dialog opens, and on denial an error toast is shown.
        binding.dailyReportVAudioRecord.onClick {
            PermissionManager.requestPermissionWithNotice(this, "录制语音点评，需要开启<font color = '#FF0000'>麦克风权限</font>。",
                arrayOf(Manifest.permission.RECORD_AUDIO), { checkPermissionBeforeShowRecordingAudioDialog() },
                { "录音需要授予麦克风权限!".toastCError() })
        }
    }

    private var audioAdapter: AudioRecordListAdapter? = null

    private fun initAudio(file: String) {
        // An empty string splits into one empty item, which the isNotEmpty check drops; "a||b"
        // yields two entries, a and b.
        val audios = file.split("|")
        Logger.d("_audios:" + file)
        Logger.d("audios:" + GSON.toJson(audios))
        val audioList = mutableListOf<Audio>()
        if (audios.isNotEmpty()) {
            audios.forEach {
                if (it.isNotEmpty()) {
                    val audio = Audio()
                    audio.audio_url = it
                    audioList.add(audio)
                }
            }
        }
        // The adapter and its click listeners are created only once; later calls just replace the
        // data and refresh the list.
        if (audioAdapter == null) {
            audioAdapter = AudioRecordListAdapter()
            audioAdapter?.run {
                setData(audioList)
                addOnSubViewClickListener(
                    R.id.item_rv_daily_report_audio_iv_play,
                    object :
                        GenericAdapter.OnItemClickListener<Audio> {
                        override fun onItemClick(data: Audio, pos: Int) {
                            // A recorded but not yet uploaded audio plays from its local path;
                            // server audios play from their url.
                            val audioPath = data.audio_path.ifEmpty { data.audio_url }
                            playAudio(audioPath, pos)
                        }
                    })
                addOnSubViewClickListener(
                    R.id.item_rv_daily_report_audio_iv_delete,
                    object :
                        GenericAdapter.OnItemClickListener<Audio> {
                        override fun onItemClick(data: Audio, pos: Int) {
                            val audioPath = data.audio_path.ifEmpty { data.audio_url }
                            // Playback is stopped first if this row is the one playing, then the
                            // row is removed from the list.
                            releaseAudio(audioPath, pos)
                            audioAdapter?.deleteAndNotify(pos)
                        }
                    })
            }
            binding.dailyReportRvAudioRecordList.layoutManager =
                LinearLayoutManager(this@DailyReportActivity)
            binding.dailyReportRvAudioRecordList.adapter = audioAdapter
        } else {
            audioAdapter?.run {
                setData(audioList)
                notifyDataSetChanged()
            }
        }
    }

    private var audioPlayer: AudioPlayer? = null

    // Toggles playback: tapping the playing audio again stops it
    private fun playAudio(url: String, pos: Int) {
        // Matching is by path or url string, so tapping the playing row again stops playback and
        // tapping another row switches to it.
        if (url == currentPlayingUrl) {
            audioPlayer?.release()
            audioPlayer = null
            audioAdapter?.stopPlaying()
            currentPlayingPosition = -1
            currentPlayingUrl = ""
        } else {
            audioPlayer?.release()
            audioPlayer = null
            currentPlayingPosition = pos
            currentPlayingUrl = url
            audioAdapter?.play(pos)
            // The player gets the activity lifecycle; completion, error and release each clear the
            // playing indicator and reset the shared state.
            audioPlayer = AudioPlayer(url, this.lifecycle).apply {
                onCompletion {
                    audioAdapter?.stopPlaying()
                    currentPlayingPosition = -1
                    currentPlayingUrl = ""
                }
                onError {
                    audioAdapter?.stopPlaying()
                    currentPlayingPosition = -1
                    currentPlayingUrl = ""
                }
                onRelease {
                    audioAdapter?.stopPlaying()
                    currentPlayingPosition = -1
                    currentPlayingUrl = ""
                }
                play()
            }
        }
    }

    private fun releaseAudio(url: String, pos: Int) {
        // Does nothing unless this url is the one currently playing.
        if (currentPlayingUrl != url) {
            return
        }
        audioPlayer?.release()
        audioPlayer = null
        currentPlayingPosition = -1
        currentPlayingUrl = ""
    }

    private fun showRecordingAudioDialog() {
        // The callback appends each successfully recorded file to the list; the dialog cannot be
        // dismissed by back or an outside tap.
        if (mRecordingAudioFragment == null) {
            mRecordingAudioFragment = RecordingAudioDialogFragment().also {
                it.setCallback(object : RecordingAudioDialogFragment.Callback {
                    override fun onSuccess(audio: String) {
                        newAudio(audio)
                    }

                    override fun onFailure(error: String) {
                        "录制失败:$error".toastCError()
                    }
                })
                it.isCancelable = false
            }
        }
        mRecordingAudioFragment!!.show(this.supportFragmentManager, "dialog_record_audio")
    }

    private fun newAudio(audioPath: String) {
        // The new entry has only a local path, so it counts as pending until uploadMedia stores
        // its url.
        val audio = Audio()
        audio.audio_path = audioPath
        audioAdapter?.appendAndNotify(listOf(audio))
    }

    private fun checkPermissionBeforeShowRecordingAudioDialog() {
        // Rechecks the grant before showing the dialog, so the dialog opens only when recording is
        // allowed.
        if (PermissionManager._checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            showRecordingAudioDialog()
        }
    }

    private fun uploadMedia(audio: Audio) {
        // The file goes up as the "fileList" form field, named from the current time in
        // milliseconds plus ".mp3".
        val mediaType = "audio/mp3".toMediaType()
        val requestFileBody: RequestBody =
            File(
                audio.audio_path
            ).asRequestBody(
                mediaType
            )
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "fileList",
            System.currentTimeMillis().toString() + ".mp3",
            requestFileBody
        )
        Coroutines.async(this) {
            val service = HttpManager.getInstance().apiService()
            service.uploadMedia(body).parse()
        }.onSuccess {
            // A null or empty result stops the chain, so the report is not posted.
            val url = it
            if (url.isNullOrEmpty()) {
                "上传语音失败".toastCError()
            } else {
                // Setting the url takes this entry out of the pending set, so mediaUploaded moves
                // on to the next one; on an error the entry stays pending and the next save or
                // send uploads it again.
                audio.audio_url = url
                mediaUploaded()
            }
        }.onError {
            "上传语音失败:${it.msg()}".toastCError()
        }.start()
    }
}
