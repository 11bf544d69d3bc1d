/*
 * Looks up a hospital queue entry by text queue number or by QR code and hands it back as
 * LiveData<Queue>. Each public lookup first checks one shared cache, the last delivered Queue with
 * the time it arrived. On a miss it starts an RxJava request on the ApiService picked from the
 * stored server type. The last QueueInfo in the response becomes the shown entry, with a status
 * text built from its status and the requested language. Only one request runs at a time, because
 * starting a new one disposes the previous one, whose LiveData then never gets a value. Failures
 * come back as a Queue with success false and error_code set, not as exceptions.
 */
package com.oblevel.queqhospitalsolution.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.data.local.AppPreferences;
import com.oblevel.queqhospitalsolution.data.model.QRCodeRequest;
import com.oblevel.queqhospitalsolution.data.model.Queue;
import com.oblevel.queqhospitalsolution.data.model.QueueInfo;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;
import com.oblevel.queqhospitalsolution.data.network.ApiService;
import com.oblevel.queqhospitalsolution.di.module.URLRequest;
import com.oblevel.queqhospitalsolution.di.qualifier.AppContext;
import com.oblevel.queqhospitalsolution.di.qualifier.Demo;
import com.oblevel.queqhospitalsolution.di.qualifier.Dev;
import com.oblevel.queqhospitalsolution.di.qualifier.Production;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * Singleton scope means every caller that injects this class shares the cached queue and the
 * request in flight.
 */
@Singleton
@SuppressLint("LongLogTag")
public class QueueRepository {
    public static final String TAG = QueueRepository.class.getSimpleName();

    /**
     * Holds the last Queue delivered to a caller, paired with the epoch second it arrived, and
     * null means nothing is cached. Both lookup paths read and write this one pair.
     */
    private Pair<Queue, Long> latestQueueWithTime;
    /**
     * Holds the subscription of the request now running. Each network fetch replaces it after
     * disposing the old one.
     */
    private Disposable queueGettingDisposable;
    private AppPreferences mAppPreferences;
    private Context context;

    private ApiService apiServiceTest;
    private ApiService apiServiceDev;
    private ApiService apiServiceProduction;
    private URLRequest urlRequest;

    @Inject
    public QueueRepository(@Dev ApiService apiServiceDev, @Demo ApiService apiServiceTest,@Production ApiService apiServiceProduction,@AppContext Context context, AppPreferences appPreferences,URLRequest urlRequest) {
        this.apiServiceTest = apiServiceTest;
        this.apiServiceDev = apiServiceDev;
        this.apiServiceProduction = apiServiceProduction;
        this.mAppPreferences = appPreferences;
        this.urlRequest = urlRequest;
        this.context = context;
    }

    /**
     * Returns a fixed sample Queue with the given number and the current local date and time,
     * without touching the network or the cache. It calls setValue directly, so it must run on the
     * main thread.
     */
    public LiveData<Queue> getMockQueueInformation(String queueNumber) {
        Queue mockQueue = new Queue();
        mockQueue.success = true;
        mockQueue.issue_date = LocalDate.now().toString();
        mockQueue.issue_time = LocalTime.now().toString();
        mockQueue.queue_number = queueNumber;
        mockQueue.room_name = "ห้องตรวจ 1 (สูตินารีแพทย์)";
        mockQueue.station_name = "แผนกผู้ป่วยนอก";
        mockQueue.status_name = "แพทย์ตรวจแล้ว";

        MutableLiveData<Queue> queue = new MutableLiveData<>();
        queue.setValue(mockQueue);
        return queue;
    }

