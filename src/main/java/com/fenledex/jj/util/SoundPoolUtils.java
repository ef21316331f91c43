/*
 * Plays short sound effects through one SoundPool per instance: init loads each requested Sound's
 * raw resource and records the pool's sound ID in an enum-keyed map, play looks that ID up, and
 * release frees the pool and empties the map. Calls must run init first; after release, play only
 * logs, because the map no longer holds IDs.
 */
package com.fenledex.jj.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.fenledex.jj.R;

import java.util.EnumMap;

public class SoundPoolUtils {

    EnumMap<Sound,Integer> enumMap = new EnumMap<>(Sound.class);//使用枚举类作为键的Map
    public static final String TAG = "SoundPoolUtils";
    private Context mContext;
    private SoundPool mSoundPool;
    /**
     * Each constant carries the raw resource that init loads for it.
     */
    public enum Sound{
        COINDROP(R.raw.coin_drop);

        Sound(int rawRes){
            this.rawRes = rawRes;
        }

        private int rawRes;

        public int getRawRes() {
            return rawRes;
        }

        public void setRawRes(int rawRes) {
            this.rawRes = rawRes;
        }
    }

    private SoundPoolUtils(Context context){
        this.mContext = context;
    }

    public static SoundPoolUtils newInstance(Context context){
        return new SoundPoolUtils(context);
    }

    public void init(Sound[] sounds){
        if(sounds==null|| sounds.length==0){
            Log.e(TAG,"sounds is null");
            return;
        }
        SoundPool.Builder builder = new SoundPool.Builder ();
        // One stream per requested sound, so passing two sounds lets at most two of them play at
        // once.
        builder.setMaxStreams(sounds.length);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        mSoundPool = builder.build();
        for (int i = 0; i < sounds.length; i++) {
            // Loading is asynchronous; the returned ID is stored at once, and a listener set
            // through setOnLoadCompleteListener reports when each load finishes.
            int mSoundId = mSoundPool.load(mContext,sounds[i].getRawRes(), 1 );
            enumMap.put(sounds[i],mSoundId);
        }
    }

     
     /**mSoundPool.play( int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate);
     params:**
      soundID——这是一个从sound池中播放声音的id号
      leftVolume——左侧音量
      rightVolume——右侧音量           （0级别是我们实现了最大  和最小，也就是从0.0——1.0左右声道有个声音的信号，如果低于0就认为没有 ，如果大于了1在效果上和1是一样的）
      priority——优先级(数越大，优先级越高)
      loop ——    -1 = 无限循环, 0为不重复(play only once), 0 > 重复次数 (play x + 1 times)
       rate ——    播放速初率  范围在0.5——1.5之间  大于1  是加速  小于1是变慢
      */
    public void play(Sound sound){
        Integer soundID = enumMap.get(sound);
        if(soundID==null){
            Log.e(TAG,"先调用init设置音频资源");
            return;
        }
        if(mSoundPool!=null){
            // Full volume on both channels, lowest priority 0, no repeat, normal speed.
            mSoundPool.play(soundID,1.0f,1.0f,0,0,1.0f);
        }else{
            Log.e(TAG,"soundPool已经被回收");
        }

    }

    public void release(){
        if(mSoundPool!=null){
            mSoundPool.setOnLoadCompleteListener(null);
            mSoundPool.release();
            mSoundPool = null;
            enumMap.clear();
        }
    }

    /**
     * Must come after init, since it sets the listener on the pool that init creates.
     */
    public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener loadCompleteListener){
        if(loadCompleteListener!=null){
            mSoundPool.setOnLoadCompleteListener(loadCompleteListener);
        }
    }

}
