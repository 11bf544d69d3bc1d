/*
 * Holds the state behind the home screen. It fetches queue information through QueueRepository,
 * either by queue number or by QR code, and runs a periodic connectivity probe whose result it
 * publishes as LiveData. Login data, server type and user name come from AppPreferences, and the
 * login response is cached here after its first read. Callers set queueNumber or qrCode before
 * asking for a queue, call initStreamCheckConnection to start the probe, and call dispose to stop
 * it.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.data.local.AppPreferences;
import com.oblevel.queqhospitalsolution.data.model.Queue;
import com.oblevel.queqhospitalsolution.data.model.ResponseLogin;
import com.oblevel.queqhospitalsolution.data.repository.QueueRepository;
import com.oblevel.queqhospitalsolution.language.language;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeViewModel extends ViewModel {

  public static final String TAG = HomeViewModel.class.getSimpleName();

  private AppPreferences mAppPreferences;
  private QueueRepository queueRepository;

  /**
   * Carries each probe result; it holds no value until the first probe finishes, about two seconds
   * after initStreamCheckConnection.
   */
  private MutableLiveData<Boolean> isConnectionAvailable = new MutableLiveData<Boolean>();
  private String queueNumber;
  private String qrCode;
  private Context context;
  /**
   * Subscription of the connectivity probe; dispose cancels it.
   */
  private Disposable disposable;
  /**
   * Replaced by a new LiveData each time a queue request meets an invalid token, so every such
   * call returns its own stream.
   */
  private MutableLiveData<Queue> wrongTokenStream;
  private ResponseLogin mResponseLogin;
  private language lang = new language();

  HomeViewModel(AppPreferences mAppPreferences, QueueRepository queueRepository, Context context){
    this.mAppPreferences = mAppPreferences;
    this.queueRepository = queueRepository;
    this.context = context;
  }

  /**
   *  ฟังก์ชั่นเช็คสถานะของอินเตอร์เน็ต
   * @return คืนค่า boolean
   */
  public MutableLiveData<Boolean> getIsConnectionAvailable(){
    return isConnectionAvailable;
  }

  /**
   * Getter setter เลขคิวสำหรับ debug
   *
   * @return เลขคิว
   */
  public String getQueueNumber() {
    return queueNumber;
  }

  public void setQueueNumber(String queueNumber) {
    this.queueNumber = queueNumber;
  }

  /**
   * Getter setter QR Code สำหรับ debug
   * @return QR Code ของผู้ป่วย
   */
  public String getQrCode() {
    return qrCode;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }

  /**
   * แสดง App version ปัจจุบัน
   */
  public String getAppVersionWithPrefix(){
    // Uses the same codes as getServerName; any code other than 8, 18 or 36 yields an empty string
    // here.
    switch (getServerType()){
      case 8:
        return "V2.0.0.19";
      case 18:
        return "U2.0.0.19";
      case 36:
        return "S2.0.0.19";
    }
    return "";
  }

  /**
   * ดึงชื่อ Server ที่ล็อกอิน อยู่
   *
   * @return ชื่อ Server ที่ล็อกอิน
   */
  public String getServerName(){
    switch (mAppPreferences.getServerType()){
      case 8: return "PRODUCTION";
      case 18: return "DEMO";
      case 36: return "DEV";
    }
    return "";
  }

  /**
   * Getter Server ปัจจุบันที่ login
   * @return ประเภท Server
   */
  public int getServerType(){
    return mAppPreferences.getServerType();
  }

  /**
   * Setter ประเภท Server ปัจจุบันเพื่อแอพจะเป็นแอพ Production, Demo หรือ Development
   *
   * @param SERVER_TYPE ประเภท Server
   */
  public void setServerType(int SERVER_TYPE) {
    mAppPreferences.setServerType(SERVER_TYPE);
  }

  /**
   * Reads preferences only while the cache is null; clearResponseLogin clears the preferences but
   * leaves this cached object in place.
   */
  public ResponseLogin getResponseLogin(){
    if (mResponseLogin == null){
      mResponseLogin = mAppPreferences.getResponseLogin();
    }
    return mResponseLogin;
  }

  /**
   * ดึงข้อมูลคิว จาก MOCK JSON ใช้สำหรับ debug
   */
  public LiveData<Queue> getMockQueue(){
    // Reads queueNumber at call time, so setQueueNumber must run first.
    return queueRepository.getMockQueueInformation(queueNumber);
  }

  /**
   * ดึงข้อมูลคิว จาก API endpoint (จาก QR Code)
   */
  public LiveData<Queue> getQueueByQR(){
    // A user_token of -1, in any letter case, skips the network. The method returns a LiveData
    // already holding a Queue with success false and an error message chosen by comparing the
    // language file with R.string.eng.
    String userTokenValue = getResponseLogin().user_token;
    if ( (userTokenValue.equalsIgnoreCase("-1")))  //user token คีย์ไม่ถูกต้อง
    {
      wrongTokenStream = new MutableLiveData<>();
      Queue qWrong = new Queue();
      qWrong.success = false;
      if(lang.readFileLang().equals(context.getString(R.string.eng))){
        qWrong.error_code = "token not set!, try login again";
      }else{
        qWrong.error_code = "ไม่ได้ตั้งโทเค็น! ให้ลองลงชื่อเข้าใช้อีกครั้ง";
      }
      wrongTokenStream.setValue(qWrong);
      return wrongTokenStream;
    }
      // Otherwise the repository is queried with the qrCode set beforehand, the token and the
      // language read from file.
      return queueRepository.getQueueInformationByQR(qrCode,userTokenValue,lang.readFileLang());
  }

  /**
   * ดึงข้อมูลคิว
   */
  public LiveData<Queue> getQueue() {

    // Same token check as getQueueByQR, but the request uses queueNumber instead of qrCode.
    String userTokenValue = getResponseLogin().user_token;
    if ( (userTokenValue.equalsIgnoreCase("-1"))) //user token คีย์ไม่ถูกต้อง
    {
      wrongTokenStream = new MutableLiveData<>();
      Queue qWrong = new Queue();
      qWrong.success = false;
      if(lang.readFileLang().equals(context.getString(R.string.eng))){
        qWrong.error_code = "token not set!, try login again";
      }else{
        qWrong.error_code = "ไม่ได้ตั้งโทเค็น! ให้ลองลงชื่อเข้าใช้อีกครั้ง";
      }
      wrongTokenStream.setValue(qWrong);
      return wrongTokenStream;
    }

      return queueRepository.getQueueInformation(queueNumber,userTokenValue,lang.readFileLang());
  }

  /**
   * ดึงข้อมูลสถานีที่ ผ่าน มาแล้ว
   *
   * @return ชื่อ station ที่ ผ่าน มาแล้ว
   */
  public List<String> getMockPastStationsName(){
    // Always returns a one-element list: the English resource when the language file matches
    // R.string.eng, the Thai one otherwise.
    List<String> mockList = new ArrayList<>();
    if(lang.readFileLang().equals(context.getString(R.string.eng))){
      mockList.add(context.getString(R.string.eng_mock_past_station_name));
    }else{
      mockList.add(context.getString(R.string.thai_mock_past_station_name));
    }
    return mockList;
  }

  /**
   * ฟังก์ชั่นเช็คสถานะของอินเตอร์เน็ต
   */
  @SuppressLint("CheckResult")
  public void initStreamCheckConnection(){
      // The first probe fires after 2000 ms and then every 10000 ms. Each probe runs on the io
      // scheduler, and its result is delivered on the main thread, where LiveData.setValue must be
      // called.
      this.disposable = //ตรวจสอบ internet ทุกๆ 10 sec
          Observable.interval(2000, 10000, TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.io()).map(aLong -> {
                // Sends one ping and waits for it to exit. Exit code 0 counts as connected; any
                // other code, IOException or InterruptedException counts as disconnected, so the
                // stream keeps running through failures.
                String command = "ping -c 1 8.8.8.8";
                try {
                  Process ping = Runtime.getRuntime().exec(command);
                  try {
                    return (ping.waitFor() == 0);
                  } finally {
                    // Destroying the finished process closes its pipes.
                    ping.destroy();
                  }
                } catch (InterruptedException | IOException e) {
                  e.printStackTrace();
                }
                return false;
              }).observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  isConnected ->
                      isConnectionAvailable.setValue(isConnected));

  }

  /**
   * Has no effect when the probe was never started or is already cancelled.
   */
  public void dispose(){
    if(disposable != null && !disposable.isDisposed()){
      disposable.dispose();
    }
  }

  public void clearResponseLogin(){
    mAppPreferences.clearResponseLogin();
  }

  public void clearUserNameLogin(){
    mAppPreferences.clearUserNameLogin();
  }

  public String getUserNameLogin(){
    return mAppPreferences.getUserNameLogin();
  }


}