    /**
     * A cached Queue is reused only if its queue_number equals queueNumber, ignoring case, and it
     * arrived no more than 5 seconds ago. A different number, a cached entry with no number, or an
     * empty cache all go to the network. Example: an entry cached at epoch second 100 and asked
     * for at 105 gives 105 - 100 = 5, which is not greater than 5, so the cached value comes back;
     * at 106 the difference of 6 starts a fetch.
     */
    public LiveData<Queue> getQueueInformation(String queueNumber,String userToken,String lang) {
        if (latestQueueWithTime != null) {
            Queue latestQueue = latestQueueWithTime.first;
            Long latestTime = latestQueueWithTime.second;
            final long nowEpoch = Instant.now().getEpochSecond();
            // Cached result is reused for up to 5 seconds
            final boolean refetch = nowEpoch - latestTime > 5L;
            if (latestQueue != null && latestQueue.queue_number != null) {
                if (!latestQueue.queue_number.equalsIgnoreCase(queueNumber)) {
                    return getFromNetwork(queueNumber,userToken,lang);
                } else {
                    if (latestQueue.queue_number.equalsIgnoreCase(queueNumber)  && refetch) {
                        return getFromNetwork(queueNumber,userToken,lang);
                    } else {
                        MutableLiveData<Queue> queue = new MutableLiveData<>();
                        queue.setValue(latestQueue);
                        return queue;
                    }
                }
            } else {
                return getFromNetwork(queueNumber,userToken,lang);
            }
        } else {
            return getFromNetwork(queueNumber,userToken,lang);
        }

    }

    /**
     * Uses the same 5 second rule as getQueueInformation, but matches on the cached entry's
     * qrCode. The QR fetch sets that field to the code that was requested.
     */
    public LiveData<Queue> getQueueInformationByQR(String qrCode,String userToken,String lang) {
        if (latestQueueWithTime != null) {
            Queue latestQueue = latestQueueWithTime.first;
            Long latestTime = latestQueueWithTime.second;
            final long nowEpoch = Instant.now().getEpochSecond();
            // Cached result is reused for up to 5 seconds
            final boolean refetch = nowEpoch - latestTime > 5L;
            if (latestQueue != null && latestQueue.qrCode != null) {
                if (!latestQueue.qrCode.equalsIgnoreCase(qrCode)) {
                    return getFromNetworkByQR(qrCode,userToken,lang);
                } else {
                    if (latestQueue.qrCode.equalsIgnoreCase(qrCode)  && refetch) {
                        return getFromNetworkByQR(qrCode,userToken,lang);
                    } else {
                        MutableLiveData<Queue> queue = new MutableLiveData<>();
                        queue.setValue(latestQueue);
                        return queue;
                    }
                }
            } else {
                return getFromNetworkByQR(qrCode,userToken,lang);
            }
        } else {
            return getFromNetworkByQR(qrCode,userToken,lang);
        }

    }

