/*
 * Binds class photos into square tiles for a three-column grid. An item whose photoPath is the
 * literal "ADD" becomes the add tile, and every other item loads its path with rounded corners and
 * square cropping. Tile size is worked out from the screen width on the first bind and reused
 * afterwards. edit switches whether photo tiles show the delete mark, and it rebinds only when the
 * state really changes and notify is true.
 */
package com.jj.o5wang.classroom.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.invisible
import com.jj.common.utils.newWH
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.o5wang.common.RoundedCornerCropByRatioTransformation
import com.fenledex.jj.R

class ClassInfoPhotoAdapter : GenericAdapter<ClassInfoPhoto>() {
	override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_class_info_photo
	private var itemWidth = 0
	private var itemHeight = 0
	private var itemCount = 3
	/**
	 * Starts true, so delete marks show before any edit call.
	 */
	private var editing = true
	fun edit(edit:Boolean,notify:Boolean=true){
		if(editing==edit){
			return
		}
		editing=edit
		if (notify){
			notifyDataSetChanged()
		}
	}
	fun isEditing():Boolean{
		return editing
	}
	override fun bind(holder: GenericViewHolder, data: ClassInfoPhoto, pos: Int) {
		val item_rv_homework_book_v_root = holder.get<View>(R.id.item_rv_homework_book_v_root)
		// Size is computed once: screen width minus pxFloat(32) and pxFloat of 16 per gap (four
		// gaps for three columns), divided by 3. For example, width 1080 with those at 96 and 192
		// gives (1080−96−192)/3 = 264 for both sides.
		if (itemWidth<=0){
			itemWidth =((holder.itemView.context.screenInfo().first-pxFloat(32)- pxFloat((itemCount+1) *16))*1.0f/itemCount).toInt()
			itemHeight=itemWidth

		}
		// A non-positive result leaves the layout's own size in place.
		if (itemWidth>0 && itemHeight>0){
			item_rv_homework_book_v_root.newWH(itemWidth,itemHeight)
		}

		val item_rv_homework_book_iv_book_cover = holder.get<ImageView>(R.id.item_rv_homework_book_iv_book_cover)
		if (data.photoPath.equals("ADD")){
			Glide.with(item_rv_homework_book_iv_book_cover!!)
					.load(R.drawable.img_add_class_info_add)
					.into(item_rv_homework_book_iv_book_cover)
		}else{
			Glide.with(item_rv_homework_book_iv_book_cover!!)
					.load(data.photoPath)
					.transforms(RoundedCornerCropByRatioTransformation(targetRatio = 1f, cornerRadius = pxFloat(12)))
					.into(item_rv_homework_book_iv_book_cover)
		}

		// The delete (picture and word) and the add tile's word 添加照片.
		val item_rv_class_info_photo_v_delete = holder.get<View>(R.id.item_rv_class_info_photo_v_delete)
		val item_rv_class_info_photo_tv_add = holder.get<View>(R.id.item_rv_class_info_photo_tv_add)
		// The add tile never shows a delete mark, whatever the editing state.
		if (data.photoPath.equals("ADD")){
			item_rv_class_info_photo_v_delete.invisible()
			item_rv_class_info_photo_tv_add.visible()
		}else{
			if (editing) item_rv_class_info_photo_v_delete.visible() else item_rv_class_info_photo_v_delete.invisible()
			item_rv_class_info_photo_tv_add.invisible()
		}


	}
}
