/*
 * Holds one homework record (book, grade, subject, image URLs, poster details, counters) and lets
 * Android pass it between components through a Parcel. writeToParcel and the Parcel constructor
 * write and read the same fields in the same order, and CREATOR is how the framework reaches that
 * constructor. clone() goes through a private copy constructor that gives the copy its own image
 * lists, while the strings and ints are shared or copied by value.
 */
package com.fenledex.jj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeworkBean implements Parcelable, Cloneable {
    public String book_id;
    public String book_name;
    public String created_at;
    public String grade_id;
    public String grade_name;
    public String id;
    /**
     * The Parcel round trip keeps a null list null, and clone() copies a non-null list into a new
     * ArrayList, so adding or removing items on a clone leaves the source untouched.
     */
    public List<String> imgs;
    public List<String> imgs_thumb;
    public int subject_id;
    public String subject_name;
    public String uid;
    public String user_avator;
    public String username;
    public String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBook_id() {
		return book_id;
	}

	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}

	public String getBook_name() {
		return book_name;
	}

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

	public List<String> getImgs_thumb() {
		return imgs_thumb;
	}

	public void setImgs_thumb(List<String> imgs_thumb) {
		this.imgs_thumb = imgs_thumb;
	}

	public int getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(int subject_id) {
		this.subject_id = subject_id;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_avator() {
		return user_avator;
	}

	public void setUser_avator(String user_avator) {
		this.user_avator = user_avator;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMonth_num() {
		return month_num;
	}

	public void setMonth_num(String month_num) {
		this.month_num = month_num;
	}

	public String getSubject_num() {
		return subject_num;
	}

	public void setSubject_num(String subject_num) {
		this.subject_num = subject_num;
	}

	/**
	 * month_num and subject_num are declared after the accessors, but in the Parcel stream they
	 * come after pigai_status, not next to the other string fields.
	 */
	public String month_num;
    public String subject_num;
    public int pigai_status;
    public int msg_count;

    /**
     * Leaves every string and list null and every int 0.
     */
    public HomeworkBean() {}

    /**
     * A Parcel carries no field names, so this read order must match writeToParcel exactly. If one
     * side inserted or moved a field, every later read would shift. For example, if msg_count were
     * written before month_num, month_num would be read from the int's bytes.
     */
    protected HomeworkBean(Parcel in) {
        book_id = in.readString();
        book_name = in.readString();
        created_at = in.readString();
        grade_id = in.readString();
        grade_name = in.readString();
        id = in.readString();
        // When writeStringList was given null, createStringArrayList returns null, so imgs and
        // imgs_thumb can be null after unparceling.
        imgs = in.createStringArrayList();
        imgs_thumb = in.createStringArrayList();
        subject_id = in.readInt();
        subject_name = in.readString();
        uid = in.readString();
        user_avator = in.readString();
        username = in.readString();
        desc = in.readString();
        // pigai_status is read right after desc, although it is declared after the month and
        // subject strings. The writer uses the same position.
        pigai_status = in.readInt();
        month_num = in.readString();
        subject_num = in.readString();
        msg_count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(book_id);
        dest.writeString(book_name);
        dest.writeString(created_at);
        dest.writeString(grade_id);
        dest.writeString(grade_name);
        dest.writeString(id);
        dest.writeStringList(imgs);
        dest.writeStringList(imgs_thumb);
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeString(uid);
        dest.writeString(user_avator);
        dest.writeString(username);
        dest.writeString(desc);
        dest.writeInt(pigai_status);
        dest.writeString(month_num);
        dest.writeString(subject_num);
        dest.writeInt(msg_count);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the written contents.
        return 0;
    }

    /**
     * The Parcelable mechanism looks up this static field by name to rebuild instances;
     * createFromParcel delegates to the Parcel constructor above.
     */
    public static final Creator<HomeworkBean> CREATOR = new Creator<HomeworkBean>() {
        @Override
        public HomeworkBean createFromParcel(Parcel in) {
            return new HomeworkBean(in);
        }

        @Override
        public HomeworkBean[] newArray(int size) {
            return new HomeworkBean[size];
        }
    };

    /**
     * These count accessors use camel case, unlike the underscore names of the other accessors;
     * they read and write the same msg_count field.
     */
    public int getMsgCount() {
        return msg_count;
    }

    public void setMsgCount(int msg_count) {
        this.msg_count = msg_count;
    }

    public int getPigai_status() {
        return pigai_status;
    }

    public void setPigai_status(int pigai_status) {
        this.pigai_status = pigai_status;
    }

    @Override
    public String toString() {
        // Prints every field that writeToParcel writes, with strings in single quotes and lists
        // through their own toString.
        return "HomeworkBean{" +
                "book_id='" + book_id + '\'' +
                ", book_name='" + book_name + '\'' +
                ", created_at='" + created_at + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", id='" + id + '\'' +
                ", imgs=" + imgs +
                ", imgs_thumb=" + imgs_thumb +
                ", subject_id=" + subject_id +
                ", subject_name='" + subject_name + '\'' +
                ", uid='" + uid + '\'' +
                ", user_avator='" + user_avator + '\'' +
                ", username='" + username + '\'' +
                ", desc='" + desc + '\'' +
                ", pigai_status=" + pigai_status +
                ", month_num='" + month_num + '\'' +
                ", subject_num='" + subject_num + '\'' +
                ", msg_count=" + msg_count +
                '}';
    }

    @Override
    public Object clone() {
        return new HomeworkBean(this);
    }

    /**
     * Builds a copy field by field. Adding a field to the class without adding it here leaves it
     * at its default in clones.
     */
    private HomeworkBean(HomeworkBean src) {
        this.book_id = src.book_id;
        this.book_name = src.book_name;
        this.created_at = src.created_at;
        this.grade_id = src.grade_id;
        this.grade_name = src.grade_name;
        this.id = src.id;
        // The new ArrayList holds the same String references, which is enough because strings are
        // immutable; a null source list leaves this copy's list null.
        if (src.imgs != null) {
            this.imgs = new ArrayList<>(src.imgs);
        }
        if (src.imgs_thumb != null) {
            this.imgs_thumb = new ArrayList<>(src.imgs_thumb);
        }
        this.subject_id = src.subject_id;
        this.subject_name = src.subject_name;
        this.uid = src.uid;
        this.user_avator = src.user_avator;
        this.username = src.username;
        this.desc = src.desc;
        this.subject_num = src.subject_num;
        this.month_num = src.month_num;
        this.pigai_status = src.pigai_status;
        this.msg_count = src.msg_count;
    }
}