    /**
     * Stops the previous request if it is still running, so its late result cannot overwrite the
     * cache. A null or already disposed subscription is left as it is.
     */
    private void disposingGettingQueue() {
        if (queueGettingDisposable != null && !queueGettingDisposable.isDisposed()) {
            queueGettingDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private LiveData<Queue> getFromNetworkByQR(String qrCode,String userToken,String lang) {
        MutableLiveData<Queue> queue = new MutableLiveData<>();
        disposingGettingQueue();
        // The request subscribes on the io scheduler and the map step runs there. Delivery then
        // moves to the main thread, where setValue on the LiveData is allowed.
        queueGettingDisposable = getApiClient()
                .getQueueInformationByQRCode(new QRCodeRequest(qrCode,lang))
                .subscribeOn(Schedulers.io())
                .map(input -> {
                    // The result counts as a success only if the return message is exactly
                    // "Success" and at least one QueueInfo came back. Otherwise the output gets a
                    // localized loading error message and success false. json_response always
                    // keeps the whole response serialized by Gson.
                    Queue output = new Queue();
                    output.json_response = new Gson().toJson(input);
                    output.success = input.getReturnMessage().equals("Success");
                    if (input.getQueueInfoList().size() > 0 && output.success) {
                        List<String> station = new ArrayList<>();
                        // The last QueueInfo in the list is taken as the current entry. The loop
                        // below records the station name of every entry in list order, so with
                        // three entries the stations list has three names and the shown fields
                        // come from the third.
                        QueueInfo queueInfo = input.getQueueInfoList().get(input.getQueueInfoList().size() - 1);

                        output.queue_number = queueInfo.getQueueNumberText();
                        // A room name that is blank or only whitespace becomes null, not an empty
                        // string.
                        output.room_name = queueInfo.getRoomName().trim().equals("") ? null : queueInfo.getRoomName();
                        output.station_name = queueInfo.getStationName();
                        // The status text is chosen in this order. A status name containing this
                        // fixed marker is replaced by the localized finish text. Status codes 1,
                        // 10, 11, 90 and 91 keep the server's own status name. Any other code
                        // shows the waiting count; with 3 waiting that is the waiting string, a
                        // space, "3", a space, then the queue string.
                        if(queueInfo.getStatusName().contains("ปิดเคส")) {
                            // lang is compared exactly with the R.string.thai resource value. Any
                            // other value, even one that differs only in case, gets the English
                            // strings.
                            if(lang.equals(context.getResources().getString(R.string.thai))) {
                                output.status_name = context.getString(R.string.thai_finish);
                            } else {
                                output.status_name  = context.getString(R.string.eng_finish);
                            }
                            Log.e(TAG,"ปิดเคส1: "+output.status_name);
                        } else if(queueInfo.getStatus() == 1 || queueInfo.getStatus() == 10 || queueInfo.getStatus() == 11 || queueInfo.getStatus() == 90 || queueInfo.getStatus() == 91) {
                            output.status_name = queueInfo.getStatusName();
                        } else {
                            if(lang.equals(context.getResources().getString(R.string.thai))) {
                                output.status_name = context.getResources().getString(R.string.thai_waiting) + " " + queueInfo.getQueueWaiting().toString() + " " + context.getResources().getString(R.string.thai_queue);
                            } else {
                                output.status_name = context.getResources().getString(R.string.eng_waiting) + " " +queueInfo.getQueueWaiting().toString() + " " +context.getResources().getString(R.string.eng_queue);
                            }
                        }

                        output.issue_date = queueInfo.getCreateDate();
                        output.issue_time = queueInfo.getCreateTime();
                        // This is set from the server's QR URL, and the subscriber then overwrites
                        // it with the code that was requested.
                        output.qrCode = queueInfo.getQrUrl();
                        for (int i = 0; i < input.getQueueInfoList().size(); i++) {
                            station.add(input.getQueueInfoList().get(i).getStationName());
                        }
                        output.stations = station;
                    } else {
                        if(lang.equals(context.getResources().getString(R.string.thai))) {
                            output.error_code = context.getResources().getString(R.string.thai_loading_queue_error_message);
                            output.success = false;
                        } else {
                            output.error_code = context.getResources().getString(R.string.eng_loading_queue_error_message);
                            output.success = false;
                        }

                    }
                    return output;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Storing the requested code lets later QR lookups match this entry. Every
                    // mapped result is cached with the current epoch second before it is
                    // published, including one with success false.
                    data.qrCode = qrCode;
                    latestQueueWithTime = Pair.create(data, Instant.now().getEpochSecond());
                    queue.setValue(data);
                }, error -> {
                    // A thrown error, such as a network failure or an exception inside map, clears
                    // the cache so the next call fetches again. It publishes a Queue with success
                    // false, whose error_code is the error's localized message, or the localized
                    // loading error text when that message is null.
                    latestQueueWithTime = null;
                    Queue errorQueue = new Queue();
                    if(lang.equals(context.getResources().getString(R.string.thai))) {
                        errorQueue.error_code = error.getLocalizedMessage()!=null ? error.getLocalizedMessage() : context.getResources().getString(R.string.thai_loading_queue_error_message);
                        errorQueue.success = false;
                        queue.setValue(errorQueue);
                    } else {
                        errorQueue.error_code = error.getLocalizedMessage()!=null ? error.getLocalizedMessage() : context.getResources().getString(R.string.eng_loading_queue_error_message);
                        errorQueue.success = false;
                        queue.setValue(errorQueue);
                    }

                });
        return queue;
    }

    /**
     * Looks up a queue by text number, sending the user token with the request. It maps the
     * response like getFromNetworkByQR but treats return code "9001" on its own.
     */
    private LiveData<Queue> getFromNetwork(String queueNumber,String userToken,String lang) {
        MutableLiveData<Queue> queue = new MutableLiveData<>();

        disposingGettingQueue();

        queueGettingDisposable = getApiClient()
                .getQueueInformation(userToken, new TextNumberRequest(queueNumber, lang))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(input -> {
                    Queue output = new Queue();
                    output.json_response = new Gson().toJson(input);
                    output.success = input.getReturnMessage().equals("Success");
                    if (input.getQueueInfoList().size() > 0 && output.success) {
                        List<String> station = new ArrayList<>();
                        QueueInfo queueInfo = input.getQueueInfoList().get(input.getQueueInfoList().size() - 1);

                        output.json_response = new Gson().toJson(input);

                        output.queue_number = queueInfo.getQueueNumberText();
                        output.room_name = queueInfo.getRoomName().trim().equals("") ? null : queueInfo.getRoomName();
                        output.station_name = queueInfo.getStationName();

                        if(queueInfo.getStatusName().contains("ปิดเคส")) {
                            if(lang.equals(context.getResources().getString(R.string.thai))) {
                                output.status_name = context.getString(R.string.thai_finish);
                            } else {
                                output.status_name  = context.getString(R.string.eng_finish);
                            }

                        } else if(queueInfo.getStatus() == 1 || queueInfo.getStatus() == 10 || queueInfo.getStatus() == 11 || queueInfo.getStatus() == 90 || queueInfo.getStatus() == 91) {
                            output.status_name = queueInfo.getStatusName();
                        } else {
                            if(lang.equals(context.getResources().getString(R.string.thai))) {
                                output.status_name = context.getResources().getString(R.string.thai_waiting) + " " + queueInfo.getQueueWaiting().toString() + " " + context.getResources().getString(R.string.thai_queue);
                            } else {
                                output.status_name = context.getResources().getString(R.string.eng_waiting) + " " +queueInfo.getQueueWaiting().toString() + " " +context.getResources().getString(R.string.eng_queue);
                            }
                        }

                        output.issue_date = queueInfo.getCreateDate();
                        output.issue_time = queueInfo.getCreateTime();
                        output.qrCode = queueInfo.getQrUrl();
                        for (int i = 0; i < input.getQueueInfoList().size(); i++) {
                            station.add(input.getQueueInfoList().get(i).getStationName());
                        }
                        output.stations = station;
                    } else {
                        // success is forced to false because this branch is also reached when the
                        // message was "Success" but the list was empty.
                        output.success = false;
                        // Return code "9001" is copied as the error_code itself rather than a
                        // localized message, so callers can test for it. Every other failure gets
                        // the localized loading error text.
                        if(input.getReturnCode().equals("9001")) {
                            output.error_code = "9001";
                        } else {
                            if(lang.equals(context.getResources().getString(R.string.thai))) {
                                output.error_code = context.getResources().getString(R.string.thai_loading_queue_error_message);
                            } else {
                                output.error_code = context.getResources().getString(R.string.eng_loading_queue_error_message);
                            }
                        }

                    }
                    return output;
                })
                .subscribe(data -> {
                    // If the server gave no queue number, the requested one is filled in. The
                    // caller then still sees the number it asked for, and the cache check in
                    // getQueueInformation can match it.
                    if (data.queue_number == null || data.queue_number.isEmpty()) {
                        data.queue_number = queueNumber;
                    }

                    // A "9001" result is never cached, so the next call for the same number goes
                    // straight back to the network. Every other result, failures included, is
                    // cached for the 5 second window.
                    if (data.error_code != null && data.error_code.equals("9001")) {
                        latestQueueWithTime = null;
                    } else {
                        latestQueueWithTime = Pair.create(data, Instant.now().getEpochSecond());
                    }

                    queue.setValue(data);

                }, error -> {
                    // Error handling is the same as on the QR path: the cache is cleared, and the
                    // failed Queue carries the error's localized message or the localized fallback
                    // text.
                    latestQueueWithTime = null;
                    Queue errorQueue = new Queue();
                    if(lang.equals(context.getResources().getString(R.string.thai))) {
                        errorQueue.error_code = error.getLocalizedMessage()!=null ? error.getLocalizedMessage() : context.getResources().getString(R.string.thai_loading_queue_error_message);
                        errorQueue.success = false;
                        queue.setValue(errorQueue);
                    } else {
                        errorQueue.error_code = error.getLocalizedMessage()!=null ? error.getLocalizedMessage() : context.getResources().getString(R.string.eng_loading_queue_error_message);
                        errorQueue.success = false;
                        queue.setValue(errorQueue);
                    }

                });

        return queue;
    }

    private ApiService getApiClient() {
        int server = mAppPreferences.getServerType();
        switch (server) {
            case 36:
                return apiServiceDev;
            case 18:
                return apiServiceTest;
            case 8:
                return apiServiceProduction;
            default:
                return apiServiceProduction;
        }
    }
}
