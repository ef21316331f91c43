package com.jj.o5wang.classroom.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.fenledex.jj.databinding.ActivityO5wangSimpleHomeworkDetail2Binding
import com.jj.o5wang.add_question.SimpleHomework
import com.jj.o5wang.base.BaseActivity

/**
 * 作业订正记录回放: pages through the homework images ("imgs"), the checked image (img2) where there is one,
 * starting at "homework_index"; the title is the student's name.
 */
class SimpleHomeworkDetail2Activity : BaseActivity<ActivityO5wangSimpleHomeworkDetail2Binding>() {

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangSimpleHomeworkDetail2Binding {
        return ActivityO5wangSimpleHomeworkDetail2Binding.inflate(layoutInflater)
    }

    override fun init() {
        val imgs = intent.getParcelableArrayListExtra<SimpleHomework>("imgs") ?: arrayListOf()
        binding.homeworkDetailToolbarTvTitle.text = intent.getStringExtra("student_name") ?: ""
        binding.homeworkDetailToolbarIvBack.setOnClickListener { finish() }
        binding.homeworkDetailIvDelete.visibility = View.GONE
        binding.homeworkDetailIvEdit.visibility = View.GONE
        binding.homeworkDetail2VpHomeworks.adapter = object : PagerAdapter() {
            override fun getCount() = imgs.size

            override fun isViewFromObject(view: View, obj: Any) = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val iv = ImageView(container.context)
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                val homework = imgs[position]
                Glide.with(iv).load(homework.img2.ifEmpty { homework.img }).into(iv)
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return iv
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.homeworkDetail2VpHomeworks.currentItem = intent.getIntExtra("homework_index", 0)
    }
}
