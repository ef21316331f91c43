/*
 * Singleton for voice-answer message records. save turns any object into a VoiceAnswerMsg holding
 * a timestamp, its Gson JSON, its runtime class name and the current user id. loadAll returns a
 * new empty list on every call.
 */
package com.taltetia.common.voice_answer.helper;

import android.database.sqlite.SQLiteDatabase;

import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.voice_answer.bean.save.VoiceAnswerMsg;

import java.util.ArrayList;
import java.util.List;

public class VoiceAnswerMsgManager {

    private static final String DB_NAME = "db_voice_answer_msg";


    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, and class
     * initialisation makes that thread-safe without explicit locking.
     */
    private static class VoiceAnswerMsgManagerHolder {
        private static final VoiceAnswerMsgManager INSTANCE = new VoiceAnswerMsgManager();
    }

    private VoiceAnswerMsgManager() {

    }

    public static VoiceAnswerMsgManager getInstance() {
        return VoiceAnswerMsgManagerHolder.INSTANCE;
    }

    private SQLiteDatabase getReadableDatabase() {
        return null;
    }

    private SQLiteDatabase getWritableDatabase() {
        return null;
    }

    //只构建消息记录，不写入数据库
    public void save(Object msg) {
        // msg must be non-null, because getClass() is called on it. Storing the class name next to
        // the JSON records which type to parse the JSON back into.
        VoiceAnswerMsg voiceAnswerMsg = new VoiceAnswerMsg();
        voiceAnswerMsg.date = System.currentTimeMillis();
        voiceAnswerMsg.msg = HttpManagerNew.getInstance().getGson().toJson(msg);
        voiceAnswerMsg.msgStructure = msg.getClass().getName();
        voiceAnswerMsg.userId = UserManager.getInstance().getUid();
    }

    public List<VoiceAnswerMsg> loadAll() {
        return new ArrayList<>();
    }
}
