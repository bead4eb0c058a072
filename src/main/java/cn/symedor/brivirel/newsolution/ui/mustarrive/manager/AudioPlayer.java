/*
 * Plays voice clips given by URL and records microphone audio to AMR files, through one shared
 * instance from getInstance. Playback needs initAudioPlayer first. play stops any running clip,
 * then plays a cached copy from the app's files directory under mm_amr, or downloads the clip
 * there on a worker thread and hands the file back through a Handler. The handler plays a
 * downloaded file only if its URL is still the current one. Recording needs initRecorder, then
 * startRecord and stopRecord, and writes to the same directory; release and exitRecorder free the
 * player and the recorder.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.symedor.brivirel.UnionApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 音频播放、录制
 */

public class AudioPlayer
{
    private static final String TAG ="AudioPlayer";           // log输出标志
    private static AudioPlayer mChatPlayer = null;         // 自身实例

    /**
     * Null until initAudioPlayer and again after release; every playback method returns early or
     * reports false while it is null.
     */
    private MediaPlayer          mPlayer      = null;         // 播放控件
    /**
     * URL of the latest play call; download results for any other URL are ignored, and every
     * listener callback reports this value.
     */
    private String               mCurrentUrl  = "";           // 当前播放资源路径
    private OnMediaPlayListener  mMediaPlayListener = null;   // 回调监听事件
    /**
     * Created in initAudioPlayer on the calling thread's Looper, so finished downloads are played
     * on that thread.
     */
    private Handler              mHandler        = null;      // 下载完毕回调

    /**
     * Each callback gets mCurrentUrl as it is when the callback fires; onCompletion also fires on
     * stop, on release and when play replaces a running clip.
     */
    public interface OnMediaPlayListener
    {
        void onStart(String url);
        void onCompletion(String url);
        void onError(String url);
    }

