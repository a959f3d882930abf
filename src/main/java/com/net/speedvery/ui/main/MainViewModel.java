/*
 * Holds the shared state for the speed-test and storage screens and fills it from device sources:
 * StatFs for the data partition, MediaStore for pictures and videos, and a SpeedManager run for
 * network speed and delay. Results go into observable fields that layouts bind to, and showLoading
 * tells the speed screen when to show or hide its loading dialog. A speed run starts on an io
 * thread, reports delay through result() and final speeds through finishSpeed(), which also saves
 * one history record. The storage methods run on the calling thread, and each one replaces its
 * fields wholesale.
 */
package com.net.speedvery.ui.main;

import android.app.Application;
import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.NetworkUtils;
import com.net.speedvery.entitys.FileEntity;
import com.net.speedvery.entitys.WifiEntity;
import com.net.speedvery.greendao.DbController;
import com.net.speedvery.utils.NetWorkSpeedUtils;
import com.net.speedvery.utils.VTBTimeUtils;
import com.tools.speedlib.SpeedManager;
import com.tools.speedlib.listener.NetDelayListener;
import com.tools.speedlib.listener.SpeedListener;
import com.tools.speedlib.utils.ConverUtil;
import com.viterbi.common.utils.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends AndroidViewModel implements NetDelayListener, SpeedListener {
    private static final String TAG = MainViewModel.class.getName();
    /**
     * Byte units. With the "###.00" pattern, 0.5 formats as ".50", with no leading zero.
     */
    private final double GB = 1024 * 1024 * 1024;
    private final double MB = 1024 * 1024;
    private final double KB = 1024;
    private DecimalFormat df = new DecimalFormat("###.00");

    /**
     * Set to true when a speed test is subscribed and set to false only in finishSpeed().
     * Observers use it to toggle a loading dialog.
     */
    public MutableLiveData<Boolean> showLoading = new MutableLiveData<>();
    public ObservableField<Long> downSpeed = new ObservableField<>();
    public ObservableField<Long> upSpeed = new ObservableField<>();
    public ObservableField<String> delay = new ObservableField<>();

    public ObservableField<Long> totalSize = new ObservableField<>();
    public ObservableField<Long> freeSize = new ObservableField<>();

    public ObservableField<Long> picturesSize = new ObservableField<>();
    public ObservableField<Long> videosSize = new ObservableField<>();


    public ObservableField<List<FileEntity>> pictures = new ObservableField<>();
    public ObservableField<List<FileEntity>> videos = new ObservableField<>();

    public MainViewModel(Application application) {
        super(application);
    }

    /**
     * Reads the partition that holds the data directory. totalSize and freeSize are raw byte
     * counts, which the cleaning tab divides to get share widths.
     */
    public void initMemorInfo() {
        File mainFile = Environment.getDataDirectory();//获取data存储目录
        StatFs statFs = new StatFs(mainFile.getPath());
        totalSize.set(statFs.getTotalBytes());//直接获取到总字节数和剩余字节数
        freeSize.set(statFs.getFreeBytes());
    }

    /**
     * Walks every row of the external images table, keeps rows whose DATA path is non-null and
     * exists on disk, and sums their file lengths. For example, two existing files of 1000 and
     * 3000 bytes plus a row that points at a deleted file give a list of two entries and a
     * picturesSize of 4000. When the query returns a null cursor, the method returns early and
     * both fields keep their previous values, which start out null.
     */
    public void initPictureData() {
        Cursor cursor = getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor == null) return;
        long fileSize = 0;
        List<FileEntity> fileEntities = new ArrayList<>();
        while (cursor.moveToNext()) {
            String pictureUrl = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            if (pictureUrl != null && new File(pictureUrl).exists()) {
                fileSize += new File(pictureUrl).length();
                fileEntities.add(new FileEntity(pictureUrl, false));
            }
            LogUtil.d(TAG, "initPictureData: " + pictureUrl + "   fileSize" + fileSize);
        }
        cursor.close();

        pictures.set(fileEntities);
        picturesSize.set(fileSize);
    }


    /**
     * Same walk as initPictureData(), over the external video table. Only existing files are
     * listed and counted, and a null cursor leaves videos and videosSize unchanged.
     */
    public void initVideoData() {
        Cursor cursor = getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor == null) return;
        long fileSize = 0;
        List<FileEntity> fileEntities = new ArrayList<>();
        while (cursor.moveToNext()) {
            String videoUrl = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
            if (videoUrl != null && new File(videoUrl).exists()) {
                fileSize += new File(videoUrl).length();
                fileEntities.add(new FileEntity(videoUrl, false));
            }
            Log.i(TAG, "initVideoData: " + videoUrl + "file size" + fileSize);
        }
        cursor.close();
        videos.set(fileEntities);
        videosSize.set(fileSize);
    }


    public void startNetSpeedTest() {
        // This instance registers itself as both listeners, so results arrive through result() and
        // finishSpeed(). The run takes 6 speed samples with a timeout of 2000 and pings a fixed
        // host.
        SpeedManager speedManager = new SpeedManager.Builder()
                .setNetDelayListener(this)
                .setSpeedListener(this)
                .setPindCmd("www.baidu.com")
                .setSpeedCount(6)
                .setSpeedTimeOut(2000)
                .builder();

        // Because of subscribeOn, the emitter body runs on an io thread. startSpeed() is called
        // there first, then the external IP lookup, and the emitted address reaches onNext() on
        // the main thread.
        Observable.create((ObservableEmitter<String> emitter) -> {
                    speedManager.startSpeed();
                    emitter.onNext(NetWorkSpeedUtils.getNetExtraNetIpAddress());
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // setValue() requires the main thread, and onSubscribe runs synchronously
                        // on the thread that calls subscribe(). So startNetSpeedTest() must be
                        // called from the main thread.
                        showLoading.setValue(true);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void result(String s) {
        delay.set(s);
    }


    @Override
    public void finishSpeed(long finalDownSpeed, long finalUpSpeed) {
        LogUtil.d(TAG, "finalDownSpeed finalUpSpeed" + finalDownSpeed + finalUpSpeed);
        downSpeed.set(finalDownSpeed);
        upSpeed.set(finalUpSpeed);

        WifiEntity wifiEntity = new WifiEntity();
        String type = NetworkUtils.getWifiEnabled() ? "wifi" : "mobile";
        wifiEntity.setNetworkType(type);
        wifiEntity.setTime(VTBTimeUtils.currentDateParserLong());
        wifiEntity.setDownloadSpeed(ConverUtil.fomartSpeedStr(finalDownSpeed));
        wifiEntity.setUploadSpeed(ConverUtil.fomartSpeedStr(finalUpSpeed));
        wifiEntity.setMs(delay.get());

        DbController.getInstance(getApplication()).insertWifi(wifiEntity);

        showLoading.setValue(false);
    }

    @Override
    public void speeding(long downSpeed, long upSpeed) {

    }


}