    private AudioPlayer()
    {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AudioPlayer getInstance()
    {
        if(null == mChatPlayer)
        {
            synchronized (AudioPlayer.class)
            {
                if(null == mChatPlayer)
                {
                    mChatPlayer = new AudioPlayer();
                }
            }
        }
        return mChatPlayer;
    }

    /**
     * Must run on a thread with a Looper, because the Handler binds to the current thread's
     * Looper.
     */
    public void initAudioPlayer()
    {
        mPlayer = new MediaPlayer();
        mHandler = new Handler(downloadCallback);
    }

    public void play( String url, OnMediaPlayListener listener)
    {
        if(null == mPlayer)
        {
            return;
        }
        // A running clip is stopped and its old listener told it completed before the fields
        // switch to the new URL and listener.
        if(mPlayer.isPlaying())
        {
            mPlayer.stop();
            if(null != mMediaPlayListener)
            {
                mMediaPlayListener.onCompletion(mCurrentUrl);
            }
        }
        mCurrentUrl = url;
        mMediaPlayListener = listener;
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                if(null != mMediaPlayListener)
                {
                    mMediaPlayListener.onCompletion(mCurrentUrl);
                }
            }
        });
        // Returning false makes MediaPlayer call the completion listener after the error as well.
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                if(null != mMediaPlayListener)
                {
                    listener.onError(mCurrentUrl);
                }
                return false;
            }
        });
        String dirname = UnionApplication.getContext().getFilesDir().getAbsolutePath();
        File dirFile = new File(dirname + "/mm_amr");
        if(!dirFile.exists())
        {
            dirFile.mkdirs();
        }
        // The cache name is the URL's last path segment, e.g. a/b/x.amr gives mm_amr/x.amr, so
        // URLs ending in the same name share one file.
        String fileName = mCurrentUrl.substring(mCurrentUrl.lastIndexOf("/") + 1);
        File file = new File(dirFile, fileName);
        // An existing file is played without downloading again; a failed download was deleted, so
        // it is fetched again on the next play.
        if(file.exists())
        {
            playFromLocal(file);
        }
        else
        {
            playFromNetwork(mCurrentUrl, file);
        }
    }

    public boolean isPlaying()
    {
        if(null == mPlayer)
        {
            return false;
        }
        return mPlayer.isPlaying();
    }

    /**
     * Reports completion to the current listener even if nothing was playing.
     */
    public void stop()
    {
        if(null != mPlayer)
        {
            mPlayer.stop();
            if(null != mMediaPlayListener)
            {
                mMediaPlayListener.onCompletion(mCurrentUrl);
            }
        }
    }

    public void release()
    {
        if(null != mPlayer)
        {
            mPlayer.release();
            mPlayer = null;
            // Dropping pending play messages keeps a download that finishes later from being
            // played; with mPlayer null, later calls do nothing until initAudioPlayer runs again.
            mHandler.removeMessages(MSG_WHAT_PLAY);
            if(null != mMediaPlayListener)
            {
                mMediaPlayListener.onCompletion(mCurrentUrl);
            }
        }
    }

    private static final int MSG_WHAT_PLAY = 1000;
    private void playFromNetwork(final String url, final File file)
    {

        // The download runs on a new thread because network reads block; it copies 1024 bytes at a
        // time into the cache file and then posts the result to mHandler.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    URL audioUrl = new URL(url);
                    URLConnection ucon = audioUrl.openConnection();
                    ucon.connect();
                    InputStream is = new BufferedInputStream(audioUrl.openStream());
                    OutputStream os = new FileOutputStream(file);
                    byte data [] = new byte[1024];
                    int current = 0;
                    while((current = is.read(data)) != -1)
                    {
                        os.write(data, 0, current);
                    }
                    os.flush();
                    os.close();
                    is.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    file.delete();
                }

                // A message is sent even when the download failed; the partial file is deleted
                // then, so an error is reported instead of playing it.
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_WHAT_PLAY;
                msg.obj = file;
                // The URL travels with the message so the handler can drop results for clips that
                // are no longer current.
                msg.getData().putString("url", url);
                mHandler.sendMessage(msg);
            }
        }).start();

    }
    Handler.Callback downloadCallback = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // If another URL was played after this download began, the result is dropped, but the
            // downloaded file stays in the cache for later plays.
            if(msg.what == MSG_WHAT_PLAY && msg.obj instanceof File
                    && mCurrentUrl.equals(msg.getData().getString("url")))
            {
                File file = (File) msg.obj;
                if(file.exists())
                {
                    playFromLocal(file);
                }
                else if(null != mMediaPlayListener)
                {
                    mMediaPlayListener.onError(mCurrentUrl);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    };

    /**
     * Plays synchronously: reset returns the player to idle so setDataSource is accepted from any
     * state, and prepare blocks until the file is ready. Only an IOException reports onError and
     * ends the call here.
     */
    private void playFromLocal(File file)
    {
        if(null == mPlayer)
        {
            return;
        }
        try
        {
            Uri uri = Uri.fromFile(file);
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(UnionApplication.getContext(), uri);
            mPlayer.prepare();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            if(null != mMediaPlayListener)
            {
                mMediaPlayListener.onError(mCurrentUrl);
            }
            return;
        }
        // start still runs after the other exceptions above; the MediaPlayer may then throw
        // IllegalStateException.
        mPlayer.start();
        // onStart fires only after start has been called.
        if(null != mMediaPlayListener)
        {
            mMediaPlayListener.onStart(mCurrentUrl);
        }

    }

    /**
     * Same steps as the File version but takes a path string, and every caught exception falls
     * through to start.
     */
    private void playFromLocal(String path)
    {
        if(null == mPlayer)
        {
            return;
        }
        try
        {
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(path);
            mPlayer.prepare();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        mPlayer.start();
        if(null != mMediaPlayListener)
        {
            mMediaPlayListener.onStart(mCurrentUrl);
        }

    }

    /**
     * Absolute path of the latest startRecord target; it is empty before the first call and is set
     * before prepare, so it holds the path even when prepare failed.
     */
    private String mOutputFileName = "";

    /**
     * Null until initRecorder and again after exitRecorder; startRecord then does nothing, and
     * stopRecord and getAmplitude return 0.
     */
    private MediaRecorder mRecorder = null;


    /**
     * Wall-clock time of the last successful start; stopRecord subtracts it to get the length in
     * milliseconds.
     */
    private long mStartTime = 0;

    public void initRecorder()
    {
        mRecorder = new MediaRecorder();
    }

    public void startRecord(String fileName)
    {
        if(null == mRecorder)
        {
            return;
        }
        String dirname = UnionApplication.getContext().getFilesDir().getAbsolutePath();
        File dirFile = new File(dirname + "/mm_amr");
        if(!dirFile.exists())
        {
            dirFile.mkdirs();
        }
        File path = new File(dirFile, fileName);
        mOutputFileName = path.getAbsolutePath();
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder, then prepare and start.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(mOutputFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try
        {
            mRecorder.prepare();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            // reset puts the recorder back in its initial state so a later startRecord can
            // configure it again; mStartTime keeps its old value.
            mRecorder.reset();
            return;
        }
        mRecorder.start();
        mStartTime = System.currentTimeMillis();
    }

    public long stopRecord()
    {
        if(null != mRecorder)
        {
            try
            {
                mRecorder.stop();
            }
            catch(IllegalStateException e)
            {
                // startRecord failed to prepare, so the recorder never started
                e.printStackTrace();
                return 0;
            }
            // E.g. a start at 10000 ms and a stop at 13500 ms return 3500. After stop the recorder
            // has to be configured again, which startRecord does on each call.
            return (System.currentTimeMillis()-mStartTime);
        }
        return 0;
    }

    public void exitRecorder()
    {
        if(mRecorder != null)
        {
            mRecorder.release();
            mRecorder = null;
        }
    }

    public String getOutputFileName()
    {
        return mOutputFileName;
    }
    public double getAmplitude()
    {
        if(null != mRecorder)
        {
            // getMaxAmplitude gives the peak since the previous call; dividing by 2700.0 scales
            // it, e.g. 13500 gives 5.0.
            return mRecorder.getMaxAmplitude()/2700.0;
        }
        return 0;
    }
}
